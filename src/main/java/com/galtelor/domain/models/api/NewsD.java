/*
 * News detail model: the shared detail fields plus category, a date string, dateType, and a
 * read-only photo list with its count.
 */
package com.galtelor.domain.models.api;

import java.util.List;

@SuppressWarnings("serial")
public class NewsD extends BaseDetailModel {

	int catId;

	String date;

	int dateType;

	List<PhotoD> photos;

	int totalPhotos;

	public int getCatId() {
		return catId;
	}

	public String getDate() {
		return date;
	}

	public int getDateType() {
		return dateType;
	}

	public List<PhotoD> getPhotos() {
		return photos;
	}

	public int getTotalPhotos() {
		return totalPhotos;
	}
}
