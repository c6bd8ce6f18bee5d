/*
 * Defines the view, model and presenter contracts for the main screen. The presenter sits between
 * a View that renders tab content, content and internet errors and a Model that starts background
 * calendar, checker, event and recent-item work. Through its two parent interfaces, the presenter
 * also takes the input-event and detail-view operations, along with bus registration, cache access
 * and permission checks.
 */
package com.galtelor.ui.main.mvp;

import android.content.Context;
import android.content.res.Resources;

import com.galtelor.domain.models.Event;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.ui.base.mvp.BaseHelper;
import com.galtelor.ui.main.activity.MainActivity;

public interface MainHelper {
    interface View extends BaseHelper.View {
        //render tab content of the initial view
        void updateTabViews(Resources res);

        void showContent();

        void showInternetError();

        MainActivity getActivity();
    }

    interface Model {
        void resetDisplayCounter();

        void startCalendarOp(boolean create, Event event);

        void startUniversalChecker(int pos);

        void startUniversalEvent(int position, DetailShared shared);

        void startUniversalRecent(DetailShared shared);

        boolean isAccountLogged();

        void onDestroy();
    }

    interface Presenter extends MainInputEventHelper, DetailViewPresenter {
        void postBus(Object object);

        void registerBus();

        void unregisterBus();

        /**
         * MainModel calls this in its constructor and in its start methods to get the context and
         * the activity, so it must return a live view at those times.
         */
        View getView();

        CacheController getCacheController();

        /**
         * @return true if presenter has view, false if it has not
         */
        boolean hasView();

        void clearAppCache();

        boolean requestPermission(boolean granted, int requestCode);

        int checkForPermission(Context context, String permission);
    }
}
