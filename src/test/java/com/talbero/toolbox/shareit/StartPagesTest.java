/*
 * Opens the two start pages with explicit intents under Robolectric. The base-page test serves a
 * made-up APK from a temporary folder through ConfigServer and routes the page's download host to
 * it with a JVM-wide ProxySelector. It then checks the install intent and the saved copy. The
 * splash-ad tests set the stub SplashConfig display mode before each build and click through each
 * mode's row. They read Robolectric's captured log to see whether the stub was asked to install.
 */
package com.talbero.toolbox.shareit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import cn.daldavel.activity.StartupDaActivity;
import cn.daldavel.core.SplashConfig;
import cn.solratra.base.AndroidWap3BaseLibActivity;
import configserver.ConfigServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The two start pages that callers open with an explicit Intent. */
@RunWith(RobolectricTestRunner.class)
public class StartPagesTest {
    /**
     * The folder serves as the ConfigServer root, holding the APK that the base page downloads.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // SplashConfig is one shared instance that keeps the last mode it was given, so the
        // default of 1 is restored for later tests.
        SplashConfig.getInstance().setDisplayMode(1);
    }

    /**
     * Returns true only when some line logged under the tag has exactly this message. The tests
     * clear the log before each page, so earlier pages cannot match.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.equals(message))
                return true;
        return false;
    }

    @Test
    public void basePageLogsThePushAnswerAndInstallsItsDownload() throws Exception {
        // Each byte is (byte) i, so the values run 0..127, then -128..-1, and repeat every 256
        // bytes across 7321 bytes. The copy on disk can therefore be compared byte for byte.
        byte[] apk = new byte[7321];
        for (int i = 0; i < apk.length; i++)
            apk[i] = (byte) i;
        new File(folder.getRoot(), "upload/1020").mkdirs();
        Files.write(new File(folder.getRoot(), "upload/1020/18.apk").toPath(), apk);
        // The server uses port 18082, not the 18080 used by the start command.
        ConfigServer server = new ConfigServer(18082, folder.getRoot());
        server.start();
        // The page's download host reaches the server through a proxy on this machine.
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("downloads.example".equals(uri.getHost())
                        ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 18082)) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            final AndroidWap3BaseLibActivity page = Robolectric.buildActivity(AndroidWap3BaseLibActivity.class,
                    new Intent(context, AndroidWap3BaseLibActivity.class)).setup().get();
            // The push host answers nothing here.
            assertTrue(logged("test", "s ->null"));
            // The download finishes off the main thread, so the test polls until an install intent
            // appears. It uses peekNextStartedActivity so the intent is left in place for the next
            // line.
            TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
            Intent install = shadowOf(page).getNextStartedActivity();
            // This MIME type is the one Android's package installer handles.
            assertEquals("application/vnd.android.package-archive", install.getType());
            File saved = new File(Environment.getExternalStorageDirectory(), "wap3/18.apk");
            assertEquals(saved.getPath(), install.getData().getPath());
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            // The default ProxySelector is shared by the whole JVM, so the system selector is put
            // back even when an assertion fails.
            ProxySelector.setDefault(system);
            server.stop();
        }
    }

    /**
     * Sets the mode before setup() so the page is built under that mode. The "MAC" extra carries
     * back_Activity.class, which every test then expects as the next screen started.
     */
    private ActivityController<StartupDaActivity> startup(int mode) {
        SplashConfig.getInstance().setDisplayMode(mode);
        Intent intent = new Intent(context, StartupDaActivity.class).putExtra("MAC", back_Activity.class);
        return Robolectric.buildActivity(StartupDaActivity.class, intent).setup();
    }

    @Test
    public void eachDisplayModeShowsItsRowAndItsButtonsOpenTheNextScreen() {
        // Each index is one case. For example, case 3 is mode 3 with the layout_install row shown,
        // and clicking btn_ad_skip must open back_Activity without logging an install. Case 2,
        // clicking btn_ad_install in the same mode, must log one.
        int[] modes = { 1, 2, 3, 3, 2 };
        int[] rows = { R.id.layout_options, R.id.layout_launch, R.id.layout_install, R.id.layout_install, R.id.layout_launch };
        int[] buttons = { R.id.btn_ad_start, R.id.btn_ad_launch, R.id.btn_ad_install, R.id.btn_ad_skip, R.id.ad_close };
        boolean[] installs = { true, true, true, false, false };
        for (int i = 0; i < modes.length; i++) {
            // The log is cleared per case so that the install check sees only this page's log
            // lines.
            ShadowLog.clear();
            ActivityController<StartupDaActivity> controller = startup(modes[i]);
            StartupDaActivity page = controller.get();
            assertEquals(View.VISIBLE, page.findViewById(rows[i]).getVisibility());
            // The layout_options row may show only in mode 1.
            assertEquals(modes[i] == 1 ? View.VISIBLE : View.GONE, page.findViewById(R.id.layout_options).getVisibility());
            page.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(back_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertTrue(page.isFinishing());
            assertEquals(installs[i], logged("SplashConfig", "install 精品应用"));
            // Each page is paused before the next one is built.
            controller.pause();
        }
        assertEquals("启动软件并免费安装精品应用", ((Button) startup(2).get().findViewById(R.id.btn_ad_launch)).getText().toString());
    }

    @Test
    public void theCountdownOpensTheNextScreenAndTheInstallChoiceIsKept() throws Exception {
        ActivityController<StartupDaActivity> controller = startup(1);
        final StartupDaActivity page = controller.get();
        CheckBox select = (CheckBox) page.findViewById(R.id.chk_startup_ad);
        // The install box starts checked on a first start.
        assertTrue(select.isChecked());
        select.performClick();
        TestSupport.waitFor(() -> page.isFinishing());
        // Once the countdown has ended the page, the text must read its final one-second message.
        assertEquals("1秒后自动关闭", ((TextView) page.findViewById(R.id.txt_ad_countdown)).getText().toString());
        assertEquals(back_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        controller.pause();

        ShadowLog.clear();
        // Unchecking the box on the earlier page must carry over: the new page starts unchecked,
        // and its start button finishes without logging an install.
        StartupDaActivity again = startup(1).get();
        assertFalse(((CheckBox) again.findViewById(R.id.chk_startup_ad)).isChecked());
        again.findViewById(R.id.btn_ad_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertFalse(logged("SplashConfig", "install 精品应用"));
    }
}
