package app.home;

// Re-binds the clipboard card (1005) after its subtitle was filled in off the UI thread
class RefreshItemRunnable implements Runnable {
    final HomeFragment fragment;

    RefreshItemRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.wordAdapter != null) {
            fragment.wordAdapter.notifyTypeChanged(1005);
        }
    }
}
