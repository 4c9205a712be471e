package cn.belnevio.kill;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.solratra.base.net.DownloadRequest;
import cn.solratra.base.net.ProgressMonitor;

/**
 * Follows a download started from the page: the notification's progress bar and percent text; at the
 * end the installer for the file, or a word that the download failed.
 */
final class DownloadCallback extends Handler {
  private final PageView page;
  private final DownloadRequest request;

  DownloadCallback(PageView page, DownloadRequest request) {
    this.page = page;
    this.request = request;
  }

  @Override
  public void handleMessage(Message msg) {
    // The request's single notification is changed in place and reposted under the same id, so
    // each message replaces the previous progress rather than adding a new notification.
    Notification notification = request.getNotification();
    // On failure the bar stays where it last was and only the text changes. The installer is not
    // started.
    if (msg.what == ProgressMonitor.DOWNLOAD_FAILURE) {
      notification.contentView.setTextViewText(page.config.getProgressTextId(), "下载失败");
      page.notificationManager.notify(request.getNotificationId(), notification);
      Toast.makeText(page, "下载失败", Toast.LENGTH_SHORT).show();
      return;
    }
    // the percent is in hundredths, as the progress bar's maximum of 10000
    int percent = msg.getData().getInt("downloadedPercent");
    // A percent of 4567 puts the bar at 4567 of 10000 and the text at "45%", because the division
    // drops the remainder.
    notification.contentView.setProgressBar(page.config.getProgressBarId(), 10000, percent, false);
    notification.contentView.setTextViewText(page.config.getProgressTextId(), percent / 100 + "%");
    page.notificationManager.notify(request.getNotificationId(), notification);
    // The finish message also carries the final percent, so the bar reaches full before the
    // installer opens.
    if (msg.what == ProgressMonitor.DOWNLOAD_FINISH) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setDataAndType(Uri.fromFile(request.getFile()), "application/vnd.android.package-archive");
      page.startActivity(intent);
    }
  }
}
