/*
 * Fragment transactions that a presenter performs for an activity. They add or replace fragments
 * in a container, with or without a back stack entry, pop detail fragments out of given
 * containers, and show or hide a fragment. BasePresenter implements each one.
 */
package com.galtelor.ui.base.mvp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galtelor.ui.base.activity.BaseFragmentActivity;

import java.util.List;

public interface FragmentHelper {

	void createFragment(BaseFragmentActivity activity, FragmentManager fragmentManager, Fragment fragment, int containerId);
	void createFragmentWithSharedElements(BaseFragmentActivity activity, FragmentManager fragmentManager, List<View> sharedElements, Fragment fragment, int containerId);
	void replaceFragment(BaseFragmentActivity activity, FragmentManager manager, Fragment fragment, int containerId);
	void clearFragment(FragmentManager manager, int[] holders);
	void toggleFragment(BaseFragmentActivity activity, FragmentManager fragmentManager, Fragment fragment, boolean visible);
}
