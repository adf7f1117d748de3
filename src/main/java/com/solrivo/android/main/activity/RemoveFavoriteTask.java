/*
 * Deletes the tag's word from favorites on a worker thread through Util, then posts
 * RemoveFavoriteResultTask to the UI thread; the result task reads this task's activity, tag and
 * view.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.solrivo.android.main.utility.Util;
import model.StringPair;

class RemoveFavoriteTask implements Runnable {

    final BottomSheetActivity activity;
    final StringPair tag;
    final View view;

    RemoveFavoriteTask(BottomSheetActivity activity, StringPair tag, View view) {
        this.activity = activity;
        this.tag = tag;
        this.view = view;
    }

    public void run() {
        Util.removeFavorite(tag.getWord(), Util.openDatabaseIfEnabled(activity));
        activity.runOnUiThread(new RemoveFavoriteResultTask(this));
    }

}
