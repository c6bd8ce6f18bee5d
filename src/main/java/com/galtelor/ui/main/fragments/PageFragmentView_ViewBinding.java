/*
 * Connects a PageFragmentView to its inflated layout. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the target, and it wires the share, calendar and
 * read-later layouts to clickShare, clickCalendar and clickFavorite through debouncing click
 * listeners. It keeps the three clickable views so that unbind can detach their listeners. unbind
 * clears every field and then the target itself, so it may run only once.
 */
package com.galtelor.ui.main.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtelor.R;

public class PageFragmentView_ViewBinding<T extends PageFragmentView> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This and the next two fields are kept only so unbind can remove the click listeners.
   */
  private View shareView;

  private View calendarView;

  private View readLaterView;

  @UiThread
  public PageFragmentView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, and the message names the field it was meant
    // for.
    view = Utils.findRequiredView(source, R.id.action_share, "field 'uiShareBtn'");
    target.uiShareBtn = Utils.castView(view, R.id.action_share, "field 'uiShareBtn'", LinearLayout.class);
    shareView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so rapid taps do not start two share sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    target.uiProgressbar = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'uiProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.action_calendar, "field 'uiCalendarBtn'");
    target.uiCalendarBtn = Utils.castView(view, R.id.action_calendar, "field 'uiCalendarBtn'", LinearLayout.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCalendar();
      }
    });
    target.uiFirst = Utils.findRequiredViewAsType(source, R.id.first_title, "field 'uiFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_read_later, "field 'uiReadLaterBtn'");
    target.uiReadLaterBtn = Utils.castView(view, R.id.action_read_later, "field 'uiReadLaterBtn'", LinearLayout.class);
    readLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFavorite();
      }
    });
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'uiTitle'", TextView.class);
    target.uiBackShadow = Utils.findRequiredView(source, R.id.back_shadow, "field 'uiBackShadow'");
    target.uiSecond = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'uiSecond'", TextView.class);
    target.uiSplitter = Utils.findRequiredView(source, R.id.splitter, "field 'uiSplitter'");
    target.uiScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'uiScrollView'", NestedScrollView.class);
    target.uiAllContentView = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'uiAllContentView'", TextView.class);
    target.uiMainImage = Utils.findRequiredViewAsType(source, R.id.detail_image, "field 'uiMainImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, which is why PageFragmentView.destroy clears its unbinder after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiShareBtn = null;
    target.uiProgressbar = null;
    target.uiCalendarBtn = null;
    target.uiFirst = null;
    target.uiReadLaterBtn = null;
    target.uiTitle = null;
    target.uiBackShadow = null;
    target.uiSecond = null;
    target.uiSplitter = null;
    target.uiScrollView = null;
    target.uiAllContentView = null;
    target.uiMainImage = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    shareView.setOnClickListener(null);
    shareView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    readLaterView.setOnClickListener(null);
    readLaterView = null;

    this.target = null;
  }
}
