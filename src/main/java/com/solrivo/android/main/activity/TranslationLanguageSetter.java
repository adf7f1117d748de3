package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.Util;

import java.util.Locale;

// Configures TTS engine locale to match the target language key
class TranslationLanguageSetter implements Runnable {

    final TranslationActivity activity;

    // Binds setter to the activity providing the target language key
    TranslationLanguageSetter(TranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Resolves the stored language key to its locale code and assigns it to the engine
            Locale locale = new Locale(Util.resolveLanguageCode(activity, activity.languageKey));
            activity.speech.setLanguage(locale);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
