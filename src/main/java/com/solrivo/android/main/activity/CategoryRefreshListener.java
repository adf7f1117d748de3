package com.solrivo.android.main.activity;

import events.EventCallback;

// Reloads the result list adapter when an event arrives
class CategoryRefreshListener implements EventCallback {

    final CategoryActivity activity;

    // Binds listener to the activity containing the list adapter to refresh
    CategoryRefreshListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object... args) {
        // The null check happens before posting. The adapter field is read again when the posted
        // Runnable runs.
        if (activity.resultAdapter != null) {
            // Instructs adapter to reload its data source, on the UI thread
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.resultAdapter.reload();
                }
            });
        }
    }
}
