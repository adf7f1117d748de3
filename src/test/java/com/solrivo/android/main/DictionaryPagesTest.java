/*
 * Drives DictionaryActivity's pager through its tab strip and checks what each page lists, using
 * the Screens and StartAppTest helpers to launch, search and wait. Each test starts from a fresh
 * launch. page opens a page and returns its ListView, keys and marked read rows straight from the
 * adapter, and share and modify work through the header's options dialog and the drawer's Modify
 * Word form. Lists are fetched before the actions that change them, so the asserts show that the
 * same views refresh in place.
 */
package com.solrivo.android.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.DictionaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.solrivo.android.main.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Dictionary pages: the word-list and result pages (following changes made on other screens), auto-advance, share word and Modify Word
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DictionaryPagesTest {

    // Opens a page by its tab; the page's list
    static ListView page(DictionaryActivity activity, int page) {
        ((ViewGroup) activity.findViewById(R.id.tab_strip)).getChildAt(page).performClick();
        // Lets the click's page switch and fragment attach run before the fragment is looked up.
        ShadowLooper.idleMainLooper();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". The
        // cast means each page's root view must be a ListView.
        return (ListView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView();
    }

    // Each row's first text
    static List<String> keys(ListView list) {
        List<String> keys = new ArrayList<>();
        // A fresh view is built for each position with no convertView, so every row is read,
        // including rows never laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            keys.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.row_word)).getText().toString());
        return keys;
    }

    @Test
    public void wordPagesFilterAsTyped() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        AutoCompleteTextView box = activity.findViewById(R.id.search_box);
        ListView words = page(activity, DictionaryActivity.PAGE_PRIMARY);
        // The primary page may still be empty right after launch, so typing waits until it has
        // rows.
        idle(() -> words.getAdapter().getCount() > 0, 100);
        box.setText("ap");
        // The exact list also fixes the order: apartment comes before apple.
        assertEquals(List.of("apartment", "apple"), keys(words));
        activity.findViewById(R.id.clear_button).performClick();
        assertTrue(keys(words).size() > 40);
        ListView meanings = page(activity, DictionaryActivity.PAGE_SECONDARY);
        // The secondary page filters by meaning: every row left must start with the typed letter.
        box.setText("ব");
        assertTrue(keys(meanings).size() > 2 && keys(meanings).stream().allMatch(m -> m.startsWith("ব")));
        // On a result page a picked suggestion is searched on the home page
        page(activity, DictionaryActivity.PAGE_TRANSLATION);
        search(activity, "ea", true, "eater");
        // The pager's current item, not the tapped tab, shows the jump to the home page.
        assertEquals(DictionaryActivity.PAGE_HOME, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    // The row the auto-advance marks, or -1
    static int marked(ListView list) {
        // Every row's background must be a ColorDrawable. Colour 0, fully transparent, counts as
        // unmarked, and the first row with any other colour is returned.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((ColorDrawable) list.getAdapter().getView(i, null, list).getBackground()).getColor() != 0)
                return i;
        return -1;
    }

    @Test
    public void playWalksResultRowsAndWraps() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        View play = activity.findViewById(R.id.play_button);
        page(activity, DictionaryActivity.PAGE_TRANSLATION);
        play.performClick();
        // The translation page is empty on a fresh launch, so play only shows a toast.
        assertEquals(activity.getString(R.string.dict_nothing_to_play), ShadowToast.getTextOfLatestToast());
        // Two favourites, starred on their meaning pages
        for (String word : new String[]{"go", "eat"}) {
            // Each search waits for text such as eater before the star on the meaning page is
            // tapped.
            search(activity, word, false, word + "er");
            activity.findViewById(R.id.img_favorite_meaning).performClick();
        }
        ListView favourites = page(activity, DictionaryActivity.PAGE_CATEGORY);
        idle(() -> favourites.getAdapter().getCount() == 2, 100);
        play.performClick();
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // The first sample runs only the tasks already due, and each later sample advances
            // 2500 ms. Samples at 0, 2500, 5000 and 7500 ms give rows 0, 1, 0, 1, which shows one
            // step per 2.5 s and a wrap after the last of the two rows.
            ShadowLooper.idleMainLooper(i == 0 ? 0 : 2500, TimeUnit.MILLISECONDS);
            rows.add(marked(favourites));
        }
        assertEquals(List.of(0, 1, 0, 1), rows);
        // A second tap stops the walk. Even 7500 ms later the mark stays on row 1, where the last
        // sample found it.
        play.performClick();
        ShadowLooper.idleMainLooper(7500, TimeUnit.MILLISECONDS);
        assertEquals(1, marked(favourites));
    }

    @Test
    public void resultListsFollowChangesMadeOnOtherScreens() throws Exception {
        DictionaryActivity activity = StartAppTest.launch();
        // Both lists are taken before anything is added, so the later asserts need these same
        // views to refresh.
        ListView translations = page(activity, DictionaryActivity.PAGE_TRANSLATION);
        ListView conversations = page(activity, DictionaryActivity.PAGE_CONVERSATION);
        // A sentence translated on the screen that the not-found panel opens
        search(activity, "see you", false, "Translate Sentence");
        click(activity.findViewById(R.id.not_found), "Translate Sentence", 0);
        next(activity);
        // Waits on the translation table itself, because the launcher's pages are only checked
        // after resume.
        idle(() -> DatabaseUtils.queryNumEntries(activity.getDatabase().getDatabase(), "tbl_translation") > 0, 100);
        // A word starred in the full meaning of a Verbs row, with the Favorites screen open
        click(activity.findViewById(R.id.bottom_item), "Favorites", 0);
        ListView favorites = next(activity).findViewById(R.id.result_list);
        ListView verbs = fromDrawer(activity, "Verbs").findViewById(R.id.result_list);
        // A one-element sublist holding the first verb, so it compares directly with the whole
        // favourites list.
        List<String> verb = keys(verbs).subList(0, 1);
        verbs.performItemClick(verbs.getChildAt(0), 0, 0);
        // The row click opens the full meaning as a dialog, and its star button is awaited before
        // the tap.
        Dialog full = ShadowDialog.getLatestDialog();
        idle(() -> full.findViewById(R.id.img_favorite_meaning) != null, 100);
        full.findViewById(R.id.img_favorite_meaning).performClick();
        // The Favorites screen opened earlier updates while it is still open.
        idle(() -> favorites.getCount() == 1, 100);
        assertEquals(verb, keys(favorites));

        // Back on the launcher, its result pages show both
        resume(activity);
        assertEquals(List.of("see you"), keys(translations));
        // The conversation page shows the sentence after its language code.
        assertEquals(List.of("en: see you"), keys(conversations));
        assertEquals(verb, keys(page(activity, DictionaryActivity.PAGE_CATEGORY)));
    }

    // Picks Share Word in the header's options
    static void share(DictionaryActivity activity) {
        activity.findViewById(R.id.options_button).performClick();
        // Runs the click so the options dialog exists. Item 0 of its list is taken as Share Word.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    @Test
    public void shareWordSharesTheWordShown() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        // The home cards hold no word
        share(activity);
        // The toast may be shown later, so it is awaited before the assert.
        idle(() -> "No word to share".equals(ShadowToast.getTextOfLatestToast()), 100);
        assertEquals("No word to share", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        search(activity, "eat", false, "eater");
        share(activity);
        idle(() -> shadowOf(activity).peekNextStartedActivity() != null, 100);
        // The share goes through a chooser, which carries the send intent in EXTRA_INTENT. Its
        // text is the word on screen.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("eat", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // Modify Word from the drawer: puts the word and meaning in and saves; the word it offered
    static String modify(DictionaryActivity activity, String word, String meaning) {
        tapDrawer(activity, "Modify Word");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // androidx.appcompat.R.id.custom is the AlertDialog frame that holds a custom view. Its
        // first child is the form, and the form's first two children are the word and meaning
        // boxes.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // The prefilled word is read before it is overwritten, so callers can check what the
        // dialog offered.
        String offered = ((EditText) form.getChildAt(0)).getText().toString();
        ((EditText) form.getChildAt(0)).setText(word);
        ((EditText) form.getChildAt(1)).setText(meaning);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return offered;
    }

    @Test
    public void modifyWordSavesTheMeaning() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        search(activity, "eat", false, "eater");
        assertEquals("eat", modify(activity, "eat", "ভোজন করা"));
        idle(() -> has(activity, "ভোজন করা"), 100);
        search(activity, "ate", false, "eater");
        // Searching ate, which also waits for eater, shows the new meaning too, so the edit
        // appears on a page reached by a different search.
        assertTrue(has(activity, "ভোজন করা"));
        // A word the dictionary lacks is added
        search(activity, "zebra", false, "Edit to Search");
        modify(activity, "zebra", "জেব্রা");
        search(activity, "zebra", false, "জেব্রা");
        // The added word now opens a meaning page with a Bangla Meanings group.
        assertTrue(has(activity, "Bangla Meanings"));
    }
}
