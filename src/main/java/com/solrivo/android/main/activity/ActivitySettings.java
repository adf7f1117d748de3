/*
 * Builds every tab's controls in code inside one content layout. showTab clears that layout and
 * rebuilds the chosen tab from the stored preferences, so each rebuild (an order tick, "Up", or
 * the wallpaper picker's return) shows the stored state. Switches, steppers, order rows and theme
 * radios write their preference as soon as they are touched, so there is no save step and leaving
 * the screen keeps everything. Tab 2 has no entry, and any unknown tab number falls through to the
 * on/off list.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bddroid.android.prepurdu.R;
import com.rey.material.app.ThemeManager;
import com.solrivo.android.main.utility.AppDataPaths;
import com.solrivo.android.main.utility.AppTheme;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Settings, one tab at a time: 0 on/off settings, 1 display (text size, visible rows per meaning group),
// 3 live wallpaper, 4 search order, 5 theme. The caller gets RESULT_OK (request 103) and re-applies them.
public class ActivitySettings extends AppCompatActivity {

    // On/off preferences of tab 0: key, label, default (the defaults their readers use)
    private static final Object[][] SWITCHES = {
            {"b4", "Speak the meaning after the word", false},
            {"a16", "Show text-to-speech warnings", true},
            {"a11", "Ask before exit", false},
            {"a34", "Show the search order list", false},
            {"k77", "Floating button only searches", false},
            {"b26", "Clipboard card", true},
            {"k82", "Word of the day card", true},
            {"k83", "Quote of the day card", true},
            {"k84", "MCQ of the day card", true},
            {"b30", "History of the day card", true},
    };
    /**
     * These are tab numbers, not indexes: the button at index 2 opens tab 3. TAB_TITLES pairs with
     * this array by index.
     */
    private static final int[] TABS = {0, 1, 3, 4, 5};
    private static final String[] TAB_TITLES = {"Settings", "Display", "Live wallpaper", "Search order", "Theme"};
    // Row types of each meaning group (header types 0..3 = layout_id 24..27) with a visible-row count
    private static final int[][] GROUP_TYPES = {{10, 11, 12, 13, 14}, {15, 16, 17, 18}, {20}, {21}};

    AutoCompleteTextView searchField;
    private LinearLayout content;
    /**
     * The tab on screen, read when the wallpaper picker returns.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Set before anything else, so the caller sees RESULT_OK however the screen is left,
        // including by back.
        setResult(RESULT_OK);
        content = findViewById(R.id.settings_content);
        searchField = findViewById(R.id.searchField);
        searchField.addTextChangedListener(new SettingsTextWatcher(this));
        findViewById(R.id.tv_right_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_clear_action).setOnClickListener(v -> searchField.setText(""));

        LinearLayout tabs = findViewById(R.id.settings_tabs);
        for (int i = 0; i < TABS.length; i++) {
            // Copied to a final local so each lambda keeps its own tab number rather than the loop
            // index.
            final int tab = TABS[i];
            tabs.addView(button(TAB_TITLES[i], v -> showTab(tab)));
        }
        // The caller may open a tab directly with the "tab" extra; without it, the on/off list
        // shows.
        showTab(getIntent().getIntExtra("tab", 0));
    }

    // The wallpaper picker returns here; its tab shows the new state
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && currentTab == 3) {
            showTab(3);
        }
    }

    void showTab(int tab) {
        currentTab = tab;
        content.removeAllViews();
        switch (tab) {
            case 1:
                // layout_id 24..27 picks meaning group 0..3; for example, 26 gives group 2, which
                // holds list 20 only. Without the extra the value is -24, which is out of range,
                // so all groups and the text size show.
                showDisplayTab(getIntent().getIntExtra("layout_id", 0) - 24);
                break;
            case 3:
                content.addView(text(Util.isLiveWallpaperSet(this) ? "Live wallpaper is set" : "Live wallpaper is not set"));
                content.addView(button("Set live wallpaper", v -> Util.setLiveWallpaper(this, 103)));
                break;
            case 4:
                showOrderTab();
                break;
            case 5:
                showThemeTab();
                break;
            default:
                for (Object[] s : SWITCHES) {
                    final String key = (String) s[0];
                    Switch sw = new Switch(this);
                    sw.setText((String) s[1]);
                    sw.setChecked(Prefs.getBoolean(this, key, (Boolean) s[2]));
                    // Each switch writes its key the moment it is toggled.
                    sw.setOnCheckedChangeListener((b, on) -> Prefs.putBoolean(this, key, on));
                    content.addView(sw);
                }
        }
    }

    // A group picked by layout_id shows only its rows' counts; otherwise the text size and every group's counts
    private void showDisplayTab(int group) {
        boolean one = group >= 0 && group < GROUP_TYPES.length;
        if (!one) {
            addStepper("Text size (sp)", AppTheme.KEY_TEXT_SIZE, AppTheme.DEFAULT_TEXT_SIZE, 8);
        }
        for (int g = 0; g < GROUP_TYPES.length; g++) {
            if (one && g != group) {
                continue;
            }
            for (int type : GROUP_TYPES[g]) {
                // One stepper per row type, each with a minimum of 1 row; group 1 gives five
                // steppers, for lists 10 to 14.
                addStepper("Group " + (g + 1) + ", list " + type + ": visible rows",
                        AppTheme.maxVisibleKey(type), AppTheme.DEFAULT_MAX_VISIBLE, 1);
            }
        }
    }

    // A label with -/+ buttons around an int preference (never below min); AppTheme re-reads it at
    // once, so the next meaning page uses the new value
    private void addStepper(String label, final String key, final int def, final int min) {
        LinearLayout row = new LinearLayout(this);
        row.addView(text(label), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Both buttons share this value view and write the new number back into it after each
        // step.
        final TextView value = text(String.valueOf(Prefs.getInt(this, key, def)));
        row.addView(button("-", v -> step(key, def, min, -1, value)));
        row.addView(value);
        row.addView(button("+", v -> step(key, def, min, 1, value)));
        content.addView(row);
    }

    private void step(String key, int def, int min, int delta, TextView value) {
        // Works from the stored value, not the shown text, and has only a lower limit: with min 1
        // and a stored value of 1, "-" gives max(1, 0) = 1.
        int n = Math.max(min, Prefs.getInt(this, key, def) + delta);
        Prefs.putInt(this, key, n);
        AppTheme.reload(this);
        value.setText(String.valueOf(n));
    }

    // b57 lists the chosen search-order entries, joined by ':'. Chosen ones come first in their
    // order; a tick adds or drops an entry (one always stays) and "Up" moves a chosen one up.
    private void showOrderTab() {
        int[] titles = AppDataPaths.getSearchOrderTitles();
        // The stored list, which is entries 0 and 3 when b57 is unset.
        final List<String> order = new ArrayList<>(Arrays.asList(Prefs.getString(this, "b57", "0:3").split(":")));
        List<String> all = new ArrayList<>(order);
        // Unchosen indexes follow the chosen ones in numeric order: with five titles and b57
        // "3:0", the rows are 3, 0, 1, 2, 4.
        for (int i = 0; i < titles.length; i++) {
            if (!all.contains(String.valueOf(i))) {
                all.add(String.valueOf(i));
            }
        }
        for (final String position : all) {
            int index;
            // A stored entry that is not a number, or is out of range, gets no row but stays in
            // the order list.
            try {
                index = Integer.parseInt(position);
            } catch (NumberFormatException e) {
                continue;
            }
            if (index < 0 || index >= titles.length) {
                continue;
            }
            LinearLayout row = new LinearLayout(this);
            CheckBox box = new CheckBox(this);
            // The label is the second ':'-separated piece of the title string.
            box.setText(getString(titles[index]).split(":")[1]);
            box.setChecked(order.contains(position));
            box.setOnCheckedChangeListener((b, on) -> {
                if (on) {
                    order.add(position);
                } else if (order.size() > 1) {
                    order.remove(position);
                }
                Prefs.putString(this, "b57", TextUtils.join(":", order));
                // Rebuilt from the saved string, so a newly ticked entry moves to the end of the
                // chosen rows.
                showTab(4);
            });
            row.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(button("Up", v -> {
                int at = order.indexOf(position);
                // An index of 0 means the entry is already first and -1 means it is not chosen;
                // both leave the order unchanged. Otherwise the entry swaps with the one before
                // it, so "0:3:1" with Up on 1 becomes "0:1:3".
                if (at > 0) {
                    order.set(at, order.get(at - 1));
                    order.set(at - 1, position);
                    Prefs.putString(this, "b57", TextUtils.join(":", order));
                    showTab(4);
                }
            }));
            content.addView(row);
        }
    }

    // The themes of rey's ThemeManager (one per item of R.array.bg_window)
    private void showThemeTab() {
        final ThemeManager themes = ThemeManager.getInstance();
        RadioGroup group = new RadioGroup(this);
        // One radio per theme the manager was set up with; a click switches the manager's current
        // theme directly.
        for (int i = 0; i < themes.getThemeCount(); i++) {
            final int theme = i;
            RadioButton radio = new RadioButton(this);
            radio.setText("Theme " + (i + 1));
            radio.setOnClickListener(v -> themes.setCurrentTheme(theme));
            group.addView(radio);
            // Checked after addView, because RadioGroup gives a button without an id a generated
            // id when it is added, and check needs that id.
            if (i == themes.getCurrentTheme()) {
                group.check(radio.getId());
            }
        }
        content.addView(group);
    }

    private TextView text(String s) {
        TextView view = new TextView(this);
        view.setText(s);
        // The padding is in raw pixels, not scaled to the screen density.
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    private Button button(String s, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(s);
        button.setOnClickListener(listener);
        return button;
    }
}
