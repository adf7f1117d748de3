package app.home;

import listeners.StateListener;

// Passes the word list's search events on to the home fragment
class WordSelectListener implements StateListener {
    final HomeFragment fragment;

    WordSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // A search has started: hide the not-found panel and show the bars
    @Override
    public void onStart() {
        fragment.showSearchResults();
    }

    // Nothing was found: offer the word options panel
    @Override
    public void onError(String searchedWord) {
        HomeFragment.showWordOptions(fragment, searchedWord);
    }

    // Called on a worker once the word is in the history: bring the button back on the UI thread
    @Override
    public void onDone() {
        if (fragment.handler == null) {
            return;
        }
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.fab != null && fragment.getActivity() != null) {
                    fragment.fab.show(true);
                }
            }
        });
    }
}
