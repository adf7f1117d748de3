package com.solrivo.android.main.utility;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;

// The display settings every list reads: text colour, text sizes in pixels and, per meaning row type,
// how many rows show before "Show More...". Sizes and counts come from preferences (keys below), so the
// settings screen changes them with Prefs.putInt and then calls reload(Context).
public class AppTheme {
    // Base text size in sp; the other sizes are derived from it
    public static final String KEY_TEXT_SIZE = "text_size";
    public static final int DEFAULT_TEXT_SIZE = 16;
    public static final int DEFAULT_MAX_VISIBLE = 3;

    private static AppTheme instance;
    private final Context application;

    public int textColor;
    public int maxVisible10, maxVisible11, maxVisible12, maxVisible13, maxVisible14, maxVisible15,
            maxVisible16, maxVisible17, maxVisible18, maxVisible20, maxVisible21;
    public float englishTextSize, banglaTextSize, otherMeaningTextSize, headerTextSize, titleTextSize,
            circleTextSize, detailsTextSize, numberingTextSize, relationTextSize, labelTextSize,
            optionTextSize, questionTextSize, scanTextSize;

    private AppTheme(Context application) {
        this.application = application;
        read(application);
    }

    public static synchronized AppTheme getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One instance per application
        if (instance == null || instance.application != app) {
            instance = new AppTheme(app);
        }
        return instance;
    }

    // Re-reads the preferences into the shared instance
    public static void reload(Context context) {
        getInstance(context).read(context);
    }

    // Preference key of the visible-row count of a meaning row type (10-18, 20, 21), e.g. "max_visible_10"
    public static String maxVisibleKey(int type) {
        return "max_visible_" + type;
    }

    // Called after the settings screen returns: picks up the changed values, and the activity's lists
    // make their rows anew (their holders take the text sizes when they are created)
    public void applyTo(Activity activity) {
        read(activity);
        renewRows(activity.getWindow().getDecorView());
    }

    // Setting a RecyclerView's adapter again drops its rows and its pool of spare rows
    private static void renewRows(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).setAdapter(((RecyclerView) view).getAdapter());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            renewRows(((ViewGroup) view).getChildAt(i));
        }
    }

    private synchronized void read(Context context) {
        textColor = ContextCompat.getColor(context, R.color.home_text);

        maxVisible10 = maxVisible(context, 10);
        maxVisible11 = maxVisible(context, 11);
        maxVisible12 = maxVisible(context, 12);
        maxVisible13 = maxVisible(context, 13);
        maxVisible14 = maxVisible(context, 14);
        maxVisible15 = maxVisible(context, 15);
        maxVisible16 = maxVisible(context, 16);
        maxVisible17 = maxVisible(context, 17);
        maxVisible18 = maxVisible(context, 18);
        maxVisible20 = maxVisible(context, 20);
        maxVisible21 = maxVisible(context, 21);

        // Sizes: base for main lines, 2 sp less for secondary lines, 2 sp more for labels
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int base = Math.max(8, Prefs.getInt(context, KEY_TEXT_SIZE, DEFAULT_TEXT_SIZE));
        float main = px(dm, base), secondary = px(dm, base - 2);
        englishTextSize = banglaTextSize = titleTextSize = optionTextSize = questionTextSize = scanTextSize = main;
        otherMeaningTextSize = headerTextSize = detailsTextSize = numberingTextSize = relationTextSize = secondary;
        circleTextSize = px(dm, base - 4);
        labelTextSize = px(dm, base + 2);
    }

    private static int maxVisible(Context context, int type) {
        return Math.max(1, Prefs.getInt(context, maxVisibleKey(type), DEFAULT_MAX_VISIBLE));
    }

    private static float px(DisplayMetrics dm, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, dm);
    }
}
