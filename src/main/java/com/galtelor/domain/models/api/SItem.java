/*
 * Search result item: the shared item fields plus address, active flag, date strings kept as raw
 * text, a category SEO path and a system id. getPlaceTitle is overridden to return the inherited
 * placeTitle field directly.
 */
package com.galtelor.domain.models.api;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SItem extends BaseItemModel implements Serializable {

	private static final long serialVersionUID = -2663242132584925020L;

	protected int active;

	protected String address;

	protected String catSeoUrl;

	protected String date;

	protected String dateFinish;

	protected String dateStart;

	protected int sysId;

	public SItem() {
	}

	public int getActive() {
		return active;
	}

	public String getAddress() {
		return address;
	}

	public String getCatSeoUrl() {
		return catSeoUrl;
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

	@Override
	public String getPlaceTitle() {
		return placeTitle;
	}

	public int getSysId() {
		return sysId;
	}
}
