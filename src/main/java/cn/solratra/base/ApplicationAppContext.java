/*
 * Application object that also acts as the device context. On creation it registers itself with
 * the config library's ConfigManager, then answers device questions from system services and this
 * package's data. The sid and cid come from the manifest's meta-data and the version code from the
 * package info; each of these falls back to 0 when the package or value can't be read.
 */
package cn.solratra.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import cn.solratra.config.ConfigManager;

/**
 * 应用的Application, 提供设备信息; sid和cid来自manifest的meta-data
 * @category Device
 */
public final class ApplicationAppContext extends Application implements DeviceContext {

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity is created, so the device context is
		// already set when screens call loadConfig.
		prepare();
	}

	@Override
	public ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Override
	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Override
	public LocationManager getLocationManager() {
		return (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void refresh() {
	}

	@Override
	public int getSid() {
		return metaData("sid");
	}

	@Override
	public int getCid() {
		return metaData("cid");
	}

	@Override
	public int getVersionCode() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (final PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * 把设备信息交给配置库
	 */
	public void prepare() {
		ConfigManager.getInstance().setDeviceContext(this);
	}

	private int metaData(final String name) {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// A missing meta-data block gives 0, and so does a missing key, since Bundle.getInt
			// defaults to 0.
			return info.metaData == null ? 0 : info.metaData.getInt(name);
		} catch (final PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
