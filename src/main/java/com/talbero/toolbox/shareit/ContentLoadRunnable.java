package com.talbero.toolbox.shareit;

import android.os.Handler;

final class ContentLoadRunnable implements Runnable {
    final ContentActivity activity;

    private Handler handler;

    public ContentLoadRunnable(ContentActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        activity.startScan();
        // Message 2 tells the handler that scanning has started, once startScan returns.
        handler.sendEmptyMessage(2);
    }
}
