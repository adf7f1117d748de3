package app.home;

import android.view.View;

import com.solrivo.android.main.utility.Util;

// "Web Search" in the not-found panel: searches the web for the tagged word's definition
class WebSearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    WebSearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && fragment.getActivity() != null) {
            Util.searchWeb("define " + v.getTag(), fragment.getActivity());
        }
    }
}
