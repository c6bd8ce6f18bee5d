package com.galtelor.domain.interfaces;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.galtelor.domain.models.ReadLaterFilter;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.network.ApiWrapper;
import com.galtelor.ui.main.mvp.MainPresenter;

import java.util.List;

/**
 * Interface provides communication between View and Presenter
 *
 */
public interface MainInterface{
    /**
     * Get screen title
     * @return screen title
     */
    String getFullTitle();

    /**
     * Full list for fragments adapter
     * @return full list
     */
    List<DetailShared> getList();

    /**
     * A freshly built ReadLaterFilter has both news and events checked.
     */
    ReadLaterFilter getReadLaterFilter();

    /**
     * ReadLaterFilter is both Parcelable and Serializable, so the value passed here can be written
     * into a Bundle.
     */
    void setReadLaterFilter(ReadLaterFilter readLaterFilter);

    /**
     * Abstract method to get global presenter instance
     * @return global presenter instance
     */
    MainPresenter getPresenter();

    /**
     * Get event list
     * @return event list
     */
    List<DetailShared> getEventList();

    /**
     * Get news list
     * @return news list
     */
    List<DetailShared> getNewsList();

    /**
     * Set current tab selected state
     * @param selectionState current tab selection state
     */
    void setTabSelected(boolean selectionState);

    /**
     * Get current tab item index
     * @return current tab item index
     */
    int getCurrentItem();

    /**
     * Counterpart of getCurrentItem; it takes the same tab item index.
     */
    void setCurrentItem(int currentItem);

    /**
     * Read-later items use the same DetailShared type as the news, event and recent lists.
     */
    List<DetailShared> getReadLaterList();

    /**
     * Get current tab title
     * @return current tab title
     */
    String getTabTitle();

    /**
     * Get calendar system permission state
     * @return calendar system permission state
     */
    boolean getPermissionCalendar();

    /**
     * Set new request page number
     * @param updatedPage new request page number
     */
    void setRequestPage(int updatedPage);

    /**
     * Get request page number
     * @return request page number
     */
    int getRequestPage();

    /**
     * Get last selected tab state
     * @return true if tab was selected
     */
    boolean wasSelected();

    /**
     * Get recent list
     * @return recent list
     */
    List<DetailShared> getRecentList();

    /**
     * Get current tab layout
     * @return current tab layout
     */
    TabLayout getTabLayout();

    /**
     * Get shared api interaction logic
     * @return shared api interaction logic
     */
    ApiWrapper getApi();

    /**
     * Get shared cache controller
     * @return shared cache controller
     */
    CacheController getController();

    /**
     * Get shared coordinator layout
     * @return shared coordinator layout
     */
    CoordinatorLayout getCoordinator();

    /**
     * Update counter text in the UI
     * @param newText new counter text
     */
    void updateUiCounter(String newText);

    /**
     * Get current tab view pager
     * @return current tab view pager
     */
    ViewPager getViewPager();

    /**
     * Get stored floating action button
     * @return stored floating action button
     */
    FloatingActionButton getFabView();

    /**
     * Get shared connectivity state
     * @return shared connectivity state
     */
    boolean isConnected();

    /**
     * Disable page load more functionality
     * @return true if page event loadMore must be prevented
     */
    boolean getPreventLoadMore();

    /**
     * Download content
     *
     */
    void downloadContent();

    /**
     * Open detail activity screen
     * @param view bundle with detail data
     * @param position clicked list item index
     */
    void createDetailView(Bundle view, int position);

    /**
     * Unlike createDetailView, this takes no list position, only the Bundle holding the detail
     * data.
     */
    void updateDetailView(Bundle infoHolder);

    /**
     * Deinitialize current tab ui objects
     */
    void removeTabLayout();

    /**
     * Get recycler view state, used to remember recycler view position
     * @return recycler view state
     */
    Parcelable getListState();

    /**
     * Get current list type
     * @return list type
     */
    int getListType();

    /**
     * The flag here is named visible, while DetailFragmentInterface names its FAB flag hide, so
     * check the sense before passing a value through.
     */
    void animateFab(boolean visible);
}
