package app.wordlist;

import android.content.Context;
import android.database.Cursor;

import com.solrivo.android.main.utility.Util;

import java.util.LinkedHashMap;
import java.util.Map;

import database.WordDatabase;

// The category screen's rows: switchable to any category named in the screen's row of names
public class TranslationListAdapter extends ResultListAdapter {

    private Map<String, String> categories;

    public TranslationListAdapter(Context context, String category) {
        super(context, category);
    }

    public Map<String, String> getCategories() {
        if (categories == null) {
            categories = loadCategories(context);
        }
        return categories;
    }

    // Category id to name: the fixed ones first, then the word book's
    public static Map<String, String> loadCategories(Context context) {
        Map<String, String> result = new LinkedHashMap<>();
        result.put("v", "Verbs");
        result.put("i", "Idioms & Phrases");
        result.put("p", "Prepositions");
        result.put("f", "Favorites");
        for (Map.Entry<String, String> entry : loadWordBook(context).entrySet()) {
            if (!result.containsKey(entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    // Switches to the category with this name and reloads
    public void selectCategory(String name) {
        for (Map.Entry<String, String> entry : getCategories().entrySet()) {
            if (entry.getValue().equals(name)) {
                category = entry.getKey();
                reload();
                return;
            }
        }
    }

    public String getCategoryId() {
        return category;
    }

    // The numbered word-book categories of the dictionary, id to name
    public static Map<String, String> loadWordBook(Context context) {
        Map<String, String> result = new LinkedHashMap<>();
        WordDatabase database = Util.openDatabaseIfEnabled(context);
        Cursor cursor = database == null ? null : database.query("select id, name from categories where id glob '[0-9]*' order by cast(id as integer)");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result.put(cursor.getString(0), cursor.getString(1));
            }
            cursor.close();
        }
        return result;
    }
}
