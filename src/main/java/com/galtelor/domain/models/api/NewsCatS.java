/*
 * News category that holds its news items and the data used to order it. compareTo sorts
 * categories by ascending viewOrder and, on a tie, by ascending id, so sorting a list gives
 * display order.
 */
package com.galtelor.domain.models.api;

import java.util.ArrayList;

public class NewsCatS implements Comparable<NewsCatS> {

	protected int id;

	protected ArrayList<NewsS> items;

	protected String title;

	protected int totalItems;

	protected int type;

	protected int viewOrder;

	@Override
	public int compareTo(NewsCatS other) {
		int o = -1;
		// A null other makes this category sort first.
		if (other == null)
			return -1;
		else {
			o = other.getViewOrder();
			// Example: viewOrder 2 against 5 gives -3, so this one comes first. With equal
			// viewOrder, id 7 against 4 gives 3, so the other comes first.
			if (o != this.viewOrder) {
				return this.viewOrder - o;
			} else {
				o = other.getId();
				return this.id - o;
			}
		}
	}

	public int getId() {
		return id;
	}

	public ArrayList<NewsS> getItems() {
		return items;
	}

	public String getTitle() {
		return title;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public int getType() {
		return type;
	}

	public int getViewOrder() {
		return viewOrder;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setItems(ArrayList<NewsS> items) {
		this.items = items;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setViewOrder(int viewOrder) {
		this.viewOrder = viewOrder;
	}
}
