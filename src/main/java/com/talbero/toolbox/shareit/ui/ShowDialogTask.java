/*
 * Runs on the ProgressHandler's thread and shows a SendingDialog on the controller's activity,
 * reached through DelayedCheckTask, ProgressHandler and SendController.
 */
package com.talbero.toolbox.shareit.ui;

final class ShowDialogTask implements Runnable {
    final DelayedCheckTask owner;

    ShowDialogTask(DelayedCheckTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        new SendingDialog().show(this.owner.owner.owner.activity);
    }
}
