/*
 * Checks the pronunciation screen reached from the drawer, feeding it recognizer callbacks by hand
 * through Robolectric's ShadowSpeechRecognizer. open grants RECORD_AUDIO, opens the screen and
 * waits until a word is shown. listen then taps Speak and reports readiness, and each test answers
 * with results, an error or the passage of time. Score and word are read back from the screen's
 * text views.
 */
package com.solrivo.android.main;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import com.bddroid.android.prepurdu.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

import static android.speech.SpeechRecognizer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Pronunciation test under Robolectric's SpeechRecognizer: five words, a point for each said right
@RunWith(RobolectricTestRunner.class)
public class ProntestTest {

    private Activity screen;

    @Before
    public void open() throws Exception {
        // Granted on the application before launch, so the permission is already held when the
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen = Screens.fromDrawer(StartAppTest.launch(), "Pronunciation Test");
        // Up to 100 rounds of a 50 ms sleep plus 100 ms of looper time for the first word to
        // appear.
        Screens.idle(() -> !Screens.text(screen, R.id.prontest_word).isEmpty(), 100);
    }

    // Taps Speak; the recognizer gets ready, which starts the countdown
    private ShadowSpeechRecognizer listen() {
        screen.findViewById(R.id.prontest_speak).performClick();
        // Addresses the most recently created recognizer.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        return recognizer;
    }

    private static Bundle heard(String text) {
        Bundle results = new Bundle();
        // Results travel under RESULTS_RECOGNITION as a list of candidates; this gives a single
        // one.
        results.putStringArrayList(RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        return results;
    }

    @Test
    public void theRightWordScoresAndAWrongOneOrNoMatchDoesNot() {
        String word = Screens.text(screen, R.id.prontest_word);
        listen().triggerOnResults(heard(word));
        assertEquals("Score: 1 of 5", Screens.text(screen, R.id.prontest_score));
        // A wrong answer (the word plus an "x") and a no-match error each move on without a point,
        // so the score stays at 1 and the word has changed.
        listen().triggerOnResults(heard(Screens.text(screen, R.id.prontest_word) + "x"));
        listen().triggerOnError(ERROR_NO_MATCH);
        assertEquals("Score: 1 of 5", Screens.text(screen, R.id.prontest_score));
        assertNotEquals(word, Screens.text(screen, R.id.prontest_word));
    }

    @Test
    public void theCountdownRunningOutIsAMissAndTheLastEndsTheTest() throws Exception {
        for (int i = 0; i < 5; i++) {
            String word = Screens.text(screen, R.id.prontest_word);
            listen();
            // The counter shows the time left: half of the 10 s after 5 s
            ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
            // The counter shows milliseconds left; the delta of 100 allows for looper step timing.
            assertEquals(5000, Integer.parseInt(Screens.text(screen, R.id.tap)), 100);
            // Another 5.1 s passes the full 10 s, so the word changes with no answer given.
            ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
            assertNotEquals(word, Screens.text(screen, R.id.prontest_word));
        }
        // After five misses the screen finishes; up to 40 rounds are allowed for that to be
        // posted.
        Screens.idle(screen::isFinishing, 40);
        assertEquals("Ended with score: 0", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
