/*
 * Shows the saved translation history in a vertical RecyclerView, filled from a new thread by
 * ConversationHistoryLoader.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;

import app.wordlist.ConversationAdapter;

// The translation history: the newest saved sentence pairs first
public class ConversationActivity extends AppCompatActivity {

    ConversationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        RecyclerView recyclerView = findViewById(R.id.conversation_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager is set first; the loader then gets the list view, and the history
        // work runs on its own thread instead of the UI thread.
        new Thread(new ConversationHistoryLoader(this, recyclerView)).start();
    }
}
