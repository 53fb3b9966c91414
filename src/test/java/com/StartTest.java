/*
 * Robolectric test that boots the app from its manifest and checks the launch path. The
 * Application must be the ready BaseApplication instance, and the launcher intent must open
 * UnityPlayerActivity, which sets up without finishing. Finally, a Java-to-C# call must show up on
 * standard output.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.UnityInteractHelper;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void manifestStartsTheAppAndTheGameIsReached() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        assertTrue(BaseApplication.isReady());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
        assertFalse(activity.isFinishing());

        // Standard output is swapped for a buffer to catch what the call prints. It is restored in
        // finally, so a failing call cannot leave later tests writing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            UnityInteractHelper.JavaCallCSharp("OnLogin", "42");
        } finally {
            System.setOut(out);
        }
        assertTrue(seen.toString().contains("UnityInteractHelper.OnLogin(42)"));
    }
}
