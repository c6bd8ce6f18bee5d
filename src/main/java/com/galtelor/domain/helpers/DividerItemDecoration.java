/*
 * A RecyclerView decoration that paints one horizontal strip in each gap between attached rows,
 * after the rows themselves are drawn, spanning the list's width inside its padding.
 */
package com.galtelor.domain.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider below every row of a vertical list but the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    Drawable mDivider;

    public DividerItemDecoration(Context context) {
        // Reads listDivider from the context's theme; recycle hands the TypedArray back, so it
        // must come after getDrawable.
        TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A theme without listDivider leaves the drawable null, and then nothing is drawn.
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        // For a 1080-pixel-wide list with 16 pixels of padding on each side, the divider spans x =
        // 16 to 1064.
        int right = parent.getWidth() - parent.getPaddingRight();
        // The loop stops one short of getChildCount and counts only attached children, so the last
        // attached child gets no divider.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height: top 300 with a 2-pixel drawable gives bounds 300 to 302.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(canvas);
        }
    }
}
