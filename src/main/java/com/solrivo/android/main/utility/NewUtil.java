package com.solrivo.android.main.utility;

import android.content.Context;

import java.io.File;

// File locations added later than Util
public class NewUtil {

    // The cached drawer texture (PNG), created by initBackgroundTextures when missing
    public static File getWallpaperFile(Context context) {
        return new File(context.getFilesDir(), "drawer_texture.png");
    }
}
