package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.prepurdu.R;

// Sets help code and preference key then opens the generic list
class WordSearchHelpListener implements View.OnClickListener {

    final WordSearchActivity activity;

    // Binds click handler to the activity that stores selected category and preference state
    WordSearchHelpListener(WordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // prefKey, category and title are all assigned before openList(2) is called.
        activity.prefKey = "b18";
        activity.category = activity.helpCode;
        activity.title = activity.getResources().getString(R.string.ajuda);
        activity.openList(2);
    }
}
