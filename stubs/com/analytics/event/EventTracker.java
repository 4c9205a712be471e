// Stand-in for the outside analytics agent: the real service is not available here. Each call only logs.
package com.analytics.event;

import android.content.Context;
import android.util.Log;

public final class EventTracker {
    public static void onEvent(Context context, String event, String label) {
        Log.i("EventTracker", event + " " + label);
    }

    public static void onPause(Context context) {
        Log.i("EventTracker", "pause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.i("EventTracker", "resume " + context.getClass().getSimpleName());
    }
}
