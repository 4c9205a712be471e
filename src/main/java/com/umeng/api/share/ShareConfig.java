/*
 * Holds shared, process-wide share settings as static fields. The entry points overwrite these
 * fields before each operation, so the last writer wins.
 */
package com.umeng.api.share;

import android.content.Context;

import java.util.Map;

public final class ShareConfig {
	public static Context appContext;
	
	public static String appKey = "fake_key";
	
	public static String shareText = "";
	
	public static byte[] pendingImage;
	public static String pendingText;
	
	public static ShareType shareType = ShareType.UNKNOW;;
	
	public static boolean loadingFlag = false; 
	
	public static String userDeviceId;
	
	public static Map extraParams;

	public static SharePlatform platform;
}
