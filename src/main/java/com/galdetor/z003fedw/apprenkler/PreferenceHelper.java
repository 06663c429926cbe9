package com.galdetor.z003fedw.apprenkler;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One store for the whole app, so a detail screen reads what its list screen wrote.
 */
public class PreferenceHelper {

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("apprenkler", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        store(context).edit().putInt(key, value).apply();
    }

    /**
     * 0 for a key never written.
     */
    public static int getInt(Context context, String key) {
        return store(context).getInt(key, 0);
    }

    public static void setFlag(Context context, String key) {
        store(context).edit().putBoolean(key, true).apply();
    }

    /**
     * false for a key never written.
     */
    public static boolean getFlag(Context context, String key) {
        return store(context).getBoolean(key, false);
    }

    /**
     * Clears the list screen's flag, so its detail screen shows the item tapped in the list until
     * next or back sets it again.
     */
    public static void setupHelper(Context context, String key) {
        store(context).edit().putBoolean(key, false).apply();
    }
}
