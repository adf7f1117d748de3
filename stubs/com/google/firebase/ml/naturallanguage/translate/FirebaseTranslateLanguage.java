// Stand-in for Firebase ML's FirebaseTranslateLanguage (not served here): language ids for a few language codes.
package com.google.firebase.ml.naturallanguage.translate;

import java.util.Arrays;
import java.util.List;

public class FirebaseTranslateLanguage {

    private static final List<String> CODES = Arrays.asList("ar", "bn", "de", "en", "es", "fr", "hi", "it", "ja", "ru", "ur", "zh");

    public static final int EN = CODES.indexOf("en");

    // The id of a BCP-47 language code, or null when the translator has no such language
    public static Integer languageForLanguageCode(String code) {
        int index = code == null ? -1 : CODES.indexOf(code.toLowerCase());
        return index < 0 ? null : index;
    }
}
