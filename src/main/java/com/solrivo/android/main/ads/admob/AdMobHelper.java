package com.solrivo.android.main.ads.admob;

// Read-only view of the interstitial manager for list rows. No ad network is here, so no ad is ever ready.
public class AdMobHelper {
    private static final AdMobHelper instance = new AdMobHelper();

    public static AdMobHelper getInstance() {
        return instance;
    }

    public boolean isAdReady() {
        AdMobManager manager = AdMobManager.getInstance();
        return manager != null && manager.isLoaded();
    }
}
