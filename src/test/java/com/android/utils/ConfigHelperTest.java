/*
 * Fetches the config from the local BackendServer through ConfigHelper.getConfigEntity and checks
 * three places it ends up. The entity passed to the callback must have ysdk_flag set,
 * getConfigResult must keep JSON carrying this package name, and the JSON printed to standard
 * output must include the flag.
 */
package com.android.utils;

import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigHelperTest {

    @Test
    public void configIsFetchedDecryptedKeptAndHandedToTheGame() {
        BackendServer.start();
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Holds either the entity or the exception, so the wait ends on whichever callback fires.
        AtomicReference<Object> answer = new AtomicReference<>();
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            ConfigHelper.getConfigEntity(activity, new ConfigHelper.ConfigCallback() {
                public void onSuccess(ConfigHelper.ConfigEntity entity) { answer.set(entity); }
                public void onError(Exception e) { answer.set(e); }
            });
            Await.until("the config", () -> answer.get() != null);
        } finally {
            System.setOut(out);
        }
        assertTrue(String.valueOf(answer.get()), ((ConfigHelper.ConfigEntity) answer.get()).ysdk_flag);
        assertTrue(ConfigHelper.getConfigResult().contains("\"package\":\"com.unity3d.player\""));
        assertTrue(seen.toString().contains("\"ysdk_flag\":true"));
    }
}
