/*
 * Applies UI work posted to ContentActivity as message codes: refresh, end of loading, adapter
 * change, showing and auto-hiding a hint, a fixed search, and creating an icon from a bundle. It
 * runs on the looper the handler was created on.
 */
package com.talbero.toolbox.shareit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.solratra.base.util.Logger;

public final class ContentActivityHandler extends Handler {
	final ContentActivity activity;

	public ContentActivityHandler(ContentActivity contentactivity) {
		activity = contentactivity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// Codes not listed here, such as 3, fall through and are ignored.
		switch (message.what) {
		case 1:
			Logger.d("test", "UPDATEUI");
			activity.refresh();
			break;
		case 2:
			Logger.d("test", "LOAD_COMPLEMENT1");
			activity.loading = false;
			activity.refresh();
			activity.onLoadFinished();
			break;
		case 4:
			if (activity.adapter != null)
				activity.adapter.notifyDataSetChanged();
			break;
		case 8:
			activity.hintView.setVisibility(View.VISIBLE);
			// The hide is scheduled through the activity's own handler, so the hint disappears 10
			// seconds after it is shown. hintShown is cleared only when code 9 arrives.
			activity.handler.sendEmptyMessageDelayed(9, 10000L);
			break;
		case 9:   //消失
			activity.hintView.setVisibility(View.GONE);
			activity.hintShown = false;
			break;
		case 10: //search
			activity.search("搜索");
			break;
			
		case 11:
			// Expects "title" and "path" strings in the data bundle; a missing key passes null to
			// createIcon.
			if(message.getData()!=null){
				Bundle bundle= message.getData();
				activity.createIcon((String) bundle.get("title"), (String)bundle.get("path"));
				Logger.d("ContentActivity", "title="+bundle.get("title")+"  path="+bundle.get("path"));
			}
			break;
		}
	}
}
