/*
 * Checks that a category screen swaps its contents in place. It opens Verbs from the drawer, then
 * taps Prepositions in the row of category names, and asserts that the same list view and screen
 * then show the new category and its title.
 */
package com.solrivo.android.main;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.bddroid.android.prepurdu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

// Category screen: a category's words and its name row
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
        // 0xFFB3E5FC is an opaque ARGB colour compared exactly, so the tapped name's highlight
        // must be a plain ColorDrawable of that value.
        assertEquals(0xFFB3E5FC, ((ColorDrawable) name.getBackground()).getColor());
    }
}
