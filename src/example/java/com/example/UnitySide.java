package com.example;

import com.android.appconfig.AppConfigManager;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: plays the Unity side. Robolectric starts the app from the manifest (its Application and
 * launcher activity), then the game's calls are made one by one and what comes back is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitySide {

    private static void show(String job, Object result) {
        System.out.println("[" + job + "] " + result);
    }

    @Test
    public void play() {
        show("start", "application " + RuntimeEnvironment.getApplication().getClass().getName());
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        show("start", "activity " + activity.getClass().getName() + " resumed=" + !activity.isFinishing());

        AppConfigManager config = AppConfigManager.getInstance();
        show("J1", "splash=" + config.getSplashSlotId() + " hotSplash=" + config.getHotSplashSlotId()
                + " reward=" + config.getRewardSlotId() + " fullScreen=" + config.getFullScreenSlotId()
                + " insert=" + config.getInsertSlotId() + " banner=" + config.getBannerSlotId()
                + " img=" + config.getImgSlotId());
        show("J1", "appName=" + config.getAppName() + " urlPrivacy=" + config.getUrlPrivacy()
                + " SSPSKEY=" + config.getSSPSKEY());
    }
}
