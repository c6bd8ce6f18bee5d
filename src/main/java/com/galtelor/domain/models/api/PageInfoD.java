/*
 * Info page detail model: the shared detail fields plus a read-only photo list and its count.
 */
package com.galtelor.domain.models.api;

import java.util.List;

public class PageInfoD extends BaseDetailModel {

	List<PhotoD> Photos;

	int TotalPhotos;

	public List<PhotoD> getPhotos() {
		return Photos;
	}
	
	public int getTotalPhotos() {
		return TotalPhotos;
	}
}
