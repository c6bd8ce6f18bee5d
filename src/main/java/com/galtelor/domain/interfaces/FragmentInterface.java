/*
 * Declares what a host offers for managing fragments: setting one, adding one at an index, showing
 * or hiding one, and reaching its news, event and read-later fragments.
 */
package com.galtelor.domain.interfaces;

import android.support.v4.app.Fragment;

import com.galtelor.ui.main.fragments.EventFragment;
import com.galtelor.ui.main.fragments.NewsFragment;
import com.galtelor.ui.main.fragments.ReadLaterFragment;

public interface FragmentInterface {
    void setFragment(Fragment fragment);


    void createFragment(Fragment fragment, int index);

    void toggleFragment(Fragment fragment, boolean visible);

    NewsFragment getNewsFragment();

    EventFragment getEventFragment();

    ReadLaterFragment getReadLaterFragment();
}
