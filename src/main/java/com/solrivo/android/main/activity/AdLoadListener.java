package com.solrivo.android.main.activity;

import android.util.Log;

import com.solrivo.android.main.ads.admob.AdMobManager;

import ads.AdCallback;

// Interstitial events of the drawer screens: after an ad closes the next one is requested.
// No ad network is here, so only the no-ad failure ever arrives.
class AdLoadListener implements AdCallback {

    final DBhandlerActivityActivity activity;

    AdLoadListener(DBhandlerActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdMobManager manager = AdMobManager.getInstance();
        if (manager != null)
            manager.load();
    }

    @Override
    public void onAdEvent(int what, int arg1) {
    }

    @Override
    public void onAdFailed(int code, Object value) {
        Log.i("AdLoadListener", "No interstitial: " + code + " " + value);
    }
}
