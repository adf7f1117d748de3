package quickreturn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// Slides a header up and a footer down as a list scrolls, and snaps them fully in or out when it stops
public class QuickReturnController extends RecyclerView.OnScrollListener {

    // Told when the bars become fully hidden or start showing again
    public interface Callback {
        void onVisibilityChanged(boolean shown);
    }

    private static final long SNAP_DURATION = 150;

    private final View header, footer;
    // Header translation runs from minHeaderTranslation (negative) to 0, footer from 0 to minFooterTranslation
    private final int minHeaderTranslation, minFooterTranslation;
    private final boolean snappable;
    private final List<RecyclerView.OnScrollListener> extraListeners = new ArrayList<>();
    private Callback callback;
    private int headerTranslation, footerTranslation;
    private boolean shown = true;

    private QuickReturnController(QuickReturnBuilder builder) {
        header = builder.header;
        footer = builder.footer;
        minHeaderTranslation = Math.min(0, builder.minHeaderTranslation);
        minFooterTranslation = Math.max(0, builder.minFooterTranslation);
        snappable = builder.snappable;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    // Further listeners that receive the same scroll events
    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        extraListeners.add(listener);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        for (RecyclerView.OnScrollListener l : extraListeners) {
            l.onScrolled(recyclerView, dx, dy);
        }
        translate(headerTranslation - dy, footerTranslation + dy, 0);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        for (RecyclerView.OnScrollListener l : extraListeners) {
            l.onScrollStateChanged(recyclerView, newState);
        }
        // When the list stops, bars more than half hidden go out fully, the others come back
        if (newState == RecyclerView.SCROLL_STATE_IDLE && snappable) {
            boolean hide = header != null ? headerTranslation < minHeaderTranslation / 2
                    : footerTranslation > minFooterTranslation / 2;
            translate(hide ? minHeaderTranslation : 0, hide ? minFooterTranslation : 0, SNAP_DURATION);
        }
    }

    // State 0 shows both bars fully, any other state hides them fully
    public void setState(int state) {
        boolean hide = state != 0;
        translate(hide ? minHeaderTranslation : 0, hide ? minFooterTranslation : 0, SNAP_DURATION);
    }

    // Moves both bars at once to `hiddenBy` pixels from fully shown (0 shows them fully)
    public void resetTranslation(int hiddenBy) {
        translate(-hiddenBy, hiddenBy, 0);
    }

    // Puts the saved translations back on the views (e.g. on resume), animated over `duration` ms
    public void restoreTranslation(int duration) {
        translate(headerTranslation, footerTranslation, duration);
    }

    // Clamps, stores and applies the translations, then reports a change of visibility
    private void translate(int headerY, int footerY, long duration) {
        headerTranslation = Math.max(minHeaderTranslation, Math.min(0, headerY));
        footerTranslation = Math.max(0, Math.min(minFooterTranslation, footerY));
        apply(header, headerTranslation, duration);
        apply(footer, footerTranslation, duration);

        boolean nowShown = header != null ? headerTranslation > minHeaderTranslation
                : footer == null || footerTranslation < minFooterTranslation;
        if (nowShown != shown) {
            shown = nowShown;
            if (callback != null) {
                callback.onVisibilityChanged(shown);
            }
        }
    }

    private static void apply(View view, int translation, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (duration > 0) {
            view.animate().translationY(translation).setDuration(duration);
        } else {
            view.setTranslationY(translation);
        }
    }

    // Collects the views and limits, then builds the controller
    public static class QuickReturnBuilder {
        private View header, footer;
        private int minHeaderTranslation, minFooterTranslation;
        private boolean snappable;

        // The view type: 5 (header and footer) is the only one used, and both views slide whenever set
        public QuickReturnBuilder(int type) {
        }

        public QuickReturnBuilder setHeaderView(View header) {
            this.header = header;
            return this;
        }

        public QuickReturnBuilder setMinHeaderTranslation(int translation) {
            this.minHeaderTranslation = translation;
            return this;
        }

        public QuickReturnBuilder setFooterView(View footer) {
            this.footer = footer;
            return this;
        }

        public QuickReturnBuilder setMinFooterTranslation(int translation) {
            this.minFooterTranslation = translation;
            return this;
        }

        public QuickReturnBuilder setSnappable(boolean snappable) {
            this.snappable = snappable;
            return this;
        }

        public QuickReturnController build() {
            return new QuickReturnController(this);
        }
    }
}
