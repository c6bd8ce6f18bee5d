/*
 * Reconciles one shared item with the device calendar and the local event table in the background.
 * The calendar is searched by title and the table by the item's id. The resulting flag goes to
 * MainPresenter.updateCalendarIcon for the item's position.
 */
package com.galtelor.domain.tasks;

import android.os.AsyncTask;

import com.galtelor.domain.db.source.EventSource;
import com.galtelor.domain.models.Event;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.utils.CalendarUtil;
import com.galtelor.ui.main.mvp.MainPresenter;

public class AsyncEventOperation extends AsyncTask<Void, Void, Boolean> {

    MainPresenter mMainPresenter;
    EventSource mEventSource;
    CalendarUtil mCalendarUtil;
    DetailShared mDetailShared;
    int mPosition;


    public AsyncEventOperation (CalendarUtil calendarUtil, Object presenter, int pos, DetailShared detailShared) {
        mPosition = pos;
        mCalendarUtil = calendarUtil;
        mDetailShared = detailShared;
        // presenter must be a MainPresenter, the concrete class, or the cast throws.
        mMainPresenter = (MainPresenter)presenter;
        mEventSource = new EventSource();
        mEventSource.open();
    }

    public void destroy () {
        mMainPresenter = null;
        mCalendarUtil = null;
        mDetailShared = null;
        if (mEventSource != null) {
            mEventSource.close();
            mEventSource = null;
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (!isCancelled()) {
            Event event = mEventSource.getObjectById(mDetailShared.getId());
            long eventId = mCalendarUtil.getEventId(mDetailShared.getTitle());
            // getEventId yields -1 when no calendar entry matches. With the calendar entry
            // missing, any stale row is deleted and false is reported. With a calendar entry but
            // no row, a new Event holding that calendar id is stored, e.g. id 57 at position 3,
            // and true is reported.
            if (eventId == -1 && event != null) {
                mEventSource.deleteObject(event);
                return false;
            } else if ((eventId == -1) && event == null){
                return false;
            } else if  ((eventId != -1) && event == null) {
                event = new Event(mDetailShared.getId(), eventId, mDetailShared.getTitle(), mDetailShared.getIntro(),
                        mDetailShared.getDateStart(), mDetailShared.getDateFinish(), mPosition);
                mEventSource.createObject(event);
                return true;
            }
        }
        // When both exist, the table is left unchanged and true is reported.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (!isCancelled()) {
            mMainPresenter.updateCalendarIcon(mPosition, aBoolean);
        }
    }
}
