package com.talbero.toolbox.shareit;

import android.app.Instrumentation;

final class ShareBackThread extends Thread {

    final ShareBackClickListener listener;

    ShareBackThread(ShareBackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Key code 4 is the Back key.
        new Instrumentation().sendKeyDownUpSync(4);
    }
}
