package com.solrivo.android.main.ads.admob;

import android.content.Context;

import ads.AdCallback;

// Interstitial ad manager (one instance, made by create). No ad network is here: load() reports
// that no ad came, isLoaded() stays false and nothing is ever shown.
public class AdMobManager {
    // AdMob's "no fill" error code
    public static final int NO_FILL = 3;

    private static AdMobManager instance;
    private final AdCallback callback;
    private AdCallback closeCallback;

    private AdMobManager(AdCallback callback) {
        this.callback = callback;
    }

    // The current manager, or null before create / after destroy
    public static AdMobManager getInstance() {
        return instance;
    }

    public static AdMobManager create(Context context, AdCallback callback) {
        instance = new AdMobManager(callback);
        return instance;
    }

    // Requests an interstitial: none can come, so the failure is reported at once
    public void load() {
        if (callback != null)
            callback.onAdFailed(NO_FILL, "no ad network");
    }

    public boolean isLoaded() {
        return false;
    }

    // Remembers what to run once the next interstitial closes
    public void showInterstitialThen(AdCallback then) {
        closeCallback = then;
    }

    // No ad is loaded, so nothing shows; a waiting close callback runs at once
    public void showInterstitial() {
        AdCallback then = closeCallback;
        closeCallback = null;
        if (then != null)
            then.onAdClosed();
    }

    public void resume() {
    }

    public void destroy() {
        if (instance == this)
            instance = null;
    }
}
