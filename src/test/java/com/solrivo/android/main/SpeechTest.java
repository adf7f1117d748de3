/*
 * Checks spoken output for the two TextToSpeech engines DictionaryActivity keeps, through
 * Robolectric's ShadowTextToSpeech. start reads the activity's primarySpeech and secondarySpeech
 * fields by reflection, keeps their shadows, and reports success on both init listeners by hand.
 * Assertions compare the list of texts each engine was asked to speak, so every click shows up as
 * an added entry or as none. The second test also drives the settings result and the voice-data
 * check that follows a failed engine.
 */
package com.solrivo.android.main;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;

import static com.solrivo.android.main.FavouriteSheetTest.RUN_MEANING;
import static com.solrivo.android.main.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Speaking words (primary engine) and meanings (secondary engine), the "couple" chain and the engine set-up
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SpeechTest {

    /**
     * Shadows of the two engines, set by start: word for the primary engine, meaning for the
     * secondary.
     */
    ShadowTextToSpeech word, meaning;

    // Starts the app and reports both engines ready
    DictionaryActivity start() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        // The fields are read by name, so the test depends on those two field names.
        word = shadowOf((TextToSpeech) ReflectionHelpers.getField(activity, "primarySpeech"));
        meaning = shadowOf((TextToSpeech) ReflectionHelpers.getField(activity, "secondarySpeech"));
        // Both engines are reported ready before anything is spoken.
        word.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        meaning.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        settle();
        return activity;
    }

    @Test
    public void speaksThroughMeaningPage() throws InterruptedException {
        DictionaryActivity activity = start();
        // The word engine uses US English and the meaning engine Bangla ("bn").
        assertEquals(List.of(Locale.US, new Locale("bn")), List.of(word.getCurrentLanguage(), meaning.getCurrentLanguage()));
        search(activity, "run", false, "runner");
        // A search speaks the found word once with no tap.
        assertEquals(List.of("run"), word.getSpokenTextList());
        activity.findViewById(R.id.img_volume).performClick();
        activity.findViewById(R.id.img_volume_meaning2).performClick();
        // img_volume speaks the word again, and img_volume_meaning2 sends the meaning to the other
        // engine.
        assertEquals(List.of("run", "run"), word.getSpokenTextList());
        assertEquals(List.of(RUN_MEANING), meaning.getSpokenTextList());

        // The sheet from the meaning's share button: its mic, then the meaning row's speaker
        activity.findViewById(R.id.img_copy_meaning).performClick();
        // Lets the sheet open before getLatestDialog reads it.
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.mic).performClick();
        ((ViewGroup) ((ViewGroup) sheet.findViewById(R.id.rv)).getChildAt(1)).getChildAt(1).performClick();
        // The mic adds a third "run"; the speaker on row 1, the meaning row, adds a second
        // meaning.
        assertEquals(List.of("run", "run", "run"), word.getSpokenTextList());
        assertEquals(List.of(RUN_MEANING, RUN_MEANING), meaning.getSpokenTextList());

        // A word page row's speaker
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // false skips the page animation, so settle finds the page already in place.
        pager.setCurrentItem(DictionaryActivity.PAGE_PRIMARY, false);
        settle();
        // The pager's child at PAGE_PRIMARY is taken as that page, and its child 0 as the first
        // row.
        View row = ((ViewGroup) pager.getChildAt(DictionaryActivity.PAGE_PRIMARY)).getChildAt(0);
        row.findViewById(R.id.row_mic).performClick();
        // The row's mic speaks that row's own word through the word engine.
        assertEquals(((TextView) row.findViewById(R.id.row_word)).getText(), word.getLastSpokenText());
    }

    @Test
    public void coupleChainAndEngineFailure() throws InterruptedException {
        DictionaryActivity activity = start();
        search(activity, "run", false, "runner");
        // b4 off: the word alone; b4 on: the meaning follows once the word is done
        activity.findViewById(R.id.img_volume).performClick();
        // With b4 not set, the meaning engine stays silent even after settle.
        settle();
        assertEquals(List.of(), meaning.getSpokenTextList());
        // With b4 set, the next tap chains the meaning after the word.
        Prefs.putBoolean(activity, "b4", true);
        activity.findViewById(R.id.img_volume).performClick();
        settle();
        assertEquals(List.of(RUN_MEANING), meaning.getSpokenTextList());

        // Back from the settings the word engine is made anew; as it fails, the data check is
        // asked for, and its missing-data answer with no network shows the toast
        click(activity.findViewById(R.id.bottom_item), "Display", 0);
        // Answering the settings request with RESULT_OK shuts down the old word engine, which the
        // shadow records.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(word.isShutdown());
        // The latest TextToSpeech created is the new word engine; reporting ERROR on it starts the
        // voice-data check, with request code 101.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(List.of(101, TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), List.of(request.requestCode, request.intent.getAction()));
        // No active network is set before the check's missing-data answer arrives, which gives the
        // network toast.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(activity).receiveResult(request.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA, null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("when you have network access"));
    }
}
