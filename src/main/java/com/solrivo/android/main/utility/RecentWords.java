package com.solrivo.android.main.utility;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// The words searched in this session, walked like browser history by the back and forward buttons
public class RecentWords {
    private static final int MAX_WORDS = 50;
    private static RecentWords instance;
    private Context application;

    private final List<String> words = new ArrayList<>();
    private int position = -1;

    public static synchronized RecentWords getInstance(Context context) {
        Context app = context.getApplicationContext();
        // One history per application
        if (instance == null || instance.application != app) {
            instance = new RecentWords();
            instance.application = app;
        }
        return instance;
    }

    // Records a searched word; the word reached by back/forward is already the current one, and a
    // new word drops the words ahead of the current one
    public synchronized void add(String word) {
        if (word == null || word.trim().isEmpty())
            return;
        if (position >= 0 && word.equalsIgnoreCase(words.get(position)))
            return;
        while (words.size() > position + 1)
            words.remove(words.size() - 1);
        words.add(word);
        if (words.size() > MAX_WORDS)
            words.remove(0);
        position = words.size() - 1;
    }

    // The word before the current one, which becomes current; null at the start
    public synchronized String previous() {
        if (position <= 0)
            return null;
        return words.get(--position);
    }

    // The word after the current one, which becomes current; null at the end
    public synchronized String next() {
        if (position >= words.size() - 1)
            return null;
        return words.get(++position);
    }
}
