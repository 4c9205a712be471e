/*
 * Click listener that closes its back_Activity, whichever view was clicked.
 */
package com.talbero.toolbox.shareit;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final back_Activity activity;

    BackClickListener(back_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
