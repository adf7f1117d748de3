/*
 * Maps the current app language name to a locale code and applies it to the activity's secondary
 * speech engine; any exception is printed and swallowed.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.AppDataPaths;
import com.solrivo.android.main.utility.Util;

import java.util.Locale;

// Sets the speech engine's locale from the current app language
class LanguageSetupTask implements Runnable {

    final BottomSheetActivity activity;

    LanguageSetupTask(BottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String[] languageCodes = AppDataPaths.LANGUAGE_CODES;
            // Current app language
            String currentLanguage = Util.getCurrentLanguage(activity);

            // Defaults to index 0, so a language with no matching name gets the first code; names
            // are lowercased but currentLanguage is not, so it must already be lowercase to match.
            int languageIndex = 0;
            for (int i = 0; i < AppDataPaths.LANGUAGE_NAMES.length; ++i) {
                if (AppDataPaths.LANGUAGE_NAMES[i].toLowerCase().equals(currentLanguage)) {
                    languageIndex = i;
                    break;
                }
            }

            // Relies on LANGUAGE_CODES being index-aligned with LANGUAGE_NAMES.
            String code = languageCodes[languageIndex];

            Locale locale = new Locale(code);
            activity.secondarySpeech.setLanguage(locale);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
