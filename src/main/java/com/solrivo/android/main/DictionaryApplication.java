package com.solrivo.android.main;

import android.app.Application;

import com.rey.material.app.ThemeManager;
import com.solrivo.android.main.utility.Util;

// The application: a reachable instance, and rey's theme set-up (one theme) for ThemeDrawable
public class DictionaryApplication extends Application {
    private static DictionaryApplication instance;

    public static DictionaryApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // one theme, theme 0 current: R.array.bg_window holds one item
        ThemeManager.init(this, 1, 0, null);
    }

    // Ads may be shown unless the ads-free version is owned
    public boolean isAdsAllowed() {
        return !Util.isAdFree(this);
    }
}
