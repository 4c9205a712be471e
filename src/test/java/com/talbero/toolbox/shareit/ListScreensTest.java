/*
 * Robolectric tests, with native graphics, for the list screens built on ContentActivity: music,
 * pictures, documents, archives and apps, plus the order, sift and search controls and the
 * row-zero ad. Each test seeds a fake MediaProvider and files on the emulated external storage,
 * loads a screen and waits until its loading flag clears, then checks the names in its items list,
 * row views, started intents and saved choices. Preferences are written straight into the
 * package's default shared preferences file, so a screen picks them up on its next load or
 * refresh.
 */
package com.talbero.toolbox.shareit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbero.toolbox.shareit.ui.FileItem;
import com.talbero.toolbox.shareit.utils.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import cn.solratra.show.activity.WebViewActivity;
import configserver.ConfigServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListScreensTest {
    /**
     * Column sets of the fake provider's song and picture tables; the row arrays in each test
     * follow the same order.
     */
    private static final String[] SONG = { "_id", "title", "artist", "_data", "_size" };
    private static final String[] PICTURE = { "_id", "title", "_data", "mime_type", "_size" };
    private File sd;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        sd = Environment.getExternalStorageDirectory();
        sd.mkdirs();
        // AppState is a singleton shared across tests, so its entries are cleared and the provider
        // tables reset before each one.
        AppState.getInstance().entries.clear();
        MediaProvider.columns.clear();
        MediaProvider.rows.clear();
        MediaProvider.columns.put("/external/audio/media", SONG);
        MediaProvider.columns.put("/internal/audio/media", SONG);
        MediaProvider.columns.put("/external/images/media", PICTURE);
        // Registers MediaProvider under the media authority so the screens' queries reach these
        // tables.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * setLength sets the size without writing any bytes, so even a 3 GiB archive is cheap to
     * create.
     */
    private File file(String path, long size) throws Exception {
        File file = new File(sd, path);
        file.getParentFile().mkdirs();
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(size);
        out.close();
        return file;
    }

    private void prefs(String key, Object value) {
        // Mode 0 is MODE_PRIVATE; Boolean values are stored as booleans and anything else is cast
        // to String.
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("com.talbero.toolbox.shareit_preferences", 0).edit();
        if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else
            editor.putString(key, (String) value);
        editor.commit();
    }

    private static <T extends ContentActivity> T loaded(Class<T> screen) throws Exception {
        final T activity = Robolectric.buildActivity(screen).setup().get();
        // Loading finishes in the background, so the helper polls the screen's loading flag before
        // any assertion.
        TestSupport.waitFor(() -> !activity.loading);
        return activity;
    }

    private static List<String> names(ContentActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object item : activity.items)
            names.add(((FileItem) item).getName());
        return names;
    }

    private static void rowMenu(ContentActivity activity, int itemId, final int row) {
        activity.onContextItemSelected(new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                // The menu info reports row as the position and row + 1 as the id, with no target
                // view.
                return new AdapterView.AdapterContextMenuInfo(null, row + 1, row);
            }
        });
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void songs() {
        // Two external songs of 300 and 200 KB and one internal song of 50 KB; _size is given in
        // bytes.
        MediaProvider.rows.put("/external/audio/media", new Object[][] {
                { 1, "Blue", "Ann", sd.getPath() + "/Music/blue.mp3", 300 * 1024 },
                { 2, "alpha", "Bo", sd.getPath() + "/Music/alpha.mp3", 200 * 1024 } });
        MediaProvider.rows.put("/internal/audio/media", new Object[][] {
                { 3, "Chime", "Sys", "/system/media/chime.ogg", 50 * 1024 } });
    }

    @Test
    public void musicListsSongsWithArtistAndSizeAndKeepsTheSizeFilter() throws Exception {
        songs();
        Music_Activity music = loaded(Music_Activity.class);
        // With no size filter saved, all three songs are listed.
        assertEquals(3, music.items.size());
        View row = music.adapter.getView(0, null, null);
        // Row 0 is alpha, first by name; 200 * 1024 bytes shows as 200KB after the artist.
        assertEquals("Bo 大小:200KB", ((TextView) row.findViewById(R.id.file_summary)).getText().toString());

        // filter_1 removes one of the three songs, and refresh honours the saved filter without
        // reopening the screen.
        prefs("FILTER_MUSIC", "filter_1");
        music.refresh();
        assertEquals(2, music.items.size());
    }

    @Test
    public void aSongsMenuPlaysItAndTheCoverTogglesPlayAndPause() throws Exception {
        songs();
        Music_Activity music = loaded(Music_Activity.class);
        FileItem song = (FileItem) music.items.get(0);
        // Item id 2 is the play entry of the row menu.
        rowMenu(music, 2, 0);
        Intent intent = shadowOf(music).getNextStartedActivity();
        assertEquals(song.getDirectory(), intent.getStringExtra("MUSICPATH"));
        assertEquals(song.getArtist(), intent.getStringExtra("songer"));

        // The shadow player needs a registered duration, 60000 ms here, before it can prepare the
        // file; the seek bar maximum is checked against it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getDirectory()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<MusicPlay_Activity> screen = Robolectric.buildActivity(MusicPlay_Activity.class, intent).setup();
        MusicPlay_Activity player = screen.get();
        assertEquals(song.getName(), ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals(60000, player.seekBar.getMax());
        assertTrue(player.player.isPlaying());
        // The first click must switch the cover to music_pause; the second must leave the player
        // playing again.
        player.coverView.performClick();
        assertEquals(R.drawable.music_pause, shadowOf(player.coverView.getDrawable()).getCreatedFromResId());
        player.coverView.performClick();
        MediaPlayer playing = player.player;
        assertTrue(playing.isPlaying());
        // closed other than by back, the screen still stops the song
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());

        // a song that cannot be read is reported and the screen closes
        intent.putExtra("MUSICPATH", sd.getPath() + "/Music/gone.mp3");
        // addException makes setDataSource throw for this path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(sd.getPath() + "/Music/gone.mp3"), new IOException("gone"));
        MusicPlay_Activity broken = Robolectric.buildActivity(MusicPlay_Activity.class, intent).setup().get();
        assertTrue(broken.isFinishing());
        assertEquals("无法播放该文件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturesSkipSmallOnesGetAThumbnailAndOpenInTheViewer() throws Exception {
        File big = new File(sd, "DCIM/sea.png");
        big.getParentFile().mkdirs();
        // A 400 by 300 picture listed at 80 KB: it is kept, and the thumbnailer samples it by 4.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff2266aa);
        FileOutputStream out = new FileOutputStream(big);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        MediaProvider.rows.put("/external/images/media", new Object[][] {
                { 7, "sea", big.getPath(), "image/png", 80 * 1024 },
                { 8, "tiny", sd.getPath() + "/DCIM/tiny.png", "image/png", 10 * 1024 } });
        final Image_Activity images = loaded(Image_Activity.class);
        assertEquals(1, images.items.size());
        final File thumbnail = new File(AppState.getInstance().thumbnailFolder + "sea.png");
        // Thumbnails are written in the background; the test waits for the file to exist, then
        // sleeps 300 ms before building the row.
        TestSupport.waitFor(() -> thumbnail.exists());
        Thread.sleep(300);
        ImageView icon = (ImageView) images.adapter.getView(0, null, null).findViewById(R.id.file_icon);
        // The row icon is the 45 px thumbnail, not the 400 px picture.
        assertEquals(45, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        rowMenu(images, 3, 0);
        Intent intent = shadowOf(images).getNextStartedActivity();
        assertEquals(big.getPath(), intent.getStringExtra("IMAGEPATH"));
        ImagePlay_Activity viewer = Robolectric.buildActivity(ImagePlay_Activity.class, intent).setup().get();
        // The viewer shows a 320 px wide bitmap for the 400 by 300 source.
        assertEquals(320, ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imageView1)).getDrawable()).getBitmap().getWidth());

        // a picture already 320 by 240 is shown as it is, not recycled
        out = new FileOutputStream(big);
        Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        viewer = Robolectric.buildActivity(ImagePlay_Activity.class, intent).setup().get();
        assertFalse(((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imageView1)).getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void afterSortingEachPictureKeepsItsOwnThumbnail() throws Exception {
        // Four 60 by 60 pictures of distinct colours and growing sizes, 100, 150, 200 and 250 KB,
        // so size order reverses name order.
        int[] colours = { 0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffff00 };
        Object[][] rows = new Object[4][];
        for (int i = 0; i < 4; i++) {
            File file = new File(sd, "DCIM/p" + i + ".png");
            file.getParentFile().mkdirs();
            Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colours[i]);
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            rows[i] = new Object[] { i + 1, "p" + i, file.getPath(), "image/png", (100 + 50 * i) * 1024 };
        }
        MediaProvider.rows.put("/external/images/media", rows);
        // The native image decoder is set up on this thread first: its first use on the screen's three
        // thumbnail threads at once can crash or hang the host's native runtime.
        android.graphics.BitmapFactory.decodeFile((String) rows[0][2]);
        final Image_Activity images = loaded(Image_Activity.class);
        // Only p3's thumbnail is awaited; the 300 ms sleep gives the other thumbnail threads time
        // to finish.
        TestSupport.waitFor(() -> new File(AppState.getInstance().thumbnailFolder + "p3.png").exists());
        Thread.sleep(300);
        // Each row is built once before sorting so icons are already assigned; after sorting, each
        // position must show its own picture's colour.
        for (int i = 0; i < 4; i++)
            images.adapter.getView(i, null, null);
        ((Spinner) images.findViewById(R.id.order_spinner)).setSelection(0);
        // Idling the main looper delivers the position 0 selection, which sorts by size, and the
        // refresh message it sends.
        shadowOf(Looper.getMainLooper()).idle();
        // Sizes of 250, 200, 150 and 100 KB put the largest first.
        assertEquals("[p3, p2, p1, p0]", names(images).toString());
        for (int i = 0; i < 4; i++) {
            ImageView icon = (ImageView) images.adapter.getView(i, null, null).findViewById(R.id.file_icon);
            // Pixel (20, 20) of row i must have the colour of picture 3 - i; OR-ing 0xff000000
            // ignores alpha.
            assertEquals(colours[3 - i], ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(20, 20) | 0xff000000);
        }
    }

    /**
     * Turns a sift checkbox off by calling its change listener with false, as a user toggle would.
     */
    private static void uncheck(Class<? extends PreferenceActivity> screen, String key) {
        PreferenceActivity sift = Robolectric.buildActivity(screen).setup().get();
        CheckBoxPreference box = (CheckBoxPreference) sift.getPreferenceManager().findPreference(key);
        box.getOnPreferenceChangeListener().onPreferenceChange(box, Boolean.FALSE);
    }

    @Test
    public void documentsKeepTheEnabledEndingsAboveTheFilterOncePerNameAndOpenOnTap() throws Exception {
        // b.pdf falls below the 100 KB filter, d.ppt is unchecked, e.mp3 and sales_xls match no
        // enabled ending, and old/c.doc repeats a name, leaving a.txt and c.doc.
        file("docs/a.txt", 100 * 1024);
        file("docs/b.pdf", 10 * 1024);
        file("docs/c.doc", 100 * 1024);
        file("old/c.doc", 100 * 1024);
        file("docs/d.ppt", 100 * 1024);
        file("docs/e.mp3", 100 * 1024);
        file("Work/sales_xls", 100 * 1024);
        prefs("FILTER_FILE", "filter_1");
        uncheck(File_sift_Activity.class, "file_ppt");
        File_Activity documents = loaded(File_Activity.class);
        assertEquals("[a.txt, c.doc]", names(documents).toString());
        documents.findViewById(R.id.sift).performClick();
        assertEquals(File_sift_Activity.class.getName(), nextStarted(documents));

        ListView list = (ListView) documents.findViewById(R.id.list);
        // List position 1 opens items[0], a.txt, because the list has an extra row 0 ahead of the
        // files.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent open = shadowOf(documents).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(new File(sd, "docs/a.txt").getPath(), open.getData().getPath());
    }

    @Test
    public void archivesKeepTheEnabledKindsAboveTheFilterAndOpenOnTap() throws Exception {
        // Sizes of 2, 2 and 3 MB, 512 KB and 3 GiB; the 3 GiB backup lies beyond the int range yet
        // must sort first.
        file("x.zip", 2 * 1024 * 1024);
        file("y.rar", 2 * 1024 * 1024);
        file("z.7z", 3 * 1024 * 1024);
        file("w.zip", 512 * 1024);
        file("Backup/phone-image.zip", 3L * 1024 * 1024 * 1024);
        prefs("FILTER_ZIP", "filter_1");
        // SORT_ZIP false means by size, largest first; rar is turned off, and filter_1 drops the
        // 512 KB w.zip.
        prefs("SORT_ZIP", false);
        uncheck(Zip_sift_Activity.class, "file_rar");
        Zip_Activity archives = loaded(Zip_Activity.class);
        assertEquals("[phone-image.zip, z.7z, x.zip]", names(archives).toString());
        ListView list = (ListView) archives.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // List position 2 is items[1], z.7z, since row 0 comes before the files.
        assertEquals(new File(sd, "z.7z").getPath(), shadowOf(archives).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void appsListInstalledAppsAndApkFiles() throws Exception {
        // The installed app's apk sits outside the external storage root, in a sibling data/app
        // folder.
        File installed = file("../data/app/game.apk", 3 * 1024 * 1024);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.versionName = "2.5";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = installed.getPath();
        info.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(context.getPackageManager()).installPackage(info);
        file("Download/tool.apk", 1024 * 1024);
        Apk_Activity apps = loaded(Apk_Activity.class);
        // Installed apps come before apk files found on storage; only the first two names are
        // checked.
        assertEquals("[Game, tool.apk]", names(apps).subList(0, 2).toString());
        View row = apps.adapter.getView(0, null, null);
        // 3 * 1024 * 1024 bytes reads as 3MB, followed by the versionName and a trailing newline.
        assertEquals("大小:3MB 版本:2.5\n", ((TextView) row.findViewById(R.id.file_summary)).getText().toString());
    }

    @Test
    public void orderSpinnerSortsByNameOrSizeAndTheChoiceIsSaved() throws Exception {
        songs();
        Music_Activity music = loaded(Music_Activity.class);
        // The default order is by name ignoring case, since alpha comes before Blue.
        assertEquals("[alpha, Blue, Chime]", names(music).toString());
        music.findViewById(R.id.prompt).performClick();
        assertEquals(View.VISIBLE, music.findViewById(R.id.sift_panel).getVisibility());
        // Tapping order closes the panel that prompt opened.
        music.findViewById(R.id.order).performClick();
        assertEquals(View.GONE, music.findViewById(R.id.sift_panel).getVisibility());
        ((Spinner) music.findViewById(R.id.order_spinner)).setSelection(0);
        // Position 0 sorts by size: Blue at 300 KB, alpha at 200 KB, Chime at 50 KB.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Blue, alpha, Chime]", names(music).toString());
        // A freshly loaded screen shows the same order, so the choice was saved.
        assertEquals("[Blue, alpha, Chime]", names(loaded(Music_Activity.class)).toString());
    }

    @Test
    public void siftSpinnerKeepsOneLocationAndTheChoiceIsSaved() throws Exception {
        songs();
        Music_Activity music = loaded(Music_Activity.class);
        ((Spinner) music.findViewById(R.id.type_spinner)).setSelection(1);
        // Type position 1 keeps only the internal song; position 2, below, keeps just the external
        // ones.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Chime]", names(music).toString());
        assertEquals("[Chime]", names(loaded(Music_Activity.class)).toString());
        ((Spinner) music.findViewById(R.id.type_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[alpha, Blue]", names(music).toString());
    }

    @Test
    public void searchNarrowsByNameAndClosingRestores() throws Exception {
        songs();
        Music_Activity music = loaded(Music_Activity.class);
        View toggle = music.findViewById(R.id.search_icon);
        EditText box = (EditText) music.findViewById(R.id.search_edit);
        toggle.performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        // The capital L matches the lowercase l in alpha and Blue, so the search ignores case;
        // Chime has no l.
        box.setText("L");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[alpha, Blue]", names(music).toString());
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(3, music.items.size());
    }

    @Test
    public void rowZeroShowsTheAdWhenTheSwitchIsOnAndOpensItsPage() throws Exception {
        // An AdInfo parsed from JSON is put under key 0 of the shared entries before the screen is
        // built.
        AdInfo ad = new AdInfo();
        ad.parseObject(new org.json.JSONObject("{\"title\": \"Ad\", \"url\": \"http://127.0.0.1:18080/app.html\"}"));
        AppState.getInstance().entries.put(0, ad);
        // The started config server must report the switch as on; adInfo arrives asynchronously,
        // so the test polls for it.
        ConfigServer server = TestSupport.startServer();
        try {
            final Music_Activity music = loaded(Music_Activity.class);
            TestSupport.waitFor(() -> music.adInfo != null);
            ListView list = (ListView) music.findViewById(R.id.list);
            View row = list.getAdapter().getView(0, null, list);
            TextView title = (TextView) row.findViewById(R.id.message_time);
            // The title's parent is the ad container, which must be visible in row 0.
            assertEquals(View.VISIBLE, ((View) title.getParent()).getVisibility());
            assertEquals("Ad", title.getText().toString());
            // Clicking row 0 opens WebViewActivity with the ad's url as its url extra.
            list.performItemClick(row, 0, 0);
            Intent page = shadowOf(music).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("http://127.0.0.1:18080/app.html", page.getStringExtra("url"));
        } finally {
            // Stopping the server in finally releases its port for later tests.
            server.stop();
        }
    }
}
