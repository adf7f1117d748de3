package com.solrivo.android.main.activity;

import app.wordlist.ResultListAdapter;

// Advances the highlighted position through the current list
class DictionaryAutoAdvanceTask implements Runnable {

    final DictionaryActivity dictionary;

    // Binds task to the dictionary activity whose list is being auto-scrolled
    DictionaryAutoAdvanceTask(DictionaryActivity dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public void run() {
        if (!dictionary.autoAdvanceEnabled) {
            return;
        }
        // The position is 1-based and advances before the adapter is checked.
        dictionary.autoAdvancePosition++;
        ResultListAdapter adapter = dictionary.getCurrentResults();
        // A null adapter returns without scheduling, which ends the auto-advance chain.
        if (adapter == null) {
            return;
        }
        // Wraps back to the first item after reaching the end of the list
        if (dictionary.autoAdvancePosition > adapter.getCount()) {
            dictionary.autoAdvancePosition = 1;
        }
        int highlightedPosition = dictionary.autoAdvancePosition - 1;
        // Routes highlight to the list adapter backing the currently visible tab
        if (dictionary.viewPager.getCurrentItem() == DictionaryActivity.PAGE_CATEGORY) {
            dictionary.categoryAdapter.highlightItem(highlightedPosition);
        } else if (dictionary.viewPager.getCurrentItem() == DictionaryActivity.PAGE_TRANSLATION) {
            dictionary.translationAdapter.highlightItem(highlightedPosition);
        } else if (dictionary.viewPager.getCurrentItem() == DictionaryActivity.PAGE_CONVERSATION) {
            dictionary.conversationAdapter.highlightItem(highlightedPosition);
        }
        // Rescheduled even when the visible page is none of the three list pages.
        dictionary.scheduleNextAdvance();
    }
}
