/*
 * Broadcast receiver that turns Bluetooth ACL link changes into empty messages on the handler
 * passed in at construction; any other action is ignored.
 */
package com.talbero.toolbox.shareit.utils;

import android.content.BroadcastReceiver;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * 蓝牙连接广播: a connection sends message 9 (start following the transfer), a disconnection
 * message 10.
 */
public final class SendReceiver extends BroadcastReceiver {
    private final Handler handler;

    public SendReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the action is checked, not the device, so a link change with any remote device
        // sends a message.
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
            handler.sendEmptyMessage(9);
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
            handler.sendEmptyMessage(10);
        }
    }
}
