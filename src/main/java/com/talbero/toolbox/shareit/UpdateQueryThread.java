/*
 * Runnable that calls updateQuery on the activity, on whichever thread runs it.
 */
package com.talbero.toolbox.shareit;

import cn.solratra.base.util.Logger;

final class UpdateQueryThread implements Runnable {
	final ContentActivity activity;
	
	UpdateQueryThread(ContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Logger.debug("ContentActivity", "开启更新查询信息的线程");
		activity.updateQuery();
	}
	
}
