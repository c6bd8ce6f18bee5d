/*
 * Butter Knife binding for DialogContactActivity. The constructor looks up the phone, email and
 * website views in the source, stores them in the target's fields and routes phone taps to its
 * onClick. unbind clears those fields and the listener, and a second unbind throws.
 */
package com.galtelor.ui.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtelor.R;

public class DialogContactActivity_ViewBinding<T extends DialogContactActivity> implements Unbinder {
	protected T target;

	private View phoneView;

	@UiThread
	public DialogContactActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.mobile, "field 'uiPhone' and method 'onClick'");
		target.uiPhone = Utils.castView(view, R.id.mobile, "field 'uiPhone'", TextView.class);
		phoneView = view;
		// Drops a repeat click that arrives before the first has been handled, so a double tap
		// starts only one dial.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick();
			}
		});
		target.uiEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'uiEmail'", TextView.class);
		target.uiWebsite = Utils.findRequiredViewAsType(source, R.id.website, "field 'uiWebsite'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.uiPhone = null;
		target.uiEmail = null;
		target.uiWebsite = null;

		// Removing the listener stops the phone view from holding on to the target.
		phoneView.setOnClickListener(null);
		phoneView = null;

		this.target = null;
	}
}
