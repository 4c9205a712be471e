/*
 * Downloads the request's URL on a background thread and writes the body to the request's local
 * path, going through a proxy when NetUtils returns one. It reports nothing itself: it updates the
 * request's downloaded size and percent as bytes arrive and marks the request finished at the end,
 * and DownloadThread polls those values to drive the handler. The result is true only when the
 * error code is still 0.
 */
package cn.solratra.base.net;

import android.os.AsyncTask;

import cn.solratra.base.DeviceContext;
import cn.solratra.base.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * 非同步下载文件的类: saves the request's URL in its save folder and keeps the downloaded size and
 * percent on the request, for DownloadThread to report.
 * @category Net
 */
public final class DownloadAsyncTask extends AsyncTask<Integer, Integer, Boolean> {
	private DownloadRequest request;
	private DeviceContext deviceContext;

	public DownloadAsyncTask(final DownloadRequest request, final DeviceContext deviceContext) {
		this.request = request;
		this.deviceContext = deviceContext;
	}

	@Override
	protected final Boolean doInBackground(final Integer... arg) {
		Logger.d("BaseLib", "download start, url = " + this.request.getUrl());
		HttpURLConnection conn = null;
		try {
			URL url = new URL(this.request.getUrl());
			Proxy proxy = NetUtils.getProxy(this.deviceContext);
			conn = (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
			// Any status other than 200 takes the IOException path, so the request ends with error
			// code 1.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			int total = conn.getContentLength();
			File file = new File(this.request.getLocalPath());
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int size = 0;
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				out.write(buffer, 0, n);
				size += n;
				this.request.setDownloadedSize(size);
				// getContentLength is -1 when the server sends no length, and then only the size
				// advances. Percent is in hundredths: 2,500 of 10,000 bytes gives 2500. The long
				// multiply keeps size times 10000 from overflowing int past about 214 KB.
				if (total > 0) {
					this.request.setDownloadedPercent((int) (size * 10000L / total));
				}
			}
			out.close();
			in.close();
			// Set after the loop so that a download of unknown length still ends at full.
			this.request.setDownloadedPercent(10000);
			this.request.setFile(file);
		} catch (IOException e) {
			Logger.e("BaseLib", "download failed: " + e);
			this.request.setErrorCode(1);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			// Marked in finally so the polling thread also leaves its loop on failure; by then the
			// error code is already set.
			this.request.markFinished();
		}
		return this.request.getErrorCode() == 0;
	}
}
