package app.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.Prefs;

// Floating button: in search mode (k77) it opens the search box, otherwise the add/modify word screen
class FabClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    FabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (Prefs.getBoolean(activity, "k77", false)) {
            // The search box sits in the sliding header, so the bars are brought back first
            if (fragment.quickReturnController != null) {
                fragment.quickReturnController.resetTranslation(0);
            }
            EditSearchClickListener.openSearchBox(fragment.searchBox, null);
        } else {
            ((DictionaryActivity) activity).onAddOrEditClick(v);
        }
    }
}
