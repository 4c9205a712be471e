/*
 * Watches the authorize WebView for any URL containing login_success, in the path or the query. On
 * a match it stops that load and asks WebViewActivity to fetch the access token; all other URLs
 * load as usual.
 */
package com.talbero.toolbox.shareit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Fetches the access token when the authorize page redirects to login_success.
 */
final class RenrenAuthWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    RenrenAuthWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("login_success")) {
            activity.fetchAccessToken();
            return true;
        }
        return false;
    }
}
