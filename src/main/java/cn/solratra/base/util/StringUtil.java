/*
 * Null-tolerant emptiness checks: null and "" count as empty, but whitespace does not.
 */
package cn.solratra.base.util;

/**
 * 字符串工具
 * @category Util
 */
public final class StringUtil {

	public static boolean isEmpty(final String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(final String s) {
		return !isEmpty(s);
	}
}
