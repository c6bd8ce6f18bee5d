/*
 * Holds the common fields of a portal item, with getters and a few setters, and is extended by the
 * detail, place, event and search models. The three image getters share getImageUrl, which turns a
 * stored relative path into a full portal URL so that callers can load it directly. Title, intro
 * and the other strings come back unchanged.
 */
package com.galtelor.domain.models.api;

import java.io.Serializable;

public class BaseItemModel implements Serializable {
    private static final long serialVersionUID = -957450292813937056L;

    protected int id;

    protected String title;

    protected String intro;

    protected String img;

    protected String imgB;

    protected String img90;

    protected String catTitle;

    protected String placeTitle;

    protected int type;

    protected String link;

    protected int hRes;

    public String getCatTitle() {
        return catTitle;
    }

    public int getHres() {
        return hRes;
    }

    public int getId() {
        return id;
    }

    private String getImageUrl(String imgUrl) {
        String result;
        // A missing path gives "", the callers' mark for an item without an image; absolute
        // http and https URLs are kept as they are.
        if (imgUrl == null) {
            result = "";
        } else if (imgUrl.contains("http://") || imgUrl.contains("https://")) {
            result = imgUrl;
        } else {
            result = "http://www.portal.example" + imgUrl;
        }

        return result;
    }

    public String getImg() {
        return getImageUrl(img);
    }

    public String getImg90() {
        return getImageUrl(img90);
    }

    public String getImgB() {
        return getImageUrl(imgB);
    }

    public String getIntro() {
        return intro;
    }

    public String getLink() {
        return link;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgB(String imgB) {
        this.imgB = imgB;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
