/*
 * Process-wide singleton that fetches configuration from a server. Call setDeviceContext first to
 * supply the device context and the sid, cid and version code that are added to the URL.
 * loadConfig then starts a DownloadTask and a ProgressMonitor, which tells a ConfigHandler when
 * the request is done.
 */
package cn.solratra.config;

import cn.solratra.base.DeviceContext;
import cn.solratra.base.util.StringUtil;
import cn.solratra.base.net.DownloadTask;
import cn.solratra.base.net.ProgressMonitor;
import cn.solratra.base.net.RequestInfo;

/**
 * 从服务器获取配置信息的类
 * @category Device
 */
public final class ConfigManager {

	private static ConfigManager instance;
	// 设备上下文信息
	private DeviceContext deviceContext;
	// appid
	private int sid = 0;
	// 渠道id
	private int cid = 0;
	// 版本号
	private int vCode = 0;
	
	/**
	 * 保护默认构造方法
	 */
	private ConfigManager(){};
	
	/**
	 * 返回实例
	 * @return ConfigManager
	 */
	public static ConfigManager getInstance(){
		// Created on the first call; later calls return the same instance.
		if(instance == null){
			instance = new ConfigManager();
		}
		return instance;
	}

	/**
	 * 加载服务器配置
	 * @param callback 解析配置信息的回调
	 * @param type 类型：对象/数组
	 * @param baseUrl
	 * @param listener 通知监听
	 */
	public final void loadConfig(final ConfigCallback callback, final int type, final String baseUrl, final ConfigListener listener){
		if(StringUtil.isEmpty(baseUrl)){
			throw new IllegalArgumentException();
		}
		// 构建url
		RequestInfo requestInfo = new RequestInfo();
		StringBuilder sbUrl = new StringBuilder(baseUrl);
		// Example: baseUrl "/cfg" with sid 5, cid 7 and vCode 3 gives "/cfg?sid=5&cid=7&vCode=3".
		// Before setDeviceContext all three values are 0.
		sbUrl.append("?sid=").append(sid).append("&cid=").append(cid).append("&vCode=").append(vCode);
		requestInfo.setUrl(sbUrl.toString());
		// 使用android handler機制通知和傳輸資料
		ConfigHandler handler = new ConfigHandler(this, requestInfo, type, callback, listener);
		DownloadTask downloadTask = new DownloadTask(requestInfo, deviceContext);
		downloadTask.execute();
		new ProgressMonitor(handler, requestInfo).start();
	}
	
	/**
	 * 設置設備信息
	 * @param deviceContext
	 */
	public final void setDeviceContext(final DeviceContext deviceContext){
		if(deviceContext == null){
			throw new IllegalArgumentException();
		}
		this.deviceContext = deviceContext;
		this.sid = this.deviceContext.getSid();
		this.cid = this.deviceContext.getCid();
		if(this.deviceContext != null){
			this.vCode = this.deviceContext.getVersionCode();
		}
	}
	
}
