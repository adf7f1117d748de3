package com.solrivo.android.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.view.DragEvent.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;

// Home page: its cards (the word of the day's star following a new word), the MCQ card's rules and the search-order list
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HomePageTest {

    // The shown texts of each row of the home list
    static List<List<String>> rows(DictionaryActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_basic_verb);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(StartAppTest.texts(list.getChildAt(i)));
        return out;
    }

    // A new word of the day arrives, as its broadcast brings it
    static void wordOfDay(DictionaryActivity activity, String word, String meaning) throws InterruptedException {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("wordoftheday").putExtra("word", word).putExtra("meaning", meaning));
        Screens.settle();
    }

    @Test
    public void cardsClipboardWordOfDayAndSearchOrder() throws InterruptedException {
        ((ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "happy"));
        Prefs.putBoolean(getApplication(), "a34", true);
        DictionaryActivity activity = StartAppTest.launch();
        List<List<String>> cards = rows(activity);
        assertTrue(cards.toString(), cards.contains(asList("happy : সুখী, আনন্দিত, খুশি")));
        // The day's word and history event, as the cards stored them
        assertTrue(cards.contains(asList("W/D", "Word of the Day", Prefs.getString(activity, "k44", null), Prefs.getString(activity, "k45", null))));
        assertTrue(cards.toString().contains("History of the Day, " + Prefs.getString(activity, "b28", null)));
        wordOfDay(activity, "eat", "খাওয়া");
        int at = rows(activity).indexOf(asList("W/D", "Word of the Day", "eat", "খাওয়া"));
        // Starred on its card; the next word of the day shows its own state on the star
        RecyclerView list = activity.findViewById(R.id.rv_basic_verb);
        list.getChildAt(at).findViewById(R.id.favorite).performClick();
        Screens.settle();
        assertTrue(FavouriteSheetTest.gold(list.getChildAt(at).findViewById(R.id.favorite)));
        wordOfDay(activity, "go", "যাওয়া");
        assertEquals(asList("W/D", "Word of the Day", "go", "যাওয়া"), rows(activity).get(at));
        assertFalse(FavouriteSheetTest.gold(list.getChildAt(at).findViewById(R.id.favorite)));

        // A tap on that card shows the word's meaning, and with it the order list; dragging its
        // first row onto the second stores the order
        RecyclerView order = activity.findViewById(R.id.searching_result_order_rv);
        assertFalse(order.isShown());
        list.getChildAt(at).performClick();
        Screens.settle();
        assertEquals("go", rows(activity).get(1).get(0));
        assertEquals(asList("Bangla Meanings", "Related Words"), StartAppTest.texts(order));
        assertTrue(order.getChildAt(0).performLongClick());
        for (int action : new int[]{ACTION_DRAG_STARTED, ACTION_DRAG_LOCATION, ACTION_DROP})
            order.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(5)
                    .setY(order.getChildAt(1).getTop() + 5).setLocalState(0L).build());
        Screens.settle();
        assertEquals("3:0", Prefs.getString(activity, "b57", null));
        assertEquals(asList("Related Words", "Bangla Meanings"), StartAppTest.texts(order));
    }

    // A view of the MCQ card as shown now (a rebind may give the card another view)
    static View mcq(DictionaryActivity activity, int id) {
        View card = activity.findViewById(R.id.mcq_linear1);
        while (!(card.getParent() instanceof RecyclerView))
            card = (View) card.getParent();
        return card.findViewById(id);
    }

    static String text(DictionaryActivity activity, int id) {
        return ((TextView) mcq(activity, id)).getText().toString();
    }

    @Test
    public void mcqVerdictScoreOnceAndNew() throws InterruptedException {
        DictionaryActivity a = StartAppTest.launch();
        int[] options = {R.id.mcq_linear1, R.id.mcq_linear2, R.id.mcq_linear3, R.id.mcq_linear4};

        // Every option ticked: wrong, no score; a second "done" changes nothing, the options are locked
        for (int id : options)
            mcq(a, id).performClick();
        mcq(a, R.id.id_done).performClick();
        Screens.settle();
        assertEquals("Answer is wrong", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(a, R.id.score));
        int toasts = ShadowToast.shownToastCount();
        mcq(a, R.id.id_done).performClick();
        Screens.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        mcq(a, R.id.mcq_linear1).performClick();
        assertEquals("Sorry you already tried this question", ShadowToast.getTextOfLatestToast());

        // "New": an unticked question that can be answered again; its right options score once
        mcq(a, R.id.id_new).performClick();
        Screens.settle();
        for (int id : new int[]{R.id.cb_option1, R.id.cb_option2, R.id.cb_option3, R.id.cb_option4})
            assertFalse(((CompoundButton) mcq(a, id)).isChecked());
        Cursor c = a.getDatabase().query("SELECT answer FROM quiz WHERE question = ?", text(a, R.id.question));
        assertTrue(c.moveToFirst());
        for (String answer : c.getString(0).split(","))
            mcq(a, options[Integer.parseInt(answer)]).performClick();
        c.close();
        mcq(a, R.id.id_done).performClick();
        Screens.settle();
        assertEquals("Answer is correct", ShadowToast.getTextOfLatestToast());
        mcq(a, R.id.id_done).performClick();
        Screens.settle();
        assertEquals("1", text(a, R.id.score));
    }
}
