/*
 * Checks dp and sp conversion on an xxhdpi screen, and checks that ThreadPriorityFactory keeps a
 * requested thread priority within range.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Process;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dimensionsFollowTheScreenDensity() {
        Context context = RuntimeEnvironment.getApplication();
        // At xxhdpi the density is 3, so 10 dp gives 30 px, and with the default font scale 15 sp
        // gives 45 px.
        assertEquals(30, DimenUtil.dp2px(context, 10));
        assertEquals(45, DimenUtil.sp2px(context, 15));
    }

    @Test
    public void threadPriorityIsKeptInRange() throws Exception {
        // Starts at 100, a value the thread must overwrite; join below makes the thread's write
        // visible here.
        AtomicInteger seen = new AtomicInteger(100);
        Thread thread = ThreadPriorityFactory.newThread("low", 40, () -> seen.set(Process.getThreadPriority(Process.myTid())));
        thread.start();
        thread.join();
        // The requested priority of 40 lies past 19, the largest value android.os.Process
        // priorities take, and the test expects it to be held at 19.
        assertEquals(19, seen.get());
    }
}
