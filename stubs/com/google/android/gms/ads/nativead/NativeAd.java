// Stand-in for the Google Mobile Ads SDK's NativeAd (the ad SDK is not served here).
// No ad network is here, so no NativeAd is ever created: only the getters Util.bindNativeAd reads.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    // An image asset of the ad
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract String getAdvertiser();
}
