/*
 * Keeps the user's chosen language in a table through LangSource and applies it as the app locale.
 * mLangDto caches that row: createTableIfNotExist fills it only when it inserts the default row,
 * setCurrentCulture reloads it, and updateCurrentCulture replaces and stores it.
 */
package com.galtelor.domain.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.galtelor.domain.db.source.LangSource;
import com.galtelor.domain.models.dto.LangDto;

import java.util.Locale;

public class CultureUtil{

    Context mContext;
    LangDto mLangDto;

    public CultureUtil(Context context){
        mContext = context;
    }

    public void createTableIfNotExist(){
        LangSource langSource = new LangSource();
        langSource.open();
        if (langSource.isTableEmpty()){
            mLangDto = new LangDto();
            langSource.createUserLang(mLangDto);
        }
        langSource.close();
    }

    /**
     * Needs mLangDto to have been set by one of the other methods first, since nothing is loaded
     * here.
     */
    public String getCurrentCulture(){
        return mLangDto.getCulture();
    }

    public void setCurrentCulture(){
        LangSource langSource = new LangSource();
        langSource.open();
        mLangDto = langSource.getUserLang();
        langSource.close();
    }

    public void setMachinesCulture(){
        // Loads the stored language when none is cached yet.
        if (mLangDto == null)
            setCurrentCulture();

        Locale locale = new Locale(mLangDto.getCulture());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        }else{
            configuration.locale = locale;
        }
        // Applies the locale to this context's resources only; passing null metrics keeps the
        // current display metrics.
        mContext.getResources().updateConfiguration(configuration, null);
    }

    public void updateCurrentCulture(String culture){
        mLangDto = new LangDto(culture);
        LangSource langSource = new LangSource();
        langSource.open();
        langSource.updateUserLang(mLangDto);
        langSource.close();
    }


}
