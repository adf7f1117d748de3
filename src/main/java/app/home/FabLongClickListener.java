/*
 * Flips the k77 preference on a long press, has HomeFragment.updateFabIcon redraw the button's
 * icon, and confirms the new mode in a short toast.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.Util;

// A long press switches the floating button between search mode and add-word mode (k77)
class FabLongClickListener implements View.OnLongClickListener {
    final HomeFragment fragment;

    FabLongClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            // With no activity the press is left unconsumed and nothing changes.
            return false;
        }
        boolean searchMode = !Prefs.getBoolean(activity, "k77", false);
        Prefs.putBoolean(activity, "k77", searchMode);
        fragment.updateFabIcon();
        Util.showToast(activity, searchMode ? "Button now opens search" : "Button now adds a word", Toast.LENGTH_SHORT);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
