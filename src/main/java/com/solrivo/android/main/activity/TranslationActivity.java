/*
 * onCreate picks the target language, builds an English-to-target translator and a
 * TranslationService over it, and starts the speech engine. If the screen was opened with
 * non-blank text, translate runs at once: it chains the model download into the translation, then
 * shows and stores the result. The button handlers reuse the same translator through the service.
 * The speak and share buttons depend on `last`, which showResult sets.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bddroid.android.prepurdu.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateLanguage;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslator;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslatorOptions;
import com.solrivo.android.main.utility.Util;

import model.DataExport;
import translation.TranslationRequest;

// Translates a sentence from English into the app's second language with the on-device translator, shows, speaks and saves it
public class TranslationActivity extends AppCompatActivity {

    // The target language: a name or code that Util.resolveLanguageCode turns into a locale code
    String languageKey;
    TextToSpeech speech;

    private FirebaseTranslator translator;
    private TranslationService service;
    private String targetCode;
    private EditText input;
    private TextView output;
    /**
     * This holds the latest shown translation. It stays null until the first result arrives, and
     * speak and share do nothing while it is null.
     */
    private TranslationRequest last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        input = findViewById(R.id.translation_input);
        output = findViewById(R.id.translation_output);
        // The "language" extra wins; without it, the app's current language is used.
        languageKey = getIntent().getStringExtra("language");
        if (languageKey == null) {
            languageKey = Util.getCurrentLanguage(this);
        }
        targetCode = Util.resolveLanguageCode(this, languageKey);
        // If the code has no translator language, the lookup gives null, which becomes -1 as the
        // target id.
        Integer target = FirebaseTranslateLanguage.languageForLanguageCode(targetCode);
        FirebaseTranslatorOptions options = new FirebaseTranslatorOptions.Builder()
                .setSourceLanguage(FirebaseTranslateLanguage.EN)
                .setTargetLanguage(target == null ? -1 : target)
                .build();
        translator = FirebaseNaturalLanguage.getInstance().getTranslator(options);
        // The service gets this same translator instance and "en" as the source code.
        service = new TranslationService(this, translator, "en");
        // The engine gets the target language once it is up
        speech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                // The language is set on a new thread, not inside the init callback, and only when
                // the engine started successfully.
                new Thread(new TranslationLanguageSetter(this)).start();
            }
        });
        String text = getIntent().getStringExtra("text");
        input.setText(text);
        // Blank or missing text still fills the input box but starts no translation. Otherwise the
        // trimmed text is translated.
        if (text != null && !text.trim().isEmpty()) {
            translate(text.trim());
        }
    }

    // Fetches the model if needed, then translates; the result is shown and saved
    private void translate(final String text) {
        findViewById(R.id.translation_progress).setVisibility(View.VISIBLE);
        output.setText("");
        Task<Void> download = translator.downloadModelIfNeeded();
        // TranslationCompleteListener is attached to the download task itself, not to the
        // translation chained after it.
        download.addOnCompleteListener(new TranslationCompleteListener(this));
        download.continueWithTask(new TranslationContinuation(this, translator, text))
                .addOnSuccessListener(this, result -> {
                    // showResult must come first, because it builds the `last` that store then
                    // saves.
                    showResult(text, result);
                    service.store(last);
                })
                .addOnFailureListener(this, e -> output.setText(e.getMessage()));
    }

    private void showResult(String text, String result) {
        // Each result replaces `last` with "en", the input text, the target code and the
        // translated text.
        last = new TranslationRequest("en", text, targetCode, result);
        output.setText(result);
    }

    // The model download has ended, whatever its outcome
    void finishTranslation() {
        findViewById(R.id.translation_progress).setVisibility(View.GONE);
    }

    // Translates the edited sentence through the service (the model is in place by now) and saves it
    public void onTranslateClick(View v) {
        final String text = input.getText().toString().trim();
        // A box that is empty after trimming sends no request.
        if (text.isEmpty()) {
            return;
        }
        service.translate(text)
                .addOnSuccessListener(this, result -> {
                    showResult(text, result);
                    // This path saves with save and the separate fields, while translate stores
                    // the TranslationRequest with store.
                    service.save(targetCode, text, result);
                })
                .addOnFailureListener(this, e -> output.setText(e.getMessage()));
    }

    public void onSpeakClick(View v) {
        if (last != null) {
            // QUEUE_FLUSH drops anything still being spoken, and "translation" is the utterance
            // id.
            speech.speak(last.result, TextToSpeech.QUEUE_FLUSH, null, "translation");
        }
    }

    // Shares the sentence and its translation as text
    public void onShareClick(View v) {
        if (last != null) {
            // The export finishes asynchronously, and its text is shared only on success.
            service.export(last, new DataExport(getString(R.string.app_name)), languageKey)
                    .addOnSuccessListener(this, text -> Util.shareText(this, text));
        }
    }

    public void onHistoryClick(View v) {
        startActivity(new Intent(this, ConversationActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The engine is shut down before super.onDestroy, so it is released with the screen.
        speech.shutdown();
        super.onDestroy();
    }
}
