package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.prepurdu.R;

// Sets category and preference key for difficulty selection and opens the generic list
class WordSearchDifficultyListener implements View.OnClickListener {

    final WordSearchActivity activity;

    // Binds click handler to the activity that holds category and preference state
    WordSearchDifficultyListener(WordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // prefKey, category and title are all assigned before openList(2) is called.
        activity.prefKey = "b16";
        activity.category = activity.difficultyCode;
        activity.title = activity.getResources().getString(R.string.dificultat);
        activity.openList(2);
    }
}
