/*
 * Lists OrderItems as plain TextViews built in code, and uses each item's position as its stable
 * id. A long press starts a drag through ReorderableAdapter.startDrag, passing the DragCallback's
 * list-level touch point shifted into the row. While a row is being dragged, binding keeps its
 * title invisible. move reorders the shared list in place, so getItems already holds the new order
 * when onDrop ends the drag.
 */
package app.wordlist;

import android.content.Context;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppTheme;
import com.solrivo.android.main.utility.Util;

import java.util.List;

import model.OrderItem;

// The search-result order list: one row per section title; a long press drags a row to a new place
public class SearchOrderAdapter extends ReorderableAdapter<SearchOrderAdapter.Holder> {

    // Supplies the last touch point, in list coordinates, for placing the drag shadow
    public interface DragCallback {
        PointF getTouchPoint();
    }

    private final List<OrderItem> items;
    private final Context context;
    private final DragCallback callback;

    public SearchOrderAdapter(List<OrderItem> items, Context context, DragCallback callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    @Override
    public long getItemId(int position) {
        // Each item's position value must be unique, because getPositionForId and the stable ids
        // depend on it.
        return items.get(position).getPosition();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppTheme theme = AppTheme.getInstance(context);
        TextView view = new TextView(context);
        // The 12 is converted by Util.toPixelsInt and used as padding on all four sides.
        int pad = Util.toPixelsInt(context.getResources(), 12);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(theme.textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.englishTextSize);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final Holder holder = new Holder(view);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // holder.getItemId is read at press time, so the drag carries the id of the row
                // currently bound, even after recycling.
                return startDrag(v, holder.getItemId(), touchInRow(v));
            }
        });
        return holder;
    }

    // The list-level touch point moved into the row's own coordinates
    private PointF touchInRow(View row) {
        PointF p = callback == null ? null : callback.getTouchPoint();
        // For example, a touch at (40, 310) on a row whose left is 0 and top is 300 gives (40,
        // 10).
        return p == null ? null : new PointF(p.x - row.getLeft(), p.y - row.getTop());
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // The dragged row stays invisible until onDrop's full refresh resets draggingId.
        holder.title.setVisibility(getItemId(position) == draggingId ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void move(int from, int to) {
        // The item is removed first and then inserted at the target: with [A, B, C], move(0, 2)
        // gives [B, C, A], which matches notifyItemMoved(0, 2).
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(TextView view) {
            super(view);
            title = view;
        }
    }
}
