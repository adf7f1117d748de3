package com.solrivo.android.main.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.solrivo.android.main.utility.Prefs;

// Tracks tap gestures on a grid cell and either persists a selection or clears highlight
class WordSearchTouchListener implements View.OnTouchListener {

    final WordSearchActivity activity;
    final int pressedColor;
    final int cellIndex;
    final int selectedIndex;
    final int selectedColor;

    // Binds cell metadata and shared touch-tracking fields for gesture handling
    WordSearchTouchListener(WordSearchActivity activity, int pressedColor, int cellIndex, int selectedIndex, int selectedColor) {
        this.activity = activity;
        this.pressedColor = pressedColor;
        this.cellIndex = cellIndex;
        this.selectedIndex = selectedIndex;
        this.selectedColor = selectedColor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            // Tap start coordinates are stored on the activity and shared by all cells. A value of
            // -1 means no tap is in progress.
            view.setBackgroundColor(pressedColor);
            activity.touchStartX = x;
            activity.touchStartY = y;
        } else if (action == MotionEvent.ACTION_UP) {
            // Restores selection color based on whether this cell was the previously selected one
            if (cellIndex == selectedIndex) {
                view.setBackgroundColor(selectedColor);
            } else {
                view.setBackgroundColor(Color.WHITE);
            }
            // Treats release-within-drift-threshold as a tap and opens the list, otherwise ignores as drag
            if (Math.abs(x - activity.touchStartX) < 40 && Math.abs(y - activity.touchStartY) < 40 && activity.touchStartX != -1 && activity.touchStartY != -1) {
                // The selection is saved before openList(0) is called.
                Prefs.putInt(activity, activity.prefKey, cellIndex);
                activity.openList(0);
            }
            // Resets start coordinates
            activity.touchStartX = -1;
            activity.touchStartY = -1;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Cancels tap interpretation if finger wanders 40px or farther
            if (Math.abs(x - activity.touchStartX) < 40 && Math.abs(y - activity.touchStartY) < 40) {
                // Keeps waiting for release while movement stays within tap tolerance
            } else {
                view.setBackgroundColor(Color.WHITE);
                activity.touchStartX = -1;
                activity.touchStartY = -1;
            }
        } else if (cellIndex == selectedIndex) {
            view.setBackgroundColor(selectedColor);
        } else {
            view.setBackgroundColor(Color.WHITE);
        }
        // Returns false, so the view still receives its normal handling of the event.
        return false;
    }
}
