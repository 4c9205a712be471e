/*
 * Drives the send-progress UI for a SendController, switching on message.what. Message 9 resets
 * the controller's transfer flags, starts the StatusQueryTask poller and the DelayedCheckTask, and
 * shows the progress dialog. Message 8, which the poller sends every 500 ms, queries the transfer
 * state and passes it to updateProgress. Message 10 stops polling, dismisses the dialog and hides
 * the shared sort dialog view. Other codes are ignored, and any exception inside is logged and
 * swallowed.
 */
package com.talbero.toolbox.shareit.ui;

import android.os.Handler;
import android.os.Message;

import cn.solratra.base.util.Logger;
import com.talbero.toolbox.shareit.R;
import com.talbero.toolbox.shareit.SendProgressDialog;
import com.talbero.toolbox.shareit.utils.AppState;
import com.talbero.toolbox.shareit.utils.TransferQuery;

/**
 * 用于进度显示
 */
final class ProgressHandler extends Handler {
    final SendController owner;

    public ProgressHandler(SendController owner) {
        super();
        this.owner = owner;
    }

    /**
     * 查询接口
     */
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        try {

            switch (message.what) {
                case 8: {
                    FileInfo info = null;
                    // Querying waits until message 9 has created statusQuerier; a null result
                    // leaves the dialog untouched.
                    if (this.owner.statusQuerier != null) {
                        info = TransferQuery.query(this.owner.activity, this.owner.pendingCount);
                    }

                    if (info != null) {
                        this.owner.updateProgress(info);
                        Logger.debug("SendProgess", " 去查询 mStatus=" + info.flags);
                    }

                    break;

                }
                case 9: {

                    // running must be true before the poller thread starts, because
                    // StatusQueryTask loops only while it is set.
                    this.owner.running = true;
                    this.owner.connected = false;
                    this.owner.selected = false;
                    this.owner.currentBytes = 0;
                    this.owner.copied = false;
                    AppState.getInstance().bluetoothConnected = true;
                    this.owner.statusQuerier = new TransferQuery();
                    if (this.owner.handler == null) {
                        this.owner.handler = new ProgressHandler(this.owner);
                    }

                    new Thread(new StatusQueryTask(this.owner, this.owner.handler)).start();
                    // The dialog is created only while the activity is alive; if none exists, the
                    // setup and show below are skipped.
                    if (this.owner.progressDialog == null && this.owner.activity != null && !this.owner.activity.isFinishing()) {
                        this.owner.progressDialog = new SendProgressDialog(this.owner.activity, 1);
                    }
                    if (this.owner.progressDialog != null) {
                        this.owner.progressDialog.setCancelable(false);
                        this.owner.progressDialog.setProgress(0);
                        // Max stays 0 until updateProgress sets it from the transfer's total byte
                        // count.
                        this.owner.progressDialog.setMax(0);
                        this.owner.progressDialog.setMessage(this.owner.activity.getString(R.string.progressBar_description));
                        this.owner.progressDialog.setTitle(R.string.progressBar_title);
                        this.owner.progressDialog.show();
                    }
                    new Thread(new DelayedCheckTask(this)).start();
                    Logger.debug("SendProgess", "开户查询线程 ");
                    break;
                }
                case 10: {
                    // Clearing running ends the StatusQueryTask loop after its current sleep.
                    this.owner.running = false;
                    if (this.owner.progressDialog != null) {
                        this.owner.progressDialog.dismiss();
                    }

                    AppState.getInstance().pageSize = 0;
                    AppState.getInstance().bluetoothConnected = false;
                    // hideDialog is static and acts on the shared dialogView; the instance built
                    // here is not kept.
                    new SortSettings();
                    SortSettings.hideDialog();
                    Logger.debug("SendProgess", "断开连接 ");
                    break;
                }
            }
        } catch (Exception e) {
            Logger.debug("SendProgess", "ProgessHandler is error! ");
        }
    }
}
