/*
 * Holds the source URL, target path and progress of one download, shared by the code that
 * downloads and the code that shows progress. The three-argument constructor validates and parses
 * the URL and creates the target directory. The package-private setters let downloading code in
 * this package record size, progress, error code, finish state and the saved file, while other
 * packages can only read them.
 */
package cn.solratra.base.net;

import android.app.Notification;

import cn.solratra.base.util.Logger;
import cn.solratra.base.util.StringUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 需要下载的类
 * @category Net
 */
public final class DownloadRequest{
	
	private int downloadedSize = 0;
	private int downloadedPercent = 0;
	private String label = "";
	// 远程的URL地址
	private String url = "";
	// 解析好的URL地址
	private URL parsedUrl = null;
	// 保存到本地的路径
	private String saveDir = "";
	// 保存到本地的文件名
	private String fileName = "";
	// 本地文件的FILE类
	private File file = null;
	
	private int connectTimeout = 0;
	private int readTimeout = 0;
	//当前任务的状态
	private boolean running = false;

	private int threadCount = 1;
	private int retryTimes = 1;

	private String md5 = "";

	private int errorCode = 0;
	private int statusCode = 0;
	private int retryCount = 0;

	// 是否断点续传
	private boolean resumable =false ;

	private boolean finished = false;

	private int priority = 0;

	private int adId = 0;
	private String appName = "";
	// 下载进度的通知
	private Notification notification = null;
	private int notificationId = 0;

	public DownloadRequest(final String url, final String saveDir,
			final String fileName) {
		/* 检查要传递的参数 */
		if (StringUtil.isEmpty(url) || StringUtil.isEmpty(saveDir) || StringUtil.isEmpty(fileName)) {
			throw new IllegalArgumentException();
		}
		this.url = url;
		try{
			this.parsedUrl = new URL(this.url);
		}catch(MalformedURLException e){
			e.printStackTrace();
			// A URL that java.net.URL cannot parse is reported as IllegalArgumentException, so
			// callers handle a single exception type for bad input.
			throw new IllegalArgumentException();
		}
		this.saveDir = saveDir;
		this.fileName = fileName;
		try{
			File f = new File(this.saveDir);
			if(!f.exists()){
				// mkdir creates only the last directory and its false result is ignored, so a
				// missing parent leaves no directory. createSaveDir uses mkdirs to build the whole
				// chain.
				f.mkdir();
			}
		}catch(final Exception e){
			e.printStackTrace();
			Logger.e("BaseLib", e.getMessage());
		}
	}
	
    /**
     * Leaves every field at its default: empty strings, no parsed URL and no directory created.
     */
    public DownloadRequest() {
	}

	public final String getUrl() {
		return this.url;
	}

	/**
	 * Changes only the URL string; parsedUrl keeps whatever the constructor set.
	 */
	public final void setUrl(final String url) {
		this.url = url;
	}

	public final void setFileName(final String fileName) {
		this.fileName = fileName;
	}

	public final void setSaveDir(final String saveDir) {
		this.saveDir = saveDir;
	}

	/** 建立保存的目录 */
	public final void createSaveDir() {
		new File(this.saveDir).mkdirs();
	}

	/** 保存到本地的完整路径 */
	public final String getLocalPath() {
		// No separator is inserted, so saveDir must end with one: "/sdcard/wap3/" plus "18.apk"
		// gives "/sdcard/wap3/18.apk".
		return this.saveDir + this.fileName;
	}

	public final int getAdId() {
		return this.adId;
	}

	public final void setAdId(final int adId) {
		this.adId = adId;
	}

	public final String getAppName() {
		return this.appName;
	}

	public final void setAppName(final String appName) {
		this.appName = appName;
	}

	public final Notification getNotification() {
		return this.notification;
	}

	public final void setNotification(final Notification notification) {
		this.notification = notification;
	}

	public final int getNotificationId() {
		return this.notificationId;
	}

	public final void setNotificationId(final int notificationId) {
		this.notificationId = notificationId;
	}

	public final int getDownloadedSize() {
		return this.downloadedSize;
	}

	final void setDownloadedSize(final int downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	/** 下载的进度, 以万分之一计 */
	public final int getDownloadedPercent() {
		return this.downloadedPercent;
	}

	final void setDownloadedPercent(final int downloadedPercent) {
		this.downloadedPercent = downloadedPercent;
	}

	public final boolean isFinished() {
		return this.finished;
	}

	final void markFinished() {
		this.finished = true;
	}

	/** 0 为下载成功 */
	public final int getErrorCode() {
		return this.errorCode;
	}

	final void setErrorCode(final int errorCode) {
		this.errorCode = errorCode;
	}

	final void setFile(final File file) {
		this.file = file;
	}

    /**
     * 获取下载后的文件
     * 	@return
     */
	public final File getFile() {
		// Null until the downloading code calls setFile.
		return this.file;
	}
}
