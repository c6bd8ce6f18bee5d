/*
 * Builds the cache key strings for one app ID. Most keys follow the pattern "app_" + id + suffix,
 * so the ID "42" gives FILE_DATES "app_42_dates". The keys are fixed once in the constructor. Only
 * four of them have public getters; the rest are package-private fields.
 */
package com.galtelor;

/**
 * Класс ключей кеша для данных приложения
 */

public class CacheKey {
    String FILE_DATES;
    String FILE_FILTERS;
    String FILE_NEWS;
    String FILE_NEWS_PAGER;
    String FILE_EVENTS;
    String FILE_MAP;
    String FILE_APHORISM;
    String FILE_CITATE;
    String FILE_TRANSLATOR;
    String FILE_POPUP_MODEL;
    String FILE_BUS_BANNERS;
    String FILE_REST_PLACES;
    String FILE_ATTRACTIONS;
    String FILE_REGIONS;
    //Store
    String FILE_READ_LATER;
    String FILE_RECENT;

    /**
     * This key is final and does not use the app ID, so every CacheKey returns the same value,
     * "app_clear_cache".
     */
    final String FILE_CLEAR;


    public CacheKey(String appID) {
        FILE_CLEAR = "app_" + "clear_cache";
        // This key breaks the pattern: "popup " and a space come before the ID, so "42" gives
        // "app_popup 42_model".
        FILE_POPUP_MODEL = "app_" + "popup " + appID + "_model";
        FILE_MAP = "app_" + appID + "_state";
        FILE_DATES = "app_" + appID + "_dates";
        FILE_FILTERS = "app_" + appID + "_filters";
        FILE_APHORISM = "app_" + appID + "_aphorism"; //афоризм
        FILE_TRANSLATOR = "app_" + appID + "_translator";
        FILE_EVENTS = "app_" + appID + "_events";
        FILE_NEWS = "app_" + appID + "_news";
        FILE_NEWS_PAGER = "app_" + appID + "_newsPager";
        FILE_BUS_BANNERS = "app_" + appID + "_bus_banners";
        FILE_REGIONS = "app_" + appID + "_regions";
        FILE_REST_PLACES = "app_" + appID + "_restPlaces";
        FILE_ATTRACTIONS = "app_" + appID + "_attractions";
        FILE_READ_LATER = "app_" + appID + "_readLater";
        FILE_RECENT = "app_" + appID + "_recents";
        FILE_CITATE = "app_" + appID + "_citate"; //цитата
    }

    /* ______________________________ GET KEYS ______________________________ */
    public String getFILE_CLEAR() {
        return FILE_CLEAR;
    }

    public String getFILE_DATES() {
        return FILE_DATES;
    }


    public String getFILE_READ_LATER() {
        return FILE_READ_LATER;
    }

    public String getFILE_RECENT() {
        return FILE_RECENT;
    }
}
