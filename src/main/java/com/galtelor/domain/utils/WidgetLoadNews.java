/*
 * Feeds the first page of a section into MainActivity's news or event list and then opens the
 * detail view. The constructor starts the load at once through DataLoadSupplierUtil, which calls
 * back into the getters here and finally into onEverythingDone.
 */
package com.galtelor.domain.utils;

import android.content.Context;
import android.os.Bundle;

import com.galtelor.R;
import com.galtelor.domain.interfaces.SupplierInterface;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.network.ApiWrapper;
import com.galtelor.ui.main.activity.MainActivity;

import java.util.List;

public class WidgetLoadNews implements SupplierInterface {

    MainActivity mainActivity;
    int mSecType;
    Bundle args;
    public WidgetLoadNews(MainActivity mainActivity, int secId, Bundle args){
        this.mainActivity = mainActivity;
        this.mSecType = secId;
        this.args = args;
        new DataLoadSupplierUtil(this).loadMoreData();
    }

    public void destroy(){
        mainActivity = null;
        args = null;
    }

    @Override
    public ApiWrapper getApiWrapper() {
        return mainActivity.getApiService();
    }

    @Override
    public Context getAppContext() {
        return mainActivity;
    }

    @Override
    public CacheController getCacheController() {
        return mainActivity.getCacheController();
    }

    /**
     * Every request asks for category 0 and page 1.
     */
    @Override
    public int getCatId() {
        return 0;
    }

    @Override
    public List<DetailShared> getList() {
        // Section type 3 fills the news list; every other type fills the event list.
        if (getSecType() == 3)
            return mainActivity.getNewsList();
        return mainActivity.getEventList();
    }

    @Override
    public int getRequestPage() {
        return 1;
    }

    @Override
    public int getSecType() {
        return mSecType;
    }

    @Override
    public void onEverythingDone() {
        mainActivity.createDetailView(args, R.id.content_frame);
        // Opens the detail view with the stored arguments before destroy clears them and the
        // activity reference.
        destroy();
    }
}
