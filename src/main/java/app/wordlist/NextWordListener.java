/*
 * On a click, asks the shared RecentWords for the next word and searches it through the
 * WordListAdapter, or shows a toast when there is no next word.
 */
package app.wordlist;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.solrivo.android.main.utility.RecentWords;
import com.solrivo.android.main.utility.Util;

// The meaning header's forward button: searches the next word of RecentWords
public class NextWordListener implements View.OnClickListener {
    private final WordListAdapter adapter;

    public NextWordListener(WordListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        String word = RecentWords.getInstance(context).next();
        if (word == null) {
            Util.showToast(context, "No next word", Toast.LENGTH_SHORT);
            return;
        }
        // The second argument is true when Util.hasLetters accepts the word or Util.isEnglish
        // holds for the context.
        adapter.searchWord(word, Util.hasLetters(word, context) || Util.isEnglish(context));
    }
}
