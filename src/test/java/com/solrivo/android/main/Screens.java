package com.solrivo.android.main;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.DBhandlerActivityActivity;
import com.solrivo.android.main.activity.DictionaryActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

// Moving through the app in tests: waiting, a view by its text, a drawer entry's screen, the next started screen, a search
final class Screens {

    // Taps a drawer entry by its label
    static void tapDrawer(Activity from, String label) {
        click(layout(from.findViewById(R.id.all_item), 6000), label, 0);
    }

    static Activity fromDrawer(Activity from, String label) throws Exception {
        tapDrawer(from, label);
        return next(from);
    }

    // Starts the screen the activity asked for, as the system does; a drawer screen is ready with its drawer
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        idle(() -> !(screen instanceof DBhandlerActivityActivity) || screen.findViewById(R.id.all_item) != null, 200);
        idle(() -> false, 4);
        return screen;
    }

    // The screen comes back to the front, as when the screens opened from it are closed
    static void resume(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    // Lets background threads and the main looper run until done holds, at most tries times
    static void idle(BooleanSupplier done, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    // Lets workers finish and runs what they posted to the main looper
    static void settle() throws InterruptedException {
        idle(() -> false, 10);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // Lays the view out 800 px wide and at most height high (nothing draws here)
    static <V extends View> V layout(V view, int height) {
        view.measure(800 | View.MeasureSpec.EXACTLY, height | View.MeasureSpec.AT_MOST);
        view.layout(0, 0, 800, height);
        return view;
    }

    // The first view under root that shows this text, or null
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
            return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    // Clicks the n-th visible view showing exactly the text, through its clickable row
    static void click(View root, String text, int n) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        View view = found.get(n);
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    // The texts of the home page: its whole list and the not-found panel
    static List<String> shown(DictionaryActivity activity) {
        return StartAppTest.texts((View) layout(activity.findViewById(R.id.rv_basic_verb), 20000).getParent());
    }

    static boolean has(DictionaryActivity activity, String text) {
        return shown(activity).contains(text);
    }

    // Types the text and presses the search key, or picks the first suggestion; waits for `expect`
    static void search(DictionaryActivity activity, String text, boolean suggested, String expect) throws InterruptedException {
        AutoCompleteTextView box = activity.findViewById(R.id.search_box);
        box.setText(text);
        idle(() -> !suggested || box.isPopupShowing(), 100);
        box.setListSelection(0);
        if (suggested)
            box.performCompletion();
        else
            box.onEditorAction(3);
        idle(() -> has(activity, expect), 100);
    }
}
