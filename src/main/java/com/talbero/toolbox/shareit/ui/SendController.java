/*
 * Coordinates one Bluetooth send session for an Activity: it owns the progress, result and error
 * dialogs, the ProgressHandler, and flags that ProgressHandler, StatusQueryTask, SendClickListener
 * and FileCopyTask read and write directly. registerReceivers hooks a SendReceiver carrying the
 * handler to media-scanner and ACL connect/disconnect broadcasts, and unregisterReceivers releases
 * it. While running is true, the poller makes the handler call updateProgress with each FileInfo
 * snapshot; that moves the progress dialog and, when a sent transfer finishes, shows a completion
 * or failure dialog whose buttons go to SendClickListener. running is also read on the poller
 * thread.
 */
package com.talbero.toolbox.shareit.ui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;

import cn.solratra.base.util.Logger;
import com.talbero.toolbox.shareit.R;
import com.talbero.toolbox.shareit.SendProgressDialog;
import com.talbero.toolbox.shareit.utils.AppState;
import com.talbero.toolbox.shareit.utils.SendReceiver;
import com.talbero.toolbox.shareit.utils.TransferQuery;

public final class SendController {
    Activity activity;
    private View.OnClickListener dialogClickListener;
    private SendReceiver receiver;
    ProgressHandler handler;
    private String storagePath;
    boolean isApk;
    /**
     * Set once a running status has been seen; a finished status ends the session only after that.
     */
    boolean selected;
    /**
     * True at construction; message 10 and a finished send clear it, which stops the poller.
     */
    boolean running = true;
    /**
     * Byte position recorded from the first running snapshot; progress is applied only once a
     * later position passes it.
     */
    int currentBytes;
    TransferQuery statusQuerier;
    SendProgressDialog progressDialog;
    private String fileName;
    SendProgressDialog resultDialog;
    SendProgressDialog errorDialog;
    boolean connected = false;
    /**
     * Each finished send decrements this while it is above 0, delaying the final dialog until the
     * last one.
     */
    int pendingCount;
    /**
     * Set when the resend copy is attempted and cleared by FileCopyTask on failure.
     */
    boolean copied;
    /**
     * Marks that the renamed copy was sent, which selects the special completion message.
     */
    boolean copying;

    public SendController(Activity context, SendProgressDialog dialog) {
        super();
        this.connected = false;
        this.selected = false;
        this.copied = false;
        this.copying = false;
        this.isApk = false;
        this.currentBytes = 0;
        this.pendingCount = 0;
        this.fileName = "";
        // One listener serves the buttons of both the result and the error dialog.
        this.dialogClickListener = new SendClickListener(this);
        this.activity = context;
        this.progressDialog = dialog;
        this.handler = new ProgressHandler(this);
        this.copying = false;
    }

    /**
     * 注册Media广播和Bluetooth广播
     */
    public final void registerReceivers() {
        IntentFilter mediaFilter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        IntentFilter connectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter disconnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // The receiver is built once and registered for three filters; the single
        // unregisterReceiver call removes all three registrations.
        if (this.receiver == null) {
            this.receiver = new SendReceiver(this.handler);
        }

        this.activity.registerReceiver(this.receiver, mediaFilter);
        this.activity.registerReceiver(this.receiver, connectedFilter);
        this.activity.registerReceiver(this.receiver, disconnectedFilter);
    }

    /**
     * 更新提示信息
     */
    public final void updateProgress(FileInfo info) {

        Logger.debug("SendProgess", "info.mStatus=" + info.flags + " SELECT=" + this.selected + " mutilNum=" + this.pendingCount + " info.mDirection=" + info.state);
        Logger.debug("SendProgess", "fileName=" + info.filePath);
        // State 1 is the receiving side in the messages below; its progress dialog is dismissed on
        // every snapshot.
        if (info.state == 1) {
            progressDialog.dismiss();
        }
        // 192 is the running status. Example: the first snapshot at 4096 stores currentBytes 4096
        // and resets the bar; a later one at 8192 of 16384 sets max 16384 and progress 8192. A
        // first position of 0 leaves currentBytes 0, so snapshots keep returning here until a
        // non-zero position arrives.
        if (192 == info.flags) {
            this.selected = true;
            Logger.debug("SendProgess", "COURRENT=" + this.currentBytes + " mCurrentBytes=" + info.position);
            if (this.currentBytes == 0) {
                this.currentBytes = info.position;
                this.progressDialog.setProgress(0);
                return;
            }

            if (!this.progressDialog.isShowing() && info.state == 0 && this.running) {
                this.progressDialog.show();
            }

            if (info.position > this.currentBytes && this.progressDialog != null) {
                this.progressDialog.setMax(info.count);
                if (info.position == info.count) {
                    if (info.state == 0) {
                        this.progressDialog.setMessage("发送完成");
                    } else {
                        this.progressDialog.setMessage("接收完成");
                    }
                } else {
                    if (info.state == 0) {    // 发送方提示信息
                        if (AppState.getInstance().pageSize > 1) {
                            this.progressDialog
                                    .setMessage("你有文件正在发送中,请发送完后再继续");
                        } else {
                            this.progressDialog.setMessage("文件发送中,请耐心等待");
                        }
                    } else {    // 接受方提示信息
                        this.progressDialog.setMessage("接收中");
                    }
                }
                this.progressDialog.setProgress(info.position);
                // A page size above 1 shows the waiting title once and drops pageSize to 1; later
                // snapshots title the dialog with the file name.
                if (AppState.getInstance().pageSize > 1) {
                    this.progressDialog.setTitle("发送完后再继续");
                    this.progressDialog.show();
                    AppState.getInstance().pageSize = 1;
                } else {
                    // "/sdcard/a/b.txt" gives "b.txt"; a path with no slash is used whole.
                    int index = info.filePath.lastIndexOf("/");
                    Logger.debug("SendProgess", "index------>" + index);
                    if (index >= 0) {
                        this.fileName = info.filePath.substring(index + 1);
                    } else {
                        this.fileName = info.filePath;
                    }

                    this.progressDialog.setTitle(String.valueOf(this.activity.getString(R.string.title_text)) + this.fileName);
                }
                Logger.debug("SendProgess", "info.mFileName------>" + info.filePath);
                Logger.debug("SendProgess", "fileName------>" + this.fileName);
                Logger.debug("SendProgess", "接收中" + info.position);
            }
            this.connected = true;
            Logger.debug("SendProgess", "192 STATUS_RUNNING");
        }

        // 检查文件发送状态
        if (BluetoothOppUtils.isRunning(info.flags)) {
            this.selected = true;
        }

        Logger.debug("SendProgess", "info.mDirection ---- --->" + info.state);

        // Only a finished send on the sending side (state 0) that followed a running status ends
        // the session.
        if (BluetoothOppUtils.isFinished(info.flags) && this.selected && info.state == 0) {

            // With pendingCount 2, the first two finished sends are absorbed and the third shows
            // the dialog and resets the flags.
            if (this.pendingCount > 0) {
                this.pendingCount--;

            } else {

                // 发送方提示信息

                this.progressDialog.dismiss();
                Logger.debug("SendProgess", " CONNECTED----->" + this.connected);
                if (BluetoothOppUtils.isSuccess(info.flags)) {

                    // show Send completed info.
                    String msg = this.activity.getString(R.string.done_text);
                    // The format receives the file name with each "mp3" removed, so "game.mp3"
                    // becomes "game.".
                    if (this.copying && info.state == 0) {
                        msg = String.format(this.activity.getString(R.string.more), this.fileName.replace("mp3", ""), this.fileName.replace("mp3", ""));
                    }
                    if (!this.activity.isFinishing()) {
                        try {
                            this.errorDialog = new SendProgressDialog(this.activity, 3, this.dialogClickListener);
                            this.errorDialog.setTitle(R.string.done);
                            this.errorDialog.setMessage(msg);
                            this.errorDialog.show();
                        } catch (Exception e) {
                            Logger.debug("SendProgess", "context has problem!");
                        }
                    }
                    Logger.debug("SendProgess", "context --->" + this.activity.isFinishing());
                } else {
                    // The extension decides isApk, which the resend button later uses to choose
                    // copy-and-rename; "x/app.apk" gives "apk", and a path with no dot compares
                    // the whole path.
                    int index = info.filePath.lastIndexOf(".");
                    if ("apk".equals(info.filePath.substring(index + 1))) {
                        this.isApk = true;
                    } else {
                        this.isApk = false;
                    }
                    if (!this.activity.isFinishing()) {
                        try {
                            this.resultDialog = new SendProgressDialog(this.activity, 2, this.dialogClickListener);
                            if (this.isApk) {
                                AppState.getInstance().path = "文件已经通过特殊方式发送成功";
                            } else {
                                AppState.getInstance().path = null;
                                this.resultDialog.setMessage(this.activity.getString(R.string.error_path));
                            }
                            this.resultDialog.show();
                        } catch (Exception e) {
                            Logger.debug("SendProgess", "context has problem!");
                        }
                    }
                }
                // Clearing running stops the poller; clearing selected keeps a repeated finished
                // status from being handled again until a new running status arrives.
                this.running = false;
                this.selected = false;
                this.connected = false;
                this.copying = false;
                Logger.debug("SendProgess", "APK1 =" + this.isApk);
                Logger.debug("SendProgess", "检测发送是否完成");

            }

            Logger.debug("SendProgess", "BluetoothShare._ID:=" + info.kind);
            Logger.debug("SendProgess", "BluetoothShare.STATUS:=" + info.flags);
            Logger.debug("SendProgess", "FileName:=" + info.filePath);
            Logger.debug("SendProgess", "TotalBytes:=" + info.count);
            Logger.debug("SendProgess", "CurrentBytes:=" + info.position);

        }

    }

    public final void unregisterReceivers() {
        if (this.receiver != null) {
            this.activity.unregisterReceiver(this.receiver);
        }
    }

    public final String getStoragePath() {
        boolean exists;
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so any other storage state counts
        // as missing.
        if (Environment.getExternalStorageState().equals("mounted")) {
            exists = true;
        } else {
            BluetoothOppUtils.showToast("由于缺少内存卡，重发失败！", this.activity);
            exists = false;
        }

        String path = null;
        if (exists) {
            // storagePath keeps the last path returned.
            this.storagePath = Environment.getExternalStorageDirectory().getPath();
            path = this.storagePath;
        }
        return path;
    }
}
