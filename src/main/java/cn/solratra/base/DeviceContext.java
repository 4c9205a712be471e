package cn.solratra.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

/**
 * 設備相关信息
 * @category Device
 */
public interface DeviceContext {
	/**
	 * 獲取數據網絡状態
	 * @return ConnectivityManager
	 */
	public ConnectivityManager getConnectivityManager();
	/**
	 * 獲取移动网络运营商信息
	 * @return TelephonyManager
	 */
	public TelephonyManager getTelephonyManager();
	/**
	 * 獲取手机上的定位
	 * @return LocationManager
	 */
	public LocationManager getLocationManager();
	/**
	 * 獲取手机上app信息
	 * @return PackageManager
	 */
	public PackageManager getPackageManager();
	/**
	 * 更新手机上网络,数据信息
	 */
	public void refresh();
	/**
	 * 獲取手机上app的Id
	 * @return int
	 */
	public int getSid();
	/**
	 * 獲取手机上app的渠道Id
	 * @return int
	 */
	public int getCid();
	/**
	 * 獲取当前Application全局变量
	 * @return Context
	 */
	public Context getApplicationContext();
	/**
	 * 获取app的Version
	 * @return
	 */
	public int getVersionCode();
	
}
