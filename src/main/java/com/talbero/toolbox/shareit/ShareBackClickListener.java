/*
 * Any click on this listener's view starts a ShareBackThread, which closes the share screen as a
 * Back key press would.
 */
package com.talbero.toolbox.shareit;

import android.view.View;

final class ShareBackClickListener implements View.OnClickListener {

    final Share_Activity activity;

    ShareBackClickListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        new ShareBackThread(this).start();
    }
}
