package com.solrivo.android.main.utility;

import android.content.Context;

// Keeps the time the app was first used (for the "installed for days" ad gate)
public class UsageTracker {
    private static final String FIRST_USE = "first_use_time";

    // Stores the first-use time if it is not stored yet
    public static void start(Context context) {
        if (getFirstUseTime(context) == 0)
            Prefs.putString(context, FIRST_USE, String.valueOf(System.currentTimeMillis()));
    }

    // Milliseconds since the epoch, or 0 when never started
    public static long getFirstUseTime(Context context) {
        String value = Prefs.getString(context, FIRST_USE, null);
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
