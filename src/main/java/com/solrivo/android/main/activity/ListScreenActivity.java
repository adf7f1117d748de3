package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bddroid.android.prepurdu.R;

import model.StringPair;

// Base of the drawer screens that show one list (category words, word book): the hooks they leave empty
public abstract class ListScreenActivity extends DBhandlerActivityActivity {

    protected TextView titleView;
    protected ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_screen);
        titleView = findViewById(R.id.screen_title);
        listView = findViewById(R.id.result_list);
        titleView.setText(getIntent().getStringExtra("title"));
        // The row buttons speak the word through the primary engine
        initSpeechEngines();
    }

    @Override
    protected void onSheetDismissed() {
    }

    @Override
    protected void handleWordOfDay(Intent intent) {
    }

    @Override
    protected void refreshAdsFree() {
    }

    @Override
    protected void onBeforeBackgroundTextures() {
    }

    @Override
    protected void onAfterBackgroundTextures() {
    }

    @Override
    protected void handleClick(View view) {
    }

    // The row's share button opens the word sheet
    @Override
    protected void shareWord(StringPair pair) {
        showShareOptions(pair);
    }

    // A plain rey dialog, as on the dictionary screen
    @Override
    protected void showAppDialog(int id) {
        DictionaryActivity.showReyDialog(this, id);
    }
}
