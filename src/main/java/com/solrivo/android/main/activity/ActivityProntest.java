/*
 * Runs a pronunciation quiz of up to five words. onCreate loads random words on a worker thread
 * and hands them to the UI thread, each speak press starts the speech recognizer, and answer
 * scores the result and moves on. The word list, current, score and ended are touched only on the
 * UI thread. The ended flag and the current < words.size() checks keep a late or repeated result
 * from scoring twice.
 */
package com.solrivo.android.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.utility.Util;

import java.util.ArrayList;
import java.util.List;

import database.WordDatabase;

// Pronunciation test: shows dictionary words one by one; each one said right within the time limit scores a point
public class ActivityProntest extends AppCompatActivity {

    /**
     * Upper bound of the quiz, used as the query's limit, so a dictionary with fewer matching
     * rows, or none, gives a shorter quiz.
     */
    static final int WORD_COUNT = 5;

    int score;
    // The counter shown in R.id.tap while listening
    int remaining;
    // Seconds per word / 2: the counter starts at timeLimit * 2000
    int timeLimit = 5;
    ProntestCountdownTimer countdownTimer;

    private final List<String> words = new ArrayList<>();
    private int current;
    /**
     * Set once the last word is answered; after that, answer does nothing.
     */
    private boolean ended;
    private SpeechRecognizer speechRecognizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prontest);
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new ProntestRecognitionListener(this));
        // Random words from the dictionary, read off the UI thread
        new Thread(() -> {
            WordDatabase database = Util.openDatabaseIfEnabled(this);
            // group by word folds duplicate spellings into one row, and only words with a meaning
            // qualify. With no database the list stays empty, so showWord shows a blank word, a
            // score of 0 of 0 and a disabled speak button.
            Cursor cursor = database == null ? null
                    : database.query("select word from words where meaning is not null group by word order by random() limit ?", "" + WORD_COUNT);
            final List<String> loaded = new ArrayList<>();
            while (cursor != null && cursor.moveToNext()) {
                loaded.add(cursor.getString(0));
            }
            if (cursor != null) {
                cursor.close();
            }
            // Only the finished list crosses to the UI thread, so showWord never sees a
            // half-filled list.
            runOnUiThread(() -> {
                words.addAll(loaded);
                showWord();
            });
        }).start();
    }

    // Shows the current word and the score, listening views hidden
    private void showWord() {
        ((TextView) findViewById(R.id.prontest_word)).setText(current < words.size() ? words.get(current) : "");
        ((TextView) findViewById(R.id.prontest_score)).setText(getString(R.string.prontest_score, score, words.size()));
        findViewById(R.id.recognition_view).setVisibility(View.GONE);
        findViewById(R.id.tap).setVisibility(View.GONE);
        // Disabled once current passes the last word, which also blocks further listening.
        findViewById(R.id.prontest_speak).setEnabled(current < words.size());
    }

    // The speak button: hides the preview and listens (after asking for the microphone once)
    public void onSpeakClick(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is not checked in the result callback; this press is dropped and
            // replayed after a grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        runOnUiThread(new HidePreviewTask(this));
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        speechRecognizer.startListening(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Replays the press; onSpeakClick never reads its view argument, so null is fine. A
            // denial leaves the screen waiting for another press.
            onSpeakClick(null);
        }
    }

    // One answer: recognized results, or null for no match / time up
    static void handleResults(ActivityProntest prontest, Bundle results) {
        prontest.answer(results);
    }

    private void answer(Bundle results) {
        // Stopped first, even when the quiz has ended, so no countdown outlives an answer.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (ended || current >= words.size()) {
            return;
        }
        // Stops the recognizer so that an answer given on time-up does not leave it listening into
        // the next word.
        speechRecognizer.cancel();
        List<String> heard = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (heard != null) {
            for (String text : heard) {
                // One matching alternative is enough and counts once. For the word "apple",
                // results ["apples", " Apple "] give one point, because the second one trims and
                // matches when case is ignored.
                if (text != null && text.trim().equalsIgnoreCase(words.get(current))) {
                    score++;
                    break;
                }
            }
        }
        current++;
        showWord();
        // After the last word, current equals words.size(), so showWord has already disabled the
        // speak button when the end task runs.
        if (current >= words.size()) {
            ended = true;
            runOnUiThread(new ProntestEndTask(this));
        }
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        speechRecognizer.destroy();
        super.onDestroy();
    }
}
