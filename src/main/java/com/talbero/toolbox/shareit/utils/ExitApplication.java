/*
 * Lazily created singleton that holds registered activities in a list; exit finishes them in the
 * order they were added and then empties the list, so a later exit only reaches activities added
 * after it.
 */
package com.talbero.toolbox.shareit.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 退出程序: finishes every screen that registered.
 */
public final class ExitApplication {
    private static ExitApplication instance;
    private final List<Activity> activities = new LinkedList<Activity>();

    public static ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    public final void addActivity(Activity activity) {
        // Duplicates are kept, so an activity added twice has finish called twice.
        activities.add(activity);
    }

    public final void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
