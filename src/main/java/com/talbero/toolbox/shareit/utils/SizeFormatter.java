/*
 * Turns a byte count into a short KB or MB string with at most two decimals.
 */
package com.talbero.toolbox.shareit.utils;

import java.text.DecimalFormat;

/**
 * 大小格式化
 */
public final class SizeFormatter {

    public static String formatSize(long size) {
        String str;
        // Any negative size returns "0" with no unit.
        if (size <= -1L) {
            str = "0";
        } else {
            DecimalFormat format = new DecimalFormat("##0.##");
            // Below 1 MiB the unit is KB, so 1536 gives "1.5KB" and 0 gives "0KB"; 5242880 gives
            // "5MB".
            if (size < 1048576L) {
                float value = (float) size / 1024.0F;
                str = format.format(value) + "KB";
            } else {
                float value = (float) size / 1048576.0F;
                str = format.format(value) + "MB";
            }
        }
        return str;
    }
}
