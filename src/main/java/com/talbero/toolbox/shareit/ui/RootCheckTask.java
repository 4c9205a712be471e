/*
 * Background job that asks RootChecker whether the device is rooted and records the answer as a
 * "roottest" event: "permit" when rooted, "reject" otherwise. The root dialog's confirm button
 * starts it on its own thread.
 */
package com.talbero.toolbox.shareit.ui;

import android.content.Context;

import com.analytics.event.EventTracker;
import com.talbero.toolbox.shareit.utils.RootChecker;

final class RootCheckTask implements Runnable
{
    final RootDialogConfirmListener owner;
    private final Context context;

    RootCheckTask(RootDialogConfirmListener rootdialogconfirmlistener, Context context)
    {
        owner = rootdialogconfirmlistener;
        this.context = context;
    }

    @Override
    public final void run()
    {
        if ((new RootChecker()).isRooted())
            EventTracker.onEvent(context, "roottest", "permit");
        else
            EventTracker.onEvent(context, "roottest", "reject");
    }
}
