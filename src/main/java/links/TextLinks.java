/*
 * Gives TextView spans both taps and long presses. A press on a WordSpan posts a delayed runnable
 * that calls the span's onLongClick after the system long-press timeout. Moving past the touch
 * slop, lifting the finger or cancelling removes that runnable. If the long click was consumed,
 * the release is swallowed and the selection cleared, so the span's click does not fire as well.
 * All other events go to LinkMovementMethod, which handles normal taps.
 */
package links;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

// Movement method for WordSpans: a tap runs the span's click, a long press its long click
public class TextLinks extends LinkMovementMethod {
    /**
     * Runs the delayed long-press runnable; the same handler also removes it in cancelLongPress.
     */
    private final Handler handler;
    private Runnable pendingLongPress;
    private boolean longPressed;
    private float downX, downY;

    private TextLinks(Handler handler) {
        // Without a handler, the long press runs on the main thread's looper.
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    // The handler times the long press
    public static MovementMethod getMovementMethod(Handler handler) {
        return new TextLinks(handler);
    }

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A press on a word arms the long press
            cancelLongPress();
            // Cleared on every press, so an earlier consumed long press cannot swallow this
            // gesture's release.
            longPressed = false;
            downX = event.getX();
            downY = event.getY();
            ClickableSpan span = spanAt(widget, buffer, event);
            if (span instanceof WordSpan) {
                final WordSpan wordSpan = (WordSpan) span;
                pendingLongPress = new Runnable() {
                    @Override
                    public void run() {
                        pendingLongPress = null;
                        longPressed = wordSpan.onLongClick(widget);
                    }
                };
                // A press on text that is not a WordSpan arms nothing and behaves as a plain link
                // touch.
                handler.postDelayed(pendingLongPress, ViewConfiguration.getLongPressTimeout());
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moving away from the word is no long press
            int slop = ViewConfiguration.get(widget.getContext()).getScaledTouchSlop();
            // Slop is compared on each axis from the press point, so a move of more than the slop
            // in x or in y cancels the long press.
            if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)
                cancelLongPress();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A consumed long press ends without a click
            cancelLongPress();
            // Set only when the runnable ran and onLongClick returned true.
            if (longPressed) {
                longPressed = false;
                // Clears the selection that LinkMovementMethod set on the press, which would
                // otherwise stay highlighted.
                Selection.removeSelection(buffer);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private void cancelLongPress() {
        if (pendingLongPress != null) {
            handler.removeCallbacks(pendingLongPress);
            pendingLongPress = null;
        }
    }

    // The clickable span under the touch point, or null
    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null)
            return null;
        // Turns view coordinates into layout coordinates by removing the padding and adding the
        // scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // When spans overlap at the offset, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
