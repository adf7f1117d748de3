/*
 * Lays out its visible children in rows, left to right, wrapping to a new row when the next child
 * would pass the right padding edge. onMeasure measures each child, totals the row heights and
 * takes the widest row as its width. onLayout then walks the children in the same order with the
 * same wrap test and places each one at the running x and y. Children marked GONE are skipped in
 * both passes, so they take no space.
 */
package com.solrivo.android.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

// Lays its children out left to right and starts a new line when the next child does not fit
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Measures the children and sums the heights of the wrapped lines
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width every child fits on one row; otherwise the limit is the spec
        // width minus horizontal padding, e.g. 300 minus 10 and 10 gives 280.
        int limit = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, maxWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The lineWidth > 0 test keeps a child wider than the limit from leaving an empty row;
            // it gets a row of its own. With limit 280, a row at 200 and a 100-wide child, 300 >
            // 280 starts a new row.
            if (lineWidth > 0 && lineWidth + w > limit) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        // The last row is never closed inside the loop, so its height is added here; with no
        // visible children it stays 0.
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    // Places the children on the same lines that onMeasure counted
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap edge comes from the laid-out width rather than the measure spec.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x above the left padding matches lineWidth > 0 in onMeasure, so the first child of a
            // row never wraps.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
