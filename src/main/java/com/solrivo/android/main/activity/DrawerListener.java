/*
 * Each time the drawer opens, this listener fetches the wallpaper entry from the activity's list
 * adapter, has the activity update it, and then redraws the list.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import model.ExtraInfo;

// On opening the drawer, the wallpaper entry is relabelled to the current wallpaper state
class DrawerListener extends DrawerLayout.SimpleDrawerListener {

    final DBhandlerActivityActivity activity;

    DrawerListener(DBhandlerActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // It returns early when there is no adapter or no wallpaper entry, so nothing is updated
        // or redrawn.
        if (activity.listAdapter == null)
            return;
        ExtraInfo item = activity.listAdapter.getWallpaperItem();
        if (item == null)
            return;
        activity.updateWallpaperItem(item);
        // The refresh runs after the update so that the list draws the changed entry.
        activity.listAdapter.refresh();
    }
}
