package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.prepurdu.R;

// Hides the preview indicator
class HidePreviewTask implements Runnable {

    final ActivityProntest prontest;

    // Binds task to the activity whose preview indicator should be hidden
    HidePreviewTask(ActivityProntest prontest) {
        this.prontest = prontest;
    }

    /**
     * Changes a view, so it must be run on the UI thread. GONE also frees the view's layout space.
     */
    @Override
    public void run() {
        // Hide the preview indicator view
        prontest.findViewById(R.id.preview).setVisibility(View.GONE);
    }
}
