package com.galtelor.ui.main.mvp;

import com.galtelor.domain.models.dto.DetailShared;

/**
 * Encapsulated main operations for DetailView
 * which can be used from everywhere without need
 * to write same implementation all over
 */
interface DetailViewPresenter {

    /**
     * @param add true if gonna be added
     */
    void updateCalendarIcon(int position, boolean add);

    /**
     * MainModel only creates a checker for a pos below the activity list size, so a pos from that
     * source always indexes an existing tab.
     */
    void universalCheckerFinish(int pos, DetailShared shared);

    /**
     * @param shared object that need to handle
     */
    void universalAsyncRecentOperation(DetailShared shared);


    /**
     * Called in AsyncOperation when user for concrete view
     * wants to add or remove this object from calendar
     *
     * @param pos    actual position of the tab
     * @param shared object that need to handle
     */
    void universalAsyncEventOperation(int pos, DetailShared shared);

    /**
     * @param pos actual position of the tab
     */
    void initDownload(int pos);

    /**
     * MainModel answers this from CalendarUtil.isLoggedIn.
     */
    boolean isAccountLogged();

}
