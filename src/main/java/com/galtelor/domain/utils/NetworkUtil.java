/*
 * Turns the active network's state into one of the three Connectivity codes, so callers compare
 * plain ints.
 */
package com.galtelor.domain.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galtelor.domain.enums.Connectivity;

/**
 * Reads the connection state of the active network.
 */
public class NetworkUtil {

    /**
     * Wi-Fi, mobile (any other connected type) or not connected.
     */
    @SuppressWarnings("deprecation")
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network are both treated as not connected.
        NetworkInfo activeNetwork = manager != null ? manager.getActiveNetworkInfo() : null;
        // A network that exists but is still connecting also returns 0.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return Connectivity.STATUS_NOT_CONNECTED.getStatus();
        }
        // Example: a connected Ethernet network is not TYPE_WIFI, so it reports 2, the same as
        // mobile.
        return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                ? Connectivity.STATUS_WIFI.getStatus() : Connectivity.STATUS_MOBILE.getStatus();
    }
}
