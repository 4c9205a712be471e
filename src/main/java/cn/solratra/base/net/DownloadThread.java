/*
 * Polls a DownloadRequest every half second on its own thread and sends the handler a progress
 * message each time. When the request is done it sends one final finish or failure message, chosen
 * by the request's error code. Each message carries the downloaded size, the percent in hundredths
 * and the average speed in bytes per second since the thread started.
 */
package cn.solratra.base.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.solratra.base.util.Logger;

/**
 * 通过Handler机制循环监听下载进度, as ProgressMonitor does for requests: sends the downloaded size,
 * percent and speed, then the finish or the failure.
 * @category Net
 */
public final class DownloadThread extends Thread {
	// 轮询间隔(毫秒)
	private final static int POLL_INTERVAL_MS = 500;
	private Handler handler;
	private DownloadRequest request;

	public DownloadThread(final Handler handler, final DownloadRequest request) {
		this.handler = handler;
		this.request = request;
	}

	/** 发送下载进度到Handler */
	private void sendStatus(final int code, final long startTime) {
		Message m = this.handler.obtainMessage();
		m.what = code;
		Bundle data = new Bundle();
		data.putInt("downloadedSize", this.request.getDownloadedSize());
		data.putInt("downloadedPercent", this.request.getDownloadedPercent());
		// Clamped to at least 1 ms so the first report cannot divide by zero. For example, 40,000
		// bytes after 500 ms gives 80,000 bytes per second.
		long elapsed = Math.max(1, System.currentTimeMillis() - startTime);
		data.putFloat("downloadSpeed", this.request.getDownloadedSize() * 1000f / elapsed);
		m.setData(data);
		this.handler.sendMessage(m);
	}

	@Override
	public final void run() {
		Logger.d("BaseLib", "download monitor thread start");
		long startTime = System.currentTimeMillis();
		while (!this.request.isFinished()) {
			try {
				Thread.sleep(POLL_INTERVAL_MS);
			} catch (Exception ignore) {
			}
			// A progress message follows every sleep, so none is sent only if the request was
			// already finished when the thread started.
			sendStatus(ProgressMonitor.DOWNLOAD_SHOW_PROGRESS, startTime);
		}
		if (this.request.getErrorCode() == 0) {
			sendStatus(ProgressMonitor.DOWNLOAD_FINISH, startTime);
		} else {
			sendStatus(ProgressMonitor.DOWNLOAD_FAILURE, startTime);
		}
		Logger.d("BaseLib", "download monitor thread end");
	}
}
