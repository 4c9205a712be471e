package com.talbero.toolbox.shareit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.talbero.toolbox.shareit.utils.AppItem;
import com.talbero.toolbox.shareit.utils.AppState;

import cn.solratra.config.ConfigManager;

import cn.solratra.show.model.ShowManager;
import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs under Robolectric, so activities, dialogs, preferences and the main looper are all
 * simulated in the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void setUp() {
        // AppState is a singleton shared by every test, so entries left by an earlier test's
        // config load are cleared first.
        AppState.getInstance().entries.clear();
        // Mode 0 keeps the mode-one prompts (root prompt, download offer) from covering the
        // screens under test.
        ShowManager.getInstance().setMode(0);
    }

    @After
    public void tearDown() {
        // Mode is left at 1 after each test, so a test that needs mode 0 depends on setUp setting
        // it again.
        ShowManager.getInstance().setMode(1);
    }

    private ShareIt_Activity open() {
        // setup() drives the menu through create, start, resume and visible.
        return Robolectric.buildActivity(ShareIt_Activity.class).setup().get();
    }

    @Test
    public void eachTileOpensItsListScreen() {
        ShareIt_Activity menu = open();
        // tiles and screens are parallel arrays; entry i of one must match entry i of the other.
        int[] tiles = { R.id.musicMode_layout, R.id.imageMode_layout, R.id.fileMode_layout, R.id.zipMode_layout, R.id.apkMode_layout };
        Class<?>[] screens = { Music_Activity.class, Image_Activity.class, File_Activity.class, Zip_Activity.class, Apk_Activity.class };
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each pass sees only its own
            // tile's launch.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pressingATileSwapsItsLookAndReleasingRestoresIt() {
        ShareIt_Activity menu = open();
        View tile = menu.findViewById(R.id.musicMode_layout);
        TextView title = (TextView) menu.findViewById(R.id.musicMode_tv1);
        ImageView icon = (ImageView) menu.findViewById(R.id.musicMode_icon);
        // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState); (1, 1) lies inside the
        // tile.
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(R.drawable.icon_pressed, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(Color.parseColor("#025e91"), title.getCurrentTextColor());
        assertEquals(R.drawable.file_audio, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void optionsMenuOpensSharePageAboutPageAndSettings() {
        ShareIt_Activity menu = open();
        Class<?>[] screens = { Share_Activity.class, back_Activity.class, Setting_Activity.class };
        for (int i = 0; i < screens.length; i++) {
            // Menu item ids 1 to 3 open share, about and settings in that order; id 4 is quit.
            assertTrue(shadowOf(menu).clickMenuItem(i + 1));
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void quitFromTheMenuOrBackAsksThenFinishesEveryScreen() {
        // A list screen is opened before the menu so the test can show that confirming quit
        // finishes it as well.
        ActivityController<File_Activity> list = Robolectric.buildActivity(File_Activity.class).setup();
        ShareIt_Activity menu = open();
        shadowOf(menu).clickMenuItem(4);
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.quit_tips), shadowOf(asked).getMessage().toString());
        // Dismissing without choosing must leave the app running; the back key then asks again.
        asked.dismiss();

        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        assertFalse(menu.isFinishing());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Finishing runs as posted work, so the main looper is drained before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
        assertTrue(list.get().isFinishing());
    }

    @Test
    public void configServerFillsThePromotedTileAndTheAdList() throws Exception {
        // The server is stopped in finally so a failed assertion does not leave it running for
        // later tests.
        ConfigServer server = TestSupport.startServer();
        try {
            final ShareIt_Activity menu = open();
            final LinearLayout ads = (LinearLayout) menu.findViewById(R.id.ad_list);
            // The logos load after the rows are first drawn; the rows show them without leaving the menu.
            TestSupport.waitFor(() -> menu.adLayout.getVisibility() == View.VISIBLE && ads.getChildCount() == 2
                    && logoWidth(ads.getChildAt(0)) == 48 && logoWidth(ads.getChildAt(1)) == 48);
            assertEquals("蓝牙文件管家", menu.appTitle.getText().toString());
            assertEquals("整理并分享手机里的文件", menu.appSummary);
            assertEquals("音乐播放器", ((TextView) ads.getChildAt(1).findViewById(R.id.message_time)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /**
     * Returns 0 while the row has no bitmap (null or another drawable type), so the wait above
     * keeps polling until both rows report 48.
     */
    private static int logoWidth(View row) {
        android.graphics.drawable.Drawable logo = ((ImageView) row.findViewById(R.id.file_icon)).getDrawable();
        return logo instanceof BitmapDrawable ? ((BitmapDrawable) logo).getBitmap().getWidth() : 0;
    }

    @Test
    public void withTheServerDownTheTileStaysHidden() throws Exception {
        ShareIt_Activity menu = open();
        // Gives the background config load time to fail before the tile is checked.
        Thread.sleep(1500);
        TestSupport.waitFor(() -> true);
        assertEquals(View.GONE, menu.adLayout.getVisibility());
        assertTrue(AppState.getInstance().entries.isEmpty());
        // the listener learns that the load failed
        final int[] result = { 0 };
        // Loads again with a listener; the wait below expects status 2.
        ConfigManager.getInstance().loadConfig(new AppItem(), 1, menu.getString(R.string.config_server) + "appitem.json", (callback, status) -> result[0] = status);
        TestSupport.waitFor(() -> result[0] == 2);
    }

    @Test
    public void inModeOneTheRootPromptShowsUntilOkIsPressed() {
        Context context = RuntimeEnvironment.getApplication();
        // setUp set mode 0; mode 1 is what brings up the root prompt.
        ShowManager.getInstance().setMode(1);
        open();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.ok).performClick();
        assertFalse(prompt.isShowing());
        // OK stores "troot" as true in the "setting" preferences, which keeps the second open()
        // from prompting.
        assertTrue(context.getSharedPreferences("setting", 0).getBoolean("troot", false));
        // Clears the recorded dialog, so null below means no new dialog was created.
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aboutPageShowsTheVersionAndItsButtonClosesIt() {
        back_Activity about = Robolectric.buildActivity(back_Activity.class).setup().get();
        String text = ((TextView) about.findViewById(R.id.backTitle)).getText().toString();
        // back_title is a format string filled with the version name, expected as "1.0", and
        // versionStr.
        assertEquals(String.format(about.getString(R.string.back_title), "1.0", about.getString(R.string.versionStr)), text);
        about.findViewById(R.id.deleteButton).performClick();
        assertTrue(about.isFinishing());
    }
}
