/*
 * Logs through android.util.Log only when the app's debug flag is on; type "e", "i" or "w" picks
 * the level, and anything else, including the two-argument form, logs at debug.
 */
package com.galtelor.domain.utils;

import android.util.Log;

import com.galtelor.AppStart;

public class DebugUtil {

    public static void output(String tag, String str){
        output("", tag, str);
    }

    public static void output(String type, String tag, String str){
        if(AppStart.getApp().getDebug()){
            if(type.equals("e"))
                Log.e(tag, str);
            else if (type.equals("i"))
                Log.i(tag, str);
            else if (type.equals("w"))
                Log.w(tag, str);
            else
                Log.d(tag, str);
        }
    }
}
