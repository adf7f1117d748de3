package com.solrivo.android.main.activity;

import android.speech.tts.UtteranceProgressListener;

// Handles per-utterance callbacks for the TTS engine, chaining to the next text when one finishes
class TtsUtteranceListener extends UtteranceProgressListener {

    final BottomSheetActivity activity;

    // Binds listener to the activity that speaks the next text
    TtsUtteranceListener(BottomSheetActivity activity) {
        this.activity = activity;
    }

    // Intentionally empty, required override
    @Override
    @Deprecated
    public void onError(String utteranceId) {
    }

    // Intentionally empty, only onDone is handled
    @Override
    public void onStart(String utteranceId) {
    }

    // Speaks the next text once the current one finishes, ignoring the "stop" ID
    @Override
    public void onDone(String utteranceId) {
        // An utterance ID of "stop" ends the chain; any other ID is handed on as the argument for
        // the next speakCoupleText call.
        if (utteranceId.equals("stop")) {
            return;
        }

        activity.speakCoupleText(utteranceId);
    }
}
