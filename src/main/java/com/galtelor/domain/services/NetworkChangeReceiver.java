/*
 * Broadcast receiver that, on each broadcast, reads the connectivity status and posts a
 * ConnectivityResult to the main presenter. The result is true unless the status equals the
 * not-connected value.
 */
package com.galtelor.domain.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtelor.domain.enums.Connectivity;
import com.galtelor.domain.services.network.ConnectivityResult;
import com.galtelor.domain.utils.NetworkUtil;
import com.galtelor.ui.main.mvp.MainPresenter;

public class NetworkChangeReceiver extends BroadcastReceiver {

    MainPresenter mMainInterface;
    public NetworkChangeReceiver(MainPresenter mainInterface) {
        this.mMainInterface = mainInterface;
    }

    public void destroy() {
        mMainInterface = null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        int connectivityStatus = NetworkUtil.getConnectivityStatus(context);
        // After destroy the presenter is null, so later broadcasts are ignored instead of
        // throwing.
        if (mMainInterface != null) {
            mMainInterface.postBus(new ConnectivityResult(connectivityStatus != Connectivity.STATUS_NOT_CONNECTED.getStatus()));
        }
    }
}
