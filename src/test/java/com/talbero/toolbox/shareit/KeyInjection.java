package com.talbero.toolbox.shareit;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/** The phone's key injection for the tests: a key sent from any thread reaches the focused screen. */
@Implements(Instrumentation.class)
public class KeyInjection extends ShadowInstrumentation {
    /**
     * Must be set before a key is sent, because a null here throws on the main thread.
     */
    static Activity focused;

    @Implementation
    protected void sendKeyDownUpSync(final int key) {
        // Posted to the main looper, so both events run on the UI thread whichever thread sends
        // them. It returns before they are delivered.
        new Handler(Looper.getMainLooper()).post(() -> {
            focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        });
    }
}
