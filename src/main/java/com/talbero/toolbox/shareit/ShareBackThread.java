/*
 * Thread that injects a Back key down-and-up pair. It runs off the main thread because
 * sendKeyDownUpSync cannot be called from it.
 */
package com.talbero.toolbox.shareit;

import android.app.Instrumentation;
import android.view.KeyEvent;

final class ShareBackThread extends Thread {

    final ShareBackClickListener listener;

    ShareBackThread(ShareBackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
    }
}
