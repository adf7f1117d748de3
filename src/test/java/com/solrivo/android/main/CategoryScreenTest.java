package com.solrivo.android.main;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.bddroid.android.prepurdu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import model.StringPair;

import static org.junit.Assert.*;

// Issue 9: a category's words, its name row, and the Favorites screen following a favourite change
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    @Test
    public void listsACategoryAndSwitchesByItsNameRow() throws Exception {
        Activity screen = Screens.fromDrawer(StartAppTest.launch(), "Verbs");
        View list = screen.findViewById(R.id.result_list);
        assertTrue(StartAppTest.texts(list).contains("eat"));
        View name = Screens.withText(screen.findViewById(R.id.category_names), "Prepositions");
        name.performClick();
        Screens.idle(() -> false, 1);
        assertTrue(StartAppTest.texts(list).contains("between"));
        assertEquals("Prepositions", screen.getTitle());
        assertEquals(0xFFB3E5FC, ((ColorDrawable) name.getBackground()).getColor());
    }

    @Test
    public void favoritesListsMarkedWordsAndFollowsAChange() throws Exception {
        Activity home = StartAppTest.launch();
        ListView verbs = Screens.fromDrawer(home, "Verbs").findViewById(R.id.result_list);
        sheetButton(verbs, "Add favourite");
        Screens.withText(home.findViewById(R.id.bottom_item), "Favorites").performClick();
        ListView favorites = Screens.next(home).findViewById(R.id.result_list);
        assertEquals(((StringPair) verbs.getItemAtPosition(0)).getWord(), ((StringPair) favorites.getItemAtPosition(0)).getWord());
        int count = favorites.getCount();
        sheetButton(favorites, "Remove favourite");
        Screens.idle(() -> favorites.getCount() < count, 100);
        assertEquals(count - 1, favorites.getCount());
    }

    // Taps the first row's share button, then the button with this label on the word sheet it opens; waits for its toast
    private static void sheetButton(ListView list, String label) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        list.getChildAt(0).findViewById(R.id.row_share).performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        Screens.idle(() -> ShadowToast.shownToastCount() > toasts, 100);
    }
}
