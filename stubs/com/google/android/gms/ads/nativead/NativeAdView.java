// Stand-in for the Google Mobile Ads SDK's NativeAdView (the ad SDK is not served here): it keeps
// the asset views registered with the real setter names and the ad given to it. No ad ever loads.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, priceView;
    private View starRatingView, storeView, advertiserView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) { headlineView = v; }
    public void setBodyView(View v) { bodyView = v; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public void setIconView(View v) { iconView = v; }
    public void setPriceView(View v) { priceView = v; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public void setStoreView(View v) { storeView = v; }
    public void setAdvertiserView(View v) { advertiserView = v; }
    public void setMediaView(MediaView v) { mediaView = v; }
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }

    public View getHeadlineView() { return headlineView; }
    public View getBodyView() { return bodyView; }
    public View getCallToActionView() { return callToActionView; }
    public View getIconView() { return iconView; }
    public View getPriceView() { return priceView; }
    public View getStarRatingView() { return starRatingView; }
    public View getStoreView() { return storeView; }
    public View getAdvertiserView() { return advertiserView; }
}
