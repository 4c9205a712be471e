/*
 * Handles the buttons of the controller's result and error dialogs. The resend button sends the
 * last sent path through a new BluetoothSender; when the controller's isApk flag is set it first
 * copies that file under external storage with "apk" replaced by "mp3" in the name and sends the
 * copy instead, setting copying so updateProgress can pick its special completion message. Every
 * click, whatever the id, ends by dismissing both dialogs.
 */
package com.talbero.toolbox.shareit.ui;

import android.app.Activity;
import android.view.View;

import cn.solratra.base.util.Logger;
import com.talbero.toolbox.shareit.R;
import com.talbero.toolbox.shareit.utils.AppState;
import com.talbero.toolbox.shareit.utils.BluetoothSender;

import java.io.File;
import java.io.IOException;

/**
 * 按钮监听
 */
final class SendClickListener implements View.OnClickListener {
    final SendController controller;

    SendClickListener(SendController controller) {
        super();
        this.controller = controller;
    }

    //click事件响应
    @Override
    public final void onClick(View view) {
        String path;
        switch (view.getId()) {
            case R.id.repeat_send: {
                // The file to resend is read from AppState.lastSentPath.
                path = AppState.getInstance().lastSentPath;
                String newPath = "";
                Activity activity = this.controller.activity;
                BluetoothSender sender;
                try {
                    // 让下面的 IOException 处理保持可达
                    if (false) {
                        throw (IOException) null;
                    }
                    // copying is cleared on each resend and set again only when the renamed copy
                    // is sent.
                    this.controller.copying = false;
                    sender = new BluetoothSender(activity);
                    if (!this.controller.isApk) {
                        sender.sendFile(path);
                    } else {
                        // getStoragePath returns null and shows its own toast when storage is not
                        // mounted; then no copy is made and copied keeps whatever value it had.
                        String sdPATH = this.controller.getStoragePath();
                        Logger.debug("SendProgess", "COPY=" + this.controller.copied + " sdPATH=" + sdPATH);
                        if (sdPATH != null) {
                            boolean mkDir = true;
                            File direct = new File(sdPATH + "/shareIt/apkDir");
                            if (!direct.exists()) {
                                // mkDir becomes false only when the folder is missing and mkdirs
                                // fails.
                                mkDir = direct.mkdirs();
                            }

                            // If the path has no slash past position 0, newPath stays "" and the
                            // copy to it fails.
                            int index = path.lastIndexOf("/");
                            if (index > 0) {
                                // The apkDir folder is used when it exists or mkdirs made it;
                                // otherwise the copy goes to the storage root.
                                if (mkDir) {
                                    // substring keeps the leading slash, and replace acts on every
                                    // "apk" in the name: "/sdcard/app/apkview.apk" with storage
                                    // "/mnt/sdcard" becomes
                                    // "/mnt/sdcard/shareIt/apkDir/mp3view.mp3".
                                    newPath = String.valueOf(sdPATH) + "/shareIt/apkDir" + path.substring(index).replace("apk", "mp3");
                                } else {
                                    newPath = String.valueOf(sdPATH) + path.substring(index).replace("apk", "mp3");
                                }
                            }

                            File inFile = new File(path);
                            File outFile = new File(newPath);
                            // copied is true unless the source or the target path is a directory.
                            this.controller.copied = inFile.isDirectory() || outFile.isDirectory() ? false : true;
                            if (this.controller.copied) {
                                // The copy finishes before sendFile below; a failed copy clears
                                // copied, so nothing is sent.
                                new FileCopyTask(this.controller, inFile, outFile).run();
                            }
                        }

                        if (this.controller.copied && newPath != null) {
                            this.controller.copying = true;
                            sender.sendFile(newPath);
                        }

                        Logger.debug("SendProgess", "path=" + path + " newPath=" + newPath + " COPY=" + this.controller.copied);

                    }
                } catch (IOException e) {
                    // 复制的失败由 FileCopyTask 处理，不会在这里被捕获
                    e.printStackTrace();
                    BluetoothOppUtils.showToast("抱歉，重发失败！", (controller.activity));
                    Logger.debug("SendProgess", "copy error!");
                }

                Logger.debug("SendProgess", "COPY=" + this.controller.copied);
                Logger.debug("SendProgess", "repeat_send");
                break;
            }
            case R.id.cance: {
                Logger.debug("SendProgess", "cance");
                break;
            }
        }

        // Both dialogs are dismissed after either button, including the resend path.
        if (this.controller.resultDialog != null) {
            this.controller.resultDialog.dismiss();
        }

        if (this.controller.errorDialog != null) {
            this.controller.errorDialog.dismiss();
        }
    }
}
