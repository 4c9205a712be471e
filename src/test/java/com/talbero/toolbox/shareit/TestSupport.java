package com.talbero.toolbox.shareit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.concurrent.Callable;

import configserver.ConfigServer;

/** Waits for the app's worker threads, and serves the config files the way the start command does. */
final class TestSupport {

    /**
     * Idles the main looper before each check so posted results land. It gives up after 100 rounds
     * of 100 ms, about 10 s.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The caller must stop the returned server. Its port is the one StartApp uses.
     */
    static ConfigServer startServer() throws Exception {
        ConfigServer server = new ConfigServer(18080, new File("stubs/configserver/files"));
        server.start();
        return server;
    }
}
