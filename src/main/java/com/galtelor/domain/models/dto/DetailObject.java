/*
 * Carries the detail-screen fields of a place or item on top of BasePlaceModel: contact data,
 * dates, SEO paths, category totals and a cache flag. Fields are protected so subclasses can fill
 * them directly, and getters expose a subset. setFromSItem copies list-item data in.
 */
package com.galtelor.domain.models.dto;

import com.galtelor.domain.models.api.BasePlaceModel;
import com.galtelor.domain.models.api.SItem;

import java.io.Serializable;

public class DetailObject extends BasePlaceModel implements Serializable {

    private static final long serialVersionUID = -7543551860114163416L;
    protected String address;
    protected String customIcon;
    protected String phone1;
    protected String phone2;
    protected int markerIconResource;
    protected String catSeoUrl;
    protected String typeSeoUrl;
    protected int totalMarkers;
    protected String date;
    protected String dateFinish;
    protected String dateStart;
    protected int favoriteType;
    protected int totalHotels;
    protected int totalFood;
    protected int totalShopping;
    protected int totalAttractions;
    protected int totalRestPlaces;
    protected int hasTotal;
    protected boolean fromCache;

    public String getAddress()
    {
        return this.address;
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

    /**
     * Delegates to the inherited getType, so both names return the same value.
     */
    public int getObjectType() {
        return this.getType();
    }

    public int getTotalAttractions() {
        return totalAttractions;
    }

    public int getTotalFood() {
        return totalFood;
    }

    public int getTotalHotels() {
        return totalHotels;
    }

    public int getTotalShopping() {
        return totalShopping;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * Writes the inherited content field; no getter for it is declared here.
     */
    public void setContent(String mContent)
    {
        this.content = mContent;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /**
     * Copies twelve item fields, the inherited ones plus date and address; phones, totals, SEO
     * paths and fromCache keep their current values.
     */
    public void setFromSItem(SItem sItem)
    {
        id = sItem.getId();
        type = sItem.getType();
        title = sItem.getTitle();
        intro = sItem.getIntro();
        img = sItem.getImg();
        imgB = sItem.getImgB();
        img90 = sItem.getImg90();
        catTitle = sItem.getCatTitle();
        link = sItem.getLink();
        hRes = sItem.getHres();
        date = sItem.getDate();
        address = sItem.getAddress();
    }
}
