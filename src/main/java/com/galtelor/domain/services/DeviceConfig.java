package com.galtelor.domain.services;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen facts of the device. Each call reads the current configuration, so a tablet that rotates
 * answers for its new orientation.
 */
public class DeviceConfig {

    /**
     * Parts of the width that the detail pane takes beside the list in tablet landscape
     * (layout-sw600dp-land/activity_main: list 2, detail 3).
     */
    static final int LIST_WEIGHT = 2, DETAIL_WEIGHT = 3;

    Context mContext;

    public DeviceConfig(Context context) {
        mContext = context;
    }

    Configuration getConfiguration() {
        return mContext.getResources().getConfiguration();
    }

    DisplayMetrics getMetrics() {
        return mContext.getResources().getDisplayMetrics();
    }

    public boolean isDeviceTablet() {
        return getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isTenInch() {
        return getConfiguration().smallestScreenWidthDp >= 720;
    }

    public int getDeviceOrientation() {
        return getConfiguration().orientation;
    }

    public boolean isTabletAndHorizontal() {
        return isDeviceTablet() && getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isTabletAndVertical() {
        return isDeviceTablet() && getDeviceOrientation() == Configuration.ORIENTATION_PORTRAIT;
    }

    public int getDeviceWidth() {
        return getMetrics().widthPixels;
    }

    public int getDeviceHeight() {
        return getMetrics().heightPixels;
    }

    /**
     * Width in pixels of the detail content: the side pane in tablet landscape, the whole width
     * otherwise.
     */
    public int getPartialContentWidth() {
        if (isTabletAndHorizontal()) {
            return getDeviceWidth() * DETAIL_WEIGHT / (LIST_WEIGHT + DETAIL_WEIGHT);
        }
        return getDeviceWidth();
    }
}
