/*
 * Minimal item with a read-only id, sysId and title.
 */
package com.galtelor.domain.models.api;

public class SItemS {

	protected int id;

	protected int sysId;

	protected String title;

	public int getId() {
		return id;
	}

	public int getSysId() {
		return sysId;
	}

	public String getTitle() {
		return title;
	}
}
