package app.home;

import com.solrivo.android.main.utility.Util;

// Runs once after the first view build: prepares the history indexes off the UI thread
class IndexSetupTask implements Runnable {
    final HomeFragment fragment;

    IndexSetupTask(HomeFragment fragment) {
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
