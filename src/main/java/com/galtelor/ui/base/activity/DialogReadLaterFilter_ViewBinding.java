/*
 * Connects DialogReadLaterFilter to its layout. The constructor finds the save button and both
 * switches by id, stores them in the activity's fields and attaches listeners, keeping its own
 * reference to each view so unbind can detach them later. Save clicks reach onSaveClick through a
 * debouncing click listener, and checked changes on either switch reach onCheckCheckbox. unbind
 * may run only once; it clears the fields, removes the listeners and drops the target.
 */
package com.galtelor.ui.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtelor.R;

public class DialogReadLaterFilter_ViewBinding<T extends DialogReadLaterFilter> implements Unbinder {
  protected T target;

  private View saveButtonBound;

  private View eventsCheckboxBound;

  private View newsCheckboxBound;

  @UiThread
  public DialogReadLaterFilter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is missing from the layout;
    // castView throws in the same way when the view has another type.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'uiSave' and method 'onSaveClick'");
    target.uiSave = Utils.castView(view, R.id.btn_save, "field 'uiSave'", AppCompatButton.class);
    saveButtonBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_events, "field 'uiEvents' and method 'onCheckCheckbox'");
    target.uiEvents = Utils.castView(view, R.id.checkbox_events, "field 'uiEvents'", SwitchCompat.class);
    eventsCheckboxBound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Both switches share this handler; the CompoundButton is cast to SwitchCompat and the new
        // checked value is not passed, since onCheckCheckbox reads it from the view.
        target.onCheckCheckbox(Utils.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "onCheckCheckbox", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_news, "field 'uiNews' and method 'onCheckCheckbox'");
    target.uiNews = Utils.castView(view, R.id.checkbox_news, "field 'uiNews'", SwitchCompat.class);
    newsCheckboxBound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckCheckbox(Utils.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "onCheckCheckbox", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiSave = null;
    target.uiEvents = null;
    target.uiNews = null;

    saveButtonBound.setOnClickListener(null);
    saveButtonBound = null;
    ((CompoundButton) eventsCheckboxBound).setOnCheckedChangeListener(null);
    eventsCheckboxBound = null;
    ((CompoundButton) newsCheckboxBound).setOnCheckedChangeListener(null);
    newsCheckboxBound = null;

    this.target = null;
  }
}
