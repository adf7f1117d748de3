package com.solrivo.android.main.utility;

import android.content.Context;

// Records when the home cards last asked for fresh content (a new MCQ), key "last_refresh" in millis
public final class Scheduler {

    private Scheduler() {
    }

    public static void scheduleRefresh(Context context) {
        Prefs.putString(context, "last_refresh", String.valueOf(System.currentTimeMillis()));
    }
}
