/*
 * Lets the user pick one of three display languages in a dialog-styled activity and applies the
 * choice app-wide. The pending choice lives in mLocaleName, seeded from the current culture. Each
 * radio click overwrites it from the clicked button's tag and re-checks the matching button. Save
 * writes it to the culture service and relaunches the app, but only if it differs from the active
 * culture. Dismiss, or a touch outside the window, closes the dialog without changing anything.
 */
package com.galtelor.ui.language.activity;

import android.app.Activity;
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

import com.galtelor.AppStart;
import com.galtelor.R;

public class DialogLanguageActivity extends FragmentActivity {
    @BindView(R.id.radio_greek)
    RadioButton uiRadioGreek;

    @BindView(R.id.radio_russian)
    RadioButton uiRadioRussian;

    @BindView(R.id.radio_english)
    RadioButton uiRadioEnglish;

    /**
     * Pending language code; it starts as the current culture and is only committed by
     * onSaveClick.
     */
    String mLocaleName = AppStart.getApp().getCulture().getCurrentCulture();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that touches outside the window reach onTouchEvent as ACTION_OUTSIDE.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setContentView(R.layout.dialog_language);
        ButterKnife.bind(this);

        // The tag is keyed by a string resource id and holds the code that onRadioClick copies
        // into mLocaleName, so these codes must match the ones changeButtonBg compares.
        uiRadioRussian.setTag(R.string.language_radio, "ru");
        uiRadioGreek.setTag(R.string.language_radio, "el");
        uiRadioEnglish.setTag(R.string.language_radio, "en");
        changeButtonBg();

    }

    /**
     * Checks the button whose code equals mLocaleName; a code other than en, el or ru leaves every
     * button as it was.
     */
    private void changeButtonBg() {
        if (mLocaleName.equals("en")) {
            uiRadioEnglish.setChecked(true);
        } else if (mLocaleName.equals("el")) {
            uiRadioGreek.setChecked(true);
        } else if (mLocaleName.equals("ru")) {
            uiRadioRussian.setChecked(true);
        }
    }

    @OnClick({R.id.radio_english,
            R.id.radio_greek,
            R.id.radio_russian})
    public void onRadioClick(View view) {
        mLocaleName = (String) view.getTag(R.string.language_radio);
        changeButtonBg();
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        // Saving the language that is already active does nothing and leaves the dialog open.
        if (!mLocaleName.equals(AppStart.getApp().getCulture().getCurrentCulture())) {
            // The culture is stored before the relaunch, so it is already current when the launch
            // activity starts again.
            AppStart.getApp().getCulture().updateCurrentCulture(mLocaleName);
            // Restart the app from its launch activity with FLAG_ACTIVITY_CLEAR_TOP to reload everything
            Intent launchIntent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());

            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(launchIntent);
        }
    }

    @OnClick(R.id.btn_dismiss)
    public void onCloseClick() {
        // Gives an explicit cancel result with an empty intent, whereas the outside-touch path in
        // onTouchEvent finishes without setting any result.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE: touch outside the dialog closes it
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
