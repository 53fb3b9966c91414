/*
 * Test helper that polls a condition every 20 ms for up to 10 seconds and fails the test on
 * timeout. Between polls it idles Robolectric's main looper, so posted callbacks get to run. logs
 * joins the ShadowLog messages recorded for a tag, one per line.
 */
package com.android.utils;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work on other threads, running the main looper meanwhile. */
public final class Await {
    private Await() {
    }

    public static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle, so callbacks posted just as the condition became true have run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }
}
