package com.talbero.toolbox.shareit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences帮助类
 */
public final class PreferenceStore {
    public static String getString2(Context context, String key) {
        String str = "filter_NO";
        // This file name matches the default preferences file for this package, so values are
        // shared with a default preference screen.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.talbero.toolbox.shareit_preferences",
                0);
        // Returns "filter_NO" when the key has never been written.
        String fliter = sharedPreferences.getString(key, str);
        return fliter;
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.talbero.toolbox.shareit_preferences",
                0);
        SharedPreferences.Editor localEditor = sharedPreferences.edit();
        localEditor.putBoolean(key, value);
        // commit writes synchronously, blocking the calling thread until the disk write finishes.
        localEditor.commit();
    }

    public static boolean getBoolean2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.talbero.toolbox.shareit_preferences",
                0);
        // Unset keys read as true, so a flag is on until explicitly turned off.
        return sharedPreferences.getBoolean(key, true);
    }
}
