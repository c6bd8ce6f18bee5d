/*
 * Converts between dp and pixels with the factor densityDpi/160: at 320 dpi, 10 dp gives 20 px and
 * 20 px gives 10 dp.
 */
package com.galtelor.domain.utils;

import android.content.Context;

public class ConvertUtil {

    public static double dpToPx(Context context, int dpValue) {
        return (context.getResources().getDisplayMetrics().densityDpi / 160f * dpValue);
    }

    public static double pxToDp(Context context, int pxValue){
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        return pxValue/ (densityDpi / 160f);
    }

}
