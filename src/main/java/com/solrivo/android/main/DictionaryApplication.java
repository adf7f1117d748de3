package com.solrivo.android.main;

import android.app.Application;

import com.rey.material.app.ThemeManager;
import com.solrivo.android.main.utility.Util;

// The application: a reachable instance, and rey's theme set-up (two themes) for ThemeDrawable
public class DictionaryApplication extends Application {
    private static DictionaryApplication instance;

    public static DictionaryApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // two themes, theme 0 first (rey keeps the choice); R.array.bg_window and theme_color have an item each
        ThemeManager.init(this, 2, 0, null);
    }

    // Ads may be shown unless the ads-free version is owned
    public boolean isAdsAllowed() {
        return !Util.isAdFree(this);
    }
}
