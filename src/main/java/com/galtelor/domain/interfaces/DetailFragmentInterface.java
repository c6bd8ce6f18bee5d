package com.galtelor.domain.interfaces;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;

import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.ui.main.adapters.DetailPageAdapter;
import com.galtelor.ui.main.mvp.MainPresenter;

import java.util.List;

/**
 * Lists what a detail fragment reads from its host: the shared list, application context, calendar
 * permission, FAB, presenter, pager and adapter. getDetails, animateFloatingActionBtn and the
 * catId/dataId/secType setters have the same signatures as in DetailActivityInterface, so one
 * class can implement both. The paging methods are not part of this interface.
 */
public interface DetailFragmentInterface {

    /**
     * Get saved content list
     * @return initial content list
     */
    List<DetailShared> getList();

    /**
     * Get saved application context
     * @return application context
     */
    Context getAppContext();

    /**
     * Get saved system permission calendar state
     * @return saved system permission calendar state
     */
    boolean getCalendarPermission();

    /**
     * Get saved floating action button
     * @return floating action button
     */
    FloatingActionButton getFloatingActionBtn();

    /**
     * Get presenter instance
     * @return presenter instance
     */
    MainPresenter getPresenterInstance();

    /**
     * Get details for the current list item
     * @param tabPosition tab position to identify current list item
     */
    void getDetails(int tabPosition, DetailShared shared);

    /**
     * Hide or show floating action button
     * @param hide indicator for hide/show action
     */
    void animateFloatingActionBtn(boolean hide);

    /**
     * Get view pager adapter
     * @return view pager adapter
     */
    DetailPageAdapter getPagerAdapter();

    /**
     * Get view pager
     * @return view pager
     */
    ViewPager getViewPager();

    /**
     * Set category id
     * @param catId current category id
     */
    void setCatId(int catId);

    /**
     * Set data id
     * @param dataId current data id
     */
    void setDataId(int dataId);

    /**
     * Set section type
     * @param secType current section type
     */
    void setSecType(int secType);

}
