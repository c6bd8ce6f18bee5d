/*
 * Fills the item's image fields from img90, then has CacheController persist it as a recent item
 * if needed. All of this runs in the background, with no result or callback.
 */
package com.galtelor.domain.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;

public class AsyncUniversalPersisted extends AsyncTask<Object, Void, Void>{

    DetailShared mFavorite;
    CacheController mCacheController;
    Context mContext;

    public AsyncUniversalPersisted(Context context, CacheController cacheController, DetailShared detailShared) {
        mContext = context;
        mCacheController = cacheController;
        mFavorite = detailShared;
    }

    public void destroy() {
        mContext = null;
        mFavorite = null;
        mCacheController = null;
    }

    @Override
    protected Void doInBackground(Object... params) {
        if (!isCancelled()) {

            mFavorite.setImg(mFavorite.getImg90());
            // The large image path replaces every /180/ segment with /360/, e.g. a/180/b.jpg
            // becomes a/360/b.jpg. img90 must be non-null.
            mFavorite.setImgB(mFavorite.getImg90().replace("/180/", "/360/"));

            if (mCacheController != null) {
                mCacheController.persistAsRecentIfNecessary(mContext, mFavorite);
            }
        }
        return null;
    }
}
