package com.solrivo.android.main.activity;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import app.wordlist.ConversationAdapter;
import database.WordDatabase;
import model.ConversationItem;

import com.solrivo.android.main.utility.Util;

import java.util.ArrayList;
import java.util.List;

// Opens the database, loads recent conversation items, and installs them into the RecyclerView
class ConversationHistoryLoader implements Runnable {

    final ConversationActivity activity;
    final RecyclerView recyclerView;

    // Binds the loader to the activity and RecyclerView that receives the loaded items
    ConversationHistoryLoader(ConversationActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        // Query recent saved items when database support is available
        WordDatabase database = Util.openDatabaseIfEnabled(activity);
        List<ConversationItem> items = new ArrayList<>();
        if (database != null) {
            // Takes the 100 newest rows by ins_time; "limit 0,100" means offset 0, count 100.
            Cursor cursor = database.query("select * from tbl_translation ORDER BY ins_time desc limit 0,100");
            if (cursor != null && cursor.moveToFirst()) {
                // Column indexes are looked up once, before the row loop.
                int language1Index = cursor.getColumnIndex("lang1");
                int language2Index = cursor.getColumnIndex("lang2");
                int sentence1Index = cursor.getColumnIndex("sent1");
                int sentence2Index = cursor.getColumnIndex("sent2");
                do {
                    // Arguments go in the order lang1, sent1, lang2, sent2, which is not the order
                    // of the lookups above.
                    items.add(new ConversationItem(cursor.getString(language1Index), cursor.getString(sentence1Index), cursor.getString(language2Index), cursor.getString(sentence2Index)));
                } while (cursor.moveToNext());
            }
            // The cursor is closed whether or not it had any rows.
            if (cursor != null) {
                cursor.close();
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replace the adapter on the UI thread after the database work completes
                activity.adapter = new ConversationAdapter(items, activity);
                recyclerView.setAdapter(activity.adapter);
            }
        });
    }
}
