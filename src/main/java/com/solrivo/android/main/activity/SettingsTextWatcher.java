package com.solrivo.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bddroid.android.prepurdu.R;

// Toggles visibility between back and clear buttons based on whether text is present in the search field
class SettingsTextWatcher implements TextWatcher {

    final ActivitySettings settings;

    // Binds to settings activity for button visibility management and text validation
    SettingsTextWatcher(ActivitySettings activity) {
        this.settings = activity;
    }

    // Intentionally empty, required override for interface completeness
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            // Empty text hides the clear button and shows the back button again.
            if (charSequence == null || charSequence.length() == 0) {
                settings.findViewById(R.id.tv_clear_action).setVisibility(View.INVISIBLE);
                settings.findViewById(R.id.tv_right_back).setVisibility(View.VISIBLE);
                return;
            }
            settings.findViewById(R.id.tv_right_back).setVisibility(View.INVISIBLE);
            // Text being replaced by a completion is skipped.
            if (!settings.searchField.isPerformingCompletion()) {
                String query = charSequence.toString();
                if (query != null && !query.isEmpty()) {
                    // Strip a leading space or punctuation character from the query
                    if (query.startsWith(" ") || query.startsWith("'") || query.startsWith("\"")
                            || query.startsWith(";") || query.startsWith(",") || query.startsWith(":")
                            || query.startsWith("?") || query.startsWith("!")) {
                        // setText fires this watcher again, so one leading character is removed
                        // per pass. For example, "!?a" becomes "?a" and then "a".
                        settings.searchField.setText(query.substring(1));
                        return;
                    }
                    // The clear button is shown only for text that passed the leading-character
                    // check.
                    settings.findViewById(R.id.tv_clear_action).setVisibility(View.VISIBLE);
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
