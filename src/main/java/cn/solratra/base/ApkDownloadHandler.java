/*
 * Reacts to download status messages for one DownloadRequest. Progress messages are written to the
 * log, and the finish message opens the system package installer on the downloaded file through
 * the owning activity. Other message codes, such as DOWNLOAD_FAILURE, pass through the switch with
 * no action.
 */
package cn.solratra.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.solratra.base.util.Logger;
import cn.solratra.base.net.DownloadRequest;
import cn.solratra.base.net.ProgressMonitor;

/**
 * 显示下载进度并在下载完成后安装APK的HANDLER
 */
final class ApkDownloadHandler extends Handler {
	final AndroidWap3BaseLibActivity activity;
	private final DownloadRequest downloadTask;
	
	ApkDownloadHandler(final AndroidWap3BaseLibActivity activity, final DownloadRequest downloadTask){
		this.activity = activity;
		this.downloadTask = downloadTask;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {

		case ProgressMonitor.DOWNLOAD_SHOW_PROGRESS:
			super.handleMessage(msg);
			// 取得下载进度
			Bundle data = msg.getData();
			int downloadSize = data.getInt("downloadedSize");
			int percent = data.getInt("downloadedPercent");
			int speed = (int) (data.getFloat("downloadSpeed") / 1024);
			Logger.d("BaseLib", "downloaded : " + downloadSize + " / percent : "
					+ percent / 100 + "% / " + speed);
			break;
		case ProgressMonitor.DOWNLOAD_FINISH:
			Uri uri = Uri.fromFile(downloadTask.getFile());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			activity.startActivity(intent);
			break;
		}
	}
}
