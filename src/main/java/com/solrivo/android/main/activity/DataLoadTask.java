package com.solrivo.android.main.activity;

import android.content.pm.PackageManager;
import android.os.Build;

import com.solrivo.android.main.utility.AppDataPaths;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.Util;

import java.io.File;

// Background start-up: storage permission, the dictionary file in place, the database opened,
// then on to the drawer textures (loadWallpaperIfReady)
class DataLoadTask implements Runnable {

    final DBhandlerActivityActivity activity;

    DataLoadTask(DBhandlerActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without the storage permission the app asks for it (dialog 3); a grant restarts this task
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            activity.runOnUiThread(() -> activity.showAppDialog(3));
            return;
        }
        // The bundled dictionary is extracted on first start (getDataPath has made its directory)
        File data = new File(AppDataPaths.getDataPath(activity));
        if (!data.exists()) {
            if (!activity.unzipAsset("dictionary.zip")) {
                fail();
                return;
            }
            // A fresh install has the current data: no upgrade to run
            Prefs.putInt(activity, "a43", Util.DATA_VERSION);
        }
        try {
            activity.initDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.database == null) {
            fail();
            return;
        }
        activity.runOnUiThread(activity::onInitialized);
        activity.loadWallpaperIfReady();
    }

    // No progress dialog is up, so nothing to dismiss: the data is cleaned up and dialog 4 shown
    private void fail() {
        activity.dismissAndRestart(null);
    }
}
