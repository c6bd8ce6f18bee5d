/*
 * Connects a DialogSearchActivity to its layout: the constructor looks up each view the activity
 * needs, stores it in the activity's fields, and attaches listeners that forward clicks, editor
 * actions and text changes to the activity's handler methods. It keeps its own references to those
 * views and to the text watcher so unbind can detach exactly those listeners and clear the fields.
 * unbind may run only once, since a second call finds target null and throws.
 */
package com.galtelor.ui.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtelor.R;

public class DialogSearchActivity_ViewBinding<T extends DialogSearchActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131689617;

  private View view2131689616;

  /**
   * Kept so unbind can remove this same instance; removeTextChangedListener only drops the watcher
   * object it is given.
   */
  private TextWatcher view2131689616TextWatcher;

  private View view2131689615;

  @UiThread
  public DialogSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the view is absent or of another type, and the string names
    // the field or method in that error.
    target.uiSearchBox = Utils.findRequiredViewAsType(source, R.id.search_root, "field 'uiSearchBox'", RelativeLayout.class);
    target.uiDialogWrapper = Utils.findRequiredViewAsType(source, R.id.dialog_wrapper, "field 'uiDialogWrapper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'uiClearBtn' and method 'onClearPress'");
    target.uiClearBtn = Utils.castView(view, R.id.clear_btn, "field 'uiClearBtn'", AppCompatImageView.class);
    view2131689617 = view;
    // ButterKnife's DebouncingOnClickListener forwards each accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearPress(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_box, "field 'uiInputView', method 'onEditorChange', and method 'onTextChange'");
    target.uiInputView = Utils.castView(view, R.id.search_box, "field 'uiInputView'", EditText.class);
    view2131689616 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean goes back to the editor, so true marks the action consumed.
        return target.onEditorChange(textView, actionId, event);
      }
    });
    view2131689616TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // the editor's text is an Editable, not a String
        target.onTextChange(String.valueOf(s));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689616TextWatcher);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onBackClick'");
    view2131689615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiSearchBox = null;
    target.uiDialogWrapper = null;
    target.uiClearBtn = null;
    target.uiInputView = null;

    // Each stored view loses its listeners before its reference is dropped, so the views no longer
    // reach the activity's handlers.
    view2131689617.setOnClickListener(null);
    view2131689617 = null;
    ((TextView) view2131689616).setOnEditorActionListener(null);
    ((TextView) view2131689616).removeTextChangedListener(view2131689616TextWatcher);
    view2131689616TextWatcher = null;
    view2131689616 = null;
    view2131689615.setOnClickListener(null);
    view2131689615 = null;

    this.target = null;
  }
}
