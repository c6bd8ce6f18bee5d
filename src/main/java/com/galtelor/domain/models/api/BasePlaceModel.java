/*
 * Place detail model: the shared detail fields plus category, region, map position, info blocks
 * and a photo gallery. lat and lng stay as strings. The counters totalPhotos, totalInfos and
 * totalCatBlocks are stored apart from the lists, so a count can differ from its list's size. The
 * photo list can be replaced, appended to or emptied.
 */
package com.galtelor.domain.models.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class BasePlaceModel extends BaseDetailModel implements Serializable {

	private static final long serialVersionUID = 1314058626012952946L;

	protected int catId;

	protected int hasInfo;

	protected List<InfoItem> infos;

	protected int newGallery;

	protected List<PhotoD> photos;

	protected int totalPhotos;

	protected int placeId;

	protected int regId;

	protected String regTitle;

	protected String lat;

	protected String lng;

	protected int secId;

	protected int zl;

	protected int totalCatBlocks;
	
	protected int totalInfos;

	public int getCatId() {
		return catId;
	}

	public int getHasInfo() {
		return hasInfo;
	}

	public List<InfoItem> getInfos() {
		return infos;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public int getNewGallery() {
		return newGallery;
	}

	public List<PhotoD> getPhotos() {
		return photos;
	}

	public int getPlaceId() {
		return placeId;
	}

	public int getRegId() {
		return regId;
	}

	public String getRegTitle() {
		return regTitle;
	}

	public int getSecId() {
		return secId;
	}

	public int getTotalCatBlocks() {
		return totalCatBlocks;
	}

	public int getTotalInfos() {
		return totalInfos;
	}

	public int getTotalPhotos() {
		return totalPhotos;
	}

	public int getZl() {
		return zl;
	}

	/**
	 * Appends to the current list in place. photos must already hold a list, for example one given
	 * to setPhotos, or the call throws NullPointerException.
	 */
	public void addPhotos(PhotoD photos) {
		this.photos.add(photos);
	}

	/**
	 * Empties the list without changing totalPhotos. The same non-null precondition applies.
	 */
	public void clearPhotos() {
		this.photos.clear();
	}

	public void setPhotos(ArrayList<PhotoD> photos) {
		this.photos = photos;
	}

	public void setTotalPhotos(int totalPhotos) {
		this.totalPhotos = totalPhotos;
	}

}
