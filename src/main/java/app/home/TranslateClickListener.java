package app.home;

import android.content.Intent;
import android.view.View;

import com.solrivo.android.main.activity.TranslationActivity;

// "Translate Sentence" in the not-found panel: opens the translation screen with the tagged sentence
class TranslateClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    TranslateClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), TranslationActivity.class);
        intent.putExtra("text", v.getTag().toString());
        fragment.startActivity(intent);
    }
}
