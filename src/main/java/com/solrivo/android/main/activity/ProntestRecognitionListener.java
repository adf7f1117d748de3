package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.bddroid.android.prepurdu.R;

import speech.RecognitionListenerAdapter;

// Listens for speech recognition events to handle timing, results and errors
class ProntestRecognitionListener extends RecognitionListenerAdapter {

    final ActivityProntest prontest;

    // Binds listener to the activity providing UI state and recognition handling
    ProntestRecognitionListener(ActivityProntest prontest) {
        this.prontest = prontest;
    }

    // Shows the listening views and restarts the countdown when recognition is ready
    @Override
    public void onReadyForSpeech(Bundle bundle) {
        prontest.findViewById(R.id.recognition_view).setVisibility(View.VISIBLE);
        prontest.findViewById(R.id.tap).setVisibility(View.VISIBLE);
        // Cancels the old timer before replacing it, so two timers cannot both call handleResults
        // on expiry.
        if (prontest.countdownTimer != null) {
            prontest.countdownTimer.cancel();
        }
        // Starts countdown driving the on-screen counter
        prontest.countdownTimer = new ProntestCountdownTimer(prontest, prontest.timeLimit * 2000L, 50L);
        // The displayed counter starts at timeLimit * 2000, the timer's length in milliseconds. For
        // example, timeLimit 3 gives 6000.
        prontest.remaining = prontest.timeLimit * 2000;
        prontest.countdownTimer.start();
    }

    // Forwards recognized speech results to the activity's handler
    @Override
    public void onResults(Bundle results) {
        ActivityProntest.handleResults(prontest, results);
    }

    // Treats a no-match error as an empty result
    @Override
    public void onError(int errorCode) {
        // Only ERROR_NO_MATCH is reported. After any other error, the running countdown ends the
        // attempt through onFinish.
        if (errorCode == SpeechRecognizer.ERROR_NO_MATCH) {
            ActivityProntest.handleResults(prontest, null);
        }
    }
}
