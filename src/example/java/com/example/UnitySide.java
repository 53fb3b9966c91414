package com.example;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSONArray;
import com.android.appconfig.AppConfigManager;
import com.android.utils.ADTracker;
import com.android.utils.DimenUtil;
import com.android.utils.EventParamsFactory;
import com.android.utils.KeySignUtils;
import com.android.utils.MQUtils;
import com.android.utils.MSGUtils;
import com.android.utils.MultiProcessBoxTracker;
import com.android.utils.MusicPlayer;
import com.android.utils.OAIDUtils;
import com.android.utils.PageConstants;
import com.android.utils.ReportUtils;
import com.android.utils.SensorBdEventUtil;
import com.android.utils.TTSafeSDKUtils;
import com.android.utils.ThreadPriorityFactory;
import com.android.utils.Utils;
import com.android.utils.permission.PhonePermissionUtils;
import com.appbox.baseutils.GlobalConfig;
import com.appbox.baseutils.u1f02;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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

        utilsJobs(activity);
    }

    /** J6-J10, J13, J16, J17 and the permission helpers: com.android.utils without screens. */
    private static void utilsJobs(UnityPlayerActivity activity) {
        BackendServer.start();
        show("J6", "HTTP client set up by the start; the empty address goes to " + RetrofitHttpManager.getInstance().resolve(""));

        Map<String, String> params = new HashMap<>();
        params.put("level", "3");
        ReportUtils.onEvent("level_up", params);
        utilsAwait(() -> u1f02.ᜎ("", "").contains("level"));
        MultiProcessBoxTracker.onEvent("shop_open", EventParamsFactory.generateUEventParams("7", "shop", "click", "coin", "main"));
        ADTracker.enterPage(PageConstants.P_SPLASH);
        utilsAwait(() -> u1f02.ᜎ("", "").contains("main"));
        show("J7", "events kept until consent (the flag defaults on): " + u1f02.ᜎ("", ""));

        MSGUtils.startMSGReport(activity);
        SensorBdEventUtil.instance().initSensor(activity);
        SensorBdEventUtil.instance().registerListener();
        utilsAwait(() -> u1f02.ᜎ("", "").contains("simState"));
        JSONArray kept = JSONArray.parseArray(u1f02.ᜎ("", ""));
        show("J8", "device report kept as event " + kept.size() + ": " + kept.get(kept.size() - 1));

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");
        AtomicBoolean loaded = new AtomicBoolean();
        OAIDUtils.instance().requestQAIDConf(true, () -> loaded.set(true));
        utilsAwait(loaded::get);
        show("J9", "oaid=" + OAIDUtils.instance().getOaid() + " global=" + GlobalConfig.getInstance().ᚤ());

        TTSafeSDKUtils.initSafeSDK(activity, "example-channel");
        TTSafeSDKUtils.reportByMS(TTSafeSDKUtils.SceneName.SCENE_WATCH_AD);
        show("J10", "dev token=" + TTSafeSDKUtils.getDev_token() + " (this game's config has no safe-SDK app id)");

        MQUtils.startMQ("group-1", "example player", "shop", "f");
        Intent chat = Shadows.shadowOf(activity).getNextStartedActivity();
        show("J13", "chat opened: " + chat.getComponent().getShortClassName() + " for " + chat.getStringExtra("customizedId")
                + " group " + chat.getStringExtra("scheduledGroup"));
        Robolectric.buildActivity(MQConversationActivity.class, chat).setup().destroy();
        show("J13", "chat closed");

        String song = "http://127.0.0.1/example-theme.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        MusicPlayer.instance().playUrl(song);
        utilsAwait(() -> MusicPlayer.instance().MEDIA_PLAYER_MODE == 3);
        show("J16", "playing " + song + " mode=" + MusicPlayer.instance().MEDIA_PLAYER_MODE);
        MusicPlayer.instance().stop();
        utilsAwait(() -> MusicPlayer.instance().mediaPlayer == null);
        show("J16", "stopped mode=" + MusicPlayer.instance().MEDIA_PLAYER_MODE);

        show("J17", "dp2px(16)=" + DimenUtil.dp2px(activity, 16) + " sp2px(12)=" + DimenUtil.sp2px(activity, 12)
                + " notch oppo=" + Utils.hasNotchOPPO(activity) + " vivo=" + Utils.hasNotchVIVO(activity)
                + " thread=" + ThreadPriorityFactory.newThread("example", () -> { }).getName()
                + " keyB='" + KeySignUtils.getInstance().getB() + "'");
        try {
            show("J17", "keyA=" + KeySignUtils.getInstance().getA());
        } catch (ArrayIndexOutOfBoundsException e) {
            show("J17", "keyA: the key fragment tables are empty in this copy (" + e.getMessage() + ")");
        }

        show("permission", "notifications enabled=" + PhonePermissionUtils.checkNotifySetting(activity)
                + " phone permission granted=" + PhonePermissionUtils.isPermissionGranted());
        PhonePermissionUtils.requestPhoneStatusPermission();
        PhonePermissionUtils.reportPermissionDenied(true, new String[]{"android.permission.CAMERA"});
        show("permission", "phone permission asked; denied camera reported");
    }

    private static void utilsAwait(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
