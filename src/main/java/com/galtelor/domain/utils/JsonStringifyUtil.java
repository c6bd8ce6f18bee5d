/*
 * Builds a JSON-like text from an object's own declared fields by reflection, and quotes every
 * value as a string. Fields whose name contains serialVersionUID are skipped. An Object[] field
 * becomes an array of objects written the same way one level down. invoke stores the text, and
 * getLastResult returns it until the next call.
 */
package com.galtelor.domain.utils;

import java.lang.reflect.Field;

public class JsonStringifyUtil {

    final Object object;
    private String storeJson;
    final String [] avoid = {"serialVersionUID"};

    public JsonStringifyUtil(Object objectToConvert){
        object = objectToConvert;
    }

    /**
     * Null before the first call to invoke.
     */
    public String getLastResult(){
        return storeJson;
    }

    public String invoke() throws IllegalAccessException {
        int count = 0;
        boolean avoidTest = false;
        storeJson = "{ ";
        // Superclass fields are not included, because getDeclaredFields covers only the object's
        // own class, and the fields come in no guaranteed order.
        for (Field field : object.getClass().getDeclaredFields()) {
            // Lets private fields be read; without it field.get would throw
            // IllegalAccessException.
            field.setAccessible(true);
            for (String xs:avoid)
                if (field.getName().contains(xs)) {
                    avoidTest = true;
                    break;
                }
            if (!avoidTest) {
                String valueStr = "";
                // Only non-null fields declared exactly as Object[] are expanded. Other arrays and
                // lists go through toString(), and a null array is written as "null" like any null.
                if (field.getType() == Object[].class && field.get(object) != null) {
                    Object[] objArray = (Object[]) field.get(object);
                    valueStr = "[";
                    for (Object obj : objArray) {
                        if (obj != null) {
                            valueStr += (valueStr.endsWith("[") ? "" : ",") + " \n{ ";
                            for (Field subField : obj.getClass().getDeclaredFields()) {
                                subField.setAccessible(true);
                                for (String xs : avoid)
                                    if (subField.getName().contains(xs)) {
                                        avoidTest = true;
                                        break;
                                    }
                                if (!avoidTest) {
                                    valueStr += (valueStr.endsWith("{ ") ? "" : " ,") + "\"" + subField.getName() + "\" : " + "\"" + (subField.get(obj) != null ? subField.get(obj).toString() : "null") + "\"";
                                }
                                avoidTest = false;
                            }
                            valueStr += " }";
                        }
                    }
                    valueStr += "]";
                } else {
                    valueStr = "\"" + (field.get(object) != null ? field.get(object).toString() : "null") + "\"";
                }
                // For fields a = "x" and n = 3 the text becomes { \n"a" : "x",\n"n" : "3" }, so
                // the number is quoted too.
                storeJson += (count != 0 ? ",\n" : "\n") + "\"" + field.getName() + "\" : " + valueStr;
                count++;
            }
            // Reset for each field so that one skipped field does not cause the next one to be
            // skipped.
            avoidTest = false;
        }
        storeJson +=" }";
        return storeJson;
    }

}
