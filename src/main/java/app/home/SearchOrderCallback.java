package app.home;

import android.graphics.PointF;

import app.wordlist.SearchOrderAdapter;

// Gives the search-order adapter the last touch point (list coordinates) for its drag shadow
class SearchOrderCallback implements SearchOrderAdapter.DragCallback {
    final HomeFragment fragment;

    SearchOrderCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public PointF getTouchPoint() {
        return fragment.touchPoint;
    }
}
