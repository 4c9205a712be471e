/*
 * Provides static entry points to log in to, share to and query the SINA, TENC and RENR platforms
 * through a remote service. Login data for each platform is kept in the "SNS" SharedPreferences
 * under keys such as sina_uid, tenc_token and renr_nick. A share looks up the saved uid, builds
 * that platform's URL, sends it through HttpHelper and parses the reply with
 * ShareUtils.parseStatus. Login and share-preparation methods first load the manifest app key and
 * the device id into ShareConfig, then hand off to HttpHelper.
 */
package com.umeng.api.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.umeng.api.activity.UpdateStatusActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责授权、分享及相关信息获取的接口。
 */
public class SnsApi{
	static final String TAG = SnsApi.class.getName();
	
	/**
	 * Each login call replaces this with its own callback, so only the latest one is kept.
	 */
	public static ShareListener authCallback = null;
	public static ShareMarker shareCallback = null;
	public static boolean ready=false;
	
	/**
	 * Manifest meta-data key for the app key that is sent with share, nick and address requests.
	 */
	static String appKeyMetaName = "UMENG_APPKEY";
	
	private static String renrButtonKey = "btnToRenR";
	private static String sinaButtonKey = "btnToSina";
	private static String tencButtonKey = "btnToTenc";
	private static String otherButtonKey = "btnToOthers";
	
	private static String renrResourceKey = "umeng_share_renr";
	private static String sinaResourceKey = "umeng_share_sina";
	private static String tencResourceKey = "umeng_share_tenc";
	private static String otherResourceKey = "umeng_share_others";
	
	private static String infoPopAnimationKey = "InfoPopAnimation";
	
	private static String shareToKey = "umeng_share_shareto";
	
	/**
	 * Ten minutes: 60 × 10 × 1000 = 600000 ms. LocationFinder reuses a cached fix only while it is
	 * younger than this.
	 */
	public static long locationMaxAgeMillis = 60 * 10 * 1000;//在多长时间前取出的地理位置，可以被接受。
	
	public static boolean initialized = false;
	
	private static Handler messageHandler = new ShareMessageHandler();
	
	/**
	 * Posts a text status for the saved user of the platform, with an optional location, and
	 * returns the parsed reply. For a platform other than the three, the URL and platform name
	 * stay empty strings.
	 */
	public static ShareResult shareStatus(Context context, SharePlatform platform, String text, Location location) {
				
		// Overwrites the shared platform and context before the request is sent.
		ShareConfig.platform=platform;
		ShareConfig.appContext = context;
		String uid = getSavedUid(context, platform);

		String appkey = readMetaString(context, appKeyMetaName);
		
		StringBuilder url = new StringBuilder();
		String platformName = "";
		if (platform == SharePlatform.RENR) {
			// The saved uid becomes the uid query parameter of the platform's update endpoint.
			uid = "http://sns.whalecloud.com/renr/update?uid=" + uid;
			url.append(uid);
			platformName = "renr";
		} else if (platform == SharePlatform.SINA) {
			uid = "http://sns.whalecloud.com/sina2/update?uid=" + uid;
			platformName = "sina";
			url.append(uid);
		} else if (platform == SharePlatform.TENC) {
			uid = "http://sns.whalecloud.com/tenc/update?uid=" + uid;
			platformName = "tenc";
			url.append(uid);
		}
		
		String resultCont = HttpHelper.request(url.toString(), text, appkey, platformName, location);
		ShareResult result = ShareUtils.parseStatus(resultCont);

		return result;
	}

	/**
	 * Works like shareStatus but sends the image bytes along with the text through
	 * HttpHelper.upload. For any other platform nothing is sent, and null goes to parseStatus.
	 */
	public static ShareResult shareStatusWithImage(Context appContext, SharePlatform platform, String text, byte[] imageBuff, Location location) {
		
		ShareConfig.platform=platform;
		ShareConfig.appContext = appContext;
		
		String appkey = readMetaString(appContext, appKeyMetaName);
		String uid = getSavedUid(appContext, platform);
		
		String upload = null;
		
		if (platform == SharePlatform.RENR) {
			String url = "http://sns.whalecloud.com/renr/upload?uid=" + uid;
			upload = HttpHelper.upload(url, text, imageBuff, appkey, "renr", location);
		} else if (platform == SharePlatform.SINA) {
			String url = "http://sns.whalecloud.com/sina2/upload?uid=" + uid;
			upload = HttpHelper.upload(url, text, imageBuff, appkey, "sina", location);
		} else if (platform == SharePlatform.TENC) {
			String url = "http://sns.whalecloud.com/tenc/upload?uid=" + uid;
			upload = HttpHelper.upload(url, text, imageBuff, appkey, "tenc", location);
		}

		ShareResult result = ShareUtils.parseStatus(upload);
		
		return result;
	}
	
	/**
	 * Fetches the display name for the saved uid and caches it under the platform's _nick key. Any
	 * platform other than SINA or RENR uses the TENC endpoint and key.
	 */
	public static String fetchUserNick(Context context, SharePlatform platform) {
		
		String uid = SnsApi.getSavedUid(context, platform);
		
		String url = null;
		switch (platform) {
			case SINA:
				url = "http://sns.whalecloud.com/sina2/getinfo?";
				break;
			case RENR:
				url = "http://sns.whalecloud.com/renr/info?";
				break;
			default:
				url = "http://sns.whalecloud.com/tenc/getinfo?";
				break;
		}
		
		String appkey = readMetaString(context, appKeyMetaName);
		
		StringBuilder urls = new StringBuilder(url);
		// Forms the query uid=<uid>&appkey=<key> after the endpoint's trailing question mark.
		urls.append("uid=").append(uid).append("&").append("appkey=").append(appkey);
		
		String result = HttpHelper.getText(urls.toString());
		
		// The reply's data field is itself a JSON string and is parsed a second time. If the first
		// parse fails, the raw reply is returned; if only the second fails, the data string is
		// returned instead of a name.
		try {
			JSONObject json = new JSONObject(result);
			result = json.optString("data");
			
			json = new JSONObject(result);
			
			SharedPreferences prefs = context.getSharedPreferences("SNS", Context.MODE_PRIVATE);
			if (platform == SharePlatform.SINA) {
				result = json.optString("nick");
				prefs.edit().putString("sina_nick", result).commit();
			} else if (platform == SharePlatform.RENR) {
				// RENR names the field name, while SINA and TENC use nick.
				result = json.optString("name");
				prefs.edit().putString("renr_nick", result).commit();
			} else {
				result = json.optString("nick");
				prefs.edit().putString("tenc_nick", result).commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	

	/**
	 * Sends an HTTP GET on the calling thread, which is why GeocodeTask calls it in the
	 * background. It returns the strings from data.address, or null on a non-success status or any
	 * exception.
	 */
	public static List reverseGeocode(Context context, Location location) {
		ShareConfig.appContext = context;
		String appkey = readMetaString(context, appKeyMetaName);
		StringBuilder url = new StringBuilder();
		url.append("http://sns.whalecloud.com/sns/address?");
		url.append("appkey=").append(appkey);
		// Coordinates are written in Java's double form, for example lat=12.5&long=-3.25.
		url.append("&lat=").append(location.getLatitude());
		url.append("&long=").append(location.getLongitude());
		
		List address = new ArrayList();
		HttpGet httpGet = new HttpGet(url.toString());
		try {
			Log.d(TAG,"geo2addr, request: " + url.toString());
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse resp = httpClient.execute(httpGet);
			if (HttpHelper.isSuccess(resp)) {
				String respString = EntityUtils.toString(resp.getEntity());
				Log.d(TAG,"geo2addr, response: " + respString);
				JSONObject json = new JSONObject(respString);
				JSONObject data = json.optJSONObject("data");
				// If data or address is missing, the optional lookup returns null and the next
				// call throws. The last catch then turns this into a null result.
				JSONArray addrJsonArray = data.optJSONArray("address");
				for(int i = 0; i < addrJsonArray.length(); i++){
					address.add(addrJsonArray.getString(i));
				}
				return address;
			} else {
				Log.e("UMengShare Error", resp.getStatusLine().toString());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Loads the app key, context and device id into ShareConfig and clears the pending text. If no
	 * RENR uid is saved, it stores a fixed placeholder nick, then starts the share flow.
	 */
	static void prepareRenrShare(Context context) {
		ShareConfig.appKey = readMetaString(context, appKeyMetaName);
		ShareConfig.pendingText = "";
		ShareConfig.appContext = context;
		ShareConfig.userDeviceId = readDeviceId(context);
		SharedPreferences prefs = context.getSharedPreferences("SNS", Context.MODE_PRIVATE);
		if (prefs.getString("renr_uid", null) == null) {
			prefs.edit().putString("renr_nick", "尚未绑定").commit();
		}
		HttpHelper.startShare(context);
	}

	/**
	 * Starts RENR login. The callback and platform are recorded in static fields before
	 * HttpHelper.startAuth runs.
	 */
	public static void loginRenr(Context context, ShareListener callback) {
		SnsApi.authCallback = callback;
		ShareConfig.userDeviceId = SnsApi.readDeviceId(context);
		ShareConfig.appKey = SnsApi.readMetaString(context, appKeyMetaName);
		ShareConfig.platform=SharePlatform.RENR;
		HttpHelper.startAuth(context);
	}
	

	/**
	 * Starts a text-only SINA share: records the text and type, resets loadingFlag, drops any
	 * earlier share callback, then prepares the SINA share.
	 */
	public static void shareTextToSina(Context appContext, String text) {
		
		ShareConfig.platform=SharePlatform.SINA;
		ShareConfig.shareText = text;
		ShareConfig.shareType = ShareType.TEXT;
		ShareConfig.loadingFlag = false;
		SnsApi.shareCallback = null;
		prepareSinaShare(appContext);
	}
	
	/**
	 * Starts the load on a new thread through DefaultMessageLoader, so the caller returns at once.
	 */
	static void loadDefaultMessages(Context context, Map map) {
		new Thread(new DefaultMessageLoader(map, context)).start();
	}
	
	// Stores the default message of each platform, filled with the given params.
	static void saveDefaultMessages(Context context, Map map, String response) {
		try {
			JSONObject json = new JSONObject(response);
			SharedPreferences prefs = context.getSharedPreferences("SNS", Context.MODE_PRIVATE);
			String sinaMessage = json.optString("sina_message").toString();
			// optString gives an empty string for a missing field, so a missing message leaves the
			// stored default unchanged.
			if (!"".equals(sinaMessage)) {
				String filled = ShareUtils.replacePlaceholders(map, sinaMessage);
				prefs.edit().putString("sina_default_msg", filled).commit();
			}
			String tencMessage = json.optString("tenc_message").toString();
			if (!"".equals(tencMessage)) {
				String filled = ShareUtils.replacePlaceholders(map, tencMessage);
				prefs.edit().putString("tenc_default_msg", filled).commit();
			}
			String renrMessage = json.optString("renr_message").toString();
			if (!"".equals(renrMessage)) {
				String filled = ShareUtils.replacePlaceholders(map, renrMessage);
				prefs.edit().putString("renr_default_msg", filled).commit();
			}
			// Sends what 1 to UpdateStatusActivity's handler once the messages are stored; a JSON
			// parse failure skips this signal.
			UpdateStatusActivity.handler.sendEmptyMessage(1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A meta-data value that is not a string, such as a number, makes this cast throw
	 * ClassCastException.
	 */
	private static String readMetaString(Context context, String name) {
		return (String) readMetaValue(context, name);
	}
	
	public static void loginSina(Context context, ShareListener callback) {
		SnsApi.authCallback = callback;
		ShareConfig.userDeviceId = SnsApi.readDeviceId(context);
		ShareConfig.appKey = SnsApi.readMetaString(context, appKeyMetaName);
		ShareConfig.platform=SharePlatform.SINA;
		HttpHelper.startAuth(context);
	}
	
	/**
	 * Writing null with putString removes the key, which clears the uid, token and nick for the
	 * given platform only.
	 */
	public static void clearAuth(Context context, SharePlatform platform) {
		SharedPreferences pref = context.getSharedPreferences("SNS", Context.MODE_PRIVATE);
		if (platform == SharePlatform.SINA) {
			pref.edit().putString("sina_uid", null).commit();
			pref.edit().putString("sina_token", null).commit();
			pref.edit().putString("sina_nick", null).commit();
		} else if (platform == SharePlatform.TENC) {
			pref.edit().putString("tenc_uid", null).commit();
			pref.edit().putString("tenc_token", null).commit();
			pref.edit().putString("tenc_nick", null).commit();
		} else if (platform == SharePlatform.RENR) {
			pref.edit().putString("renr_uid", null).commit();
			pref.edit().putString("renr_token", null).commit();
			pref.edit().putString("renr_nick", null).commit();
		}
	}

	/**
	 * If the key is absent, bundle.get returns null and replaces the fallback text; the fallback
	 * is returned only when the package lookup itself fails.
	 */
	private static Object readMetaValue(Context context, String name) {
		Object value = "Appkey not found";
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			value = bundle.get(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * Returns null when nothing is saved or the platform is not SINA, TENC or RENR.
	 */
	private static String getSavedUid(Context context, SharePlatform platform) {
		String uid = null;
		SharedPreferences prefs = context.getSharedPreferences("SNS", Context.MODE_PRIVATE);
		if (platform == SharePlatform.SINA) {
			uid = prefs.getString("sina_uid", null);
		} else if (platform == SharePlatform.TENC) {
			uid = prefs.getString("tenc_uid", null);
		} else if (platform == SharePlatform.RENR) {
			uid = prefs.getString("renr_uid", null);
		}
		return uid;
	}
	
	/**
	 * Follows the same steps as prepareRenrShare, using the tenc_ keys.
	 */
	static void prepareTencShare(Context context) {
		ShareConfig.appKey = readMetaString(context, appKeyMetaName);
		ShareConfig.pendingText = "";
		ShareConfig.appContext = context;
		ShareConfig.userDeviceId = readDeviceId(context);
		SharedPreferences prefs = context.getSharedPreferences("SNS", Context.MODE_PRIVATE);
		if (prefs.getString("tenc_uid", null) == null) {
			prefs.edit().putString("tenc_nick", "尚未绑定").commit();
		}
		HttpHelper.startShare(context);
	}
	
	/**
	 * Unlike the other two login methods, this one also stores the context in ShareConfig.
	 */
	public static void loginTenc(Context context, ShareListener callback) {
		SnsApi.authCallback = callback;
		ShareConfig.userDeviceId = SnsApi.readDeviceId(context);
		ShareConfig.appKey = SnsApi.readMetaString(context, appKeyMetaName);
		ShareConfig.platform=SharePlatform.TENC;
		ShareConfig.appContext=context;
		HttpHelper.startAuth(context);
	}

	/**
	 * Follows the same steps as prepareRenrShare, using the sina_ keys.
	 */
	static void prepareSinaShare(Context context) {
		ShareConfig.appKey = readMetaString(context, appKeyMetaName);
		ShareConfig.pendingText = "";
		ShareConfig.appContext = context;
		ShareConfig.userDeviceId = readDeviceId(context);
		SharedPreferences prefs = context.getSharedPreferences("SNS", Context.MODE_PRIVATE);
		if (prefs.getString("sina_uid", null) == null) {
			prefs.edit().putString("sina_nick", "尚未绑定").commit();
		}
		HttpHelper.startShare(context);
	}
	
	/**
	 * TelephonyManager.getDeviceId needs the phone-state permission and may return null on devices
	 * without telephony.
	 */
	static String readDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
}
