// Stand-in for the outside start-up ad SDK's statistics: it hands each event on to the analytics stand-in.
package cn.daldavel.core;

import android.content.Context;

import com.analytics.event.EventTracker;

public final class StatsReporter {
    public static void report(Context context, String event, String label) {
        EventTracker.onEvent(context, event, label);
    }
}
