package com.taltatec.sq;

import android.os.Looper;

import backend.StandInServer;

import org.junit.After;

import java.io.IOException;
import java.time.Duration;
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

    /** Lets the replies and chat sign-ins that a test set going land within that test. */
    @After
    public void letWorkInFlightLand() {
        long end = System.currentTimeMillis() + 500;
        waitFor("work in flight", () -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds: replies come from OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // advancing the clock lets the screens' frames run, as they would between replies
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
