/*
 * Base screen for a reusable bottom sheet that offers a looked-up word pair for sharing, copying,
 * speaking and marking as a favorite. The text of a tapped view is resolved against the word
 * database on a worker thread, and the pair found is shown as a list of up to three entries whose
 * buttons carry the pair as their tag. Two text-to-speech engines read the entries, and the
 * utterance id in the shared params map records whether a second entry should follow. Favorite
 * changes run as background tasks that report back on the UI thread and broadcast locally.
 */
package com.solrivo.android.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.Util;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.drawable.ThemeDrawable;
import model.SimpleWordItem;
import model.StringPair;
import app.wordlist.ShareListAdapter;
import ads.AdManager;
import database.WordDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public abstract class BottomSheetActivity extends AppCompatActivity {

    public static final int NO_VALUE = 0;

    /**
     * Entries of the current share sheet, in the order word, meaning, then "word - meaning";
     * getCoupleWord and the speak handlers read it by index.
     */
    ShareListAdapter shareAdapter;

    protected BottomSheetDialog bottomSheetDialog;

    protected View sheetView;
    protected TextToSpeech primarySpeech, secondarySpeech;
    /**
     * One map is reused for every utterance; its id is rewritten before each speak to either
     * "couple:<text>" or "dead_end".
     */
    protected HashMap<String, String> utteranceParams;
    private AdManager adManager;

    /**
     * Called from the dismiss listener that setupSheet attaches to each dialog.
     */
    protected abstract void onSheetDismissed();

    /**
     * Builds a new dialog for each sheet shown and anchors it to the bottom of the window. Ad
     * loading starts on its own thread so the UI thread does not wait on it.
     */
    protected void setupSheet(View v) {
        sheetView = v;
        bottomSheetDialog = new BottomSheetDialog(this, R.style.Material_App_BottomSheetDialog);
        ThemeDrawable background = new ThemeDrawable(R.array.bg_window);
        v.setBackground(background);
        bottomSheetDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }).start();
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onSheetDismissed();
            }
        });
    }

    /**
     * Synchronized because every setupSheet call starts a thread here; without it, two threads
     * could both see a null adManager and each create one. The manager is built on the first
     * qualifying call and is only reloaded after that.
     */
    private synchronized void loadAd() {
        if (Util.isCounterOverFive(this)) {
            if (adManager == null) {
                adManager = new AdManager(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        new AdLoadedListener(this));
            } else {
                adManager.reload();
            }
        }
    }

    /**
     * Returns null if inflation fails. If setup or showing fails, the inflated view is still
     * returned even though no sheet is on screen.
     */
    protected View showSheetLayout(int resId) {
        View v = null;
        try {
            v = LayoutInflater.from(this).inflate(resId, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            setupSheet(v);

            Util.hideExtraLayouts(v);

            bottomSheetDialog.contentView(v);
            bottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Uses the view's tag text when present and otherwise the view's own text, so v must be a
     * TextView when it has no tag. Returns false once the lookup thread starts, and true only if
     * preparing it threw.
     */
    public boolean lookupWordFromView(View v) {
        try {
            String s = null;
            try {
                // A missing tag makes toString throw; s then stays null and the view text is used
                // instead.
                s = v.getTag().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            final String text = (s == null || s.isEmpty()) ? ((TextView) v).getText().toString() : s;
            final BottomSheetActivity activity = this;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WordDatabase database = Util.openDatabaseIfEnabled(activity);
                    StringPair sp;
                    // Text containing letters is looked up as a word; anything else is searched as
                    // a meaning.
                    if (Util.hasLetters(text, activity)) {
                        sp = Util.findWordMeaning(text, database);
                    } else {
                        sp = Util.findWordByMeaning(text, database);
                    }
                    if (sp == null) {
                        database = Util.openDatabaseIfEnabled(activity);
                        // For a word that was not found, each form from getWordForms is matched
                        // against the equi column, and the word column of the first hit is used.
                        if (Util.hasLetters(text, activity)) {
                            sp = null;
                            String shortestWord = null;
                            Set<String> forms = Util.getWordForms(text);
                            if (database != null) {
                                try {
                                    for (String word : forms) {
                                        // A null or blank form ends the whole search instead of
                                        // skipping to the next form.
                                        if (word == null || word.trim().equals(""))
                                            break;
                                        // Single quotes are doubled so the form stays inside the
                                        // SQL string literal; limit 0,1 returns at most one row.
                                        Cursor cursor = database.query("SELECT word from words WHERE equi = '" + word.replace("'", "''") + "' limit 0,1");
                                        if (cursor != null && cursor.moveToFirst()) {
                                            shortestWord = cursor.getString(0);
                                            cursor.close();
                                            break;
                                        }
                                        if (cursor != null)
                                            cursor.close();
                                    }
                                } catch (Exception e) {
                                    // a failed lookup leaves the word unresolved
                                }
                            }
                            if (shortestWord != null) {
                                sp = new SimpleWordItem(shortestWord);
                            }
                        } else {
                            sp = Util.findWordByMeaning(text, database);
                        }
                    }
                    // Nothing resolved: no sheet is shown and the user gets no message.
                    if (sp == null) {
                        return;
                    }
                    final StringPair finalMeaningPair = sp;
                    // The sheet is built on the UI thread because this worker cannot touch views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showShareOptions(finalMeaningPair);
                        }
                    });

                }
            }).start();

            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (adManager == null) {
            super.onDestroy();
        } else {
            adManager.release();
            super.onDestroy();
        }
    }

    /**
     * Example: word "alpha" with meaning "beta" gives the entries "alpha", "beta" and "alpha -
     * beta", while a null meaning leaves only "alpha". An empty list shows a toast and no sheet.
     */
    public void showShareOptions(StringPair meaningPair) {
        if (meaningPair == null) {
            return;
        }
        List<String> list = new ArrayList<String>();
        String word = meaningPair.getWord();
        String meaning = meaningPair.getMeaning();
        if (word != null) {
            list.add(word);
        }
        if (meaning != null) {
            list.add(meaning);
        }
        if (word != null && meaning != null) {
            String text = word + " - " + meaning;
            list.add(text);
        }
        if (list.size() == 0) {
            Util.showToast(this, "No word to share/copy", Toast.LENGTH_LONG);
            return;
        }
        View shareLayout = showSheetLayout(R.layout.share_dialog_layout);
        // Each action button carries the pair so its click handler can read it back with getTag.
        shareLayout.findViewById(R.id.mic).setTag(meaningPair);
        shareLayout.findViewById(R.id.add).setTag(meaningPair);
        shareLayout.findViewById(R.id.remove).setTag(meaningPair);
        shareLayout.findViewById(R.id.search).setTag(meaningPair);

        RecyclerView rv = shareLayout.findViewById(R.id.rv);
        LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);

        rv.addItemDecoration(new DividerItemDecoration(this, null, Util.getDividerDrawable(this)));
        shareAdapter = new ShareListAdapter(this, list, R.layout.share_item);
        rv.setAdapter(shareAdapter);
        // The add and remove buttons are set later, once the background favorite check reports
        // back.
        new Thread(new FavoriteCheckTask(this, meaningPair, shareLayout)).start();
    }

    /**
     * Shuts down any existing engines first so that a repeated call does not leave old ones
     * running; each engine reports through its own TtsInitListener.
     */
    protected void initSpeechEngines() {
        shutdownSpeech(primarySpeech);
        shutdownSpeech(secondarySpeech);
        utteranceParams = new HashMap<>();
        utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "eng");
        primarySpeech = new TextToSpeech(this, new TtsInitListener(true));
        secondarySpeech = new TextToSpeech(this, new TtsInitListener(false));
    }

    public void onSheetMicClick(View v) {
        if (utteranceParams == null) {
            return;
        }
        // With preference b4 on, the second share entry is set as the couple to follow the word;
        // otherwise the id stops after one utterance.
        if (Prefs.getBoolean(this, "b4", false)) {
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:" + getCoupleWord());
        } else {
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
        }
        StringPair item = null;
        try {
            item = (StringPair) v.getTag();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Only the pair's word is spoken here, on the primary engine.
        speakText(item.getWord(), primarySpeech, utteranceParams);
    }

    public void onSheetAddToFavoriteClick(View v) {
        final StringPair sp = (StringPair) v.getTag();
        new Thread(new AddFavoriteTask(this, sp, v)).start();
    }


    /**
     * QUEUE_FLUSH drops anything still being spoken. A missing engine and a failing speak call
     * both show the same install hint.
     */
    public void speakText(String s, TextToSpeech tts, HashMap<String, String> params) {
        if (tts == null) {
            Util.showToast(this, "You need to install text to speech engine, Please do it to get this function working properly", Toast.LENGTH_LONG);
            return;
        }
        try {
            tts.speak(s, TextToSpeech.QUEUE_FLUSH, params);
        } catch (Exception e) {
            Util.showToast(this, "You need to install text to speech engine, Please do it to get this function working properly", Toast.LENGTH_LONG);
        }
    }

    public void onShareItemSpeakClick(View v) {
        // The parent's tag is read as the row's index in the share list: 0 is the word, 1 the
        // meaning, 2 the combined entry. Index 2 speaks the word with the meaning set as its
        // couple, index 0 speaks the word alone, and index 1 speaks the meaning on the secondary
        // engine.
        int tag = (int) ((View) v.getParent()).getTag();
        if (utteranceParams == null) {
            return;
        }
        if (tag == 2) {
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:" + getCoupleWord());
        } else {
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
        }
        if (tag == 0 || tag == 2) {
            speakText(shareAdapter.getItem(0).toString(), primarySpeech, utteranceParams);
        } else if (tag == 1) {
            speakText(shareAdapter.getItem(1).toString(), secondarySpeech, utteranceParams);
        }
    }

    /**
     * Returns the second share entry, which is the meaning when both word and meaning exist, or
     * null if reading it throws.
     */
    protected String getCoupleWord() {
        try {
            return shareAdapter.getItem(1).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Given an utterance id such as "couple:beta", speaks the text after the first colon, "beta",
     * on the secondary engine. The id is reset to dead_end first so the chain ends there, and ids
     * without the couple prefix are ignored.
     */
    protected void speakCoupleText(String s) {
        if (s.startsWith("couple")) {
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
            speakText(s.substring(s.indexOf(":") + 1), secondarySpeech, utteranceParams);
        }
    }

    /**
     * The share sheet is closed at once and the field cleared before a new full-height sheet
     * replaces it.
     */
    public void onSheetSearchClick(View v) {
        try {
            bottomSheetDialog.dismissImmediately();
            bottomSheetDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        showFullScreenDialog((StringPair) v.getTag());
    }

    public void onSheetRemoveFromFavoriteClick(View v) {
        final StringPair sp = (StringPair) v.getTag();
        new Thread(new RemoveFavoriteTask(this, sp, v)).start();
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this app process see the word and
     * its new favorite flag.
     */
    public static void broadcastFavoriteUpdate(Context activity, String entry, boolean isFav) {
        Intent intent = new Intent("com.example.favorite.component.updated");
        intent.putExtra("favorite", isFav);
        intent.putExtra("word", entry);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    public void showFullScreenDialog(StringPair meaningPair) {
        View layout = showSheetLayout(R.layout.full_screen_recycleview_dialog);
        final RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        // The height is set after showSheetLayout has already shown the dialog, which stretches
        // the sheet to fill the screen.
        bottomSheetDialog.heightParam(ViewGroup.LayoutParams.MATCH_PARENT);
        layout.findViewById(R.id.cross_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        Util.loadIntoRecyclerView(recyclerView, this, meaningPair);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 103 shuts down the old primary engine and creates a new one.
        if (requestCode == 103) {
            shutdownSpeech(primarySpeech);
            primarySpeech = new TextToSpeech(this, new TtsInitListener(true));
        }
    }

    /**
     * On success, attaches an utterance listener to the engine. On any other status, it asks the
     * system to check engine data and, while preference a16 is on (default true), shows a toast
     * whether or not that request could start.
     */
    public void handleTtsInit(int status, TextToSpeech speech) {
        if (status == TextToSpeech.SUCCESS) {
            if (speech == null)
                return;
            try {
                speech.setOnUtteranceProgressListener(new TtsUtteranceListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                startActivityForResult(intent, 101);
            } catch (Exception e) {
                if (Prefs.getBoolean(this, "a16", true))
                    Util.showToast(this, "Sorry, We could not check text to speech engine", Toast.LENGTH_LONG);
                return;
            }
            if (Prefs.getBoolean(this, "a16", true))
                Util.showToast(this, "Sorry, We could not check text to speech engine", Toast.LENGTH_LONG);
        }
    }

    public void onCloseBottomSheet(View v) {
        dismissDialog();
    }

    public void onCopyTextClick(View v) {
        // The label is looked up among the clicked button's siblings, so each share row must
        // contain R.id.label.
        CharSequence text = ((TextView) (((ViewGroup) v.getParent()).findViewById(R.id.label))).getText();
        Util.copyToClipboard(this, text);
        dismissDialog();
    }

    public void onShareTextClick(View v) {
        String text = ((TextView) (((ViewGroup) v.getParent()).findViewById(R.id.label))).getText().toString();
        Util.shareText(this, text);
        dismissDialog();
    }

    /**
     * Null engines are ignored, and errors from stop or shutdown are only logged.
     */
    protected void shutdownSpeech(TextToSpeech speech) {
        if (speech != null) {
            try {
                speech.stop();
                speech.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chains coupleWord after s only when preference b4 is on and coupleWord is non-empty.
     */
    public void speakWithId(String s, String coupleWord) {
        if (utteranceParams == null) {
            return;
        }
        if (Prefs.getBoolean(this, "b4", false) && coupleWord != null && !coupleWord.isEmpty()) {
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:" + coupleWord);
        } else {
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
        }
        speakText(s, primarySpeech, utteranceParams);
    }

    public void speakSecondary(String text) {
        utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
        speakText(text, secondarySpeech, utteranceParams);
    }

    /**
     * Leaves the buttons unchanged when the database is unavailable. v must contain both the add
     * and remove buttons, and exactly one of them is shown.
     */
    protected void setFavoriteButtonState(View v, boolean isFav) {
        WordDatabase dictionary = Util.openDatabaseIfEnabled(this);
        if (dictionary == null) {
            return;
        }
        if (isFav) {
            v.findViewById(R.id.add).setVisibility(View.GONE);
            v.findViewById(R.id.remove).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.add).setVisibility(View.VISIBLE);
            v.findViewById(R.id.remove).setVisibility(View.GONE);
        }
    }

    /**
     * Hides view when its text is blank after trimming; a null sequence or an absent sheet leaves
     * the view as it is.
     */
    protected void setTextVisibility(CharSequence sequence, View view) {
        if (sequence == null || sheetView == null) {
            return;
        }
        String string = sequence.toString().trim();
        if (string.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when a showing dialog was dismissed; the field is cleared, so later calls
     * return false.
     */
    protected boolean dismissDialog() {
        try {
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
                bottomSheetDialog = null;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Passes the matching engine field to handleTtsInit, then starts a follow-up task on a new
     * thread: PrimaryEngineSetupTask for the primary engine and LanguageSetupTask for the
     * secondary.
     */
    private class TtsInitListener implements TextToSpeech.OnInitListener {
        boolean isPrimary;

        public TtsInitListener(boolean isPrimary) {
            this.isPrimary = isPrimary;
        }

        @Override
        public void onInit(int status) {
            if (isPrimary) {
                BottomSheetActivity.this.handleTtsInit(status, primarySpeech);
                new Thread(new PrimaryEngineSetupTask(BottomSheetActivity.this)).start();
            } else {
                BottomSheetActivity.this.handleTtsInit(status, secondarySpeech);
                new Thread(new LanguageSetupTask(BottomSheetActivity.this)).start();
            }
        }
    }

}
