/*
 * Shows one radio button per text size and preselects the one matching the size FontSizeUtil
 * currently holds. On save it stores the chosen size and returns the stored result to the caller
 * under KEY_SHARED_DATA with RESULT_OK. Dismiss reports RESULT_CANCELED, while a touch outside the
 * window just finishes.
 */
package com.galtelor.ui.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.utils.FontSizeUtil;

/**
 * Dialog activity that picks one of three text sizes (17, 20 or 23) and stores it through
 * FontSizeUtil.
 */
public class DialogTextSizeActivity extends FragmentActivity {

    @BindView(R.id.small_text)
    RadioButton uiSmallText;

    @BindView(R.id.medium_text)
    RadioButton uiMediumText;

    @BindView(R.id.large_text)
    RadioButton uiLargeText;

    FontSizeUtil mFontSizeUtil;

    /**
     * Updated by onCheckup on each radio click; it stays 17 until a radio button is clicked.
     */
    int selectedSize = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setContentView(R.layout.dialog_text_size);
        ButterKnife.bind(this);
        mFontSizeUtil = new FontSizeUtil(this);
        // The table is created before the current size is read, so on first use the lookup runs
        // against an existing table.
        mFontSizeUtil.createTableIfNotExist();
        // Any stored value other than 23 or 20 selects the small button, so an unexpected size
        // shows as small.
        switch (mFontSizeUtil.getCurrentFontSize()) {
            case 23:
                uiLargeText.setChecked(true);
                break;
            case 20:
                uiMediumText.setChecked(true);
                break;
            default:
                uiSmallText.setChecked(true);
                break;
        }
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        mFontSizeUtil.updateCurrentFontSize(selectedSize);
        Intent intent = new Intent();

        // The size comes from whichever radio button is checked: small gives 17, medium 20, large
        // 23, and none checked falls back to 17. The extra holds what updateCurrentFontSize
        // returns for that size.
        intent.putExtra(ConstKey.KEY_SHARED_DATA, mFontSizeUtil.updateCurrentFontSize(
                uiSmallText.isChecked() ? 17
                        : uiMediumText.isChecked() ? 20
                        : uiLargeText.isChecked() ? 23
                        : 17));
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.btn_dismiss)
    public void onCloseClick() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @OnClick({R.id.small_text, R.id.medium_text, R.id.large_text})
    public void onCheckup(final View view) {
        // Maps the clicked id to a size; the small button falls to the default case, so any other
        // id also gives 17.
        switch (view.getId()) {
            case R.id.large_text:
                this.selectedSize = 23;
                break;
            case R.id.medium_text:
                this.selectedSize = 20;
                break;
            default:
                this.selectedSize = 17;
                break;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (MotionEvent.ACTION_OUTSIDE != event.getAction()) {
            return super.onTouchEvent(event);
        }
        finish();
        return true;
    }
}
