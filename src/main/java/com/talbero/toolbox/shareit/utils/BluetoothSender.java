/*
 * Sends one file over Bluetooth by starting an ACTION_SEND activity, and records in a static flag
 * whether that file is at least 1 MiB. sendFile builds three intents for the same file and starts
 * the first one the package manager can resolve. It tries the Broadcom OPP launcher first, then
 * the stock Bluetooth OPP launcher, then a generic chooser. canResolve does the check before each
 * attempt, and the flag can be read through isLargeFile after a send.
 */
package com.talbero.toolbox.shareit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import cn.solratra.base.util.Logger;

public final class BluetoothSender {

    private Context context;

    /**
     * Static, so it is shared by every instance and reflects only the most recent sendFile call.
     */
    private static boolean largeFile = false;

    public static boolean isLargeFile() {
        return largeFile;
    }

    public BluetoothSender(Context context) {
        this.context = context;
    }

    private static boolean canResolve(Context context, Intent intent) {
        // 65536 is the value of PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept
        // default-category intents are counted.
        int count = context.getPackageManager().queryIntentActivities(intent, 65536).size();
        boolean resolvable = false;
        if (count > 0) {
            resolvable = true;
        }
        return resolvable;
    }

    public final void sendFile(String path) {
        Logger.debug("Send", "path======================>" + path);
        File file = new File(path);
        if (file.exists()) {
            // Integer division by 1048576 gives whole MiB: 1,500,000 bytes gives 1, so the flag is
            // true; 900,000 bytes gives 0, so it is false. A missing file also leaves the flag
            // false.
            if (file.length() / 1048576L >= 1) {
                largeFile = true;
            } else {
                largeFile = false;
            }
        } else {
            largeFile = false;
        }

        Intent intent1 = new Intent(Intent.ACTION_SEND);
        intent1.setType("*/*");
        intent1.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent1.setClassName("com.android.bluetooth", "com.broadcom.bt.app.opp.OppLauncherActivity");
        Intent intent2 = new Intent(Intent.ACTION_SEND);
        intent2.setType("*/*");
        intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent2.setClassName("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
        Intent intent3 = new Intent(Intent.ACTION_SEND);
        intent3.setType("*/*");
        intent3.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // If none of the three intents resolves, nothing starts and nothing is reported. A failure
        // in startActivity is printed and swallowed.
        try {
            if (canResolve(this.context, intent1)) {
                this.context.startActivity(intent1);
            } else if (canResolve(this.context, intent2)) {
                this.context.startActivity(intent2);
            } else if (canResolve(this.context, intent3)) {
                this.context.startActivity(Intent.createChooser(intent3, "请选择<蓝牙>发送"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
