package com.solrivo.android.main.activity;

import androidx.annotation.NonNull;

import com.bddroid.android.prepurdu.R;
import com.google.android.gms.tasks.b_2;
import com.google.android.gms.tasks.f_2;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslator;

import e3.i_2;

// Translates the text once the previous task succeeds, otherwise passes its failure on
class TranslationContinuation implements b_2 {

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
     * On true p() the next result is translator.b(text). Otherwise the incoming task's exception
     * is passed to f_2.c.
     */
    @Override
    public Object a(@NonNull i_2 task) throws Exception {
        i_2<String> result;
        if (task.p()) {
            result = translator.b(text);
        } else {
            Exception e = task.l();
            if (e == null) {
                // A null exception is replaced with the errorCaption text, so the failing branch
                // always carries an exception.
                e = new Exception(activity.getApplication().getString(R.string.errorCaption));
            }
            result = f_2.c(e);
        }
        return result;
    }
}
