package com.lannevel.union.sdk.loader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.android.appconfig.AppConfigManager;
import com.android.utils.Await;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.BannerAdImpl;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.IqiyiAdLoader;
import com.lannevel.union.sdk.cache.AdCacheSlots;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each ad kind loaded through the mediation manager as the app starts it, with the back end stand-in's config. */
@RunWith(RobolectricTestRunner.class)
public class UnionAdsTest {
    private static final AppConfigManager GAME = AppConfigManager.getInstance();
    private static final long FULL = GAME.getFullScreenSlotId(), INSERT = GAME.getInsertSlotId(), SPLASH = GAME.getSplashSlotId(),
            FEED = GAME.getImgSlotId(), BANNER = GAME.getBannerSlotId(), DRAW = 7001;
    private final AdPreloadManager manager = AdPreloadManager.getInstance();
    private Activity activity;
    private FrameLayout box;

    @BeforeClass
    public static void backEnd() {
        BackendServer.start();
    }

    @Before
    public void setUp() {
        RewardMediationTest.started();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(activity);
        activity.setContentView(box);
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
        Await.until("the ad", () -> back.get() != null);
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
        Await.until("the ad", () -> seen.contains("close"));
        assertTrue(seen.toString(), seen.containsAll(List.of("show", "close")));
    }

    /** A closed interstitial refills the cache (without throwing when no source beats the cached price). */
    @Test
    public void interstitialLoadsShowsAndIsReplacedWhenClosed() {
        AdPreloadManager.interactionAdCache.remove(INSERT);
        AtomicReference<Object> back = new AtomicReference<>();
        manager.loadInteractionExpressAdAsync(slot(INSERT), new UnionInteractionAd.UnionInteractionAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionInteractionAd> ads) { back.set(ads); }
        });
        Await.until("the ad", () -> back.get() != null);
        InteractionAdImpl ad = (InteractionAdImpl) ((List<?>) back.get()).get(0);
        List<String> seen = new ArrayList<>();
        ad.setInteractionListener(new UnionInteractionAd.InteractionAdInteractionListener() {
            public void onAdShow(View view) { seen.add("show"); }
            public void onAdClick(View view) { seen.add("click"); }
            public void onAdClose() { seen.add("close"); }
            public void onRenderFail(View view, String message, int code) { seen.add("fail"); }
        });
        ad.showInteractionAd(activity);
        Await.until("the close", () -> seen.contains("close"));
        assertTrue(seen.toString(), seen.containsAll(List.of("show", "close")));
        Await.until("the refill", () -> AdPreloadManager.interactionAdCache.containsKey(INSERT)
                && !AdPreloadManager.interactionAdCache.get(INSERT).isEmpty());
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
        Await.until("the ad", () -> back.get() != null);
        SplashAdWrapper ad = (SplashAdWrapper) back.get();
        List<String> seen = new ArrayList<>();
        ad.setInteractionListener(new UnionSplashAd.SplashAdInteractionListener() {
            public void onAdShow(View view) { seen.add("show"); }
            public void onAdClick(View view) { seen.add("click"); }
            public void onAdSkip() { seen.add("skip"); }
            public void onAdTimeOver() { seen.add("over"); }
        });
        ad.showSplashAd(box);
        Await.until("the ad", () -> seen.contains("skip"));
        assertTrue(seen.toString(), seen.contains("show"));

        manager.preloadSplashAdWf(slot(SPLASH), 3000);
        Await.until("the ad", () -> AdPreloadManager.splashAdCache.containsKey(SPLASH) && !AdPreloadManager.splashAdCache.get(SPLASH).isEmpty());
        UnionSplashAd preloaded = AdPreloadManager.splashAdCache.get(SPLASH).get(0);
        back.set(null);
        manager.loadSplashAd(slot(SPLASH), listener, 3000);
        assertSame(preloaded, back.get());

        back.set(null);
        manager.loadSplashAd(slot(4242), listener, 3000);
        Await.until("the ad", () -> back.get() != null);
        assertTrue(String.valueOf(back.get()), back.get() instanceof SplashAdWrapper);
    }

    /** The sync call hands out what an earlier call cached; the async one loads. */
    @Test
    public void feedLoadsAndShows() {
        AdPreloadManager.feedAdCache.remove(FEED);
        assertNull(manager.loadFeedAd(slot(FEED)));
        AtomicReference<Object> back = new AtomicReference<>();
        manager.loadFeedAdAsync(slot(FEED), new UnionFeedAd.UnionFeedAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionFeedAd> ads) { back.set(ads); }
        });
        Await.until("the ad", () -> back.get() != null);
        UnionFeedAdImpl ad = (UnionFeedAdImpl) ((List<?>) back.get()).get(0);
        List<View> seen = new ArrayList<>();
        ad.setInteractionListener(new UnionFeedAd.FeedAdInteractionListener() {
            public void onAdShow(View view) { seen.add(view); }
            public void onAdClick(View view) { }
        });
        ad.showFeedAd(box);
        assertEquals(1, box.getChildCount());
        assertEquals(List.of(box.getChildAt(0)), seen);
        ArrayList<View> title = new ArrayList<>();
        box.findViewsWithText(title, "ad for slot " + FEED, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size()); // the exchange's own feed ad: its image and title
        Await.until("the cache the first call fills", () -> !AdPreloadManager.feedAdCache.get(FEED).isEmpty());
        assertNotNull(manager.loadFeedAd(slot(FEED)));
    }

    @Test
    public void bannerLoadsAndShows() {
        AdCacheSlots.bannerAdCache.remove(BANNER);
        AdCacheSlots.bannerAdCache2.remove(BANNER);
        assertNull(manager.loadBannerAd(slot(BANNER)));
        AtomicReference<Object> back = new AtomicReference<>();
        manager.fetchBannerAd(slot(BANNER), new UnionBannerAd.UnionBannerAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionBannerAd> ads) { back.set(ads); }
        });
        Await.until("the ad", () -> back.get() != null);
        ((BannerAdImpl) ((List<?>) back.get()).get(0)).showBannerAd(box);
        assertEquals(1, box.getChildCount());
        Await.until("the cache the first call fills", () -> banners() > 0);
        assertNotNull(manager.loadBannerAd(slot(BANNER)));
    }

    /** The waterfall's banner (GDT) loads no more banners until it is seen, and is clicked and closed only when that happens. */
    @Test
    public void aPreloadedBannerIsSeenClickedAndClosedOnlyWhenThatHappens() {
        AdCacheSlots.bannerAdCache.remove(BANNER);
        manager.preloadBannerWf(slot(BANNER));
        Await.until("the preloaded banner", () -> banners() > 0);
        long later = System.currentTimeMillis() + 1000;
        Await.until("a second", () -> System.currentTimeMillis() > later);
        assertEquals(1, banners());
        BannerAdImpl ad = (BannerAdImpl) AdCacheSlots.bannerAdCache.get(BANNER).get(0);
        List<String> seen = new ArrayList<>();
        ad.setInteractionListener(new UnionBannerAd.BannerAdInteractionListener() {
            public void onAdShow() { seen.add("show"); }
            public void onAdClick() { seen.add("click"); }
            public void onAdClose() { seen.add("close"); }
        });
        ad.showBannerAd(box);
        assertEquals(List.of("show"), seen);
        ad.bannerView.performClick();
        ad.bannerView.getChildAt(0).performClick();
        assertEquals(List.of("show", "click", "close"), seen);
        Await.until("the banner that follows the seen one", () -> banners() == 2);
    }

    /** A slot the config gives no waterfall is handed its first cached banner alone; its other cached banner stays. */
    @Test
    public void aSlotWithoutAWaterfallGetsItsFirstCachedBannerAlone() {
        long plain = 8999;
        BannerAdImpl first = new BannerAdImpl(null, new AdData(plain, "banner"), slot(plain));
        BannerAdImpl second = new BannerAdImpl(null, new AdData(plain, "banner"), slot(plain));
        AdCacheSlots.bannerAdCache.put(plain, new ArrayList<>(List.of(first, second)));
        AtomicReference<Object> back = new AtomicReference<>();
        manager.fetchBannerAd(slot(plain), new UnionBannerAd.UnionBannerAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionBannerAd> ads) { back.set(ads); }
        });
        assertEquals(List.of(first), back.get());
        assertEquals(List.of(second), AdCacheSlots.bannerAdCache.get(plain));
    }

    /** A preload retried after a load error, with no interstitial cached for the slot, asks every source and loads one. */
    @Test
    public void anInterstitialPreloadRetriedWithAnEmptyCacheStillLoads() {
        AdPreloadManager.interactionAdCache.put(INSERT, new ArrayList<>());
        AdPreloadManager.loadingFlags.put(INSERT, false);
        AdPreloadManager.retryCounts.remove(INSERT);
        AdPreloadManager.preloadInteractionAd(manager, INSERT, "");
        Await.until("the preloaded interstitial", () -> Boolean.FALSE.equals(AdPreloadManager.loadingFlags.get(INSERT))
                && !AdPreloadManager.interactionAdCache.get(INSERT).isEmpty());
    }

    private static int banners() {
        List<UnionBannerAd> cached = AdCacheSlots.bannerAdCache.get(BANNER);
        return cached == null ? 0 : cached.size();
    }

    @Test
    public void drawVideoLoadsAndRenders() {
        AtomicReference<Object> back = new AtomicReference<>();
        manager.loadDrawVideoAd(slot(DRAW), new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionDrawVideoAd> ads) { back.set(ads); }
        });
        Await.until("the ad", () -> back.get() != null);
        UnionDrawVideoAd ad = (UnionDrawVideoAd) ((List<?>) back.get()).get(0);
        List<String> seen = new ArrayList<>();
        ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            public void onAdShow(View view, int type) { seen.add("show"); }
            public void onAdClick(View view, int type) { seen.add("click"); }
            public void onRenderFail(View view, String message, int code) { seen.add("fail"); }
            public void onRenderSuccess(View view, float width, float height) { seen.add("rendered"); }
        });
        ad.render();
        Await.until("the ad", () -> !seen.isEmpty());
        box.addView(ad.getDrawView());
        assertEquals(List.of("rendered"), seen);
    }

    private static SplashAdWrapper splash(long slot, String price) {
        SplashAdWrapper ad = new SplashAdWrapper("");
        AdData info = new AdData(slot, "splash");
        info.sdkVersion = price; // its cpm
        ad.setAdInfo(info);
        return ad;
    }

    /** Picks after the splash was handed out only tell the bids they lost; the cached ads keep their prices. */
    @Test
    public void splashPicksKeepTheCachedPricesAndTakeTheServedAdOut() {
        long late = 4343;
        SplashAdWrapper bid = splash(late, "10");
        AdPreloadManager.bsoSplashAdCache.put(late, new ArrayList<>(List.of(bid)));
        assertNull(AdPicker.getSplashAd(late, true));
        assertNull(AdPicker.getSplashAd(late, true));
        assertEquals("10", bid.getCpm());

        // no bid has loaded for the slot yet: the waterfall's ad alone
        AdPreloadManager.bsoSplashAdCache.remove(late);
        SplashAdWrapper waterfall = splash(late, "8");
        AdPreloadManager.splashAdCache.put(late, new ArrayList<>(List.of(waterfall)));
        assertNull(AdPicker.getSplashAd(late, true));
        assertEquals("8", waterfall.getCpm());
        assertSame(waterfall, AdPicker.getSplashAd(late, false));
        assertTrue(AdPreloadManager.splashAdCache.get(late).isEmpty());
    }

    /** A full-screen ad that iQiyi's or CSJ's SDK hands in is reported as loaded, not also as a failed load. */
    @Test
    public void aLoadedFullScreenAdIsNotReportedAsAFailedLoad() {
        IqiyiAdLoader.initSdk(activity, "app", false);
        CsjAdLoader.init(activity, "app", false, null);
        List<BiConsumer<UnionAdSlot, AdRequest>> loaders = List.of(IqiyiAdLoader::loadFullScreenVideoAd, CsjAdLoader::loadFullScreenVideo);
        for (BiConsumer<UnionAdSlot, AdRequest> loader : loaders) {
            AtomicReference<Object> back = new AtomicReference<>();
            AdRequest request = AdRequest.create(false, null, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                public void onError(int code, String message) { back.set(code + " " + message); }
                public void onLoad(UnionFullScreenVideoAd ad) { back.set(ad); }
            }, null, "");
            ShadowLog.clear();
            loader.accept(slot(FULL), request);
            Await.until("the ad", () -> back.get() != null);
            assertTrue(String.valueOf(back.get()), back.get() instanceof UnionFullScreenVideoAd);
            // the failed load's event: slot, code 60008 and an empty message, under names hidden (empty) in this tree
            String events = Await.logs("ReportHandler");
            assertFalse(events, events.contains(" {=}"));
        }
    }
}
