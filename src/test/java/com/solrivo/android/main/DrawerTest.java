/*
 * Checks the drawer's navigation and the start-up paths around it. The main test opens the drawer
 * when needed, taps each entry and each footer button, and writes one line per tap from started
 * into a text that is compared whole with WALK. settle stands in for the drawer animation, which
 * never runs without drawing. The other tests set Prefs keys or break the databases folder before
 * launch to steer start-up into the exit, storage and data-not-found dialogs, or into reinstalling
 * the bundled data under a user's favourites and translations.
 */
package com.solrivo.android.main;

import android.app.*;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.*;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// The drawer's entries and footer, the wallpaper entry, back, the exit, storage and data-not-found dialogs, and the data upgrade
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DrawerTest {
    // Each entry, then each footer button > what it started;
    // (open): the drawer stays open
    static final String WALK = """
            Search Dictionary > DictionaryActivity (open)
            Modify Word >\s
            Few great apps > ActivityOurApps
            Direct Share Data > DataSharingActivity #106
            Advance Grammar > GrammarAdvanceActivity
            English Bangla Dictionary Apk >  (open)
            Manage All Apps > APPManaagerActivity
            Grammar > GrammarActivity
            Homophones > HomophonesActivity title=Homophones
            Homonyms > HomophonesActivity title=Homonyms
            Word Category > WordBookActivity
            Flash Card > FlashCardActivity #105
            MCQ > MCQActivity
            Quiz > QuizActivity
            Quotes > QuotesActivity
            Word Search Game > WordSearchActivity title=Word Search
            Word Finder > ActivityWordMatching
            Spell Checker > ActivitySpellingTest
            2048 > GameActivity2048
            Pronunciation Test > ActivityProntest
            Backup & Restore > ActivityBackupRestore #104
            Subtitle Translator > ActivitySubtitle
            Study Articles > Editor
            Usage Graph > GraphActivity
            Verbs > CategoryActivity category=v title=Verbs
            Idioms and Phrases > CategoryActivity category=i title=Idioms & Phrases
            Prepositions > CategoryActivity category=p title=Prepositions
            Live Wallpaper > android.service.wallpaper.LIVE_WALLPAPER_CHOOSER null #103 (open)
            Settings > ActivitySettings #103 tab=0
            Troubleshoot > TroubleShootActivity
            Questions & Answers > WhatsNewActivity title=Frequently Asked Questions type=0
            Change History > WhatsNewActivity data_type=2 title=Whats New
            ADS | Download Full Version > android.intent.action.VIEW market://details?id=com.example.android.prepurdu (open)
            About App > ActivityAboutApp
            Theme > ActivitySettings #103 tab=5
            Display > ActivitySettings #103 tab=1
            Wallpaper > ActivitySettings #103 tab=3
            Tabs > ActivitySettings #103 tab=4
            Favorites > CategoryActivity category=f title=Favorites
            Email > android.intent.action.SENDTO mailto:support@example.com
            Help > ActivityHelpAndFeedBack
            Session > SessionActivity
            Earn Coins > android.intent.action.VIEW http://419.win.qureka.com
            Full App > android.intent.action.VIEW market://details?id=com.example.android.prepurdu
            Ads >\s
            """;

    // Runs the main looper's due tasks and lets the drawer's slide finish (nothing draws here)
    static void settle(Activity activity) {
        // Three rounds of one second each. Idling runs posted work, and computeScroll steps the
        // drawer's slide, which a draw pass would normally drive.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            activity.findViewById(R.id.drawer_layout).computeScroll();
        }
    }

    static boolean isOpen(Activity activity) {
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    static TextView label(RecyclerView list, int position) {
        // Rows with no description view give null, and the walk skips them.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.description);
    }

    // What a tap started: a screen with its request code and extras, or an intent
    static String started(Activity activity) throws Exception {
        // Takes and removes the next recorded start, so each call reports exactly one tap. When
        // nothing started it returns an empty string, as in the Modify Word line of WALK.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        if (next == null)
            return "";
        Intent in = next.intent;
        // Activity.startActivity passes request code -1, so a plain start adds no #code.
        String code = next.requestCode >= 0 ? " #" + next.requestCode : "";
        if (in.getComponent() == null)
            return in.getAction() + " " + in.getData() + code;
        // The class is loaded only for its simple name, so every started screen must be on the
        // test class path.
        Class<?> screen = Class.forName(in.getComponent().getClassName());
        String out = screen.getSimpleName() + code;
        // Keys are sorted so extras print in a fixed order, as in category=v title=Verbs.
        for (String key : in.getExtras() == null ? new TreeSet<String>() : new TreeSet<>(in.getExtras().keySet()))
            out += " " + key + "=" + in.getExtras().get(key);
        return out;
    }

    @Test
    public void drawerEntriesAndFooterStartWhatTheirHandlersName() throws Exception {
        // Over 20 starts: the expanded drawer
        Prefs.putInt(RuntimeEnvironment.getApplication(), "k106", 20);
        DictionaryActivity activity = StartAppTest.launch();
        RecyclerView list = activity.findViewById(R.id.all_item);
        StringBuilder walk = new StringBuilder();
        // Index of the Live Wallpaper row, used after the walk to find that row again.
        int wallpaper = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Most entries close the drawer, so it is reopened before each tap. Entries that leave
            // it open are marked (open).
            if (!isOpen(activity)) {
                activity.onHamClick(null);
                settle(activity);
            }
            TextView label = label(list, i);
            if (label == null)
                continue;
            if (label.getText().toString().equals("Live Wallpaper"))
                wallpaper = i;
            walk.append(label.getText()).append(" > ");
            ((View) label.getParent()).performClick();
            settle(activity);
            walk.append(started(activity)).append(isOpen(activity) ? " (open)\n" : "\n");
        }
        // The footer's buttons are the children of bottom_item's first child, and the drawer state
        // is not recorded for them.
        ViewGroup footer = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bottom_item)).getChildAt(0);
        for (int i = 0; i < footer.getChildCount(); i++) {
            TextView button = (TextView) footer.getChildAt(i);
            button.performClick();
            walk.append(button.getText()).append(" > ").append(started(activity)).append('\n');
        }
        // One string compare covers every row, so adding, removing or reordering an entry means
        // editing WALK.
        assertEquals(WALK, walk.toString());

        // A live wallpaper picked in the picker: the entry offers to remove it, and once removed to set one
        ReflectionHelpers.setStaticField(ShadowWallpaperManager.class, "wallpaperInfo", Shadow.newInstanceOf(WallpaperInfo.class));
        // Hands the activity an OK result as if the picker had returned, now that WallpaperManager
        // reports a live wallpaper.
        shadowOf(activity).receiveResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), Activity.RESULT_OK, null);
        settle(activity);
        TextView entry = label(list, wallpaper);
        assertEquals("Remove Wallpaper", entry.getText().toString());
        ((View) entry.getParent()).performClick();
        // The label changes at once, and the removal finishes later.
        assertEquals("Removing..", entry.getText().toString());
        // A final copy of the index for the lambda, since wallpaper is reassigned in the loop.
        int row = wallpaper;
        Screens.idle(() -> label(list, row).getText().toString().equals("Set Wallpaper"), 200);
        assertEquals("Set Wallpaper", label(list, row).getText().toString());
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksBeforeExit() throws Exception {
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "a11", true);
        DictionaryActivity activity = StartAppTest.launch();
        activity.onHamClick(null);
        settle(activity);
        assertTrue(isOpen(activity));
        // The first back only closes the open drawer and shows no dialog.
        activity.onBackPressed();
        settle(activity);
        assertFalse(isOpen(activity));
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        settle(activity);
        // The second back, with the drawer closed, asks before exiting.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(StartAppTest.texts(exit.getWindow().getDecorView()).contains("DO YOU REALLY WANT TO EXIT English Bangla Dictionary?"));
        // The exit dialog alone does not finish the activity; only its positive action does.
        assertFalse(activity.isFinishing());
        exit.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storageDialogRequestsThePermissionAndAGrantGoesOn() throws Exception {
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "k76", true);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Built with a launcher intent and given window focus before the storage dialog is
        // awaited.
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class, intent).setup().windowFocusChanged(true).get();
        Screens.idle(() -> ShadowDialog.getLatestDialog() != null, 200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(StartAppTest.texts(dialog.getWindow().getDecorView()).contains("App need access to your sd card"));
        dialog.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission request uses code 1, and the result below repeats that code.
        assertEquals(1, request.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Both results are 0, PERMISSION_GRANTED, and the shadow app already holds the
        // permissions, so start-up goes on to show the drawer list.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
        Screens.idle(() -> activity.findViewById(R.id.all_item) != null, 200);
        assertNotNull(activity.findViewById(R.id.all_item));
    }

    @Test
    public void dataNotFoundDialogTryAgainGoesOnWithTheStartUp() throws Exception {
        // A plain file where the databases folder belongs: the dictionary can't be installed
        File folder = RuntimeEnvironment.getApplication().getDatabasePath("dictionary.db").getParentFile();
        // File.delete removes the folder only if it is empty, and createNewFile then puts a plain
        // file at the same path.
        assertTrue(folder.delete() && folder.createNewFile());
        DictionaryActivity activity = StartAppTest.start();
        Screens.idle(() -> ShadowDialog.getLatestDialog() != null, 200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(StartAppTest.texts(dialog.getWindow().getDecorView()).contains("Application data not found!!!"));
        // Removing the file before the negative (try again) action lets the retry install the
        // data.
        folder.delete();
        dialog.findViewById(com.rey.material.app.Dialog.ACTION_NEGATIVE).performClick();
        Screens.idle(() -> activity.findViewById(R.id.all_item) != null, 200);
        Screens.settle();
        assertTrue(Screens.has(activity, "Word of the Day"));
    }

    @Test
    public void aDataUpgradeKeepsTheFavouritesAndTranslations() throws Exception {
        // The first launch creates the user data that the upgrade must keep: one favourite and one
        // translated sentence.
        DictionaryActivity first = StartAppTest.launch();
        Screens.search(first, "eat", false, "eater");
        first.findViewById(R.id.img_favorite_meaning).performClick();
        Screens.search(first, "see you", false, "Translate Sentence");
        Screens.click(first.findViewById(R.id.not_found), "Translate Sentence", 0);
        Screens.next(first);
        Screens.idle(() -> DatabaseUtils.queryNumEntries(first.getDatabase().getDatabase(), "tbl_translation") > 0, 100);
        // The data version an older release leaves: the next start installs the bundled data again
        Prefs.putInt(RuntimeEnvironment.getApplication(), "a43", 15);
        DictionaryActivity activity = StartAppTest.start();
        // Waits for the toast and then for the drawer list, since both follow the reinstall.
        Screens.idle(() -> "Dictionary updated".equals(ShadowToast.getTextOfLatestToast()), 200);
        Screens.idle(() -> activity.findViewById(R.id.all_item) != null, 200);
        assertEquals("Dictionary updated", ShadowToast.getTextOfLatestToast());
        // The stored data version moves from 15 to 16.
        assertEquals(16, Prefs.getInt(RuntimeEnvironment.getApplication(), "a43", -1));
        assertTrue(Util.isFavorite("eat", activity.getDatabase()));
        // Exactly one translation remains: the reinstall neither drops nor duplicates it.
        assertEquals(1, DatabaseUtils.queryNumEntries(activity.getDatabase().getDatabase(), "tbl_translation"));
    }
}
