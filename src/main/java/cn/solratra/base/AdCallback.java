package cn.solratra.base;

import android.app.NotificationManager;

/**
 * 广告的回调: the device context of the app that shows the ads, with its notification manager
 * @category Device
 */
public interface AdCallback extends DeviceContext {
	/**
	 * 獲取通知管理
	 * @return NotificationManager
	 */
	public NotificationManager getNotificationManager();
}
