/*
 * Connects a SearchActivity to its layout: the constructor finds each required view, stores it in
 * the activity's fields, and attaches listeners, each forwarding to the activity's handler. These
 * cover the search box's editor actions and text changes, touches on the list, and the clear and
 * back buttons. The views and the text watcher are also kept here so unbind can detach those same
 * listeners and clear the fields. A second unbind throws because target is already null.
 */
package com.galtelor.ui.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtelor.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View view2131689616;

  /**
   * Kept so unbind can remove this same watcher instance from the search box.
   */
  private TextWatcher view2131689616TextWatcher;

  private View view2131689666;

  private View view2131689617;

  private View view2131689615;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the view is missing or of the wrong type, and the string names
    // the field and methods in that error.
    view = Utils.findRequiredView(source, R.id.search_box, "field 'uiInputView', method 'onEditorAction', and method 'textChanged'");
    target.uiInputView = Utils.castView(view, R.id.search_box, "field 'uiInputView'", EditText.class);
    view2131689616 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    view2131689616TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // textChanged takes a CharSequence, so the text is passed on unconverted.
        target.textChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689616TextWatcher);
    target.uiProgressbar = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'uiProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView' and method 'onRecyclerTouch'");
    target.mRecyclerView = Utils.castView(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view2131689666 = view;
    // onRecyclerTouch's return value goes straight back, so its false leaves the event to the
    // list's own handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onRecyclerTouch();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'uiClearBtn' and method 'onClearClick'");
    target.uiClearBtn = Utils.castView(view, R.id.clear_btn, "field 'uiClearBtn'", AppCompatImageView.class);
    view2131689617 = view;
    // ButterKnife's DebouncingOnClickListener forwards each accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick(v);
      }
    });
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

    // The fields are cleared before the listeners are removed; that order works because the views
    // are held in this object's own fields, not read back from target.
    target.uiInputView = null;
    target.uiProgressbar = null;
    target.mRecyclerView = null;
    target.uiClearBtn = null;

    ((TextView) view2131689616).setOnEditorActionListener(null);
    ((TextView) view2131689616).removeTextChangedListener(view2131689616TextWatcher);
    view2131689616TextWatcher = null;
    view2131689616 = null;
    view2131689666.setOnTouchListener(null);
    view2131689666 = null;
    view2131689617.setOnClickListener(null);
    view2131689617 = null;
    view2131689615.setOnClickListener(null);
    view2131689615 = null;

    this.target = null;
  }
}
