/*
 * Reads and writes single values in the app's private shared-preferences file. Every method opens
 * the same file by name, so values written by setBoolean are seen by getBoolean2.
 */
package com.talbero.toolbox.shareit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences帮助类
 */
public final class PreferenceStore {
    public static String getString2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.talbero.toolbox.shareit_preferences",
                Context.MODE_PRIVATE);
        // When the key is absent, this returns "filter_NO" rather than null.
        return sharedPreferences.getString(key, "filter_NO");
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.talbero.toolbox.shareit_preferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public static boolean getBoolean2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.talbero.toolbox.shareit_preferences",
                Context.MODE_PRIVATE);
        // An absent key reads as true, so a flag counts as on until it is explicitly set to false.
        return sharedPreferences.getBoolean(key, true);
    }
}
