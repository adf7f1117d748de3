// Stand-in for Firebase ML's on-device FirebaseTranslator (not served; no model here): it hands the text back unchanged.
package com.google.firebase.ml.naturallanguage.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseTranslator {

    private final FirebaseTranslatorOptions options;

    public FirebaseTranslator(FirebaseTranslatorOptions options) {
        this.options = options;
    }

    // Succeeds at once for the languages the stand-in knows; for another language no model comes, so the task is canceled
    public Task<Void> downloadModelIfNeeded() {
        if (options.sourceLanguage < 0 || options.targetLanguage < 0) {
            return Tasks.forCanceled();
        }
        return Tasks.forResult(null);
    }

    public Task<String> translate(String text) {
        return Tasks.forResult(text);
    }
}
