/*
 * Asks CacheController, in the background, for the read-later state of one list item. The answer
 * goes back with the item's position to MainHelper.Presenter.universalCheckerFinish on the main
 * thread.
 */
package com.galtelor.domain.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.ui.main.mvp.MainHelper;

import java.util.List;

public class AsyncUniversalChecker extends AsyncTask<Object, Void, DetailShared> {

    CacheController mCacheController;
    MainHelper.Presenter mMainPresenter;
    DetailShared mFavorite;
    int mPosition = 0;
    Context mContext;

    public AsyncUniversalChecker(Object presenter, Context context, CacheController cacheController, List<DetailShared> list, int pos) {
        mCacheController = cacheController;
        mPosition = pos;
        mContext = context;
        mMainPresenter = (MainHelper.Presenter) presenter;
        // pos must be a valid index or list.get throws. A null element leaves mFavorite null, and
        // that null is what the checker receives.
        DetailShared detailShared = list.get(pos);
        if (detailShared == null) {
            return;
        }
        mFavorite = detailShared;
    }

    public void destroy () {
        mContext = null;
        mCacheController = null;
        mMainPresenter = null;
        mFavorite = null;
    }

    @Override
    protected DetailShared doInBackground(Object... params) {
        if (!isCancelled() && mCacheController != null) {
            return mCacheController.universalReadLaterChecker(mContext, mFavorite);
        }
        return null;
    }

    @Override
    protected void onPostExecute(DetailShared detailShared) {
        super.onPostExecute(detailShared);
        // After destroy the presenter is null, so a late result is dropped.
        if (!isCancelled() && mMainPresenter != null) {
            mMainPresenter.universalCheckerFinish(mPosition, detailShared);
        }
    }
}
