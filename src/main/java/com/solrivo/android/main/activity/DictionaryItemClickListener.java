package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

/**
 * Handles a tap on a suggestion by sending the chosen word to the visible page's list or to the
 * home search.
 */
class DictionaryItemClickListener implements AdapterView.OnItemClickListener {

    final DictionaryActivity dictionary;
    final AutoCompleteTextView autoCompleteView;

    // Binds listener to dictionary activity and search field for selection handling
    DictionaryItemClickListener(DictionaryActivity dictionary, AutoCompleteTextView autoCompleteView) {
        this.dictionary = dictionary;
        this.autoCompleteView = autoCompleteView;
    }

    // Handles selection by extracting word before delimiter and routing to appropriate search handler
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            String selectedWord = dictionary.suggestions.getItem(position);
            // Suggestion may include a "=" delimiter, keep only the part before it
            int delimiterIndex = selectedWord.indexOf("=");
            if (delimiterIndex != -1) {
                selectedWord = selectedWord.substring(0, delimiterIndex);
            }
            // Word list pages filter their own lists
            if (dictionary.viewPager.getCurrentItem() == DictionaryActivity.PAGE_PRIMARY || dictionary.viewPager.getCurrentItem() == DictionaryActivity.PAGE_SECONDARY) {
                // The keyboard is hidden and the suggestions dismissed before the list is
                // filtered.
                dictionary.hideKeyboard(autoCompleteView);
                dictionary.dismissSuggestions();
                if (dictionary.viewPager.getCurrentItem() == DictionaryActivity.PAGE_PRIMARY) {
                    // A null list silently drops the selection. The method still returns without
                    // reaching the home search.
                    if (dictionary.primaryList != null) {
                        dictionary.primaryList.filterWords(selectedWord);
                    }
                } else if (dictionary.viewPager.getCurrentItem() == DictionaryActivity.PAGE_SECONDARY) {
                    if (dictionary.secondaryList != null) {
                        dictionary.secondaryList.filterWords(selectedWord);
                    }
                }
                return;
            }
            // Without a home fragment the selection is dropped.
            if (dictionary.homeFragment == null) {
                return;
            }
            dictionary.homeFragment.searchWord(selectedWord);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
