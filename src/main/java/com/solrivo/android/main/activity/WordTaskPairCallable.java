/*
 * Bundles a TranslationService with two objects and a string key; call runs exportTranslation for
 * kind 0 or saveTranslation for kind 1 on them.
 */
package com.solrivo.android.main.activity;

import model.DataExport;
import translation.TranslationRequest;

import java.util.concurrent.Callable;

public final class WordTaskPairCallable implements Callable {
    /**
     * Set by the constructor and fixed after; it decides how first and second are cast in call.
     */
    public final int kind;
    public final String key;
    public final Object first;
    public final Object second;
    public final TranslationService target;

    public WordTaskPairCallable(final TranslationService translationService, final TranslationRequest translationRequest, final DataExport dataExport, final String key) {
        this.kind = 0;
        this.target = translationService;
        this.first = translationRequest;
        this.second = dataExport;
        this.key = key;
    }

    public WordTaskPairCallable(final TranslationService translationService, final String targetLanguage, final String text, final String translation) {
        this.kind = 1;
        this.target = translationService;
        // The strings are stored in argument order: targetLanguage as key, text as first, translation as second.
        this.key = targetLanguage;
        this.first = text;
        this.second = translation;
    }

    @Override
    public final Object call() {
        // Only kind 0 returns a value, the export result; the default branch saves and returns
        // null.
        switch (this.kind) {
            default: {
                TranslationService.saveTranslation(this.target, this.key, (String) this.first, (String) this.second);
                return null;
            }
            case 0: {
                // Here key is the string passed last to the first constructor, while first and
                // second hold the request and the export.
                return TranslationService.exportTranslation(this.target, (TranslationRequest) this.first, (DataExport) this.second, this.key);
            }
        }
    }
}
