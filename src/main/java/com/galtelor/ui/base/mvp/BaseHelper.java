/*
 * Contracts for MVP: a view that supplies context and connectivity, an empty model, and a
 * presenter bound to one view.
 */
package com.galtelor.ui.base.mvp;

import android.content.Context;

public interface BaseHelper {
	interface View {
		Context getAppContext();
		boolean hasInternet();
	}

	interface Model {}

	interface Presenter<V> extends LifeAndInputHelper, FragmentHelper {
		void takeView(V view);
		V getView();
		boolean hasView();
	}
}
