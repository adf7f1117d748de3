package com.solrivo.android.main.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.bddroid.android.prepurdu.R;

// Decrements the on-screen timer display and reports an empty result when time runs out
class ProntestCountdownTimer extends CountDownTimer {

    final ActivityProntest prontest;

    // Sets up countdown with millisecond values and binds to the activity
    ProntestCountdownTimer(ActivityProntest prontest, long millisInFuture, long countDownInterval) {
        // millisInFuture and countDownInterval are both in milliseconds.
        super(millisInFuture, countDownInterval);
        this.prontest = prontest;
    }

    // Treats expiry as an empty result
    @Override
    public void onFinish() {
        // Expiry is reported to handleResults in the same way as an empty result.
        ActivityProntest.handleResults(prontest, null);
    }

    // Updates the visible countdown number on each interval
    @Override
    public void onTick(long millisUntilFinished) {
        prontest.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops the displayed value by 50 per tick of 50 ms, so it reaches about 0 when the
                // timer ends.
                prontest.remaining -= 50;
                TextView timer = prontest.findViewById(R.id.tap);
                timer.setText("" + prontest.remaining);
            }
        });
    }
}
