/*
 * Every instance gets one shared typeface, read from the assets on first construction and reused
 * after. If that read throws, the default typeface is used instead.
 */
package com.solrivo.android.main.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

// A TextView in the app's light italic font (assets/fonts/Roboto-LightItalic.ttf), loaded once
public class CustomFontTextView extends TextView {
    /**
     * Null until the first getFont call, then shared by all instances.
     */
    private static Typeface font;

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getFont(context));
    }

    /**
     * Synchronized so simultaneous first constructions cannot both read the asset.
     */
    private static synchronized Typeface getFont(Context context) {
        if (font == null) {
            try {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-LightItalic.ttf");
            } catch (RuntimeException e) {
                // The fallback is cached too, so a failed load is never retried.
                font = Typeface.DEFAULT;
            }
        }
        return font;
    }
}
