// Stand-in for Firebase ML's FirebaseNaturalLanguage (not served here): it only hands out the stand-in translator.
package com.google.firebase.ml.naturallanguage;

import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslator;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslatorOptions;

public class FirebaseNaturalLanguage {

    private static final FirebaseNaturalLanguage instance = new FirebaseNaturalLanguage();

    public static FirebaseNaturalLanguage getInstance() {
        return instance;
    }

    public FirebaseTranslator getTranslator(FirebaseTranslatorOptions options) {
        return new FirebaseTranslator(options);
    }
}
