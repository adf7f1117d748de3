/*
 * Reserves a gap below each row in getItemOffsets and paints the drawable into that gap in onDraw,
 * so both methods must use the same rule: the drawable's intrinsic height, but at least one pixel.
 * Rows whose adapter position is unknown get neither a gap nor a line.
 */
package com.solrivo.android.main.itemdecorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// Draws the given drawable as a line under every row but the last; a null drawable draws nothing
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null, which turns off both the gap and the drawing.
     */
    private final Drawable divider;

    public DividerItemDecoration(Context context, AttributeSet attrs, Drawable divider) {
        this.divider = divider;
    }

    // Each row but the last keeps room for the line below it
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap and position 4 (count - 1) does not;
        // NO_POSITION covers a row that is leaving the adapter.
        if (divider != null && position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            // The one-pixel floor covers drawables such as ColorDrawable, which report an
            // intrinsic height of -1.
            outRect.set(0, 0, 0, Math.max(divider.getIntrinsicHeight(), 1));
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        // The line spans the list's inner width, inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = Math.max(divider.getIntrinsicHeight(), 1);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the line on a row that is animating; bottom 200, margin
            // 4 and translation 10.4 give top 214.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
