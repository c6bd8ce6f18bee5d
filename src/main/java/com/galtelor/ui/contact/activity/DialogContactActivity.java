/*
 * Contact dialog activity. It binds the phone, email and website text views with Butter Knife and
 * restyles the email and website links. Tapping the phone view opens the dialer, and a touch
 * outside the window closes the dialog.
 */
package com.galtelor.ui.contact.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtelor.R;
import com.galtelor.domain.utils.UrlUnderlineUtil;

public class DialogContactActivity extends FragmentActivity {

	@BindView(R.id.mobile) TextView uiPhone;
	@BindView(R.id.email) TextView uiEmail;
	@BindView(R.id.website) TextView uiWebsite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// receive touches outside the dialog so it can be dismissed
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		this.setContentView(R.layout.dialog_contact);

		// Must run after setContentView so the bound views exist, and before removeUnderlines
		// reads them.
		ButterKnife.bind(this);

		this.removeUnderlines(uiWebsite);
		this.removeUnderlines(uiEmail);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		uiEmail = null;
		uiWebsite = null;
		uiPhone = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Works only because the outside-touch flag is set in onCreate; such a touch is handled
		// like Back.
		if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
			onBackPressed();
			return true;
		}
		return super.onTouchEvent(event);
	}

	@OnClick(R.id.mobile)
	public void onClick() {

		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent callIntent = new Intent(Intent.ACTION_DIAL);
		callIntent.setData(Uri.parse("tel:+30 2100 000-000"));
		startActivity(callIntent);
	}


	/**
	 * Replaces each URLSpan with a UrlUnderlineUtil that has the same URL and range. The text must
	 * be Spannable, or the cast throws.
	 */
	public void removeUnderlines(TextView textView)
	{
		if (!textView.getText().equals("")) {
			Spannable spanString = (Spannable) textView.getText();
			URLSpan[] spans = spanString.getSpans(0, spanString.length(), URLSpan.class);

			for (URLSpan span:spans) {
				int start = spanString.getSpanStart(span);
				int end = spanString.getSpanEnd(span);
				spanString.removeSpan(span);
				span = new UrlUnderlineUtil(span.getURL());
				spanString.setSpan(span,start,end,0);
			}
		}
	}
}
