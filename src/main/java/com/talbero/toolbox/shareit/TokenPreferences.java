/*
 * Stores the token pair in the private "qq_token" preferences file under two keys, and reads both
 * back together as a two-element array with the token first and the secret second.
 */
package com.talbero.toolbox.shareit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Tencent Weibo token and secret; both are null until a sign-in saves them.
 */
final class TokenPreferences {

    static String[] loadToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("qq_token", Context.MODE_PRIVATE);
        return new String[] { preferences.getString("oauth_token", null), preferences.getString("oauth_token_secret", null) };
    }

    static void saveToken(Context context, String token, String secret) {
        SharedPreferences.Editor editor = context.getSharedPreferences("qq_token", Context.MODE_PRIVATE).edit();
        editor.putString("oauth_token", token);
        editor.putString("oauth_token_secret", secret);
        // commit writes synchronously before returning, so a loadToken call made right afterwards
        // sees the new pair.
        editor.commit();
    }
}
