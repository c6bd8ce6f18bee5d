/*
 * Binds DetailFragment's pager. The constructor finds page_pager in the inflated view, assigns it
 * to uiViewPager and adds a listener that forwards scroll and selection events to the fragment's
 * @OnPageChange methods; unbind reverses each of these steps.
 */
package com.galtelor.ui.main.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtelor.R;

public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  protected T target;

  private View pagerView;

  private ViewPager.OnPageChangeListener pagerPageChangeListener;

  @UiThread
  public DetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks page_pager; the string names the field and methods for that
    // message.
    view = Utils.findRequiredView(source, R.id.page_pager, "field 'uiViewPager', method 'onPageStateSelected', and method 'onPageStateScrolled'");
    target.uiViewPager = Utils.castView(view, R.id.page_pager, "field 'uiViewPager'", ViewPager.class);
    pagerView = view;
    // Only scroll and selection are bound, so the state callback stays empty.
    pagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        target.onPageStateScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageStateSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pagerPageChangeListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, which is why destroy nulls mUnbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field makes the fragment's destroy skip its own pager cleanup.
    target.uiViewPager = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pagerPageChangeListener);
    pagerPageChangeListener = null;
    pagerView = null;

    this.target = null;
  }
}
