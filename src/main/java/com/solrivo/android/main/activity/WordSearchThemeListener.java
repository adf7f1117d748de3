package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.prepurdu.R;

// Sets the preference key for theme selection and opens the generic list
class WordSearchThemeListener implements View.OnClickListener {

    final WordSearchActivity activity;

    // Binds click handler to the activity that configures word search session parameters
    WordSearchThemeListener(WordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the difficulty and help listeners, this one leaves category unchanged.
        activity.prefKey = "b15";
        activity.title = activity.getResources().getString(R.string.tema);
        // prefKey and title are set before openList(2) is called.
        activity.openList(2);
    }
}
