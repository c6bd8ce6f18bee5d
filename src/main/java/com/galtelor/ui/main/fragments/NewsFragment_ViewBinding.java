package com.galtelor.ui.main.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtelor.R;

/**
 * Wires the uiRecyclerView field by id. findRequiredViewAsType throws when the layout lacks the id or the
 * view has another type.
 */
public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.uiRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'uiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiRecyclerView = null;

    this.target = null;
  }
}
