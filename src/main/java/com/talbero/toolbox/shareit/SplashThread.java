/*
 * Waits about three seconds, then replaces the splash screen. If the show mode is 1 it opens
 * RecommendActivity, and otherwise ShareIt_Activity. In both cases it then finishes the splash
 * activity.
 */
package com.talbero.toolbox.shareit;

import android.content.Intent;

import cn.solratra.base.util.Logger;
import cn.solratra.show.model.ShowManager;

final class SplashThread extends Thread {
    final SplashActivity activity;

    SplashThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // If the sleep is interrupted, the exception is swallowed and the screen switches
            // early.
            Thread.sleep(3000L);
        } catch (Exception localException) {
        }
        
        if (ShowManager.getInstance().getMode() == 1) {
        	Intent intent = new Intent(activity, RecommendActivity.class);
        	activity.startActivity(intent);
        	activity.finish();
        } else {
        	Intent intent1 = new Intent(activity, ShareIt_Activity.class);
        	activity.startActivity(intent1);
        	activity.finish();
        }

        Logger.info("SplashActivity", "thread run end.");
    }
}
