package com.solrivo.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import lookup.DictionaryLookupTask;

import java.util.List;

// Monitors the search field text changes and triggers live suggestion lookups
class DictionaryTextWatcher implements TextWatcher {

    final DictionaryActivity dictionary;
    final AutoCompleteTextView autoCompleteView;

    // Binds watcher to dictionary activity and search field for text change handling
    DictionaryTextWatcher(DictionaryActivity dictionary, AutoCompleteTextView autoCompleteView) {
        this.dictionary = dictionary;
        this.autoCompleteView = autoCompleteView;
    }

    // Intentionally empty, required override for interface completeness
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    // Drives live search by cancelling pending lookups and routing text to the appropriate list or new lookup
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            // Cancels the previous lookup first, so a slower earlier query cannot deliver
            // suggestions after a newer one.
            if (dictionary.lookupTask != null) {
                dictionary.lookupTask.cancel(true);
                dictionary.lookupTask = null;
            }
            if (charSequence == null || charSequence.length() == 0) {
                dictionary.clearButton.setVisibility(View.INVISIBLE);
                dictionary.hintView.setVisibility(View.VISIBLE);
                // Notify host when a single remaining character was deleted
                if (start == 0 && before == 1) {
                    dictionary.onTextCleared();
                }
                return;
            }
            dictionary.hintView.setVisibility(View.INVISIBLE);
            // Text set by picking a suggestion is skipped, so choosing an entry does not start a
            // new lookup.
            if (!autoCompleteView.isPerformingCompletion()) {
                String query = charSequence.toString();
                if (query != null && !query.isEmpty()) {
                    // Strip a leading space or punctuation character from the query
                    if (query.startsWith(" ") || query.startsWith("'") || query.startsWith("\"")
                            || query.startsWith(";") || query.startsWith(",") || query.startsWith(":")
                            || query.startsWith("?") || query.startsWith("!")) {
                        // setText fires this watcher again, so only one leading character is
                        // removed per pass. For example, "  ab" becomes " ab" and then "ab".
                        autoCompleteView.setText(query.substring(1));
                        return;
                    }
                    dictionary.clearButton.setVisibility(View.VISIBLE);
                    // A selectedDatabase of -1 stops here, after the clear button is already
                    // shown.
                    if (dictionary.selectedDatabase == -1) {
                        return;
                    }
                    if (query.length() < dictionary.minQueryLength) {
                        return;
                    }
                    if (dictionary.viewPager == null) {
                        return;
                    }
                    // Primary list renders its own filter, so forward query directly instead of running DB lookup
                    if (dictionary.viewPager.getCurrentItem() == DictionaryActivity.PAGE_PRIMARY) {
                        if (dictionary.primaryList != null) {
                            dictionary.primaryList.filterWords(query);
                            return;
                        }
                        return;
                    }
                    // Secondary list similarly filters in-place without database query
                    if (dictionary.viewPager.getCurrentItem() == DictionaryActivity.PAGE_SECONDARY) {
                        if (dictionary.secondaryList != null) {
                            dictionary.secondaryList.filterWords(query);
                            return;
                        }
                        return;
                    }
                    if (dictionary.database == null) {
                        dictionary.initDatabase();
                    }
                    // initDatabase may leave the database null, in which case the query is dropped
                    // without a message.
                    if (dictionary.database == null) {
                        return;
                    }
                    // Checked again after initDatabase, just before the task is built.
                    if (dictionary.selectedDatabase == -1) {
                        return;
                    }
                    dictionary.lookupTask = new DictionaryLookupTask(dictionary.database, autoCompleteView, dictionary.selectedDatabase, dictionary.dictionaryData, dictionary, new DictionaryLookupTask.LookupResultListener() {
                        @Override
                        public void onResult(List<String> resultWords) {
                            dictionary.showSuggestions(resultWords);
                        }
                    });
                    // The task is kept in lookupTask so the next keystroke can cancel it.
                    dictionary.lookupTask.execute();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Intentionally empty, required override for interface completeness
    @Override
    public void afterTextChanged(Editable editable) {
    }
}
