package com.solrivo.android.main;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.DictionaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Issue 13: the settings screen changes what the app does; its search field follows SettingsTextWatcher
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SettingsTest {

    // The settings screen the caller opened: the user clicks these texts, goes back, the caller gets the result
    static void settings(DictionaryActivity caller, String... clicks) throws InterruptedException {
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivitySettings screen = Robolectric.buildActivity(ActivitySettings.class, intent).setup().get();
        for (String click : clicks)
            Screens.withText(screen.findViewById(R.id.settings_content), click).performClick();
        screen.findViewById(R.id.tv_right_back).performClick();
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, null);
        Screens.settle();
    }

    @Test
    public void speakMeaningAndVisibleRowsTakeEffect() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        TextToSpeech bangla = ShadowTextToSpeech.getLastTextToSpeechInstance();
        Screens.tapDrawer(activity, "Settings");
        settings(activity, "Speak the meaning after the word");

        // The English engine (rebuilt on return) speaks the word, then the Bangla one its meaning
        TextToSpeech english = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(english).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        activity.homeFragment.searchWord("come");
        Screens.settle();
        activity.findViewById(R.id.img_volume).performClick();
        Screens.settle();
        assertEquals("come", shadowOf(english).getLastSpokenText());
        assertTrue(shadowOf(bangla).getLastSpokenText().endsWith("আসা, আগমন করা"));

        // The synonyms' settings button opens their visible count; at 1 the next page shows one, then "Show More..."
        RecyclerView list = activity.findViewById(R.id.rv_basic_verb);
        int at = HomePageTest.rows(activity).indexOf(asList("Synonyms"));
        list.getChildAt(at).findViewById(R.id.basic_toggle_settings).performClick();
        settings(activity, "-", "-");
        activity.homeFragment.searchWord("come");
        Screens.settle();
        assertEquals(asList(asList("arrive", "আসা"), asList("Show More...")), HomePageTest.rows(activity).subList(at + 1, at + 3));
    }

    @Test
    public void searchFieldPerWatcher() {
        ActivitySettings screen = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        TextView field = screen.findViewById(R.id.searchField);
        View back = screen.findViewById(R.id.tv_right_back), clear = screen.findViewById(R.id.tv_clear_action);
        field.setText("!? size");
        assertEquals("size " + View.INVISIBLE + View.VISIBLE, field.getText() + " " + back.getVisibility() + clear.getVisibility());
        clear.performClick();
        assertEquals(" " + View.VISIBLE + View.INVISIBLE, field.getText() + " " + back.getVisibility() + clear.getVisibility());
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
