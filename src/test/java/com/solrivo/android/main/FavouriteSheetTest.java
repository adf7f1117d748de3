package com.solrivo.android.main;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.CategoryActivity;
import com.solrivo.android.main.activity.DictionaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import links.WordSpan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Favourites (meaning-page star, word sheet, Favorites screen) and the word sheet's rows and buttons
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FavouriteSheetTest {

    static final String RUN_MEANING = "দৌড়ানো, ছোটা, চালানো";

    // Lets worker threads finish and runs what they posted
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    // Types the word into the search box and presses the keyboard's search key
    static void search(DictionaryActivity activity, String word) throws InterruptedException {
        TextView box = activity.findViewById(R.id.search_box);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    // Clicks the first view under the parent with this text
    static void click(View parent, String text) {
        ArrayList<View> found = new ArrayList<>();
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    // Long-presses the first word of the shown meaning; the sheet that opens
    static Dialog longPressMeaning(DictionaryActivity activity) throws InterruptedException {
        TextView meaning = activity.findViewById(R.id.bangla);
        Spanned text = (Spanned) meaning.getText();
        text.getSpans(0, text.length(), WordSpan.class)[0].onLongClick(meaning);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static boolean starOn(DictionaryActivity activity) {
        return new PorterDuffColorFilter(activity.getColor(R.color.gold), PorterDuff.Mode.SRC_ATOP)
                .equals(((ImageView) activity.findViewById(R.id.img_favorite_meaning)).getColorFilter());
    }

    @Test
    public void favouritesFromMeaningPageAndSheet() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        search(activity, "go");
        activity.findViewById(R.id.img_favorite_meaning).performClick();
        idle();
        search(activity, "run");
        assertFalse(starOn(activity));
        // Not a favourite: the sheet shows only the button that adds it
        Dialog sheet = longPressMeaning(activity);
        assertEquals(View.GONE, sheet.findViewById(R.id.add).getVisibility());
        sheet.findViewById(R.id.remove).performClick();
        idle();
        assertEquals("\"run\" added to favorite", ShadowToast.getTextOfLatestToast());
        assertTrue(starOn(activity));

        click(activity.findViewById(R.id.bottom_item), "Favorites");
        View list = Robolectric.buildActivity(CategoryActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().windowFocusChanged(true).get().findViewById(R.id.result_list);
        idle();
        assertTrue(StartAppTest.texts(list).containsAll(List.of("go", "run", RUN_MEANING)));

        // A favourite: the shown button removes it, from the list too, and the star goes off
        sheet = longPressMeaning(activity);
        assertEquals(View.GONE, sheet.findViewById(R.id.remove).getVisibility());
        sheet.findViewById(R.id.add).performClick();
        idle();
        assertFalse(starOn(activity));
        assertFalse(StartAppTest.texts(list).contains("run"));
    }

    @Test
    public void sheetCopiesSharesAndShowsFullMeaning() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        search(activity, "run");
        ViewGroup rows = longPressMeaning(activity).findViewById(R.id.rv);
        assertTrue(StartAppTest.texts(rows).containsAll(List.of("run", RUN_MEANING, "run - " + RUN_MEANING)));
        // A row is its label, then speak, copy and share
        ((ViewGroup) rows.getChildAt(2)).getChildAt(2).performClick();
        assertEquals("run - " + RUN_MEANING, activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        ((ViewGroup) rows.getChildAt(1)).getChildAt(3).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(List.of(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, RUN_MEANING),
                List.of(chooser.getAction(), send.getAction(), send.getStringExtra(Intent.EXTRA_TEXT)));

        longPressMeaning(activity).findViewById(R.id.search).performClick();
        idle();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(StartAppTest.texts(full.findViewById(R.id.recycler_view)).containsAll(List.of("run", RUN_MEANING, "To move swiftly on foot.")));
        full.findViewById(R.id.cross_view).performClick();
        idle();
        assertFalse(full.isShowing());

        // A word the dictionary has no meaning for opens nothing
        TextView word = new TextView(activity);
        word.setText("morning");
        activity.lookupWordFromView(word);
        idle();
        assertEquals(full, ShadowDialog.getLatestDialog());
    }
}
