package com.galtelor.domain.interfaces;

import android.support.design.widget.FloatingActionButton;

import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.ui.main.adapters.DetailPageAdapter;

/**
 * Contract for the detail screen. It repeats the paging methods of PageScrolledInterface
 * (loadMore, getPreviousCount, setPreviousCount, setPageCounter) but does not extend it, and it
 * adds setters for catId, dataId and secType. Its animateFloatingActionBtn flag is named loadMore,
 * while DetailFragmentInterface names the same flag hide.
 */
public interface DetailActivityInterface {
    /**
     * Load more list items
     */
    void loadMore();

    /**
     * Get details for the current list item
     * @param tabPosition tab position to identify current list item
     */
    void getDetails(int tabPosition, DetailShared shared);

    /**
     * Hide or show floating action button
     * @param loadMore indicator for load more operation
     */
    void animateFloatingActionBtn(boolean loadMore);

    /**
     * Get counter for scrolled pages.
     * @return counter value
     */
    int getPreviousCount();

    /**
     * Set counter for scrolled pages
     * @param previousCount counter value
     */
    void setPreviousCount(int previousCount);

    /**
     * Set page scrolled data
     * @param currentPosition current tab position
     * @param listSize list items size
     */
    void setPageCounter(int currentPosition, int listSize);

    /**
     * Set category id
     * @param catId category id
     */
    void setCatId(int catId);

    /**
     * Set data id
     * @param dataId data id
     */
    void setDataId(int dataId);

    /**
     * Set section type
     * @param secType section type
     */
    void setSecType(int secType);

    /**
     * Get saved system permission calendar state
     * @return saved system permission calendar state
     */
    boolean getCalendarPermission();

    /**
     * Get view pager adapter
     * @return view pager adapter
     */
    DetailPageAdapter getPageAdapter();

    /**
     * Get floating action button
     * @return stored fab
     */
    FloatingActionButton getFloatingActionBtn();
}
