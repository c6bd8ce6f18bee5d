/*
 * One info entry of a place (icon, title, description, display order), built directly from a JSON
 * object. The constructor passes the object to parseJson. parseJson reads each key only when it is
 * present and otherwise falls back to 0 or an empty string, so a partial object still yields a
 * usable item. Calling parseJson again overwrites every field.
 */
package com.galtelor.domain.models.api;

import com.galtelor.domain.utils.JsonHelperUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoItem implements Serializable {

	private static final long serialVersionUID = 1740179533856944630L;

	protected int id = 0;

	protected int viewOrder = 0;

	protected String icon = "";

	protected String title = "";

	protected String desc = "";

	public InfoItem(JSONObject json) throws JSONException {
		this.parseJson(json);
	}

	public String getDesc() {
		return desc;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getViewOrder() {
		return viewOrder;
	}

	public void parseJson(JSONObject json) throws JSONException {
		// getInt throws JSONException when Id or ViewOrder is present but not a number, and the
		// exception reaches the caller.
		id = json.has("Id") ? json.getInt("Id") : 0;
		viewOrder = json.has("ViewOrder") ? json.getInt("ViewOrder") : 0;
		icon = json.has("Icon") ? JsonHelperUtil.getString(json, "Icon") : "";
		title = json.has("Title") ? JsonHelperUtil.getString(json, "Title")
				: "";
		desc = json.has("Desc") ? JsonHelperUtil.getString(json, "Desc") : "";
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setViewOrder(int viewOrder) {
		this.viewOrder = viewOrder;
	}
}
