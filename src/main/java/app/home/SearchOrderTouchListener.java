package app.home;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

// Records where the search-order list was last touched, so a drag shadow sits under the finger
class SearchOrderTouchListener implements RecyclerView.OnItemTouchListener {
    final HomeFragment fragment;

    SearchOrderTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        fragment.touchPoint.set(e.getX(), e.getY());
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
