/*
 * Shows a search box in a top-aligned window that opens with a circular reveal and closes with a
 * circular shrink on Lollipop and later, or appears and closes without animation on older
 * releases. onCreate sizes the box and its wrapper, then waits for the first layout to reveal the
 * box and raise the keyboard. The back key, the back arrow, a touch outside the window and a
 * successful search all go through onBackPressed, so the hide animation runs before the activity
 * finishes. A search of three or more characters opens SearchActivity with the term as an extra.
 */
package com.galtelor.ui.search.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.galtelor.AppStart;
import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.utils.ConvertUtil;

public class DialogSearchActivity extends FragmentActivity {
  @BindView(R.id.search_root) RelativeLayout uiSearchBox;
  @BindView(R.id.dialog_wrapper) LinearLayout uiDialogWrapper;
  @BindView(R.id.clear_btn) AppCompatImageView uiClearBtn;
  @BindView(R.id.search_box) EditText uiInputView;

  /**
   * Shrinks the box from a circle as wide as the box down to nothing, then hides it so it does not
   * show again once the clip ends, then runs the callback. Below Lollipop nothing runs, including
   * the callback; onBackPressed calls it only on Lollipop and later.
   */
  private void hideEffect(final Runnable runnable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The centre is the box's own midpoint; for example, a width of 400 gives x = 200.
      int x = uiSearchBox.getWidth() / 2;
      int y = uiSearchBox.getHeight() / 2;
      int initialRadius = uiSearchBox.getWidth();
      Animator anim = ViewAnimationUtils.createCircularReveal(uiSearchBox, x, y, initialRadius, 0);
      anim.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          uiSearchBox.setVisibility(View.INVISIBLE);
          runnable.run();
        }
      });
      anim.start();
    }
  }

  private void revealEffect() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      int x = uiSearchBox.getWidth() / 2;
      int y = uiSearchBox.getHeight() / 2;
      // The largest side is the end radius: a 400 by 100 box grows from (200, 50) to radius 400,
      // which reaches past every corner.
      int finalRadius = Math.max(uiSearchBox.getWidth(), uiSearchBox.getHeight());
      Animator anim = ViewAnimationUtils.createCircularReveal(uiSearchBox, x, y, 0, finalRadius);
      // The box is made visible before the animation starts so the growing clip is drawn on a
      // shown view; the keyboard is raised only once the reveal ends.
      uiSearchBox.setVisibility(View.VISIBLE);
      anim.setInterpolator(new DecelerateInterpolator());
      anim.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          showInputType();
        }
      });
      anim.start();
    }
  }

  private void showInputType() {
    if (uiInputView != null) {
      uiInputView.requestFocus();
      // Posting defers the keyboard request to a later pass of the UI thread, after the focus
      // request above has been handled.
      uiInputView.post(() -> {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(
            Activity.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(uiInputView, InputMethodManager.SHOW_IMPLICIT);
      });
    }
  }

  @OnClick(R.id.back_arrow) public void onBackClick() {
    onBackPressed();
  }

  /**
   * The super call is wrapped in the callback so the activity finishes only after the hide
   * animation ends.
   */
  @Override public void onBackPressed() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      hideEffect(() -> DialogSearchActivity.super.onBackPressed());
    } else {
      super.onBackPressed();
    }
  }

  @OnClick(R.id.clear_btn) public void onClearPress(View view) {
    if (uiInputView != null) {
      uiInputView.setText("");
      view.setVisibility(View.INVISIBLE);
    }
  }

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    Window window = getWindow();
    // Pins the window to the top of the screen and asks for ACTION_OUTSIDE events on touches
    // outside it, which onTouchEvent turns into a close.
    window.setGravity(Gravity.TOP);
    window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

    setContentView(R.layout.dialog_search);
    ButterKnife.bind(this);

    // On ten-inch devices a deviceWidth of 1200 gives a box 600 wide in landscape and 1000 in
    // portrait (1200 / 1.2); other devices keep the layout's width.
    int deviceWidth = AppStart.getApp().getConfig().getDeviceWidth();

    if (AppStart.getApp().getConfig().isTenInch()) {
      LinearLayout.LayoutParams pars =
          (LinearLayout.LayoutParams) uiSearchBox.getLayoutParams();
      if (AppStart.getApp().getConfig().getDeviceOrientation()
          == Configuration.ORIENTATION_LANDSCAPE) {
        pars.width = deviceWidth / 2;
      } else {
        pars.width = (int) (deviceWidth / 1.2);
      }
      uiSearchBox.setLayoutParams(pars);
    }

    ViewGroup.LayoutParams dialogWrapperPars = uiDialogWrapper.getLayoutParams();
    // The wrapper spans the device width less the pixel value ConvertUtil.dpToPx returns for 20.
    dialogWrapperPars.width = (int) (deviceWidth - ConvertUtil.dpToPx(this, 20));
    uiDialogWrapper.setLayoutParams(dialogWrapperPars);

    // Views have no size until laid out, and the reveal takes its centre and radius from the box's
    // width and height, so it waits for the wrapper's first layout; the listener removes itself so
    // later layouts do not replay it.
    uiDialogWrapper.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          revealEffect();
        } else {
          uiSearchBox.setVisibility(View.VISIBLE);
          showInputType();
        }
      }
    });
  }

  /**
   * Only the keyboard's search action is handled, and it returns true to mark the action consumed.
   * "abc" closes this dialog through the animated back path and opens SearchActivity; "ab" only
   * shows the minimum-length toast.
   */
  @OnEditorAction(R.id.search_box) public boolean onEditorChange(TextView view, int actionId,
                                                                 KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String criteria = String.valueOf(view.getText());
      if (criteria != null && criteria.length() > 2) {
        onBackPressed();
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(ConstKey.KEY_SEARCH_TERM, criteria);
        startActivity(intent);
      } else {
        Toast.makeText(this, getString(R.string.search_text_minimum_message), Toast.LENGTH_SHORT)
            .show();
      }
      return true;
    }
    return false;
  }

  /**
   * The clear button is shown only while the box holds text.
   */
  @OnTextChanged(R.id.search_box) public void onTextChange(String term) {
    if (term.length() > 0) {
      uiClearBtn.setVisibility(View.VISIBLE);
    } else {
      uiClearBtn.setVisibility(View.INVISIBLE);
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // ACTION_OUTSIDE arrives because of the flag set in onCreate; the touch is consumed and the
    // dialog closes.
    if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
      onBackPressed();
      return true;
    }
    return super.onTouchEvent(event);
  }
}
