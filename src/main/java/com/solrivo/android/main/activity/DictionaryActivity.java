package com.solrivo.android.main.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bddroid.android.prepurdu.R;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.utility.AppTheme;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.SpeechController;
import com.solrivo.android.main.utility.Util;

import java.util.List;
import java.util.Locale;

import app.home.HomeFragment;
import app.wordlist.ResultListAdapter;
import listener.QuickReturnListener;
import lookup.DictionaryLookupTask;
import model.StringPair;

// The launcher: a search box over a pager of the home page, two word lists of the dictionary and
// three result lists (favourites, saved translations, conversations)
public class DictionaryActivity extends DBhandlerActivityActivity implements QuickReturnListener {

    public static final int PAGE_HOME = 0, PAGE_PRIMARY = 1, PAGE_SECONDARY = 2,
            PAGE_CATEGORY = 3, PAGE_TRANSLATION = 4, PAGE_CONVERSATION = 5;
    static final int PAGE_COUNT = 6;
    static final long ADVANCE_DELAY = 2500;

    public HomeFragment homeFragment;
    public boolean pendingSearch;

    ViewPager viewPager;
    AutoCompleteTextView searchBox;
    View headerView, clearButton, hintView;
    ImageView playButton;
    ArrayAdapter<String> suggestions;
    DictionaryLookupTask lookupTask;
    // The dictionary the suggestions come from (0: English-Bangla; -1: none)
    int selectedDatabase = 0;
    int minQueryLength = 1;
    Object dictionaryData;

    final WordListPage[] pages = new WordListPage[PAGE_COUNT];
    WordListPage primaryList, secondaryList;
    ResultListAdapter categoryAdapter, translationAdapter, conversationAdapter;

    boolean autoAdvanceEnabled;
    int autoAdvancePosition;
    DictionaryAutoAdvanceTask advanceTask;

    // Builds the header (search box, page tabs, play and options controls) and the pager; the pages
    // are added once the data is ready (onDataReady)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (showDemoIfNeeded()) {
            return;
        }
        setContentView(R.layout.activity_dictionary);
        headerView = findViewById(R.id.header);
        searchBox = findViewById(R.id.search_box);
        clearButton = findViewById(R.id.clear_button);
        hintView = findViewById(R.id.hint_view);
        playButton = findViewById(R.id.play_button);
        viewPager = findViewById(R.id.viewPager);

        searchBox.setThreshold(1);
        searchBox.addTextChangedListener(new DictionaryTextWatcher(this, searchBox));
        searchBox.setOnItemClickListener(new DictionaryItemClickListener(this, searchBox));
        // The keyboard's search key looks the typed text up (on the word pages it only closes the keyboard)
        searchBox.setOnEditorActionListener((v, actionId, event) -> {
            String text = searchBox.getText().toString().trim();
            int page = viewPager.getCurrentItem();
            hideKeyboard(searchBox);
            if (!text.isEmpty() && page != PAGE_PRIMARY && page != PAGE_SECONDARY && homeFragment != null) {
                homeFragment.searchWord(text);
            }
            return true;
        });
        clearButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        findViewById(R.id.options_button).setOnClickListener(clickListener);
        ViewGroup tabs = findViewById(R.id.tab_strip);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setTag(i);
            tabs.getChildAt(i).setOnClickListener(clickListener);
        }

        viewPager.setOffscreenPageLimit(PAGE_COUNT - 1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
        onPageChanged(PAGE_HOME);

        // A voice search left by another screen is run when the home page is built
        pendingSearch = SpeechController.getInstance().isPending();
        // Opened from another screen's search bar: the keyboard comes up on the search box
        if (getIntent().getBooleanExtra("search_keyboard", false)) {
            searchBox.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        initSpeechEngines();
    }

    // In front again: the header takes the theme's colour, and the result pages show what other screens changed
    @Override
    protected void onResume() {
        super.onResume();
        if (headerView != null) {
            headerView.setBackgroundColor(Util.getThemeColor(this));
        }
        for (ResultListAdapter results : new ResultListAdapter[]{categoryAdapter, translationAdapter, conversationAdapter}) {
            if (results != null) {
                results.reload();
            }
        }
    }

    // The database is in place: the pages (home first) are created now
    @Override
    protected void onDataReady() {
        if (viewPager == null || viewPager.getAdapter() != null) {
            return;
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return PAGE_COUNT;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == PAGE_HOME ? new HomeFragment() : WordListPage.newInstance(position);
            }
        });
    }

    // Marks the page's tab, shows the play control on result pages only and stops auto-advance;
    // a word page shows the words matching the search box
    void onPageChanged(int position) {
        setAutoAdvance(false);
        playButton.setVisibility(position >= PAGE_CATEGORY ? View.VISIBLE : View.GONE);
        ViewGroup tabs = findViewById(R.id.tab_strip);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
        if (pages[position] != null && (position == PAGE_PRIMARY || position == PAGE_SECONDARY)) {
            pages[position].filterWords(searchBox.getText().toString());
        }
    }

    // Clicks of the header's controls (through the base class's clickListener)
    @Override
    protected void handleClick(View v) {
        if (v.getTag() instanceof Integer) {
            viewPager.setCurrentItem((Integer) v.getTag());
            return;
        }
        switch (v.getId()) {
            case R.id.clear_button:
                // Deleting a one-letter text already reports the clearing through the watcher
                boolean reported = searchBox.length() == 1;
                clearSearchBox();
                if (!reported) {
                    onTextCleared();
                }
                break;
            case R.id.play_button:
                setAutoAdvance(!autoAdvanceEnabled);
                break;
            case R.id.options_button:
                showOptions();
                break;
        }
    }

    // The result adapter shown on a result page, built on first use
    ResultListAdapter resultsFor(int page) {
        switch (page) {
            case PAGE_CATEGORY:
                if (categoryAdapter == null) {
                    categoryAdapter = new ResultListAdapter(this, "f");
                }
                return categoryAdapter;
            case PAGE_TRANSLATION:
                if (translationAdapter == null) {
                    translationAdapter = new ResultListAdapter(this, "t");
                }
                return translationAdapter;
            case PAGE_CONVERSATION:
                if (conversationAdapter == null) {
                    conversationAdapter = new ResultListAdapter(this, "c");
                }
                return conversationAdapter;
        }
        return null;
    }

    // The result list of the visible page, or null on the other pages
    ResultListAdapter getCurrentResults() {
        if (viewPager == null) {
            return null;
        }
        switch (viewPager.getCurrentItem()) {
            case PAGE_CATEGORY:
                return categoryAdapter;
            case PAGE_TRANSLATION:
                return translationAdapter;
            case PAGE_CONVERSATION:
                return conversationAdapter;
        }
        return null;
    }

    // Starts auto-advance from the first row of the visible result list, or stops it
    void setAutoAdvance(boolean on) {
        if (advanceTask == null) {
            advanceTask = new DictionaryAutoAdvanceTask(this);
        }
        handler.removeCallbacks(advanceTask);
        ResultListAdapter results = getCurrentResults();
        if (on && (results == null || results.getCount() == 0)) {
            Util.showToast(this, getString(R.string.dict_nothing_to_play), Toast.LENGTH_SHORT);
            on = false;
        }
        autoAdvanceEnabled = on;
        playButton.setImageResource(on ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp);
        if (on) {
            autoAdvancePosition = 0;
            handler.post(advanceTask);
        }
    }

    // Brings the highlighted row into view and runs the next step after a delay
    void scheduleNextAdvance() {
        if (!autoAdvanceEnabled) {
            return;
        }
        WordListPage page = pages[viewPager.getCurrentItem()];
        if (page != null) {
            page.scrollTo(autoAdvancePosition - 1);
        }
        handler.removeCallbacks(advanceTask);
        handler.postDelayed(advanceTask, ADVANCE_DELAY);
    }

    // The options dialog: share the word on screen, or modify it
    void showOptions() {
        String[] items = {getString(R.string.dict_share_word), getString(R.string.dict_modify_word)};
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            if (which == 0) {
                new Thread(new ShareWordTask(this, (Dialog) dialog)).start();
            } else {
                onAddOrEditClick(null);
            }
        }).show();
    }

    // The word shown on the home page (null when none); read by ShareWordTask off the UI thread
    static String getWordText(DictionaryActivity activity) {
        try {
            return activity.homeFragment == null ? null : activity.homeFragment.getSearchedWord();
        } catch (Exception e) {
            return null;
        }
    }

    // Modify Word: edits the meaning of the word on screen, or of the word typed (a new word is added)
    public void onAddOrEditClick(View v) {
        closeDrawer();
        String original = getWordText(this);
        StringPair pair = original == null ? null : Util.findWordMeaning(original, getDatabase());
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = Util.toPixelsInt(getResources(), 16);
        form.setPadding(pad, pad, pad, 0);
        final EditText wordField = new EditText(this);
        wordField.setHint(R.string.dict_word);
        wordField.setText(pair == null ? original : pair.getWord());
        final EditText meaningField = new EditText(this);
        meaningField.setHint(R.string.dict_meaning);
        meaningField.setText(pair == null ? null : pair.getMeaning());
        form.addView(wordField);
        form.addView(meaningField);
        new AlertDialog.Builder(this)
                .setTitle(R.string.dict_modify_word)
                .setView(form)
                .setPositiveButton(R.string.dict_save, (dialog, which) -> saveWord(
                        wordField.getText().toString().trim(), meaningField.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // Writes the meaning on the word's entry row (inflection rows have no meaning), or adds the word
    // as a new entry, then shows its meaning page again
    boolean saveWord(String word, String meaning) {
        if (word.isEmpty() || meaning.isEmpty()) {
            Util.showToast(this, getString(R.string.dict_word_meaning_needed), Toast.LENGTH_SHORT);
            return false;
        }
        try {
            SQLiteDatabase db = getDatabase().getDatabase();
            ContentValues values = new ContentValues();
            values.put("meaning", meaning);
            if (db.update("words", values, "word = ? COLLATE NOCASE AND meaning IS NOT NULL", new String[]{word}) == 0) {
                values.put("word", word);
                values.put("equi", word.toLowerCase(Locale.US));
                db.insertOrThrow("words", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Util.showToast(this, getString(R.string.dict_save_failed), Toast.LENGTH_SHORT);
            return false;
        }
        Util.showToast(this, getString(R.string.dict_saved), Toast.LENGTH_SHORT);
        for (WordListPage page : new WordListPage[]{primaryList, secondaryList}) {
            if (page != null) {
                page.reload();
            }
        }
        if (homeFragment != null) {
            viewPager.setCurrentItem(PAGE_HOME);
            homeFragment.updateWord(word, true);
        }
        return true;
    }

    // Suggestions from DictionaryLookupTask; they are already matched, so the box's own filter keeps them all
    void showSuggestions(final List<String> words) {
        if (words == null || isFinishing()) {
            return;
        }
        suggestions = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, words) {
            @NonNull
            @Override
            public Filter getFilter() {
                return new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        FilterResults results = new FilterResults();
                        results.values = words;
                        results.count = words.size();
                        return results;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        notifyDataSetChanged();
                    }
                };
            }
        };
        searchBox.setAdapter(suggestions);
        try {
            if (words.isEmpty()) {
                searchBox.dismissDropDown();
            } else {
                searchBox.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    void dismissSuggestions() {
        searchBox.dismissDropDown();
    }

    // The search box was emptied: the home page shows its cards again and the word pages all words
    void onTextCleared() {
        if (homeFragment != null) {
            homeFragment.refreshList();
        }
        for (WordListPage page : new WordListPage[]{primaryList, secondaryList}) {
            if (page != null) {
                page.filterWords("");
            }
        }
    }

    public AutoCompleteTextView getSearchBox() {
        return searchBox;
    }

    public AppTheme getAppTheme() {
        return AppTheme.getInstance(this);
    }

    // The header that the home page's quick-return slides away
    @Override
    public View getHeaderView() {
        return headerView;
    }

    // Runs the queued voice search as the home page's first content (its cards otherwise)
    public void runPendingSearch() {
        pendingSearch = false;
        if (homeFragment == null) {
            return;
        }
        if (SpeechController.getInstance().isPending()) {
            homeFragment.restoreLastSearch();
            SpeechController.getInstance().clear();
        } else {
            homeFragment.reloadItems();
        }
    }

    // Before the home page looks a word up: keyboard and suggestions away, home page in front
    public void prepareSearch() {
        hideKeyboard(searchBox);
        dismissSuggestions();
        if (viewPager != null) {
            viewPager.setCurrentItem(PAGE_HOME);
        }
    }

    public void clearSearchBox() {
        searchBox.setText("");
        dismissSuggestions();
    }

    // A favourite was added or removed (sheet or meaning page): the meaning page's icon and the favourites page follow
    public void updateFavorite(boolean isFavorite, StringPair item) {
        if (item != null && homeFragment != null) {
            homeFragment.updateWord(item.getWord(), false);
        }
        if (categoryAdapter != null) {
            categoryAdapter.reload();
        }
    }

    @Override
    protected void shareWord(StringPair pair) {
        showShareOptions(pair);
    }

    // MCQ card: an option row (android:onClick)
    public void onOptionClick(View v) {
        if (homeFragment != null) {
            homeFragment.onOptionClick(v);
        }
    }

    // MCQ card: "Done" checks the answer
    public void onMcqDoneClick(View v) {
        if (homeFragment != null) {
            homeFragment.checkMcqAnswer();
        }
    }

    // MCQ card: "New" loads another question
    public void onMcqNewClick(View v) {
        if (homeFragment != null) {
            homeFragment.loadNewQuestion();
        }
    }

    // Word of the day card: a tap looks its word up
    public void onWordOfDayClick(View v) {
        if (homeFragment != null) {
            homeFragment.searchWordOfDay();
        }
    }

    // Word of the day card: its favourite button
    public void onWordOfDayFavoriteClick(View v) {
        if (homeFragment != null) {
            homeFragment.toggleWordOfDayFavorite();
        }
    }

    // Quote card: its favourite switch flips, and the state (b1) is kept for the next start
    public void onQuoteFavoriteClick(View v) {
        int state = Prefs.getInt(this, "b1", 1) == 1 ? 0 : 1;
        Prefs.putInt(this, "b1", state);
        if (homeFragment != null) {
            homeFragment.setQuoteFavorite(state);
        }
    }

    // Remove-ads card
    public void onRemoveAdsClick(View v) {
        checkPurchases();
    }

    // A new word of the day (extras "word", "meaning"): stored for the next start and shown on its card
    @Override
    protected void handleWordOfDay(Intent intent) {
        String word = intent.getStringExtra("word");
        if (word == null) {
            return;
        }
        String meaning = intent.getStringExtra("meaning");
        Prefs.putString(this, "k44", word);
        Prefs.putString(this, "k45", meaning);
        if (homeFragment != null) {
            homeFragment.updateSpecialItem(new StringPair(word, meaning));
            // The card's star shows the new word's state (with no meaning shown, k44 is checked)
            homeFragment.checkCurrentWordFavorite();
        }
    }

    @Override
    protected String getCategory() {
        return null;
    }

    @Override
    protected void refreshAdsFree() {
        if (homeFragment != null) {
            homeFragment.refreshBanner();
        }
    }

    // Nothing of this screen depends on the sheet being closed
    @Override
    protected void onSheetDismissed() {
    }

    // No extra work around the base class's background textures
    @Override
    protected void onBeforeBackgroundTextures() {
    }

    @Override
    protected void onAfterBackgroundTextures() {
    }

    @Override
    protected void showAppDialog(int id) {
        showReyDialog(this, id);
    }

    // The base class's dialogs as rey dialogs: text from configureDialog, OK to onDialogAction,
    // the other button to handleDialogResult, each with the ticked item (-1 when none)
    static void showReyDialog(final DBhandlerActivityActivity activity, final int id) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.Material_App_Dialog_Simple_Light) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                activity.onDialogAction(id, tickedItem(this));
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                activity.handleDialogResult(id, tickedItem(this));
                super.onNegativeActionClicked(fragment);
            }
        };
        if (activity.configureDialog(id, builder)) {
            DialogFragment.newInstance(builder).show(activity.getSupportFragmentManager(), null);
        }
    }

    private static int tickedItem(SimpleDialog.Builder builder) {
        int[] ticked = builder.getSelectedIndexes();
        return ticked == null || ticked.length == 0 ? -1 : ticked[0];
    }

    // Back: drawer, then the sheet, then the home page, then the cards instead of a meaning
    @Override
    protected boolean handleBack() {
        if (super.handleBack() || dismissDialog()) {
            return true;
        }
        if (viewPager != null && viewPager.getCurrentItem() != PAGE_HOME) {
            viewPager.setCurrentItem(PAGE_HOME);
            return true;
        }
        try {
            if (homeFragment != null && homeFragment.hasAdapterData()) {
                clearSearchBox();
                homeFragment.refreshList();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Stops auto-advance and a running lookup, and lets the home page release its receiver
    @Override
    protected void onDestroy() {
        autoAdvanceEnabled = false;
        if (handler != null && advanceTask != null) {
            handler.removeCallbacks(advanceTask);
        }
        if (lookupTask != null) {
            lookupTask.cancel(true);
        }
        if (homeFragment != null) {
            homeFragment.releaseReceiver();
        }
        super.onDestroy();
    }
}
