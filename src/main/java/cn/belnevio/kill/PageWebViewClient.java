package cn.belnevio.kill;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page's loading dialog while a page loads; a link to an .apk is downloaded instead of opened.
 */
final class PageWebViewClient extends WebViewClient {
  private final PageView page;

  PageWebViewClient(PageView page) {
    this.page = page;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    String path = Uri.parse(url).getPath();
    if (path != null && path.endsWith(".apk")) {
      PageView.startDownload(page, url);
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
  }
}
