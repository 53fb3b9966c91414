package com.android.utils;

import static org.junit.Assert.assertNull;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTSafeSDKUtilsTest {

    @Test
    public void withoutAnAppIdAndLicenceInTheConfigTheSafeSdkStaysOff() {
        TTSafeSDKUtils.initSafeSDK(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get(), "ch1");
        TTSafeSDKUtils.reportByMS(TTSafeSDKUtils.SceneName.SCENE_LOGIN);
        assertNull(TTSafeSDKUtils.getDev_token());
    }
}
