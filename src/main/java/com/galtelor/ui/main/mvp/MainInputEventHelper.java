package com.galtelor.ui.main.mvp;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.galtelor.domain.interfaces.DetailFragmentInterface;
import com.galtelor.domain.interfaces.PageScrolledInterface;

public interface MainInputEventHelper {
    void onStart();
    /**
     * Call in order to allow user to add/remove event from calendar
     *
     * @param fragment create fragment for add/remove from calendar events
     * @param view     view for update
     * @param pos      position
     * @param isLogged is user logged and can add/remove
     */
    void onCalendarButton(DetailFragmentInterface fragment, View view, int pos, boolean isLogged);

    /**
     * Handle FabClick
     */
    void onFabClick();

    /**
     * Call in order to allow user to add/remove content from favorites
     *
     * @param fragment       create fragment for add/remove from favorites events
     * @param pos            position
     * @param addToFavorites if true add to favorites, remove if not
     */
    void onFavoriteButton(DetailFragmentInterface fragment, int pos, boolean addToFavorites);

    /**
     * Handle event on item select for bottom content
     */
    void onBottomItemSelect(int position);

    /**
     * Handle event on item select for segmented content
     */
    void onCategoryItemSelect(int position);

    /**
     * @param culture culture to switch to if it differs from the current one
     */
    void changeCultureIfNecessary(String culture);

    void createLinkedView(String culture);


    /**
     * Handle clicks on options menu items
     *
     * @param item menu item clicked
     * @return true if succeed handled click or false not
     */
    boolean onOptionsItemSelected(MenuItem item);

    /**
     * @param position actual ViewPager position
     */
    void onPageStateSelected(int position);


    /**
     * The offset is an int, so a caller forwarding ViewPager's float positionOffset (0 to 1) must
     * convert it first. The pixel offset fits directly.
     */
    void onPageStateScrolled(PageScrolledInterface delegate, int position, int positionOffset);

    /**
     * Clears the unseen counter shown to the user.
     */
    void unseenReset();


    /**
     * tag names the content whose loading indicator is toggled.
     */
    void toggleLoading(String tag);

    /**
     * Counterpart of onStart. The model's onDestroy cancels its running tasks and drops the
     * presenter, so nothing should reach the model afterwards.
     */
    void onDestroy();
    void onResume();
    void onPause();

    /**
     * Chooses the fragment to show from secType, with bundle as its arguments.
     */
    void fragmentBySecType(int secType, Bundle bundle);
}
