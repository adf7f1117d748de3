package com.solrivo.android.main;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.DBhandlerActivityActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

// Moving through the app in tests: a drawer entry's screen, the next started screen, a view by its text
final class Screens {

    static Activity fromDrawer(Activity from, String label) throws Exception {
        View drawer = from.findViewById(R.id.all_item);
        drawer.measure(800 | View.MeasureSpec.EXACTLY, 6000 | View.MeasureSpec.AT_MOST);
        drawer.layout(0, 0, 800, 6000);
        ((View) withText(drawer, label).getParent()).performClick();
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

    // Lets background threads and the main looper run until done holds, at most tries times
    static void idle(BooleanSupplier done, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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
}
