package com.solrivo.android.main.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslator;
import com.solrivo.android.main.utility.Util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import database.WordDatabase;
import model.DataExport;
import translation.TranslationRequest;

// Back end of the translation screen: translates, saves the sentence pairs to tbl_translation and exports them, each off the UI thread
@SuppressWarnings({"unchecked", "deprecation"})
public class TranslationService {

    private static final Executor executor = Executors.newSingleThreadExecutor();

    final Context context;
    final FirebaseTranslator translator;
    final String sourceLanguage;

    public TranslationService(Context context, FirebaseTranslator translator, String sourceLanguage) {
        this.context = context.getApplicationContext();
        this.translator = translator;
        this.sourceLanguage = sourceLanguage;
    }

    public Task<String> translate(String text) {
        return Tasks.call(executor, new WordTaskCallable(this, text));
    }

    public Task<?> store(TranslationRequest request) {
        return Tasks.call(executor, new WordTaskCallable(this, request));
    }

    public Task<?> save(String targetLanguage, String text, String translation) {
        return Tasks.call(executor, new WordTaskPairCallable(this, targetLanguage, text, translation));
    }

    public Task<String> export(TranslationRequest request, DataExport export, String key) {
        return Tasks.call(executor, new WordTaskPairCallable(this, request, export, key));
    }

    // The translator's result for the text (its model is in place by then); a failure fails the task
    static String translateText(TranslationService service, String text) {
        try {
            return Tasks.await(service.translator.translate(text));
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    // Keeps a translated request as a row of tbl_translation
    static void storeTranslation(TranslationService service, TranslationRequest request) {
        insertRow(service, request.sourceLanguage, request.text, request.targetLanguage, request.result);
    }

    // Keeps a sentence and its translation into targetLanguage as a row of tbl_translation
    static void saveTranslation(TranslationService service, String targetLanguage, String text, String translation) {
        insertRow(service, service.sourceLanguage, text, targetLanguage, translation);
    }

    // The text that shares one translation: the export's title, the sentence, and the translation under its key
    static Object exportTranslation(TranslationService service, TranslationRequest request, DataExport export, String key) {
        return export.getTitle() + "\n" + request.text + "\n" + key + ": " + request.result;
    }

    private static void insertRow(TranslationService service, String lang1, String sent1, String lang2, String sent2) {
        WordDatabase database = Util.openDatabaseIfEnabled(service.context);
        SQLiteDatabase db = database == null ? null : database.getDatabase();
        if (db != null) {
            db.execSQL("insert into tbl_translation (lang1, sent1, lang2, sent2, ins_time) values (?, ?, ?, ?, ?)",
                    new Object[]{lang1, sent1, lang2, sent2, System.currentTimeMillis()});
        }
    }
}
