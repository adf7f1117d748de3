/*
 * Wraps one private SharedPreferences file in static typed reads, writes and removal, fetching it
 * from the given Context on every call. Writes use apply, so later reads in the process see a
 * value before it reaches disk.
 */
package com.solrivo.android.main.utility;

import android.content.Context;
import android.content.SharedPreferences;

// Static access to the app's default shared preferences
public final class Prefs {

    private Prefs() {
    }

    private static SharedPreferences prefs(Context context) {
        // The package name plus "_preferences" is the file PreferenceManager's default preferences
        // use, so both share values.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        // A key stored with another type throws ClassCastException instead of returning def.
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
