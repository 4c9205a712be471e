/*
 * Config listener that fills the activity's promoted-app tile once an AppItem finishes loading. It
 * stores the summary, sets the title text and only then makes the tile visible.
 */
package com.talbero.toolbox.shareit;

import android.view.View;

import cn.solratra.config.ConfigCallback;
import cn.solratra.config.ConfigListener;

import com.talbero.toolbox.shareit.utils.AppItem;

final class DataLoadCallback implements ConfigListener {
    final ShareIt_Activity activity;

    DataLoadCallback(ShareIt_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigResult(ConfigCallback dataCallback, int status) {
        // 1 is success; on a failed load the tile stays hidden.
        if (status != 1)
            return;
        // The cast assumes that this listener is registered only for AppItem results.
        AppItem appItem = (AppItem) dataCallback;
        this.activity.appSummary = appItem.getSummary();
        this.activity.appTitle.setText(appItem.getTitle());
        this.activity.adLayout.setVisibility(View.VISIBLE);
    }
}
