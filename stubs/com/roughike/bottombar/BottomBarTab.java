/*
 * Stand-in for the BottomBar library (com.roughike:bottom-bar), which no registry here serves:
 * one tab, its icon over its title, with an optional count badge.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {

    final ImageView mIcon;
    final TextView mTitle;
    final TextView mBadge;

    BottomBarTab(Context context, int id, Drawable icon, CharSequence title) {
        super(context);
        setId(id);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mIcon.setImageDrawable(icon);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(12);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle);
        mBadge = new TextView(context);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setBackgroundColor(Color.RED);
        mBadge.setTextSize(10);
        mBadge.setVisibility(View.GONE);
        addView(mBadge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void setActive(boolean active) {
        setSelected(active);
        mTitle.setTextColor(active ? Color.rgb(0x15, 0x65, 0xC0) : Color.DKGRAY);
        mIcon.setAlpha(active ? 1f : 0.5f);
    }

    /**
     * A count of zero or less still shows the badge with that number in this stub, unlike the
     * BottomBar library, whose setBadgeCount removes the badge for such counts.
     */
    public void setBadgeCount(int count) {
        mBadge.setText(String.valueOf(count));
        mBadge.setVisibility(View.VISIBLE);
    }

    public void removeBadge() {
        mBadge.setVisibility(View.GONE);
    }
}
