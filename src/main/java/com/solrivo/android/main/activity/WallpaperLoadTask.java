package com.solrivo.android.main.activity;

// On the UI thread: builds the drawer textures, which goes on to set up the drawer
class WallpaperLoadTask implements Runnable {

    final DBhandlerActivityActivity activity;

    WallpaperLoadTask(DBhandlerActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onBeforeSetup();
        activity.onBeforeBackgroundTextures();
        activity.initBackgroundTextures();
        activity.onAfterBackgroundTextures();
        activity.onAfterSetup();
    }
}
