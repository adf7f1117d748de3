/*
 * UI-thread half of FavoriteCheckTask: applies the favorite flag that was looked up to the add and
 * remove buttons in the checked sheet view.
 */
package com.solrivo.android.main.activity;

class FavoriteStateUpdater implements Runnable {

    final FavoriteCheckTask checkTask;
    final boolean isFavorite;

    FavoriteStateUpdater(FavoriteCheckTask checkTask, boolean isFavorite) {
        this.checkTask = checkTask;
        this.isFavorite = isFavorite;
    }

    public void run() {
        checkTask.activity.setFavoriteButtonState(checkTask.view, isFavorite);
    }

}
