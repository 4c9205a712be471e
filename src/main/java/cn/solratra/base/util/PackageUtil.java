/*
 * Reads this package's versionName from the PackageManager. A NameNotFoundException is logged and
 * turned into an empty string, so callers never see it.
 */
package cn.solratra.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 * @category Util
 */
public final class PackageUtil {

	/**
	 * 返回manifest中的versionName, 读取失败时返回空字符串
	 */
	public static String getVersionName(final Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			Logger.e("BaseLib", e.getMessage());
			return "";
		}
	}
}
