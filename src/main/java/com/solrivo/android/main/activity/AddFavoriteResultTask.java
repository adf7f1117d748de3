/*
 * Finishes adding a favorite on the UI thread. It updates the dictionary screen when that is the
 * host, shows a toast naming the word, swaps the add button for remove, and broadcasts the change.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.Toast;

import com.solrivo.android.main.utility.Util;
import model.SimpleWordItem;

class AddFavoriteResultTask implements Runnable {

    final AddFavoriteTask task;
    final SimpleWordItem item;

    AddFavoriteResultTask(AddFavoriteTask task, SimpleWordItem item) {
        this.task = task;
        this.item = item;
    }

    public void run() {
        if (task.activity instanceof DictionaryActivity) {
            ((DictionaryActivity) task.activity).updateFavorite(true, item);
        }
        Util.showToast(task.activity, "\"" + task.tag.getWord() + "\" added to favorite", Toast.LENGTH_LONG);
        // The clicked add button's parent holds both the add and the remove buttons.
        task.activity.setFavoriteButtonState((View) task.view.getParent(), true);
        BottomSheetActivity.broadcastFavoriteUpdate(task.activity, task.tag.getWord(), true);
    }

}
