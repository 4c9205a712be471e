/*
 * Click listener for the settings header. A tap on the left arrow starts a thread that injects a
 * Back key press. Any other view id is ignored.
 */
package com.talbero.toolbox.shareit;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
    final Setting_Activity activity;

    SettingClickListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
            switch (view.getId()) {
            case R.id.left_arrow:
                    // A separate thread is needed because Instrumentation's synchronous key
                    // methods cannot be called from the main thread.
                    new SettingBackThread(this).start();
                    break;
            }
    }
}
