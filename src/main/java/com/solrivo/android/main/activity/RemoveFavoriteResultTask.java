/*
 * Completes a favorite removal on the UI thread in the same way as the add flow. It updates a
 * dictionary host, shows a toast, shows add instead of remove in the clicked button's parent, and
 * broadcasts the word as no longer a favorite.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.Toast;

import com.solrivo.android.main.utility.Util;

class RemoveFavoriteResultTask implements Runnable {

    final RemoveFavoriteTask task;

    RemoveFavoriteResultTask(RemoveFavoriteTask task) {
        this.task = task;
    }

    public void run() {
        if (task.activity instanceof DictionaryActivity) {
            ((DictionaryActivity) task.activity).updateFavorite(false, task.tag);
        }
        Util.showToast(task.activity, "\"" + task.tag.getWord() + "\" removed from favorite", Toast.LENGTH_LONG);
        task.activity.setFavoriteButtonState((View) task.view.getParent(), false);
        BottomSheetActivity.broadcastFavoriteUpdate(task.activity, task.tag.getWord(), false);
    }

}
