package com.solrivo.android.main.activity;

// Ends the pronunciation test: closes its screen on the UI thread
class ProntestFinishTask implements Runnable {

    final ActivityProntest prontest;

    ProntestFinishTask(ActivityProntest prontest) {
        this.prontest = prontest;
    }

    @Override
    public void run() {
        prontest.runOnUiThread(prontest::finish);
    }
}
