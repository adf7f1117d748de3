/*
 * Drives the dictionary screen under Robolectric to check favourites and the word sheet that a
 * long press on a meaning opens. Each test launches the app through StartAppTest and searches with
 * Screens.search. It then reaches the sheet through longPressMeaning, which fires the first
 * WordSpan's long click and returns the newest dialog. Favourite state is read from the star's
 * colour filter through gold, which HomePageTest also calls. After each tap the tests call settle,
 * so posted work finishes before anything is asserted.
 */
package com.solrivo.android.main;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.DictionaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import links.WordSpan;

import static com.solrivo.android.main.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Favourites (meaning-page star, word sheet, Favorites screen) and the word sheet's rows and buttons
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FavouriteSheetTest {

    /**
     * The meaning the database gives for "run", as the meaning view, the sheet rows and the
     * Favorites list show it; SpeechTest compares spoken text against it too.
     */
    static final String RUN_MEANING = "দৌড়ানো, ছোটা, চালানো";

    // Long-presses the first word of the shown meaning; the sheet that opens
    static Dialog longPressMeaning(DictionaryActivity activity) throws InterruptedException {
        TextView meaning = activity.findViewById(R.id.bangla);
        // The cast fails unless the meaning view holds a Spanned, and the index 0 below throws if
        // it has no WordSpan, so a meaning must already be on screen.
        Spanned text = (Spanned) meaning.getText();
        text.getSpans(0, text.length(), WordSpan.class)[0].onLongClick(meaning);
        // Lets the sheet be built and shown before the latest dialog is read.
        settle();
        return ShadowDialog.getLatestDialog();
    }

    // A favourite's star is gold
    static boolean gold(View star) {
        // Equality with a freshly built gold SRC_ATOP filter; a star with no filter or another
        // colour gives false, and a view that is not an ImageView fails the cast.
        return new PorterDuffColorFilter(star.getContext().getColor(R.color.gold), PorterDuff.Mode.SRC_ATOP)
                .equals(((ImageView) star).getColorFilter());
    }

    static boolean starOn(DictionaryActivity activity) {
        return gold(activity.findViewById(R.id.img_favorite_meaning));
    }

    @Test
    public void favouritesFromMeaningPageAndSheet() throws Exception {
        // Making "go" a favourite first means the Favorites list is not empty, so the later check
        // that "run" is gone is not met trivially.
        DictionaryActivity activity = StartAppTest.launch();
        search(activity, "go", false, "goer");
        activity.findViewById(R.id.img_favorite_meaning).performClick();
        settle();
        search(activity, "run", false, "runner");
        assertFalse(starOn(activity));
        // Not a favourite: the sheet shows only the button that adds it
        Dialog sheet = longPressMeaning(activity);
        // Only the add button is offered while "run" is not a favourite.
        assertEquals(View.GONE, sheet.findViewById(R.id.remove).getVisibility());
        sheet.findViewById(R.id.add).performClick();
        settle();
        // The toast quotes the word exactly as it was searched.
        assertEquals("\"run\" added to favorite", ShadowToast.getTextOfLatestToast());
        assertTrue(starOn(activity));

        // Index 0 takes the first view labelled Favorites under the bottom bar; click walks up to
        // its clickable parent.
        click(activity.findViewById(R.id.bottom_item), "Favorites", 0);
        // next builds the screen the tap asked for; list keeps this view so the same list is read
        // again after the removal.
        View list = next(activity).findViewById(R.id.result_list);
        assertTrue(StartAppTest.texts(list).containsAll(List.of("go", "run", RUN_MEANING)));

        // A favourite: the shown button removes it, from the list too, and the star goes off
        sheet = longPressMeaning(activity);
        // The sheet is opened again from the main activity, which still shows "run", while the
        // Favorites screen stays alive.
        assertEquals(View.GONE, sheet.findViewById(R.id.add).getVisibility());
        sheet.findViewById(R.id.remove).performClick();
        settle();
        assertFalse(starOn(activity));
        // The removal reaches the Favorites screen's list without reopening it.
        assertFalse(StartAppTest.texts(list).contains("run"));
    }

    @Test
    public void sheetCopiesSharesAndShowsFullMeaning() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        search(activity, "run", false, "runner");
        ViewGroup rows = longPressMeaning(activity).findViewById(R.id.rv);
        // The sheet holds the word, its meaning, and the two joined as "run - " followed by the
        // meaning.
        assertTrue(StartAppTest.texts(rows).containsAll(List.of("run", RUN_MEANING, "run - " + RUN_MEANING)));
        // A row is its label, then speak, copy and share
        ((ViewGroup) rows.getChildAt(2)).getChildAt(2).performClick();
        // Child 2 of row 2 is copy, so the joined text becomes the clipboard's first item.
        assertEquals("run - " + RUN_MEANING, activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        ((ViewGroup) rows.getChildAt(1)).getChildAt(3).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(List.of(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, RUN_MEANING),
                List.of(chooser.getAction(), send.getAction(), send.getStringExtra(Intent.EXTRA_TEXT)));

        // The sheet's search button opens a second dialog with the full entry, including an
        // English definition.
        longPressMeaning(activity).findViewById(R.id.search).performClick();
        settle();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(StartAppTest.texts(full.findViewById(R.id.recycler_view)).containsAll(List.of("run", RUN_MEANING, "To move swiftly on foot.")));
        full.findViewById(R.id.cross_view).performClick();
        settle();
        assertFalse(full.isShowing());

        // A word the dictionary has no meaning for opens nothing
        TextView word = new TextView(activity);
        // lookupWordFromView is called directly on a throwaway view; the latest dialog staying the
        // full-meaning dialog shows no new sheet appeared.
        word.setText("morning");
        activity.lookupWordFromView(word);
        settle();
        assertEquals(full, ShadowDialog.getLatestDialog());
    }
}
