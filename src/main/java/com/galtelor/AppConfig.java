/*
 * Holds the fixed base addresses for the site and its versioned API.
 */
package com.galtelor;

public class AppConfig {
    public static final String BASE_URL = "http://www.travelapp.example";

    public static final String BASE_API_URL = "http://api.travelapp.example/api/v1/";
}
