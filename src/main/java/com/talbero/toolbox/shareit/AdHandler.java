/*
 * Handler that redraws the ads when it receives message 1, by calling the activity's showAd; any
 * other message code is ignored. The no-argument Handler constructor binds it to the Looper of the
 * thread that creates it.
 */
package com.talbero.toolbox.shareit;

import android.os.Handler;
import android.os.Message;

import cn.solratra.base.util.Logger;

final class AdHandler extends Handler {
    final ShareIt_Activity activity;

    public AdHandler(ShareIt_Activity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        switch (msg.what) {

		case 1:
			activity.showAd();
			Logger.debug("ShareItActivity", "显示广告");
			break;

		default:
			break;
		}
    	
    }
}
