package com.solrivo.android.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wordlist.TranslationListAdapter;

// Set-up of the word search game: theme, difficulty and help, each chosen from an option list
public class WordSearchActivity extends AppCompatActivity {

    private static final int PRESSED_COLOR = 0xFFDDDDDD;
    private static final int SELECTED_COLOR = 0xFFB3E5FC;

    // The option list being chosen from: null is the themes, else difficultyCode or helpCode
    String category;
    final String difficultyCode = "difficulty";
    final String helpCode = "help";
    // The pref that stores the index of the choice of the open list
    String prefKey;
    String title;
    // Where the current tap started; -1 when no tap is in progress
    int touchStartX = -1;
    int touchStartY = -1;

    private List<String> themes;
    private View setupView;
    private LinearLayout optionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_search);
        setupView = findViewById(R.id.ws_setup);
        optionList = findViewById(R.id.ws_options);
        findViewById(R.id.ws_theme).setOnClickListener(new WordSearchThemeListener(this));
        findViewById(R.id.ws_difficulty).setOnClickListener(new WordSearchDifficultyListener(this));
        findViewById(R.id.ws_help).setOnClickListener(new WordSearchHelpListener(this));
        // The themes are the dictionary's categories
        themes = new ArrayList<>(TranslationListAdapter.loadCategories(this).values());
        themes.remove("Favorites");
        openList(0);
    }

    // The options of one list
    private List<String> options(String code) {
        if (difficultyCode.equals(code)) {
            return Arrays.asList(getResources().getStringArray(R.array.ws_difficulties));
        }
        if (helpCode.equals(code)) {
            return Arrays.asList(getResources().getStringArray(R.array.ws_helps));
        }
        return themes;
    }

    // The saved choice of one list, as text
    private String choice(String code, String key) {
        List<String> list = options(code);
        int index = Prefs.getInt(this, key, 0);
        return index >= 0 && index < list.size() ? list.get(index) : "";
    }

    // mode 2 shows the option list of the current category under title; any other mode the set-up with the saved choices
    void openList(int mode) {
        if (mode == 2) {
            setTitle(title);
            optionList.removeAllViews();
            List<String> list = options(category);
            int selectedIndex = Prefs.getInt(this, prefKey, 0);
            int pad = Util.toPixelsInt(getResources(), 14);
            for (int i = 0; i < list.size(); i++) {
                TextView cell = new TextView(this);
                cell.setText(list.get(i));
                cell.setPadding(pad, pad, pad, pad);
                cell.setBackgroundColor(i == selectedIndex ? SELECTED_COLOR : Color.WHITE);
                // Clickable, so the cell keeps getting the events after the press
                cell.setClickable(true);
                cell.setOnTouchListener(new WordSearchTouchListener(this, PRESSED_COLOR, i, selectedIndex, SELECTED_COLOR));
                optionList.addView(cell);
            }
            setupView.setVisibility(View.GONE);
            optionList.setVisibility(View.VISIBLE);
            return;
        }
        category = null;
        setTitle(getIntent().getStringExtra("title"));
        ((Button) findViewById(R.id.ws_theme)).setText(getString(R.string.tema) + ": " + choice(null, "b15"));
        ((Button) findViewById(R.id.ws_difficulty)).setText(getString(R.string.dificultat) + ": " + choice(difficultyCode, "b16"));
        ((Button) findViewById(R.id.ws_help)).setText(getString(R.string.ajuda) + ": " + choice(helpCode, "b18"));
        optionList.setVisibility(View.GONE);
        setupView.setVisibility(View.VISIBLE);
    }

    // Back from an option list returns to the set-up
    @Override
    public void onBackPressed() {
        if (optionList.getVisibility() == View.VISIBLE) {
            openList(0);
        } else {
            super.onBackPressed();
        }
    }
}
