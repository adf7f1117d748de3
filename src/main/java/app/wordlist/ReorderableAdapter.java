package app.wordlist;

import android.content.ClipData;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

// Base of a list whose rows can be dragged into a new order: rows have stable ids, a drag carries the
// row's id, move() reorders the data while the drag passes over other rows, onDrop() ends the drag
public abstract class ReorderableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    // Id of the row being dragged, NO_ID when none; subclasses keep that row invisible meanwhile
    protected long draggingId = RecyclerView.NO_ID;

    protected ReorderableAdapter() {
        setHasStableIds(true);
    }

    // Moves the row at `from` to `to` in the data and tells the list
    public abstract void move(int from, int to);

    public long getDraggingId() {
        return draggingId;
    }

    // Adapter position of the row with this id, or NO_POSITION
    public int getPositionForId(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemId(i) == id) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    // Starts a platform drag of a row; `touch` is the finger's position inside the row
    public boolean startDrag(View row, long id, final PointF touch) {
        View.DragShadowBuilder shadow = new View.DragShadowBuilder(row) {
            @Override
            public void onProvideShadowMetrics(Point size, Point touchPoint) {
                super.onProvideShadowMetrics(size, touchPoint);
                if (touch != null) {
                    touchPoint.set(Math.max(0, Math.min(size.x, (int) touch.x)), Math.max(0, Math.min(size.y, (int) touch.y)));
                }
            }
        };
        boolean started = ViewCompat.startDragAndDrop(row, ClipData.newPlainText("id", String.valueOf(id)), shadow, id, 0);
        if (started) {
            draggingId = id;
            notifyItemChanged(getPositionForId(id));
        }
        return started;
    }

    // The drag is over: the dragged row is shown again
    public void onDrop() {
        draggingId = RecyclerView.NO_ID;
        notifyDataSetChanged();
    }
}
