package com.talbero.toolbox.shareit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import cn.solratra.show.download.DownloadStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /**
     * Creates the page, checks the close button starts hidden, then advances the looper clock 10
     * seconds so the timed animation finishes.
     */
    private RecommendActivity dropped() {
        org.robolectric.android.controller.ActivityController<RecommendActivity> controller =
                Robolectric.buildActivity(RecommendActivity.class).create();
        RecommendActivity page = controller.get();
        // Checked right after create(), before start and resume make it visible later.
        assertEquals(View.GONE, page.closeButton.getVisibility());
        controller.start().resume().visible();
        // Advancing the fake clock runs every delayed post due within the 10 seconds.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        return page;
    }

    @Test
    public void afterTheBouncesTheCloseButtonLeadsToTheMainMenu() {
        RecommendActivity page = dropped();
        assertEquals(View.VISIBLE, page.closeButton.getVisibility());
        page.closeButton.performClick();
        // The switch to the menu is posted with a delay; 2 seconds of looper time lets it run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ShareIt_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTapOffersTheDownloadAndOkStartsIt() {
        RecommendActivity page = dropped();
        page.adContainer.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.ok).performClick();
        assertFalse(offer.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(DownloadStarter.lastRequest().getUrl().startsWith("https://"));
        assertTrue(DownloadStarter.lastRequest().getUrl().endsWith("?cid=1&sid=1&from=13"));
        assertEquals(ShareIt_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDoesNothing() {
        RecommendActivity page = dropped();
        // True means the key event was consumed.
        assertTrue(page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(page.isFinishing());
    }
}
