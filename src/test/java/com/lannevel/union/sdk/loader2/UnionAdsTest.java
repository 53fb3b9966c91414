package com.lannevel.union.sdk.loader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.adx.sdk.impl.AdManagerImpl;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.BannerAdImpl;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.adloader.AdLoader2;
import com.lannevel.union.sdk.adloader.AdLoader4;
import com.lannevel.union.sdk.adloader.AdLoader5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** U2-U7: each ad kind loaded through the mediation manager and shown by its wrapper, under the test's own config. */
@RunWith(RobolectricTestRunner.class)
public class UnionAdsTest {
    private static final long FULL = 9201, INSERT = 9202, SPLASH = 9203, FEED = 9204, BANNER = 9205, DRAW = 9206;
    private static String backend;
    private final AdPreloadManager manager = AdPreloadManager.getInstance();
    private Activity activity;
    private FrameLayout box;

    /** The config is the test's own: the start fetches none from the back end meanwhile. */
    @BeforeClass
    public static void noFetchedConfig() {
        backend = System.clearProperty("backend.url");
    }

    @AfterClass
    public static void backEndAgain() {
        if (backend != null) {
            System.setProperty("backend.url", backend);
        }
    }

    /**
     * One source a slot: the hidden name (empty here) that the dispatch chains' first branch carries; the feed's is the
     * exchange's own name, which no branch carries, so the chain's default network serves it.
     */
    @Before
    public void setUp() {
        StringBuilder wf = new StringBuilder();
        for (long slot : new long[]{FULL, INSERT, SPLASH, FEED, BANNER, DRAW}) {
            wf.append(wf.length() == 0 ? "" : ",").append("{\"id\":").append(slot).append(",\"enable\":true,\"so\":[{\"id\":\"")
                    .append(slot == FEED ? "liquid" : "").append("\",\"si\":\"unit-").append(slot).append("\",\"cpm\":\"12\",\"vt\":\"1800\"}]}");
        }
        AdManagerImpl.getInstance().adConfig = AdConfig.instance("{\"data\":{\"as\":{\"waterfullEnable\":true,\"wf\":[" + wf + "]}}}");
        RewardMediationTest.followTheActivitiesAgain();
        AdUnionTool.init(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "5001"), false);
        AdLoader5.init(RuntimeEnvironment.getApplication(), "5001", true, null);
        AdLoader2.initSdk(RuntimeEnvironment.getApplication(), "5001");
        AdLoader4.initSdk(RuntimeEnvironment.getApplication(), "5001", true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(activity);
        activity.setContentView(box);
    }

    @After
    public void dropConfig() {
        AdManagerImpl.getInstance().adConfig = null;
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static UnionAdSlot slot(long id) {
        return new UnionAdSlot.Builder().setSlotId(id).build();
    }

    @Test
    public void fullScreenVideoLoadsAndShows() {
        AtomicReference<Object> back = new AtomicReference<>();
        manager.loadFullScreenVideoAd(slot(FULL), new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(UnionFullScreenVideoAd ad) { back.set(ad); }
        });
        waitFor(() -> back.get() != null);
        AdHolder ad = (AdHolder) back.get();
        List<String> seen = new ArrayList<>();
        ad.setAdInteractionListener(new UnionFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            public void onAdShow() { seen.add("show"); }
            public void onAdVideoBarClick() { seen.add("click"); }
            public void onVideoComplete() { seen.add("complete"); }
            public void onVideoError() { seen.add("error"); }
            public void onAdClose() { seen.add("close"); }
            public void onRewardVerify(boolean verify, int amount, String name) { seen.add("reward"); }
        });
        ad.showFullScreenVideoAd(activity);
        waitFor(() -> seen.contains("close"));
        assertTrue(seen.toString(), seen.containsAll(List.of("show", "close")));
    }

    @Test
    public void interstitialLoadsAndShows() {
        AtomicReference<Object> back = new AtomicReference<>();
        manager.loadInteractionExpressAdAsync(slot(INSERT), new UnionInteractionAd.UnionInteractionAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionInteractionAd> ads) { back.set(ads); }
        });
        waitFor(() -> back.get() != null);
        InteractionAdImpl ad = (InteractionAdImpl) ((List<?>) back.get()).get(0);
        List<String> seen = new ArrayList<>();
        ad.setInteractionListener(new UnionInteractionAd.InteractionAdInteractionListener() {
            public void onAdShow(View view) { seen.add("show"); }
            public void onAdClick(View view) { seen.add("click"); }
            public void onAdClose() { seen.add("close"); }
            public void onRenderFail(View view, String message, int code) { seen.add("fail"); }
        });
        ad.showInteractionAd(activity);
        waitFor(() -> seen.contains("close"));
        assertTrue(seen.toString(), seen.containsAll(List.of("show", "close")));
    }

    /** A preloaded splash is served from the cache; a slot the config doesn't know gets the default network's. */
    @Test
    public void splashLoadsShowsAndComesFromThePreload() {
        AtomicReference<Object> back = new AtomicReference<>();
        UnionSplashAd.UnionSplashAdListener listener = new UnionSplashAd.UnionSplashAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(UnionSplashAd ad) { back.set(ad); }
            public void onTimeout() { back.set("timeout"); }
            public boolean isSupportZoomOut() { return false; }
            public void onZoomOut() { }
        };
        manager.loadSplashAd(slot(SPLASH), listener, 3000);
        waitFor(() -> back.get() != null);
        SplashAdWrapper ad = (SplashAdWrapper) back.get();
        List<String> seen = new ArrayList<>();
        ad.setInteractionListener(new UnionSplashAd.SplashAdInteractionListener() {
            public void onAdShow(View view) { seen.add("show"); }
            public void onAdClick(View view) { seen.add("click"); }
            public void onAdSkip() { seen.add("skip"); }
            public void onAdTimeOver() { seen.add("over"); }
        });
        ad.showSplashAd(box);
        waitFor(() -> seen.contains("skip"));
        assertTrue(seen.toString(), seen.contains("show"));

        manager.preloadSplashAdWf(slot(SPLASH), 3000);
        waitFor(() -> AdPreloadManager.splashAdCache.containsKey(SPLASH) && !AdPreloadManager.splashAdCache.get(SPLASH).isEmpty());
        UnionSplashAd preloaded = AdPreloadManager.splashAdCache.get(SPLASH).get(0);
        back.set(null);
        manager.loadSplashAd(slot(SPLASH), listener, 3000);
        assertSame(preloaded, back.get());

        back.set(null);
        manager.loadSplashAd(slot(4242), listener, 3000);
        waitFor(() -> back.get() != null);
        assertTrue(String.valueOf(back.get()), back.get() instanceof SplashAdWrapper);
    }

    /** The sync call hands out what an earlier call cached; the async one loads. */
    @Test
    public void feedLoadsAndShows() {
        assertNull(manager.loadFeedAd(slot(FEED)));
        AtomicReference<Object> back = new AtomicReference<>();
        manager.loadFeedAdAsync(slot(FEED), new UnionFeedAd.UnionFeedAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionFeedAd> ads) { back.set(ads); }
        });
        waitFor(() -> back.get() != null);
        ((UnionFeedAdImpl) ((List<?>) back.get()).get(0)).showFeedAd(box);
        assertEquals(1, box.getChildCount());
        assertNotNull(manager.loadFeedAd(slot(FEED)));
    }

    @Test
    public void bannerLoadsAndShows() {
        assertNull(manager.loadBannerAd(slot(BANNER)));
        AtomicReference<Object> back = new AtomicReference<>();
        manager.fetchBannerAd(slot(BANNER), new UnionBannerAd.UnionBannerAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionBannerAd> ads) { back.set(ads); }
        });
        waitFor(() -> back.get() != null);
        ((BannerAdImpl) ((List<?>) back.get()).get(0)).showBannerAd(box);
        assertEquals(1, box.getChildCount());
        assertNotNull(manager.loadBannerAd(slot(BANNER)));
    }

    @Test
    public void drawVideoLoadsAndRenders() {
        AtomicReference<Object> back = new AtomicReference<>();
        manager.loadDrawVideoAd(slot(DRAW), new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionDrawVideoAd> ads) { back.set(ads); }
        });
        waitFor(() -> back.get() != null);
        UnionDrawVideoAd ad = (UnionDrawVideoAd) ((List<?>) back.get()).get(0);
        List<String> seen = new ArrayList<>();
        ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            public void onAdShow(View view, int type) { seen.add("show"); }
            public void onAdClick(View view, int type) { seen.add("click"); }
            public void onRenderFail(View view, String message, int code) { seen.add("fail"); }
            public void onRenderSuccess(View view, float width, float height) { seen.add("rendered"); }
        });
        ad.render();
        waitFor(() -> !seen.isEmpty());
        box.addView(ad.getDrawView());
        assertEquals(List.of("rendered"), seen);
    }
}
