/*
 * Polls a RequestInfo on its own thread every 500 ms and sends a progress message to the handler
 * after each sleep until the request is finished, then sends one final status message. The
 * messages carry only a code and no data.
 */
package cn.solratra.base.net;

import android.os.Handler;
import android.os.Message;

import cn.solratra.base.util.Logger;

/**
 * 通过Handler机制循环监听进度
 * @category Net
 */
public final class ProgressMonitor extends Thread {
	// 下载完成后的HANDLER常数
	public final static int DOWNLOAD_FINISH = 3;
	// 下载中显示进度的HANDLER常数
	public final static int DOWNLOAD_SHOW_PROGRESS = 1;
	// 下载失败后的HANDLER常数
	public final static int DOWNLOAD_FAILURE = 0;
	// request完成后的handler常数
	public final static int HTTP_GET_FINISH = 3;
	// 轮询间隔(毫秒)
	private final static int POLL_INTERVAL_MS = 500;
	// handler
	private Handler handler;
	// 当前任务的request
	private RequestInfo downloadTask;
	// 当前任务的状态
	private boolean running = true;
	/**
	 * Static, so every monitor shares one interval.
	 */
	private static int pollIntervalMs = POLL_INTERVAL_MS;
	
	public ProgressMonitor (final Handler handler, final RequestInfo downloadTask) {
		this.handler = handler;
		this.downloadTask = downloadTask;
	}
	
	/** 发送下载进度到Handler */
	private void sendStatus(final int code ) {
		Message m = this.handler.obtainMessage();
		m.what = code;
		m.setData(null);
		this.handler.sendMessage(m);
	}
	
	@Override
	public final void run() {
		Logger.d("BaseLib", "http get monitor thread start");
		this.running = true;
		// Example: if the request finishes at 1.2 s, the checks at 0, 0.5 and 1.0 s pass and three
		// progress messages go out. The check at 1.5 s ends the loop, and DOWNLOAD_FINISH follows.
		while (this.running && !this.downloadTask.isFinished()) {
			try {
				Thread.sleep(pollIntervalMs);
			} catch (Exception ignore) {
			}
			sendStatus(DOWNLOAD_SHOW_PROGRESS);
		}
		/* 未下载成功 */
		if (this.running == false) {
			this.sendStatus(DOWNLOAD_FAILURE);
		} else {
			/* 下载成功 */
			this.sendStatus(DOWNLOAD_FINISH);
		}
		Logger.d("BaseLib", "http get monitor thread end");
	}
}
