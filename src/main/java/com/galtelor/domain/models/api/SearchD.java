/*
 * Collects search results page by page. setItems appends each new batch to the existing list
 * instead of replacing it, and clearAll empties the list. The list starts empty, and the total is
 * set separately through setTotalItems.
 */
package com.galtelor.domain.models.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Модель данных поиска
 */
public class SearchD implements Serializable {
	private static final long serialVersionUID = 3028312373278965245L;

	protected List<SItem> items = new ArrayList<SItem>();

	protected int totalItems;

	public void clearAll(){
		// totalItems is reset only together with the list, and only when items is non-null.
		if(items != null){
			items.clear();
			totalItems = 0;
		}
		
	}
	public List<SItem> getItems() {
		return items;
	}
    
	public int getTotalItems() {
		return totalItems;
	}
    
	/**
	 * Добавляет элементы к уже имеющимся
	 */
	public void setItems(final List<SItem>  items) {
		if(null != this.items && null != items){
			this.items.addAll(items);
		}
	}
    
	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}
}
