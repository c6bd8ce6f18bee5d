/*
 * Declares what a data-loading routine reads from its caller: the target list, context, request
 * parameters and shared API and cache services, plus onEverythingDone as a completion callback.
 */
package com.galtelor.domain.interfaces;

import android.content.Context;

import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.network.ApiWrapper;

import java.util.List;

public interface SupplierInterface {
    void onEverythingDone();

    List<DetailShared> getList();

    Context getAppContext();

    int getCatId();

    int getSecType();

    int getRequestPage();

    ApiWrapper getApiWrapper();

    CacheController getCacheController();
}
