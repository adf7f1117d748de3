/*
 * Exercises the word search set-up screen under Robolectric. Each of the three set-up buttons
 * opens the ws_options list, and a touch on an option stores its index as an int preference. A
 * touch that drifts too far stores nothing. press builds the down, move and up events by hand and
 * sends them straight to one option view, so the test controls exactly how far the touch moves.
 */
package com.solrivo.android.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.TextView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.WordSearchActivity;
import com.solrivo.android.main.utility.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.junit.Assert.*;

// Word search game set-up: a list marks the saved choice, a tap saves another, a drag doesn't
@RunWith(RobolectricTestRunner.class)
public class WordSearchTest {

    @Test
    public void choosesAnOptionOfEachList() throws Exception {
        Activity screen = Screens.fromDrawer(StartAppTest.launch(), "Word Search Game");
        int[] buttons = {R.id.ws_theme, R.id.ws_difficulty, R.id.ws_help};
        // Paired by index with the buttons above.
        String[] prefs = {"b15", "b16", "b18"};
        for (int i = 0; i < 3; i++) {
            screen.findViewById(buttons[i]).performClick();
            ViewGroup options = screen.findViewById(R.id.ws_options);
            // With nothing chosen yet, the first option carries the highlight colour and the
            // second plain white; -1 is 0xFFFFFFFF.
            assertEquals(0xFFB3E5FC, ((ColorDrawable) options.getChildAt(0).getBackground()).getColor());
            assertEquals(-1, ((ColorDrawable) options.getChildAt(1).getBackground()).getColor());
            // A 5 px drift still counts as a tap, so index 1 is saved.
            press(options.getChildAt(1), 5, 5);
            assertEquals(1, Prefs.getInt(screen, prefs[i], 0));
            // The set-up view is back, showing the choice
            assertTrue(Screens.text(screen, buttons[i]).endsWith(((TextView) options.getChildAt(1)).getText().toString()));
        }
    }

    @Test
    public void aPressThatMoves40PxSavesNothing() {
        Activity screen = Robolectric.buildActivity(WordSearchActivity.class, new Intent()).setup().get();
        screen.findViewById(R.id.ws_difficulty).performClick();
        View cell = ((ViewGroup) screen.findViewById(R.id.ws_options)).getChildAt(2);
        // A 40 px move on either axis cancels the tap, so the key stays unset and the -1 default
        // comes back.
        press(cell, 40, 0);
        press(cell, 0, 40);
        assertEquals(-1, Prefs.getInt(screen, "b16", -1));
        // 39 px on both axes is still accepted and saves index 2, although the straight-line
        // distance is about 55 px. So the limit is applied per axis, not to the distance.
        press(cell, 39, 39);
        assertEquals(2, Prefs.getInt(screen, "b16", -1));
    }

    // Presses at (10, 10), moves by (dx, dy) and releases there
    private static void press(View cell, int dx, int dy) {
        // action == 0 is ACTION_DOWN, placed at (10, 10). The move and the release both land at
        // (10 + dx, 10 + dy).
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == 0 ? 10 : 10 + dx, action == 0 ? 10 : 10 + dy, 0));
    }
}
