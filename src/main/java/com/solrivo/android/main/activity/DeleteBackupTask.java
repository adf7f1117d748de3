package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.Util;

// Deletes the backup file for the activity
class DeleteBackupTask implements Runnable {

    final DBhandlerActivityActivity activity;

    // Binds the task to the activity whose backup file should be deleted
    DeleteBackupTask(DBhandlerActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the activity is passed through; no result or failure is reported back.
        Util.deleteBackupFile(activity);
    }
}
