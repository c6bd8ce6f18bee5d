/*
 * Stores the chosen font size in a table through FontSizeSource and keeps the last value read or
 * written in mFontSizeDto.
 */
package com.galtelor.domain.utils;

import android.content.Context;

import com.galtelor.domain.db.source.FontSizeSource;
import com.galtelor.domain.models.dto.FontSizeDto;

public class FontSizeUtil {

    Context mContext;
    /**
     * Starts as a default FontSizeDto, which createTableIfNotExist writes when the table is empty.
     */
    FontSizeDto mFontSizeDto = new FontSizeDto();

    public FontSizeUtil(Context context){
        mContext = context;
    }

    public void createTableIfNotExist(){
        FontSizeSource fontSizeSource = new FontSizeSource();
        fontSizeSource.open();
        if (fontSizeSource.isTableEmpty())
            fontSizeSource.createFontSize(mFontSizeDto);
        fontSizeSource.close();
    }

    /**
     * Reads the stored size from the table on every call rather than using the cached dto.
     */
    public int getCurrentFontSize(){
        FontSizeSource fontSizeSource = new FontSizeSource();
        fontSizeSource.open();
        mFontSizeDto = fontSizeSource.getFontSize();
        fontSizeSource.close();
        return mFontSizeDto.getCurrentSize();
    }

    public FontSizeDto updateCurrentFontSize(int currentSize){
        FontSizeSource fontSizeSource = new FontSizeSource();
        fontSizeSource.open();
        // Replaces the cached dto first, so the returned dto is the one written.
        mFontSizeDto = new FontSizeDto(currentSize);
        fontSizeSource.updateFontSize(mFontSizeDto);
        fontSizeSource.close();
        return mFontSizeDto;
    }


}
