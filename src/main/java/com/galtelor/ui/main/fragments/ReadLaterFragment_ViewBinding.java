package com.galtelor.ui.main.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtelor.R;

/**
 * Wires the uiViewPager field by id. findRequiredViewAsType throws when the layout lacks the id or the
 * view has another type.
 */
public class ReadLaterFragment_ViewBinding<T extends ReadLaterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReadLaterFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.uiViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'uiViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiViewPager = null;

    this.target = null;
  }
}
