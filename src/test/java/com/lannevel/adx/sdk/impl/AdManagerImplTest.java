/*
 * Fetches the exchange config from BackendServer with uploadConfig and checks the state and ad
 * unit id of slot 0. It then nulls adConfig again, so the cache size and the refusal of slot 4242
 * must come from the copy the fetch stored. Finally it sets user info from a JSON string and
 * checks that complaint starts X5WebViewActivity.
 */
package com.lannevel.adx.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.android.utils.Await;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdManager;
import com.lannevel.adx.sdk.ad.web.X5WebViewActivity;

import backend.BackendServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The exchange's config, fetched from the back end, stored, read back; user info; the complaint page. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerImplTest {

    @Test
    public void configComesFromTheBackEndAndThenFromPrefs() {
        BackendServer.start();
        LiquidAdManager adx = AdTool.getAdTool().getAdxManager();
        long slot = AdTool.getAdTool().getSlotIds()[0];
        // Nulling the config before the fetch means the answers below come from this fetch alone.
        AdManagerImpl.getInstance().adConfig = null;
        AtomicReference<Boolean> back = new AtomicReference<>();
        adx.uploadConfig(back::set);
        Await.until("the config", () -> back.get() != null);
        assertTrue(back.get());
        assertTrue(adx.isSlotEnable(slot));
        // The unit id for the chosen source equals the slot number written as a string.
        assertEquals(String.valueOf(slot), adx.getAdUnitId(slot, adx.chooseAdSource(slot)));

        // Dropping the in-memory config makes the next reads go to the stored copy, which gives a
        // cache size of 2 and leaves slot 4242 disabled.
        AdManagerImpl.getInstance().adConfig = null;
        assertEquals(2, adx.getCacheSize(slot));
        assertFalse(adx.isSlotEnable(4242));

        adx.setUserInfo(RuntimeEnvironment.getApplication(), "{\"userId\":\"u7\"}", null);
        assertEquals("u7", adx.getUserInfo().userId);

        adx.complaint();
        // The intent that complaint started is read back from the application's shadow.
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
