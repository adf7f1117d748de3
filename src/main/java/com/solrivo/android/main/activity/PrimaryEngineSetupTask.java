package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.SpeechController;

import java.util.Locale;

// Sets the primary speech engine to English (the words' language) once it has started, and
// hands the activity to SpeechController, which speaks searched words through this engine
class PrimaryEngineSetupTask implements Runnable {

    final BottomSheetActivity activity;

    PrimaryEngineSetupTask(BottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.primarySpeech.setLanguage(Locale.US);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpeechController.getInstance().register(activity);
    }
}
