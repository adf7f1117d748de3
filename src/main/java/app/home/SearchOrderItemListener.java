package app.home;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.Prefs;

import app.wordlist.SearchOrderAdapter;
import model.OrderItem;

// Saves the search-result order (b57, title indexes joined with ':') when a drag of its rows ends
class SearchOrderItemListener extends RecyclerView.AdapterDataObserver {
    final HomeFragment fragment;

    SearchOrderItemListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // A drag moves rows one step at a time and ends with onDrop's notifyDataSetChanged: the order is
    // saved then, once per drag
    @Override
    public void onChanged() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || !(fragment.searchOrderAdapter instanceof SearchOrderAdapter)) {
            return;
        }
        fragment.searchOrder.clear();
        for (OrderItem item : ((SearchOrderAdapter) fragment.searchOrderAdapter).getItems()) {
            fragment.searchOrder.add(String.valueOf(item.getPosition()));
        }
        Prefs.putString(activity, "b57", TextUtils.join(":", fragment.searchOrder));
    }
}
