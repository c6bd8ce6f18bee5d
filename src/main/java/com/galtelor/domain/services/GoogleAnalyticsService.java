/*
 * Declares an empty class with no fields or methods.
 */
package com.galtelor.domain.services;

public class GoogleAnalyticsService {
}
