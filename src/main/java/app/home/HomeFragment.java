/*
 * Home screen for the dictionary activity. It builds a RecyclerView of cards through a
 * WordListAdapter and passes word lookups on to that adapter. On its first call, onCreateView
 * inflates the layout, takes the database, search box and handler from DictionaryActivity, and
 * wires the floating button and a QuickReturnController that moves the host's header and this
 * fragment's footer as the list scrolls. reloadItems rebuilds the cards from Prefs flags. Cards
 * with no stored data are loaded on background threads, and those threads post their results back
 * through runOnUiThread or the handler. The public methods rely on onCreateView having set
 * wordAdapter first, and most guard against it being null.
 */
package app.home;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.AppDataPaths;
import com.solrivo.android.main.utility.AppTheme;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.SpeechController;
import com.solrivo.android.main.utility.Util;
import com.solrivo.android.main.view.FlowLayout;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import database.WordDatabase;
import drag.DragSortListener;
import listener.QuickReturnListener;
import model.McqItem;
import model.BaseItem;
import model.DailyWord;
import model.ExtraInfo;
import model.ListItem;
import model.OrderItem;
import model.StringPair;
import model.SwitchItem;
import quickreturn.QuickReturnController;
import app.wordlist.ReorderableAdapter;
import app.wordlist.SearchOrderAdapter;
import app.wordlist.WordListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment {
    public static final int ACTION_NONE = 0;
    /**
     * Taken from the activity in onCreateView. While it is null, reloadItems, searchWord and
     * checkCurrentWordFavorite return without doing anything.
     */
    WordDatabase wordDb;
    RecyclerView basicVerbList;
    EditText searchBox;
    RecyclerView searchOrderList;
    /**
     * The activity's handler. The clipboard-card thread in reloadItems posts RefreshItemRunnable
     * through it so the refresh runs off the worker thread.
     */
    Handler handler;
    /**
     * Cached inflated layout. Being non-null means onCreateView finished its setup, so updateWord,
     * refreshList and restoreState return early while it is null.
     */
    View rootView;
    QuickReturnController quickReturnController;

    FloatingActionButton fab;

    final PointF touchPoint = new PointF();

    /**
     * Header translation limit, computed in onCreateView as the negated strip height plus 4 dp.
     * For example, a 100 px strip with 4 dp equal to 10 px gives -90.
     */
    int quickReturnOffset;

    LinearLayoutManager layoutManager;

    /**
     * Positions read from pref "b57" by splitting on ':'. It is cleared and refilled only when
     * searchOrderList is being built.
     */
    List<String> searchOrder =new ArrayList<>();

    View quickReturnFooter;
    /**
     * Both values are passed through Util.toPixelsInt in place. That happens only inside the
     * branch that runs while rootView is null, so each instance converts them once.
     */
    int gridSpan = 6, listSpan = 1;
    /**
     * Filled by showWordOptions and hidden again by showSearchResults.
     */
    private ViewGroup notFoundView;
    WordListAdapter wordAdapter;
    AppTheme theme;
    /**
     * The host activity, stored in onAttach. It supplies the header view that the
     * QuickReturnController translates.
     */
    private QuickReturnListener quickReturnListener;

    /**
     * Adapter for the search result order list
     */
    ReorderableAdapter searchOrderAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        // Any host that does not implement QuickReturnListener fails here with ClassCastException.
        // onCreateView also casts the activity to DictionaryActivity, so the host must satisfy
        // both.
        if (context instanceof QuickReturnListener) {
            quickReturnListener = (QuickReturnListener) context;

        } else {
            throw new ClassCastException("Parent container must implement the QuickReturnInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On the first call the steps run in this order: convert sizes, inflate, pull shared objects
     * from the activity, label the footer, build the adapter, set up the floating button, load or
     * search, and build the quick-return controller. The adapter must exist before reloadItems,
     * because reloadItems adds cards to it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((DictionaryActivity) getActivity()).homeFragment = this;
        // The root view is built only once and returned as-is on later calls. The activity's
        // homeFragment field above is reassigned on every call, including cached ones. onDestroyView detaches
        // this view from its old parent so it can be attached to a new container.
        if (rootView != null) {
            return rootView;
        } else {
            // This branch only runs while rootView is null, so the pixel conversion is never
            // applied twice to the same field.
            gridSpan = Util.toPixelsInt(getResources(), gridSpan);
            listSpan = Util.toPixelsInt(getResources(), listSpan);

            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            // The database, search box and handler belong to DictionaryActivity. They are set
            // before reloadItems and searchWord run, and both of those depend on wordDb.
            wordDb = ((DictionaryActivity) getActivity()).getDatabase();
            searchBox = ((DictionaryActivity) getActivity()).getSearchBox();
            handler = ((DictionaryActivity) getActivity()).getHandler();
            quickReturnFooter = rootView.findViewById(R.id.quick_return_footer);

            // Footer slots 2 and 3 get an icon and a label. Slot 1 only has its text size
            // adjusted, together with the other two labels.
            ImageView icon2 = quickReturnFooter.findViewById(R.id.icon_2);
            Util.setIcon(getContext(), icon2, R.drawable.gre);

            TextView text2 = quickReturnFooter.findViewById(R.id.text_2);
            text2.setText("GRE");

            ImageView icon = quickReturnFooter.findViewById(R.id.icon_3);
            Util.setIcon(getContext(), icon, R.drawable.custom_search);
            TextView text = quickReturnFooter.findViewById(R.id.text_3);
            text.setText("Custom");

            TextView text1 = quickReturnFooter.findViewById(R.id.text_1);
            Util.applyTextSize(
                    getActivity(),
                    text1,
                    text2,
                    text
            );
            notFoundView = rootView.findViewById(R.id.not_found);
            quickReturnOffset = getResources().getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);
            // Negating the strip height lets the header slide up by almost its full height. The 4
            // dp added next keeps that many pixels of it on screen.
            quickReturnOffset = -quickReturnOffset;
            quickReturnOffset += (Util.toPixelsInt(getResources(), 4));

            // Positive limit, so the footer can slide down by the whole strip height.
            int footerOffset = getResources().getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);


            quickReturnFooter.setEnabled(false);

            theme = ((DictionaryActivity) getActivity()).getAppTheme();
            getResources().getColor(R.color.header_2);
            getResources().getColor(R.color.green_lime);
            if (basicVerbList == null) {
                basicVerbList = rootView.findViewById(R.id.rv_basic_verb);

                // WordSelectListener and the other listener classes take this fragment instead of
                // being inner classes. They reach its fields and methods through that reference.
                wordAdapter = new WordListAdapter(
                        getActivity(),
                        wordDb,
                        new WordSelectListener(this)

                );


                layoutManager = new WrapContentLinearLayoutManager(getActivity());
                basicVerbList.setLayoutManager(layoutManager);
                basicVerbList.setAdapter(wordAdapter);
                // The adapter keeps a reference to its own RecyclerView, and resetAdapter later
                // re-attaches it to that view.
                wordAdapter.setRecyclerView(basicVerbList);
            }

            // The floating button is only set up when Util.isCounterNonNegative is true. Otherwise
            // fab stays null, and onResume and updateFabIcon skip it.
            if (Util.isCounterNonNegative(getActivity())) {
                fab = rootView.findViewById(R.id.fab);
                // The button starts hidden. onResume shows it, and DelayedFabUpdate is posted to
                // the main looper to run 300 ms later.
                fab.hide(false);
                updateFabIcon();
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedFabUpdate(this), 300);
                fab.setOnClickListener(new FabClickListener(this));
                fab.setOnLongClickListener(new FabLongClickListener(this));
            }


            // When the activity has a pending search, runPendingSearch runs instead of
            // reloadItems, so the cards are not built on this path.
            if (((DictionaryActivity) getActivity()).pendingSearch) {
                ((DictionaryActivity) getActivity()).runPendingSearch();
            } else {
                reloadItems();
            }

            // Started only after the first load or search has been requested.
            new Thread(new IndexSetupTask(this)).start();

            QuickReturnController.QuickReturnBuilder quickReturnBuilder = new QuickReturnController.QuickReturnBuilder(
                    5
            );

            quickReturnBuilder.setHeaderView(quickReturnListener.getHeaderView());
            quickReturnBuilder.setMinHeaderTranslation(quickReturnOffset);
            quickReturnBuilder.setFooterView(quickReturnFooter);
            quickReturnBuilder.setMinFooterTranslation(footerOffset);
            quickReturnBuilder.setSnappable(true);
            quickReturnController = quickReturnBuilder.build();
            quickReturnController.setCallback(new QuickReturnCallback(this));
            // The same controller is given to the adapter and added as the list's scroll listener.
            // showSearchResults resets its translation and onResume restores it.
            wordAdapter.setQuickReturnController(quickReturnController);

            basicVerbList.addOnScrollListener(quickReturnController);

            return rootView;
        }
    }



    /**
     * This is static and takes the fragment, so it returns early when the word is null or
     * fragment.getActivity() is null. Each action view is tagged with the trimmed word for its click
     * listener to read.
     */
    static void showWordOptions(HomeFragment fragment, String word) {
        if (word == null) {
            return;
        }
        word = Util.trimPunctuation(word);

        // The trimmed text is split on single spaces. Each piece becomes a word view in
        // flowLayout, using the adapter's long-click listener.
        String[] arr = word.split(" ");
        if (fragment.getActivity() == null) {
            return;
        }
        FlowLayout flowLayout = new FlowLayout(fragment.getActivity());

        Util.addWordViews(
                arr, flowLayout,
                null,
                fragment.wordAdapter.getWordLongClickListener(),
                fragment.theme,
                fragment.getActivity(),
                false);
        // Clearing the container before adding views means a repeated call replaces the earlier
        // options instead of stacking them.
        fragment.notFoundView.setVisibility(View.VISIBLE);
        fragment.notFoundView.removeAllViews();
        fragment.notFoundView.addView(flowLayout);

        FlowLayout speakLayout = new FlowLayout(fragment.getActivity());

        TextView speakText = Util.createTextView(fragment.getActivity(), "Speak", fragment.theme.textColor, Util.getTextSize(fragment.getContext()));

        speakText.setTag(word);
        speakLayout.addView(speakText);
        fragment.notFoundView.addView(speakLayout);

        speakText.setOnClickListener(new SpeakClickListener(fragment));
        FlowLayout webLayout = new FlowLayout(fragment.getActivity());

        TextView webText = Util.createTextView(fragment.getActivity(), "Web Search", fragment.theme.textColor, Util.getTextSize(fragment.getContext()));

        webText.setTag(word);
        webLayout.addView(webText);

        webText.setOnClickListener(new WebSearchClickListener(fragment));
        fragment.notFoundView.addView(webLayout);


        FlowLayout editLayout = new FlowLayout(fragment.getActivity());

        TextView editText = Util.createTextView(fragment.getActivity(), "Edit to Search", fragment.theme.textColor, Util.getTextSize(fragment.getContext()));

        editText.setTag(word);
        editLayout.addView(editText);

        fragment.notFoundView.addView(editLayout);

        editText.setOnClickListener(new EditSearchClickListener(fragment));

        // The sentence action only appears when the trimmed text still contains a space. So "hello
        // world" gets four actions below its two word views, and "hello" gets three.
        if (word.contains(" ")) {
            FlowLayout translateSentLy = new FlowLayout(fragment.getActivity());

            TextView translateSentenceText = Util.createTextView(fragment.getActivity(), "Translate Sentence", fragment.theme.textColor, Util.getTextSize(fragment.getContext()));
            translateSentenceText.setTag(word);
            translateSentLy.addView(translateSentenceText);
            fragment.notFoundView.addView(translateSentLy);
            translateSentenceText.setOnClickListener(new TranslateClickListener(fragment));
        }


        // The WordInfoFetcher thread starts only after every action view is in place.
        new Thread(new WordInfoFetcher(fragment)).start();
    }


    /**
     * Called at the start of reloadItems. It brings the header and footer back to their rest
     * position, hides the options container, and shows the search-order list if one was built.
     */
    final void showSearchResults() {
        if (quickReturnController != null) {
            quickReturnController.resetTranslation(0);
        }

        notFoundView.setVisibility(View.GONE);
        if (searchOrderList != null) {
            searchOrderList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when both "a40" and "a42" are false. Both default to false, so a fresh
     * install shows ads. reloadItems and refreshBanner rely on this check.
     */
    private boolean shouldShowAds() {
        if (Prefs.getBoolean(getActivity(), "a40",false)) {
            return false;
        }
        return !Prefs.getBoolean(getActivity(),"a42",false);
    }


    public void enableSelection() {
        wordAdapter.setSelectionEnabled(true);
    }

    /**
     * The adapter is searched for the item of type 1001. Its title and subtitle are replaced with
     * the pair's word and meaning, and the change is then announced by type.
     */
    public void updateSpecialItem(StringPair sp) {
        if (wordAdapter == null) {
            return;
        }

        ListItem item = (ListItem) wordAdapter.findItemByType(1001);
        if (item == null) {
            return;
        }

        item.setTitle(sp.getWord());
        item.setSubtitle(sp.getMeaning());

        wordAdapter.notifyTypeChanged(1001);
    }

    /**
     * A state of 1 checks the type 1003 switch, and any other value unchecks it. The change is
     * sent as a partial update with the payload list [1] at position index + 1.
     */
    public void setQuoteFavorite(int state) {

        int index = wordAdapter.indexOfType(1003);

        ListItem item = (ListItem) wordAdapter.getItemAt(index);

        if (item == null) {
            return;
        }

        ((SwitchItem) item).setChecked(state == 1);

        List<Integer> payloads = new ArrayList<>();
        payloads.add(1);
        wordAdapter.notifyItemChanged(index + 1, payloads);

    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }



    /**
     * Detaching the cached rootView from its old parent lets the next onCreateView hand the same
     * view to a new container. Any failure is printed and otherwise ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView == null) {
            return;
        }
        ViewParent parent = rootView.getParent();
        if (parent == null) {
            return;
        }
        try {
            ((ViewGroup) parent).removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Setting the adapter to null and then back makes the RecyclerView drop and rebind all its
     * view holders. The selection is cleared afterwards, and only when an adapter exists.
     */
    public void resetAdapter()
    {
        if (basicVerbList != null) {
            basicVerbList.setAdapter(null);
            basicVerbList.setAdapter(wordAdapter);
        }

        if (wordAdapter == null) {
            return;
        }

        wordAdapter.clearSelection();
    }

    /**
     * With search set, the word is looked up, and Util.hasLetters decides the language flag.
     * Otherwise only the favorite state is refreshed, and only when the word matches the current
     * search ignoring case.
     */
    public void updateWord(String word, boolean search) {
        if (rootView == null) {
            return;
        }

        if (search) {
            boolean isEnglish = Util.hasLetters(word, getActivity());
            wordAdapter.searchWord(word, isEnglish);
            return;
        }

        if (getSearchedWord() != null && getSearchedWord().equalsIgnoreCase(word)) {
            wordAdapter.checkWordFavorite(word);
        }
    }

    public void releaseReceiver() {
        if (wordAdapter == null) {
            return;
        }
        wordAdapter.releaseReceiver();
    }

    public String getCurrentTitle() {
       if (wordAdapter == null) {
           return null;
       }
       return  wordAdapter.getCurrentTitle();
    }

    /**
     * Unlike getCurrentTitle, this has no null guard, so callers need onCreateView to have created
     * wordAdapter.
     */
    public String getSearchedWord() {
        return wordAdapter.getCurrentWord();
    }



    /**
     * Returns -1 both before the adapter exists and when no item sits at the position.
     */
    public int getItemType(int position) {
        if (wordAdapter == null) {
            return -1;
        }

        BaseItem item = wordAdapter.getItemAt(position);

        if (item == null) {
            return -1;
        }

        return item.getType();
    }

    /**
     * Shows the button and returns the header and footer to the translation the controller last
     * had.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (fab != null) {
            fab.show(false);
        }
        if (quickReturnController != null) {
            quickReturnController.restoreTranslation(0);
        }
    }

    /**
     * False before the adapter exists. reloadItems uses this to choose the search-order list's
     * visibility, and the clipboard task only runs its lookup when this is true.
     */
    public boolean isResultsVisible() {
        if (wordAdapter == null) {
            return false;
        }
        return wordAdapter.isMeaningShown();
    }



    public ExtraInfo getQuoteOfTheDay() {
        return Util.loadQuoteOfTheDay(getActivity(), wordDb);
    }

    /**
     * The item at index must be a ListItem, or the cast fails.
     */
    public String getItemText(int index) {
        BaseItem item = wordAdapter.getItemAt(index);
        return ((ListItem) item).getTitle();
    }

    /**
     * Clears the adapter and re-adds the cards in this order: clipboard, stored pair, scanning
     * prompt, extra info, MCQ, daily entry, ad. Cards loaded on background threads are appended
     * whenever their thread finishes, so their final position can vary.
     */
    public void reloadItems() {
        if (wordDb == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        showSearchResults();

        if (wordAdapter != null) {
            try {
                wordAdapter.clearItems();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // getActivity() is checked again after clearItems, before the preference reads below, which all pass
        // it.
        if (getActivity() == null) {
            return;
        }

        // cards are shown by default unless the counter check fails
        boolean firstRun;

        try {
            Util.isCounterOverTwenty(getActivity());
            firstRun = true;
        } catch (Exception e){
            e.printStackTrace();
            firstRun = false;
        }



        // Each card's pref key below defaults to firstRun, so an unset key shows the card when
        // firstRun is true. The clipboard card goes to position 0 when Util.isNotSearchableText
        // rejects nothing; its subtitle is filled later by updateTask.
        if (Prefs.getBoolean(getActivity(),"b26", firstRun)) {
            String clipboard = Util.getClipboardText(getActivity());

            if (!Util.isNotSearchableText(clipboard)) {
                ListItem item = new ListItem(1005, clipboard);

                wordAdapter.insertItem(item, 0);
            }
        }

        if (Prefs.getBoolean(getActivity(),"k82", firstRun)) {
            FragmentActivity activity = getActivity();
            String storedWord = Prefs.getString(activity, "k44", null);
            StringPair sp;
            if (storedWord == null) {
                sp = null;
            } else {
                sp = new StringPair(storedWord, Prefs.getString(activity, "k45", null));
            }

            // The pair comes from "k44" (word) and "k45" (meaning). When "k44" is set, the card is
            // added right away and its favorite state is checked.
            if (sp != null) {
                SwitchItem switchItem = new SwitchItem(1001,
                        sp.getWord(), sp.getMeaning());
                wordAdapter.addItem(switchItem);
                wordAdapter.checkWordFavorite(sp.getWord());
            } else {
                // With no stored word, the pair is fetched off the main thread and the card is
                // added later on the UI thread. If getActivity() is null by then, the result is dropped.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StringPair pair = Util.fetchWordOfTheDay(getActivity(), wordDb);
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (pair != null) {
                                    SwitchItem switchItem = new SwitchItem(1001,
                                            pair.getWord(), pair.getMeaning());

                                    // The list is already showing when this runs, so the card is
                                    // followed by notifyTypeChanged, which the synchronous path
                                    // skips.
                                    wordAdapter.addItem(switchItem);

                                    wordAdapter.notifyTypeChanged(switchItem.getType());

                                    wordAdapter.checkWordFavorite(pair.getWord());
                                }

                            }
                        });
                    }
                }).start();


            }
        }

        // Only one of the two prompts is ever added. On SDK levels above 28, card 1006 appears
        // unless "k108" is set. On older levels, card 1000 appears unless "k67" is set.
        if (Build.VERSION.SDK_INT > 28) {
            if (!Prefs.getBoolean(getActivity(),"k108",false)) {
                String text = getString(R.string.show_floating_icon);
                ListItem item = new ListItem(1006, text);

                wordAdapter.addItem(item);
            }
        } else if (!Prefs.getBoolean(getActivity(),"k67",false)) {
            String text = "Enable Instant Scanning";
            ListItem item = new ListItem(1000, text);
            wordAdapter.addItem(item);
        }

        // Stored extra info is built only when "b2" is set. The state is read from "b1" with a
        // default of 1, which shows as checked. Without "b2", the info is loaded on a thread
        // through Util.loadQuoteOfTheDay.
        if (Prefs.getBoolean(getActivity(),"k83", firstRun)) {
            FragmentActivity activity = getActivity();
            String storedName = Prefs.getString(activity, "b2", null);
            ExtraInfo info;
            if (storedName == null) {
                info = null;
            } else {
                info = new ExtraInfo();
                info.setState(Prefs.getInt(activity, "b1", 1));
                info.setName(storedName);
                info.setDetail(Prefs.getString(activity, "b3", null));
                info.setCount(Prefs.getInt(activity, "k80", 0));
            }

            if (info != null) {
                SwitchItem switchItem = new SwitchItem(1003,
                        info.getName(), info.getDetail());
                switchItem.setChecked(info.getState() == 1);
                wordAdapter.addItem(switchItem);
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ExtraInfo info = Util.loadQuoteOfTheDay(getActivity(), wordDb);
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (info != null) {
                                    SwitchItem switchItem = new SwitchItem(1003,
                                            info.getName(), info.getDetail());
                                    switchItem.setChecked(info.getState() == 1);

                                    wordAdapter.addItem(switchItem);

                                    wordAdapter.notifyTypeChanged(switchItem.getType());
                                }
                            }
                        });
                    }
                }).start();


            }
        }

        if (Prefs.getBoolean(getActivity(),"k84", firstRun)) {
            // add the MCQ item
            McqItem mcqItem = new McqItem(1004);
            wordAdapter.addItem(mcqItem);
        }


        // deciding here if DAILY_WORD item needs to be shown
        if (Prefs.getBoolean(getActivity(),"b30", firstRun)) {
            FragmentActivity activity = getActivity();
            String storedWord = Prefs.getString(activity, "b28", null);
            DailyWord dailyWord;
            if (storedWord == null) {
                dailyWord = null;
            } else {
                dailyWord = new DailyWord();
                dailyWord.setName(storedWord);
                dailyWord.setDetail(Prefs.getString(activity, "b29", null));
                dailyWord.setSource(Prefs.getString(activity, "b31", null));
            }

            // A stored entry is used directly only when its "b29" detail equals
            // Util.currentDayMonthStamp(). Otherwise the thread re-reads the prefs and calls
            // Util.fetchHistoryOfTheDay only when the stored entry is missing or not from today.
            if (dailyWord == null || !dailyWord.getDetail().equals(Util.currentDayMonthStamp())) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FragmentActivity activity = getActivity();
                        WordDatabase db = wordDb;
                        String storedWord = Prefs.getString(activity, "b28", null);
                        DailyWord dailyWord;

                        if (storedWord == null) {
                            dailyWord = Util.fetchHistoryOfTheDay(activity, db);
                        } else {
                            DailyWord stored = new DailyWord();
                            stored.setName(storedWord);
                            stored.setDetail(Prefs.getString(activity, "b29", null));
                            stored.setSource(Prefs.getString(activity, "b31", null));
                            dailyWord = !stored.getDetail().equals(Util.currentDayMonthStamp())
                                    ? Util.fetchHistoryOfTheDay(activity, db) : stored;
                        }

                        if (getActivity() == null) {
                            return;
                        }
                        DailyWord finalDailyWord = dailyWord;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (finalDailyWord != null) {
                                    String word = finalDailyWord.getName();
                                    // The subtitle is the two-digit day and month joined by a
                                    // hyphen, then another hyphen and the entry's source.
                                    String date = new SimpleDateFormat("dd-MM").format(new Date(System.currentTimeMillis()));
                                    String source = date + "-" + finalDailyWord.getSource();
                                    SwitchItem item = new SwitchItem(
                                            1007,
                                            word,
                                            source
                                    );
                                    wordAdapter.addItem(item);

                                    wordAdapter.notifyTypeChanged(
                                            item.getType()
                                    );
                                }
                            }
                        });
                    }
                }).start();
            } else {
                String word = dailyWord.getName();
                String date = new SimpleDateFormat("dd-MM").format(new Date(System.currentTimeMillis()));
                String source = date + "-" + dailyWord.getSource();
                SwitchItem item = new SwitchItem(
                        1007,
                        word,
                        source
                );
                wordAdapter.addItem(item);
            }
        }

        // Checked last, so the ad card follows every card added synchronously above it.
        if (shouldShowAds()) {
            // add ad item

            ListItem item = new ListItem(1002,
                    "ADS | Download full version");
            wordAdapter.addItem(item);
        }

        // Runs on its own thread and only acts when search results are visible and a clipboard
        // card of type 1005 exists. It tries an equivalent meaning first, then related words, then
        // per-word meanings. Once the subtitle is set, the refresh is posted through handler.
        Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                if (!isResultsVisible()) {
                    return;
                }

                ListItem item = (ListItem) wordAdapter.findItemByType(1005);

                if (item == null) {
                    return;
                }

                String origin = item.getTitle();
                String newText = Util.findMeaningByEqui(origin, wordDb);

                if (newText != null) {
                    newText = origin + " : " + newText;
                } else {
                    ArrayList<String> relWords = (ArrayList<String>) Util.getRelatedWords(origin, wordDb);

                    if (relWords.size() > 0) {
                        String pure = Arrays.toString(relWords.toArray());

                        // Arrays.toString gives "[x, y]", and the substring strips the brackets.
                        // So related words x and y become "origin : x, y".
                        newText = origin + " : " + pure.substring(1, pure.length() - 1);
                    } else {
                        // The limit of 3 keeps the remainder in the last piece. For example, "a b
                        // c d" splits into "a", "b" and "c d", and each non-blank trimmed piece
                        // has its meaning appended.
                        String[] arr = origin.split("\\s", 3);

                        StringBuilder finalResult = new StringBuilder();

                        for (String word : arr) {
                            if (word == null) {
                                continue;
                            }

                            String clipWord = word.trim();

                            if (clipWord.isEmpty()) {
                                continue;
                            }

                            Util.appendMeaning(clipWord,
                                    1,
                                    wordDb,
                                    finalResult,
                                    null,
                                    false,
                                    null);
                        }

                        newText = finalResult.toString();
                    }
                }

                if (!item.getTitle().equals(newText)) {
                    item.setSubtitle(newText);

                    handler.post(new RefreshItemRunnable(HomeFragment.this));
                }
            }
        };

        new Thread(updateTask).start();

        // The list is built only while searchOrderList is null. Turning "a34" off hides it and
        // sets it to null, so turning it back on rebuilds it from the current "b57" value.
        if (getActivity() != null) {
            boolean searchOrderEnabled = Prefs.getBoolean(getActivity(), "a34", false);
            if (searchOrderEnabled) {
                if (searchOrderList == null) {
                    // not started yet, create from settings
                    searchOrder.clear();

                    String [] newOrderArr;

                    try {
                        // The default "0:3" produces two OrderItems, with positions 0 and 3. Each
                        // position indexes AppDataPaths.getSearchOrderTitles(), and the title is
                        // the part of that string resource after its first ':'.
                        String newOrderStr = Prefs.getString(getActivity(),"b57", "0:3");

                        newOrderArr = newOrderStr.split(":");

                    } catch (Exception e) {
                        e.printStackTrace();
                        newOrderArr = null;
                    }

                    if (newOrderArr != null) {
                        Collections.addAll(searchOrder, newOrderArr);

                        List<OrderItem> orderItems = new ArrayList<>();

                        int[] settingIds = AppDataPaths.getSearchOrderTitles();
                        for (int i = 0; i < newOrderArr.length; i++) {
                            int position = Integer.parseInt(searchOrder.get(i));
                            int resKey = settingIds[position];
                            String title = getString(resKey).split(":")[1];

                            OrderItem oi = new OrderItem(title, position);

                            orderItems.add(oi);
                        }

                        searchOrderList = rootView.findViewById(R.id.searching_result_order_rv);

                        // vertical.

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        searchOrderList.setLayoutManager(layoutManager);

                        // The touch listener, the data observer and the drag listener all work on
                        // the same list and adapter, so reordering by drag reaches
                        // SearchOrderCallback and SearchOrderItemListener.
                        searchOrderList.addOnItemTouchListener(new SearchOrderTouchListener(HomeFragment.this));

                        searchOrderAdapter = new SearchOrderAdapter(
                                orderItems,
                                getActivity(),
                                new SearchOrderCallback(this)
                        );


                        searchOrderAdapter.registerAdapterDataObserver(new SearchOrderItemListener(this));
                        searchOrderList.setAdapter(searchOrderAdapter);

                        DragSortListener dragSortListener = new DragSortListener(
                                searchOrderList,
                                searchOrderAdapter
                        );

                        dragSortListener.setDragEnabled(true);
                        searchOrderList.setOnDragListener(dragSortListener);
                    }
                }

                // The order list is visible only while no search result is shown.
                // showSearchResults can make it visible again later.
                boolean searchingResultsShown = isResultsVisible();

                if (searchingResultsShown) {
                    if (searchOrderList != null) {
                        searchOrderList.setVisibility(View.GONE);
                    }
                } else {
                    if (searchOrderList != null) {
                        searchOrderList.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (searchOrderList != null) {
                    searchOrderList.setVisibility(View.GONE);
                }
                searchOrderList = null;
            }



        }

        // Called at the end of every rebuild, including rebuilds where no ad card was added.
        wordAdapter.loadAds("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    /**
     * Clears the adapter's current entry before rebuilding, so the rebuilt list does not keep the
     * last search result.
     */
    public void refreshList () {
        if (rootView == null) {
            return;
        }

        wordAdapter.clearCurrentEntry();
        reloadItems();
    }

    /**
     * True once the adapter holds a current entry. It needs wordAdapter to exist.
     */
    public boolean hasAdapterData() {
        return wordAdapter.getCurrentEntry() != null;
    }

    public void onOptionClick(View v) {
        wordAdapter.onMcqOptionClick(v);
    }


    /**
     * The payloads go to every item of the given type through the adapter, which allows a partial
     * rebind. Before the adapter exists, the call does nothing.
     */
    public void notifyTypeChangedWithPayload(int type, List<Integer> payloads) {
        if (wordAdapter == null) {
            return;
        }

        wordAdapter.notifyTypeChangedWithPayload(type, payloads);
    }

    public void checkMcqAnswer() {
        wordAdapter.checkMcqAnswer();
    }

    // The MCQ card's "New": another random question, unanswered
    public void loadNewQuestion() {
        wordAdapter.loadMcqAsync(true);
    }

    public void toggleWordOfDayFavorite() {
        wordAdapter.toggleWordOfDayFavorite();
    }

    /**
     * Clears the current entry, then fills the adapter's word fields from "k45" and "k44", the
     * same keys reloadItems reads for the pair card. It rechecks the favorite state for the "k44"
     * value.
     */
    public void restoreState() {
        if (rootView == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        wordAdapter.clearCurrentEntry();

        wordAdapter.updateWordFields(
                Prefs.getString(getActivity(),"k45", null),
                Prefs.getString(getActivity(),"k44", null)
        );
        wordAdapter.checkWordFavorite(

                Prefs.getString(getActivity(),"k44", null)
        );
    }

    /**
     * Removes the ad card once shouldShowAds turns false. Exceptions, including those from a
     * missing adapter, are swallowed.
     */
    public void refreshBanner() {
        try {
            boolean showAds = shouldShowAds();

            if (!showAds) {
                wordAdapter.removeRemoveAdsItem();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Pref "k77" chooses the search icon when true and the add icon otherwise. Nothing changes
     * while fab is null.
     */
    public void updateFabIcon() {
        try {
            boolean searchOnlyMode = Prefs.getBoolean(getActivity(),"k77",false);

            if (fab != null) {
                if (searchOnlyMode) {
                    fab.setImageResource(R.drawable.ic_search_white_24dp);
                } else {
                    fab.setImageResource(R.drawable.ic_add_white_24dp);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Returns early unless the database, adapter, activity and rootView all exist. It calls
     * prepareSearch, clears a non-blank search box, then looks the word up with the language flag
     * from Util.hasLetters.
     */
    public void searchWord(String word) {
        if (wordDb == null) {
            return;
        }
        if (wordAdapter == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (rootView == null) {
            return;
        }

        if (getActivity() != null) {
            ((DictionaryActivity)getActivity()).prepareSearch();


            if (!searchBox.getText().toString().trim().isEmpty()) {
                ((DictionaryActivity) getActivity()).clearSearchBox();
            }
        }

        boolean isEnglish = Util.hasLetters(word, getActivity());

        wordAdapter.searchWord(word, isEnglish);
    }

    /**
     * No guards here: the caller supplies the language flag and must call this only after
     * onCreateView.
     */
    public void lookupWord(String word, boolean isEnglish) {
        wordAdapter.searchWord(word, isEnglish);
    }

    /**
     * Looks up the stored "k44" word as English. When that pref is unset, the adapter receives
     * null.
     */
    public void searchWordOfDay() {
        String currentWord = Prefs.getString(getActivity(),"k44", null);
        boolean isEnglish = true;

        wordAdapter.searchWord(
                currentWord,
                isEnglish
        );
    }

    /**
     * A pending speech result is looked up as English. The stored result is cleared only when getView()
     * returns non-null.
     */
    public void restoreLastSearch() {
        if (SpeechController.getInstance().isPending()) {
            boolean isEnglish = true;

            String word = SpeechController.getInstance().getPendingText();

            wordAdapter.searchWord(word, isEnglish);
        }

        if (getView() != null) {
            SpeechController.getInstance().clear();

        }
    }

    /**
     * Skipped until the database and activity exist. The adapter itself is not null-checked here.
     */
    public void checkCurrentWordFavorite() {
        if (wordDb == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }


        wordAdapter.checkCurrentWordFavorite();
    }


}
