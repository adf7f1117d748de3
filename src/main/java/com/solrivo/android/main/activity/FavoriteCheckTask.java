/*
 * Checks off the UI thread whether the pair's word is already a favorite, then posts
 * FavoriteStateUpdater so the sheet's add and remove buttons show that state.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.solrivo.android.main.utility.Util;
import model.StringPair;

class FavoriteCheckTask implements Runnable {

    final BottomSheetActivity activity;
    final StringPair tag;
    final View view;

    FavoriteCheckTask(final BottomSheetActivity activity, StringPair tag, View view) {
        this.activity = activity;
        this.tag = tag;
        this.view = view;
    }

    public void run() {
        final boolean isFav = Util.isFavorite(tag.getWord(), Util.openDatabaseIfEnabled(activity));
        activity.runOnUiThread(new FavoriteStateUpdater(this, isFav));
    }

}
