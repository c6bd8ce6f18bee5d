/*
 * Binds a PaneChildFragment's recycler view and empty-state text view from its inflated layout,
 * and unbind clears both again.
 */
package com.galtelor.ui.main.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtelor.R;

public class PaneChildFragment_ViewBinding<T extends PaneChildFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PaneChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has the wrong type.
    target.uiRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'uiRecyclerView'", RecyclerView.class);
    target.uiTextView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'uiTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, which is why PaneChildFragment.destroy nulls mUnbinder after its
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiRecyclerView = null;
    target.uiTextView = null;

    this.target = null;
  }
}
