/*
 * Wires DialogLoadMoreActivity to dialog_loadmore. It finds the title, close button, wrapper and
 * list, stores them in the activity's fields, and makes both the title and the close button call
 * onCloseClick. Only the two clickable views are kept in fields of their own, because unbind needs
 * them to remove the listeners before clearing the activity's fields and dropping the target.
 */
package com.galtelor.ui.loadmore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtelor.R;

public class DialogLoadMoreActivity_ViewBinding<T extends DialogLoadMoreActivity> implements Unbinder {
  protected T target;

  private View view2131689656;

  private View view2131689657;

  @UiThread
  public DialogLoadMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with the quoted field description, so the layout must contain all
    // four views.
    view = Utils.findRequiredView(source, R.id.dialog_title, "field 'mDialogTitle' and method 'onCloseClick'");
    target.mDialogTitle = Utils.castView(view, R.id.dialog_title, "field 'mDialogTitle'", TextView.class);
    view2131689656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mDialogClose' and method 'onCloseClick'");
    target.mDialogClose = Utils.castView(view, R.id.close_btn, "field 'mDialogClose'", AppCompatImageView.class);
    view2131689657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // The wrapper and the list get no listener, so each is looked up and cast in one call and not
    // stored here.
    target.mDialogWrapper = Utils.findRequiredViewAsType(source, R.id.dialog_wrapper, "field 'mDialogWrapper'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogTitle = null;
    target.mDialogClose = null;
    target.mDialogWrapper = null;
    target.mRecyclerView = null;

    // Clearing the listeners drops the references to target that the views held through them.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689657.setOnClickListener(null);
    view2131689657 = null;

    this.target = null;
  }
}
