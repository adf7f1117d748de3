package com.solrivo.android.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.utility.Util;

import java.util.Map;

import app.wordlist.TranslationListAdapter;
import events.EventBus;
import events.EventCallback;

// The words of one category (verbs, idioms, prepositions, favourites or a word-book category) with a row of category names
public class CategoryActivity extends ListScreenActivity {

    private static final int SELECTED_COLOR = 0xFFB3E5FC;

    TranslationListAdapter resultAdapter;
    private String category;
    private LinearLayout nameRow;
    private final EventCallback refreshListener = new CategoryRefreshListener(this);
    private final EventCallback titleListener = new CategoryTitleListener(this);

    // Turns the sheet's favourite broadcast into the bus's favourites-changed event
    private final BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.emit(EventBus.FAVORITES_CHANGED, intent.getStringExtra("word"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getIntent().getStringExtra("category");
        if (category == null) {
            category = "v";
        }
        nameRow = findViewById(R.id.category_names);
        EventBus.on(EventBus.FAVORITES_CHANGED, refreshListener);
        LocalBroadcastManager.getInstance(this).registerReceiver(favoriteReceiver,
                new IntentFilter("com.example.favorite.component.updated"));
    }

    // The database is in place: set up the list and the name row, then announce the data
    @Override
    protected void onDataReady() {
        if (resultAdapter == null) {
            resultAdapter = new TranslationListAdapter(this, category);
            listView.setAdapter(resultAdapter);
            listView.setOnItemClickListener((parent, view, position, id) ->
                    showFullScreenDialog(resultAdapter.getItem(position)));
            fillNameRow();
        }
        EventBus.emit(EventBus.DATA_LOADED, category);
    }

    // One TextView per category; a tap selects it through CategoryItemClickListener
    private void fillNameRow() {
        nameRow.removeAllViews();
        Map<String, String> names = resultAdapter.getCategories();
        int pad = Util.toPixelsInt(getResources(), 8);
        for (String name : names.values()) {
            TextView text = new TextView(this);
            text.setText(name);
            text.setPadding(pad, pad, pad, pad);
            text.setOnClickListener(new CategoryItemClickListener(this));
            nameRow.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshSelection();
    }

    // Marks the selected category's name and shows it as the title
    void refreshSelection() {
        String selected = resultAdapter.getCategories().get(resultAdapter.getCategoryId());
        for (int i = 0; i < nameRow.getChildCount(); i++) {
            TextView text = (TextView) nameRow.getChildAt(i);
            boolean on = text.getText().toString().equals(selected);
            text.setBackgroundColor(on ? SELECTED_COLOR : Color.TRANSPARENT);
        }
        if (selected != null) {
            applyTitle(selected);
        }
    }

    void applyTitle(String title) {
        titleView.setText(title);
        setTitle(title);
    }

    @Override
    protected String getCategory() {
        return resultAdapter == null ? category : resultAdapter.getCategoryId();
    }

    // Only the screen in front hears the data-loaded event, so another category screen's load leaves its title alone
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.on(EventBus.DATA_LOADED, titleListener);
    }

    @Override
    public void onPause() {
        EventBus.off(EventBus.DATA_LOADED, titleListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.off(EventBus.FAVORITES_CHANGED, refreshListener);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(favoriteReceiver);
        super.onDestroy();
    }
}
