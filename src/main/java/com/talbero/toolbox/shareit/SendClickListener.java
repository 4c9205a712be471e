/*
 * Send button on OAuthActivity: reads the current text of contentInput and passes it to
 * activity.postStatus.
 */
package com.talbero.toolbox.shareit;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
    final OAuthActivity activity;

    SendClickListener(OAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.postStatus(activity.contentInput.getText().toString());
    }
}
