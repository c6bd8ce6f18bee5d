/*
 * Menu selection and teardown callbacks that each presenter must provide alongside the fragment
 * helpers.
 */
package com.galtelor.ui.base.mvp;

import android.view.MenuItem;

import com.galtelor.ui.base.activity.BaseFragmentActivity;

public interface LifeAndInputHelper {

	boolean onOptionsItemSelected(BaseFragmentActivity activity, MenuItem item);
	void onDestroy();
}
