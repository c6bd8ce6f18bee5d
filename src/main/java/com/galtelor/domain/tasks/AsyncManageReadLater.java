/*
 * Adds, replaces or removes one item in the read-later list kept through CacheController, in the
 * background. The list is read from the file named by the current culture's key, changed in
 * memory, and written back whole. The task returns nothing and has no completion callback.
 */
package com.galtelor.domain.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.galtelor.AppStart;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;

import java.util.ArrayList;

public class AsyncManageReadLater extends AsyncTask {

    DetailShared mDetailShared;
    CacheController mCacheController;
    Context mContext;
    boolean mRemove;

    public AsyncManageReadLater (Context context, CacheController cacheController, DetailShared detailShared, boolean remove) {
        mContext = context;
        mRemove = remove;
        mDetailShared = detailShared;
        mCacheController = cacheController;
    }

    public void destroy () {
        mContext = null;
        mCacheController = null;
        mDetailShared = null;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        if (!isCancelled()) {
            // load the saved read-later list
            ArrayList<DetailShared> savedLaterItems = (ArrayList<DetailShared>) mCacheController.getObject(mContext,
                    AppStart.getApp().getCulture().getKey().getFILE_READ_LATER());

            // A null read is treated as an empty list, so the item can still be added.
            if (savedLaterItems == null) {
                savedLaterItems = new ArrayList<>();
            }

            DetailShared fav = mCacheController.detectReadLater(savedLaterItems, mDetailShared);

            // fav is non-null when CacheController finds the item already saved. The loops below
            // match by both id and object type.
            if (fav != null && mRemove) {
                for (DetailShared df : savedLaterItems) {
                    if (df.getId() == mDetailShared.getId() && df.getObjectType() == mDetailShared.getObjectType()) {
                        savedLaterItems.remove(df);
                        // Breaking right after remove keeps the for-each from throwing
                        // ConcurrentModificationException and removes only the first match.
                        break;
                    }
                }

            } else if (fav != null && !mRemove){
                for (int i = 0; i < savedLaterItems.size(); i ++) {
                    DetailShared f = savedLaterItems.get(i);
                    if (f.getId() == mDetailShared.getId() && f.getObjectType() == mDetailShared.getObjectType()) {
                        // Replacing in place keeps the item's slot in the list while storing the
                        // newer copy.
                        savedLaterItems.set(i, mDetailShared);
                        break;
                    }
                }

            } else if (fav == null){
                // An unsaved item is appended at the end whatever mRemove holds.
                savedLaterItems.add(mDetailShared);
            }
            // persist the updated list
            mCacheController.saveObject(mContext, savedLaterItems, AppStart.getApp().getCulture().getKey().getFILE_READ_LATER());
        }
        return null;
    }
}
