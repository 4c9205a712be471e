/*
 * Runs the app's start path once so the screens can be seen; it makes no assertions. It serves the
 * stub config files on port 18080, builds the splash, and waits for the activity the splash
 * starts, passing through RecommendActivity when that comes first. Each screen is drawn to a PNG
 * under target/ and its class name is printed. The finally block stops the server even if a step
 * throws.
 */
package com.talbero.toolbox.shareit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): runs the app from its launcher under Robolectric with the config
 * server stand-in, follows the splash's hand-over, prints each screen and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer(18080, new File("stubs/configserver/files"));
        server.start();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(splash, "splash");
            Intent next = null;
            // Polls every 100 ms, up to 100 times (about 10 s), until the splash has started its
            // next activity.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                next = shadowOf(splash).getNextStartedActivity();
            }
            Activity screen = launch(next);
            if (screen instanceof RecommendActivity) {
                show(screen, "recommend");
                // Passing a duration advances the main looper's clock by 60 s and runs the tasks
                // that fall due in that time. This lets the recommend page's delayed work finish
                // before the close click.
                ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
                ((RecommendActivity) screen).closeButton.performClick();
                ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
                // The close click is expected to start the activity shown as "main".
                screen = launch(shadowOf(screen).getNextStartedActivity());
            }
            show(screen, "main");
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class is looked up from the intent's component name. asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed to buildActivity so that its extras reach the new screen.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // lets the config downloads and logo loads finish
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and Bitmap.createBitmap throws if
        // either size is 0. The NATIVE graphics mode on the class is what makes draw() paint real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 has no effect. The target folder must already
        // exist or the stream cannot be opened.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen shown: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
