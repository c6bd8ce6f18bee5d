/*
 * Article detail model: the shared detail fields plus a read-only photo list and photo count.
 */
package com.galtelor.domain.models.api;

import java.util.List;

@SuppressWarnings("serial")
public class ArticleD extends BaseDetailModel {

	List<PhotoD> photos;

	int totalPhotos;

	public List<PhotoD> getPhotos() {
		return photos;
	}
	
	public int getTotalPhotos() {
		return totalPhotos;
	}
    
}
