/*
 * On a click, asks the shared RecentWords for the previous word and searches it through the
 * WordListAdapter, or shows a toast when there is no previous word.
 */
package app.wordlist;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.solrivo.android.main.utility.RecentWords;
import com.solrivo.android.main.utility.Util;

// The meaning header's back button: searches the previous word of RecentWords
public class PreviousWordListener implements View.OnClickListener {
    private final WordListAdapter adapter;

    public PreviousWordListener(WordListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        String word = RecentWords.getInstance(context).previous();
        if (word == null) {
            Util.showToast(context, "No previous word", Toast.LENGTH_SHORT);
            return;
        }
        // The second argument is true when Util.hasLetters accepts the word or Util.isEnglish
        // holds for the context.
        adapter.searchWord(word, Util.hasLetters(word, context) || Util.isEnglish(context));
    }
}
