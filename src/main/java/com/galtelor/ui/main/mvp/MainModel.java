/*
 * Runs the background work behind the main screen's presenter. Each start method builds a new
 * async task for calendar writes, universal checks, event operations or recent-item persistence,
 * then runs it on the shared thread-pool executor. The presenter and its view supply the context,
 * the cache controller and the activity's list, so the constructor and the start methods need a
 * presenter with a view attached. onDestroy cancels and destroys each task that is held, closes
 * the unseen-count source and sets its references to null, so a start method called after it finds
 * null fields.
 */
package com.galtelor.ui.main.mvp;

import android.os.AsyncTask;

import com.galtelor.domain.db.source.UnseenSource;
import com.galtelor.domain.models.Event;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.models.dto.UnseenDto;
import com.galtelor.domain.tasks.AsyncCalendarPersister;
import com.galtelor.domain.tasks.AsyncEventOperation;
import com.galtelor.domain.tasks.AsyncUniversalChecker;
import com.galtelor.domain.tasks.AsyncUniversalPersisted;
import com.galtelor.domain.utils.CalendarUtil;
import com.galtelor.domain.utils.DataLoadSupplierUtil;

public class MainModel implements MainHelper.Model {
    AsyncCalendarPersister mAsyncCalendarPersister;
    AsyncUniversalPersisted mUniversalPersistedAsync;
    AsyncUniversalChecker mAsyncUniversalChecker;
    AsyncEventOperation mAsyncEventOperation;
    DataLoadSupplierUtil mSupplierUtil;
    CalendarUtil mCalendarUtil;
    UnseenSource mUnseenSource;
    MainHelper.Presenter mPresenter;

    /**
     * The unseen source is opened here and stays open until onDestroy closes it. The calendar
     * helper is built from the view's application context, so the presenter must already have a
     * view when the model is created.
     */
    public MainModel(MainHelper.Presenter presenter) {
        mPresenter = presenter;
        mUnseenSource = new UnseenSource();
        mUnseenSource.init();

        mCalendarUtil = new CalendarUtil(getPresenter().getView().getAppContext());
    }

    public CalendarUtil getCalendarUtil() {
        return mCalendarUtil;
    }

    public MainHelper.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isAccountLogged() {
        return mCalendarUtil.isLoggedIn();
    }

    @Override
    public void onDestroy() {
        mPresenter = null;
        if (mUnseenSource != null) {
            mUnseenSource.close();
            mUnseenSource = null;
        }
        // Each held task is cancelled with interruption allowed, then destroyed and set to null,
        // so a second onDestroy call skips it.
        if (mAsyncUniversalChecker != null) {
            mAsyncUniversalChecker.cancel(true);
            mAsyncUniversalChecker.destroy();
            mAsyncUniversalChecker = null;
        }
        if (mSupplierUtil != null) {
            mSupplierUtil.destroy();
            mSupplierUtil = null;
        }
        if (mUniversalPersistedAsync != null) {
            mUniversalPersistedAsync.cancel(true);
            mUniversalPersistedAsync.destroy();
            mUniversalPersistedAsync = null;
        }
        if (mAsyncCalendarPersister != null) {
            mAsyncCalendarPersister.cancel(true);
            mAsyncCalendarPersister.destroy();
            mAsyncCalendarPersister = null;
        }
        if (mAsyncEventOperation != null) {
            mAsyncEventOperation.cancel(true);
            mAsyncEventOperation.destroy();
            mAsyncEventOperation = null;
        }
        if (mCalendarUtil != null) {
            mCalendarUtil = null;
        }
    }

    @Override
    public void resetDisplayCounter() {
        if (mUnseenSource != null) {
            // The count is written back as zero only when it is not already zero, so a reset with
            // nothing unseen skips the write.
            if (mUnseenSource.getUnseen().getCount() != 0) {
                mUnseenSource.updateUnseen(new UnseenDto(0));
            }
        }
    }

    @Override
    public void startCalendarOp(final boolean create, final Event event) {
        // Each call replaces the held task reference and does not cancel the earlier task, so
        // onDestroy can only cancel the latest task of each kind.
        mAsyncCalendarPersister = new AsyncCalendarPersister(getPresenter(), getCalendarUtil(), create, event);
        mAsyncCalendarPersister.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void startUniversalChecker(final int pos) {
        // A checker starts only if pos indexes into the activity's list. For example, with a list
        // of three items, pos 2 starts a checker and pos 3 starts nothing.
        if (mPresenter.getView().getActivity().getList().size() > pos) {
            mAsyncUniversalChecker = new AsyncUniversalChecker(mPresenter, mPresenter.getView().getAppContext(),
                    mPresenter.getCacheController(), mPresenter.getView().getActivity().getList(), pos);
            mAsyncUniversalChecker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void startUniversalEvent(int position, DetailShared detailShared) {
        // The task gets the calendar helper and the presenter, so the helper and the view behind
        // it must still be alive while the task runs.
        mAsyncEventOperation = new AsyncEventOperation(getCalendarUtil(), getPresenter(), position, detailShared);
        mAsyncEventOperation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void startUniversalRecent(final DetailShared shared) {
        // The application context and the cache controller are read from the presenter when the
        // task is built, so this must be called before onDestroy sets the presenter to null.
        mUniversalPersistedAsync = new AsyncUniversalPersisted(getPresenter().getView().getAppContext(),
                getPresenter().getCacheController(), shared);
        mUniversalPersistedAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
