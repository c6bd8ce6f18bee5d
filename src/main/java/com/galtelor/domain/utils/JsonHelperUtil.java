/*
 * Returns the field's value as a string, or an empty string when the field is absent or JSON null.
 */
package com.galtelor.domain.utils;

import org.json.JSONObject;

public class JsonHelperUtil {

    public static String getString(JSONObject json, String fieldName){
        String value = "";
        if (!json.isNull(fieldName))
            value = json.optString(fieldName);
        return value;
    }

}
