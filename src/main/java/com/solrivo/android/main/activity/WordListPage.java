package com.solrivo.android.main.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bddroid.android.prepurdu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.wordlist.ResultListAdapter;
import database.WordDatabase;
import model.StringPair;

// A page of DictionaryActivity's pager: a word list of the dictionary (primary: by word, secondary: by
// meaning) that filters itself, or one of the activity's result lists
public class WordListPage extends Fragment {

    static final String ARG_PAGE = "page";
    // Entry rows only: the rows of inflected forms have no meaning
    static final String WORDS_SQL = "SELECT word, meaning FROM words WHERE meaning IS NOT NULL";

    int page;
    ListView listView;
    ArrayAdapter<StringPair> wordAdapter;
    final List<StringPair> allWords = new ArrayList<>();
    String filter = "";

    // Builds the page shown at one of DictionaryActivity's page indexes
    static WordListPage newInstance(int page) {
        WordListPage fragment = new WordListPage();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    // Word pages get their own adapter and load the words; result pages show the activity's adapter
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = requireArguments().getInt(ARG_PAGE);
        DictionaryActivity activity = (DictionaryActivity) requireActivity();
        activity.pages[page] = this;
        listView = (ListView) inflater.inflate(R.layout.page_word_list, container, false);
        if (page != DictionaryActivity.PAGE_PRIMARY && page != DictionaryActivity.PAGE_SECONDARY) {
            listView.setAdapter(activity.resultsFor(page));
            return listView;
        }
        if (page == DictionaryActivity.PAGE_PRIMARY) {
            activity.primaryList = this;
        } else {
            activity.secondaryList = this;
        }
        wordAdapter = new ArrayAdapter<StringPair>(activity, R.layout.result_row) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                return bindRow(getItem(position), convertView, parent);
            }
        };
        listView.setAdapter(wordAdapter);
        // A tapped word is looked up on the home page
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (activity.homeFragment != null) {
                activity.homeFragment.searchWord(wordAdapter.getItem(position).getWord());
            }
        });
        reload();
        return listView;
    }

    // One row: the page's key text first, the other part below
    View bindRow(StringPair pair, View row, ViewGroup parent) {
        if (row == null) {
            row = getLayoutInflater().inflate(R.layout.result_row, parent, false);
        }
        ResultListAdapter.bindRow(row, pair, keyOf(pair),
                page == DictionaryActivity.PAGE_PRIMARY ? pair.getMeaning() : pair.getWord());
        return row;
    }

    // The text a word page sorts and filters by
    String keyOf(StringPair pair) {
        return page == DictionaryActivity.PAGE_PRIMARY ? pair.getWord() : pair.getMeaning();
    }

    // Reads the dictionary's words off the UI thread, then shows those matching the filter
    void reload() {
        DictionaryActivity activity = (DictionaryActivity) getActivity();
        if (activity == null || wordAdapter == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<StringPair> words = new ArrayList<>();
                try {
                    WordDatabase database = activity.getDatabase();
                    Cursor cursor = database == null ? null : database.query(WORDS_SQL);
                    while (cursor != null && cursor.moveToNext()) {
                        // The meanings page has one row per Bangla meaning of a word
                        String[] meanings = page == DictionaryActivity.PAGE_PRIMARY
                                ? new String[]{cursor.getString(1)} : cursor.getString(1).split(",");
                        for (String meaning : meanings) {
                            words.add(new StringPair(cursor.getString(0), meaning.trim()));
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    words.sort((a, b) -> keyOf(a).compareToIgnoreCase(keyOf(b)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        allWords.clear();
                        allWords.addAll(words);
                        filterWords(filter);
                    }
                });
            }
        }).start();
    }

    // Keeps only the words whose key starts with the query (ignoring case); an empty query shows all
    public void filterWords(String query) {
        filter = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (wordAdapter == null) {
            return;
        }
        List<StringPair> shown = new ArrayList<>();
        for (StringPair pair : allWords) {
            if (keyOf(pair).toLowerCase(Locale.ROOT).startsWith(filter)) {
                shown.add(pair);
            }
        }
        wordAdapter.setNotifyOnChange(false);
        wordAdapter.clear();
        wordAdapter.addAll(shown);
        wordAdapter.notifyDataSetChanged();
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    // Brings a row of a result page into view (the auto-advance position)
    void scrollTo(int position) {
        if (listView != null && position >= 0) {
            listView.smoothScrollToPosition(position);
        }
    }
}
