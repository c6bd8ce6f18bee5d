/*
 * Switches MainActivity's content frame among three fragments: events, news and read later. Each
 * create method builds its fragment on first use (hiding the loading indicator, registering it,
 * attaching it) or shows the existing one. It then hides the other two and updates activity flags,
 * tab layout, menu items and category spinner. Fragments are reached through the activity's
 * FragmentInterface view. destroy drops both references, so any later call throws
 * NullPointerException.
 */
package com.galtelor.domain.services;

import android.view.View;

import com.galtelor.AppStart;
import com.galtelor.R;
import com.galtelor.domain.interfaces.FragmentInterface;
import com.galtelor.ui.main.activity.MainActivity;
import com.galtelor.ui.main.fragments.EventFragment;
import com.galtelor.ui.main.fragments.NewsFragment;
import com.galtelor.ui.main.fragments.ReadLaterFragment;

public class FragmentService {

    /**
     * Same object as mMainActivity, used through FragmentInterface.
     */
    FragmentInterface mHelper;

    MainActivity mMainActivity;

    public FragmentService(MainActivity activity) {
        this.mHelper = activity;
        mMainActivity = activity;
    }

    /**
     * The category spinner appears only for the "ru" culture, filled with event filters and set to
     * the saved event option; other cultures hide it. Here the spinner and adapter are used
     * without null checks.
     */
    public void createEventFragment() {
        if (mHelper.getEventFragment() == null) {
            mMainActivity.getPresenter().toggleLoading("hidden");
            // The next line reads the fragment back through getEventFragment, so setFragment must
            // already have stored it.
            mHelper.setFragment(new EventFragment());
            mHelper.createFragment(mHelper.getEventFragment(), R.id.content_frame);
        } else {
            showEvents();
        }
        // Hiding the other two after showing this one leaves only the chosen fragment visible.
        if (mHelper.getNewsFragment() != null) {
            mHelper.toggleFragment(mHelper.getNewsFragment(), false);
        }
        if (mHelper.getReadLaterFragment() != null) {
            mHelper.toggleFragment(mHelper.getReadLaterFragment(), false);
        }
        mMainActivity.setShowNews(false);
        mMainActivity.setPreventClick(true);
        if(mMainActivity.getTabLayout()!=null) {
            mMainActivity.getTabLayout().setVisibility(View.GONE);
        }
        // Both menu items are hidden on the events and news screens; only the read-later screen
        // shows item 0.
        if(mMainActivity.getMenuItem(-1)!=null) {
            mMainActivity.getMenuItem(-1).setVisible(false);
        }
        if(mMainActivity.getMenuItem(0)!=null) {
            mMainActivity.getMenuItem(0).setVisible(false);
        }
        if (AppStart.getApp().getCulture().getCurrentCulture().equals("ru")) {
            mMainActivity.getCategorySpinner().setVisibility(View.VISIBLE);
            mMainActivity.getDropDownAdapter().clear();
            mMainActivity.getDropDownAdapter().addAll(mMainActivity.getFilterEvents());
            mMainActivity.getCategorySpinner().setAdapter(mMainActivity.getDropDownAdapter());
            mMainActivity.getCategorySpinner().setSelection(mMainActivity.getEventOptionItem());
        } else {
            mMainActivity.getCategorySpinner().setVisibility(View.GONE);
        }
    }

    /**
     * News shows the spinner in every culture, filled with news filters and set to the saved news
     * option. Adapter and spinner are null-checked separately.
     */
    public void createNewsFragment() {
        if (mHelper.getNewsFragment() == null) {
            mMainActivity.getPresenter().toggleLoading("hidden");
            mHelper.setFragment(new NewsFragment());
            mHelper.createFragment(mHelper.getNewsFragment(), R.id.content_frame);
        } else {
            showNews();
        }
        if (mHelper.getEventFragment() != null) {
            mHelper.toggleFragment(mHelper.getEventFragment(), false);
        }
        if (mHelper.getReadLaterFragment() != null) {
            mHelper.toggleFragment(mHelper.getReadLaterFragment(), false);
        }
        mMainActivity.setShowNews(true);
        mMainActivity.setPreventClick(true);
        if(mMainActivity.getTabLayout()!=null) {
            mMainActivity.getTabLayout().setVisibility(View.GONE);
        }
        if(mMainActivity.getMenuItem(-1)!=null) {
            mMainActivity.getMenuItem(-1).setVisible(false);
        }
        if(mMainActivity.getMenuItem(0)!=null) {
            mMainActivity.getMenuItem(0).setVisible(false);
        }
        if (mMainActivity.getDropDownAdapter() != null) {
            mMainActivity.getDropDownAdapter().clear();
            mMainActivity.getDropDownAdapter().addAll(mMainActivity.getFilterNews());
        }
        if (mMainActivity.getCategorySpinner() != null) {
            mMainActivity.getCategorySpinner().setVisibility(View.VISIBLE);
            mMainActivity.getCategorySpinner().setAdapter(mMainActivity.getDropDownAdapter());
            mMainActivity.getCategorySpinner().setSelection(mMainActivity.getNewsOptionItem());
        }
    }

    /**
     * Resets the unseen count and sets the bottom badge to 0 before switching screens.
     */
    public void createReadLaterFragment() {
        mMainActivity.getMainPresenter().unseenReset();
        mMainActivity.updateBottomBadge(0);
        if (mHelper.getReadLaterFragment() == null) {
            mMainActivity.getPresenter().toggleLoading("hidden");
            mHelper.setFragment(new ReadLaterFragment());
            mHelper.createFragment(mHelper.getReadLaterFragment(), R.id.content_frame);
        } else {
            showReadLater();
        }
        if (mHelper.getNewsFragment() != null) {
            mHelper.toggleFragment(mHelper.getNewsFragment(), false);
        }
        if (mHelper.getEventFragment() != null) {
            mHelper.toggleFragment(mHelper.getEventFragment(), false);
        }
        mMainActivity.setShowNews(false);
        mMainActivity.setPreventClick(true);
        // Read later is the only screen that shows the tab layout and menu item 0, and it always
        // hides the spinner.
        if (mMainActivity.getTabLayout() != null) {
            mMainActivity.getTabLayout().setVisibility(View.VISIBLE);
        }
        mMainActivity.getCategorySpinner().setVisibility(View.GONE);
        if(mMainActivity.getMenuItem(-1)!=null) {
            mMainActivity.getMenuItem(-1).setVisible(false);
        }
        if(mMainActivity.getMenuItem(0)!=null) {
            mMainActivity.getMenuItem(0).setVisible(true);
        }
        // Checks the activity's own read-later reference, clears lists 2 and 3, then calls resume
        // on the fragment.
        if (mMainActivity.getReadLaterFragment() != null) {
            mMainActivity.clearList(2);
            mMainActivity.clearList(3);
            mMainActivity.getReadLaterFragment().resume();
        }
    }

    public void destroy() {
        mHelper = null;
        mMainActivity = null;
    }

    /**
     * Does nothing when the fragment doesn't exist. On a tablet in landscape the default restore
     * is applied before the fragment becomes visible.
     */
    public void showEvents() {
        if (mHelper.getEventFragment() != null) {
            if(AppStart.getApp().getConfig().isTabletAndHorizontal()) {
                mHelper.getEventFragment().setDefaultRestore();
            }
            mHelper.toggleFragment(mHelper.getEventFragment(), true);
        }
    }

    public void showNews() {
        if (mHelper.getNewsFragment() != null) {
            if(AppStart.getApp().getConfig().isTabletAndHorizontal()) {
                mHelper.getNewsFragment().setDefaultRestore();
            }
            mHelper.toggleFragment(mHelper.getNewsFragment(), true);
        }
    }

    /**
     * Unlike showEvents and showNews, there is no tablet-specific step here.
     */
    public void showReadLater() {
        if (mHelper.getReadLaterFragment() != null) {
            mHelper.toggleFragment(mHelper.getReadLaterFragment(), true);
        }
    }
}
