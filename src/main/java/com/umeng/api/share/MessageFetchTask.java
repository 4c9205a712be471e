/*
 * Fetches default binding messages for the configured device id and app key, then stores a
 * non-empty reply against the given map through SnsApi; a null map skips the fetch.
 */
package com.umeng.api.share;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

final class MessageFetchTask implements Runnable {

	private final Map messageMap;
	private final Context context;
	
	MessageFetchTask(final Map map, final Context context) {
		this.messageMap = map;
		this.context = context;
	}
	
	@Override
	public final void run() {
		// Prepares a Looper for the running thread; a second call on the same thread throws.
		Looper.prepare();
		if (messageMap != null) {
			final String result = HttpUtils.fetch(
					ShareConfig.userDeviceId, 
					ShareConfig.appKey, 
					"http://sns.whalecloud.com/api/binding_default_messages"
					);
			Log.i("Test", result);
			if(result.length()>0)
				SnsApi.storeDefaultMessages(context, messageMap, result);
		}
	}
}
