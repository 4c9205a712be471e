/*
 * An activity that hosts one WebView for ad or hot-apps pages and starts app downloads from those
 * pages. The page URL, event id, label, app name and source type arrive as intent extras and are
 * read in onResume, so each resume applies them again. start2 is a static entry point that opens
 * the activity for a URL. startDownload takes an activity instance, derives a file name, ad id and
 * app name from the download URL, posts a progress notification, and passes the task to a download
 * thread and an async task. The notification id counter and the activeDownloads set are static, so
 * every instance shares them.
 */
package cn.belnevio.kill;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.solratra.base.AdCallback;
import cn.solratra.base.net.DownloadAsyncTask;
import cn.solratra.base.net.DownloadRequest;
import cn.solratra.base.net.DownloadThread;
import cn.solratra.base.net.NetUtils;
import cn.solratra.base.util.Logger;
import cn.solratra.base.util.StringUtil;

import com.analytics.event.EventTracker;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;

public class PageView extends Activity {

  /**
   * These are values for the "from" extra; in onResume any value other than FROM_HOT_APPS gets the
   * ad title.
   */
  public static int FROM_AD = 1;
  public static int FROM_HOT_APPS = 2;
  private int fromType = FROM_HOT_APPS;

  /**
   * This is the URL last loaded. onResume compares the incoming URL with it and reloads only when
   * the two differ.
   */
  private String currentUrl;
  static Set activeDownloads = new HashSet();
  String appName;
  String eventId;
  String label = "";
  NotificationManager notificationManager;
  AdCallback callback;
  Downloader downloader;
  ProgressDialog loadingDialog;
  IntentFilter intentFilter;
  AdConfig config;
  Context appContext;
  /**
   * Starts at 100 and rises after each download, so downloads started one after another post
   * separate notifications.
   */
  static int notificationId = 100;

  public static void start2(Context context, String url) {
    // A null context or an empty URL makes this a no-op, and the shared set is then left as it
    // was.
    if (context != null && !StringUtil.isEmpty(url)) {
      activeDownloads.clear();
      Intent pageIntent = new Intent(context, PageView.class);
      Bundle bundle = new Bundle();
      bundle.putString("url", url);
      if (StringUtil.isNotEmpty(null)) {
        bundle.putString("event_id", null);
        bundle.putString("label", "");
      }
      pageIntent.putExtras(bundle);
      context.startActivity(pageIntent);
    }
  }

  static void startDownload(PageView view, String url) {
    DownloadRequest task = new DownloadRequest();
    task.setUrl(url);
    // the file name is the last path segment without the query
    int queryIndex = url.lastIndexOf("?");
    if (queryIndex >= 0) {
      task.setFileName(url.substring(url.lastIndexOf("/", queryIndex) + 1, queryIndex));
    } else {
      task.setFileName(url.substring(url.lastIndexOf("/") + 1));
    }
    // In the same example the text after "adid=" is "12&x=1", and cutting at the '&' gives "12".
    // If there is no '&', the whole remainder is parsed. An empty value with '&' right after it
    // fails to parse, and the default id is kept.
    int adIdIndex = url.indexOf("adid=");
    if (adIdIndex >= 0) {
      adIdIndex += 5;
      String adId = url.substring(adIdIndex);
      int endIndex = adId.indexOf("&");
      if (endIndex > 0) {
        adId = adId.substring(0, endIndex);
      }
      try {
        task.setAdId(Integer.parseInt(adId));
      } catch (NumberFormatException e) {
        // keep the default ad id
      }
      Logger.debug(AdConfig.TAG, "adid=" + adId);
    }
    // The event carries the task's ad id, which stays at its default when the URL has no parseable
    // adid.
    EventTracker.onEvent(view.appContext, "downEssentialSoft", String.valueOf(task.getAdId()));
    Logger.debug("youmeng", "MobclickAgent.onEvent : downEssentialSoft." + task.getAdId());
    // An app name from the extras wins; otherwise "appname=My%20App&x" is cut at the '&' and
    // decoded to "My App".
    if (StringUtil.isEmpty(view.appName)) {
      int nameIndex = url.indexOf("appname=");
      if (nameIndex >= 0) {
        nameIndex += 8;
        String name = url.substring(nameIndex);
        int endIndex = name.indexOf("&");
        task.setAppName(URLDecoder.decode(endIndex > 0 ? name.substring(0, endIndex) : name));
      }
    } else {
      task.setAppName(view.appName);
    }
    Logger.debug(AdConfig.TAG, "appName=" + task.getAppName());
    try {
      // Files go to "wap3" on external storage. If the path lookup throws, the trace is printed
      // and the download still goes ahead.
      task.setSaveDir(Environment.getExternalStorageDirectory().getCanonicalPath() + "/wap3/");
      task.createSaveDir();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // The callback's NotificationManager is preferred, and the system service is used only when
    // none is available.
    if (view.config.getAdCallback() != null) {
      view.notificationManager = view.config.getAdCallback().getNotificationManager();
    }
    if (view.notificationManager == null) {
      view.notificationManager = (NotificationManager) view.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    Logger.debug(AdConfig.TAG, "notificationManager : " + view.notificationManager);
    Logger.debug(AdConfig.TAG,
        "PageView => " + view.config.getNotificationLayoutId() + "/" + view.config.getNotificationIconViewId()
        + "/" + view.config.getNotificationIconId() + "/" + view.config.getProgressBarId() + "/"
        + view.config.getProgressTextId() + "/" + view.config.getTitleTextId());
    // The icon, layout and view ids all come from AdConfig, so they must belong to the host app's
    // notification layout for the RemoteViews to bind.
    Notification notification = new Notification(view.config.getNotificationIconId(), "正在下载，请稍后...",
        System.currentTimeMillis());
    notification.contentView = new RemoteViews(view.appContext.getPackageName(), view.config.getNotificationLayoutId());
    // The bar is determinate, with a maximum of 10000 and starting at 0, next to a "0%" label.
    notification.contentView.setProgressBar(view.config.getProgressBarId(), 10000, 0, false);
    notification.contentView.setTextViewText(view.config.getProgressTextId(), "0%");
    notification.contentView.setTextViewText(view.config.getTitleTextId(),
        StringUtil.isNotEmpty(task.getAppName()) ? task.getAppName() : "下载中...");
    notification.contentView.setImageViewResource(view.config.getNotificationIconViewId(),
        view.config.getNotificationIconId());
    // tapping the notification opens the hot apps page
    Intent pageIntent = new Intent(view, PageView.class);
    Bundle bundle = new Bundle();
    bundle.putString("url", AdConfig.serverUrl + AdConfig.hotAppsPath
        + String.format(AdConfig.hotAppsQueryFormat, AdConfig.appKey, AdConfig.channel,
            AdConfig.appVersionCode, AdConfig.sdkVersionCode));
    pageIntent.putExtras(bundle);
    // NEW_TASK lets the notification start the activity outside any task, and CLEAR_TOP removes
    // activities above an existing PageView.
    pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Every download uses request code 0 and no flags, and the intents differ only in extras, so
    // they all share one PendingIntent.
    notification.contentIntent = PendingIntent.getActivity(view, 0, pageIntent, 0);
    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    task.setNotification(notification);
    task.setNotificationId(notificationId);
    DownloadCallback downloadCallback = new DownloadCallback(view, task);
    // The async task holds the host callback, and the thread reports through a DownloadCallback
    // bound to this activity and task.
    new DownloadAsyncTask(task, view.callback).execute(new Integer[0]);
    new DownloadThread(downloadCallback, task).start();
    Logger.info(AdConfig.TAG, "开始下载 => " + task.getLocalPath());
    // The current id is posted before the increment, so this notification and the task use the
    // same id.
    view.notificationManager.notify(notificationId, notification);
    notificationId++;
    Toast.makeText(view, "正在下载，请稍后...", Toast.LENGTH_SHORT).show();
  }

  static void clearEventId(PageView view) {
    view.eventId = null;
  }

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    Logger.debug(AdConfig.TAG, "PageView => onCreate");
    super.onCreate(savedInstanceState);

    config = AdConfig.getInstance();
    callback = config.getAdCallback();

    if (callback != null) {
      // The host app's context is used when a callback is present; otherwise the activity stands
      // in as the context.
      appContext = callback.getApplicationContext();
    } else {
      appContext = this;
    }

    // load the main view
    this.webView = new WebView(this);
    webView.setWebViewClient(new PageWebViewClient(this));
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.getSettings().setJavaScriptEnabled(true);
    // For network type 3, empty HTTP auth data is registered for that host; onResume and onStop
    // toggle platform notifications under the same test.
    if(NetUtils.getNetworkType(callback) == 3) {
      webView.setHttpAuthUsernamePassword("10.0.0.172", "", "", "");
    }
    setContentView(webView);
    
    loadingDialog = new ProgressDialog(this);
    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    loadingDialog.setMessage("载入中，请稍候...");
    // The dialog can be cancelled by the user, and onDestroy dismisses it if it exists.
    loadingDialog.setCancelable(true);
  }

  @Override
  protected void onDestroy() {
    Logger.debug(AdConfig.TAG, "PageView => onDestroy");
    super.onDestroy();
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  
  @Override
  protected void onPause() {
    Logger.debug(AdConfig.TAG, "PageView => onPause");
    super.onPause();
  }

  @Override
  protected void onResume() {
    Logger.debug(AdConfig.TAG, "PageView => onResume");
    super.onResume();
    if(NetUtils.getNetworkType(callback) == 3) {
      WebView.enablePlatformNotifications();
    }
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      String url = bundle.getString("url");
      Logger.debug(AdConfig.TAG, "PageView => bundle is not null, url is " + url
          + " / current is " + currentUrl);
      // The event id and label are read fresh on every resume, and a missing label becomes an
      // empty string.
      eventId = bundle.getString("event_id");
      label = bundle.getString("label");
      if (label == null) {
        label = "";
      }

      // the page keeps where the user went when it resumes with the same url
      if (url != null && !url.equals(currentUrl)) {
        webView.loadUrl(url);
        currentUrl = url;
        Logger.debug(AdConfig.TAG, "PageView => set current to " + url);
      } else if (url == null) {
        if (StringUtil.isNotEmpty(currentUrl)) {
          webView.loadUrl(currentUrl);
        }
      }
      
      appName = bundle.getString("appName");
      // When the "from" extra is missing, the hot-apps title is used.
      fromType = bundle.getInt("from", PageView.FROM_HOT_APPS);
      if (fromType == PageView.FROM_HOT_APPS) {
        setTitle("热门应用");
      } else {
        setTitle("广告展示");
      }
    } else {
      Logger.info(AdConfig.TAG, "PageView => bundle is null, current is "
          + currentUrl);
      // With no extras at all, the per-download fields are cleared and only the current page is
      // reloaded.
      appName = "";
      eventId = null;
      label = "";
      if (StringUtil.isNotEmpty(currentUrl)) {
        webView.loadUrl(currentUrl);
      }
    }
  }

  @Override
  protected void onStop() {
    Logger.debug(AdConfig.TAG, "PageView => onStop");
    if(NetUtils.getNetworkType(callback) == 3) {
      WebView.disablePlatformNotifications();
    }
    super.onStop();
  }

  private WebView webView;

}
