package drag;

import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.wordlist.ReorderableAdapter;

// Follows a row drag over a list: moves the dragged row to the row under the finger, ends it on drop
public class DragSortListener implements View.OnDragListener {
    private final RecyclerView list;
    private final ReorderableAdapter<?> adapter;
    private boolean dragEnabled;

    public DragSortListener(RecyclerView list, ReorderableAdapter<?> adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only drags started by the adapter (carrying a row id) are taken
        if (!dragEnabled || !(event.getLocalState() instanceof Long)) {
            return false;
        }
        long id = (Long) event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_LOCATION: {
                View under = list.findChildViewUnder(event.getX(), event.getY());
                int to = under == null ? RecyclerView.NO_POSITION : list.getChildAdapterPosition(under);
                int from = adapter.getPositionForId(id);
                if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION && from != to) {
                    adapter.move(from, to);
                }
                break;
            }
            case DragEvent.ACTION_DROP:
            case DragEvent.ACTION_DRAG_ENDED:
                if (adapter.getDraggingId() != RecyclerView.NO_ID) {
                    adapter.onDrop();
                }
                break;
        }
        return true;
    }
}
