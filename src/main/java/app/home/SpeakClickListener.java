/*
 * Speaks the word held in the clicked view's tag through the hosting BottomSheetActivity; without
 * a tag, or when hosted by another activity, a click does nothing.
 */
package app.home;

import android.view.View;

import com.solrivo.android.main.activity.BottomSheetActivity;

// "Speak" in the not-found panel: speaks the tagged word
class SpeakClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SpeakClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && fragment.getActivity() instanceof BottomSheetActivity) {
            ((BottomSheetActivity) fragment.getActivity()).speakWithId(v.getTag().toString(), null);
        }
    }
}
