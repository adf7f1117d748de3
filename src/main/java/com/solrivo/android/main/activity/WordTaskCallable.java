/*
 * Wraps one of two TranslationService static calls as a Callable; the constructor used sets kind,
 * and call dispatches on it.
 */
package com.solrivo.android.main.activity;

import translation.TranslationRequest;

import java.util.concurrent.Callable;

public final class WordTaskCallable implements Callable {
    /**
     * 0 stores a TranslationRequest and yields null; 1 translates a String and yields the result.
     */
    public final int kind;
    public final Object argument;
    public final TranslationService target;

    public WordTaskCallable(final TranslationService translationService, final TranslationRequest translationRequest) {
        this.kind = 0;
        this.target = translationService;
        this.argument = translationRequest;
    }

    public WordTaskCallable(final TranslationService translationService, final String text) {
        this.kind = 1;
        this.target = translationService;
        this.argument = text;
    }

    @Override
    public final Object call() {
        // Any kind other than 0 takes the default branch and casts argument to String, as the
        // second constructor stores it.
        switch (this.kind) {
            default: {
                return TranslationService.translateText(this.target, (String) this.argument);
            }
            case 0: {
                TranslationService.storeTranslation(this.target, (TranslationRequest) this.argument);
                return null;
            }
        }
    }
}
