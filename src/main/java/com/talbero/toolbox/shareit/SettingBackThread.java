package com.talbero.toolbox.shareit;

import android.app.Instrumentation;
import android.view.KeyEvent;

final class SettingBackThread extends Thread {
    final SettingClickListener listener;

    SettingBackThread(SettingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Closes the current screen as a hardware back press would.
        new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
    }
}
