package ads;

import android.content.Context;

// Native ad loader. No ad network is here: it loads nothing, reports no ad to its listener, and
// getAd() stays null, so every caller takes its no-ad path.
public class AdManager {

    public AdManager(Context context, String adUnitId, AdManagerListener listener) {
    }

    // Asks for a new ad: with no ad network there is none to load
    public void reload() {
    }

    // Frees the loader: it holds nothing
    public void release() {
    }

    // The loaded ad: always none here
    public Object getAd() {
        return null;
    }
}
