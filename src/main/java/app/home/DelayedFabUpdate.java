package app.home;

// Sets the floating button's icon again once the first layout is done
class DelayedFabUpdate implements Runnable {
    final HomeFragment fragment;

    DelayedFabUpdate(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateFabIcon();
    }
}
