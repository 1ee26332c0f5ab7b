package com.taltatec.sq;

import android.os.Looper;

import backend.StandInServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: starts the stand-in backend once for the test JVM, on a free loopback
 * port, and points ApiUrls at it (the sq.server setting) before the app reads it.
 */
public abstract class AppTest {

    static {
        if (System.getProperty("sq.server") == null) {
            try {
                System.setProperty("sq.server", new StandInServer(0).start().baseUrl());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds: replies come from OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
