/*
 * Static wrappers over android.util.Log. Only debug output can be switched off through setDebug;
 * error and info always print. The long names call the short ones, and String.valueOf turns a null
 * message into "null".
 */
package cn.solratra.base.util;

import android.util.Log;

/**
 * 日志工具, 输出到 android.util.Log
 * @category Util
 */
public final class Logger {

	// debug级别的日志是否输出
	private static boolean debug = true;

	public static void setDebug(final boolean enabled) {
		debug = enabled;
	}

	/** 启动日志 */
	public static void init() {
		Log.i("BaseLib", "Logger started, debug=" + debug);
	}

	public static void d(final String tag, final String msg) {
		if (debug)
			Log.d(tag, String.valueOf(msg));
	}

	public static void debug(final String tag, final String msg) {
		d(tag, msg);
	}

	public static void e(final String tag, final String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(final String tag, final String msg) {
		e(tag, msg);
	}

	public static void i(final String tag, final String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void info(final String tag, final String msg) {
		i(tag, msg);
	}
}
