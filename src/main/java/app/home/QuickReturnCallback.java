package app.home;

import quickreturn.QuickReturnController;

// The floating button follows the quick-return bars: hidden with them, shown with them
class QuickReturnCallback implements QuickReturnController.Callback {
    final HomeFragment fragment;

    QuickReturnCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(boolean shown) {
        if (fragment.fab == null) {
            return;
        }
        if (shown) {
            fragment.fab.show(true);
        } else {
            fragment.fab.hide(true);
        }
    }
}
