/*
 * Runnable that calls queryInfo on the activity with the query string given at construction, on
 * whichever thread runs it.
 */
package com.talbero.toolbox.shareit;

import cn.solratra.base.util.Logger;

final class QueryInfoThread implements Runnable {
    final ContentActivity activity;

    private String query;

    public QueryInfoThread(ContentActivity activity, String query) {
        this.activity = activity;
        this.query = "";
        this.query = query;
    }

    @Override
    public final void run() {
    	Logger.debug("ContentActivity", "开启查询信息的线程");
    	activity.queryInfo(this.query);
    }
}
