/*
 * Stand-in for the BottomBar library (com.roughike:bottom-bar), which no registry here serves:
 * a row of tabs read from a tab XML (<tab id icon title/>), one of them selected.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.annotation.XmlRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galtelor.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    static final String STATE_POSITION = "STATE_CURRENT_SELECTED_TAB";
    static final String STATE_SUPER = "STATE_SUPER";

    final List<BottomBarTab> mTabs = new ArrayList<>();
    int mCurrentPosition;
    OnTabSelectListener mListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only bb_tabXmlResource is read here. The library's BottomBar also reads its other bb_
        // style attributes, such as the active and inactive tab colours, alpha and badge colours,
        // which this stub ignores.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        int tabXml = array.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        array.recycle();
        if (tabXml != 0) {
            setItems(tabXml);
        }
    }

    public void setItems(@XmlRes int xmlRes) {
        removeAllViews();
        mTabs.clear();
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    BottomBarTab tab = new BottomBarTab(getContext(),
                            parser.getAttributeResourceValue(null, "id", 0),
                            ContextCompat.getDrawable(getContext(), parser.getAttributeResourceValue(null, "icon", 0)),
                            titleRes != 0 ? getResources().getText(titleRes) : parser.getAttributeValue(null, "title"));
                    final int position = mTabs.size();
                    tab.setOnClickListener(v -> selectTabAtPosition(position));
                    mTabs.add(tab);
                    addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the tab XML", e);
        }
        mCurrentPosition = Math.min(mCurrentPosition, Math.max(mTabs.size() - 1, 0));
        updateTabs();
    }

    void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setActive(i == mCurrentPosition);
        }
    }

    /**
     * Calls the listener at once for the selected tab, then for every tab selected afterwards.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
        if (listener != null && !mTabs.isEmpty()) {
            listener.onTabSelected(mTabs.get(mCurrentPosition).getId());
        }
    }

    public BottomBarTab getTabWithId(@IdRes int tabId) {
        for (BottomBarTab tab : mTabs) {
            if (tab.getId() == tabId) {
                return tab;
            }
        }
        return null;
    }

    public int getCurrentTabPosition() {
        return mCurrentPosition;
    }

    /**
     * Selects the tab and tells the listener when the selection changes.
     */
    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= mTabs.size() || position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        updateTabs();
        if (mListener != null) {
            mListener.onTabSelected(mTabs.get(position).getId());
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        state.putInt(STATE_POSITION, mCurrentPosition);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            super.onRestoreInstanceState(((Bundle) state).getParcelable(STATE_SUPER));
            mCurrentPosition = ((Bundle) state).getInt(STATE_POSITION);
            updateTabs();
        }
    }
}
