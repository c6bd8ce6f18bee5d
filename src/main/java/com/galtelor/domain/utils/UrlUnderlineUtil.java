/*
 * A link span drawn without an underline: the underline is cleared after URLSpan's own styling,
 * which turns it on.
 */
package com.galtelor.domain.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class UrlUnderlineUtil extends URLSpan {

    public UrlUnderlineUtil(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
