/*
 * Event list item that adds a public active flag and three date strings, kept as raw text and also
 * exposed through getters.
 */
package com.galtelor.domain.models.api;

public class EventS extends BaseItemModel {

	public int active;

	public String date;

	public String dateFinish;

	public String dateStart;

	public int getActive() {
		return active;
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

}
