/*
 * Button handler on OAuthActivity that sends the user back to the QQ authorize page in
 * WebViewQQActivity. Finishing OAuthActivity afterwards keeps it off the back stack.
 */
package com.talbero.toolbox.shareit;

import android.content.Intent;
import android.view.View;

/**
 * Forgets the saved token and signs in again.
 */
final class AuthClickListener implements View.OnClickListener {
    final OAuthActivity activity;

    AuthClickListener(OAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TokenPreferences.saveToken(activity, null, null);
        activity.startActivity(new Intent(activity, WebViewQQActivity.class));
        activity.finish();
    }
}
