package ads;

// Listener of the native ad loader. No ad network is here, so no ad is ever reported.
public interface AdManagerListener {
    void onResult(int type, Object ad);

    void onProgress(int progress, int total);

    void onClosed();
}
