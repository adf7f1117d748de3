package com.solrivo.android.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.*;
import com.solrivo.android.main.utility.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

// Translation: "Translate Sentence" translates and saves, the history lists the newest first, a failure shows errorCaption
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    // Searches a sentence the dictionary lacks and taps "Translate Sentence" on the not-found panel
    private static Activity translate(String sentence) throws Exception {
        DictionaryActivity home = StartAppTest.launch();
        Screens.search(home, sentence, false, "Translate Sentence");
        Screens.click(home.findViewById(R.id.not_found), "Translate Sentence", 0);
        Activity screen = Screens.next(home);
        Screens.idle(() -> Screens.text(screen, R.id.translation_output).equals(sentence), 40);
        return screen;
    }

    // The newest saved row (it is saved off the UI thread): lang1, sent1, lang2, sent2
    private static List<String> newest(Activity screen) {
        Cursor row = Util.openDatabaseIfEnabled(screen).query("select lang1, sent1, lang2, sent2 from tbl_translation order by ins_time desc");
        // Null when the table has no row yet, so callers that poll compare against null and get
        // false instead of throwing.
        List<String> out = row.moveToFirst() ? asList(row.getString(0), row.getString(1), row.getString(2), row.getString(3)) : null;
        row.close();
        return out;
    }

    @Test
    public void translatesSavesAndTheHistoryListsTheNewestFirst() throws Exception {
        Activity screen = translate("see you");
        assertEquals("see you", Screens.text(screen, R.id.translation_output));
        // Polling before the assert lets the background save land. lang2 is bn, the target
        // language of this screen.
        Screens.idle(() -> asList("en", "see you", "bn", "see you").equals(newest(screen)), 40);
        assertEquals(asList("en", "see you", "bn", "see you"), newest(screen));
        ((TextView) screen.findViewById(R.id.translation_input)).setText("good morning");
        // A second translation from the same screen saves a second row with a later ins_time,
        // which is what the history order is checked against.
        Screens.withText(screen.getWindow().getDecorView(), "Translate").performClick();
        // String.valueOf turns a missing row into "null", which never contains the phrase, so the
        // wait goes on.
        Screens.idle(() -> String.valueOf(newest(screen)).contains("good morning"), 40);
        Screens.withText(screen.getWindow().getDecorView(), "History").performClick();
        RecyclerView list = Screens.next(screen).findViewById(R.id.conversation_list);
        Screens.idle(() -> list.getAdapter() != null, 40);
        // Each saved row gives two lines, one per language. The second translation's lines come
        // first, which shows the newest row is listed first.
        assertEquals(asList("en: good morning", "bn: good morning", "en: see you", "bn: see you"),
                StartAppTest.texts(Screens.layout(list, 2000)).subList(0, 4));
    }

    @Test
    public void aTranslatorFailureShowsTheErrorCaption() throws Exception {
        // The stand-in has no model for an unknown language: the model download fails
        Activity screen = Robolectric.buildActivity(TranslationActivity.class,
                new Intent().putExtra("text", "hello world").putExtra("language", "xx")).setup().get();
        Screens.idle(() -> !Screens.text(screen, R.id.translation_output).isEmpty(), 20);
        assertEquals(screen.getString(R.string.errorCaption), Screens.text(screen, R.id.translation_output));
        // The progress view must be hidden once the failure is shown.
        assertFalse(screen.findViewById(R.id.translation_progress).isShown());
    }
}
