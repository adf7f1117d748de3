package com.solrivo.android.main.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

// A round action button that can be shown and hidden, with a short scale animation if asked
public class FloatingActionButton extends ImageButton {
    private static final long DURATION = 200;
    private boolean visible = true;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(boolean animate) {
        toggle(true, animate);
    }

    public void hide(boolean animate) {
        toggle(false, animate);
    }

    // Scales the button in or out; a hidden button is INVISIBLE so the layout does not move
    private void toggle(final boolean show, boolean animate) {
        if (visible == show) {
            return;
        }
        visible = show;
        float scale = show ? 1f : 0f;
        animate().cancel();
        if (show) {
            setVisibility(VISIBLE);
        }
        if (animate) {
            animate().scaleX(scale).scaleY(scale).setDuration(DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (!visible) {
                        setVisibility(INVISIBLE);
                    }
                }
            });
        } else {
            setScaleX(scale);
            setScaleY(scale);
            if (!show) {
                setVisibility(INVISIBLE);
            }
        }
    }
}
