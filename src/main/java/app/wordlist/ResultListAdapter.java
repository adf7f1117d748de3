package app.wordlist;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.utility.Util;

import java.util.ArrayList;
import java.util.List;

import database.WordDatabase;
import model.StringPair;

// Rows of word and meaning: one category's words ("v", "i", "p" or a numbered one), the favourites ("f"),
// the saved translations ("t") or the same as a conversation ("c")
public class ResultListAdapter extends BaseAdapter {

    private static final int HIGHLIGHT_COLOR = 0xFFFFF59D;
    // A category's words, each with the first meaning the dictionary has for it
    private static final String CATEGORY_WORDS_SQL = "select distinct c.word, (select w.meaning from words w"
            + " where w.word = c.word and w.meaning is not null limit 1) from word_category c where c.category = ? order by c.word";

    protected final Context context;
    protected String category;
    protected final List<StringPair> rows = new ArrayList<>();
    private int highlighted = -1;

    public ResultListAdapter(Context context, String category) {
        this.context = context;
        this.category = category;
        reload();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public StringPair getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Marks one row (e.g. the auto-advance position) and redraws
    public void highlightItem(int position) {
        highlighted = position;
        notifyDataSetChanged();
    }

    // Reads the rows of the current category again and redraws
    public void reload() {
        rows.clear();
        WordDatabase database = Util.openDatabaseIfEnabled(context);
        if (database != null && category != null) {
            try {
                loadRows(database, category, rows);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    // Fills the rows for one category id from the database
    static void loadRows(WordDatabase database, String category, List<StringPair> out) {
        Cursor cursor;
        if (category.equals("f")) {
            cursor = database.query("select word, meaning from favourites order by ins_time desc");
        } else if (category.equals("t")) {
            cursor = database.query("select sent1, sent2 from tbl_translation order by ins_time desc");
        } else if (category.equals("c")) {
            // The same pairs as a conversation: in the order said, each side with its language
            cursor = database.query("select lang1 || ': ' || sent1, lang2 || ': ' || sent2 from tbl_translation order by ins_time");
        } else {
            cursor = database.query(CATEGORY_WORDS_SQL, category);
        }
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            out.add(new StringPair(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
    }

    // A row: word above meaning, highlighted at the auto-advance position
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.result_row, parent, false);
        StringPair pair = rows.get(position);
        bindRow(row, pair, pair.getWord(), pair.getMeaning());
        row.setBackgroundColor(position == highlighted ? HIGHLIGHT_COLOR : Color.TRANSPARENT);
        return row;
    }

    // Fills a result_row: the two texts, the pair on the mic and share buttons (onMicClick,
    // onListShareClick) and the word on the web button (onWebSearchClick)
    public static void bindRow(View row, StringPair pair, String top, String bottom) {
        ((TextView) row.findViewById(R.id.row_word)).setText(top);
        ((TextView) row.findViewById(R.id.row_meaning)).setText(bottom);
        row.findViewById(R.id.row_mic).setTag(pair);
        row.findViewById(R.id.row_share).setTag(pair);
        row.findViewById(R.id.row_web).setTag(pair.getWord());
    }
}
