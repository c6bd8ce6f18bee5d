/*
 * Supplies the rows of a home-screen widget list as RemoteViews, showing either news items
 * (section 3) or events (section 4). The constructor reads the section and widget id from the
 * service intent, gets Retrofit and the cache controller by injection, and hands itself to a
 * DataLoadSupplierUtil, which reads its settings through the SupplierInterface getters. When the
 * host calls onDataSetChanged and the current list is empty, a load is started; when
 * onEverythingDone is called, the widget is told to ask for its rows again. The section is kept in
 * a static field that WidgetProvider also writes, so every instance shows the same section.
 */
package com.galtelor.domain.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.galtelor.AppStart;
import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.interfaces.SupplierInterface;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.network.ApiWrapper;
import com.galtelor.domain.utils.DataLoadSupplierUtil;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ListProvider implements RemoteViewsService.RemoteViewsFactory, SupplierInterface{

    /**
     * One list per section; getList hands out the one matching mSecType, and onDestroy sets both
     * to null, which is why getCount checks for null.
     */
    List<DetailShared> mCollectionNews = new ArrayList<>();
    List<DetailShared> mCollectionEvents = new ArrayList<>();
    Context mContext;
    int mAppWidgetId;
    RemoteViews mRemoteViews;
    ApiWrapper mApiWrapper;
    @Inject Retrofit mRetrofit;
    @Inject CacheController mCacheController;

    /**
     * Set by prepareDataView for one row and read straight after in getViewAt, so they only hold
     * the values of the row being built.
     */
    String mTitle, mIntro, mAddress;
    // Section type: 3 = news, 4 = events
    static int mSecType;

    DataLoadSupplierUtil mSupplierUtil;

    public ListProvider(Intent intent, Context context) {
        // Injection has to come first because the ApiWrapper built below takes mRetrofit, which is
        // null before this call.
        AppStart.getApp().getApiComponent().inject(this);
        // A missing extra defaults to true, i.e. news (3); being static, this also switches the
        // section for any other live instance.
        mSecType = intent.getBooleanExtra(ConstKey.KEY_WIDGET_TYPE, true) ? 3 : 4;
        mContext = context;
        mApiWrapper = new ApiWrapper(mRetrofit);
        mSupplierUtil = new DataLoadSupplierUtil(this);
        // Falls back to INVALID_APPWIDGET_ID when the extra is absent; onEverythingDone notifies
        // this id.
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    /**
     * Example: in the events section at position 2, the bundle holds events item 2's id, type and
     * category id, KEY_PAGER_EVENT_INDEX 2 and KEY_SECTION_TYPE 4. The position must be in range
     * of the current list.
     */
    private Bundle buildExtras (int position){
        Bundle bundle = new Bundle();
        bundle.putInt(ConstKey.KEY_ID, mSecType == 3 ? mCollectionNews.get(position).getId() : mCollectionEvents.get(position).getId());
        bundle.putInt(ConstKey.KEY_TYPE, mSecType == 3 ? mCollectionNews.get(position).getType() : mCollectionEvents.get(position).getType());
        bundle.putInt(ConstKey.KEY_CAT_ID, mSecType == 3 ? mCollectionNews.get(position).getCatId() : mCollectionEvents.get(position).getCatId());
        if(mSecType == 3) bundle.putInt(ConstKey.KEY_PAGER_NEWS_INDEX, position);
        else bundle.putInt(ConstKey.KEY_PAGER_EVENT_INDEX, position);
        bundle.putInt(ConstKey.KEY_SECTION_TYPE, mSecType);

        return bundle;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        // After this, getCount reports 0 for either section.
        mCollectionNews = null;
        mCollectionEvents = null;
        if(mSupplierUtil != null){
            mSupplierUtil.destroy();
            mSupplierUtil = null;
        }
    }

    @Override
    public int getCount() {
        // Any section value other than 3 or 4 also yields 0 rows.
        if(mSecType == 3){
            if(mCollectionNews != null){
                return mCollectionNews.size();
            }else {
                return 0;
            }
        }else if(mSecType == 4){
            if(mCollectionEvents != null){
                return mCollectionEvents.size();
            }else {
                return 0;
            }
        }

        return 0;
    }

    @Override
    public RemoteViews getViewAt(int position) {

        // With no rows this returns getLoadingView, which is null, so the host shows its default
        // loading view.
        if (getCount() == 0) {
            return getLoadingView();
        } else {

            mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.widget_category_row);

            String imgUrl = "";
            if(mSecType == 3){
                imgUrl = mCollectionNews.get(position).getImg();
                prepareDataView(mCollectionNews.get(position));

            }else if(mSecType == 4){
                imgUrl = mCollectionEvents.get(position).getImg();
                prepareDataView(mCollectionEvents.get(position));
            }
            // Use the smaller image variant for the widget row; an item without an image keeps
            // the row's default picture.
            if(imgUrl.contains("/180/")) imgUrl = imgUrl.replace("/180/", "/90/");
            try {
                // Picasso's get() loads the bitmap synchronously, which is allowed here because
                // the host calls getViewAt off the main thread.
                if(!imgUrl.equals(""))
                    mRemoteViews.setImageViewBitmap(R.id.detail_image, Picasso.with(mContext).load(imgUrl).get());
            } catch (IOException e) {
                // A failed load only leaves the row's default picture; the text is still filled
                // in.
                e.printStackTrace();
            }

            // Set the data
            mRemoteViews.setTextViewText(R.id.detail_title, mTitle);
            // A non-empty address wins over the intro, so an event with an address shows the
            // address as its second line.
            mRemoteViews.setTextViewText(R.id.description, mAddress != null && !mAddress.equals("") ? mAddress : mIntro);

            // Fill in the onClick PendingIntent template with the extras of each item individually
            Intent fillIntent = new Intent();
            // These extras are merged into the template set by WidgetProvider, so the row tap
            // broadcast carries both the widget id and this item's ids.
            fillIntent.putExtras(buildExtras(position));
            mRemoteViews.setOnClickFillInIntent(R.id.item_wrapper, fillIntent);
        }
        return mRemoteViews;
    }

    @Override
    public RemoteViews getLoadingView() {

        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same widget_category_row layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, so ids are not stable: the rows change with the
        // section and its list.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onDataSetChanged() {
        // A load only starts when the current list is empty, so the later notify from
        // onEverythingDone just redraws the rows, and switching to a section already filled shows
        // it without fetching.
        if(mSecType == 3){
            if(mCollectionNews.size() == 0){
                mSupplierUtil.loadMoreData();
            }
        }else if(mSecType == 4){
            if(mCollectionEvents.size() == 0){
                mSupplierUtil.loadMoreData();
            }
        }
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }

    @Override
    public int getSecType() {
        return mSecType;
    }

    @Override
    public int getCatId() {
        // The widget always asks with category 0 and page 1, whichever section is shown.
        return 0;
    }

    @Override
    public int getRequestPage() {
        return 1;
    }

    @Override
    public ApiWrapper getApiWrapper() {
        return mApiWrapper;
    }

    /**
     * The rows arrive after onDataSetChanged has returned, so the widget is told its list changed
     * and asks for them again.
     */
    @Override
    public void onEverythingDone() {
        // Targets only this factory's widget id, and only its list_view.
        AppWidgetManager.getInstance(mContext).notifyAppWidgetViewDataChanged(mAppWidgetId, R.id.list_view);
    }

    @Override
    public List<DetailShared> getList() {
        // Any section other than 3 gets the events list.
        return mSecType == 3 ? mCollectionNews : mCollectionEvents;
    }

    @Override
    public CacheController getCacheController() {
        return mCacheController;
    }

    private void prepareDataView(DetailShared detail){

        // Types 34 and 3 show the date and category title joined by a bullet, as "date •
        // category"; type 4 shows only the date; type 1 on a phone shows the category title, and
        // any other case the intro.
        if(detail.getType() == 34 || detail.getType() == 3){
            mTitle = detail.getTitle();
            mIntro = detail.getDate() + " \u2022 " + detail.getCatTitle();
        }else if(detail.getType() == 4){
            mTitle = detail.getTitle();
            mIntro = detail.getDate();
        }else {
            mTitle = detail.getTitle();
            mIntro = detail.getType() == 1 && !AppStart.getApp().getConfig().isDeviceTablet()?
                    detail.getCatTitle() : detail.getIntro();
        }
        // Overwritten for every row, even with null, so one row's address never carries over to
        // the next.
        mAddress = detail.getAddress();
    }
}
