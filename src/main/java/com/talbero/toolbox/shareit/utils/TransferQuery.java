/*
 * Sorts the share provider's rows newest first and copies only the first into a FileInfo, closing
 * the cursor whether or not a row is found.
 */
package com.talbero.toolbox.shareit.utils;

import android.app.Activity;
import android.database.Cursor;

import com.talbero.toolbox.shareit.ui.BluetoothOppUtils;
import com.talbero.toolbox.shareit.ui.FileInfo;

/**
 * 查询蓝牙传输: reads the newest row of the Bluetooth share provider; null when there is none.
 */
public final class TransferQuery {

    public static FileInfo query(Activity activity, int pendingCount) {
        Cursor cursor = activity.getContentResolver().query(BluetoothOppUtils.OPP_URI, null, null, null, "timestamp DESC");
        if (cursor == null)
            return null;
        try {
            if (!cursor.moveToFirst())
                return null;
            // Each getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks
            // that column; the finally block still closes the cursor.
            FileInfo info = new FileInfo();
            // Field names differ from the columns: kind holds the row id, state the direction,
            // flags the status, count the total bytes and position the bytes done.
            info.kind = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            info.fileName = cursor.getString(cursor.getColumnIndexOrThrow("hint"));
            info.filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            // With no stored data path, the hint name stands in as the path.
            if (info.filePath == null)
                info.filePath = info.fileName;
            info.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));
            info.state = cursor.getInt(cursor.getColumnIndexOrThrow("direction"));
            info.flags = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            info.count = cursor.getInt(cursor.getColumnIndexOrThrow("total_bytes"));
            info.position = cursor.getInt(cursor.getColumnIndexOrThrow("current_bytes"));
            info.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
            return info;
        } finally {
            cursor.close();
        }
    }
}
