/*
 * Checks that settings chosen on ActivitySettings reach DictionaryActivity once the result comes
 * back, and checks the settings screen's own search field. settings plays the system's part: it
 * takes the intent the caller started for a result, builds ActivitySettings from it, clicks texts,
 * presses back and hands RESULT_OK to the caller. Text size is compared through largestText after
 * a forced layout. Theme colours are compared through the backgrounds of the header and the word
 * sheet.
 */
package com.solrivo.android.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bddroid.android.prepurdu.R;
import com.rey.material.drawable.ThemeDrawable;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Settings: a changed setting takes effect when the user is back (text size, theme); the search field follows SettingsTextWatcher
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SettingsTest {

    // The settings screen the caller opened: the user clicks these texts, goes back, the caller gets the result
    static void settings(DictionaryActivity caller, String... clicks) throws InterruptedException {
        // Throws NullPointerException if the caller started nothing for a result, so the
        // bottom-bar tap must come first.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivitySettings screen = Robolectric.buildActivity(ActivitySettings.class, intent).setup().get();
        // Each text is looked up by withText under settings_content; a text that is absent gives
        // null and the click fails.
        for (String click : clicks)
            Screens.withText(screen.findViewById(R.id.settings_content), click).performClick();
        screen.findViewById(R.id.tv_right_back).performClick();
        // The caller's result handling runs only here, after back on the settings screen.
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, null);
        Screens.settle();
    }

    // The largest text size under the view, in pixels
    static float largestText(View view) {
        // Recurses over every descendant; a view that is neither a TextView nor a group counts as
        // 0, so a tree without text gives 0.
        float size = view instanceof TextView ? ((TextView) view).getTextSize() : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            size = Math.max(size, largestText(((ViewGroup) view).getChildAt(i)));
        return size;
    }

    @Test
    public void textSizeAndThemeTakeEffectOnReturn() throws InterruptedException {
        DictionaryActivity activity = StartAppTest.launch();
        Screens.search(activity, "run", false, "runner");
        View list = activity.findViewById(R.id.rv_basic_verb);
        // Laid out up to 20000 px tall so rows beyond a normal screen height are also laid out and
        // counted.
        float before = largestText(Screens.layout(list, 20000));
        // Display: the text size 4 sp up; the meaning on screen takes it
        Screens.withText(activity.findViewById(R.id.bottom_item), "Display").performClick();
        // Four taps on "+"; the check below expects the largest text size to be exactly 4 larger.
        settings(activity, "+", "+", "+", "+");
        assertEquals(before + 4, largestText(Screens.layout(list, 20000)), 0.01);

        // Theme: the second theme colours the header and the word sheet, and holds at the next start
        Screens.withText(activity.findViewById(R.id.bottom_item), "Theme").performClick();
        settings(activity, "Theme 2");
        // The activity is paused and resumed before the colours are read, as when the settings
        // screen closes.
        Screens.resume(activity);
        // Theme 2 is checked against the header_theme1 colour resource.
        int color = activity.getColor(R.color.header_theme1);
        assertEquals(color, ((ColorDrawable) activity.findViewById(R.id.header).getBackground()).getColor());
        View sheet = FavouriteSheetTest.longPressMeaning(activity).findViewById(R.id.rv);
        // Walks up from the sheet's list to the first ancestor with a ThemeDrawable background.
        while (!(sheet.getBackground() instanceof ThemeDrawable))
            sheet = (View) sheet.getParent();
        // getCurrent gives the drawable the ThemeDrawable shows now, which must be a
        // ColorDrawable.
        assertEquals(activity.getColor(R.color.bg_window_theme1), ((ColorDrawable) sheet.getBackground().getCurrent()).getColor());
        // Running the application's onCreate again imitates the next start; Util.getThemeColor
        // must still give the chosen colour.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(color, Util.getThemeColor(activity));
    }

    @Test
    public void searchFieldPerWatcher() {
        // Built with no intent, as if opened without a caller.
        ActivitySettings screen = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        TextView field = screen.findViewById(R.id.searchField);
        View back = screen.findViewById(R.id.tv_right_back), clear = screen.findViewById(R.id.tv_clear_action);
        field.setText("!? size");
        // "!? size" is left as "size"; with text present back is INVISIBLE (4) and clear VISIBLE
        // (0), so the joined string is "size 40".
        assertEquals("size " + View.INVISIBLE + View.VISIBLE, field.getText() + " " + back.getVisibility() + clear.getVisibility());
        clear.performClick();
        // After clear the field is empty, back is visible and clear hidden, giving " 04".
        assertEquals(" " + View.VISIBLE + View.INVISIBLE, field.getText() + " " + back.getVisibility() + clear.getVisibility());
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
