/*
 * On a background task, offers the root permission dialog when the show mode is 1 and the "troot"
 * flag in the private "setting" preferences is false or was never written.
 */
package com.talbero.toolbox.shareit;

import cn.solratra.show.model.ShowManager;

import com.talbero.toolbox.shareit.ui.RootPermissionDialog;

final class AdShowRunnable implements Runnable {
    final ShareIt_Activity activity;

    AdShowRunnable(ShareIt_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (ShowManager.getInstance().getMode() == 1) {
            if (!activity.getSharedPreferences(
            		"setting", 0).getBoolean(
            				"troot", false)) {
            	new RootPermissionDialog().show(activity);
            }
        }
    }
}
