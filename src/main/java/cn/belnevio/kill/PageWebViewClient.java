package cn.belnevio.kill;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.analytics.event.EventTracker;

/**
 * Shows the page's loading dialog while a page loads and reports the caller's event once it has loaded;
 * a link to an .apk is downloaded instead of opened.
 */
final class PageWebViewClient extends WebViewClient {
  private final PageView page;

  PageWebViewClient(PageView page) {
    this.page = page;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Only the path is checked, so a query or fragment after ".apk" does not stop the match. The
    // match is case-sensitive.
    String path = Uri.parse(url).getPath();
    if (path != null && path.endsWith(".apk")) {
      PageView.startDownload(page, url);
      // Returning true keeps the WebView on the current page while the file downloads.
      return true;
    }
    return false;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    page.loadingDialog.show();
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    page.loadingDialog.dismiss();
    // The event is reported on a finished load only while eventId is set, and clearEventId follows
    // the report.
    if (page.eventId != null) {
      EventTracker.onEvent(page.appContext, page.eventId, page.label);
      PageView.clearEventId(page);
    }
  }
}
