package com.solrivo.android.main.activity;

// Runs before the full version's store page opens; the app keeps no backup file to delete
class DbInitTask implements Runnable {

    final DBhandlerActivityActivity activity;

    // Binds the task to the activity
    DbInitTask(DBhandlerActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the activity is passed through; no result or failure is reported back.
    }
}
