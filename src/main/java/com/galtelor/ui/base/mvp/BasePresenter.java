/*
 * Default presenter. It holds the view weakly and performs fragment transactions and Home handling
 * for a BaseFragmentActivity. injectView attaches a view and onDestroy drops it. createFragment
 * tags and back-stacks each fragment under its class name, and clearFragment pops detail fragments
 * by that name.
 */
package com.galtelor.ui.base.mvp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;

import com.galtelor.ui.base.activity.BaseFragmentActivity;
import com.galtelor.ui.main.fragments.DetailFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class BasePresenter implements BaseHelper.Presenter {

	WeakReference<BaseHelper.View> mBaseView;

	/**
	 * Leaves the stored view unchanged; only injectView sets it.
	 */
	@Override
	public void takeView(Object baseView) {

	}
	public void injectView(BaseHelper.View baseView) {

		mBaseView = new WeakReference<>(baseView);
	}
	/**
	 * hasView checks only that a reference was set, so this can still return null once the view
	 * itself has been collected.
	 */
	@Override
	public BaseHelper.View getView() throws NullPointerException {

		try {
			return hasView() ? mBaseView.get() : null;
		} catch (Exception e) {
			throw new NullPointerException();
		}
	}
	@Override
	public boolean hasView() {

		return mBaseView != null;
	}
	@Override
	public void onDestroy() {

		mBaseView = null;
	}

	/**
	 * Adds on top of the container's current fragment. Nothing happens while the activity is
	 * finishing, for a null fragment, or for container id 0.
	 */
	@Override
	public void createFragment(BaseFragmentActivity activity, FragmentManager fragmentManager, Fragment fragment, int containerId) {
		if (!activity.isFinishing() && fragment != null && containerId != 0) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(containerId, fragment, fragment.getClass().getName());
			fragmentTransaction.addToBackStack(fragment.getClass().getName());
			fragmentTransaction.commit();
		}
	}

	/**
	 * Replaces instead of adding, under the same guards as createFragment.
	 */
	@Override
	public void createFragmentWithSharedElements(BaseFragmentActivity activity, FragmentManager fragmentManager, List<View> sharedElements, Fragment fragment, int containerId) {

		if (!activity.isFinishing() && fragment != null && containerId != 0) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

			// Replace the fragment in this container with the new one
			fragmentTransaction.replace(containerId, fragment, fragment.getClass().getName());

			// Add the fragment to the back stack so that the pop back will work
			fragmentTransaction.addToBackStack(fragment.getClass().getName());

			// Commit the transaction
			fragmentTransaction.commit();
		}
	}
	/**
	 * Has no guards and no back stack entry, so Back does not undo it; a null fragment throws at
	 * getClass.
	 */
	@Override
	public void replaceFragment(BaseFragmentActivity activity, FragmentManager manager, Fragment fragment, int containerId) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(containerId, fragment, fragment.getClass().getName());

		transaction.commit();
	}
	/**
	 * POP_BACK_STACK_INCLUSIVE also removes every entry added after the named one.
	 */
	@Override
	public void clearFragment(FragmentManager manager, int[] holders) {
		for (int id : holders) {
			Fragment fragmentById = manager.findFragmentById(id);
			// Containers whose current fragment is not a DetailFragment are left untouched. Its
			// back stack entry is named after its class, as createFragment adds it.
			if (fragmentById instanceof DetailFragment) {
				manager.popBackStack(fragmentById.getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		}
	}
	/**
	 * Hides or shows the fragment without removing it, so it keeps its views and state.
	 */
	@Override
	public void toggleFragment(BaseFragmentActivity activity, FragmentManager fragmentManager, Fragment fragment, boolean visible) {
		if (!activity.isFinishing() && fragment != null) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			if (visible) {
				fragmentTransaction.show(fragment);
			} else {
				fragmentTransaction.hide(fragment);
			}

			fragmentTransaction.commit();
		}
	}

	/**
	 * Home finishes the activity; any other item returns false so the caller can handle it.
	 */
	@Override
	public boolean onOptionsItemSelected(BaseFragmentActivity activity, MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:

				activity.finish();
				return true;
		}

		return false;
	}
}
