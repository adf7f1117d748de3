package com.solrivo.android.main.activity;

import app.wordlist.TranslationListAdapter;
import events.EventCallback;

// Reloads the adapter and updates the screen title when an event arrives
class CategoryTitleListener implements EventCallback {

    final CategoryActivity activity;

    // Binds listener to the activity whose title and adapter require updating
    CategoryTitleListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object... args) {
        if (activity.resultAdapter != null) {
            // Runs the reload on the UI thread
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    activity.resultAdapter.reload();
                    // Applies the title from the intent when the adapter's category id is numeric
                    String s;

                    try {
                        // The cast throws when the adapter is not a TranslationListAdapter, so
                        // only the reload happens and the title stays as it was.
                        s = ((TranslationListAdapter) activity.resultAdapter).getCategoryId();
                        if (s == null) return;
                    } catch (Exception ex) {
                        return;
                    }

                    try {
                        // parseInt serves only as a test: a non-numeric category ID throws and
                        // leaves the title unchanged.
                        Integer.parseInt(s);
                        s = activity.getIntent().getStringExtra("title");
                        // A missing or empty "title" extra is ignored.
                        if (s != null && !s.equals("")) {
                            activity.applyTitle(s);
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}
