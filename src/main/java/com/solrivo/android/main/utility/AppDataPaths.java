package com.solrivo.android.main.utility;

import android.content.Context;

import com.bddroid.android.prepurdu.R;

import java.io.File;

// Constants and paths of the app data
public final class AppDataPaths {

    // Path of the dictionary SQLite file; its folder is created when missing
    public static String getDataPath(Context context) {
        File file = context.getDatabasePath("dictionary.db");
        File dir = file.getParentFile();
        if (dir != null && !dir.exists())
            dir.mkdirs();
        return file.getPath();
    }

    // The cached drawer texture (PNG), created by initBackgroundTextures when missing
    public static File getWallpaperFile(Context context) {
        return new File(context.getFilesDir(), "drawer_texture.png");
    }

    // String ids of the search-result sections, each "<index>:<Title>"; pref b57 holds the chosen
    // indexes in display order, joined with ':'
    public static int[] getSearchOrderTitles() {
        return new int[]{R.string.search_order_bangla, R.string.search_order_english,
                R.string.search_order_examples, R.string.search_order_related};
    }

    // App languages for text-to-speech: LANGUAGE_NAMES[i] (compared in lower case) is spoken with the locale LANGUAGE_CODES[i]
    public static final String[] LANGUAGE_NAMES = {"english", "bangla"};
    public static final String[] LANGUAGE_CODES = {"en", "bn"};

    // Address of the "Email" (support) action; a placeholder like the code's other example.com names
    public static final String supportEmail = "support@example.com";
}
