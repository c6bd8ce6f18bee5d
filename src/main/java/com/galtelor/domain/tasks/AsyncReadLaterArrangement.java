/*
 * Loads either the read-later or the recent items from the fragment's CacheController in the
 * background. It splits them into an events list and a list of everything else, then hands the map
 * to PaneChildFragment.populateCachedData on the main thread. destroy clears both references, and
 * a cleared fragment reference skips that hand-off.
 */
package com.galtelor.domain.tasks;

import android.os.AsyncTask;

import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.ui.main.fragments.PaneChildFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AsyncReadLaterArrangement extends AsyncTask<Object, Void, Map<String, List<DetailShared>>> {

    CacheController mCacheController;
    PaneChildFragment mPaneChildFragment;
    int mType;

    public AsyncReadLaterArrangement(PaneChildFragment paneChildFragment, int type) {
        mCacheController = paneChildFragment.getCacheController();
        mPaneChildFragment = paneChildFragment;
        mType = type;
    }

    public void destroy () {
        mCacheController = null;
        mPaneChildFragment = null;
    }

    @Override
    protected Map<String, List<DetailShared>> doInBackground(Object... params) {
        // Read once, as destroy() may clear the fields on the main thread meanwhile.
        CacheController cacheController = mCacheController;
        PaneChildFragment paneChildFragment = mPaneChildFragment;
        if (!isCancelled() && cacheController != null && paneChildFragment != null) {

            Map<String, List<DetailShared>> map = new HashMap<>();

            List<DetailShared> detailSharedList;
            // mType 0 selects read-later items, and any other value selects recent items.
            if (mType == 0) {
                detailSharedList = cacheController.getReadLaterItems(paneChildFragment.getContext());
            } else{
                detailSharedList = cacheController.getRecentItems(paneChildFragment.getContext());
            }

            List<DetailShared> eventDetailSharedList = new ArrayList<>();
            List<DetailShared> newsArticlesDetailSharedList = new ArrayList<>();
            // split the items into 2 lists (type 4 are events)
            for (DetailShared detailShared : detailSharedList) {
                // Order is kept within each list: items of types 4, 1, 3 give events [first] and
                // news [second, third].
                if (detailShared.getType() == 4) {
                    eventDetailSharedList.add(detailShared);
                } else {
                    newsArticlesDetailSharedList.add(detailShared);
                }
            }
            // populate the map with the corresponding lists
            if (eventDetailSharedList.size() > 0) {
                map.put("events", eventDetailSharedList);
            }
            if (newsArticlesDetailSharedList.size() > 0) {
                map.put("news", newsArticlesDetailSharedList);
            }
            // return the map of the lists
            return map;
        }
        // Reached only when the task was cancelled or destroy had cleared the fields before they
        // were read, so the fragment receives nothing.
        return null;
    }

    @Override
    protected void onPostExecute(Map<String, List<DetailShared>> result) {
        super.onPostExecute(result);
        if (!isCancelled() && mPaneChildFragment != null) {
            if (result != null) {
                mPaneChildFragment.populateCachedData(result);
            }
        }
    }
}
