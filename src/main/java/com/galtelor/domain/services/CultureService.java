/*
 * Tracks the current culture through CultureUtil and keeps a CacheKey built from it. The
 * constructor, a configuration change and an explicit language update each update CultureUtil,
 * apply the machine culture again and rebuild the key, so cache file names follow the active
 * language.
 */
package com.galtelor.domain.services;

import android.content.Context;

import com.galtelor.CacheKey;
import com.galtelor.domain.utils.CultureUtil;

public class CultureService {

    CacheKey mCacheKey;
    Context mContext;
    CultureUtil mCultureUtil;

    final String DEFAULT_LANG = "en";

    /**
     * The table is created before any culture is set, and the key is built last, so getKey is
     * non-null once construction finishes.
     */
    public CultureService(Context context) {
        mContext = context;
        mCultureUtil = new CultureUtil(context);
        mCultureUtil.createTableIfNotExist();
        mCultureUtil.setMachinesCulture();
        updateKey();
    }

    public String getCurrentCulture() {
        if (mCultureUtil != null) {
            return mCultureUtil.getCurrentCulture();
        }
        // "en" is returned only when CultureUtil is null.
        return DEFAULT_LANG;
    }

    public CacheKey getKey() {
        return mCacheKey;
    }

    public void onConfigurationChanged() {
        if (mCultureUtil != null) {
            mCultureUtil.setCurrentCulture();
            mCultureUtil.setMachinesCulture();
            updateKey();
        }
    }

    public void updateCurrentCulture(String mCurrentCulture) {
        if (mCultureUtil != null) {
            mCultureUtil.updateCurrentCulture(mCurrentCulture);
            mCultureUtil.setMachinesCulture();
            updateKey();
        }
    }

    /**
     * Requires mCultureUtil to be non-null.
     */
    public void updateKey() {
        mCacheKey = new CacheKey(mCultureUtil.getCurrentCulture());
    }
}
