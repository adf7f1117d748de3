package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.TextView;

import app.wordlist.TranslationListAdapter;

// Applies the tapped category to the list adapter filter and refreshes the visible list
class CategoryItemClickListener implements View.OnClickListener {

    final CategoryActivity activity;

    // Binds click handler to the activity that owns category selection state
    CategoryItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a TextView; its text is used as the category name.
        TextView textView = (TextView) view;
        // Sets clicked category as active filter when adapter supports translation filtering
        if (activity.resultAdapter instanceof TranslationListAdapter) {
            ((TranslationListAdapter) activity.resultAdapter).selectCategory(textView.getText().toString());
        }
        // Refreshes the screen for the new selection
        activity.refreshSelection();
    }
}
