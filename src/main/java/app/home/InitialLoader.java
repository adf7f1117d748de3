package app.home;

import com.solrivo.android.main.utility.Util;

// Runs once after the first view build: prepares the history indexes off the UI thread
class InitialLoader implements Runnable {
    final HomeFragment fragment;

    InitialLoader(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.wordDb == null) {
            return;
        }
        try {
            Util.ensureIndexes(fragment.wordDb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
