/*
 * Adds an event to the device calendar and the local event table, or removes it from both, on a
 * background thread. It then tells the main presenter to refresh the calendar icon at the event's
 * list position.
 */
package com.galtelor.domain.tasks;

import android.os.AsyncTask;

import com.galtelor.domain.db.source.EventSource;
import com.galtelor.domain.models.Event;
import com.galtelor.domain.utils.CalendarUtil;
import com.galtelor.ui.main.mvp.MainHelper;

public class AsyncCalendarPersister extends AsyncTask<Void, Void, Void> {

    MainHelper.Presenter mMainPresenter;
    CalendarUtil mCalendarUtil;
    EventSource mEventSource;
    Event mEvent;
    boolean addOperation;

    /**
     * presenter must implement MainHelper.Presenter or the cast throws. The EventSource opened
     * here stays open until destroy closes it.
     */
    public AsyncCalendarPersister (Object presenter, CalendarUtil calendarUtil, boolean addOperation, Event event) {
        mEvent = event;
        this.addOperation = addOperation;
        mCalendarUtil = calendarUtil;
        mMainPresenter = (MainHelper.Presenter)presenter;
        mEventSource = new EventSource();
        mEventSource.open();
    }

    public void destroy () {
        mMainPresenter = null;
        mEvent = null;
        if (mEventSource != null) {
            mEventSource.close();
            mEventSource = null;
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (!isCancelled()) {
            if(addOperation) {
                if (mEvent != null) {
                    // The calendar id is stored on the event before saving, so removal can later
                    // read it back from the table.
                    mEvent.setEventId(mCalendarUtil.addEventToCalendar(mEvent));
                    mEventSource.createObject(mEvent);
                }
            } else {
                // Removal reloads the stored row to recover its calendar id, and mEvent must be
                // non-null here. With no row, nothing is removed and no icon update follows.
                mEvent = mEventSource.getObjectById(mEvent.getObjectId());
                if (mEvent != null) {
                    mCalendarUtil.removeEventFromCalendar(mEvent.getEventId());
                    mEventSource.deleteObject(mEvent);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (!isCancelled() && mEvent != null) {
            int position = mEvent.getPosition();
            mMainPresenter.updateCalendarIcon(position, addOperation);
        }
    }
}
