package com.lannevel.adx.sdk.drawvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.utils.Await;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdManager;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.R;
import com.lannevel.adx.sdk.ad.AdDispatcher;
import com.lannevel.adx.sdk.ad.video.DrawVideoPlayer;
import com.lannevel.adx.sdk.impl.AdManagerImpl;

import backend.BackendServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The exchange's own ads, asked from the back end: a splash shown and skipped, a slot the config lacks refused, a draw video and a reward video played. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeAdsTest {

    @Test
    public void splashIsShownAndSkippedAndAnUnknownSlotIsRefused() {
        BackendServer.start();
        LiquidAdManager adx = AdTool.getAdTool().getAdxManager();
        long slot = AdTool.getAdTool().getSlotIds()[0];
        AtomicReference<Boolean> config = new AtomicReference<>();
        adx.uploadConfig(config::set);
        Await.until("the config", () -> config.get() != null);
        AdManagerImpl.getInstance().adConfig = null; // stored, not read back yet: the splash reads it itself

        AtomicReference<Object> back = new AtomicReference<>();
        adx.loadSplashAd(new LiquidAdSlot.Builder().setSlotId(slot).build(), new LiquidSplashAd.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                back.set(code);
            }

            @Override
            public void onLoad(LiquidSplashAd ad) {
                back.set(ad);
            }
        }, 3000);
        Await.until("the splash", () -> back.get() != null);
        LiquidSplashAd splash = (LiquidSplashAd) back.get();
        AtomicReference<Object> shown = new AtomicReference<>();
        splash.setInteractionListener(new LiquidSplashAd.InteractionListener() {
            @Override
            public void onAdShow(View view) {
                shown.set(view);
            }

            @Override
            public void onAdClick(View view) {
            }

            @Override
            public void onAdSkip() {
                back.set("skipped");
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = splash.getView();
        activity.setContentView(view);
        assertSame(view, shown.get());
        TextView skip = view.findViewById(R.id.splash_jump_button);
        assertEquals("5 s | Skip", skip.getText().toString());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        skip.performClick(); // in the last second, after the countdown ended
        assertEquals("skipped", back.get());
        back.set(null);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(null, back.get()); // skipped once

        back.set(null);
        adx.loadDrawVideoAd(new LiquidAdSlot.Builder().setSlotId(4242).build(), new LiquidDrawVideoAd.DrawVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                back.set(code);
            }

            @Override
            public void onLoad(List<LiquidDrawVideoAd> ads) {
                back.set(ads);
            }
        });
        Await.until("the draw video answer", () -> back.get() != null);
        assertEquals(AdDispatcher.ERROR_SLOT_OFF, back.get());
        assertTrue(AdManagerImpl.getInstance().isSlotEnable(slot));
    }

    /** A draw video started first (its player on the activity on screen) leaves the reward video working. */
    @Test
    public void theRewardComesWhenTheVideoHasPlayedToTheEndAfterADrawVideoStarted() {
        BackendServer.start();
        LiquidAdManager adx = AdTool.getAdTool().getAdxManager();
        AtomicReference<Boolean> config = new AtomicReference<>();
        adx.uploadConfig(config::set);
        Await.until("the config", () -> config.get() != null);
        long slot = AdTool.getAdTool().getSlotIds()[2];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<List<LiquidDrawVideoAd>> draws = new AtomicReference<>();
        adx.loadDrawVideoAd(new LiquidAdSlot.Builder().setSlotId(slot).build(), new LiquidDrawVideoAd.DrawVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onLoad(List<LiquidDrawVideoAd> ads) {
                draws.set(ads);
            }
        });
        Await.until("the draw video", () -> draws.get() != null);
        try {
            draws.get().get(0).render();
        } catch (IndexOutOfBoundsException e) {
            // its logo span's text is a hidden string (empty here); the player is set up before it
        }
        draws.get().get(0).startVideo(); // posted to the main looper, which the next wait runs
        AtomicReference<LiquidRewardVideoAd> loaded = new AtomicReference<>();
        adx.loadRewardVideoAd(new LiquidAdSlot.Builder().setSlotId(slot).build(),
                new LiquidRewardVideoAd.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onLoad(LiquidRewardVideoAd ad) {
                        loaded.set(ad);
                    }
                }, false);
        Await.until("the reward video", () -> loaded.get() != null);
        StringBuilder seen = new StringBuilder();
        loaded.get().setInteractionListener(new LiquidRewardVideoAd.InteractionListener() {
            @Override
            public void onAdShow() {
                seen.append("show ");
            }

            @Override
            public void onAdClick(int placeType) {
            }

            @Override
            public void onRewardVerify() {
                seen.append("reward ");
            }

            @Override
            public void onVideoComplete() {
                seen.append("complete ");
            }

            @Override
            public void onAdClose() {
                seen.append("close");
            }
        });
        loaded.get().showRewardVideoAd(activity, true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("show ", seen.toString());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.ViewGroup page = (android.view.ViewGroup) dialog.findViewById(android.R.id.content);
        DrawVideoPlayer player = (DrawVideoPlayer) ((android.view.ViewGroup) page.getChildAt(0)).getChildAt(0);
        player.onStatePlaying();
        long impressions = impressions();
        player.onStatePause();
        player.onStatePlaying(); // resumed: the same showing, impressed once
        assertEquals(impressions, impressions());
        player.onStateAutoComplete();
        dialog.dismiss();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("show complete reward close", seen.toString());

        // the host destroys the draw video while its player still runs: the player's later reports find no views
        DrawVideoPlayer drawPlayer = ((DrawVideoAd) draws.get().get(0)).widgets.videoPlayer;
        draws.get().get(0).destroy();
        drawPlayer.onStatePreparing();
        drawPlayer.onStateAutoComplete();
    }

    private static long impressions() {
        return ShadowLog.getLogsForTag("ReportHandler").stream().filter(log -> log.msg.startsWith("adx_impress")).count();
    }
}
