package com.solrivo.android.main.activity;

import androidx.annotation.NonNull;

import e3.d_2;
import e3.i_2;

// Invokes the activity's completion handler when the task completes
class TranslationCompleteListener implements d_2<Void> {

    final TranslationActivity activity;

    // Binds listener to the activity whose completion handler should run
    TranslationCompleteListener(TranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull i_2<Void> task) {
        // Runs for every task passed in; the task's outcome is not checked.
        activity.finishTranslation();
    }
}
