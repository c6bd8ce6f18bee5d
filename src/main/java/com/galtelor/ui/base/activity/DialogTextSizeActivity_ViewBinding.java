/*
 * Wires DialogTextSizeActivity to its layout. The three radio buttons are found by id, stored in
 * the activity's fields and given click listeners that call onCheckup with the clicked view. The
 * dismiss and save buttons only get listeners for onCloseClick and onSaveClick and are not stored
 * on the activity. Every bound view is kept here so unbind can remove all five listeners; unbind
 * runs once and clears the three fields and the target.
 */
package com.galtelor.ui.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtelor.R;

public class DialogTextSizeActivity_ViewBinding<T extends DialogTextSizeActivity> implements Unbinder {
  protected T target;

  private View smallTextBound;

  private View mediumTextBound;

  private View largeTextBound;

  private View dismissButtonBound;

  private View saveButtonBound;

  @UiThread
  public DialogTextSizeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the inflated layout; the description string names the field
    // and method the view was meant for.
    view = Utils.findRequiredView(source, R.id.small_text, "field 'uiSmallText' and method 'onCheckup'");
    target.uiSmallText = Utils.castView(view, R.id.small_text, "field 'uiSmallText'", RadioButton.class);
    smallTextBound = view;
    // Radio buttons get click listeners, not checked-change listeners, so onCheckup runs only on a
    // click, not when onCreate checks a button in code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medium_text, "field 'uiMediumText' and method 'onCheckup'");
    target.uiMediumText = Utils.castView(view, R.id.medium_text, "field 'uiMediumText'", RadioButton.class);
    mediumTextBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.large_text, "field 'uiLargeText' and method 'onCheckup'");
    target.uiLargeText = Utils.castView(view, R.id.large_text, "field 'uiLargeText'", RadioButton.class);
    largeTextBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckup(p0);
      }
    });
    // The activity has no field for this button, so only the listener is installed here and later
    // removed.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onCloseClick'");
    dismissButtonBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    saveButtonBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiSmallText = null;
    target.uiMediumText = null;
    target.uiLargeText = null;

    smallTextBound.setOnClickListener(null);
    smallTextBound = null;
    mediumTextBound.setOnClickListener(null);
    mediumTextBound = null;
    largeTextBound.setOnClickListener(null);
    largeTextBound = null;
    dismissButtonBound.setOnClickListener(null);
    dismissButtonBound = null;
    saveButtonBound.setOnClickListener(null);
    saveButtonBound = null;

    this.target = null;
  }
}
