/*
 * Checks the settings screen under Robolectric. Each test writes the filter preferences before it
 * builds Setting_Activity, because the activity reads them when it is built. The tests then check
 * the labels the screen shows, that a spinner pick is saved under FILTER_MUSIC, that
 * Music_Activity filters its list by that saved value, and that the back arrow finishes the
 * screen.
 */
package com.talbero.toolbox.shareit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Opens, with mode 0 (MODE_PRIVATE), the file name Android uses for the default preferences of
     * package com.talbero.toolbox.shareit, so the tests read and write the same values the screens
     * use.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.talbero.toolbox.shareit_preferences", 0);
    }

    @Test
    public void openingShowsEachSavedFilterLabel() {
        // Only FILTER_IMAGE is seeded. The music label below is therefore expected to show
        // filter_musicNO, the label for an unset value, while the image label shows the one for
        // filter_2.
        prefs().edit().putString("FILTER_IMAGE", "filter_2").commit();
        Setting_Activity setting = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        assertEquals(setting.getString(R.string.filter_musicNO), setting.musicLabel.getText().toString());
        assertEquals(setting.getString(R.string.filter_image500k), setting.imageLabel.getText().toString());
    }

    @Test
    public void aPickedChoiceChangesTheLabelIsSavedAndReachesTheList() throws Exception {
        prefs().edit().putString("FILTER_MUSIC", "filter_1").commit();
        ActivityController<Setting_Activity> controller = Robolectric.buildActivity(Setting_Activity.class).setup();
        Setting_Activity setting = controller.get();
        // With filter_1 saved, opening the music row is expected to put the spinner at index 1.
        setting.findViewById(R.id.row_music1).performClick();
        Spinner spinner = (Spinner) setting.findViewById(R.id.spinner_music1);
        assertEquals(1, spinner.getSelectedItemPosition());
        spinner.setSelection(3);
        // Spinner selection callbacks are posted to the main looper, so the label changes only
        // after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(setting.getString(R.string.filter_music1M), setting.musicLabel.getText().toString());
        // The saved value is read only after pause(), and setSelection(3) is expected to store
        // "filter_3".
        controller.pause();
        assertEquals("filter_3", prefs().getString("FILTER_MUSIC", null));

        // Rows are keyed by the URI path. Sizes are 600*1024 = 614400 and 2048*1024 = 2097152
        // bytes.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        String[] columns = { "_id", "title", "artist", "_data", "_size" };
        MediaProvider.columns.put("/external/audio/media", columns);
        MediaProvider.rows.put("/external/audio/media", new Object[][] {
                { 1, "small", "A", "/sdcard/small.mp3", 600 * 1024 }, { 2, "large", "B", "/sdcard/large.mp3", 2048 * 1024 } });
        final Music_Activity music = Robolectric.buildActivity(Music_Activity.class).setup().get();
        // Music_Activity fills its list while loading is true, so the test polls through
        // TestSupport.waitFor. That helper idles the looper, tries up to 100 times with 100 ms
        // sleeps, and then fails with "timed out".
        TestSupport.waitFor(() -> !music.loading);
        // Under filter_3 the 614400-byte "small" row is expected to drop out, which leaves only
        // "large".
        assertEquals(1, music.items.size());
        assertEquals("large", ((com.talbero.toolbox.shareit.ui.FileItem) music.items.get(0)).getName());
    }

    @Test
    @Config(shadows = KeyInjection.class)
    public void theBackArrowLeavesTheScreen() throws Exception {
        final Setting_Activity setting = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        KeyInjection.focused = setting;
        setting.findViewById(R.id.left_arrow).performClick();
        // Finishing is not done by the time the click returns, so the test polls instead of
        // asserting at once.
        TestSupport.waitFor(() -> setting.isFinishing());
    }
}
