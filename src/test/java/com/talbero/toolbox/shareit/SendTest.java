package com.talbero.toolbox.shareit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbero.toolbox.shareit.utils.AppState;

import java.io.File;
import java.io.RandomAccessFile;

import cn.solratra.show.download.DownloadStarter;
import cn.solratra.show.model.ShowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
    /**
     * Column order matches the values in each row built by share().
     */
    private static final String[] SHARE = { "_id", "_data", "hint", "mimetype", "direction", "status", "total_bytes", "current_bytes", "timestamp" };
    private Context context;
    private File document;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ShowManager.getInstance().setMode(0);
        ShadowDialog.reset();
        // The file is 100 × 1024 = 102,400 bytes.
        document = new File(Environment.getExternalStorageDirectory(), "docs/report.txt");
        document.getParentFile().mkdirs();
        RandomAccessFile out = new RandomAccessFile(document, "rw");
        out.setLength(100 * 1024);
        out.close();
        MediaProvider.columns.put("/btopp", SHARE);
        MediaProvider.rows.remove("/btopp");
        Robolectric.setupContentProvider(MediaProvider.class, "com.android.bluetooth.opp");
    }

    @After
    public void tearDown() throws Exception {
        // ends the status polling of this test's screens
        context.sendBroadcast(new Intent("android.bluetooth.device.action.ACL_DISCONNECTED"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sleep gives polling that runs off the main looper time to stop before the next test
        // starts.
        Thread.sleep(600);
    }

    /**
     * A null class name leaves the intent implicit; otherwise it targets that Bluetooth component.
     */
    private static Intent send(String className) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("*/*");
        if (className != null)
            intent.setClassName("com.android.bluetooth", className);
        return intent;
    }

    /**
     * Registers a handler, so the package manager reports the intent as resolvable.
     */
    private void resolvable(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.bluetooth";
        info.activityInfo.name = "Send";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private File_Activity documents() throws Exception {
        final File_Activity activity = Robolectric.buildActivity(File_Activity.class).setup().get();
        // The list loads off the main thread; sending before it finishes would find no row.
        TestSupport.waitFor(() -> !activity.loading);
        return activity;
    }

    /**
     * Menu item id 1 is send; the menu info points at adapter position 1 with id 1 and no view.
     */
    private static void sendRow(ContentActivity activity) {
        activity.onContextItemSelected(new RoboMenuItem(1) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 1, 1);
            }
        });
    }

    @Test
    public void sendHandsTheFileToBluetoothAndRemembersIt() throws Exception {
        File_Activity list = documents();
        sendRow(list);
        // Nothing resolves SEND yet, so no activity starts, but the path is still recorded.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(document.getPath(), AppState.getInstance().lastSentPath);

        resolvable(send(null));
        sendRow(list);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        // With only an implicit handler, the app asks through a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        resolvable(send("com.android.bluetooth.opp.BluetoothOppLauncherActivity"));
        sendRow(list);
        Intent sent = shadowOf(list).getNextStartedActivity();
        // With the launcher resolvable, the intent goes straight to it.
        assertEquals("com.android.bluetooth.opp.BluetoothOppLauncherActivity", sent.getComponent().getClassName());
        assertEquals(document.getPath(), ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    /**
     * One share of 4000 bytes; the tests use status 192 while sending, 200 for the done dialog and
     * 400 for the failure dialog.
     */
    private void share(int status, int current) {
        MediaProvider.rows.put("/btopp", new Object[][] {
                { 5, document.getPath(), "report.txt", "text/plain", 0, status, 4000, current, 100L } });
    }

    /**
     * Starts at 1000 of 4000 and lets about 1.2 seconds of polling pass. It then moves to 2000 and
     * returns only once the bar shows it, so at least one refresh has been seen.
     */
    private Dialog following(File_Activity list) throws Exception {
        share(192, 1000);
        context.sendBroadcast(new Intent("android.bluetooth.device.action.ACL_CONNECTED"));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        final Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 12; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        share(192, 2000);
        TestSupport.waitFor(() -> ((ProgressBar) progress.findViewById(R.id.progress)).getProgress() == 2000);
        return progress;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void progressFollowsTheNewestShareUntilDone() throws Exception {
        File_Activity list = documents();
        Dialog progress = following(list);
        assertTrue(progress.isShowing());
        assertEquals("正在发送: report.txt", text(progress, R.id.title));
        // 2000 of 4000 is 50%.
        assertEquals("大小: 2000/4000", text(progress, R.id.size));
        assertEquals("已发送: 50%", text(progress, R.id.percent));

        share(200, 4000);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        assertFalse(progress.isShowing());
        assertEquals(context.getString(R.string.done_text), text(ShadowDialog.getLatestDialog(), R.id.message));
    }

    @Test
    public void aFailureOffersTheResendWhichSendsTheFileAgain() throws Exception {
        resolvable(send("com.android.bluetooth.opp.BluetoothOppLauncherActivity"));
        File_Activity list = documents();
        sendRow(list);
        // Consumes the first send's intent so the resend's intent is the next one recorded.
        shadowOf(list).getNextStartedActivity();
        final Dialog progress = following(list);
        share(400, 2000);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.error_path), text(failed, R.id.message));
        failed.findViewById(R.id.repeat_send).performClick();
        assertFalse(failed.isShowing());
        // The resend starts from the application context, so it is read from the application's
        // shadow.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(document.getPath(), ((Uri) again.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void aFailedApkIsSentAgainOnlyOnceItsCopyIsWhole() throws Exception {
        resolvable(send("com.android.bluetooth.opp.BluetoothOppLauncherActivity"));
        File_Activity list = documents();
        document = new File(Environment.getExternalStorageDirectory(), "docs/tool.apk");
        RandomAccessFile out = new RandomAccessFile(document, "rw");
        // 8 × 1024 × 1024 = 8,388,608 bytes; the copy must reach the same length.
        out.setLength(8 * 1024 * 1024);
        out.close();
        // The resend uses the last sent path, so it is pointed at the .apk.
        AppState.getInstance().lastSentPath = document.getPath();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Dialog progress = following(list);
        share(400, 2000);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        ShadowDialog.getLatestDialog().findViewById(R.id.repeat_send).performClick();
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File copy = new File(((Uri) again.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The .apk is resent as a copy renamed to .mp3, with the same length.
        assertEquals("tool.mp3", copy.getName());
        assertEquals(document.length(), copy.length());
    }

    @Test
    public void progressSetBeforeTheDialogShowsIsOnItsBar() {
        // Progress set before show() must still reach the bar once show() creates the views.
        SendProgressDialog dialog = new SendProgressDialog(Robolectric.setupActivity(back_Activity.class), 1);
        dialog.setMax(4000);
        dialog.setProgress(1000);
        dialog.show();
        assertEquals(1000, ((ProgressBar) dialog.findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void hideShowsTheOverlayWhichBringsTheDialogBackAndDisconnectCloses() throws Exception {
        File_Activity list = documents();
        Dialog progress = following(list);
        // "hind" is the hide button's id as it stands.
        progress.findViewById(R.id.hind).performClick();
        assertFalse(progress.isShowing());
        View overlay = list.findViewById(R.id.overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertTrue(progress.isShowing());

        context.sendBroadcast(new Intent("android.bluetooth.device.action.ACL_DISCONNECTED"));
        TestSupport.waitFor(() -> !progress.isShowing());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void inModeOneALargeSendOffersTheDownloadFiveSecondsLater() throws Exception {
        // Mode 1 enables the download offer after a large send.
        ShowManager.getInstance().setMode(1);
        RandomAccessFile out = new RandomAccessFile(document, "rw");
        // The document grows to 1 MiB, 1,048,576 bytes.
        out.setLength(1024 * 1024);
        out.close();
        File_Activity list = documents();
        sendRow(list);
        Dialog progress = following(list);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        // A real sleep covers the five-second delay before the offer appears.
        Thread.sleep(5000);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.ok).performClick();
        assertFalse(offer.isShowing());
        assertTrue(DownloadStarter.lastRequest().getUrl().startsWith("https://"));
        assertTrue(DownloadStarter.lastRequest().getUrl().endsWith("?cid=1&sid=1&from=13"));
        ShowManager.getInstance().setMode(1);
    }

    @Test
    public void sendLogProviderKeepsARowPerKindSortedBySize() {
        Robolectric.setupContentProvider(LogsProvider.class, "com.talbero.toolbox.shareit.ShareitLogs");
        ContentResolver resolver = context.getContentResolver();
        for (int kind = 1; kind <= 6; kind++) {
            // Constants.mode selects the kind; each of the six kinds is checked in turn.
            Constants.mode = kind;
            resolver.insert(LogsContract.logsUri, log("small" + kind, 10));
            Uri row = resolver.insert(LogsContract.logsUri, log("big" + kind, 99));
            Cursor cursor = resolver.query(LogsContract.logsUri, new String[] { "Name" }, null, null, null);
            // Only this kind's two rows are returned, not those inserted for earlier kinds.
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            // Rows come largest first: size 99 before size 10.
            assertEquals("big" + kind, cursor.getString(0));
            cursor.close();
            // an item URI reaches its own row only
            ContentValues done = new ContentValues();
            done.put("result", "ok");
            assertEquals(1, resolver.update(row, done, null, null));
            assertEquals(1, resolver.query(row, null, null, null, null).getCount());
            // With an item URI, a selection that matches the other row deletes nothing.
            assertEquals(0, resolver.delete(row, "Name=?", new String[] { "small" + kind }));
            // Without a selection it deletes its own row only.
            assertEquals(1, resolver.delete(row, null, null));
        }
        Constants.mode = 1;
        ContentValues missing = log("x", 1);
        // path is required; an insert without it throws IllegalArgumentException.
        missing.remove("path");
        try {
            resolver.insert(LogsContract.logsUri, missing);
            throw new AssertionError("inserted");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("fail to insert row becasepath is needed:"));
        }
    }

    private static ContentValues log(String name, int size) {
        ContentValues values = new ContentValues();
        values.put("Name", name);
        values.put("size", size);
        values.put("path", "/sdcard/" + name);
        values.put("type", "txt");
        values.put("Version", "1");
        return values;
    }
}
