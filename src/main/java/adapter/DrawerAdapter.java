/*
 * Shows the drawer's mixed entry list in a RecyclerView: ExtraInfo entries become icon-and-label
 * rows tagged with their handler name, and any other object becomes a divider that binds nothing.
 * The list is held by reference, so setClickHandler edits its ExtraInfo objects in place and then
 * redraws everything, while getWallpaperItem searches the same list by handler name.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.utility.AppTheme;

import java.util.List;

import model.ExtraInfo;

// The drawer list: an ExtraInfo is a row (icon and label, tagged with its handler's name; the row's
// android:onClick is DBhandlerActivityActivity.onDrawerItemClick), any other object is a divider
public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types come from getItemViewType, so a list entry's class alone picks its layout.
     */
    private static final int TYPE_ENTRY = 0;
    private static final int TYPE_DIVIDER = 1;
    private static final String FULL_VERSION_LABEL = "ADS | Download Full Version";
    private static final String WALLPAPER_HANDLER = "onSetLWPClick";

    private final Context context;
    private final List<Object> entries;
    private final AppTheme theme;

    public DrawerAdapter(Context context, List<Object> entries, AppTheme theme) {
        this.context = context;
        this.entries = entries;
        this.theme = theme;
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position) instanceof ExtraInfo ? TYPE_ENTRY : TYPE_DIVIDER;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ENTRY ? R.layout.drawer_item : R.layout.drawer_divider;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // An anonymous holder is enough because binding finds each child view again with
        // findViewById.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object entry = entries.get(position);
        // Dividers carry no data, so there is nothing to bind.
        if (!(entry instanceof ExtraInfo))
            return;
        ExtraInfo info = (ExtraInfo) entry;
        View row = holder.itemView;
        // The row's tag is the handler name that the click code reads.
        row.setTag(info.getHandler());
        ((ImageView) row.findViewById(R.id.drawer_icon)).setImageResource(info.getIcon());
        TextView label = row.findViewById(R.id.description);
        label.setText(info.getLabel());
        // A theme colour of 0 leaves the layout's own text colour in place.
        if (theme != null && theme.textColor != 0)
            label.setTextColor(theme.textColor);
    }

    // Points the "ADS | Download Full Version" entry at another handler
    public void setClickHandler(String handler) {
        // Every entry with that label is changed, not just the first one.
        for (Object entry : entries)
            if (entry instanceof ExtraInfo && FULL_VERSION_LABEL.equals(((ExtraInfo) entry).getLabel()))
                ((ExtraInfo) entry).setHandler(handler);
        refresh();
    }

    // The wallpaper entry, or null when this drawer has none
    public ExtraInfo getWallpaperItem() {
        // Returns the first entry whose handler matches.
        for (Object entry : entries)
            if (entry instanceof ExtraInfo && WALLPAPER_HANDLER.equals(((ExtraInfo) entry).getHandler()))
                return (ExtraInfo) entry;
        return null;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
