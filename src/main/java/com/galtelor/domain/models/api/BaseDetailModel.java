/*
 * Adds body text and size fields to the item model for detail screens. The three content getters
 * pass each field through String.valueOf, so a null field comes back as the text "null" rather
 * than as null. Height and width are plain ints and stay 0 until they are set.
 */
package com.galtelor.domain.models.api;

import java.io.Serializable;

/**
 * Базовая модель для детальной информции
 */
@SuppressWarnings("serial")
public class BaseDetailModel extends BaseItemModel
        implements Serializable {

    private static final long serialVersionUID = -8420804847243060630L;

    protected String content;

    protected String content1;

    protected String content2;

    protected int height;

    protected int width;

    public String getContent() {
        return String.valueOf(content);
    }

    public String getContent1() {
        return String.valueOf(content1);
    }

    public String getContent2() {
        return String.valueOf(content2);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int mHeight) {
        this.height = mHeight;
    }

    /**
     * intro is declared in BaseItemModel, which has a getter for it but no setter.
     */
    public void setIntro(String mIntro) {
        this.intro = mIntro;
    }

    public void setWidth(int mWidth) {
        this.width = mWidth;
    }
}
