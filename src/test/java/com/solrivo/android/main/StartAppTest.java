package com.solrivo.android.main;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Starts the app as the launcher does, lets the start-up finish and prints what the screen shows
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class StartAppTest {

    // Launches DictionaryActivity with the storage permission granted and waits until the drawer is built
    public static DictionaryActivity launch() throws InterruptedException {
        DictionaryActivity activity = start();
        Screens.idle(() -> activity.findViewById(R.id.all_item) != null, 200);
        Screens.idle(() -> false, 20);
        return activity;
    }

    // Starts DictionaryActivity as the launcher does, with the storage permission granted; the start-up runs on
    static DictionaryActivity start() {
        // The first-run demo counts as seen, so the launcher opens the dictionary itself
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "k76", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.bddroid.android.prepurdu", DictionaryActivity.class.getName());
        return Robolectric.buildActivity(DictionaryActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    // Collects the texts of the shown TextViews under a view
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown())
            return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Of a pager's pages only the one in view counts
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX())
                    out.addAll(texts(child));
            }
        return out;
    }

    @Test
    public void startsWithHomeAndDrawer() throws InterruptedException {
        DictionaryActivity activity = launch();
        View content = activity.findViewById(R.id.drawer_layout);
        List<String> screen = texts(((ViewGroup) content).getChildAt(0));
        System.out.println("== Screen ==");
        for (String text : screen)
            System.out.println(text);
        RecyclerView drawer = Screens.layout(activity.findViewById(R.id.all_item), 6000);
        System.out.println("== Drawer ==");
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView label = drawer.getChildAt(i).findViewById(R.id.description);
            if (label != null)
                entries.add(label.getText().toString());
        }
        for (String entry : entries)
            System.out.println(entry);
        assertTrue(screen.contains("Word of the Day"));
        assertTrue(entries.contains("Settings"));
    }
}
