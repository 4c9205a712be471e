/*
 * Drives the page screen's WebViewClient by hand against a local ConfigServer that serves a
 * temporary folder. It checks the loading dialog, that plain links stay in the web view, that an
 * apk link is saved to external storage with a progress notification and an install intent, that a
 * missing file yields only a toast, and that a caller's event is logged once.
 */
package com.talbero.toolbox.shareit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.belnevio.kill.PageView;
import configserver.ConfigServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The other ad SDK's web page, opened through PageView.start2, and its app downloads. */
@RunWith(RobolectricTestRunner.class)
public class AdPageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void thePageLoadsItsUrlAndAnApkLinkIsDownloadedThenInstalled() throws Exception {
        byte[] apk = new byte[40000];
        for (int i = 0; i < apk.length; i++)
            apk[i] = (byte) i;
        Files.write(new File(folder.getRoot(), "tool.apk").toPath(), apk);
        // The server serves the temporary folder on port 18081, so tool.apk resolves and
        // missing.apk does not.
        ConfigServer server = new ConfigServer(18081, folder.getRoot());
        server.start();
        try {
            Activity caller = Robolectric.setupActivity(back_Activity.class);
            PageView.start2(caller, "http://127.0.0.1:18081/hot.html");
            final PageView page = Robolectric.buildActivity(PageView.class, shadowOf(caller).getNextStartedActivity()).setup().get();
            // The web view is taken as the first child of the content frame, so the page must add
            // it as its root view.
            WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("http://127.0.0.1:18081/hot.html", shadowOf(web).getLastLoadedUrl());
            WebViewClient client = shadowOf(web).getWebViewClient();
            client.onPageStarted(web, "http://127.0.0.1:18081/hot.html", null);
            // onPageStarted must show a dialog and onPageFinished hide it; both are called
            // directly because Robolectric's WebView loads nothing.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            client.onPageFinished(web, "http://127.0.0.1:18081/hot.html");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18081/other.html"));

            // True means the page took over the link to download it; the appname in the query,
            // Tool, later appears as the notification title.
            assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18081/tool.apk?adid=7&appname=Tool&from=hot/apps"));
            // The download completes asynchronously, so the test polls until the install intent
            // has been started.
            TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
            File saved = new File(Environment.getExternalStorageDirectory(), "wap3/tool.apk");
            Intent install = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file lands in wap3 under the external storage root, named after the URL's last
            // path segment without its query.
            assertEquals(saved.getPath(), install.getData().getPath());
            assertEquals(apk.length, saved.length());
            NotificationManager manager = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
            List<Notification> shown = shadowOf(manager).getAllNotifications();
            // The last notification posted holds the final state; its RemoteViews are inflated
            // against the page to read the title, bar and percent text.
            View progress = shown.get(shown.size() - 1).contentView.apply(page, null);
            assertEquals("Tool", ((TextView) progress.findViewById(R.id.notification_title)).getText().toString());
            assertEquals(10000, ((ProgressBar) progress.findViewById(R.id.notification_progress)).getProgress());
            assertEquals("100%", ((TextView) progress.findViewById(R.id.notification_percent)).getText().toString());

            assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18081/missing.apk"));
            TestSupport.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            // A null next activity shows that nothing was started after the earlier install intent
            // had been taken.
            assertEquals(null, shadowOf(page).getNextStartedActivity());

            // A caller's event is reported once the page has loaded, once per opening.
            Intent opening = new Intent(caller, PageView.class).putExtra("url", "http://127.0.0.1:18081/hot.html")
                    .putExtra("event_id", "hot-7").putExtra("label", "menu");
            PageView tracked = Robolectric.buildActivity(PageView.class, opening).setup().get();
            WebView trackedWeb = (WebView) ((ViewGroup) tracked.findViewById(android.R.id.content)).getChildAt(0);
            shadowOf(trackedWeb).getWebViewClient().onPageFinished(trackedWeb, "http://127.0.0.1:18081/hot.html");
            shadowOf(trackedWeb).getWebViewClient().onPageFinished(trackedWeb, "http://127.0.0.1:18081/hot.html");
            int reported = 0;
            // The event is read back from the EventTracker log tag, where it appears as the event
            // id and label joined by a space.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker"))
                if (item.msg.equals("hot-7 menu"))
                    reported++;
            assertEquals(1, reported);
        } finally {
            // Stopping in finally frees port 18081 even when an assertion fails.
            server.stop();
        }
    }
}
