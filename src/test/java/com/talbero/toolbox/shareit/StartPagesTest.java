package com.talbero.toolbox.shareit;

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

import cn.daldavel.activity.StartupDaActivity;
import cn.daldavel.core.SplashConfig;
import cn.solratra.base.AndroidWap3BaseLibActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The two start pages that callers open with an explicit Intent. */
@RunWith(RobolectricTestRunner.class)
public class StartPagesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SplashConfig.getInstance().setDisplayMode(1);
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.equals(message))
                return true;
        return false;
    }

    @Test
    public void basePageMakesItsFolderAndLogsThePushAnswer() {
        Robolectric.buildActivity(AndroidWap3BaseLibActivity.class, new Intent(context, AndroidWap3BaseLibActivity.class)).setup();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "wap3").isDirectory());
        // The push host answers nothing here.
        assertTrue(logged("test", "s ->null"));
    }

    private ActivityController<StartupDaActivity> startup(int mode) {
        SplashConfig.getInstance().setDisplayMode(mode);
        Intent intent = new Intent(context, StartupDaActivity.class).putExtra("MAC", back_Activity.class);
        return Robolectric.buildActivity(StartupDaActivity.class, intent).setup();
    }

    @Test
    public void eachDisplayModeShowsItsRowAndItsButtonsOpenTheNextScreen() {
        int[] modes = { 1, 2, 3, 3, 2 };
        int[] rows = { R.id.layout_options, R.id.layout_launch, R.id.layout_install, R.id.layout_install, R.id.layout_launch };
        int[] buttons = { R.id.btn_ad_start, R.id.btn_ad_launch, R.id.btn_ad_install, R.id.btn_ad_skip, R.id.ad_close };
        boolean[] installs = { true, true, true, false, false };
        for (int i = 0; i < modes.length; i++) {
            ShadowLog.clear();
            ActivityController<StartupDaActivity> controller = startup(modes[i]);
            StartupDaActivity page = controller.get();
            assertEquals(View.VISIBLE, page.findViewById(rows[i]).getVisibility());
            assertEquals(modes[i] == 1 ? View.VISIBLE : View.GONE, page.findViewById(R.id.layout_options).getVisibility());
            page.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(back_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertTrue(page.isFinishing());
            assertEquals(installs[i], logged("SplashConfig", "install 精品应用"));
            controller.pause();
        }
        assertEquals("启动软件并免费安装精品应用", ((Button) startup(2).get().findViewById(R.id.btn_ad_launch)).getText().toString());
    }

    @Test
    public void theCountdownOpensTheNextScreenAndTheInstallChoiceIsKept() throws Exception {
        ActivityController<StartupDaActivity> controller = startup(1);
        final StartupDaActivity page = controller.get();
        CheckBox select = (CheckBox) page.findViewById(R.id.chk_startup_ad);
        assertTrue(select.isChecked());
        select.performClick();
        TestSupport.waitFor(() -> page.isFinishing());
        assertEquals("1秒后自动关闭", ((TextView) page.findViewById(R.id.txt_ad_countdown)).getText().toString());
        assertEquals(back_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        controller.pause();

        ShadowLog.clear();
        StartupDaActivity again = startup(1).get();
        assertFalse(((CheckBox) again.findViewById(R.id.chk_startup_ad)).isChecked());
        again.findViewById(R.id.btn_ad_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertFalse(logged("SplashConfig", "install 精品应用"));
    }
}
