package ads;

// Callback of the interstitial ad manager. No ad network is here, so only onAdFailed is ever reported.
public interface AdCallback {
    void onAdClosed();

    void onAdEvent(int what, int arg1);

    void onAdFailed(int code, Object value);
}
