/*
 * Polls on its own thread: every 500 ms while the controller's running flag is true, it sends
 * message 8 to the ProgressHandler, which runs the status query on the handler's thread. running
 * is checked only after each send, so one more message 8 can follow the flag being cleared.
 */
package com.talbero.toolbox.shareit.ui;

import cn.solratra.base.util.Logger;

public final class StatusQueryTask implements Runnable {
    final SendController owner;
    private ProgressHandler handler;

    public StatusQueryTask(SendController owner, ProgressHandler handler) {
        super();
        this.owner = owner;
        this.handler = handler;
    }

    public final void run() {
        Logger.debug("SendProgess", "开始查询");
        while (this.owner.running) {
            try {
                Thread.sleep(500L);
                Logger.debug("SendProgess", "查询中");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (this.handler != null) {
                this.handler.sendEmptyMessage(8);
            }
        }
    }
}
