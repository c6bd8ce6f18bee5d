package com.galtelor.domain.models.api;

/**
 * Short news entry: the base fields plus the publication date.
 */
public class NewsS extends BaseItemModel {

	public String date;

	public String getDate() {
		return date;
	}

}
