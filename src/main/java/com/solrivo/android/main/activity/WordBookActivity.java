package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.bddroid.android.prepurdu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.wordlist.TranslationListAdapter;

// The word book: lists the dictionary's numbered word categories; a tap opens one on the category screen
public class WordBookActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(R.string.word_category);
    }

    // The database is in place: list the categories
    @Override
    protected void onDataReady() {
        final List<String> ids = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> entry : TranslationListAdapter.loadWordBook(this).entrySet()) {
            ids.add(entry.getKey());
            names.add(entry.getValue());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) ->
                openCategory(ids.get(position), names.get(position)));
    }

    @Override
    protected String getCategory() {
        return null;
    }
}
