/*
 * Runs on a worker thread, stores the tag's word and meaning as a favorite through Util, then
 * posts AddFavoriteResultTask to the UI thread with the stored item so that views change only
 * there.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.solrivo.android.main.utility.Util;
import model.SimpleWordItem;
import model.StringPair;

class AddFavoriteTask implements Runnable {

    final BottomSheetActivity activity;
    final StringPair tag;
    final View view;

    AddFavoriteTask(BottomSheetActivity activity, StringPair tag, View view) {
        this.activity = activity;
        this.tag = tag;
        this.view = view;
    }

    public void run() {
        final SimpleWordItem item = Util.addFavorite(tag.getWord(), tag.getMeaning(), Util.openDatabaseIfEnabled(activity));
        activity.runOnUiThread(new AddFavoriteResultTask(this, item));
    }

}
