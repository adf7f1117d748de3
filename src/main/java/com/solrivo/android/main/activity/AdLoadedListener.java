package com.solrivo.android.main.activity;

import ads.AdManagerListener;

// Listener of the word sheet's native ad loader. No ad network is here, so no ad arrives and
// nothing is bound into the sheet.
class AdLoadedListener implements AdManagerListener {

    final BottomSheetActivity activity;

    AdLoadedListener(BottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object ad) {
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onClosed() {
    }
}
