package com.talbero.toolbox.shareit;

import android.app.Instrumentation;

final class SettingBackThread extends Thread {
    final SettingClickListener listener;

    SettingBackThread(SettingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Key code 4 is the Back key, so this closes the current screen as a hardware back press
        // would.
        new Instrumentation().sendKeyDownUpSync(4);
    }
}
