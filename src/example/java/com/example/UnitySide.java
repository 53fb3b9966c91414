package com.example;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.appconfig.AppConfigManager;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AppControlListener;
import com.lannevel.adx.sdk.LiquidAdManager;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.R;
import com.lannevel.adx.sdk.impl.AdManagerImpl;
import com.lannevel.adx.sdk.impl.SlsReporter;

import com.unity3d.player.UnityPlayerActivity;

import backend.BackendServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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

        adx(activity, config);
    }

    /** Runs the main looper until the answer is there (the back end answers on its own thread). */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** A1-A3: the own ad exchange, against the back end stand-in. */
    private static void adx(Activity activity, AppConfigManager games) {
        BackendServer.start();
        LiquidAdManager adx = AdTool.getAdTool().getAdxManager();
        long splash = games.getSplashSlotId();
        long reward = games.getRewardSlotId();
        AtomicReference<Object> back = new AtomicReference<>();
        adx.uploadConfig(back::set);
        waitFor(() -> back.get() != null);
        show("A1", "config fetched=" + back.get() + " splash on=" + adx.isSlotEnable(splash) + " source="
                + adx.chooseAdSource(splash) + " unit=" + adx.getAdUnitId(splash, "liquid") + " timeout="
                + adx.getSlotTimeout(splash) + " cache=" + adx.getCacheSize(splash));
        AdManagerImpl.getInstance().adConfig = null;
        show("A1", "from prefs: reward on=" + adx.isSlotEnable(reward) + " backups=" + adx.getBackupSdkList("x")
                + " slot 4242 on=" + adx.isSlotEnable(4242));
        adx.setUserInfo(activity, "{\"userId\":\"u1\",\"nickName\":\"Player\"}", null);
        show("A1", "user=" + adx.getUserInfo());
        back.set(null);
        adx.loadAppControl("demo", new AppControlListener() {
            @Override
            public void onAppControl(String control) {
                back.set(control);
            }

            @Override
            public void onError(int code, String message) {
                back.set(code + " " + message);
            }
        });
        waitFor(() -> back.get() != null);
        show("A1", "app control " + back.get());
        adx.complaint();
        show("A1", "complaint page " + Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        back.set(null);
        adx.loadSplashAd(new LiquidAdSlot.Builder().setSlotId(splash).build(), new LiquidSplashAd.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                back.set(code + " " + message);
            }

            @Override
            public void onLoad(LiquidSplashAd ad) {
                back.set(ad);
            }
        }, 3000);
        waitFor(() -> back.get() != null);
        if (back.get() instanceof LiquidSplashAd) {
            View view = ((LiquidSplashAd) back.get()).getView();
            activity.addContentView(view, new android.view.ViewGroup.LayoutParams(-1, -1));
            show("A2", "splash shown, skip button: " + ((TextView) view.findViewById(R.id.splash_jump_button)).getText());
        } else {
            show("A2", "splash error " + back.get());
        }
        for (long slot : new long[]{reward, 4242}) {
            back.set(null);
            adx.loadDrawVideoAd(new LiquidAdSlot.Builder().setSlotId(slot).build(), new LiquidDrawVideoAd.DrawVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    back.set(code + " " + message);
                }

                @Override
                public void onLoad(List<LiquidDrawVideoAd> ads) {
                    back.set(ads);
                }
            });
            waitFor(() -> back.get() != null);
            if (back.get() instanceof List) {
                LiquidDrawVideoAd ad = (LiquidDrawVideoAd) ((List<?>) back.get()).get(0);
                show("A2", "draw video loaded: " + ad.getTitle() + " / " + ad.getDescription() + " video=" + ad.getVideoUrl());
                try {
                    ad.render();
                    activity.addContentView(ad.getView(), new android.view.ViewGroup.LayoutParams(-1, -1));
                    show("A2", "draw video shown");
                } catch (IndexOutOfBoundsException e) {
                    show("A2", "draw video render stops at its logo span (its text is a hidden string, empty here): " + e.getMessage());
                }
            } else {
                show("A2", "draw video for slot " + slot + ": error " + back.get());
            }
        }
        back.set(null);
        adx.loadRewardVideoAd(new LiquidAdSlot.Builder().setSlotId(reward).build(), new LiquidRewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                back.set(code + " " + message);
            }

            @Override
            public void onLoad(LiquidRewardVideoAd ad) {
                back.set(ad);
            }
        }, false);
        waitFor(() -> back.get() != null);
        if (back.get() instanceof LiquidRewardVideoAd) {
            ((LiquidRewardVideoAd) back.get()).showRewardVideoAd(activity, true);
            show("A2", "reward video " + ((LiquidRewardVideoAd) back.get()).getId() + " shown");
        } else {
            show("A2", "reward video error " + back.get());
        }
        back.set(null);
        adx.loadFeedAd(new LiquidAdSlot.Builder().setSlotId(games.getImgSlotId()).build(), new LiquidFeedAd.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                back.set(code + " " + message);
            }

            @Override
            public void onLoad(List<LiquidFeedAd> ads) {
                back.set(ads.get(0).getTitle() + " image=" + ads.get(0).getImageUrl());
            }
        });
        waitFor(() -> back.get() != null);
        show("A2", "feed ad " + back.get());

        AtomicReference<String> credentials = new AtomicReference<>();
        SlsReporter.fetchConfig(activity, (region, endPoint, token) -> credentials.set(region + " " + endPoint));
        waitFor(() -> false);
        show("A3", "log credentials asked; handed on: " + credentials.get()
                + " (the answer's code and payload sit under one hidden key, so it asks again, at most 6 times)");
        for (int i = 0; i < 10; i++) {
            SlsReporter.reportError(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR, "send failed", "at example");
        }
        show("A3", "10 producer errors: the 10th sends one error report to the back end");
    }
}
