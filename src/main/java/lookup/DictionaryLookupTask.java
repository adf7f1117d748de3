package lookup;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.AutoCompleteTextView;

import com.solrivo.android.main.utility.Util;

import java.util.ArrayList;
import java.util.List;

import database.WordDatabase;

// Finds the words starting with the search box text off the UI thread and hands them back on it
public class DictionaryLookupTask extends AsyncTask<Void, Void, List<String>> {
    private static final int LIMIT = 20;

    // Receives the suggestions on the UI thread
    public interface LookupResultListener {
        void onResult(List<String> resultWords);
    }

    private final WordDatabase database;
    private final String query;
    private final int selectedDatabase;
    private final Context context;
    private final LookupResultListener listener;

    // selectedDatabase 1 searches the Bangla meanings, any other the English words; dictionaryData is
    // not used (the database is the one word source)
    public DictionaryLookupTask(WordDatabase database, AutoCompleteTextView field, int selectedDatabase,
                                Object dictionaryData, Context context, LookupResultListener listener) {
        this.database = database;
        this.query = field.getText() == null ? "" : field.getText().toString().trim();
        this.selectedDatabase = selectedDatabase;
        this.context = context == null ? null : context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected List<String> doInBackground(Void... voids) {
        List<String> result = new ArrayList<>();
        if (query.isEmpty() || database == null)
            return result;
        String like = Util.escapeLike(query);
        if (selectedDatabase != 1 && Util.hasLetters(query, context)) {
            // English headwords (inflection rows have no meaning)
            Cursor cursor = database.query("SELECT DISTINCT word FROM words WHERE meaning IS NOT NULL"
                    + " AND word LIKE ? ESCAPE '\\' ORDER BY word COLLATE NOCASE LIMIT ?", like + "%", "" + LIMIT);
            while (cursor != null && cursor.moveToNext())
                result.add(cursor.getString(0));
            if (cursor != null)
                cursor.close();
            return result;
        }
        // Bangla meanings: each comma-separated meaning that starts with the text
        Cursor cursor = database.query("SELECT meaning FROM words WHERE meaning LIKE ? ESCAPE '\\'", "%" + like + "%");
        while (cursor != null && cursor.moveToNext() && result.size() < LIMIT) {
            for (String meaning : cursor.getString(0).split(",")) {
                meaning = meaning.trim();
                if (meaning.startsWith(query) && !result.contains(meaning))
                    result.add(meaning);
            }
        }
        if (cursor != null)
            cursor.close();
        return result;
    }

    @Override
    protected void onPostExecute(List<String> words) {
        if (listener != null && !isCancelled())
            listener.onResult(words);
    }
}
