/*
 * Event detail model: the shared detail fields plus category, a date string, start and finish date
 * strings, and a read-only photo list with its count.
 */
package com.galtelor.domain.models.api;

import java.util.List;

@SuppressWarnings("serial")
public class EventD extends BaseDetailModel {

	int catId;

	String date;

	String dateFinish;

	String dateStart;

	List<PhotoD> photos;

	int totalPhotos;

	public int getCatId() {
		return catId;
	}

	public String getDate() {
		return date;
	}

	public String getDateFinish() {
		return dateFinish;
	}

	public String getDateStart() {
		return dateStart;
	}

	public List<PhotoD> getPhotos() {
		return photos;
	}

	public int getTotalPhotos() {
		return totalPhotos;
	}

}
