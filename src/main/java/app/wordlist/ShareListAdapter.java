package app.wordlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;

import java.util.List;

// The bottom sheet's share list: one row per text (word, meaning, "word - meaning")
public class ShareListAdapter extends RecyclerView.Adapter<ShareListAdapter.RowHolder> {

    private final Context context;
    private final List<String> items;
    private final int layoutRes;

    // The rows are inflated with this context, so their android:onClick handlers reach the activity
    public ShareListAdapter(Context context, List<String> items, int layoutRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    // The label's parent (also the buttons' parent) carries the row position, which the click handlers read
    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.label.setText(items.get(position));
        ((View) holder.label.getParent()).setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView label;

        RowHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
        }
    }
}
