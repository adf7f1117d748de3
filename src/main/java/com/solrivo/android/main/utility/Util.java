package com.solrivo.android.main.utility;

import android.app.Activity;
import android.app.SearchManager;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.rey.material.app.ThemeManager;
import com.solrivo.android.main.activity.BottomSheetActivity;
import com.solrivo.android.main.activity.DBhandlerActivityActivity;
import com.solrivo.android.main.view.FlowLayout;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import database.WordDatabase;
import links.TextLinks;
import links.WordSpan;
import model.BaseItem;
import model.Choice;
import model.DailyWord;
import model.DerivedItem;
import model.ExampleItem;
import model.ExpandableItem;
import model.ExtraInfo;
import model.ListItem;
import model.Quiz;
import model.SimpleWordItem;
import model.StringPair;
import model.WordItem;

import java.io.File;
import java.text.BreakIterator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

// Static helpers of the app: dictionary queries, views, intents, speech and ad gates
public final class Util {

    // The shared dictionary database; the version stored under "a43" once the bundled data is installed
    private static WordDatabase sharedDatabase;
    public static final int DATA_VERSION = 16;
    private static boolean indexed;

    // The shared database, reopened when needed (not ready while the dictionary file is missing)
    public static synchronized WordDatabase openDatabase(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = AppDataPaths.getDataPath(app);
        // One shared handle for the data file of this context
        if (sharedDatabase == null || !sharedDatabase.getPath().equals(path)) {
            sharedDatabase = new WordDatabase(app);
            indexed = false;
        } else if (!sharedDatabase.isReady())
            sharedDatabase.open();
        return sharedDatabase;
    }

    // The shared database when it can be read, else null
    public static WordDatabase openDatabaseIfEnabled(Context context) {
        if (context == null)
            return null;
        WordDatabase db = openDatabase(context);
        return db.isReady() ? db : null;
    }

    // Extracts the bundled dictionary again on a worker (the activity's unzipAsset) and reopens the
    // database. An upgrade moves the old data to the backup file first and copies the user's favourites,
    // history and translations from it into the new data. On success the activity goes on with its
    // start-up, as DataLoadTask does.
    public static void reloadDatabase(final DBhandlerActivityActivity activity, final WordDatabase database, Handler handler, final boolean upgrade) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                synchronized (Util.class) {
                    if (database != null)
                        database.close();
                    if (sharedDatabase != null)
                        sharedDatabase.close();
                    File file = new File(AppDataPaths.getDataPath(activity));
                    File backup = backupFile(activity);
                    backup.delete();
                    if (upgrade)
                        file.renameTo(backup);
                    ok = activity.unzipAsset("dictionary.zip");
                    if (!ok)
                        backup.renameTo(file);
                    else if (backup.exists())
                        restoreUserTables(openDatabase(activity).getDatabase(), backup);
                    backup.delete();
                    indexed = false;
                }
                if (ok)
                    Prefs.putInt(activity, "a43", DATA_VERSION);
                final String message = ok ? (upgrade ? "Dictionary updated" : "Dictionary data restored")
                        : "Dictionary data could not be installed";
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(activity, message, Toast.LENGTH_SHORT);
                        }
                    });
                }
                if (ok) {
                    activity.initDatabase();
                    activity.loadWallpaperIfReady();
                }
            }
        }).start();
    }

    // Closes the database and deletes its file, so that the data is installed afresh
    public static void cleanUpData(Context context) {
        synchronized (Util.class) {
            if (sharedDatabase != null)
                sharedDatabase.close();
            String path = AppDataPaths.getDataPath(context);
            new File(path).delete();
            new File(path + "-journal").delete();
        }
    }

    // Deletes a copy of the old database left by an interrupted upgrade
    public static void deleteBackupFile(Context context) {
        backupFile(context).delete();
    }

    private static File backupFile(Context context) {
        return new File(AppDataPaths.getDataPath(context) + ".bak");
    }

    // Copies the user's tables from the old database file into the new one
    private static void restoreUserTables(SQLiteDatabase db, File old) {
        try {
            db.execSQL("ATTACH DATABASE ? AS old", new Object[]{old.getPath()});
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String[] copies = {
                "INSERT OR REPLACE INTO favourites SELECT word, meaning, ins_time FROM old.favourites",
                "INSERT INTO history(word, meaning, ins_time) SELECT word, meaning, ins_time FROM old.history ORDER BY id",
                "INSERT INTO tbl_translation SELECT lang1, lang2, sent1, sent2, ins_time FROM old.tbl_translation"};
        for (String sql : copies) {
            try {
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            db.execSQL("DETACH DATABASE old");
        } catch (Exception ignored) {
        }
    }

    // Creates the lookup indexes (once per process)
    public static void ensureIndexes(WordDatabase db) {
        if (indexed || db == null || db.getDatabase() == null)
            return;
        try {
            SQLiteDatabase sql = db.getDatabase();
            sql.execSQL("CREATE INDEX IF NOT EXISTS idx_words_equi ON words(equi)");
            sql.execSQL("CREATE INDEX IF NOT EXISTS idx_words_word ON words(word)");
            sql.execSQL("CREATE INDEX IF NOT EXISTS idx_senses_word ON senses(word)");
            sql.execSQL("CREATE INDEX IF NOT EXISTS idx_history_word ON history(word)");
            indexed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores a searched word as the newest history row (an older row of the same word is dropped,
    // 500 rows are kept); the new row id, or -1
    public static int insertHistoryWord(String word, String meaning, WordDatabase db, Context context) {
        if (word == null || word.trim().isEmpty() || db == null || db.getDatabase() == null)
            return -1;
        try {
            SQLiteDatabase sql = db.getDatabase();
            sql.delete("history", "word = ? COLLATE NOCASE", new String[]{word});
            ContentValues values = new ContentValues();
            values.put("word", word);
            values.put("meaning", meaning);
            values.put("ins_time", System.currentTimeMillis());
            long id = sql.insert("history", null, values);
            sql.execSQL("DELETE FROM history WHERE id NOT IN (SELECT id FROM history ORDER BY id DESC LIMIT 500)");
            return (int) id;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    // The type 4 entry of a word: English text goes through words.equi (inflected forms too), other
    // text is matched against the Bangla meanings. Null when nothing matches.
    public static WordItem lookupWord(WordDatabase db, String text, boolean isEnglish) {
        if (db == null || !db.isReady())
            return null;
        String query = trimPunctuation(text);
        if (query.isEmpty())
            return null;
        if (isEnglish || hasLatin(query)) {
            String[] entry = findEntry(db, query, true);
            if (entry != null) {
                WordItem item = new WordItem(4, entry[1], entry[0]);
                item.setHeadword(entry[0]);
                item.setPartOfSpeech(entry[2]);
                return item;
            }
            if (hasLatin(query))
                return null;
        }
        // Bangla text: the English words having it as a meaning
        List<String> words = wordsByMeaning(db, query, 10);
        if (words.isEmpty())
            return null;
        WordItem item = new WordItem(4, String.join(", ", words), query);
        item.setHeadword(query);
        return item;
    }

    // Fills the entry's pronunciation and other meaning (worker thread)
    public static void preloadMeaning(Context context, WordItem entry) {
        if (entry == null || entry.getHeadword() == null)
            return;
        WordDatabase db = openDatabaseIfEnabled(context);
        if (db == null)
            return;
        Cursor c = db.query("SELECT pron, other FROM words WHERE word = ? AND meaning IS NOT NULL LIMIT 1", entry.getHeadword());
        if (c != null && c.moveToFirst()) {
            entry.setPronunciation(c.getString(0));
            entry.setOtherMeaning(c.getString(1));
        }
        if (c != null)
            c.close();
    }

    // The rows of a result page, by group header type (0-3) in screen order; each value is the
    // group's ExpandableItem followed by exactly its rows, since the adapter shows and folds a group
    // by the count its header holds
    public static Map buildSearchResults(WordItem entry, WordDatabase db, AppTheme theme) {
        Map<Integer, List<BaseItem>> groups = new LinkedHashMap<>();
        if (entry == null || entry.getHeadword() == null || db == null || !db.isReady())
            return groups;
        String head = entry.getHeadword();
        List<BaseItem> rows = new ArrayList<>();
        if (entry.getPartOfSpeech() == null && !hasLatin(head)) {
            // Bangla search: each English word with this meaning, with its own meanings
            for (String word : wordsByMeaning(db, head, 20))
                rows.add(new ListItem(10, findMeaningByEqui(word, db), word));
            addGroup(groups, 0, "English Words", rows);
            return groups;
        }
        List<String[]> senses = readRows(db.query(
                "SELECT pos, bn, def, example, syn, ant FROM senses WHERE word = ? ORDER BY rowid", head), 6);

        // Group 0: the Bangla meanings by part of speech (10), then the idioms and phrases holding the word (11)
        Map<String, Set<String>> bangla = new LinkedHashMap<>();
        for (String[] s : senses) {
            if (s[1] != null)
                bangla.computeIfAbsent(s[0] == null ? "" : s[0], k -> new LinkedHashSet<>()).add(s[1]);
        }
        for (Map.Entry<String, Set<String>> e : bangla.entrySet())
            rows.add(new ListItem(10, String.join(", ", e.getValue()), e.getKey()));
        if (rows.isEmpty() && entry.getTitle() != null)
            rows.add(new ListItem(10, entry.getTitle(), entry.getPartOfSpeech()));
        String key = " " + head.toLowerCase(Locale.US) + " ";
        for (String[] p : readRows(db.query("SELECT word, meaning FROM words WHERE meaning IS NOT NULL"
                + " AND word LIKE ? ESCAPE '\\' AND word <> ?", "%" + escapeLike(head) + "%", head), 2)) {
            if ((" " + p[0].toLowerCase(Locale.US) + " ").contains(key))
                rows.add(new ListItem(11, p[1], p[0]));
        }
        addGroup(groups, 0, "Bangla Meanings", rows);

        // Group 1: English senses under a sub-header per part of speech (types 5, 15-18; other parts
        // of speech share 18 with adverbs), then the derived forms (19)
        rows = new ArrayList<>();
        List<String> order = Arrays.asList("noun", "verb", "adjective", "adverb");
        for (int t = 0; t < 4; t++) {
            Set<String> labels = new LinkedHashSet<>();
            List<BaseItem> part = new ArrayList<>();
            for (String[] s : senses) {
                int index = order.indexOf(s[0] == null ? "" : s[0].toLowerCase(Locale.US));
                if ((index < 0 ? 3 : index) != t || s[2] == null)
                    continue;
                labels.add(capitalize(s[0]));
                part.add(new ExampleItem(15 + t, part.size() + 1, s[2], s[3], splitList(s[4]), splitList(s[5])));
            }
            if (part.isEmpty())
                continue;
            rows.add(new ListItem(5, null, String.join(", ", labels)));
            rows.addAll(part);
        }
        List<List<String>> derived = parseDerived(firstValue(db,
                "SELECT derived FROM words WHERE word = ? AND meaning IS NOT NULL LIMIT 1", head));
        if (derived != null)
            rows.add(new DerivedItem(derived));
        addGroup(groups, 1, "English Meanings", rows);

        // Groups 2 and 3: the synonyms (20) and antonyms (21) of all senses with their Bangla meanings
        // (a synonym missing from the dictionary takes the meaning of its sense)
        String[] labels = {"Synonyms", "Antonyms"};
        for (int r = 0; r < 2; r++) {
            Map<String, String> words = new LinkedHashMap<>();
            for (String[] s : senses) {
                for (String word : splitList(s[4 + r]))
                    words.putIfAbsent(word, r == 0 ? s[1] : null);
            }
            rows = new ArrayList<>();
            for (Map.Entry<String, String> w : words.entrySet()) {
                String meaning = findMeaningByEqui(w.getKey(), db);
                rows.add(new ListItem(20 + r, meaning != null ? meaning : w.getValue(), w.getKey()));
            }
            addGroup(groups, 2 + r, labels[r], rows);
        }
        return groups;
    }

    // Hands the groups' rows to the adapter in order and builds the visible rows once
    public static void addGroupsToAdapter(Map groups, app.wordlist.WordListAdapter adapter, Context context) {
        List<Object> items = new ArrayList<>();
        if (groups != null) {
            for (Object rows : groups.values())
                items.addAll((List) rows);
        }
        adapter.addAllItems(items);
        adapter.buildVisibleCounts();
    }

    // Candidate base forms of an English word, the word itself first (running: runn, run, ...)
    public static Set<String> getWordForms(String word) {
        Set<String> forms = new LinkedHashSet<>();
        if (word == null || word.trim().isEmpty())
            return forms;
        String w = word.trim().toLowerCase(Locale.US);
        forms.add(w);
        String[][] rules = {{"ies", "y"}, {"ied", "y"}, {"ier", "y"}, {"iest", "y"}, {"ily", "y"}, {"ves", "f"},
                {"ing", ""}, {"ing", "e"}, {"ed", ""}, {"ed", "e"}, {"es", ""}, {"s", ""},
                {"er", ""}, {"er", "e"}, {"est", ""}, {"est", "e"}, {"ly", ""}};
        for (String[] rule : rules) {
            if (!w.endsWith(rule[0]) || w.length() < rule[0].length() + 2)
                continue;
            String stem = w.substring(0, w.length() - rule[0].length());
            forms.add(stem + rule[1]);
            // a doubled last consonant: runn -> run, bigg -> big
            int n = stem.length();
            if (rule[1].isEmpty() && n > 2 && stem.charAt(n - 1) == stem.charAt(n - 2))
                forms.add(stem.substring(0, n - 1));
        }
        return forms;
    }

    // (word, meaning) of an English word or one of its inflected forms; null when unknown
    public static StringPair findWordMeaning(String word, WordDatabase db) {
        String[] entry = findEntry(db, word, true);
        return entry == null ? null : new StringPair(entry[0], entry[1]);
    }

    // (word, meaning) of the first English word having this Bangla meaning; null when none
    public static StringPair findWordByMeaning(String meaning, WordDatabase db) {
        List<String> words = wordsByMeaning(db, trimPunctuation(meaning), 1);
        return words.isEmpty() ? null : new StringPair(words.get(0), findMeaningByEqui(words.get(0), db));
    }

    // The meaning of exactly this word or form (through words.equi), or null
    public static String findMeaningByEqui(String text, WordDatabase db) {
        String[] entry = findEntry(db, text, false);
        return entry == null ? null : entry[1];
    }

    // Headwords related to the text: those of its base forms, then words starting with it
    public static List<String> getRelatedWords(String text, WordDatabase db) {
        ArrayList<String> words = new ArrayList<>();
        String key = trimPunctuation(text).toLowerCase(Locale.US);
        if (key.isEmpty() || db == null || !db.isReady())
            return words;
        for (String form : getWordForms(key)) {
            String word = firstValue(db, "SELECT word FROM words WHERE equi = ? ORDER BY meaning IS NULL LIMIT 1", form);
            if (word != null && !words.contains(word))
                words.add(word);
        }
        for (String[] row : readRows(db.query("SELECT word FROM words WHERE meaning IS NOT NULL AND equi LIKE ? ESCAPE '\\'"
                + " ORDER BY length(word) LIMIT 5", escapeLike(key) + "%"), 1)) {
            if (!words.contains(row[0]))
                words.add(row[0]);
        }
        return words;
    }

    // Appends "word : meaning" (at most `limit` meanings, 0 = all; with the part of speech when asked)
    // to out. Entries are separated by `separator` (a new line when null); an unknown word appends
    // `fallback`, or the word itself when that is null.
    public static void appendMeaning(String word, int limit, WordDatabase db, StringBuilder out,
                                     Object separator, boolean withPartOfSpeech, Object fallback) {
        String key = trimPunctuation(word);
        if (out == null || key.isEmpty())
            return;
        if (out.length() > 0)
            out.append(separator == null ? "\n" : separator.toString());
        String[] entry = findEntry(db, key, true);
        if (entry == null || entry[1] == null) {
            out.append(fallback == null ? key : fallback.toString());
            return;
        }
        List<String> meanings = splitList(entry[1]);
        if (limit > 0 && meanings.size() > limit)
            meanings = meanings.subList(0, limit);
        out.append(entry[0]);
        if (withPartOfSpeech && entry[2] != null)
            out.append(" (").append(entry[2]).append(")");
        out.append(" : ").append(String.join(", ", meanings));
    }

    // True when the text holds Latin letters, so it is searched as English
    public static boolean hasLetters(String text, Context context) {
        return hasLatin(text);
    }

    // The app-wide "always search as English" setting
    public static boolean isEnglish(Context context) {
        return context != null && Prefs.getBoolean(context, "always_english", false);
    }

    // Trims spaces and the punctuation around a text; "" for null
    public static String trimPunctuation(String text) {
        if (text == null)
            return "";
        String s = text.trim().replaceAll("\\s+", " ");
        int start = 0, end = s.length();
        while (start < end && !isWordChar(s.charAt(start)))
            start++;
        while (end > start && !isWordChar(s.charAt(end - 1)))
            end--;
        return s.substring(start, end);
    }

    // True for text not worth a lookup: empty, over 60 characters, a link, or without any letter
    public static boolean isNotSearchableText(String text) {
        return text == null || text.trim().length() > 60 || text.contains("://")
                || text.codePoints().noneMatch(Character::isLetter);
    }

    // Shows the text in the view with every word a WordSpan (click and long click); null shows nothing
    public static void setClickableText(TextView textView, String text, View.OnClickListener clickListener,
                                        View.OnLongClickListener longClickListener, Handler handler) {
        if (textView == null)
            return;
        textView.setMovementMethod(TextLinks.getMovementMethod(handler));
        if (text == null || text.isEmpty()) {
            textView.setText(text);
            return;
        }
        textView.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(text);
        int start = iterator.first();
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            String word = text.substring(start, end);
            if (Character.isLetterOrDigit(word.charAt(0)))
                spannable.setSpan(new WordSpan(word, clickListener, longClickListener), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    // Adds the word to the favourites when it is not there, else removes it, and announces it as the
    // word sheet does; the new state
    public static boolean toggleFavorite(String word, String meaning, WordDatabase db, Context context) {
        String key = word != null ? word : meaning;
        if (key == null)
            return false;
        boolean favorite = false;
        if (isFavorite(key, db))
            removeFavorite(key, db);
        else
            favorite = addFavorite(key, meaning, db) != null;
        BottomSheetActivity.broadcastFavoriteUpdate(context, key, favorite);
        return favorite;
    }

    // Stores a favourite (its meaning looked up when missing); the stored pair, or null
    public static SimpleWordItem addFavorite(String word, String meaning, WordDatabase db) {
        if (word == null || db == null || db.getDatabase() == null)
            return null;
        if (meaning == null) {
            StringPair pair = findWordMeaning(word, db);
            if (pair != null)
                meaning = pair.getMeaning();
        }
        try {
            ContentValues values = new ContentValues();
            values.put("word", word);
            values.put("meaning", meaning);
            values.put("ins_time", System.currentTimeMillis());
            long id = db.getDatabase().insertWithOnConflict("favourites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            return id == -1 ? null : new SimpleWordItem(word, meaning);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isFavorite(String word, WordDatabase db) {
        return word != null && db != null && firstValue(db, "SELECT word FROM favourites WHERE word = ? LIMIT 1", word) != null;
    }

    // Removes a favourite
    public static void removeFavorite(String word, WordDatabase db) {
        if (word == null || db == null || db.getDatabase() == null)
            return;
        try {
            db.getDatabase().delete("favourites", "word = ?", new String[]{word});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // The word of the day (stored as k44/k45 for the card's favourite button); never null, its
    // parts are null when there is no data
    public static StringPair fetchWordOfTheDay(Context context, WordDatabase db) {
        String[] row = rowOfTheDay(db, "SELECT word, meaning FROM words WHERE meaning IS NOT NULL AND pos <> 'idiom'", 2);
        if (row == null)
            return new StringPair(null, null);
        if (context != null) {
            Prefs.putString(context, "k44", row[0]);
            Prefs.putString(context, "k45", row[1]);
        }
        return new StringPair(row[0], row[1]);
    }

    // The quote of the day: name = quote, detail = author, state 1 when it is a favourite, count =
    // number of quotes; null without data
    public static ExtraInfo loadQuoteOfTheDay(Context context, WordDatabase db) {
        String[] row = rowOfTheDay(db, "SELECT quote, author FROM quotes", 2);
        if (row == null)
            return null;
        ExtraInfo info = new ExtraInfo();
        info.setName(row[0]);
        info.setDetail(row[1]);
        info.setState(isFavorite(row[0], db) ? 1 : 0);
        info.setCount(readRows(db.query("SELECT id FROM quotes"), 1).size());
        return info;
    }

    // Today's "history of the day" event, else the next one in the year; stored as b28/b29/b31.
    // Null without data.
    public static DailyWord fetchHistoryOfTheDay(Context context, WordDatabase db) {
        if (db == null || !db.isReady())
            return null;
        String today = new SimpleDateFormat("MMdd", Locale.US).format(new Date());
        String[] pick = null, first = null;
        for (String[] row : readRows(db.query("SELECT substr(day, 4, 2) || substr(day, 1, 2) AS md, event, source"
                + " FROM day_history ORDER BY md"), 3)) {
            if (first == null)
                first = row;
            if (pick == null && row[0].compareTo(today) >= 0)
                pick = row;
        }
        if (pick == null)
            pick = first;
        if (pick == null)
            return null;
        DailyWord word = new DailyWord();
        word.setName(pick[1]);
        word.setDetail(currentDayMonthStamp());
        word.setSource(pick[2]);
        if (context != null) {
            Prefs.putString(context, "b28", word.getName());
            Prefs.putString(context, "b29", word.getDetail());
            Prefs.putString(context, "b31", word.getSource());
        }
        return word;
    }

    // Today as "dd-MM"
    public static String currentDayMonthStamp() {
        return new SimpleDateFormat("dd-MM", Locale.US).format(new Date());
    }


    // A random question (of the category when given, other than question excludeId); never null:
    // without data it is a notice with four empty choices
    public static Quiz randomQuestion(WordDatabase db, String category, int excludeId, Context context) {
        if (db == null && context != null)
            db = openDatabaseIfEnabled(context);
        if (db != null && db.isReady()) {
            List<String[]> rows = readRows(db.query("SELECT id, question, c1, c2, c3, c4, answer FROM quiz"
                    + " WHERE id <> ? AND (? = '' OR category = ?) ORDER BY RANDOM() LIMIT 1",
                    "" + excludeId, category == null ? "" : category, "" + category), 7);
            if (!rows.isEmpty()) {
                String[] row = rows.get(0);
                List<Choice> choices = new ArrayList<>();
                for (int i = 2; i < 6; i++)
                    choices.add(new Choice(row[i] == null ? "" : row[i]));
                return new Quiz(Integer.parseInt(row[0]), row[1], choices, parseAnswers(row[6], choices.size()));
            }
        }
        List<Choice> empty = new ArrayList<>();
        for (int i = 0; i < 4; i++)
            empty.add(new Choice(""));
        return new Quiz(0, "No question available", empty, new int[0]);
    }

    // Reloads the quiz's answer indices from the database before an answer is checked
    public static void reloadAnswers(Quiz quiz, WordDatabase db) {
        if (quiz == null || quiz.getId() <= 0 || db == null)
            return;
        String answer = firstValue(db, "SELECT answer FROM quiz WHERE id = ?", "" + quiz.getId());
        if (answer != null)
            quiz.setAnswerIndices(parseAnswers(answer, quiz.getChoices().size()));
    }


    // "1,3" -> ascending indices within the choices
    private static int[] parseAnswers(String answer, int choices) {
        return splitList(answer).stream().filter(x -> x.matches("\\d+")).mapToInt(Integer::parseInt)
                .filter(i -> i < choices).distinct().sorted().toArray();
    }

    // {word, meaning, pos} of the entry reached through words.equi by the text or, when asked, one of
    // its base forms; null when none
    private static String[] findEntry(WordDatabase db, String text, boolean withForms) {
        String key = trimPunctuation(text).toLowerCase(Locale.US);
        if (key.isEmpty() || db == null || !db.isReady())
            return null;
        Set<String> forms = withForms ? getWordForms(key) : Collections.singleton(key);
        for (String form : forms) {
            List<String[]> rows = readRows(db.query("SELECT e.word, e.meaning, e.pos FROM words i JOIN words e"
                    + " ON e.word = i.word AND e.meaning IS NOT NULL WHERE i.equi = ? LIMIT 1", form), 3);
            if (!rows.isEmpty())
                return rows.get(0);
        }
        return null;
    }

    // English words having the text as one of their meanings, else as part of a meaning
    private static List<String> wordsByMeaning(WordDatabase db, String text, int limit) {
        List<String> words = new ArrayList<>();
        if (text == null || text.isEmpty() || db == null || !db.isReady())
            return words;
        String like = escapeLike(text);
        String sql = "SELECT word FROM words WHERE meaning IS NOT NULL AND (', ' || meaning || ', ') LIKE ? ESCAPE '\\' LIMIT ?";
        List<String[]> rows = readRows(db.query(sql, "%, " + like + ", %", "" + limit), 1);
        if (rows.isEmpty())
            rows = readRows(db.query(sql, "%" + like + "%", "" + limit), 1);
        for (String[] row : rows)
            words.add(row[0]);
        return words;
    }

    // One row picked by the date (the same all day), or null
    private static String[] rowOfTheDay(WordDatabase db, String sql, int columns) {
        if (db == null || !db.isReady())
            return null;
        List<String[]> rows = readRows(db.query(sql + " ORDER BY rowid"), columns);
        if (rows.isEmpty())
            return null;
        Calendar now = Calendar.getInstance();
        return rows.get((now.get(Calendar.YEAR) * 366 + now.get(Calendar.DAY_OF_YEAR)) % rows.size());
    }

    // "n:runner;a:runny" -> [noun, verb, adjective, adverb] lists; null when there are none
    private static List<List<String>> parseDerived(String derived) {
        if (derived == null || derived.isEmpty())
            return null;
        List<List<String>> groups = new ArrayList<>();
        for (int i = 0; i < 4; i++)
            groups.add(new ArrayList<>());
        for (String part : derived.split(";")) {
            int colon = part.indexOf(':');
            int index = colon < 0 ? -1 : "nvar".indexOf(part.trim().charAt(0));
            if (index >= 0)
                groups.get(index).addAll(splitList(part.substring(colon + 1)));
        }
        return groups;
    }

    // Adds a group: its header followed by its rows (nothing when there are no rows)
    private static void addGroup(Map<Integer, List<BaseItem>> groups, int type, String label, List<BaseItem> rows) {
        if (rows.isEmpty())
            return;
        List<BaseItem> group = new ArrayList<>();
        group.add(new ExpandableItem(type, label, rows.size()));
        group.addAll(rows);
        groups.put(type, group);
    }

    // The first column of the first row, or null
    private static String firstValue(WordDatabase db, String sql, String... args) {
        List<String[]> rows = readRows(db.query(sql, args), 1);
        return rows.isEmpty() ? null : rows.get(0)[0];
    }

    // Reads the first `columns` columns of every row as strings and closes the cursor
    private static List<String[]> readRows(Cursor cursor, int columns) {
        List<String[]> rows = new ArrayList<>();
        if (cursor == null)
            return rows;
        try {
            while (cursor.moveToNext()) {
                String[] row = new String[columns];
                for (int i = 0; i < columns; i++)
                    row[i] = cursor.getString(i);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    // "a, b,c" -> [a, b, c]; empty for null
    private static List<String> splitList(String text) {
        List<String> list = new ArrayList<>();
        if (text != null) {
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty())
                    list.add(part.trim());
            }
        }
        return list;
    }

    // Escapes the LIKE wildcards (with ESCAPE '\')
    public static String escapeLike(String text) {
        return text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    private static String capitalize(String text) {
        return text == null || text.isEmpty() ? "Other" : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    private static boolean hasLatin(String text) {
        return text != null && text.matches("(?s).*[A-Za-z].*");
    }

    // Letters, digits and the combining signs of scripts such as Bangla
    private static boolean isWordChar(char c) {
        int type = Character.getType(c);
        return Character.isLetterOrDigit(c) || type == Character.NON_SPACING_MARK
                || type == Character.COMBINING_SPACING_MARK || type == Character.ENCLOSING_MARK;
    }

    // dp to whole pixels
    public static int toPixelsInt(Resources res, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()));
    }

    public static void setIcon(Context context, ImageView view, int res) {
        if (view != null) {
            view.setImageResource(res);
        }
    }

    // Gives each view the theme's main text size
    public static void applyTextSize(Context context, TextView... views) {
        float size = getTextSize(context);
        for (TextView view : views) {
            if (view != null) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }

    // One tappable view per word (tagged with the word) into the flow layout; with `separate` a ", "
    // follows every word but the last
    public static void addWordViews(String[] words, FlowLayout parent, View.OnClickListener click,
                                    View.OnLongClickListener longClick, AppTheme theme, Context context,
                                    boolean separate) {
        float size = getTextSize(context);
        for (int i = 0; i < words.length; i++) {
            String word = words[i] == null ? "" : words[i].trim();
            if (word.isEmpty()) {
                continue;
            }
            TextView view = createTextView(context, word, theme.textColor, size);
            view.setTag(word);
            if (click != null) {
                view.setOnClickListener(click);
            }
            if (longClick != null) {
                view.setOnLongClickListener(longClick);
            }
            parent.addView(view);
            if (separate && i < words.length - 1) {
                parent.addView(createTextView(context, ", ", theme.textColor, size));
            }
        }
    }

    // A padded text view; size is in pixels
    public static TextView createTextView(Context context, String text, int color, float size) {
        TextView view = new TextView(context);
        int pad = toPixelsInt(context.getResources(), 6);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return view;
    }

    // The theme's main text size in pixels
    public static float getTextSize(Context context) {
        return AppTheme.getInstance(context).englishTextSize;
    }

    // Text of the first clipboard item, or null
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    // The period of the home cards ("Word of the Day", badge "W/D")
    public static String getCardPeriod(Context context) {
        return "Day";
    }

    // Accent-coloured circle behind the card badges
    public static Drawable createAccentDrawable(Context context) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(getThemeColor(context));
        return circle;
    }

    // Tints an icon with a colour resource
    public static void applyTint(Context context, ImageView view, int colorRes) {
        if (view != null) {
            view.setColorFilter(ContextCompat.getColor(context, colorRes));
        }
    }

    // The current rey theme's colour (R.array.theme_color) as ARGB
    public static int getThemeColor(Context context) {
        return ContextCompat.getColor(context, ThemeManager.getInstance().getCurrentStyle(R.array.theme_color));
    }

    // Colour resource of a theme slot: 9 is the default icon colour, any other slot the accent
    public static int getThemeColorRes(Context context, int slot) {
        return slot == 9 ? R.color.home_icon : R.color.header_2;
    }

    // The theme's text colour as ARGB
    public static int getTextColor(Context context) {
        return AppTheme.getInstance(context).textColor;
    }

    // Launch counter k106 (raised by DBhandlerActivityActivity on every start)
    public static boolean isCounterNonNegative(Context context) {
        return getLaunchCount(context) >= 0;
    }

    public static boolean isCounterOverFive(Context context) {
        return getLaunchCount(context) > 5;
    }

    public static boolean isCounterOverTwenty(Context context) {
        return isExpandedMenu(context);
    }

    // Android 6 or later
    public static boolean isModernDevice(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    // For callers on a worker thread
    public static void showToastOnMainThread(final Context context, final String text, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showToast(context, text, duration);
            }
        });
    }

    // The language code ("bn") of a language key: a name from AppDataPaths.LANGUAGE_NAMES or a code; null means the app's current language
    public static String resolveLanguageCode(Context context, String languageKey) {
        String key = languageKey != null ? languageKey : getCurrentLanguage(context);
        String code = key == null ? "en" : key;
        for (int i = 0; i < AppDataPaths.LANGUAGE_NAMES.length && i < AppDataPaths.LANGUAGE_CODES.length; i++) {
            if (AppDataPaths.LANGUAGE_NAMES[i].equalsIgnoreCase(key) || AppDataPaths.LANGUAGE_CODES[i].equalsIgnoreCase(key)) {
                code = AppDataPaths.LANGUAGE_CODES[i];
                break;
            }
        }
        // Only the language part: "bn_BD" and "bn-BD" give "bn"
        return code.split("[_-]")[0].toLowerCase();
    }

    // The app's language (the meanings' language), as a lower-case name from AppDataPaths.LANGUAGE_NAMES
    public static String getCurrentLanguage(Context context) {
        return "bangla";
    }

    // A freshly inflated sheet hides its ad container until an ad is bound into it
    public static void hideExtraLayouts(View sheet) {
        View ad = sheet.findViewById(R.id.sheet_ad);
        if (ad != null) {
            ad.setVisibility(View.GONE);
        }
    }

    // The list divider of the context's theme (may be null)
    public static Drawable getDividerDrawable(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        return divider;
    }

    public static void copyToClipboard(Context context, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || text == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        showToast(context, "Copied", Toast.LENGTH_SHORT);
    }

    // Offers the text to any app that takes plain text
    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(context, Intent.createChooser(send, "Share via"));
        } catch (ActivityNotFoundException e) {
            showToast(context, "No app found to share with", Toast.LENGTH_SHORT);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    // Fills the full-screen dialog's list with the pair's whole dictionary entry. The adapter's
    // favourite receiver is released when the list leaves the window (the dialog closes).
    public static void loadIntoRecyclerView(RecyclerView recyclerView, Context context, StringPair pair) {
        if (recyclerView == null || pair == null || pair.getWord() == null) {
            return;
        }
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        final app.wordlist.WordListAdapter adapter =
                new app.wordlist.WordListAdapter(context, openDatabaseIfEnabled(context), null);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                adapter.releaseReceiver();
            }
        });
        adapter.searchWord(pair.getWord(), true);
    }

    // Store query for the publisher's other apps
    private static final String MORE_APPS_QUERY = "pub:Solrivo";
    // Ad slots that had their full-screen ad in this session
    private static final Set<Integer> USED_AD_SLOTS = new HashSet<>();

    // Starts an activity from any context (a new task when it is not an activity)
    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Opens this app's store page, where it can be rated
    public static void rateApp(Context context) {
        openPlayStore(context.getPackageName(), context);
    }

    // Opens a package's page in the Play Store app, else on the web
    public static void openPlayStore(String pkg, Context context) {
        try {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + pkg);
        }
    }

    // Lists the publisher's apps in the Play Store app, else on the web
    public static void showMoreApps(Context context) {
        try {
            startActivity(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=" + MORE_APPS_QUERY)));
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/search?q=" + Uri.encode(MORE_APPS_QUERY));
        }
    }

    // Opens the full version when it is installed, else its store page
    public static void openOrDownload(Context context) {
        String pkg = "com.example.android." + getAppSuffix(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch != null)
            startActivity(context, launch);
        else
            openPlayStore(pkg, context);
    }

    // The last part of this app's package name (the full version is "com.example.android." + it)
    public static String getAppSuffix(Context context) {
        String pkg = context.getPackageName();
        return pkg.substring(pkg.lastIndexOf('.') + 1);
    }

    // Shares the app's store link through a chooser
    public static void shareApp(Context context) {
        String name = context.getString(R.string.app_name);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, name);
        send.putExtra(Intent.EXTRA_TEXT, name + ": https://play.google.com/store/apps/details?id="
                + context.getPackageName());
        startActivity(context, Intent.createChooser(send, context.getString(R.string.share)));
    }

    // Hands a file to another app through FileProvider; throws ActivityNotFoundException when no app takes it
    public static void shareFile(Context context, File file, String action) {
        if (file == null || !file.exists()) {
            showToast(context, "File not found", Toast.LENGTH_LONG);
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
        } catch (IllegalArgumentException e) {
            showToast(context, "This file can not be shared", Toast.LENGTH_LONG);
            return;
        }
        String type = file.getName().endsWith(".apk") ? "application/vnd.android.package-archive" : "*/*";
        Intent intent = new Intent(action);
        if (Intent.ACTION_SEND.equals(action)) {
            intent.setType(type);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.setDataAndType(uri, type);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(context, intent);
    }

    // The installed APK of a package, or null when it is not installed
    public static File getApkFile(PackageManager pm, String pkg) {
        try {
            return new File(pm.getApplicationInfo(pkg, 0).sourceDir);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // Starts an e-mail to the address in the user's mail app
    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, "No email app found. Please write to " + to, Toast.LENGTH_LONG);
        }
    }

    // Opens a web address in the browser
    public static void openUrl(Context context, String url) {
        try {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showToast(context, "No browser found to open " + url, Toast.LENGTH_LONG);
        }
    }

    // Searches the web: the system web search, else a search page in the browser
    public static void searchWeb(String query, Context context) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        try {
            startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://www.google.com/search?q=" + Uri.encode(query));
        }
    }

    // Starts one of the app's services; a start the system refuses (app in background) is skipped
    public static void startService(Context context, Class<?> service) {
        try {
            context.startService(new Intent(context, service));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // Starts the app anew from its launcher screen and closes the calling screen
    public static void restartApp(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null)
            return;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launch);
        if (context instanceof Activity)
            ((Activity) context).finish();
    }

    // Class name of the launcher activity ("" when there is none)
    public static String getLauncherClassName(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null)
            return "";
        return launch.getComponent().getClassName();
    }

    // True while a live wallpaper is set
    public static boolean isLiveWallpaperSet(Context context) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        return manager != null && manager.getWallpaperInfo() != null;
    }

    // Opens the live wallpaper picker (else the wallpaper picker); the result comes back as requestCode
    public static void setLiveWallpaper(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), requestCode);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivityForResult(Intent.createChooser(
                        new Intent(Intent.ACTION_SET_WALLPAPER), "Set Wallpaper"), requestCode);
            } catch (ActivityNotFoundException e2) {
                showToast(activity, "No wallpaper picker found", Toast.LENGTH_LONG);
            }
        }
    }

    // Regular users (more than 20 launches) get the extra drawer entries (APK share, app manager, change history)
    public static boolean isExpandedMenu(Context context) {
        return getLaunchCount(context) > 20;
    }

    // One full-screen ad per slot in a session (the caller goes on to show it), none when ads-free
    public static boolean canShowAd(Context context, int slot) {
        if (isAdFree(context))
            return false;
        synchronized (USED_AD_SLOTS) {
            return USED_AD_SLOTS.add(slot);
        }
    }

    // The ads-free (full) version is owned
    public static boolean isAdFree(Context context) {
        return Prefs.getBoolean(context, "a40", false);
    }

    // How many times the app has started (counted in initBackgroundTextures)
    public static int getLaunchCount(Context context) {
        return Prefs.getInt(context, "k106", 0);
    }

    // The app was first used at least this many days ago
    public static boolean isInstalledForDays(Context context, int days) {
        long first = UsageTracker.getFirstUseTime(context);
        return first > 0 && System.currentTimeMillis() - first >= days * DateUtils.DAY_IN_MILLIS;
    }

    // When the system will not ask again, opens the app's settings page where the permission can be granted
    public static void onStoragePermissionDenied(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(context instanceof Activity))
            return;
        if (((Activity) context).shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE"))
            return;
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        try {
            startActivity(context, settings);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Fills the ad's asset views (an asset the ad lacks hides its view) and hands the ad to its view
    public static void bindNativeAd(NativeAdView adView, NativeAd ad) {
        setAdText(adView.getHeadlineView(), ad.getHeadline());
        setAdText(adView.getBodyView(), ad.getBody());
        setAdText(adView.getCallToActionView(), ad.getCallToAction());
        setAdText(adView.getPriceView(), ad.getPrice());
        setAdText(adView.getStoreView(), ad.getStore());
        setAdText(adView.getAdvertiserView(), ad.getAdvertiser());
        View icon = adView.getIconView();
        if (icon instanceof ImageView) {
            icon.setVisibility(ad.getIcon() == null ? View.GONE : View.VISIBLE);
            if (ad.getIcon() != null)
                ((ImageView) icon).setImageDrawable(ad.getIcon().getDrawable());
        }
        View stars = adView.getStarRatingView();
        if (stars instanceof RatingBar) {
            stars.setVisibility(ad.getStarRating() == null ? View.GONE : View.VISIBLE);
            if (ad.getStarRating() != null)
                ((RatingBar) stars).setRating(ad.getStarRating().floatValue());
        }
        adView.setNativeAd(ad);
    }

    // Shows an ad text in its view, or hides the view when the text is missing
    private static void setAdText(View view, String text) {
        if (!(view instanceof TextView))
            return;
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        ((TextView) view).setText(text);
    }
}
