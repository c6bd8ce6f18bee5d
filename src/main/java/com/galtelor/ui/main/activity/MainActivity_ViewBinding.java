/*
 * Binds MainActivity's views, click and selection callbacks, and two string arrays from the
 * inflated layout in source, and clears them again in unbind. The constructor looks up each view
 * by id and assigns it to a target field. It wires the floating action button to onFabClick and
 * the category spinner to onItemSelect, keeping both views in fields so unbind can detach their
 * listeners. unbind must run at most once, since it leaves target null.
 */
package com.galtelor.ui.main.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtelor.R;
import com.roughike.bottombar.BottomBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the fab view so unbind can remove its click listener; stays null when the layout has no
   * fab.
   */
  private View view2131689609;

  /**
   * Holds the category spinner so unbind can clear its item-selected listener.
   */
  private View view2131689608;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // page_counter is optional, so a layout without it leaves uiCounter null instead of failing
    // the bind.
    target.uiCounter = Utils.findOptionalViewAsType(source, R.id.page_counter, "field 'uiCounter'", TextView.class);
    target.uiAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'uiAppBarLayout'", AppBarLayout.class);
    target.uiProgressbar = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'uiProgressbar'", ProgressBar.class);
    // A plain findViewById is used because the fab is optional, and the listener below is attached
    // only when the view exists.
    view = source.findViewById(R.id.fab);
    target.uiFab = Utils.castView(view, R.id.fab, "field 'uiFab'", FloatingActionButton.class);
    if (view != null) {
      view2131689609 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // Each click on the fab is routed through doClick to the activity's onFabClick.
          target.onFabClick();
        }
      });
    }
    target.uiFragmentContent = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'uiFragmentContent'", FrameLayout.class);
    target.uiToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'uiToolBar'", Toolbar.class);
    target.uiToolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'uiToolbarContainer'", RelativeLayout.class);
    // The spinner is required, so a missing view fails here, and the description names both the
    // field and the listener method.
    view = Utils.findRequiredView(source, R.id.category_spinner, "field 'uiCategorySpinner' and method 'onItemSelect'");
    target.uiCategorySpinner = Utils.castView(view, R.id.category_spinner, "field 'uiCategorySpinner'", AppCompatSpinner.class);
    view2131689608 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the selected position is forwarded; the item view and row id are dropped.
        target.onItemSelect(position);
      }

      // Losing the selection is ignored, so the activity keeps its last filter.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.uiCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'uiCoordinatorLayout'", CoordinatorLayout.class);

    // The filter labels come from the source view's resources, not from any view.
    Resources res = source.getResources();
    target.filterNews = res.getStringArray(R.array.filter_news);
    target.filterEvents = res.getStringArray(R.array.filter_events);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiCounter = null;
    target.uiAppBarLayout = null;
    target.uiProgressbar = null;
    target.uiFab = null;
    target.uiFragmentContent = null;
    target.uiToolBar = null;
    target.uiToolbarContainer = null;
    target.uiCategorySpinner = null;
    target.mBottomBar = null;
    target.uiCoordinatorLayout = null;

    // The fab is optional and needs a null check; the spinner is required and always set.
    if (view2131689609 != null) {
      view2131689609.setOnClickListener(null);
      view2131689609 = null;
    }
    ((AdapterView<?>) view2131689608).setOnItemSelectedListener(null);
    view2131689608 = null;

    this.target = null;
  }
}
