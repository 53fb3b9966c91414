/*
 * Sets ANDROID_ID, asks OAIDUtils for its id with the local BackendServer running, and waits for
 * the listener to fire. Both OAIDUtils.getOaid and the GlobalConfig call must then return that
 * same ANDROID_ID value.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.appbox.baseutils.GlobalConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OAIDUtilsTest {

    @Test
    public void certificateRequestThenTheIdReachesTheListenerAndGlobalConfig() {
        BackendServer.start();
        // Seeds the device id that both assertions expect.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-42");
        AtomicBoolean loaded = new AtomicBoolean();
        OAIDUtils.instance().requestQAIDConf(true, () -> loaded.set(true));
        Await.until("the OAID", loaded::get);
        assertEquals("dev-42", OAIDUtils.instance().getOaid());
        assertEquals("dev-42", GlobalConfig.getInstance().ᚤ());
    }
}
