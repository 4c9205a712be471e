/*
 * Holds a content URI for Bluetooth transfers and range checks on numeric status codes; the class
 * also exposes the BaseColumns column-name constants.
 */
package com.talbero.toolbox.shareit.ui;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;
import android.widget.Toast;

public final class BluetoothOppUtils implements BaseColumns {
    public static final Uri OPP_URI = Uri.parse("content://com.android.bluetooth.opp/btopp");

    public static void showToast(String s, Context context) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    // 1xx status codes
    public static boolean isRunning(int i) {
        return i >= 100 && i < 200;
    }

    // 2xx status codes
    public static boolean isSuccess(int i) {
        return i >= 200 && i < 300;
    }

    // 2xx, 4xx or 5xx status codes
    public static boolean isFinished(int i) {
        // For example, 404 is finished but not success, 302 matches neither this nor isSuccess,
        // and 150 is only running.
        return i >= 200 && i < 300 || i >= 400 && i < 600;
    }
}
