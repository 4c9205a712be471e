/*
 * For large files, waits five seconds off the main thread and then, if ShowManager's mode is 1,
 * posts a ShowDialogTask to the controller's ProgressHandler so the dialog is shown on that
 * handler's thread.
 */
package com.talbero.toolbox.shareit.ui;

import com.talbero.toolbox.shareit.utils.BluetoothSender;

final class DelayedCheckTask implements Runnable {
    final ProgressHandler owner;

    DelayedCheckTask(ProgressHandler owner) {
        super();
        this.owner = owner;
    }

    public final void run() {
        if (BluetoothSender.isLargeFile()) {
            try {
                // An interrupt is only printed; the mode check still runs afterwards.
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (cn.solratra.show.model.ShowManager.getInstance().getMode() == 1) {
                // owner.owner is the SendController reached through the ProgressHandler.
                this.owner.owner.handler.post(new ShowDialogTask(this));
            }
        }
    }
}
