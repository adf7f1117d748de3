/*
 * Backs a RecyclerView that shows either a list of cards (word, quote and history of the period,
 * an MCQ, ad slots and other card rows) or the search result for one word: a meaning header
 * followed by typed groups of rows. Rows live in two lists: allItems holds every row of a result,
 * and displayItems holds what is shown, with long groups cut to a per-type visible count plus a
 * "Show More..." row and collapsible headers that remove or restore their group. Adapter positions
 * are shifted by one against displayItems, because position 0, and the last position for short
 * lists, are placeholder rows. Lookups, favourite toggles, quiz grading and history writes run on
 * plain threads and post their adapter changes back through a main-thread Handler. The constructor
 * registers a local broadcast receiver for favourite changes, which releaseReceiver must later
 * unregister.
 */
package app.wordlist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.ads.admob.AdMobHelper;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.BottomSheetActivity;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.AppTheme;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.RecentWords;
import com.solrivo.android.main.utility.Scheduler;
import com.solrivo.android.main.utility.SpeechController;
import com.solrivo.android.main.utility.Util;
import com.solrivo.android.main.view.CustomFontTextView;

import ads.AdManager;
import ads.AdManagerListener;
import database.WordDatabase;
import model.McqItem;
import model.BaseItem;
import model.Choice;
import model.DerivedItem;
import model.ExampleItem;
import model.ExpandableItem;
import model.ListItem;
import model.PayloadItem;
import model.Quiz;
import model.SimpleWordItem;
import model.StringPair;
import model.WordItem;
import links.TextLinks;
import links.WordSpan;
import listeners.StateListener;
import quickreturn.QuickReturnController;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows currently shown, in order. Display index i is drawn at adapter position i + 1 because
     * of the leading placeholder, and every view type lookup, notify call and click tag goes
     * through this list.
     */
    List<BaseItem> displayItems;
    /**
     * Every row of the current search result in group order, including rows hidden behind "Show
     * More..." or collapsed headers. Expanding and collapsing copy sublists out of it by indexOf,
     * so each group's rows must stay contiguous and each row object must appear once.
     */
    List<BaseItem> allItems;
    AppTheme settings;
    WordDatabase database;
    StateListener stateListener;
    FavoriteReceiver favoriteReceiver;
    /**
     * The looked-up entry, set by searchWord on a worker thread and read by the favourite,
     * history, share and speech actions.
     */
    WordItem currentEntry = null;
    Context context;
    /**
     * Posts work to the main looper; every worker thread in this class comes back through it
     * before it notifies the adapter.
     */
    Handler mainHandler;
    /**
     * Read only when a placeholder view is created, so it must be set before the list first lays
     * out for the leading placeholder to collapse to zero height.
     */
    boolean hideHeader = false;
    boolean selectionEnabled = false;
    String period;
    String periodInitial;
    /**
     * Vertical padding in pixels for the inner layout of rows built on BanglaHolder.
     */
    public int padding = 0;
    /**
     * Per view type: how many rows of a group show before a "Show More..." row (visibleCounts),
     * and how many rows of that type allItems holds (totalCounts). Both are rebuilt by
     * buildVisibleCounts, and the Show More/Less handlers use their difference as the number of
     * hidden rows, e.g. a total of 8 and a visible count of 5 give 3.
     */
    Map<Integer, Integer> visibleCounts, totalCounts;
    /**
     * Optional; when set, a tap on a group header calls setState(0) on it before the group is
     * toggled.
     */
    private QuickReturnController quickReturnController;
    private AdManager adManager;

    /**
     * Optional; when set, a tap on a group header also smooth-scrolls the list toward the tapped
     * row.
     */
    private RecyclerView recyclerView;
    // Counts the entries loaded; only the latest load's groups are shown (two quick searches overlap)
    private int loads;

    /**
     * Shared by every clickable word span and derived-word view. The word comes from the view's
     * tag when that is non-empty, otherwise from the TextView's own text; the search counts as
     * English when Util.hasLetters finds letters or Util.isEnglish holds for the context. Any
     * exception, such as a view that is neither tagged nor a TextView, is printed and the click is
     * dropped.
     */
    private View.OnClickListener wordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                String clickedWord = null;
                if (v.getTag() != null) clickedWord = v.getTag().toString();
                if (clickedWord == null || clickedWord.isEmpty()) {
                    clickedWord = ((TextView) v).getText().toString();
                }
                // An empty tag together with empty text ends here without a search.
                if (clickedWord == null || clickedWord.isEmpty()) return;
                boolean isEnglish = Util.hasLetters(clickedWord, context) || Util.isEnglish(context);
                searchWord(clickedWord, isEnglish);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Long presses go to the hosting BottomSheetActivity; under any other context the listener
     * returns false, so the press is not consumed.
     */
    protected View.OnLongClickListener wordLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (context instanceof BottomSheetActivity) {
                return ((BottomSheetActivity) context).lookupWordFromView(v);
            }
            return false;
        }
    };


    /**
     * Reads theme settings, the pixel padding and the card period, then registers favoriteReceiver
     * with the LocalBroadcastManager of the context. That registration keeps a reference to this
     * adapter until releaseReceiver unregisters it.
     */
    public WordListAdapter(Context context, WordDatabase database, StateListener stateListener) {
        this.stateListener = stateListener;
        this.database = database;
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.settings = AppTheme.getInstance(context);

        Util.isModernDevice(this.context);

        Typeface.createFromAsset(
                this.context.getAssets(),
                "fonts/Roboto-LightItalic.ttf"
        );


        // 4 is converted to whole pixels by Util.toPixelsInt; BanglaHolder applies the result as
        // top and bottom padding.
        padding = Util.toPixelsInt(context.getResources(), 4);

        period = Util.getCardPeriod(this.context);
        // The period must not be empty, because substring(0, 1) throws on an empty string. Its
        // upper-cased first letter appears in the badges, as in "W/" + initial.
        periodInitial = period.substring(0, 1).toUpperCase();

        // Only broadcasts with this action reach FavoriteReceiver, which passes them on to
        // updateFavorite.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.favorite.component.updated");
        if (favoriteReceiver == null) {
            favoriteReceiver = new FavoriteReceiver();
        }
        LocalBroadcastManager.getInstance(this.context).registerReceiver(favoriteReceiver, intentFilter);

    }


    /**
     * Stores the new state on the first type 1001 row, then, on the main thread, asks every type
     * 1001 and type 4 row for a partial rebind. The payload makes the payload form of
     * onBindViewHolder redraw only the favourite icon instead of the whole row. An exception while
     * storing the state is printed, and the notifications still go out.
     */
    final void setFavoriteState(boolean isFavorite) {
        int favoriteIndex = indexOfType(1001);
        if (favoriteIndex != -1) {
            BaseItem item = getItemAt(favoriteIndex);
            try {
                if (item != null)
                    ((WordItem) item).setFavorite(isFavorite);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Posting lets callers on worker threads, such as checkWordFavorite, use this method,
        // since notifyItemChanged has to run on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The payload branch of onBindViewHolder compares payloads.get(0).toString()
                    // with "[1]", which is exactly what this one-element ArrayList prints.
                    ArrayList<Integer> payloads = new ArrayList<>();
                    payloads.add(1);
                    notifyTypeChangedWithPayload(1001, payloads);
                    notifyTypeChangedWithPayload(4, payloads);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Hiding only the view would leave its slot in the layout, so the layout params also shrink to
     * 0 by 0; showing restores wrap-content height and full width. RecyclerView.LayoutParams
     * extends MarginLayoutParams, which the cast relies on.
     */
    private void setItemVisibility(RecyclerView.ViewHolder holder, int visibility) {
        holder.itemView.setVisibility(visibility);
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (visibility == View.VISIBLE) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }


    // Groups with more items than their visible count get cut off and followed by a "Show More..." row
    private List<BaseItem> collectVisibleItems(int start, int end) {
        // Walks allItems from start up to end and copies rows into a new list. A row whose type
        // has no visible count is copied alone; otherwise the row is taken as the first of its
        // type's group and the whole group is handled at once, so rows of one type must be
        // contiguous and totalCounts must count exactly that run. Example: 8 rows of type 15 with
        // a visible count of 5 give those 5 rows plus a type 6 "Show More..." row, and i jumps by
        // 7 so the loop resumes after the group.
        List<BaseItem> result = new ArrayList<>();
        for (int i = start; i < end; i++) {
            BaseItem item = allItems.get(i);
            if (visibleCounts.get(item.getType()) == null)
                result.add(item);
            else if (visibleCounts.get(item.getType()) >= totalCounts.get(item.getType())) {
                result.addAll(allItems.subList(i, i + totalCounts.get(item.getType())));
                // Minus one because the for loop's own i++ then moves past the last row of the
                // group.
                i = i + totalCounts.get(item.getType()) - 1;
            } else if (visibleCounts.get(item.getType()) < totalCounts.get(item.getType())) {
                try {
                    result.addAll(allItems.subList(i, i + (visibleCounts.get(item.getType()))));
                    i = i + totalCounts.get(item.getType()) - 1;
                    // Type 6 rows get the more_less layout, whose click handler reads the row just
                    // above them to find the group.
                    result.add(new ListItem(6, "Show More..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Shows the card's ad container only while AdMobHelper reports an ad ready; any exception from
     * that check hides it as well.
     */
    private void setAdsVisibility(WordOfDayHolder holder) {
        try {
            if (AdMobHelper.getInstance().isAdReady()) {
                holder.adsContainer.setVisibility(View.VISIBLE);
            } else {
                holder.adsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.adsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Gold tint marks a favourite; otherwise the tint is the theme colour that
     * Util.getThemeColorRes returns for 9.
     */
    private void setFavoriteIcon(boolean isFavorite, ImageView icon) {
        if (isFavorite)
            Util.applyTint(context, icon, R.color.gold);
        else
            Util.applyTint(context, icon, Util.getThemeColorRes(context, 9));
    }

    /**
     * Hides both the title and the list when there are no words. Otherwise the list goes through
     * List.toString, so ["big", "large"] becomes the text "[big, large]", and
     * Util.setClickableText makes its words clickable with the shared listeners.
     */
    private void bindWordList(TextView listView, TextView titleView, List<String> words, String type) {
        if (words == null || words.size() == 0) {
            listView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            Util.setClickableText(listView, words.toString(), wordClickListener, wordLongClickListener, mainHandler);
        }
    }

    /**
     * Shared by the type 1001, 1003 and 1007 cards. Type 1003 gets the "Quote of the" title and a
     * Q badge, 1001 the "Word of the" title and a W badge, and any other type the "History of the"
     * title, an H badge and a hidden bottom panel, returning before the favourite icon is touched.
     * With a period of "Day", a 1001 card reads "Word of the Day" with the badge "W/D".
     */
    private void bindWordOfDay(WordOfDayHolder holder, ListItem item) {
        holder.englishView.setText(item.getTitle());
        holder.banglaView.setText(item.getSubtitle());
        // The subtitle line is hidden rather than left empty when the item has none.
        if (item.getSubtitle() == null) {
            holder.banglaView.setVisibility(View.GONE);
        } else {
            holder.banglaView.setVisibility(View.VISIBLE);
        }

        holder.circularImage.setImageDrawable
                (Util.createAccentDrawable(context));

        if (item.getType() == 1003) {
            holder.titleView.setText("Quote of the " + period);
            holder.circleView.setText("Q/" + periodInitial);
        } else if (item.getType() == 1001) {
            holder.titleView.setText("Word of the " + period);
            holder.circleView.setText("W/" + periodInitial);
        } else {
            holder.titleView.setText("History of the " + period);
            holder.circleView.setText("H/" + periodInitial);
            // bottomPanel is looked up only by QuoteOfDayHolder, so this branch needs that class
            // or ShortQuoteHolder, which is what onCreateViewHolder makes for type 1007.
            holder.bottomPanel.setVisibility(View.GONE);
            return;
        }
        // The favourite flag is read through WordItem, so the items of 1001 and 1003 cards must
        // also be WordItems.
        boolean isFavorite = ((WordItem) item).isFavorite();
        setFavoriteIcon(isFavorite, holder.favoriteButton);
    }


    /**
     * Replaces the adapter's content with the result for entry: both lists are cleared, the entry
     * alone is shown as the first row, the grouped result is built on a worker thread and added on
     * the main thread. It must be called on the main thread, since it notifies the adapter
     * directly and loads is compared from posted work. stateListener gets onStart at once, onError
     * with searchedWord when there is nothing to show, and onDone only after a history row was
     * written.
     */
    final void loadEntry(WordItem entry, String searchedWord) {
        // Each call takes a new number, and a result built for an older number is dropped when it
        // reaches the main thread. Example: searches for "ru" then "run" take 1 and 2, so when the
        // slower "ru" result arrives, 1 != 2 and it is discarded.
        final int load = ++loads;
        if (this.stateListener != null) {
            stateListener.onStart();
        }
        if (displayItems != null)
            displayItems.clear();
        if (allItems != null)
            allItems.clear();

        // Notifying right after clearing keeps the RecyclerView from holding positions of the
        // previous result while the new one is built.
        notifyDataSetChanged();


        // An entry with neither a subtitle nor a headword counts as not found, the same as a null
        // entry, and the lists stay empty.
        if (entry == null || (entry.getSubtitle() == null && entry.getHeadword() == null)) {
            if (this.stateListener != null) {
                stateListener.onError(searchedWord);
            }
            return;
        } else {
            if (displayItems == null)
                displayItems = new ArrayList<>();
            // The entry becomes display index 0, which buildVisibleCounts later casts to WordItem
            // to preload its meaning.
            displayItems.add(entry);
            notifyDataSetChanged();
        }


        // Search results are built off the main thread. addGroupsToAdapter and the ad request then
        // run on the main thread, because they change the adapter.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map resultMap = Util.buildSearchResults
                        (entry, database, settings);

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer loadEntry has run in the meantime, so this result is stale.
                        if (load != loads)
                            return;
                        // The result map is handed to Util.addGroupsToAdapter with this adapter;
                        // the ad request follows it so the ad listener sees the new rows.
                        Util.addGroupsToAdapter
                                (resultMap, WordListAdapter.this, context);
                        loadAds("YOUR_AD_UNIT_ID");

                        // Database and speech work after the result is shown go to a second worker
                        // thread so the main thread is not held up.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Util.ensureIndexes(database);

                                try {
                                    int rowId = -1;
                                    if (currentEntry != null) {
                                        // getCurrentWord prefers the subtitle, so history, speech,
                                        // recent words and the favourite check all use the same
                                        // word.
                                        String word = getCurrentWord();
                                        if (word != null) {
                                            checkCurrentWordFavorite();
                                            rowId = Util.insertHistoryWord
                                                    (word, currentEntry.getTitle(), database, context);
                                            SpeechController.getInstance().speak(word);
                                            RecentWords.getInstance(context).add(word);
                                        }
                                    }
                                    // A rowId of -1 means no history row was written, and then
                                    // onDone is not reported; the same holds when there is no
                                    // current entry or word.
                                    if (rowId == -1)
                                        return;
                                    if (stateListener != null)
                                        stateListener.onDone();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }).start();


                    }
                });

            }
        }).start();


    }

    /**
     * Drops the custom value stored on the current entry and reloads it, which rebuilds the whole
     * list; the null searched word only reaches onError if the entry turns out empty. Does nothing
     * without a current entry.
     */
    public void clearSelection() {
        if (currentEntry == null) return;
        currentEntry.setCustomValue(null);
        loadEntry(currentEntry, null);
    }


    /**
     * Applies a favourite change for word that came from elsewhere. The current entry's flag
     * follows when its headword matches ignoring case, and the icons are redrawn only when a shown
     * card's word, kept under "k44", matches or the current word matches. A null current word or
     * headword raises inside the try, is printed, and skips the rest.
     */
    public void updateFavorite(String word, boolean isFavorite) {
        try {
            if (currentEntry != null && currentEntry.getHeadword().equalsIgnoreCase(word))
                currentEntry.setFavorite(isFavorite);
            boolean isMeaningRowPresent = isMeaningShown();

            // The stored card word is compared only when the first row is a card, that is, of type
            // 1000 or above.
            boolean hasHeader = isMeaningRowPresent &&
                    (word.equalsIgnoreCase(Prefs.getString(context, "k44", null)));

            if (!hasHeader)
                hasHeader = getCurrentWord().equalsIgnoreCase(word);
            if (hasHeader) {
                setFavoriteState(isFavorite);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * addItem and insertItem change displayItems without notifying, so the caller must notify
     * afterwards, as the ad listener does with notifyDataSetChanged.
     */
    public void addItem(BaseItem item) {
        if (displayItems == null)
            displayItems = new ArrayList<>();
        displayItems.add(item);
    }

    public void insertItem(BaseItem item, int pos) {
        if (displayItems == null)
            displayItems = new ArrayList<>();
        displayItems.add(pos, item);
    }

    /**
     * Appends to allItems only; nothing becomes visible until buildVisibleCounts copies the
     * visible part into displayItems. Both lists are created first, so even a null items argument
     * leaves them non-null.
     */
    public void addAllItems(List items) {
        if (displayItems == null)
            displayItems = new ArrayList<>();
        if (allItems == null)
            allItems = new ArrayList<>();

        if (items == null)
            return;
        allItems.addAll(items);

    }


    /**
     * Marks the question answered before grading, so a second call returns at once and
     * onMcqOptionClick refuses further changes. A worker thread reloads the answers from the
     * database, shows the verdict through Util.showToastOnMainThread, adds one to the score under
     * "k81" when correct, and finally rebinds the MCQ row so the answer icons appear. Requires a
     * type 1004 row, since getMcqItem returns null without one.
     */
    public void checkMcqAnswer() {
        final McqItem mcqItem = getMcqItem();
        if (mcqItem.isAnswered()) return;
        mcqItem.setAnswered(true);
        final List<Choice> choices = mcqItem.getQuiz().getChoices();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isCorrect = false;
                Util.reloadAnswers(mcqItem.getQuiz(), Util.openDatabaseIfEnabled(context));

                // answerIndices must be in ascending order, because the loop matches choices
                // against it with a single pointer, index, that only moves forward.
                int[] answerIndices = mcqItem.getQuiz().getAnswerIndices();
                if (answerIndices == null || choices == null) {
                    isCorrect = false;
                } else {
                    int index = 0;
                    isCorrect = true;
                    // A checked choice must equal the next expected answer and advances the
                    // pointer; an unchecked choice must not be the next expected answer. Example:
                    // answers {1, 3} with choices 1 and 3 checked is correct; with only 1 checked,
                    // choice 3 is unchecked but expected, so it is wrong; with 0, 1 and 3 checked,
                    // choice 0 is checked but not expected, so it is wrong.
                    for (int i = 0; i < choices.size(); i++) {
                        if (choices.get(i).isChecked()) {
                            if (index < answerIndices.length &&
                                    answerIndices[index] == i)
                                index++;
                            else {
                                // A ticked choice that is not an answer makes it wrong too.
                                isCorrect = false;
                                break;
                            }
                            // continue skips the unchecked-choice test below for a choice that was
                            // checked and matched.
                            continue;
                        }

                        if (index < answerIndices.length &&
                                answerIndices[index] == i) {
                            isCorrect = false;
                            break;
                        }

                    }
                }
                if (isCorrect) {
                    Prefs.putInt(context, "k81", 1 +
                            Prefs.getInt(context, "k81", 0));
                    Util.showToastOnMainThread(context, "Answer is correct", Toast.LENGTH_LONG);
                } else {
                    Util.showToastOnMainThread(context, "Answer is wrong", Toast.LENGTH_LONG);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyTypeChanged(1004);
                    }
                });
            }
        }).start();
    }

    /**
     * Empties both lists but keeps them and the count maps; currentEntry is left as it is.
     */
    public void clearItems() {
        if (displayItems != null)
            displayItems.clear();
        if (allItems != null)
            allItems.clear();
        notifyDataSetChanged();
    }

    /**
     * True only when the first row has a type of 1000 or above, the card types built in
     * onCreateViewHolder; an empty or missing list gives false.
     */
    public boolean isMeaningShown() {
        if (displayItems == null || displayItems.size() == 0) return false;
        return displayItems.get(0).getType() >= 1000;
    }


    /**
     * Counterpart of the constructor's registration: releases the ad manager and unregisters
     * favoriteReceiver. The field is nulled so a second call does not unregister again.
     */
    public void releaseReceiver() {
        if (adManager != null)
            adManager.release();
        try {
            if (favoriteReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(favoriteReceiver);
                favoriteReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Second step after addAllItems: sets each capped type's visible count from AppTheme, counts
     * rows per type in allItems, appends the visible part of allItems to displayItems and
     * notifies. A worker thread then preloads the meaning of display row 0, which must be a
     * WordItem, and afterwards rebinds the type 4 rows on the main thread. Requires non-null
     * allItems and displayItems, which addAllItems guarantees.
     */
    public void buildVisibleCounts() {
        // Only these group types are capped; any other type has no visible count, so
        // collectVisibleItems copies it with no Show More row.
        int[] keys = new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 20, 21};
        visibleCounts = new HashMap<>();
        totalCounts = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            // Each listed key maps to its own maxVisible setting from AppTheme.
            int visibleSize =
                    keys[i] == 18 ? settings.maxVisible18 :
                            keys[i] == 19 ? 4 :
                                    keys[i] == 15 ? settings.maxVisible15 :
                                            keys[i] == 16 ? settings.maxVisible16 :
                                                    keys[i] == 17 ? settings.maxVisible17 :
                                                            keys[i] == 10 ? settings.maxVisible10 :
                                                                    keys[i] == 11 ? settings.maxVisible11 :
                                                                            keys[i] == 12 ? settings.maxVisible12 :
                                                                                    keys[i] == 13 ? settings.maxVisible13 :
                                                                                            keys[i] == 14 ? settings.maxVisible14 :
                                                                                                    keys[i] == 20 ? settings.maxVisible20 :
                                                                                                            keys[i] == 21 ? settings.maxVisible21 :
                                                                                                                    5;
            visibleCounts.put(keys[i], visibleSize);
        }
        // Counts rows per type across all of allItems, e.g. rows of types 15, 15 and 16 give
        // {15=2, 16=1}. The counts are per type, not per group, which is why each type must form
        // one contiguous group.
        for (int i = 0; i < allItems.size(); i++) {
            totalCounts.put(allItems.get(i).getType(), (totalCounts.get
                    (allItems.get(i).getType()) == null ? 0 :
                    totalCounts.get(allItems.get(i).getType())) + 1);
        }

        displayItems.addAll(collectVisibleItems
                (0, allItems.size()));
        notifyDataSetChanged();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Util.preloadMeaning(context, (WordItem) displayItems.get(0));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                notifyTypeChanged(4);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }


    public String getCurrentTitle() {
        if (currentEntry == null) return null;

        return currentEntry.getTitle();
    }

    /**
     * The subtitle wins when present, else the headword; null when there is no current entry.
     */
    public String getCurrentWord() {
        if (currentEntry == null) return null;
        return currentEntry.getSubtitle() != null ? currentEntry.getSubtitle() :
                currentEntry.getHeadword();
    }


    /**
     * Returns null for an out-of-range position or a missing list instead of throwing.
     */
    public BaseItem getItemAt(int pos) {
        BaseItem item = null;
        try {
            item = displayItems.get(pos);
        } catch (Exception ignored) {

        }
        return item;
    }

    public View.OnLongClickListener getWordLongClickListener() {
        return wordLongClickListener;
    }

    /**
     * Returns the first type 1004 row, or null when none is shown; displayItems must not be null
     * here.
     */
    public McqItem getMcqItem() {
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i).getType() == 1004)
                return ((McqItem) displayItems.get(i));
        }
        return null;
    }

    /**
     * Returns the first row of the given type, or null.
     */
    public BaseItem findItemByType(int type) {
        if (displayItems == null)
            return null;
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i).getType() == type)
                return displayItems.get(i);
        }
        return null;
    }

    /**
     * Display index of the first row of the given type, or -1; add one to get its adapter
     * position.
     */
    public int indexOfType(int type) {
        if (displayItems == null)
            return -1;
        try {
            for (int i = 0; i < displayItems.size(); i++) {
                if (displayItems.get(i).getType() == type)
                    return i;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    public WordItem getCurrentEntry() {
        return currentEntry;
    }

    /**
     * Requests ads only when a context exists and both Util.isCounterOverFive and
     * Util.isInstalledForDays(context, 1) pass. The first call creates the AdManager with the
     * listener below; later calls ask that manager to reload, so the unitId of later calls is not
     * passed on.
     */
    public void loadAds(String unitId) {
        if (context == null)
            return;
        if (!Util.isCounterOverFive(context))
            return;
        if (!Util.isInstalledForDays(context, 1))
            return;

        if (adManager == null) {
            adManager = new AdManager(context, unitId, new AdManagerListener() {
                @Override
                public void onResult(int type, Object obj) {


                    if (displayItems == null)
                        displayItems = new ArrayList<>();
                    // The field is read into a local once, so the checks and the getAd calls below
                    // use the same manager.
                    final AdManager manager = adManager;
                    if (context == null || displayItems == null || manager == null)
                        return;
                    BaseItem payloadItem = null;
                    for (BaseItem item : displayItems) {
                        if (item != null && (item.getType() == 23 || item.getType() ==
                                22 || item.getType() == 1008)) {
                            payloadItem = item;
                            break;
                        }
                    }
                    Object ad = manager.getAd();
                    boolean updated = false;
                    // The first slot found gets the ad; a null ad falls through to the insert
                    // paths below.
                    if (payloadItem != null) {
                        final PayloadItem payload = (PayloadItem) payloadItem;
                        if (ad != null) {
                            payload.setContent(ad);
                            notifyTypeChanged(payload.getType());
                            updated = true;
                        }
                    }
                    if (updated) return;


                    // A non-empty list whose first row is not a card is a search result.
                    if (!(displayItems == null ||
                            displayItems.size() == 0) && !isMeaningShown()) {
                        Object newAd = manager.getAd();
                        if (newAd != null && displayItems != null) {
                            final PayloadItem item = new PayloadItem(22, newAd);
                            // Default when neither an anchor nor a header row is found; with the
                            // increment below the ad lands at index 4.
                            int position = 3;
                            try {

                                // Example: a type 19 row at index 6 gives position 6, so after the
                                // increment the ad goes in at 7, right after it. Without one, the
                                // last row of type 0 to 3 found from the end, say at index 9,
                                // gives 8 and then 9, so the ad goes just before that header.
                                int anchorPos = indexOfType(19);
                                if (anchorPos == -1) {
                                    for (int i = displayItems.size() - 1; i >= 0; i--) {
                                        if (displayItems.get(i).getType() == 2
                                                || displayItems.get(i).getType() == 3 ||
                                                displayItems.get(i).getType() == 1 ||
                                                displayItems.get(i).getType() == 0) {
                                            position = i - 1;
                                            break;
                                        }
                                    }
                                } else
                                    position = anchorPos;

                            } catch (Exception e) {
                                // Any exception in the search pushes the position past most lists,
                                // so the ad is appended.
                                position = 500;
                            }
                            position++;
                            // Positions past the end append instead of inserting, since List.add
                            // with an index beyond the size would throw.
                            if (position <= displayItems.size())
                                insertItem(item, position);
                            else addItem(item);
                            notifyDataSetChanged();
                        }
                        return;
                    }

                    // Card list or empty list: the ad goes at index 0 when empty, 1 for one or two
                    // rows, and 2 otherwise.
                    int position = 0;
                    if (displayItems.size() != 0) {
                        if (displayItems.size() <= 2)
                            position = 1;
                        else position = 2;
                    }

                    if (position == -1)
                        return;
                    Object newAd = manager.getAd();
                    if (newAd != null) {
                        insertItem(new PayloadItem(22, newAd), position);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onProgress(int progress, int total) {

                }

                @Override
                public void onClosed() {


                }
            });
        } else
            adManager.reload();
    }

    /**
     * Click handler for the four option rows: the view's id picks the choice from 0 to 3, and the
     * first CompoundButton child of the row is set to match it. Once the question is answered,
     * clicks only show a toast, and ids other than the four option rows change nothing.
     */
    public void onMcqOptionClick(View v) {
        final McqItem mcqItem = getMcqItem();

        if (mcqItem.isAnswered()) {
            Util.showToast(context, "Sorry you already tried this question", Toast.LENGTH_LONG);
            return;
        }

        // v must be a ViewGroup; the checkbox may stay null, which selectOption allows for.
        ViewGroup group = (ViewGroup) v;
        CompoundButton checkBox = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof CompoundButton) {
                checkBox = (CompoundButton) group.getChildAt(i);
                break;
            }
        }
        switch (v.getId()) {
            case R.id.mcq_linear1:
                selectOption(0, mcqItem.getQuiz(), checkBox);
                break;
            case R.id.mcq_linear2:
                selectOption(1, mcqItem.getQuiz(), checkBox);
                break;
            case R.id.mcq_linear3:
                selectOption(2, mcqItem.getQuiz(), checkBox);
                break;
            case R.id.mcq_linear4:
                selectOption(3, mcqItem.getQuiz(), checkBox);
                break;
        }
    }

    /**
     * Loads a random question on a worker thread, stores it on the type 1004 row and rebinds that
     * row on the main thread. onBindViewHolder calls this with false whenever the row has no quiz;
     * true additionally runs Scheduler.scheduleRefresh first.
     */
    public void loadMcqAsync(final boolean showDialog) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Quiz quiz;
                if (showDialog) {
                    Scheduler.scheduleRefresh(context);
                }
                quiz = Util.randomQuestion(Util.openDatabaseIfEnabled(context), null, 0, context);
                getMcqItem().setQuiz(quiz);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyTypeChanged(1004);
                    }
                });
            }
        }).start();

    }

    /**
     * Rebinds every row of the given type; the + 1 turns a display index into an adapter position
     * past the leading placeholder. Exceptions from the RecyclerView are ignored.
     */
    public void notifyTypeChanged(int type) {
        if (displayItems == null)
            return;
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i).getType() == type)
                try {
                    notifyItemChanged(i + 1);
                } catch (Exception ignored) {

                }
        }
    }

    /**
     * Same as notifyTypeChanged but passes payloads, which routes the rebind to the payload form
     * of onBindViewHolder.
     */
    public void notifyTypeChangedWithPayload(int type, List<Integer> payloads) {
        if (displayItems == null)
            return;
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i).getType() == type)
                try {
                    notifyItemChanged(i + 1, payloads);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }


    /**
     * Flips the favourite state of a word and meaning pair in the database on a worker thread,
     * then applies the returned state to the current entry, to a hosting DictionaryActivity and,
     * through setFavoriteState, to the card and header icons. Nothing happens without a context or
     * database, or when both strings are null.
     */
    public void toggleFavorite(String headword, String meaning) {
        if (context == null)
            return;
        if (database == null)
            return;
        if (headword == null && meaning == null) return;
        final String finalHeadword = headword;
        final String finalMeaning = meaning;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean isFavorite = Util.toggleFavorite
                        (finalHeadword, finalMeaning, database, context);
                WordItem entry = currentEntry;
                if (entry != null)
                    entry.setFavorite(isFavorite);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the posted code runs later on the main thread.
                        if (context == null)
                            return;
                        if (context instanceof DictionaryActivity)
                            ((DictionaryActivity) context).updateFavorite(isFavorite, new SimpleWordItem(finalHeadword, finalMeaning));
                        setFavoriteState(isFavorite);


                    }
                });

            }
        }).start();

    }

    /**
     * Toggles the favourite of the word of the day, the pair stored under "k44" and "k45".
     */
    public void toggleWordOfDayFavorite() {
        toggleFavorite(Prefs.getString
                        (context, "k44", null),
                Prefs.getString
                        (context, "k45", null));
    }


    /**
     * Removes the first type 1002 row, if any, and redraws the list.
     */
    public void removeRemoveAdsItem() {
        int index = indexOfType(1002);
        if (index != -1) {
            displayItems.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Flips the stored choice and makes the on-screen checkbox match it; i must be a valid index
     * into the quiz's choices.
     */
    public void selectOption(int i, Quiz question, CompoundButton button) {
        Choice choice = question.getChoices().get(i);
        choice.setChecked(!choice.isChecked());
        if (button != null) {
            button.setChecked(choice.isChecked());
        }
    }

    /**
     * Counts the leading placeholder, and a trailing one only for lists of at most 12 rows.
     * Example: 3 rows give 5 positions, with 0 and 4 as placeholders; 13 rows give 14, with only
     * position 0 as placeholder. getItemViewType follows the same rule, since position size + 1
     * does not exist for the longer list.
     */
    @Override
    public int getItemCount() {
        if (displayItems == null) {
            return 0;
        } else if (displayItems.size() > 12)
            return displayItems.size() + 1;
        else return displayItems.size() + 2;
    }

    /**
     * Looks the word up on a maximum-priority worker thread, stores the result as currentEntry,
     * then calls loadEntry on the main thread. clickedWord is passed on so onError can report it
     * when nothing was found.
     */
    public void searchWord(final String clickedWord, final boolean isEnglish) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                currentEntry = Util.lookupWord(database, clickedWord, isEnglish);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        loadEntry(currentEntry, clickedWord);
                    }
                });
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();


    }

    @Override
    public int getItemViewType(int position) {
        // first and last positions are placeholders
        if (position == 0 || position ==
                displayItems.size() + 1)
            return -1;

        // Other positions map to display index position - 1, so position 1 is the first row.
        return displayItems.get(position - 1).getType();
    }

    public void setHideHeader(boolean hideHeader) {
        this.hideHeader = hideHeader;
    }

    // Makes the headword of the meaning header selectable as text
    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        notifyDataSetChanged();
    }

    /**
     * Runs a search for text left pending in SpeechController, always as English, then clears the
     * controller whether or not anything was pending.
     */
    public void restoreLastWord() {
        if (SpeechController.getInstance().isPending())
            searchWord(SpeechController.getInstance().getPendingText(), true);
        SpeechController.getInstance().clear();

    }

    /**
     * Checks the current word, or the word stored under "k44" when that is null or blank; the
     * lookup itself runs in checkWordFavorite.
     */
    public void checkCurrentWordFavorite() {
        if (database == null)
            return;
        String word = getCurrentWord();
        if (word == null || word.trim().isEmpty())
            word = Prefs.getString(context, "k44", null);

        if (word == null || word.trim().isEmpty())
            return;
        checkWordFavorite(word);
    }

    /**
     * Reads the state on a worker thread and applies it to the current entry and, through
     * setFavoriteState, to the first type 1001 row and the icons.
     */
    public void checkWordFavorite(final String word) {
        if (database == null)
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isFavorite = Util.isFavorite(word, database);
                WordItem entry = currentEntry;
                if (entry != null)
                    entry.setFavorite(isFavorite);
                setFavoriteState(isFavorite);
            }
        }).start();
    }

    /**
     * Appends the entry and redraws at once; unlike addItem it notifies.
     */
    public void addMeaning(WordItem entry) {
        if (displayItems == null)
            displayItems = new ArrayList<>();
        displayItems.add(entry);
        notifyDataSetChanged();
    }

    /**
     * Replaces the title and subtitle of the first type 1001 card and rebinds it on the main
     * thread; does nothing when no such card is shown.
     */
    public void updateWordFields(final String headWord, final String
            bnTitle) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ListItem item = (ListItem) findItemByType(1001);
                if (item == null) return;
                item.setSubtitle(bnTitle);
                item.setTitle(headWord);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyTypeChanged(1001);
                    }
                });
            }
        }).start();
    }

    /**
     * These setters return this so they can be chained after the constructor.
     */
    public WordListAdapter setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public WordListAdapter setCompact(boolean compact) {
        return this;
    }

    public WordListAdapter setQuickReturnController(QuickReturnController quickReturnController) {
        this.quickReturnController = quickReturnController;
        return this;
    }

    /**
     * Full bind. The display index is stored as the item view's tag, which the Show More/Less and
     * group header click handlers read back as their position. Rows are matched first by type
     * code, then by holder class, and the final branch treats everything left as an EnglishHolder
     * bound to a ListItem.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - 1;
        holder.itemView.setTag(index);
        if (holder instanceof PlaceholderHolder)
            return;

        BaseItem baseItem = displayItems.get(index);
        int type = baseItem.getType();

        // Ad slots: an item that is not a PayloadItem collapses to zero height; a null ad or
        // missing NativeAdView hides the row through setItemVisibility, and a present ad shows it
        // again, since a recycled holder may have been hidden by an earlier bind.
        if (type == 1008 || type == 22) {
            if (!(baseItem instanceof PayloadItem)) {
                holder.itemView.getLayoutParams().height = 0;
                return;
            }
            // The content must be a NativeAd from the Google Mobile Ads library; Util.bindNativeAd
            // fills the asset views registered in NativeAdHolder.
            NativeAd ad = (NativeAd) ((PayloadItem) baseItem).getContent();
            NativeAdHolder bigAdHolder = (NativeAdHolder) holder;

            if (ad == null) {
                setItemVisibility(bigAdHolder, View.GONE);
                return;
            }
            NativeAdView adView = bigAdHolder.getAdView();
            if (adView == null) {
                setItemVisibility(bigAdHolder, View.GONE);
                return;
            }
            setItemVisibility(bigAdHolder, View.VISIBLE);
            Util.bindNativeAd(adView, ad);
            return;
        }

        // These card types show only the item's subtitle in one text view; type 1002 uses
        // RemoveAdsHolder, which is an InstantScanHolder.
        if (type == 1006 || type == 1000 || type == 1010 || type == 1005 || type == 1002) {
            final InstantScanHolder infoHolder = (InstantScanHolder) holder;
            final ListItem item = (ListItem) baseItem;
            infoHolder.textView.setText(item.getSubtitle());
            return;
        }

        // Only the 1001 card also updates the ad container's visibility.
        if (type == 1001) {
            bindWordOfDay((WordOfDayHolder) holder, (ListItem) baseItem);
            setAdsVisibility((WordOfDayHolder) holder);
            return;
        }

        if (type == 1003 || type == 1007) {
            bindWordOfDay((WordOfDayHolder) holder, (ListItem) baseItem);
            return;
        }

        if (type == 1004) {
            final McqHolder mcqHolder = (McqHolder) holder;
            McqItem mcqItem = (McqItem) baseItem;

            // A row without a question starts a load and stays unbound; loadMcqAsync rebinds it
            // once the quiz is set.
            if (mcqItem.getQuiz() == null) {
                loadMcqAsync(false);
                return;
            }

            mcqHolder.circularImage.setImageDrawable
                    (Util.createAccentDrawable(context));
            mcqHolder.titleView.setText("MCQ of the " + period);
            mcqHolder.circleView.setText("M/" + periodInitial);
            Quiz question = mcqItem.getQuiz();
            List<Choice> options = question.getChoices();
            View[] iconViews = mcqHolder.optionIcons;
            CompoundButton[] optionCheckBoxes = mcqHolder.optionCheckboxes;
            TextView[] optionTextViews = mcqHolder.optionTexts;
            // The holder has exactly four options, so the quiz must supply at least four choices.
            // Answer icons are hidden first so a recycled view does not keep icons from another
            // bind.
            for (int i = 0; i < 4; i++) {
                iconViews[i].setVisibility(View.GONE);
                optionCheckBoxes[i].setChecked(options.get(i).isChecked());
                optionTextViews[i].setText(options.get(i).getText());
            }
            mcqHolder.scoreView.setText("" + Prefs.getInt(context, "k81", 0));
            mcqHolder.questionView.setText(question.getQuestion());
            // Only after grading are the icons of the correct options shown, one per answer index.
            if (mcqItem.isAnswered()) {
                int[] indices = question.getAnswerIndices();
                for (int i = 0; i < indices.length; i++) {
                    iconViews[indices[i]].setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        if (type == 4) {
            final MeaningHeaderHolder headerHolder = (MeaningHeaderHolder) holder;
            final WordItem item = (WordItem) baseItem;

            if (item.getHeadword() != null) {
                headerHolder.englishView.setText(item.getHeadword());
                if (selectionEnabled)
                    headerHolder.englishView.setTextIsSelectable(true);
                // When the headword equals the title, the subtitle is shown beneath it instead, so
                // the same text does not appear twice.
                if (item.getHeadword().equals(item.getTitle())) {
                    Util.setClickableText(headerHolder.banglaView, item.getSubtitle(), wordClickListener, wordLongClickListener, mainHandler);
                } else {
                    Util.setClickableText(headerHolder.banglaView, item.getTitle(), wordClickListener, wordLongClickListener, mainHandler);
                }
            }


            // Pronunciation and the other meaning each hide when the entry has none.
            if (item.getPronunciation() != null) {
                headerHolder.ucharonView.setVisibility(View.VISIBLE);
                headerHolder.ucharonView.setText(item.getPronunciation());
            } else {
                headerHolder.ucharonView.setVisibility(View.GONE);
            }

            if (item.getOtherMeaning() != null) {
                headerHolder.otherAppsMeaningView.setVisibility(View.VISIBLE);
                Util.setClickableText(headerHolder.otherAppsMeaningView, item.getOtherMeaning(), wordClickListener, wordLongClickListener, mainHandler);
                headerHolder.otherAppsMeaningView.setTextSize
                        (TypedValue.COMPLEX_UNIT_PX, settings.otherMeaningTextSize);
            } else {
                headerHolder.otherAppsMeaningView.setVisibility(View.GONE);
            }

            setFavoriteIcon(item.isFavorite(), headerHolder.favoriteMeaningView);
            // SpeechController is given the back and forward buttons on every bind, and fresh
            // listeners are attached each time.
            SpeechController.getInstance().setButtons(headerHolder.backwardView,
                    headerHolder.forwardView);
            headerHolder.backwardView.setOnClickListener(new PreviousWordListener(this));
            headerHolder.forwardView.setOnClickListener(new NextWordListener(this));
            return;
        }

        // Show More and Show Less rows: only the label text and colour are set here; the click
        // behaviour is attached once in onCreateViewHolder.
        if (type == 6 || type == 7) {
            final EnglishHolder eHolder = (EnglishHolder) holder;
            ListItem item = (ListItem) baseItem;
            eHolder.englishView.setText(item.getSubtitle());
            eHolder.englishView.setTextColor(ContextCompat.getColor(context, R.color.suggesion_primary));
            return;
        }

        // Group headers (types 0 to 3). The header type goes on the settings button for its click
        // handler, and the icon shows compress while the group is expanded and enlarge while it is
        // collapsed.
        if (holder instanceof ToggleHolder) {
            final ToggleHolder toggleHolder = (ToggleHolder) holder;
            ListItem label = (ListItem) (baseItem);
            toggleHolder.labelView.setText(label.getSubtitle());
            toggleHolder.settingsView.setTag(label.getType());
            if (((ExpandableItem) label).isExpanded()) {
                Util.setIcon(context, toggleHolder.pointerView, R.drawable.thin_compress);
            } else
                Util.setIcon(context.getApplicationContext(), toggleHolder.pointerView, R.drawable.thin_enlarge);
            return;
        }

        // Type 5 rows: the subtitle goes in the label and the title, when not empty, in the info
        // view, both clickable.
        if (holder instanceof InfoHolder) {
            Util.setClickableText(((LabelHolder) holder).labelView,
                    ((ListItem) getItemAt(index)).getSubtitle(), wordClickListener, wordLongClickListener, mainHandler);
            TextView infoView = ((InfoHolder) holder).infoView;
            String info = ((ListItem) getItemAt(index)).getTitle();
            if (info == null || info.isEmpty()) {
                infoView.setVisibility(View.GONE);
            } else {
                infoView.setVisibility(View.VISIBLE);
                Util.setClickableText(infoView, info, wordClickListener, wordLongClickListener, mainHandler);
            }
            return;
        }

        // Type 19 rows: derived groups are drawn in the order noun, verb, adjective, adverb,
        // matching the four containers of DerivedHolder, so there can be at most four groups. Each
        // bind empties and refills a container, one clickable view per word with ", " separators
        // between them, and empty groups are hidden.
        if (holder instanceof DerivedHolder) {
            DerivedHolder derivedHolder = ((DerivedHolder) holder);
            DerivedItem derivedItem = ((DerivedItem) baseItem);
            Typeface roboto = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

            List<List<String>> derived = derivedItem.getDerivedGroups();
            String[] types = new String[]{
                    "Noun: ",
                    "Verb: ",
                    "Adjective: ",
                    "Adverb: "
            };
            for (int i = 0; i < derived.size(); i++) {
                List<String> group = derived.get(i);
                if (group != null && group.size() > 0) {
                    derivedHolder.derivedGroups[i].setVisibility(View.VISIBLE);
                    derivedHolder.derivedGroups[i].removeAllViews();
                    ViewGroup groupView = derivedHolder.derivedGroups[i];
                    TextView typeView = new CustomFontTextView(context);
                    typeView.setText(types[i]);
                    typeView.setTypeface(roboto);
                    typeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.englishTextSize);
                    typeView.setTextColor(Util.getTextColor(context));

                    groupView.addView(typeView);
                    for (int j = 0; j < group.size(); j++) {
                        TextView textView = new CustomFontTextView(context);
                        textView.setText(group.get(j));

                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.englishTextSize);
                        textView.setTextColor(Util.getTextColor(context));
                        groupView.addView(textView);
                        textView.setOnClickListener(wordClickListener);
                        textView.setOnLongClickListener(wordLongClickListener);
                        if (j < group.size() - 1) {
                            TextView comma = new com.rey.material.widget.TextView(context);
                            comma.setText(", ");
                            comma.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.englishTextSize);
                            comma.setTextColor(Util.getTextColor(context));

                            groupView.addView(comma);
                        }
                    }
                } else {
                    derivedHolder.derivedGroups[i].setVisibility(View.GONE);
                }
            }
            return;
        }

        // Remaining types: ExampleHolder for 15 to 18 and BanglaHolder for 10 to 14, 20 and 21;
        // the subtitle is always the clickable main text.
        final EnglishHolder englishHolder = (EnglishHolder) holder;
        ListItem listItem = (ListItem) baseItem;

        Util.setClickableText(englishHolder.englishView, listItem.getSubtitle(), wordClickListener, wordLongClickListener, mainHandler);
        if (englishHolder instanceof ExampleHolder) {
            boolean removeNumbering = listItem.getType() == 19 || listItem.getType() == 21;
            if (removeNumbering) {
                ((ExampleHolder) englishHolder).numberingView.setText("");
            } else {
                ((ExampleHolder) englishHolder).numberingView.setText("" + ((ExampleItem) listItem).getNumbering());
            }

            if (listItem.getTitle() != null) {
                ExampleHolder exampleHolder = ((ExampleHolder) englishHolder);
                exampleHolder.exampleView.setVisibility(View.VISIBLE);
                TextView exampleView = exampleHolder.exampleView;
                String example = listItem.getTitle();

                if (example != null) {
                    // each "::"-separated part becomes a bullet line
                    String[] parts = example.split("::");
                    int i;
                    String text = "";
                    // Example: the title a big dog :: a tall man gives the two lines "• a big dog"
                    // and "• a tall man"; a title without "::" gives a single bullet.
                    for (i = 0; i < parts.length - 1; i++) {
                        text += "\u2022 " + parts[i].trim() + "\n";
                    }
                    text += "\u2022 " + parts[i].trim();

                    // Quote marks are removed before the spans are computed, so span offsets match
                    // the text that is shown.
                    text = text.replaceAll("\"", "");
                    exampleView.setVisibility(View.VISIBLE);

                    // The movement method from TextLinks is what lets taps on the WordSpan spans
                    // reach their listeners.
                    exampleView.setMovementMethod(TextLinks.getMovementMethod(mainHandler));

                    exampleView.setText(text, TextView.BufferType.SPANNABLE);
                    Spannable spannable = (Spannable) exampleView.getText();

                    // Word boundaries split the text into segments, and only segments starting
                    // with a letter or digit become WordSpans. Example: "• He ran." yields "•", "
                    // ", "He", " ", "ran" and ".", and only "He" and "ran" become clickable.
                    BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
                    iterator.setText(text);

                    int start = iterator.first();

                    for (int end = iterator.next();
                         end != BreakIterator.DONE;
                         start = end, end = iterator.next()) {

                        String word = text.substring(start, end);

                        if (Character.isLetterOrDigit(word.charAt(0))) {

                            WordSpan span = new WordSpan(word, wordClickListener, wordLongClickListener);

                            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } else {
                    exampleView.setVisibility(View.GONE);
                }
            } else {
                ((ExampleHolder) englishHolder).exampleView.setVisibility(View.GONE);
            }
            ExampleHolder exampleHolder = ((ExampleHolder) englishHolder);
            TextView synonyms = exampleHolder.synonymsView;
            TextView synonymsTitle = exampleHolder.synonymsTitleView;
            ExampleItem exampleItem = (ExampleItem) listItem;
            // Synonym and antonym lists each hide together with their titles when empty.
            bindWordList(synonyms, synonymsTitle, exampleItem.getSynonyms(), "synonym");
            bindWordList(exampleHolder.antonymsView, exampleHolder.antonymsTitleView, exampleItem.getAntonyms(), "antonym");
        } else if (englishHolder instanceof BanglaHolder) {
            // BanglaHolder rows show the title as a second clickable text.
            Util.setClickableText(((BanglaHolder) englishHolder).banglaView, listItem.getTitle(), wordClickListener, wordLongClickListener, mainHandler);
        }
    }

    public void setCurrentEntry(WordItem entry) {
        this.currentEntry = entry;
    }

    /**
     * Partial rebind used by setFavoriteState and notifyTypeChangedWithPayload; without payloads
     * it falls back to the full bind. For 1001, a first payload printing as "[1]" redraws the
     * favourite icon and anything else updates the ad container; for 1003 and 4 any payload
     * redraws the favourite icon, and other types ignore payload updates.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        final int index = position - 1;
        BaseItem item;
        try {
            // A position outside displayItems, such as a placeholder, ends the bind here.
            item = displayItems.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        switch (item.getType()) {
            case 1001:
                if (payloads.get(0).toString().equals("[1]")) {
                    boolean isFavorite = ((WordItem) item).isFavorite();
                    setFavoriteIcon(isFavorite, ((WordOfDayHolder) holder).favoriteButton);
                } else {
                    setAdsVisibility((WordOfDayHolder) holder);
                }
                break;
            case 1003:
                boolean isFavorite = ((WordItem) item).isFavorite();
                setFavoriteIcon(isFavorite, ((WordOfDayHolder) holder).favoriteButton);
                break;
            case 4:
                isFavorite = ((WordItem) item).isFavorite();
                setFavoriteIcon(isFavorite, ((MeaningHeaderHolder) holder).favoriteMeaningView);
                break;
        }
    }

    /**
     * Maps each view type code to a layout and holder class; onBindViewHolder casts to the same
     * classes, so the two must change together. Click handlers that need the row's position are
     * attached here once and read the position from the tag set at bind time. Unknown types throw.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 1008) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new NativeAdHolder(v);
        } else if (viewType == 22) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new NativeAdHolder(v);
        } else if (viewType == 1006 || viewType == 1010 || viewType == 1000 || viewType == 1005) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.instant_scanning_item, parent, false);
            return new InstantScanHolder(v, settings);
        } else if (viewType == 1001) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_of_day_item, parent, false);
            return new WordOfDayHolder(v, settings, context, padding);
        } else if (viewType == 1003) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_of_day_item, parent, false);
            return new QuoteOfDayHolder(v, settings, context, padding);
        } else if (viewType == 1007) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_of_day_item, parent, false);
            return new ShortQuoteHolder(v, settings, context, padding);
        } else if (viewType == 1004) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mcq_item, parent, false);
            return new McqHolder(v, settings);
        } else if (viewType == 1002) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.remove_ads_item, parent, false);
            return new RemoveAdsHolder(v, settings);
        } else if (viewType == -1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_placeholder, parent, false);
            // hideHeader is read only here, so placeholders already created keep their height.
            if (hideHeader) {
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.height = 0;
            }
            return new PlaceholderHolder(v);
        } else if (viewType == 4) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.meaning_header, parent, false);
            return new MeaningHeaderHolder(v, settings, context, padding);
        } else if (viewType == 10 || viewType == 11 || viewType == 12 || viewType == 13
                || viewType == 14 || viewType == 21 || viewType == 20) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_bottom, parent, false);
            return new BanglaHolder(v, settings, padding);
        } else if (viewType == 6 || viewType == 7) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_less, parent, false);

            // Show More (type 6) inserts the hidden rest of a group and Show Less (type 7) removes
            // it again. The tag is the row's display index, and the row just above it belongs to
            // the same group, so its type gives the counts.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    BaseItem item;
                    try {
                        item = displayItems.get(position);
                    } catch (Exception e) {

                        return;
                    }
                    if (item.getType() == 6) {
                        // This is the last visible row of the group, since collectVisibleItems
                        // puts the Show More row right after it, and the hidden rows follow it
                        // directly in allItems. Example: with a total of 8 and a visible count of
                        // 5, the 3 rows after it are inserted at the Show More row's index,
                        // pushing that row below them.
                        BaseItem header = displayItems.get(position - 1);
                        int posInAllItems = allItems.indexOf(header);
                        displayItems.addAll(position,
                                allItems.subList(posInAllItems + 1, (posInAllItems + 1) +
                                        (totalCounts.get(header.getType()) -
                                                visibleCounts.get(header.getType()))));
                        ((ListItem) item).setTypeAndTitle(7, "Show Less...");
                        // Adapter positions are display index + 1, so the inserted rows start at
                        // the old index + 1.
                        position++;
                        notifyItemRangeInserted(position,
                                totalCounts.get(header.getType())
                                        - visibleCounts.get(header.getType()));

                        // Rows after the inserted block are rebound so their tags hold their new
                        // display indices.
                        for (int i = position + totalCounts.get(header.getType()) - visibleCounts.get(header.getType());
                             i < displayItems.size(); i++) {
                            notifyItemChanged(i);
                        }
                    } else if (item.getType() == 7) {
                        // The row above is now the last row of the expanded group. Example: a Show
                        // Less row at index 10 with 3 hidden rows gives rangeStart 7; the rows at
                        // indices 7 to 9 are removed and adapter positions 8 to 10 are reported.
                        BaseItem header = displayItems.get(position - 1);
                        int posInAllItems = allItems.indexOf(header);
                        int rangeStart = position - (totalCounts.get(header.getType()) - visibleCounts.get(header.getType()));

                        displayItems.removeAll(allItems.subList(posInAllItems + 1 - (totalCounts.get(header.getType()) - visibleCounts.get(header.getType())),
                                (posInAllItems + 1)));
                        ((ListItem) item).setTypeAndTitle(6, "Show More...");
                        notifyItemRangeRemoved(rangeStart + 1,
                                totalCounts.get(header.getType()) - visibleCounts.get(header.getType()));
                        // Rebinding from rangeStart on refreshes the tags shifted by the removal.
                        for (int i = rangeStart; i < displayItems.size(); i++) {
                            notifyItemChanged(i);
                        }


                    }
                }
            });

            return new EnglishHolder(v, settings);
        } else if (viewType == 19) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.derived_layout, parent, false);
            return new DerivedHolder(v);
        } else if (viewType == 15 || viewType == 16 || viewType == 17 || viewType == 18) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.english_example, parent, false);
            return new ExampleHolder(v, settings);
        } else if (viewType == 5) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_header, parent, false);
            return new InfoHolder(v, settings);
        } else if (viewType == 3 || viewType == 2 || viewType == 0 || viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_header, parent, false);
            // Tapping a group header toggles the group; an exception is rethrown with the entry
            // and both count maps added to the message, so the failure report shows the state.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (quickReturnController != null) {
                        quickReturnController.setState(0);
                    }
                    final int position = (int) v.getTag();
                    try {
                        toggleGroup(position);
                    } catch (Exception e) {
                        String s = e.getMessage();
                        WordItem headerItem = (WordItem) displayItems.get(0);
                        if (headerItem == null)
                            throw new RuntimeException("list meaning header null\n" + s);
                        else {
                            String details = "For Word: " + headerItem.getHeadword() + ":"
                                    + headerItem.getPartOfSpeech() + ":" + headerItem.getTitle() +
                                    ":" + headerItem.getSubtitle() + "\n";
                            details += "total Count" + totalCounts.toString() + "\n";
                            details += "visible count" + visibleCounts.toString() + "\n";
                            details += s;
                            throw new RuntimeException(details);
                        }

                    }

                    if (recyclerView != null) {
                        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, position);
                    }
                }
            });

            // The settings button opens ActivitySettings on tab 1 with a layout id chosen from the
            // header type in its tag: 3 gives 27, 2 gives 26, 1 gives 25 and anything else 24.
            // From an Activity it starts for a result with request code 103.
            v.findViewById(R.id.basic_toggle_settings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ActivitySettings.class);
                    intent.putExtra("tab", 1);
                    int headerType = (int) v.getTag();
                    intent.putExtra("layout_id", (headerType == 3 ? 27 : headerType == 2 ? 26 : headerType == 1 ? 25 : 24));
                    try {

                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(intent, 103);
                        } else {
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return new ToggleHolder(v, settings);

        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
    }

    public void clearCurrentEntry() {
        currentEntry = null;
    }

    public void toggleGroup(int position) {

        // header must be an ExpandableItem whose group items follow it directly in allItems, and
        // count comes from getGroupSize after toggleExpanded. isExpanded() is read as the state to
        // show now: false removes the group's rows, true puts back only the visible part.
        final ExpandableItem header = (ExpandableItem) displayItems.get(position);
        header.toggleExpanded();

        // Example: expanding a header whose group holds 8 rows with a visible count of 5 inserts
        // those 5 rows and a fresh Show More row after the header; collapsing removes every group
        // row from displayItems, whichever are shown.
        int count = header.getGroupSize();
        int startInAllItems = allItems.indexOf(header);
        if (!header.isExpanded()) {
            position = displayItems.indexOf(header);
            displayItems.removeAll(allItems.subList(startInAllItems + 1, (startInAllItems + 1) + count));
            // Up to five type 6 or 7 rows directly after the header are removed, which clears the
            // Show More or Show Less row the group left behind.
            for (int i = 0; i < 5; i++) {
                if (position + 1 < displayItems.size() &&
                        (displayItems.get(position + 1).getType() == 6 ||
                                displayItems.get(position + 1).getType() == 7)) {
                    displayItems.remove(position + 1);
                } else break;
            }
        } else {
            displayItems.addAll(displayItems.indexOf(header) + 1,
                    collectVisibleItems(startInAllItems + 1, (startInAllItems + 1) + count));
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the local favourite broadcast registered in the constructor; intents without a
     * "favorite" extra are ignored, and the word is read from the "word" extra.
     */
    private class FavoriteReceiver extends BroadcastReceiver {
        FavoriteReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("favorite")) {
                updateFavorite(
                        intent.getStringExtra("word"),
                        intent.getBooleanExtra("favorite", false));
            }
        }
    }

    /**
     * Inner rather than static so its button handlers can reach the adapter's context and current
     * entry. Share, both speak buttons and the favourite button act on getCurrentWord and
     * getCurrentTitle at click time, not on the bound item, and share and speech do something only
     * when the context is a BottomSheetActivity.
     */
    class MeaningHeaderHolder extends BanglaHolder {
        TextView ucharonView, otherAppsMeaningView;
        ImageView favoriteMeaningView;
        View volumeView, copyMeaningView, backwardView, forwardView, volumeMeaningView, volumeLayoutView;

        public MeaningHeaderHolder(View view, AppTheme settings, Context context, int padding) {
            super(view, settings, padding);
            ucharonView = view.findViewById(R.id.ucharon);
            otherAppsMeaningView = view.findViewById(R.id.other_apps_meaning);
            volumeView = view.findViewById(R.id.img_volume);
            backwardView = view.findViewById(R.id.img_backward);
            forwardView = view.findViewById(R.id.img_forward);
            copyMeaningView = view.findViewById(R.id.img_copy_meaning);
            volumeMeaningView = view.findViewById(R.id.img_volume_meaning2);
            favoriteMeaningView = view.findViewById(R.id.img_favorite_meaning);
            volumeLayoutView = view.findViewById(R.id.volume_layout_mobtop);

            ucharonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.headerTextSize);
            otherAppsMeaningView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.otherMeaningTextSize);

            copyMeaningView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context adapterContext = WordListAdapter.this.context;
                    if (adapterContext instanceof BottomSheetActivity) {
                        ((BottomSheetActivity) adapterContext).showShareOptions(new StringPair(getCurrentWord(), getCurrentTitle()));
                    }
                }
            });

            volumeMeaningView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context adapterContext = WordListAdapter.this.context;
                    if (adapterContext instanceof BottomSheetActivity) {
                        ((BottomSheetActivity) adapterContext).speakSecondary(getCurrentTitle());
                    }
                }
            });

            volumeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context adapterContext = WordListAdapter.this.context;
                    if (adapterContext instanceof BottomSheetActivity) {
                        ((BottomSheetActivity) adapterContext).speakWithId(getCurrentWord(), getCurrentTitle());
                    }
                }
            });

            favoriteMeaningView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFavorite(getCurrentWord(), getCurrentTitle());
                }
            });

            // A long press on the headword searches the web for "define" plus the trimmed text and
            // always consumes the press.
            englishView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (v instanceof TextView) {
                        String word = ((TextView) v).getText().toString().trim();
                        if (word != null && !word.equals(""))
                            Util.searchWeb("define " + word, context);
                    }

                    return true;
                }
            });


        }


    }


    /**
     * Holds the placeholder layout at the ends of the list; it has no data to bind.
     */
    static class PlaceholderHolder extends RecyclerView.ViewHolder {

        PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of the card rows; the two detail views are optional and are sized only when
     * the layout has them. bottomPanel stays null here and is filled only by QuoteOfDayHolder.
     */
    static class WordOfDayHolder extends BanglaHolder {
        TextView titleView, circleView, detailsView, detailsView2;
        ImageView favoriteButton, circularImage;

        View adsContainer, bottomPanel;

        WordOfDayHolder(View view, AppTheme settings, Context context, int padding) {
            super(view, settings, padding);
            titleView = view.findViewById(R.id.title);
            circularImage = view.findViewById(R.id.circular_image);
            circleView = view.findViewById(R.id.circle);
            favoriteButton = view.findViewById(R.id.favorite);
            adsContainer = view.findViewById(R.id.ads_word_of_day);
            detailsView = view.findViewById(R.id.detais);
            detailsView2 = view.findViewById(R.id.detais2);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.titleTextSize);
            circleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.circleTextSize);

            if (detailsView != null)
                detailsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.detailsTextSize);

            if (detailsView2 != null)
                detailsView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.detailsTextSize);

        }
    }

    /**
     * Sizes the example, numbering and relation views from AppTheme once at creation; all six
     * views must exist in the layout.
     */
    static class ExampleHolder extends EnglishHolder {
        public TextView exampleView, numberingView, synonymsView, synonymsTitleView, antonymsView, antonymsTitleView;

        ExampleHolder(View itemView, AppTheme settings) {
            super(itemView, settings);
            exampleView = itemView.findViewById(R.id.example);
            numberingView = itemView.findViewById(R.id.numbering);
            exampleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.englishTextSize);

            numberingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.numberingTextSize);
            synonymsView = itemView.findViewById(R.id.synonyms);
            synonymsTitleView = itemView.findViewById(R.id.synonyms_title);
            antonymsView = itemView.findViewById(R.id.antonyms);
            antonymsTitleView = itemView.findViewById(R.id.antonyms_title);

            synonymsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.relationTextSize);
            synonymsTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.relationTextSize);
            antonymsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.relationTextSize);
            antonymsTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.relationTextSize);

        }
    }

    /**
     * Base holder for rows with a label text view, sized from AppTheme once.
     */
    static class LabelHolder extends RecyclerView.ViewHolder {
        public TextView labelView;

        LabelHolder(View itemView, AppTheme settings) {
            super(itemView);
            labelView = itemView.findViewById(R.id.label);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.labelTextSize);
        }
    }

    /**
     * Adds the bottom panel, which bindWordOfDay hides for the history card.
     */
    static class QuoteOfDayHolder extends WordOfDayHolder {

        QuoteOfDayHolder(View view, AppTheme settings, Context context, int padding) {
            super(view, settings, context, padding);


            bottomPanel = view.findViewById(R.id.bottom_panel);

        }
    }

    /**
     * Made for type 1007; hides bottom_half_dp once at creation.
     */
    static class ShortQuoteHolder extends QuoteOfDayHolder {

        ShortQuoteHolder(View view, AppTheme settings, Context context, int padding) {
            super(view, settings, context, padding);
            view.findViewById(R.id.bottom_half_dp).setVisibility(View.GONE);
        }
    }

    /**
     * Adds the info view of type 5 rows, sized like the header text.
     */
    static class InfoHolder extends LabelHolder {
        public TextView infoView;

        InfoHolder(View itemView, AppTheme settings) {
            super(itemView, settings);
            infoView = itemView.findViewById(R.id.info);
            infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.headerTextSize);
        }
    }

    /**
     * The container order must match the labels array in onBindViewHolder: noun, verb, adjective,
     * adverb.
     */
    static class DerivedHolder extends RecyclerView.ViewHolder {
        public ViewGroup[] derivedGroups;

        DerivedHolder(View itemView) {
            super(itemView);
            derivedGroups = new ViewGroup[]{(ViewGroup) itemView.findViewById(R.id.noun_derived),
                    (ViewGroup) itemView.findViewById(R.id.verb_derived),
                    (ViewGroup) itemView.findViewById(R.id.adjective_derived),
                    (ViewGroup) itemView.findViewById(R.id.adverb_derived)
            };
        }
    }

    /**
     * Registers each asset view with the NativeAdView so the ads library knows which view shows
     * which asset; the layout must contain all of these ids.
     */
    static class NativeAdHolder extends RecyclerView.ViewHolder {
        private NativeAdView adView;

        NativeAdHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }

        public NativeAdView getAdView() {
            return adView;
        }
    }

    /**
     * The three option arrays are parallel: entry i holds option i's answer icon, checkbox and
     * text, for i from 0 to 3.
     */
    static class McqHolder extends RecyclerView.ViewHolder {
        CompoundButton[] optionCheckboxes;
        View[] optionIcons;
        TextView titleView, scoreView, circleView, questionView, newView, examView, doneView;
        TextView[] optionTexts;
        ImageView circularImage;

        public McqHolder(View view, AppTheme settings) {
            super(view);
            titleView = view.findViewById(R.id.title);
            circleView = view.findViewById(R.id.circle);
            scoreView = view.findViewById(R.id.score);
            circularImage = view.findViewById(R.id.circular_image);
            optionCheckboxes = new CompoundButton[4];
            optionIcons = new View[4];
            optionTexts = new TextView[4];
            int[] options = new int[]{R.id.icon1,
                    R.id.icon2, R.id.icon3, R.id.icon4};
            int[] checkboxIds = new int[]{R.id.cb_option1,
                    R.id.cb_option2, R.id.cb_option3, R.id.cb_option4};
            int[] textIds = new int[]{R.id.text_view_option1,
                    R.id.text_view_option2, R.id.text_view_option3,
                    R.id.text_view_option4};

            for (int i = 0; i < 4; i++) {
                optionIcons[i] = view.findViewById(options[i]);
                optionCheckboxes[i] = view.findViewById(checkboxIds[i]);
                optionTexts[i] = view.findViewById(textIds[i]);
                optionTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.optionTextSize);

            }
            questionView = view.findViewById(R.id.question);


            doneView = view.findViewById(R.id.id_done);
            examView = view.findViewById(R.id.id_exam);
            newView = view.findViewById(R.id.id_new);


            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.titleTextSize);
            questionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.questionTextSize);
            circleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.circleTextSize);
            newView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.detailsTextSize);
            examView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.detailsTextSize);
            doneView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.detailsTextSize);

        }
    }

    /**
     * The instanceof checks run inside this superclass constructor but see the subclass being
     * built, so a MeaningHeaderHolder gets the label text size and every other holder the English
     * size.
     */
    static class EnglishHolder extends RecyclerView.ViewHolder {
        public TextView englishView;

        EnglishHolder(View itemView, AppTheme settings) {
            super(itemView);
            englishView = itemView.findViewById(R.id.english);
            if (this instanceof MeaningHeaderHolder) {
                englishView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.labelTextSize);
            } else if (this instanceof WordOfDayHolder) {
                englishView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.englishTextSize);
            } else if (this instanceof BanglaHolder) {
                englishView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.englishTextSize);
            } else {
                englishView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.englishTextSize);
            }
        }
    }

    /**
     * When the layout has the inner top-bottom layout, the outer layout loses its padding and
     * margins and the inner layout gets padding on top and bottom only; the Bangla text view is
     * required in every layout.
     */
    static class BanglaHolder extends EnglishHolder {
        TextView banglaView;

        BanglaHolder(View itemView, AppTheme settings, int padding) {
            super(itemView, settings);
            View v = itemView.findViewById(R.id.top_bottom_inner_layout);
            View outer = itemView.findViewById(R.id.top_bottom_outer_layout);

            if (v != null) {

                if (outer != null)
                    outer.setPadding(0, 0, 0, 0);

                View outerLayout = itemView.findViewById(R.id.top_bottom_outer_layout);

                if (outerLayout != null) {
                    ViewGroup.LayoutParams layoutParamsObj = outerLayout.getLayoutParams();
                    if (layoutParamsObj instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutParamsObj;
                        layoutParams.setMargins(0, 0, 0, 0);
                        outerLayout.requestLayout();
                    }
                }

                v.setPadding(0, padding, 0, padding);
            }
            banglaView = itemView.findViewById(R.id.bangla);
            banglaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.banglaTextSize);
        }
    }

    /**
     * The settings view's tag is set to the header type on each bind and read by its click
     * handler.
     */
    static class ToggleHolder extends LabelHolder {
        View settingsView;
        public ImageView pointerView;

        ToggleHolder(View itemView, AppTheme settings) {
            super(itemView, settings);
            pointerView = itemView.findViewById(R.id.basic_toggle_pointer);
            settingsView = itemView.findViewById(R.id.basic_toggle_settings);
        }
    }

    /**
     * Holds the single text view of the simple card types, sized from AppTheme.
     */
    static class InstantScanHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        InstantScanHolder(View itemView, AppTheme settings) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scanTextSize);
        }
    }

    /**
     * Made for type 1002 and bound exactly like an InstantScanHolder.
     */
    static class RemoveAdsHolder extends InstantScanHolder {

        RemoveAdsHolder(View view, AppTheme settings) {
            super(view, settings);
        }
    }


}
