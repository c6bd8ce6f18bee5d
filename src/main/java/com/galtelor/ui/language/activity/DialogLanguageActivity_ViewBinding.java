/*
 * Wires DialogLanguageActivity to its layout. It looks up the three radio buttons and the save and
 * dismiss buttons in the source view, stores the radio buttons in the activity's fields, and
 * routes each click to the matching handler, with all three radios sharing onRadioClick. Each
 * looked-up view is also kept in a field of its own so that unbind can later detach the listeners,
 * clear the activity's fields and drop the target.
 */
package com.galtelor.ui.language.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtelor.R;

public class DialogLanguageActivity_ViewBinding<T extends DialogLanguageActivity> implements Unbinder {
  /**
   * The activity receiving the bindings; it is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; for the two buttons, which have no field on
   * the activity, these fields are the only reference.
   */
  private View view2131689661;

  private View view2131689663;

  private View view2131689662;

  private View view2131689664;

  private View view2131689665;

  @UiThread
  public DialogLanguageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id, so every bound view must
    // exist in dialog_language.
    view = Utils.findRequiredView(source, R.id.radio_greek, "field 'uiRadioGreek' and method 'onRadioClick'");
    target.uiRadioGreek = Utils.castView(view, R.id.radio_greek, "field 'uiRadioGreek'", RadioButton.class);
    view2131689661 = view;
    // With ButterKnife's debouncing listener, after one click any further click on a debounced
    // view is ignored until a re-enable posted to the main thread has run, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onRadioClick can read the language tag from it.
        target.onRadioClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_russian, "field 'uiRadioRussian' and method 'onRadioClick'");
    target.uiRadioRussian = Utils.castView(view, R.id.radio_russian, "field 'uiRadioRussian'", RadioButton.class);
    view2131689663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_english, "field 'uiRadioEnglish' and method 'onRadioClick'");
    target.uiRadioEnglish = Utils.castView(view, R.id.radio_english, "field 'uiRadioEnglish'", RadioButton.class);
    view2131689662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioClick(p0);
      }
    });
    // The buttons are looked up only to attach their listeners; no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onCloseClick'");
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    view2131689665 = view;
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
    // A second unbind throws IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiRadioGreek = null;
    target.uiRadioRussian = null;
    target.uiRadioEnglish = null;

    // The listeners capture target, so removing them stops views that outlive the binding from
    // reaching the activity.
    view2131689661.setOnClickListener(null);
    view2131689661 = null;
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
    view2131689662.setOnClickListener(null);
    view2131689662 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
    view2131689665.setOnClickListener(null);
    view2131689665 = null;

    this.target = null;
  }
}
