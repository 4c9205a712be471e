// Stand-in for another ad SDK's core configuration, which can't be had here: the settings PageView reads.
// Its server is the app's config_server setting (the config server stand-in on this machine) and its hot
// apps page is a page that server serves; its download notification is a plain layout of the app. No app
// here hands the SDK an ad callback (BannerAd, which takes one, is out of the build), so there is none.
package cn.belnevio.kill;

import android.app.ActivityThread;

import cn.solratra.base.AdCallback;

import com.talbero.toolbox.shareit.R;

public final class AdConfig {
    public static final String TAG = "AdConfig";
    public static String serverUrl = ActivityThread.currentApplication().getString(R.string.config_server);
    public static String hotAppsPath = "app.html";
    public static String hotAppsQueryFormat = "?appkey=%s&channel=%s&version=%d&sdk=%d";
    public static String appKey = "";
    public static String channel = "";
    public static int appVersionCode = 1;
    public static int sdkVersionCode = 1;
    private static final AdConfig instance = new AdConfig();

    public static AdConfig getInstance() {
        return instance;
    }

    public AdCallback getAdCallback() {
        return null;
    }

    public int getNotificationLayoutId() {
        return R.layout.download_notification;
    }

    public int getNotificationIconViewId() {
        return R.id.notification_icon;
    }

    public int getNotificationIconId() {
        return R.drawable.files1;
    }

    public int getProgressBarId() {
        return R.id.notification_progress;
    }

    public int getProgressTextId() {
        return R.id.notification_percent;
    }

    public int getTitleTextId() {
        return R.id.notification_title;
    }
}
