package com.solrivo.android.main.activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Invokes the activity's completion handler when the task completes
class TranslationCompleteListener implements OnCompleteListener<Void> {

    final TranslationActivity activity;

    // Binds listener to the activity whose completion handler should run
    TranslationCompleteListener(TranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // Runs for every task passed in; the task's outcome is not checked.
        activity.finishTranslation();
    }
}
