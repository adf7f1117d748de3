package com.solrivo.android.main.activity;

import androidx.annotation.NonNull;

import com.bddroid.android.prepurdu.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslator;

import com.google.android.gms.tasks.Task;

// Translates the text once the previous task succeeds, otherwise passes its failure on
class TranslationContinuation implements Continuation<Void, Task<String>> {

    final TranslationActivity activity;
    final FirebaseTranslator translator;
    final String text;

    // Binds continuation to the current translator and text for the next stage
    TranslationContinuation(TranslationActivity activity, FirebaseTranslator translator, String text) {
        this.activity = activity;
        this.translator = translator;
        this.text = text;
    }

    /**
     * On success the next result is translator.translate(text). Otherwise the incoming task's exception
     * is passed to Tasks.forException.
     */
    @Override
    public Task<String> then(@NonNull Task<Void> task) throws Exception {
        Task<String> result;
        if (task.isSuccessful()) {
            result = translator.translate(text);
        } else {
            Exception e = task.getException();
            if (e == null) {
                // A null exception is replaced with the errorCaption text, so the failing branch
                // always carries an exception.
                e = new Exception(activity.getApplication().getString(R.string.errorCaption));
            }
            result = Tasks.forException(e);
        }
        return result;
    }
}
