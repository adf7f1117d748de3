package com.solrivo.android.main;

import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.AppTheme;
import com.solrivo.android.main.utility.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import links.WordSpan;

import static com.solrivo.android.main.Screens.*;
import static java.util.Collections.frequency;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Dictionary search: suggestions, the meaning page and its groups, word taps with back/forward, the not-found panel
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DictionarySearchTest {

    @Test
    public void searchShowsMeaningPage() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        // A fresh install extracts the current data and runs no upgrade
        assertFalse(ShadowToast.showedToast("Dictionary updated"));
        View list = activity.findViewById(R.id.rv_basic_verb);
        search(activity, "ru", true, "Antonyms");
        assertTrue(shown(activity).containsAll(List.of("run", "রান", "পরিচালনা করা", "English Meanings", "runner")));
        // Six synonyms: three, all six, three again; the header folds and opens the group
        assertFalse(has(activity, "jog"));
        click(list, "Show More...", 0);
        assertTrue(has(activity, "jog") && has(activity, "Show Less..."));
        click(list, "Show Less...", 0);
        assertFalse(has(activity, "jog"));
        click(list, "Synonyms", 0);
        assertFalse(has(activity, "race"));
        click(list, "Synonyms", 0);
        assertTrue(has(activity, "race") && has(activity, "Show More..."));

        // A word of an example, tapped twice quickly, shows its entry once
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, "children", View.FIND_VIEWS_WITH_TEXT);
        TextView example = (TextView) found.get(0);
        int at = example.getText().toString().indexOf("children");
        for (int i = 0; i < 2; i++)
            ((Spanned) example.getText()).getSpans(at, at, WordSpan.class)[0].onClick(example);
        idle(() -> has(activity, "childhood"), 100);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, frequency(shown(activity), "Bangla Meanings"));
        // Back and forward walk the two words
        activity.findViewById(R.id.img_backward).performClick();
        idle(() -> has(activity, "runner"), 100);
        activity.findViewById(R.id.img_forward).performClick();
        idle(() -> has(activity, "childhood"), 100);
        assertFalse(has(activity, "runner"));
        // Typing a letter and deleting it brings the home cards back
        TextView box = activity.findViewById(R.id.search_box);
        box.setText("a");
        box.setText("");
        idle(() -> has(activity, "Word of the Day"), 100);
        assertFalse(has(activity, "childhood"));
    }

    // The "Show More..." rows of the first group
    static int toggles(DictionaryActivity activity) {
        List<String> page = shown(activity);
        return frequency(page.subList(0, page.indexOf("English Meanings")), "Show More...");
    }

    @Test
    public void groupsCutAndFoldTheirLists() throws InterruptedException {
        // One row per Bangla list: the first group holds two cut lists (meanings, idioms)
        for (int type = 10; type < 12; type++)
            Prefs.putInt(RuntimeEnvironment.getApplication(), AppTheme.maxVisibleKey(type), 1);
        DictionaryActivity activity = StartAppTest.launch();
        View list = activity.findViewById(R.id.rv_basic_verb);
        search(activity, "run", false, "Antonyms");
        assertEquals(2, toggles(activity));
        click(list, "Show More...", 1);
        assertTrue(has(activity, "run out of") && !has(activity, "দৌড়"));
        // Folding drops the rows and both toggles; opening cuts the lists again
        click(list, "Bangla Meanings", 0);
        assertTrue(toggles(activity) == 0 && !has(activity, "in the long run"));
        click(list, "Bangla Meanings", 0);
        assertTrue(toggles(activity) == 2 && !has(activity, "run out of"));
    }

    @Test
    public void notFoundPanelOffersItsActions() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        String run = "run : দৌড়ানো, ছোটা, চালানো";
        search(activity, "runs quickly", false, "quickly : দ্রুত, তাড়াতাড়ি");
        View panel = activity.findViewById(R.id.not_found);
        List<String> texts = StartAppTest.texts(panel);
        assertEquals(List.of("runs", "quickly", "Speak", "Web Search", "Edit to Search", "Translate Sentence"), texts.subList(0, 6));
        // "runs" and "run" both lead to run: offered once
        assertEquals(1, frequency(texts, run));
        click(panel, "Speak", 0);
        assertEquals("runs quickly", shadowOf((TextToSpeech) ReflectionHelpers.getField(activity, "primarySpeech")).getLastSpokenText());
        click(panel, "Web Search", 0);
        assertEquals("define runs quickly", shadowOf(activity).getNextStartedActivity().getStringExtra("query"));
        click(panel, "Translate Sentence", 0);
        assertEquals("runs quickly", shadowOf(activity).getNextStartedActivity().getStringExtra("text"));
        click(panel, "Edit to Search", 0);
        assertEquals("runs quickly", ((TextView) activity.findViewById(R.id.search_box)).getText().toString());
        click(panel, run, 0);
        idle(() -> has(activity, "runner"), 100);
        assertFalse(panel.isShown());
        // A single word gets no Translate Sentence
        search(activity, "zebra", false, "Edit to Search");
        assertFalse(has(activity, "Translate Sentence"));
    }
}
