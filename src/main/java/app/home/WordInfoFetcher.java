package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.utility.Util;
import com.solrivo.android.main.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import model.StringPair;

// Looks up the separate words and the base forms of a not-found text, and adds what the dictionary
// knows to the not-found panel; a tap on a found word searches it
class WordInfoFetcher implements Runnable {
    final HomeFragment fragment;
    private final ViewGroup panel;
    private final String text;

    // Built on the UI thread right after the panel was filled: the text is the tag of its action views
    WordInfoFetcher(HomeFragment fragment) {
        this.fragment = fragment;
        panel = fragment.rootView == null ? null : fragment.rootView.findViewById(R.id.not_found);
        text = findTaggedText(panel);
    }

    // The first action row (after the word chips) holds a view tagged with the whole text
    private static String findTaggedText(ViewGroup panel) {
        if (panel == null) {
            return null;
        }
        for (int i = 1; i < panel.getChildCount(); i++) {
            View row = panel.getChildAt(i);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0
                    && ((ViewGroup) row).getChildAt(0).getTag() instanceof String) {
                return (String) ((ViewGroup) row).getChildAt(0).getTag();
            }
        }
        return null;
    }

    @Override
    public void run() {
        if (text == null || fragment.wordDb == null) {
            return;
        }
        // Each word of the text, followed by its other forms (e.g. "running" -> "run")
        Set<String> candidates = new LinkedHashSet<>();
        for (String word : text.split(" ")) {
            String w = word.trim();
            if (w.isEmpty()) {
                continue;
            }
            if (!w.equalsIgnoreCase(text)) {
                candidates.add(w);
            }
            Set<String> forms = Util.getWordForms(w);
            if (forms != null) {
                candidates.addAll(forms);
            }
        }
        candidates.remove(text);

        // One row per dictionary word, though several forms lead to it ("runs", "run")
        final List<StringPair> found = new ArrayList<>();
        Set<String> words = new HashSet<>();
        for (String candidate : candidates) {
            StringPair pair = Util.findWordMeaning(candidate, fragment.wordDb);
            if (pair != null && pair.getWord() != null && words.add(pair.getWord())) {
                found.add(pair);
            }
            if (found.size() >= 5) {
                break;
            }
        }
        if (found.isEmpty() || fragment.handler == null) {
            return;
        }
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                showFound(found);
            }
        });
    }

    // Adds one "word : meaning" row per hit, unless the panel moved on to another text meanwhile
    private void showFound(List<StringPair> found) {
        if (fragment.getActivity() == null || panel.getVisibility() != View.VISIBLE
                || !text.equals(findTaggedText(panel))) {
            return;
        }
        for (StringPair pair : found) {
            FlowLayout row = new FlowLayout(fragment.getActivity());
            String label = pair.getMeaning() == null ? pair.getWord() : pair.getWord() + " : " + pair.getMeaning();
            TextView view = Util.createTextView(fragment.getActivity(), label, fragment.theme.textColor,
                    Util.getTextSize(fragment.getActivity()));
            view.setTag(pair.getWord());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.searchWord((String) v.getTag());
                }
            });
            row.addView(view);
            panel.addView(row);
        }
    }
}
