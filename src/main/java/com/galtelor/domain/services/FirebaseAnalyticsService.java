/*
 * Wraps the FirebaseAnalytics instance obtained once from the given context and hands it to
 * callers.
 */
package com.galtelor.domain.services;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsService {

    FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseAnalyticsService(Context context) {
        mFirebaseAnalytics =FirebaseAnalytics.getInstance(context);
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }
}
