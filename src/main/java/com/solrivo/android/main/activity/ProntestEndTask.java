package com.solrivo.android.main.activity;

import android.widget.Toast;

import com.solrivo.android.main.utility.Util;

// Shows the final score once the quiz session ends
class ProntestEndTask implements Runnable {

    final ActivityProntest prontest;

    // Binds task to the activity whose final score should be shown
    ProntestEndTask(ActivityProntest prontest) {
        this.prontest = prontest;
    }

    @Override
    public void run() {
        // Show the final score to the user and start the finish task
        Util.showToast(prontest, "Ended with score: " + prontest.score, Toast.LENGTH_LONG);
        // The finish task runs on its own new thread, not on the thread that shows the toast.
        new Thread(new ProntestFinishTask(prontest)).start();
    }
}
