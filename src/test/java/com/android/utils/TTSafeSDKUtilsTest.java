/*
 * Replaces the clothesshop entry in AppConfigManager with a config that gives a fixed safe-SDK id
 * and licence. It then starts TTSafeSDKUtils with channel "ch1", reports one scene, and compares
 * the whole MetaSec log. The @After method puts a plain ClothesshopAppImp back, because the
 * replaced entry would otherwise last into later tests that share the static config.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;

import com.android.appconfig.AppConfigManager;
import com.android.appconfig.ClothesshopAppImp;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTSafeSDKUtilsTest {

    @After
    public void gameConfig() {
        AppConfigManager.getInstance();
        AppConfigManager.addConfig(AppConfigManager.package_name_clothesshop, new ClothesshopAppImp());
    }

    @Test
    public void theGameConfigsSafeSdkIdAndTheChannelReachTheSdkAndScenesAreReportedUnderThatId() {
        AppConfigManager.getInstance();
        AppConfigManager.addConfig(AppConfigManager.package_name_clothesshop, new ClothesshopAppImp() {
            public String getHuoShanSafeSDK() { return "safe-app-7"; }
            public String getHuoShanSDKLicenseStr() { return "licence text from the game config"; }
        });
        TTSafeSDKUtils.initSafeSDK(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get(), "ch1");
        TTSafeSDKUtils.reportByMS("withdraw");
        // The log must equal exactly one line: the app id from the config, the channel passed to
        // initSafeSDK, a null token and started=true. Any extra line fails the comparison.
        assertEquals("scene 'withdraw' app=safe-app-7 channel=ch1 token=null started=true\n", Await.logs("MetaSec"));
    }
}
