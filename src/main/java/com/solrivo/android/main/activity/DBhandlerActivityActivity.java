/*
 * Serves as the shared base for the app's screens: it builds the navigation drawer, paints a tiled
 * background texture, runs interstitial ads and in-app billing, and routes drawer and button
 * clicks. onCreate makes a main-thread handler, and the first window focus change starts a
 * DataLoadTask on a new thread. initBackgroundTextures, after a 250 ms delay, either reloads an
 * outdated database or calls setupDrawer, which fills the drawer, loads an ad, registers a local
 * broadcast receiver and finally calls onDataReady. Each drawer row carries a method name that
 * onDrawerItemClick invokes by reflection. Billing goes through BillingManager: it connects, then
 * either unlocks an owned purchase through applyAdsFree or launches the purchase flow.
 */
package com.solrivo.android.main.activity;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bddroid.android.prepurdu.R;
import com.game.tpcstld.GameActivity2048;
import com.rey.material.app.Dialog;
import com.rey.material.app.SimpleDialog;
import com.sathi.android.tool.grammar.GrammarAdvanceActivity;
import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.ads.admob.AdMobManager;
import com.solrivo.android.main.appmgr.activity.APPManaagerActivity;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.flashcard.FlashCardActivity;
import com.solrivo.android.main.grammar.GrammarActivity;
import com.solrivo.android.main.service.DictionaryService;
import com.solrivo.android.main.utility.AppDataPaths;
import com.solrivo.android.main.utility.AppTheme;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.UsageTracker;
import com.solrivo.android.main.utility.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.billthefarmer.editor.Editor;
import org.jetbrains.annotations.NotNull;

import adapter.DrawerAdapter;
import ads.AdCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import database.WordDatabase;
import model.ExtraInfo;
import model.StringPair;
import quickreturn.QuickReturnController;

/**
 * Subclasses supply dialog display, click handling, word sharing, ads-free refresh and
 * word-of-the-day handling through the abstract methods. The class also uses members it inherits
 * from BottomSheetActivity, such as primarySpeech, secondarySpeech, utteranceParams, speakText,
 * shutdownSpeech and dismissDialog.
 */
public abstract class DBhandlerActivityActivity extends BottomSheetActivity {
    public static final int DEFAULT_CODE = 0;
    protected QuickReturnController scrollController;
    /**
     * Smallest vertical scroll step, in pixels per event, that toggles the fab. For example, dy of
     * 3 is ignored, while dy of 5 shows it.
     */
    protected int scrollThreshold = 4;
    /**
     * Opened lazily by getDatabase through initDatabase. loadWallpaperIfReady and the dialog-4
     * reload read it directly, so it must be open before they run.
     */
    protected WordDatabase database;
    protected DrawerLayout drawerLayout;
    /**
     * Created on the main looper in onCreate, so it is null before onCreate. Everything posted to
     * it runs on the UI thread.
     */
    protected Handler handler;

    /**
     * Shown or hidden only by the scroll listener from setupScrollListener; it must be assigned
     * before scroll events arrive.
     */
    FloatingActionButton fab;
    /**
     * headerBackground and bottomBackground are built in initBackgroundTextures, which must run
     * before setupDrawer applies them as backgrounds.
     */
    BitmapDrawable headerBackground;
    BitmapDrawable bottomBackground;
    /**
     * Null until setupDrawer calls populateDrawer, which is why applyAdsFree and onActivityResult
     * check it first.
     */
    DrawerAdapter listAdapter;
    View headerLayout;

    /**
     * Kept so onDestroy can unregister it. setupDrawer creates it only when it is still null.
     */
    AppEventReceiver receiver;
    BillingManager billingManager;
    /**
     * destroyed is checked by the delayed setup and by loadWallpaperIfReady before they touch the
     * UI. windowFocused makes the data load start only on the first focus change.
     */
    boolean destroyed, windowFocused;

    /**
     * Forwards clicks to the subclass's handleClick and prints any exception instead of letting it
     * crash the click dispatch.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                handleClick(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Unlocks the ads-free state after billing confirms a purchase or reports the item as already
     * owned. It sets the "a40" flag, which later hides the full-version drawer entry and
     * short-circuits the 10001 result. It resets "k106" to 0 when the counter check fails, starts
     * usage tracking, lets the subclass refresh, and switches the drawer adapter's handler to
     * onAdsFreeClick.
     */
    static void applyAdsFree(final DBhandlerActivityActivity activity)
    {
        Prefs.putBoolean(activity, "a40", true);
        if(!Util.isCounterNonNegative(activity))
            Prefs.putInt(activity, "k106", 0);
        UsageTracker.start(activity);
        activity.refreshAdsFree();
        if(activity.listAdapter != null)
            activity.listAdapter.setClickHandler("onAdsFreeClick");
    }

    /**
     * Finishes the screen, with an interstitial in between only when Util.canShowAd(this, 2)
     * allows it, the "k106" launch counter is above 10, and the ad manager exists and has an ad
     * loaded. For example, with k106 = 11 and an ad loaded, the ad shows and the screen closes
     * when the ad is closed. With k106 = 10, the screen finishes at once.
     */
    private void finishWithOptionalAd() {
        if(Util.canShowAd(this, 2)) {
            if(Prefs.getInt(this, "k106", 0) > 10) {
                AdMobManager manager = AdMobManager.getInstance();
                if(manager == null) {
                    finish();
                    return;
                }
                if(!manager.isLoaded()) {
                    finish();
                    return;
                }
                // The callback is registered before the ad is shown, so closing the ad is what
                // finishes the activity; the failure and event callbacks do nothing.
                manager.showInterstitialThen(new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        DBhandlerActivityActivity.this.finish();
                    }

                    @Override
                    public void onAdEvent(int what, int arg1) {

                    }

                    @Override
                    public void onAdFailed(int i, Object value) {

                    }
                });
                showInterstitialAd();
                return;
            }
        }
        finish();
    }

    /**
     * Receives the two local broadcast actions that setupDrawer registers for.
     */
    private class AppEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null)
                return;
            if(intent.getAction() == null)
                return;
            // After a restore changes preferences, the screen finishes and the whole app restarts
            // so every screen rereads them.
            if(intent.getAction().equals("preference_change")) {
                Toast.makeText(context, "Adjusting restored apps preferene", Toast.LENGTH_LONG).show();
                finish();
                Util.restartApp(DBhandlerActivityActivity.this);
                return;
            }
            if(intent.getAction().equals("wordoftheday")) {
                // The word-of-the-day intent is passed on unchanged to the subclass.
                handleWordOfDay(intent);
                return;
            }
        }
    }


    /**
     * Builds a vertical RecyclerView over the given entries and keeps the adapter in listAdapter,
     * which the wallpaper, billing and result handlers later use.
     */
    private void populateDrawer(List<Object> drawer) {
        RecyclerView itemList = drawerLayout.findViewById(R.id.all_item);
        itemList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listAdapter = new DrawerAdapter(this, drawer, AppTheme.getInstance(this));
        itemList.setAdapter(listAdapter);
    }

    /**
     * Fills the drawer and finishes startup. Apart from the early return, the steps after the menu
     * (ad load, service start, the one-time ads dialog, receiver registration) all run, and
     * onDataReady comes last so subclasses see a complete drawer.
     */
    public void setupDrawer() {
        // If the layout has no drawer or drawer stub, the NullPointerException is caught and the
        // method returns before ads, the service, the receiver or onDataReady are set up.
        try {
            drawerLayout = findViewById(R.id.drawer_layout);
            View parent = drawerLayout.findViewById(R.id.stub_left_drawer);
            parent.setVisibility(View.VISIBLE);
        }
        catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }

        // This check picks between the four-item short menu and the full menu below.
        boolean isPrepur = Util.isCounterNonNegative(this);
        TextView username = findViewById(R.id.user_email_name);
        try {
            // Shows "Version: <versionName>" under the app name; a lookup failure is only logged.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;

            TextView versionInfo = findViewById(R.id.user_email_address);
            if (versionInfo != null)
                versionInfo.setText(getResources().getString(R.string.version) + ": " + version);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        if(username != null)
            username.setText(getString(R.string.app_name));

        if (drawerLayout != null) {
            boolean headerFound = true;
            // The header lookup throws if left_drawer is missing. headerFound then skips the
            // header styling, the bottom item and the drawer listener.
            try {
                headerLayout = drawerLayout.findViewById(R.id.left_drawer)
                        .findViewById(R.id.header_layout);
            } catch (Exception ee) {
                ee.printStackTrace();
                headerFound = false;
            }

            if (headerFound) {
                // Uses the tiled texture prepared by initBackgroundTextures.
                headerLayout.setBackground(headerBackground);
                ((ImageView) drawerLayout.findViewById(R.id.left_header_image))
                        .setImageResource(R.drawable.logo_header);
                View bottomItem = drawerLayout.findViewById(R.id.left_drawer)
                        .findViewById(R.id.bottom_item);
                bottomItem.setVisibility(View.VISIBLE);
                bottomItem.setBackground(bottomBackground);
                DrawerListener drawerListener = new DrawerListener(this);
                drawerLayout.addDrawerListener(drawerListener);
            }
        }
        if (!isPrepur) {
            // Short menu: each ExtraInfo pairs an icon, a label and the name of the public method
            // that onDrawerItemClick will invoke.
            List<Object> drawer = new ArrayList<>();
            drawer.add(new ExtraInfo(R.drawable.ic_grammar, "Basic Grammar",
                    "onGrammarClick"));
            drawer.add(new ExtraInfo(R.drawable.ic_rate_review_black_24dp, "Rate App",
                    "onRateClick"));
            drawer.add(new ExtraInfo(R.drawable.ic_share_black_24dp, getString(R.string.share),
                    "onShareClick"));
            drawer.add(new ExtraInfo(R.drawable.ic_apps_black_24dp, getString(R.string.more_aps),
                    "onSearchClick"));
            populateDrawer(drawer);
        } else {

            // The expanded-menu setting adds the APK share entry, the app manager entry and the
            // change-history entry.
            boolean expanded = Util.isExpandedMenu(this);
            List<Object> drawer = new ArrayList<>();

            drawer.add(new ExtraInfo(R.drawable.ic_search_black_24dp, getString(R.string.search),
                    "onHomeClick"));
            if (this instanceof DictionaryActivity)
                ListEntryFactory.addItem(R.drawable.ic_mode_edit_white_24dp, "Modify Word",
                        "onAddOrEditClick", drawer);
            drawer.add(new ExtraInfo(R.drawable.more_apps, "Few great apps",
                    "onShowOurApps"));

            drawer.add(new ExtraInfo(R.drawable.share_history, "Direct Share Data",
                    "onDirectShareClick"));

            drawer.add(new ExtraInfo(R.drawable.ic_grammar, "Advance Grammar",
                    "onAdvanceGrammarClick"));

            // Bare Object entries sit between groups of ExtraInfo items; DrawerAdapter decides how
            // they are drawn.
            drawer.add(new Object());

            if(expanded) {
                drawer.add(new ExtraInfo(R.drawable.ic_share_black_18dp,
                        getString(R.string.app_name) + " Apk", "onShareApkClick"));

                drawer.add(new ExtraInfo(R.drawable.ic_manage_apps,
                        "Manage All Apps", "onManageAppsClick"));

                drawer.add(new Object());
            }

            drawer.add(new ExtraInfo(R.drawable.ic_grammar, "Grammar",
                    "onGrammarClick"));
            drawer.add(new ExtraInfo(R.drawable.ic_linear_scale_white_24dp, "Homophones",
                    "onHomophones"));
            ListEntryFactory.addItem(R.drawable.ic_group_work_white_24dp, "Homonyms",
                    "onHomonym", drawer);

            // The category entry opens WordBookActivity, so it is left out on the word-book and
            // category screens themselves.
            boolean showCategory = !(this instanceof WordBookActivity)
                    && !(this instanceof CategoryActivity);
            if (showCategory)
                ListEntryFactory.addItem(R.drawable.commong_notification, "Word Category",
                        "onCategory", drawer);
            drawer.add(new Object());

            drawer.add(new ExtraInfo(R.drawable.ic_flashcard, "Flash Card",
                    "onFlashCardClick"));
            drawer.add(new ExtraInfo(R.drawable.mutiple_coice_icon, "MCQ",
                    "onMCQClick"));
            drawer.add(new ExtraInfo(R.drawable.ic_quiz_24dp, "Quiz",
                    "onQuizClick"));
            drawer.add(new ExtraInfo(R.drawable.ic_comment_white_24dp, "Quotes",
                    "onQuoteClick"));

            drawer.add(new Object());

            drawer.add(new ExtraInfo(R.drawable.word_serarch, "Word Search Game",
                    "onWordSearchGame"));
            drawer.add(new ExtraInfo(R.drawable.ic_gamepad_white_24dp, "Word Finder",
                    "onGameClick"));
            drawer.add(new ExtraInfo(R.drawable.ic_spellcheck_black_24dp, "Spell Checker",
                    "onSpellingGameClick"));
            drawer.add(new ExtraInfo(R.drawable.game_2048, "2048",
                    "onGame2048Click"));
            drawer.add(new ExtraInfo(R.drawable.ic_record_voice_over_white_24dp, "Pronunciation Test",
                    "onGameProntestClick"));

            drawer.add(new Object());

            drawer.add(new ExtraInfo(R.drawable.ic_settings_backup_restore_white_24dp,
                    getString(R.string.backup_restore),
                    "onBackupAndRestoreClick"));

            drawer.add(new ExtraInfo(R.drawable.ic_translate_black_24dp,
                    "Subtitle Translator", "onTranslateClick"));
            drawer.add(new ExtraInfo(R.drawable.ic_library_books_black_24dp,
                    "Study " + getString(R.string.article), "onArticleClick"));

            drawer.add(new ExtraInfo(R.drawable.ic_equalizer_white_24dp,
                    "Usage Graph", "onChartClick"));

            drawer.add(new Object());

            drawer.add(new ExtraInfo(R.drawable.verb_drawer,
                    "Verbs", "onVerbDrawerItemsClick"));
            drawer.add(new ExtraInfo(R.drawable.idiom_and_phases_drawer,
                    "Idioms and Phrases", "onIdiomsClick"));
            drawer.add(new ExtraInfo(R.drawable.preposition_drawer, "Prepositions",
                    "onPrepositionClick"));

            drawer.add(new Object());

            // The wallpaper entry is kept in a local so its label can be set from the current
            // live-wallpaper state. onActivityResult and onSetLWPClick later reach the same item
            // through listAdapter.getWallpaperItem().
            ExtraInfo info = new ExtraInfo(R.drawable.ic_wallpaper_black_24dp,
                    "Reset Wallpaper", "onSetLWPClick");
            drawer.add(info);
            updateWallpaperItem(info);

            drawer.add(new ExtraInfo(R.drawable.ic_settings_black_24dp, "Settings",
                    "onSettingClick"));

            drawer.add(new Object());

            drawer.add(new ExtraInfo(R.drawable.ic_highlight_off_black_24dp,
                    "Troubleshoot", "onTroubleShootClick"));
            drawer.add(new ExtraInfo(R.drawable.ic_help_outline_black_24dp,
                    "Questions & Answers", "onFaqClick"));
            drawer.add(new Object());

            if (expanded)
                ListEntryFactory.addItem(R.drawable.ic_new_releases_black_24dp,
                        "Change History", "onWhatsNewClick", drawer);

            // The full-version entry appears only while "a40" is unset, that is, before
            // applyAdsFree has run.
            if (!Prefs.getBoolean(this,
                    "a40", false))
                ListEntryFactory.addItem(R.drawable.ic_payment_black_24dp,
                        "ADS | Download Full Version", "onFullVersionClick", drawer);

            drawer.add(new ExtraInfo(R.drawable.ic_info_black_24dp,
                    getString(R.string.about_app), "onInfoClick"));

            populateDrawer(drawer);
        }

        // An interstitial is loaded unless this launch carries a true "from_app" extra.
        if (!getIntent().getBooleanExtra("from_app", false))
            AdMobManager.create(this, new AdLoadListener(this)).load();
        Util.startService(this, DictionaryService.class);

        // Shows the ads explanation dialog 12 only when the app is not ads-free, "b45" is still
        // unset, "k106" is above 3 and the launch came from the launcher. Because
        // initBackgroundTextures increments k106 before this runs, the stored value goes from 3 to
        // 4 on the fourth call, and 4 > 3 passes. Confirming the dialog sets b45, so it stops
        // appearing.
        if (!Prefs.getBoolean(this, "a40",
                false))
            if (!Prefs.getBoolean(this, "b45",
                    false))
                if (Prefs.getInt(this, "k106",
                        0) > 3)
                    if (isLauncherLaunch())
                        showAppDialog(12);

        IntentFilter filter = new IntentFilter();
        filter.addAction("preference_change");
        filter.addAction("wordoftheday");

        // A single receiver instance is reused; onDestroy unregisters it and sets it back to null.
        if(receiver == null)
            receiver = new AppEventReceiver();
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, filter);

        onDataReady();
    }

    public void initDatabase() {
        database = Util.openDatabase(getApplicationContext());
    }

    /**
     * Receives the intent carried by a "wordoftheday" local broadcast.
     */
    protected abstract void handleWordOfDay(Intent intent);




    /**
     * Fills a dialog builder for ids 3, 4, 9, 10 and 12 and returns true, or returns false for any
     * other id. Every handled id casts to SimpleDialog.Builder, so callers must pass that builder
     * type for them.
     */
    protected boolean configureDialog(int id, Dialog.Builder a) {
        switch (id) {
            case 3:
                SimpleDialog.Builder b = (SimpleDialog.Builder) a;
                b.message("Please note, app will not access any of your personal photos, media and files from sd card.\n\nAll the application data including application database and application permanent resources (text/images) are saved on SD card. Without the access app will not be able to operate");
                b.title("App need access to your sd card");
                b.positiveAction("OK");
                return true;
            case 4:
                SimpleDialog.Builder b2 = (SimpleDialog.Builder) a;
                b2.message("There is a problem with data. Please ensure that your device storage is not full and has some space to manipulate Application data. Please try again later. Sorry for the inconvenience.");
                b2.title("Application data not found!!!");
                b2.positiveAction("OK");
                b2.negativeAction("Try Again");
                return true;
            case 9:
                SimpleDialog.Builder builder = (SimpleDialog.Builder) a;
                // The single check item is shown on the exit (9) and share (10) dialogs;
                // onDialogAction and handleDialogResult store the choice in "a11" or "k105".
                CharSequence[] items =
                        {"Don't show this dialog again"};
                builder.multiChoiceItems(items, -1);
                builder.title("DO YOU REALLY WANT TO EXIT " + getString(R.string.app_name) + "?");
                builder.positiveAction("EXIT");
                builder.negativeAction("CANCEL");
                return true;
            case 10:
                CharSequence[] items2 =
                        {"Don't show this dialog again"};
                SimpleDialog.Builder builder2 = (SimpleDialog.Builder) a;
                builder2.multiChoiceItems(items2, -1);
                builder2.title("Please share " + getString(R.string.app_name) + " with friends");
                builder2.positiveAction("SHARE");
                builder2.negativeAction("CANCEL");
                return true;
            case 12:
                SimpleDialog.Builder builder3 = (SimpleDialog.Builder) a;
                builder3.message("We know.. But this is the only way we can earn some and support free apps.\n\nOnly one full screen ads in a complete session. After you see the ads, no matter how long you use on that session, no full sreen ads will be shown.\n\nPlease do not provide bad review because of ads. You kindly share the apps with your friends. If user increases, we  will definitely decrease the frequency of ads.");
                builder3.title("ADS ARE ANNOYING");
                builder3.positiveAction("OK, Understood");
                return true;
            default: return false;
        }
    }

    /**
     * Handles the dialog actions by id and returns true when the id is known.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected boolean onDialogAction(int id, int which) {
        switch (id) {
            case 3:
                // Request code 1 is the one onRequestPermissionsResult matches before it restarts
                // the data load.
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"},
                        1);
                return true;
            case 4:
                finish();
                return true;
            case 9:
                // "a11" is stored as whether which equals -1. onBackPressed shows this exit dialog
                // only while "a11" is true, and the screen then exits through
                // finishWithOptionalAd.
                Prefs
                        .putBoolean(this, "a11",
                                (which == -1));
                finishWithOptionalAd();
                return true;
            case 10:
                // "k105" records whether which equals 0, then the share flow starts; onShareClick
                // ignores its view, so null is fine.
                Prefs.putBoolean(this, "k105",
                        (which == 0));
                onShareClick(null);
                return true;
            case 12:
                // Marks the ads dialog as seen so setupDrawer's check skips it from now on.
                Prefs.putBoolean(this, "b45",
                        true);
                return true;
            default: return false;
        }
    }

    /**
     * Second dialog path. Dialog 4 reloads the database with the false flag, while dialogs 9 and
     * 10 store the same flags as onDialogAction but neither exit nor share.
     */
    protected void handleDialogResult(int id, int which) {
        switch (id) {
            case 4:
                Util.reloadDatabase(this, database, handler,
                        false);
                break;
            case 9:
                Prefs
                        .putBoolean(this, "a11",
                                (which == -1));
                break;
            case 10:
                Prefs.putBoolean(this, "k105",
                        (which == 0));
                break;
        }
    }

    /**
     * Returns false once destroyed or when, on API 23 and later, read-storage permission is not
     * granted.
     */
    public boolean loadWallpaperIfReady() {
        if(destroyed)
            return false;
     if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        if(checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
            != PackageManager.PERMISSION_GRANTED)
                return false;
        // Looks up "Go" in the database, which must already be open. WallpaperLoadTask is posted
        // to the UI thread and true is returned when the lookup yields null or the database
        // reports ready; otherwise it returns false.
        StringPair pair = Util.findWordMeaning("Go", database);
        boolean isDbReady = database.isReady();
        if(pair == null || isDbReady) {
            runOnUiThread(new WallpaperLoadTask(this));
            return true;
        }
     return false;
    }

    /**
     * Creates the billing manager on first use. A connected manager queries purchases right away;
     * otherwise startConnection queries them once setup reports OK.
     */
    public void checkPurchases() {
        if(billingManager == null)
            billingManager = new BillingManager();
        if(billingManager.connected) {
            billingManager.queryPurchases();
        } else {
            billingManager.startConnection();
        }
    }

    /**
     * Wraps one BillingClient for a single in-app product and receives purchase updates as its
     * listener.
     */
    public class BillingManager implements PurchasesUpdatedListener {

        /**
         * Set to the package name plus ".ra" in startConnection, which must run before any query
         * because it also creates billingClient.
         */
        String productId;
        private BillingClient billingClient;
        SkuDetails productDetails = null;

        /**
         * Set only when billing setup returns OK; checkPurchases uses it to skip reconnecting.
         */
        boolean connected = false;



        /**
         * Looks through the user's in-app purchases. The first purchase that lists productId goes
         * to handlePurchase and the search stops. If none is found, queryProductDetails runs,
         * which opens the purchase screen, so a checkPurchases with nothing owned leads straight
         * to buying.
         */
        public void queryPurchases() {
            //query inapp purchase
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull @NotNull BillingResult billingResult, @NonNull @NotNull List<Purchase> list) {
                    if(list != null)
                        for(Purchase purchase : list)
                            if(purchase.getSkus().contains(productId)) {
                                handlePurchase(purchase);
                                return;
                            }
                    queryProductDetails();
                }
            });
            }

        /**
         * Ignores any purchase not in the PURCHASED state, such as pending ones. It acknowledges
         * an unacknowledged purchase, then unlocks ads-free at once without waiting for the
         * acknowledgement result.
         */
        void handlePurchase(Purchase purchase) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                return;
            }
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder b = AcknowledgePurchaseParams.newBuilder();
                b.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgePurchaseParams = b.build();
                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {

                };
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        acknowledgePurchaseResponseListener);
            }
            applyAdsFree(DBhandlerActivityActivity.this);
        }

        /**
         * Builds a fresh client on each call, with pending purchases enabled and this manager as
         * the listener for purchase updates.
         */
        public void startConnection() {
            productId = getPackageName() + ".ra";
            billingClient = BillingClient.newBuilder(DBhandlerActivityActivity.this)
                    .enablePendingPurchases()
                    .setListener(this).build();
            billingClient.startConnection(new BillingClientStateListener() {
@Override
public void onBillingSetupFinished(@NonNull @org.jetbrains.annotations.NotNull BillingResult f) {
        int billingResponseCode = f.getResponseCode();
        // Only OK marks the manager connected and moves on to the purchase query. Every other code
        // leaves connected false, so the next checkPurchases tries to connect again.
        switch (billingResponseCode) {
        case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
        case BillingClient.BillingResponseCode.ERROR:
        case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
        case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
        case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
        case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
        case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
        case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
        case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
        case BillingClient.BillingResponseCode.USER_CANCELED:
        default:
        break;

        case BillingClient.BillingResponseCode.OK:
        connected = true;
        queryPurchases();
        break;
        }

        }

        @Override
        public void onBillingServiceDisconnected() {

        }
        });
        }


        /**
         * Receives the outcome of the billing flow launched by queryProductDetails.
         */
        @Override
        public void onPurchasesUpdated(@NonNull @NotNull BillingResult billingResult,
                                       @Nullable @org.jetbrains.annotations.Nullable
                                               List<Purchase> list) {
            int responseCode = billingResult.getResponseCode();
            switch (responseCode) {

                // On OK, only the first purchase that lists productId is handled; a null list is
                // logged and ignored.
                case BillingClient.BillingResponseCode.OK:
                    if (list == null) {
                        Log.d("com.solrivo.android.main.activity.ActivityWordMatching",
                                "Null Purchase List Returned from OK response!");
                        return;
                    }
                    for(Purchase purchase : list)
                        if(purchase.getSkus().contains(productId)) {
                            handlePurchase(purchase);
                            break;
                        }
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    Log.i("com.solrivo.android.main.activity.ActivityWordMatching",
                            "onPurchasesUpdated: User canceled the purchase");
                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:

                    // An already-owned item unlocks ads-free directly, without a Purchase object
                    // to acknowledge.
                    applyAdsFree(DBhandlerActivityActivity.this);

                    Log.i("com.solrivo.android.main.activity.ActivityWordMatching",
                            "onPurchasesUpdated: The user already owns this item");
                    break;
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    Log.e("com.solrivo.android.main.activity.ActivityWordMatching", "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
                    break;

                default://others
                    Log.d("com.solrivo.android.main.activity.ActivityWordMatching", "BillingResult [" +
                            billingResult.getResponseCode() + "]: " + billingResult.getDebugMessage());
                    break;
            }

        }




        /**
         * Asks for details of the single product. On a non-empty reply it launches the purchase
         * flow from this activity with the first entry, and the result comes back through
         * onPurchasesUpdated. A null or empty reply ends the flow silently.
         */
        public void queryProductDetails() {

            List<String> skuList = new ArrayList<>();
            skuList.add(productId);

            SkuDetailsParams.Builder params =
                    SkuDetailsParams
                            .newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {


                @Override
                public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                              List<SkuDetails> list) {
                    if(list == null || list.size() == 0)
                        return;
                    productDetails = list.get(0);
                    BillingFlowParams.Builder c = BillingFlowParams
                            .newBuilder();
                    c.setSkuDetails(productDetails);
                    BillingFlowParams g = c.build();
                    billingClient.launchBillingFlow(DBhandlerActivityActivity.this, g);
                }
            });
        }


    }

    /**
     * Any exception, including the one thrown when AdMobManager.getInstance() returns null, is
     * swallowed, so callers may call this without checks.
     */
    public void showInterstitialAd() {
        try {
            AdMobManager.getInstance().showInterstitial();
        } catch (Exception e) {

        }
    }

    /**
     * handleBack compares it with "p", and onTroubleShootClick passes it to TroubleShootActivity.
     */
    protected abstract String getCategory();

    /**
     * Schedules an interstitial only when an ad is loaded, the application allows ads, the app is
     * not ad-free, Util.canShowAd(this, 1) passes, and the launch count is above 5 and divisible
     * by rate. With rate 2, launch 6 shows an ad, launch 7 does not, and launch 4 is too early.
     */
    public void maybeShowAd(int rate, boolean announce) {
        AdMobManager manager = AdMobManager.getInstance();
        if(manager == null)
            return;
        if(!manager.isLoaded())
            return;
        if(!DictionaryApplication
                .getInstance().isAdsAllowed())
            return;
        if (Util.isAdFree(this))
            return;
        int c = Util.getLaunchCount(this);
        if(Util.canShowAd(this, 1)) {
            if (c > 5)
                if (c % rate == 0)
                    try {
                        // The ad shows 4 s later, or 2 s after a toast when announce is true.
                        int delay = 4000;
                        if (announce) {
                            Util.showToast(this,
                                    getString(R.string.app_name) + " is going to present you an ads", Toast.LENGTH_SHORT);
                            delay = 2000;
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInterstitialAd();
                            }
                        }, delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected abstract void refreshAdsFree();

    /**
     * Returns true when it has consumed the back press. An open drawer is closed first. On any
     * screen other than the launcher activity it returns false. On a launcher CategoryActivity
     * whose category is neither null nor "p", it opens a plain CategoryActivity instead.
     * Exceptions count as not consumed.
     */
    protected boolean handleBack() {
        try {
            if(closeDrawer())
                return true;
            if(!Util.getLauncherClassName(this).equals(getClass().getName()))
                return false;
            if(this instanceof CategoryActivity) {
                String cat = getCategory();
                if (cat == null || cat.equals("p"))
                    return false;
                startActivity(new Intent(this, CategoryActivity.class));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only if the start-side drawer was open and has been closed.
     */
    protected boolean closeDrawer() {
        if(drawerLayout == null)
            return false;
        if(drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    /**
     * super.onBackPressed is not called. An unconsumed back press either shows exit dialog 9, when
     * "a11" is set and the launch came from the launcher, or ends through finishWithOptionalAd.
     */
    @Override
    public void onBackPressed() {
        if (!handleBack()) {
            try {
                if (Prefs.getBoolean(this, "a11", false) && isLauncherLaunch()) {
                    showAppDialog(9);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finishWithOptionalAd();
        }
    }

    @Override
    public void onPause() {
        // Stops any speech in progress when the screen loses the foreground.
        if(primarySpeech != null)
            primarySpeech.stop();
        super.onPause();
    }

    /**
     * Runs on the main thread through handler. Dismiss errors are ignored, then app data is
     * cleaned and dialog 4 is shown, whose actions either finish the screen or reload the
     * database.
     */
    protected void dismissAndRestart(android.app.Dialog dialog) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Util.cleanUpData(DBhandlerActivityActivity.this);
                showAppDialog(4);
            }
        });
    }
    /**
     * Opens the database on first access, so callers never receive a null before initDatabase has
     * run.
     */
    public WordDatabase getDatabase() {
        if(database == null)
            initDatabase();
        return database;
    }
    public Handler getHandler() {
        return handler;
    }
    /**
     * Reads the named asset as a zip stream and copies each non-directory entry to an output
     * stream on the data path, in chunks of 102400 bytes. It returns true after the last entry and
     * false if any exception occurs.
     */
    public boolean unzipAsset(String name) {
        File toDir = new File(AppDataPaths.getDataPath(this));
        ZipInputStream zipStream = null;
        FileOutputStream outstream = null;
        try {
            zipStream = new ZipInputStream(new BufferedInputStream((getAssets().open(name))));
            ZipEntry entry;
            while ((entry = zipStream.getNextEntry()) != null) {
                if (entry.isDirectory())
                    continue;
                outstream = new FileOutputStream(toDir);
                int k = 0;
                int buffersize = 102400;
                byte[] buf = new byte[buffersize];
                // read returns -1 at the end of the current entry, which ends the copy for that
                // entry.
                while ((k = zipStream.read(buf)) >= 0) {
                    outstream.write(buf, 0, k);
                }
                outstream.flush();
                outstream.close();
                zipStream.closeEntry();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outstream != null)
                try {
                    outstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (zipStream != null)
                try {
                    zipStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return false;
    }
    /**
     * If no saved wallpaper file exists, a 100x40 noise texture is generated around the theme
     * color and saved as PNG; otherwise the saved file is decoded. Either bitmap becomes two
     * repeating drawables. The method then increments the "k106" counter and, 250 ms later, either
     * reloads an outdated database or builds the drawer.
     */
    protected void initBackgroundTextures() {
        Bitmap b;
        File f = AppDataPaths.getWallpaperFile(this);
        if(f == null || !f.exists()) {
            int color = Util.getThemeColor(this);
            // Splits the packed ARGB theme color into its red, green and blue bytes.
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int bl = (color >> 0) & 0xFF;
            int margin = 15;
            // Each channel is lowered by 30 when channel + 30 reaches 255, else by 15, then
            // clamped at 0, so channel plus a random 0..29 stays within 0..254. For example, red
            // 240 becomes 210 (pixels 210..239), red 200 becomes 185 (pixels 185..214, centered
            // near 200), and red 10 becomes -5 and then 0 (pixels 0..29).
            if(r + 2*margin >= 0xFF)
                r -= 2*margin;
            else
                r -= margin;
            if(g + 2*margin >= 0xFF)
                g -= 2*margin;
            else
                g -= margin;
            if(bl + 2*margin >= 0xFF)
                bl -= 2*margin;
            else
                bl -= margin;
            if(r < 0)
                r = 0;
            if(g < 0)
                g = 0;
            if(bl < 0)
                bl = 0;
            int width = 100;
            int height = 40;
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Random random = new Random();
            // Every pixel gets its own random offset per channel, which gives the texture its
            // grain.
            for(int i = 0; i < width; i++)
                for(int j = 0; j < height; j++)
                    b.setPixel(i, j, Color.rgb(r + random.nextInt(margin * 2),
                            g + random.nextInt(margin * 2),
                            bl + random.nextInt(margin * 2)));
            // The texture is saved so later launches decode the same image instead of generating a
            // new one. A failed save is only logged, and the in-memory bitmap is still used.
            FileOutputStream out = null;
            try {
                f = AppDataPaths.getWallpaperFile(this);
                if(f != null) {
                    f.getParentFile().mkdirs();
                    out = new FileOutputStream(f);
                    // PNG is a lossless format, the compression factor (100) is ignored
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // BitmapFactory returns null if the saved file cannot be decoded.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            b = BitmapFactory.decodeFile(AppDataPaths.getWallpaperFile(this).getAbsolutePath(), o);
        }

        // The header and the bottom item each get their own drawable over the same bitmap, because
        // a drawable's bounds belong to one view at a time.
        headerBackground = new BitmapDrawable(getResources(), b);
        headerBackground.setTileModeX(Shader.TileMode.REPEAT);
        headerBackground.setTileModeY(Shader.TileMode.REPEAT);

        bottomBackground = new BitmapDrawable(getResources(), b);
        bottomBackground.setTileModeX(Shader.TileMode.REPEAT);
        bottomBackground.setTileModeY(Shader.TileMode.REPEAT);
        // Counts calls in "k106", which finishWithOptionalAd (above 10) and setupDrawer's ads
        // dialog (above 3) read. The very first call, seeing 0, also starts usage tracking.
        int c = Prefs.getInt(this, "k106", 0);
        Prefs.putInt(this, "k106", c + 1);
        if(c == 0)
            UsageTracker.start(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            try {
                {
                    if(destroyed)
                        return;
                    // A stored "a43" lower than Util.DATA_VERSION marks an upgraded database; a
                    // missing value reads as -1. In that case "k98" is removed, the database is
                    // reloaded with the true flag, and setupDrawer is not called from here.
                    boolean isUpgrade = Prefs.getInt(DBhandlerActivityActivity.this,
                            "a43", -1) < Util.DATA_VERSION;
                    if(isUpgrade) {
                        Toast.makeText(DBhandlerActivityActivity.this,
                                "Applicaton is updated with a new Database. Analyzing next action. Please wait", Toast.LENGTH_LONG).show();
                        Prefs.remove(DBhandlerActivityActivity.this,
                                "k98");
                        Util.reloadDatabase(DBhandlerActivityActivity.this, database,
                                handler, true);
                        return;
                    }
                }

                // destroyed is checked again because the screen may have closed during the 250 ms
                // delay.
                if(destroyed)
                    return;
                setupDrawer();
            } catch (OutOfMemoryError e) {

            }
            }
        }, 250);
    }

    /**
     * The three hooks are empty here; subclasses override only the ones they need.
     */
    protected void onBeforeSetup() {

    }

    protected void onInitialized() {

    }

    protected void onAfterSetup() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            AdMobManager.getInstance().resume();
        } catch (Exception e) {

        }
    }

    /**
     * The controller gets no header or footer view, so its listener only drives the fab. Scrolling
     * down by more than scrollThreshold shows it and scrolling up hides it; for example, dy = 6
     * shows it, dy = -6 hides it and dy = 3 does nothing.
     */
    protected void setupScrollListener() {
        QuickReturnController.QuickReturnBuilder builder = new QuickReturnController.QuickReturnBuilder(5);
        builder.setHeaderView(null);
        builder.setMinHeaderTranslation(0);
        builder.setFooterView(null);
        builder.setMinFooterTranslation(0);
        builder.setSnappable(true);
        scrollController = builder.build();
        scrollController.addScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(Math.abs(dy) > scrollThreshold) {
                    if (dy > 0)
                        fab.show(true);
                    else
                        fab.hide(true);
                }
            }
        });

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the main looper so every delayed task posted through handler touches views on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus change, whether gained or lost; windowFocused keeps later
        // changes from starting another load.
        if(!windowFocused) {
            windowFocused = true;
            new Thread(new DataLoadTask(this)).start();

        }
    }


    /**
     * True only when the starting intent carries the LAUNCHER category; a null category set counts
     * as false.
     */
    public boolean isLauncherLaunch() {
        Set<String> categories = getIntent().getCategories();
        return categories != null && categories
                .contains(Intent.CATEGORY_LAUNCHER);
    }


    /**
     * Until "k76" is set, it closes this screen and opens DemoActivity. A true result tells the
     * caller to stop its own setup.
     */
    protected boolean showDemoIfNeeded() {
        if(Prefs.getBoolean(this, "k76", false) == false) {
            finish();
            startActivity(new Intent(this, DemoActivity.class));
            return true;
        }
        return false;
    }

    protected abstract void onBeforeBackgroundTextures();

    protected abstract void onAfterBackgroundTextures();

    /**
     * Labels the drawer's wallpaper entry from the current live-wallpaper state; if the check
     * throws, the label stays as it was.
     */
    protected void updateWallpaperItem(ExtraInfo inf) {
        try {
            if(Util.isLiveWallpaperSet(this))
                inf.setLabel("Remove Wallpaper");
            else
                inf.setLabel("Live Wallpaper");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The ids match those of configureDialog, onDialogAction and handleDialogResult: 3, 4, 9, 10
     * and 12.
     */
    protected abstract void showAppDialog(int id);

    // Starts the screen's own content once the data, textures and drawer are ready
    protected abstract void onDataReady();

    // Handles a click on a view that uses clickListener
    protected abstract void handleClick(View view);

    // Offers the word and meaning of a list row for sharing
    protected abstract void shareWord(StringPair pair);

    /**
     * Only request code 1 with a granted first result, the write permission listed first by dialog
     * 3, restarts the data load. Every other outcome, including other request codes or an empty
     * result, shows a toast, reports the denial to Util and finishes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new Thread(new DataLoadTask(this)).start();
            return;
        }
        Util.showToast(this, getString(R.string.app_name) + " will work only if you grant the storage permission",
                Toast.LENGTH_LONG);
        Util.onStoragePermissionDenied(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Ad cleanup errors, such as a null ad manager, are ignored so the speech and receiver
        // cleanup still run.
        try {
            AdMobManager.getInstance().destroy();
        }
        catch (Exception e) {
        }

        shutdownSpeech(primarySpeech);
        shutdownSpeech(secondarySpeech);

        try {
            // The receiver is set back to null after unregistering, so another setupDrawer would
            // create a new one.
            if(receiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles three result codes; any other code, such as those used by the backup, flash card
        // and data sharing screens, passes through without action.
        switch (requestCode)
        {
            // Code 103 follows the settings screens and the live-wallpaper setter. It reapplies
            // the theme, relabels the wallpaper entry and redraws the drawer.
            case 103:
                AppTheme.getInstance(this)
                        .applyTo(this);
                if(listAdapter != null) {
                    updateWallpaperItem(listAdapter.getWallpaperItem());
                    listAdapter.refresh();
                }
                break;
            // If "a40" is already set, only the ads-free state is refreshed; otherwise
            // checkPurchases connects to billing or queries it again.
            case 10001: {
                if (Prefs.getBoolean(this,
                        "a40", false)) {
                    refreshAdsFree();
                    if (listAdapter != null)
                        listAdapter.setClickHandler("onAdsFreeClick");
                    return;
                }
                checkPurchases();
                return;
            }
            case 101: {
                // only when the voice data is missing or broken
                if (resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME &&
                        resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA &&
                        resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA)
                    return;


                // With a network, it launches the speech-data installer; without one, it only
                // advises installing later. Each toast appears only while "a16" is true, its
                // default.
                if (Util.isNetworkAvailable(this)) {
                    try {
                        Intent installTts = new Intent();
                        installTts.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                        startActivity(installTts);

                        if (Prefs.getBoolean(this, "a16",
                                true))
                            Util.showToast(this,
                                    "You need to install text to speech engine",
                                    Toast.LENGTH_LONG);
                    } catch (Exception e) {
                        if (Prefs.getBoolean(this, "a16",
                                true))
                            Util.showToast(this,
                                    "You need to install text to speech engine, We did not find it. Please install it manually",
                                    Toast.LENGTH_LONG);
                    }
                } else {
                    if (Prefs.getBoolean(this, "a16",
                            true))
                        Util.showToast(this,
                                "You need to install text to speech engine, Please do it next time when you have network access",
                                Toast.LENGTH_LONG);
                }
                return;
            }
        }
    }

    /** called onClick, so must be public */
    public void onDrawerItemClick(View v) {
        // do here a manual reflection trick for method by target name
        try {
            // The row's tag holds a method name such as "onGrammarClick". getMethod finds only
            // public methods that take one View, including ones declared in the running subclass.
            // The row's description view, not the row itself, is passed in, and a name with no
            // match is only logged.
            Method method = getClass().getMethod(v.getTag().toString(), View.class);
            method.invoke(DBhandlerActivityActivity.this, v.findViewById(R.id.description));
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        }
    }

    /** called onClick, so must be public */
    public void openOrDownload(View v) {
        Util.openOrDownload(this);
    }
    /** called onClick, so must be public */
    public void onWhatsNewClick(View v) {
        // Does nothing unless the expanded menu is on, matching setupDrawer, which adds this entry
        // only then.
        if(!Util.isExpandedMenu(this))
            return;
        closeDrawer();
        Intent in = new Intent(this, WhatsNewActivity.class);
        in.putExtra("title", "Whats New");
        in.putExtra("data_type", 2);
        startActivity(in);
        showInterstitialAd();
    }
    /** called onClick, so must be public */
    public void onEmailClick(View v) {
        closeDrawer();
        Util.sendEmail(this, AppDataPaths.supportEmail, getString(R.string.app_name), "");
    }

    /** called onClick, so must be public */
    public void onShareApkClick(View v) {
        try {
            // Shares the APK file with ACTION_SEND; if no activity can take it, the toast points
            // to the place held in the view's tag.
            Util.shareFile(this, Util.getApkFile(getPackageManager(), "com.example.android.app")
                    , Intent.ACTION_SEND);
        }
        catch (ActivityNotFoundException anfe) {
            Util.showToast(this, "We encountered a problem while trying to open the file. Please open it manually from " + v.getTag(), Toast.LENGTH_LONG);
        }
    }


    /** called onClick, so must be public */
    public void onBackupAndRestoreClick(View v) {
        closeDrawer();
        startActivityForResult(new Intent(this, ActivityBackupRestore.class), 104);
    }

    public void openSubtitleTranslator() {
        startActivity(new Intent(this, ActivitySubtitle.class));
    }

    /** called onClick, so must be public */
    public void onEarnCoinClick(View v) {
        closeDrawer();
        // Opens a fixed web address through Util.openUrl.
        Util.openUrl(this, "http://419.win.qureka.com");
    }

    /** called onClick, so must be public */
    public void onTranslateClick(View v) {
        closeDrawer();
        openSubtitleTranslator();
        showInterstitialAd();

    }
    /** called onClick, so must be public */
    public void onArticleClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, Editor.class));
    }
    /** called onClick, so must be public */
    public void onHomeClick(View v) {
        startActivity(new Intent(this, DictionaryActivity.class));
    }

    /** called onClick, so must be public */
    public void onManageAppsClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, APPManaagerActivity.class));
    }

    /** called onClick, so must be public */
    public void onThemeChangeClick(View v) {
        closeDrawer();
        // Each settings entry opens ActivitySettings on a given tab (theme 5, display 1, live
        // wallpaper 3, settings 0, reorder 4) with request code 103, so the theme is reapplied on
        // return.
        Intent intent = new Intent(this, ActivitySettings.class);
        intent.putExtra("tab", 5);
        startActivityForResult(intent, 103);
        showInterstitialAd();
    }

    /** called onClick, so must be public */
    public void onCategory(View v) {
        closeDrawer();
        startActivity(new Intent(this, WordBookActivity.class));
    }
    /** called onClick, so must be public */
    public void onDisplaySettingClick(View v) {
        closeDrawer();
        Intent intent = new Intent(this, ActivitySettings.class);
        intent.putExtra("tab", 1);
        startActivityForResult(intent, 103);
        showInterstitialAd();
    }
    /** called onClick, so must be public */
    public void onLWPSettingsClick(View v) {
        closeDrawer();
        Intent intent = new Intent(this, ActivitySettings.class);
        intent.putExtra("tab", 3);
        startActivityForResult(intent, 103);
        showInterstitialAd();
    }

    /** called onClick, so must be public */
    public void onSettingClick(View v) {
        closeDrawer();
        Intent intent = new Intent(this, ActivitySettings.class);
        intent.putExtra("tab", 0);
        startActivityForResult(intent, 103);
        showInterstitialAd();
    }

    /**
     * Opens the category screen by its short code and title, then asks maybeShowAd for an ad on
     * every second launch count above 5, without a toast.
     */
    protected void openCategory(String id, String title) {
        Intent d = new Intent(this, CategoryActivity.class);
        d.putExtra("category", id);
        d.putExtra("title", title);
        startActivity(d);
        maybeShowAd(2, false);
    }

    public void onVerbDrawerItemsClick(View v) {
        closeDrawer();
        openCategory("v", "Verbs");
    }

    public void onFavClick(View v) {
        openCategory("f", "Favorites");
    }
    /** called onClick, so must be public */
    public void onQuoteClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, QuotesActivity.class));
    }
    /** called onClick, so must be public */
    public void onHelpAndFeedBackClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, ActivityHelpAndFeedBack.class));
    }
    /** called onClick, so must be public */
    public void onSessionClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, SessionActivity.class));
    }
    /** called onClick, so must be public */
    public void onIdiomsClick(View v) {
        closeDrawer();
        openCategory("i", "Idioms & Phrases");
    }
    /** called onClick, so must be public */
    public void onPrepositionClick(View v) {
        closeDrawer();
        openCategory("p", "Prepositions");
    }
    /** called onClick, so must be public */
    public void onTabReorderClick(View v) {
        closeDrawer();
        Intent intent = new Intent(this, ActivitySettings.class);
        intent.putExtra("tab", 4);
        startActivityForResult(intent, 103);
        showInterstitialAd();
    }
    /** called onClick, so must be public */
    public void onShowOurApps(View v) {
        closeDrawer();
        startActivity(new Intent(this, ActivityOurApps.class));
    }
    /** called onClick, so must be public */
    public void onInfoClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, ActivityAboutApp.class));
    }
    /** called onClick, so must be public */
    public void onRateClick(View v) {
        closeDrawer();
        Util.rateApp(this);
    }
    /** called onClick, so must be public */
    public void onFaqClick(View v) {
        closeDrawer();
        Intent intent = new Intent(this, WhatsNewActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("title", "Frequently Asked Questions");
        startActivity(intent);
        showInterstitialAd();
    }
    /** called onClick, so must be public */
    public void onTroubleShootClick(View v) {
        // Tells TroubleShootActivity where it came from: source 1 from the word book, source 2
        // plus the category from a category screen, and no source otherwise. This screen then
        // finishes.
        closeDrawer();
        Intent intent = new Intent(this, TroubleShootActivity.class);
        if(this instanceof WordBookActivity) {
            intent.putExtra("source", 1);
        } else if(this instanceof CategoryActivity) {
            intent.putExtra("source", 2);
            intent.putExtra("category", getCategory());
        }
        startActivity(intent);
        showInterstitialAd();
        finish();
    }
    /** called onClick, so must be public */
    public void onChartClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, GraphActivity.class));
    }

    /** called onClick, so must be public */
    public void onMicClick(View v) {
        // Speaks the word from the view's StringPair tag with the primary engine; a missing engine
        // gives a toast and a missing tag is ignored.
        if(primarySpeech == null) {
            Util.showToast(this, "You need to install text to speech engine, Please do it to get this function working properly", Toast.LENGTH_LONG);
            return;
        }
        StringPair pair = (StringPair) v.getTag();
        if(pair == null)
            return;
        String word = pair.getWord();
        // With "b4" on, the utterance id carries the meaning after a "couple:" prefix; otherwise
        // the id is "dead_end".
        if(Prefs.getBoolean(this, "b4", false))
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:" + pair.getMeaning());
        else
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
        speakText(word, primarySpeech, utteranceParams);
    }

    /** called onClick, so must be public */
    public void onGrammarClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, GrammarActivity.class));
    }

    /** called onClick, so must be public */
    public void onAdvanceGrammarClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, GrammarAdvanceActivity.class));
    }
    /** called onClick, so must be public */
    public void onFlashCardClick(View v) {
        closeDrawer();
        // Flash cards (105) and direct share (106) start for a result, but onActivityResult takes
        // no action on those codes.
        startActivityForResult(new Intent(this, FlashCardActivity.class), 105);
    }
    /** called onClick, so must be public */
    public void onMCQClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, MCQActivity.class));
    }
    /** called onClick, so must be public */
    public void onSearchClick(View v) {
        closeDrawer();
        Util.showMoreApps(this);
    }

    /** called onClick, so must be public */
    public void onGameClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, ActivityWordMatching.class));
    }
    /** called onClick, so must be public */
    public void onGame2048Click(View v) {
        closeDrawer();
        startActivity(new Intent(this, GameActivity2048.class));
    }

    /** called onClick, so must be public */
    public void onGameProntestClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, ActivityProntest.class));
        showInterstitialAd();
    }
    /** called onClick, so must be public */

    public void onSpellingGameClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, ActivitySpellingTest.class));
        showInterstitialAd();
    }
    /** called onClick, so must be public */
    public void onWordSearchGame(View v) {
        closeDrawer();
        Intent intent = new Intent(this, WordSearchActivity.class);
        intent.putExtra("title", "Word Search");
        startActivity(intent);
    }

    /** called onClick, so must be public */
    public void onQuizClick(View v) {
        closeDrawer();
        startActivity(new Intent(this, QuizActivity.class));
    }
    /** called onClick, so must be public */
    public void onHomophones(View v) {
        closeDrawer();
        Intent intent = new Intent(this, HomophonesActivity.class);
        intent.putExtra("title", "Homophones");
        startActivity(intent);
    }
    /** called onClick, so must be public */
    public void onHomonym(View v) {
        closeDrawer();
        Intent intent = new Intent(this, HomophonesActivity.class);
        intent.putExtra("title", "Homonyms");
        startActivity(intent);
    }
    /** called onClick, so must be public */
    public void onDirectShareClick(View v) {
        closeDrawer();
        startActivityForResult(new Intent(this, DataSharingActivity.class), 106);
    }
    /** called onClick, so must be public */
    public void onDictionarySearchClick(View v) {
        closeDrawer();
        Intent intent = new Intent(this, DictionaryActivity.class);
        intent.putExtra("search_keyboard", true);
        startActivity(intent);
    }
    /** called onClick, so must be public */
    public void onAdsFreeClick(View v) {
        // onAdsFreeClick and onFullVersionClick behave the same: a DeleteBackupTask runs on a new
        // thread while the store page opens for a package name built from a fixed prefix and
        // Util.getAppSuffix.
        new Thread(new DeleteBackupTask(this)).start();
        Util.openPlayStore(("com.example.android." + Util.getAppSuffix(DBhandlerActivityActivity.this))
                , this);
    }
    /** called onClick, so must be public */
    public void onShowAdsClick(View v) {
        showInterstitialAd();
    }
    /** called onClick, so must be public */
    public void onFullVersionClick(View v) {
        new Thread(new DeleteBackupTask(this)).start();
        Util.openPlayStore(("com.example.android." + Util.getAppSuffix(DBhandlerActivityActivity.this))
                , this);
    }
    /** called onClick, so must be public */
    public void onWebSearchClick(View v) {
        String tag;
        try {
            // Builds a "define <tag>" web query from the clicked view's tag.
            tag = "define " + v.getTag();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Util.searchWeb(tag, this);
    }
    /** called onClick, so must be public */
    public void onSetLWPClick(View v) {

        // Without a live wallpaper set, it starts the setter with request code 103, whose result
        // refreshes the drawer. Otherwise the clicked view, which onDrawerItemClick passes as the
        // row's description and must be a TextView, shows "Removing.." while a worker thread
        // clears the wallpaper. The entry is then relabeled "Set Wallpaper" on the UI thread.
        if(!Util.isLiveWallpaperSet(this)) {
            Util.setLiveWallpaper(this, 103);
            return;
        }
        ((TextView)v)
                .setText("Removing..");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WallpaperManager.getInstance(DBhandlerActivityActivity.this).clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter.getWallpaperItem().setLabel("Set Wallpaper");
                        listAdapter.refresh();
                    }
                });
            }
        })
        .start();
    }
    /** called onClick, so must be public */
    public void onHideBottomSheet(View v) {
        // Closes the bottom sheet through the inherited dismissDialog.
        dismissDialog();
    }

    public void onListShareClick(View v) {
        // Expects the clicked view to carry the row's StringPair; with no tag, nothing is shared.
        StringPair pair = (StringPair) v.getTag();
        if(pair == null)
            return;

        shareWord(pair);
    }

    /** called onClick, so must be public */
    public void onHamClick(View v) {
        // Toggles the start-side drawer; nothing happens on layouts without a drawer.
        if(drawerLayout == null)
            return;
        if(drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            drawerLayout.openDrawer(GravityCompat.START);
    }
    /** called onClick, so must be public */
    public void onShareClick(View v) {
        // Also called with a null view from dialog 10, which is fine because the view is not used.
        closeDrawer();
        Util.shareApp(this);
    }

}
