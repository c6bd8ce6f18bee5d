/*
 * Dialog-styled activity that edits a read-later filter with two switches, one for news and one
 * for events. It reads the filter from the launching intent's extras and shows its flags on the
 * switches. On save it writes the switch states back into the filter and returns it in that same
 * intent with RESULT_OK. A touch outside the window closes it through onBackPressed, which sets no
 * result here.
 */
package com.galtelor.ui.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.models.ReadLaterFilter;

public class DialogReadLaterFilter extends FragmentActivity {

    @BindView(R.id.checkbox_news)
    SwitchCompat uiNews;

    @BindView(R.id.checkbox_events)
    SwitchCompat uiEvents;

    @BindView(R.id.btn_save)
    AppCompatButton uiSave;

    ReadLaterFilter readLaterFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        // Lets the window receive ACTION_OUTSIDE for touches beyond its bounds, which onTouchEvent
        // turns into a close.
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_readlater_filter);
        // Binding comes before the setChecked calls below, so those calls already pass through the
        // checked-change listeners.
        ButterKnife.bind(this);
        // The filter is read only on first creation. On re-creation the field stays null and the
        // switches keep their restored state; save then builds a new filter from them.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    readLaterFilter = bundle.getParcelable(ConstKey.KEY_READ_LATER_FILTER);
                }
            }
        }
        // Null when the intent carried no filter or the activity was re-created; the switches then
        // keep their layout or restored state.
        if (readLaterFilter != null) {
            uiEvents.setChecked(readLaterFilter.isCheckedEvents());
            uiNews.setChecked(readLaterFilter.isCheckedNews());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiSave = null;
        uiNews = null;
        uiEvents = null;
        readLaterFilter = null;
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        // The launching intent is reused as the result, so any other extras it carries go back to
        // the caller as well.
        Intent i = getIntent();
        if (readLaterFilter == null) {
            readLaterFilter = new ReadLaterFilter();
        }
        readLaterFilter.setCheckedEvents(uiEvents.isChecked());
        readLaterFilter.setCheckedNews(uiNews.isChecked());
        // The cast selects the Parcelable overload of putExtra, which matches the getParcelable
        // read in onCreate.
        i.putExtra(ConstKey.KEY_READ_LATER_FILTER, (Parcelable) readLaterFilter);
        setResult(RESULT_OK, i);
        finish();
    }

    @OnCheckedChanged({R.id.checkbox_news, R.id.checkbox_events})
    public void onCheckCheckbox(final SwitchCompat view) {
        boolean b = view.isChecked();
        switch (view.getId()) {
            case R.id.checkbox_events:
                uiEvents.setChecked(b);
                break;
            case R.id.checkbox_news:
                uiNews.setChecked(b);
                break;
        }
    }

    public void onLayoutCheckboxClicked(View v) {

        RelativeLayout relativeLayout = (RelativeLayout) v;
        // Finds the switch among the first two children: index 0 if child 0 is a SwitchCompat,
        // else 1 if child 1 is, else -1. A row holding its switch second flips child 1; a row with
        // neither does nothing.
        int i = (!(relativeLayout.getChildAt(0) instanceof SwitchCompat)) ?
                (relativeLayout.getChildAt(1) instanceof SwitchCompat) ? 1 : -1 : 0;
        if (i != -1) {
            SwitchCompat switchCompat = (SwitchCompat) relativeLayout.getChildAt(i);
            switchCompat.setChecked(!switchCompat.isChecked());
            onCheckCheckbox(switchCompat);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch other than ACTION_OUTSIDE gets the default handling; only an outside touch
        // closes the dialog and is reported as consumed.
        if (MotionEvent.ACTION_OUTSIDE != event.getAction()) {
            return super.onTouchEvent(event);
        }
        onBackPressed();
        return true;
    }
}
