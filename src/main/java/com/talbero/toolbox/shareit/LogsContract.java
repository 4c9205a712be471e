/*
 * Fixed content URIs for the app's logs provider: one for log rows and one for queries.
 * BaseColumns supplies the standard _ID and _COUNT column names.
 */
package com.talbero.toolbox.shareit;

import android.net.Uri;
import android.provider.BaseColumns;

//日志存储
public final class  LogsContract implements BaseColumns {
	
	public LogsContract() {}
	public static final Uri logsUri = Uri.parse("content://com.talbero.toolbox.shareit.ShareitLogs/logs");
	public static final Uri queryUri = Uri.parse("content://com.talbero.toolbox.shareit.ShareitLogs/qury");
	
}
