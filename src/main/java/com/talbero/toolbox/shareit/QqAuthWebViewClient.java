/*
 * Watches the QQ authorize WebView for a URL with an oauth_verifier query parameter and lets every
 * other URL load normally. When it finds one, a worker thread makes the token exchange with the
 * activity's tokenStore and reads oauth_token and oauth_token_secret from the reply. It then
 * passes both to the store, saves them in TokenPreferences and moves on to OAuthActivity.
 */
package com.talbero.toolbox.shareit;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * On the authorize page's callback, trades the verifier for the access token, saves it and opens
 * OAuthActivity.
 */
final class QqAuthWebViewClient extends WebViewClient {
    final WebViewQQActivity activity;

    QqAuthWebViewClient(WebViewQQActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
        // With no verifier the page is not the callback, so returning false lets the WebView load
        // it.
        if (verifier == null)
            return false;
        // the access-token call goes out on a worker thread
        new Thread(new Runnable() {
        public void run() {
        try {
            com.a.a.b.a store = activity.tokenStore;
            // Copied into a new list before the verifier is added, so the list returned by the
            // store is not itself changed.
            List params = new ArrayList(store.d());
            params.add(new com.a.a.b.c("oauth_verifier", verifier));
            String accessUrl = "https://open.t.qq.com/cgi-bin/access_token";
            String response = new com.a.a.c.d().a(accessUrl, com.a.a.c.a.a(accessUrl, "GET", store.f(), "", params));
            if (response == null)
                return;
            // The leading ? makes the form-encoded reply parse as a query:
            // "oauth_token=t&oauth_token_secret=s" yields t and s.
            Uri answer = Uri.parse("?" + response);
            String token = answer.getQueryParameter("oauth_token");
            String secret = answer.getQueryParameter("oauth_token_secret");
            // A null reply or a missing value ends the thread silently and leaves the user on the
            // page.
            if (token == null || secret == null)
                return;
            store.e(token);
            store.f(secret);
            TokenPreferences.saveToken(activity, token, secret);
            activity.startActivity(new Intent(activity, OAuthActivity.class));
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
        }).start();
        // Returns true whenever a verifier is present, so the WebView never loads the callback URL
        // itself.
        return true;
    }
}
