package com.lannevel.union.sdk.loader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.appconfig.AppConfigManager;
import com.android.utils.Await;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.impl.AdManagerImpl;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.BannerAdImpl;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.cache.AdCacheSlots;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader.WaterfallAdLoader;
import com.lannevel.union.sdk.loader.WaterfallLoader;
import com.lannevel.union.sdk.adloader.AdBiddingReporter;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.IqiyiAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.NoahAdLoader;
import com.lannevel.union.sdk.adloader.RewardVideoHelper;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.noah.api.RewardedVideoAd;
import com.qq.e.ads.GDTBiddingAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Reward video through the mediation as the app starts it, with the back end stand-in's config, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class RewardMediationTest {
    private final long slot = AppConfigManager.getInstance().getRewardSlotId();
    private UnityPlayerActivity activity;

    @BeforeClass
    public static void backEnd() {
        BackendServer.start();
    }

    /**
     * The activity tracker follows the first Application that it is registered with; each test has an Application of
     * its own, so the tracker is to follow this one (the start registers it).
     */
    static void followTheActivitiesAgain() {
        try {
            Field registered = UnionActivityUtils.class.getDeclaredField("registered");
            registered.setAccessible(true);
            registered.set(UnionActivityUtils.getInstance(), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app as the start leaves it: the back end stand-in's config fetched, the networks set going with it. */
    public static void started() {
        followTheActivitiesAgain();
        UnionActivityUtils.getInstance().register(RuntimeEnvironment.getApplication());
        AtomicReference<Object> fetched = new AtomicReference<>();
        AdManagerImpl.getInstance().uploadConfig(fetched::set);
        Await.until("the exchange's config", () -> fetched.get() != null && AdUnionTool.getAdTool().getAppId("") != null);
    }

    @Before
    public void setUp() {
        started();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AdPreloadManager.rewardVideoAdCache.clear();
        AdPreloadManager.rewardVideoAdCache2.clear();
        AdPreloadManager.rewardVideoAdList.clear();
    }

    private static UnionRewardVideoAd.UnionRewardVideoAdListener into(AtomicReference<Object> loaded) {
        return new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            public void onError(int code, String message) {
                loaded.set(code + " " + message);
            }

            public void onLoad(UnionRewardVideoAd ad) {
                loaded.set(ad);
            }
        };
    }

    /** A reward ad's listener that writes down what the ad tells the game. */
    private static UnionRewardVideoAd.UnionRewardAdInteractionListener recording(List<String> seen) {
        return new UnionRewardVideoAd.UnionRewardAdInteractionListener() {
            public void onAdShow() { seen.add("show"); }
            public void onAdVideoBarClick() { seen.add("click"); }
            public void onAdClose() { seen.add("close"); }
            public void onVideoComplete() { seen.add("complete"); }
            public void onVideoError() { seen.add("error"); }
            public void onSkippedVideo() { seen.add("skip"); }
            public void onRewardVerify(boolean verify, int index, int delay, String name) { seen.add("reward " + verify); }
        };
    }

    @Test
    public void rewardVideoLoadsFromTheFirstSourceShowsAndRewards() {
        AtomicReference<Object> loaded = new AtomicReference<>();
        AdPreloadManager.getInstance().loadRewardVideoAd(new UnionAdSlot.Builder().setSlotId(slot).build(), into(loaded));
        Await.until("the reward video", () -> loaded.get() != null);
        assertTrue(String.valueOf(loaded.get()), loaded.get() instanceof RewardVideoAdWrapper);
        RewardVideoAdWrapper ad = (RewardVideoAdWrapper) loaded.get();
        assertEquals(String.valueOf(slot), ad.getAdInfo().adUnitId);
        List<String> seen = new ArrayList<>();
        ad.setUnionRewardAdInteractionListener(recording(seen));
        ad.showRewardVideoAd(activity);
        Await.until("the close", () -> seen.contains("close"));
        assertEquals("[show, click, complete, reward true, close]", seen.toString());
    }

    @Test
    public void preloadFillsTheWaterfallAndBiddingCachesAndTheUnionVideoIsServedFromThem() {
        AdPreloadManager.getInstance().preLoadWfVideoAd(0, Collections.singletonList(slot), false);
        Await.until("the preload", () -> AdPreloadManager.rewardVideoAdCache2.containsKey(slot) && AdPreloadManager.rewardVideoAdCache.containsKey(slot)
                && AdPreloadManager.rewardVideoAdCache.get(slot).size() == 2);
        assertEquals(String.valueOf(slot), AdPreloadManager.rewardVideoAdCache2.get(slot).get(0).getAdInfo().adUnitId);
        assertEquals(2, AdPreloadManager.rewardVideoAdCache.get(slot).size());
        List<UnionRewardVideoAd> all = new ArrayList<>(AdPreloadManager.rewardVideoAdCache2.get(slot));
        all.addAll(AdPreloadManager.rewardVideoAdCache.get(slot));

        AtomicReference<Object> loaded = new AtomicReference<>();
        AdPreloadManager.getInstance().loadUnionVideoAd(new UnionAdSlot.Builder().setSlotId(slot).build(), into(loaded), null);
        Await.until("the served video", () -> loaded.get() != null);
        assertTrue(String.valueOf(loaded.get()), loaded.get() instanceof RewardVideoAdWrapper);
        assertTrue(all.contains(loaded.get()));
    }

    /** A reward ad as a network hands it in, at a price; its GDT ad takes the bidding notices. */
    private RewardVideoAdWrapper cached(String unit, String price, long validMillis) {
        AdData info = new AdData(slot, unit);
        info.sdkVersion = price; // its cpm
        info.userAgent = price; // its rpm
        info.sdkName = ""; // the network's source name: hidden, so empty, in this tree
        info.expireTime = validMillis;
        RewardVideoAdWrapper ad = new RewardVideoAdWrapper(info, null);
        ad.qqAd = new RewardVideoAD(activity, unit, null);
        return ad;
    }

    private static Object notice(RewardVideoAdWrapper ad, String name) throws ReflectiveOperationException {
        Field field = GDTBiddingAd.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(ad.qqAd);
    }

    @Test
    public void cachedTopPriceIsTheDearestValidAdAndExpiredAdsAreDropped() throws InterruptedException {
        assertEquals(-1.0, AdPreloadManager.getInstance().getHCpmFromCacheReward(slot), 0);
        AdPreloadManager.addRewardVideoAd(slot, cached("wf", "12", 60_000));
        List<UnionRewardVideoAd> bids = new ArrayList<>();
        bids.add(cached("bid", "30", 60_000));
        AdPreloadManager.rewardVideoAdCache.put(slot, bids);
        assertEquals(30.0, AdPreloadManager.getInstance().getHCpmFromCacheReward(slot), 0);

        AdPreloadManager.rewardVideoAdCache.clear();
        AdPreloadManager.rewardVideoAdCache2.clear();
        AdPreloadManager.addRewardVideoAd(slot, cached("old", "50", 1));
        Thread.sleep(5);
        assertEquals(-2.0, AdPreloadManager.getInstance().getHCpmFromCacheReward(slot), 0);
        assertTrue(AdPreloadManager.rewardVideoAdCache2.get(slot).isEmpty());

        // interstitials: the waterfall's and the bidding's first valid ads
        long insert = AppConfigManager.getInstance().getInsertSlotId();
        AdPreloadManager.interactionAdCache.put(insert, new ArrayList<>(List.of(interstitial("12", 60_000))));
        AdPreloadManager.interactionAdCache2.put(insert, new ArrayList<>(List.of(interstitial("30", 60_000))));
        assertEquals(30.0, AdPreloadManager.getInstance().getHCpmFromCacheInsert(insert), 0);
        AdPreloadManager.interactionAdCache.put(insert, new ArrayList<>(List.of(interstitial("50", 1))));
        AdPreloadManager.interactionAdCache2.clear();
        Thread.sleep(5);
        assertEquals(-2.0, AdPreloadManager.getInstance().getHCpmFromCacheInsert(insert), 0);
    }

    private static InteractionAdImpl interstitial(String price, long validMillis) {
        InteractionAdImpl ad = new InteractionAdImpl("");
        AdData info = new AdData(0, "insert");
        info.sdkVersion = price;
        info.expireTime = validMillis;
        ad.setAdInfo(info);
        return ad;
    }

    @Test
    public void theDearestBidBeatsTheWaterfallAdAndTheBiddersHearWinAndLoss() throws ReflectiveOperationException {
        RewardVideoAdWrapper waterfall = cached("wf", "20", 60_000);
        RewardVideoAdWrapper high = cached("high", "30", 60_000);
        RewardVideoAdWrapper low = cached("low", "15", 60_000);
        AdPreloadManager.addRewardVideoAd(slot, waterfall);
        List<UnionRewardVideoAd> bids = new ArrayList<>();
        bids.add(high); // the bidding cache is kept dearest first
        bids.add(low);
        AdPreloadManager.rewardVideoAdCache.put(slot, bids);

        AtomicReference<Object> loaded = new AtomicReference<>();
        AdPreloadManager.getInstance().loadUnionVideoAd(new UnionAdSlot.Builder().setSlotId(slot).build(), into(loaded), null);
        Await.until("the served video", () -> loaded.get() != null);
        // the dearest bid wins and is told the price it had to beat (cents); the cheaper bid hears it lost
        assertTrue(high.getAdInfo().isBidWinner);
        assertEquals(Collections.singletonMap("", 2000.0), notice(high, "winNotice"));
        assertNull(notice(high, "lossNotice"));
        assertFalse(low.getAdInfo().isBidWinner);
        assertNull(notice(low, "winNotice"));
        assertNotNull(notice(low, "lossNotice"));
        assertTrue(AdPreloadManager.rewardVideoAdCache.get(slot).isEmpty()); // the round is over: its bids are cleaned out
    }

    @Test
    public void aRoundAsksTheWaterfallInOrderDownToTheCachedAdOnly() {
        List<AdSetting.Data.As.Wf.So> sos = WaterfallHelper.getMergedWfSoList(slot);
        assertEquals(2, sos.size());
        assertTrue(Double.parseDouble(sos.get(0).getCpm()) > Double.parseDouble(sos.get(1).getCpm()));
        assertEquals(sos, WaterfallHelper.selectSosByWfIndex(slot, sos));

        RewardVideoAdWrapper first = cached("wf", sos.get(0).getCpm(), 60_000);
        first.getAdInfo().pageType = "0"; // its place in the waterfall
        AdPreloadManager.addRewardVideoAd(slot, first);
        assertEquals(sos.subList(0, 1), WaterfallHelper.selectSosByWfIndex(slot, sos));
        assertEquals(sos.subList(0, 1), WaterfallHelper.selectWaterfallSos(slot, sos));

        while (AdPreloadManager.rewardVideoAdCache2.get(slot).size() <= AdManagerImpl.getInstance().getWfReqCount(slot)) {
            RewardVideoAdWrapper more = cached("wf", sos.get(0).getCpm(), 60_000);
            more.getAdInfo().pageType = "0";
            AdPreloadManager.addRewardVideoAd(slot, more);
        }
        // more cached than a round asks for, the dearest among them: the waterfall is asked for none
        assertEquals(List.of(), WaterfallHelper.selectSosByWfIndex(slot, sos));
        assertEquals(List.of(), WaterfallHelper.selectWaterfallSos(slot, sos));
    }

    @Test
    public void aUnitDroppedAsOftenAsTheConfigAllowsIsReplacedInTurnThenRestored() {
        DropController.dropCounts.clear();
        DropController.replaceMap.clear();
        List<AdSetting.Data.As.Wf.So> sos = WaterfallHelper.getMergedWfSoList(slot);
        String first = sos.get(0).getSi();
        String second = sos.get(1).getSi();
        int drops = AdManagerImpl.getInstance().getDropReplaceID(first).getDpCnt() - 1; // the next request counts too
        try {
            assertEquals(first, DropController.resolveDropId(first));
            for (int i = 0; i < drops; i++) {
                DropController.recordDrop(first);
            }
            assertEquals(second, DropController.resolveDropId(first));
            assertEquals(second, DropController.resolveDropId(first));
            for (int i = 0; i < drops; i++) {
                DropController.recordDrop(second);
            }
            assertEquals(first, DropController.resolveDropId(first));
        } finally {
            DropController.dropCounts.clear();
            DropController.replaceMap.clear();
        }
    }

    /** Drops saved before any unit was replaced are read back, so they still count towards the replacement. */
    @Test
    public void dropsSavedBeforeAnyReplacementStillCount() {
        DropController.dropCounts.clear();
        DropController.replaceMap.clear();
        List<AdSetting.Data.As.Wf.So> sos = WaterfallHelper.getMergedWfSoList(slot);
        String first = sos.get(0).getSi();
        int drops = AdManagerImpl.getInstance().getDropReplaceID(first).getDpCnt() - 1;
        // the saved drops' key is hidden, so here it is the stored config's key too: that is emptied first
        SharedPreferencesHelper.getInstance(activity).putString("", "");
        try {
            for (int i = 0; i < drops; i++) {
                DropController.recordDrop(first);
            }
            DropController.saveState();
            assertTrue(DropController.dropCounts.isEmpty());
            assertEquals(sos.get(1).getSi(), DropController.resolveDropId(first));
        } finally {
            DropController.loadDropCounts();
            DropController.dropCounts.clear();
            DropController.replaceMap.clear();
        }
    }

    /** A bidding window whose bounds are equal still sets the round's timer going instead of throwing. */
    @Test
    public void aBiddingWindowOfNoWidthStillStartsTheRound() {
        AdManagerImpl.getInstance().adConfig = AdConfig.instance("{\"data\":{\"as\":{\"brc\":{\"brt\":1,\"bbt\":5,\"bst\":5,\"bmc\":1}}}}");
        RewardVideoManager manager = RewardVideoManager.getInstance();
        int finished = manager.finishCount;
        try {
            manager.finishCount = 0;
            manager.countDownTimer = null;
            new FetchTask(AdPreloadManager.getInstance(), Collections.singletonList(slot)).run();
            assertNotNull(manager.countDownTimer);
        } finally {
            if (manager.countDownTimer != null) {
                manager.countDownTimer.cancel();
            }
            manager.finishCount = finished;
            AdManagerImpl.getInstance().adConfig = null;
        }
    }

    /** With no waterfall full-screen ad cached for a slot that bids, the valid bidding ad is served. */
    @Test
    public void aBiddingFullScreenAdIsServedWhenTheWaterfallCacheIsEmpty() {
        AdManagerImpl.getInstance().adConfig = AdConfig.instance("{\"data\":{\"as\":{\"biddingSlotId\":900,\"wf\":[{\"id\":901,\"isBd\":true}]}}}");
        AdData info = new AdData(900, "bid");
        info.sdkVersion = "10";
        info.expireTime = 60_000;
        AdHolder bid = new AdHolder(info, "");
        try {
            AdPreloadManager.fullScreenVideoAdCache2.put(900L, new ArrayList<>(List.of(bid)));
            AdPreloadManager.fullScreenVideoAdCache2.put(901L, new ArrayList<>());
            assertEquals(bid, AdSelector.selectFullScreenVideoAd(901));
        } finally {
            AdPreloadManager.fullScreenVideoAdCache2.remove(900L);
            AdPreloadManager.fullScreenVideoAdCache2.remove(901L);
            AdManagerImpl.getInstance().adConfig = null;
        }
    }

    private static List<String> texts(ViewGroup group, List<String> into) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                into.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                texts((ViewGroup) child, into);
            }
        }
        return into;
    }

    /** As a reward video shows, the config's tip comes over the ad of a source it names, and the reward countdown over a slot it allows; both go at the close. */
    @Test
    public void theTipAndTheCountdownComeOverTheRewardVideoAndGoAtItsClose() {
        AdManagerImpl.getInstance().adConfig = AdConfig.instance("{\"data\":{\"as\":{\"showTipSource\":[\"\"],\"tipsContent\":\"Watch to the end\","
                + "\"showTipTime\":1000,\"fullAdRewardTime\":5000,\"wf\":[{\"id\":" + slot + ",\"ftipsShow\":true}]}}}");
        AdData info = new AdData(slot, "wf");
        info.sdkName = ""; // the network's source name: hidden, so empty, in this tree
        info.adCategory = 3; // a reward video
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        try {
            AdEventReporter.reportAdShow(info);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            List<String> shown = texts(decor, new ArrayList<>());
            assertTrue(shown.toString(), shown.remove("Watch to the end"));
            assertTrue(shown.toString(), shown.size() == 1 && shown.get(0).matches("[1-5]")); // the seconds left
            AdEventReporter.reportAdClose(info);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[]", texts(decor, new ArrayList<>()).toString());
        } finally {
            AdManagerImpl.getInstance().adConfig = null;
        }
    }

    /** After a reward video, the feed dialog the config switches on shows the feed slot's cached ad; the game hears the close when it is closed. */
    @Test
    public void theFeedDialogAfterARewardVideoStaysUntilItIsClosed() throws ReflectiveOperationException {
        AdManagerImpl.getInstance().adConfig = AdConfig.instance("{\"data\":{\"as\":{\"feedDialogSwitch\":true,\"feedDialogSlotId\":77}}}");
        Constructor<NativeExpressADView> view = NativeExpressADView.class.getDeclaredConstructor(Context.class, String.class);
        view.setAccessible(true); // as GDT's SDK builds it
        AdPreloadManager.feedAdCache.put(77L, new ArrayList<>(List.of(new UnionFeedAdImpl(view.newInstance(activity, "77")))));
        List<String> seen = new ArrayList<>();
        try {
            FeedDialogUtils.showAgainDialog(recording(seen), null);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(seen.isEmpty());
            dialog.dismiss();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[close]", seen.toString());
        } finally {
            AdManagerImpl.getInstance().adConfig = null;
        }
    }

    /** The best reward ad's info is a valid ad's: an expired one in the waterfall cache is dropped, not picked. */
    @Test
    public void theBestAdInfoSkipsAnExpiredWaterfallAd() throws InterruptedException {
        AdPreloadManager.addRewardVideoAd(slot, cached("old", "50", 1));
        AdPreloadManager.rewardVideoAdCache.put(slot, new ArrayList<>(List.of(cached("bid", "12", 60_000))));
        Thread.sleep(5);
        assertEquals("bid", AdCacheChecker.getBestAdInfo(slot).adUnitId);
        assertTrue(AdPreloadManager.rewardVideoAdCache2.get(slot).isEmpty());
    }

    /** A waterfall loader made without a barrier (the meeting point of parallel requests) still asks its next source and tells the game of the ad. */
    @Test
    public void waterfallLoadersMadeWithoutABarrierStillLoadAndTell() {
        long full = AppConfigManager.getInstance().getFullScreenSlotId();
        AtomicReference<Object> fullScreen = new AtomicReference<>();
        AdRequest.LoadRequestBuilder asked = new AdRequest.LoadRequestBuilder();
        asked.useCache = true;
        asked.fullScreenListener = new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            public void onError(int code, String message) { fullScreen.set(code + " " + message); }
            public void onLoad(UnionFullScreenVideoAd ad) { fullScreen.set(ad); }
        };
        AdRequest request = asked.build(); // as a mediation round builds it: its step is the loader
        request.loadStep = new WaterfallAdLoader(new UnionAdSlot.Builder().setSlotId(full).build(), request,
                new ArrayList<>(WaterfallHelper.getMergedWfSoList(full)), null, null);
        request.loadStep.loadAd("");
        Await.until("the full screen video", () -> fullScreen.get() != null);
        assertTrue(String.valueOf(fullScreen.get()), fullScreen.get() instanceof UnionFullScreenVideoAd);

        AtomicReference<Object> reward = new AtomicReference<>();
        asked = new AdRequest.LoadRequestBuilder();
        asked.useCache = true;
        asked.rewardListener = into(reward);
        request = asked.build();
        request.loadStep = new WaterfallLoader(new UnionAdSlot.Builder().setSlotId(slot).build(), request,
                new ArrayList<>(WaterfallHelper.getMergedWfSoList(slot)), null, null);
        request.loadStep.loadAd("");
        Await.until("the reward video", () -> reward.get() != null);
        assertTrue(String.valueOf(reward.get()), reward.get() instanceof UnionRewardVideoAd);
    }

    /** A unit dropped as often as the config allows, with no other units to take its place, stays itself. */
    @Test
    public void aDroppedUnitWithNoReplacementsStaysItself() {
        AdManagerImpl.getInstance().adConfig = AdConfig.instance(
                "{\"data\":{\"as\":{\"dropSwitch\":true,\"dropReplaceID\":[{\"si\":\"u\",\"sil\":[],\"dpCnt\":1}]}}}");
        try {
            assertEquals("u", DropController.resolveDropId("u"));
        } finally {
            AdManagerImpl.getInstance().adConfig = null;
            DropController.dropCounts.clear();
            DropController.replaceMap.clear();
        }
    }

    /** The banner waterfall is asked whole with no ad cached, down to the cached ad's place with one, and not at all once the cache is full with the dearest. */
    @Test
    public void aFullBannerCacheWithTheDearestAdAsksTheWaterfallForNone() {
        long banner = AppConfigManager.getInstance().getBannerSlotId();
        List<AdSetting.Data.As.Wf.So> sos = WaterfallHelper.getMergedWfSoList(banner);
        List<UnionBannerAd> cached = new ArrayList<>();
        try {
            AdCacheSlots.bannerAdCache.put(banner, cached);
            while (cached.size() < AdManagerImpl.getInstance().getCacheSize(banner)) {
                assertEquals(cached.isEmpty() ? sos : sos.subList(0, 1), WaterfallHelper.trimWaterfallList(sos, banner));
                BannerAdImpl ad = new BannerAdImpl(null);
                AdData info = new AdData(banner, "wf");
                info.pageType = "0"; // its place in the waterfall: the dearest
                ad.setAdInfo(info);
                cached.add(ad);
            }
            assertEquals(List.of(), WaterfallHelper.trimWaterfallList(sos, banner));
        } finally {
            AdCacheSlots.bannerAdCache.remove(banner);
        }
    }

    /** A network's stand-in ad, built as its SDK builds it (the constructor is the SDK's own). */
    private static <T> T sdkAd(Class<T> type, Object... args) throws ReflectiveOperationException {
        for (Constructor<?> made : type.getDeclaredConstructors()) {
            if (made.getParameterCount() == args.length) {
                made.setAccessible(true);
                return type.cast(made.newInstance(args));
            }
        }
        throw new NoSuchMethodException(type.getName());
    }

    /** What a stand-in ad was sent: its bidding notices are kept in fields of its base class. */
    private static Object sent(Object ad, String name) throws ReflectiveOperationException {
        for (Class<?> type = ad.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(ad);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /** The exchange's config giving the slot an average price of 3 and a floor price of 2 (yuan). */
    private void priced() {
        AdManagerImpl.getInstance().adConfig = AdConfig.instance("{\"data\":{\"as\":{\"wf\":[{\"id\":" + slot + ",\"avgCpm\":3,\"lowestCpm\":2}]}}}");
    }

    /** A loss reported with no winner still reaches the losing ad. */
    @Test
    public void withNoWinnerTheLosingAdStillHearsItLost() throws ReflectiveOperationException {
        priced();
        try {
            InteractionAdImpl baidu = interstitial("5", 60_000);
            baidu.setBdExpressInterstitialAd(new ExpressInterstitialAd(activity, "bd"));
            AdLoader.reportBiddingFailure(slot, null, baidu);
            assertEquals("", sent(baidu.getBdExpressInterstitialAd(), "lossReason"));
            UnionFeedAdImpl baiduFeed = new UnionFeedAdImpl(sdkAd(ExpressResponse.class, "bd"), new AdData(slot, "bd"), false, null);
            AdLoader.reportBiddingFailure(slot, null, baiduFeed);
            assertEquals("", sent(baiduFeed.getSspExpressFeedAd(), "lossReason"));
            SplashAdWrapper vivoSplash = new SplashAdWrapper("vivo");
            vivoSplash.setAdInfo(new AdData(slot, "vivo"));
            vivoSplash.setVivoSplashAd(new UnifiedVivoSplashAd(activity, null, new AdParams.Builder("vivo").build()));
            UnionAdLoader.reportLoss(slot, null, vivoSplash);
            assertEquals(300, sent(vivoSplash.getVivoSplashAd(), "lossPrice"));
            SplashAdWrapper gdtSplash = new SplashAdWrapper("gdt");
            gdtSplash.setAdInfo(new AdData(slot, "gdt"));
            gdtSplash.setSplashAd(new SplashAD(activity, "gdt", null, 0));
            GdtAdLoader.reportLoss(slot, null, gdtSplash);
            assertNotNull(sent(gdtSplash.getSplashAD(), "lossNotice"));
            KsScene scene = new KsScene.Builder(1).build();
            List<Object> ks = List.of(sdkAd(KsSplashScreenAd.class, scene), sdkAd(KsInterstitialAd.class, scene), sdkAd(KsFeedAd.class, scene));
            KuaishouAdLoader.reportBidFailed(slot, null, new SplashAdWrapper((KsSplashScreenAd) ks.get(0), new AdData(slot, "ks")));
            KuaishouAdLoader.reportBidFailed(slot, null, new InteractionAdImpl((KsInterstitialAd) ks.get(1), new AdData(slot, "ks"), false, null));
            KuaishouAdLoader.reportBidFailed(slot, null, new UnionFeedAdImpl((KsFeedAd) ks.get(2), new AdData(slot, "ks"), false, null));
            for (Object ad : ks) {
                assertEquals(300, ((AdExposureFailedReason) sent(ad, "exposureFailedReason")).winEcpm);
            }
            AdSlot csjSlot = new AdSlot.Builder().build();
            List<Object> csj = List.of(sdkAd(CSJSplashAd.class, csjSlot), sdkAd(TTFullScreenVideoAd.class, csjSlot),
                    sdkAd(TTNativeExpressAd.class, activity, csjSlot), sdkAd(TTNativeExpressAd.class, activity, csjSlot));
            CsjAdLoader.reportLoss(slot, null, new SplashAdWrapper((CSJSplashAd) csj.get(0), new AdData(slot, "csj")));
            CsjAdLoader.reportLoss(slot, null, new InteractionAdImpl((TTFullScreenVideoAd) csj.get(1), new AdData(slot, "csj"), false, null));
            CsjAdLoader.reportLoss(slot, null, new BannerAdImpl((TTNativeExpressAd) csj.get(2), new AdData(slot, "csj"), null));
            CsjAdLoader.reportLoss(slot, null, new UnionFeedAdImpl((TTNativeExpressAd) csj.get(3), new AdData(slot, "csj"), false, null));
            for (Object ad : csj) {
                assertEquals(300.0, sent(ad, "lossPrice"));
            }
        } finally {
            AdManagerImpl.getInstance().adConfig = null;
        }
    }

    /** A vivo reward ad as the mediation caches it. */
    private RewardVideoAdWrapper vivoReward() {
        RewardVideoAdWrapper vivo = cached("vivo", "5", 60_000);
        vivo.vivoAd = new UnifiedVivoRewardVideoAd(activity, new AdParams.Builder("vivo").build(), null);
        return vivo;
    }

    /** With no winner, a losing reward ad is told the slot's average price in cents. */
    @Test
    public void withNoWinnerTheLosingRewardAdHearsTheAveragePriceInCents() throws ReflectiveOperationException {
        priced();
        try {
            RewardVideoAdWrapper ks = new RewardVideoAdWrapper(sdkAd(KsRewardVideoAd.class, new KsScene.Builder(1).build()), new AdData(slot, "ks"));
            KuaishouAdLoader.reportBidFailed(slot, null, ks);
            assertEquals(300, ((AdExposureFailedReason) sent(ks.kuaishouAd, "exposureFailedReason")).winEcpm);
            RewardVideoAdWrapper vivo = vivoReward();
            UnionAdLoader.reportLoss(slot, null, vivo);
            assertEquals(300, sent(vivo.vivoAd, "lossPrice"));
        } finally {
            AdManagerImpl.getInstance().adConfig = null;
        }
    }

    /** A winner at the marker price ("", in this tree) stands for the slot's floor price: the loser is told it in cents. */
    @Test
    public void aWinnerAtTheMarkerPriceIsTheFloorPriceInCents() throws ReflectiveOperationException {
        priced();
        try {
            RewardVideoAdWrapper csj = new RewardVideoAdWrapper(sdkAd(TTRewardVideoAd.class, new AdSlot.Builder().build()), new AdData(slot, "csj"));
            CsjAdLoader.reportLoss(slot, cached("win", "", 60_000), csj);
            assertEquals(200.0, sent(csj.toutiaoAd, "lossPrice"));
            RewardVideoAdWrapper vivo = vivoReward();
            UnionAdLoader.reportLoss(slot, cached("win", "", 60_000), vivo);
            assertEquals(200, sent(vivo.vivoAd, "lossPrice"));
            RewardVideoAdWrapper heytap = cached("heytap", "5", 60_000);
            heytap.heytapAd = new com.heytap.msp.mobad.api.ad.RewardVideoAd(activity, "heytap", null);
            RewardVideoHelper.reportLoss(slot, cached("win", "", 60_000), heytap);
            assertEquals(200, ((Object[]) sent(heytap.heytapAd, "lossNotice"))[2]);
        } finally {
            AdManagerImpl.getInstance().adConfig = null;
        }
    }

    /** A Noah reward ad that loses to another network hears the slot's average price in cents, its fraction kept. */
    @Test
    public void aNoahRewardAdThatLosesHearsTheAveragePriceInCents() throws ReflectiveOperationException {
        AdManagerImpl.getInstance().adConfig = AdConfig.instance("{\"data\":{\"as\":{\"wf\":[{\"id\":" + slot + ",\"avgCpm\":12.5}]}}}");
        RewardVideoAdWrapper lost = cached("noah", "10", 60_000);
        lost.noahAd = sdkAd(RewardedVideoAd.class, "noah", null);
        try {
            NoahAdLoader.reportLoss(slot, null, lost);
        } finally {
            AdManagerImpl.getInstance().adConfig = null;
        }
        Object info = ((List<?>) sent(sent(lost.noahAd, "biddingInfos"), "infos")).get(0);
        assertEquals(1250, sent(info, "price"));
    }

    /** A CSJ full-screen ad that wins with no ad competing and no bid cached is told it won, at the slot's average price in cents. */
    @Test
    public void aCsjFullScreenAdThatWinsAloneHearsTheAveragePriceInCents() throws ReflectiveOperationException {
        AdManagerImpl.getInstance().adConfig = AdConfig.instance("{\"data\":{\"as\":{\"slotIdBuff\":[" + slot + "],\"wf\":[{\"id\":" + slot + ",\"avgCpm\":3}]}}}");
        try {
            AdHolder alone = new AdHolder(sdkAd(TTFullScreenVideoAd.class, new AdSlot.Builder().build()), new AdData(slot, "csj"));
            CsjAdLoader.reportBidding(slot, alone, null);
            assertEquals(300.0, sent(alone.toutiaoAd, "winPrice"));
        } finally {
            AdManagerImpl.getInstance().adConfig = null;
        }
    }

    /** A load step that writes down the errors it is told and the next loads it is asked for. */
    private static AdLoadStep step(List<String> told) {
        return new AdLoadStep() {
            public void loadAd(String s) { told.add("next"); }
            public void showAd(String source, String extraInfo) { }
            public void onAdEvent(Object ad) { told.add("ad"); }
            public void onVideoReady(List<String> list, UnionRewardVideoAd ad) { }
            public boolean isExhausted() { return false; }
            public boolean onError(int code, String message) { told.add("error " + code); return false; }
            public void onClose() { }
            public void onPlayFinish(String s) { }
        };
    }

    /** A bidding load asked of a network before its SDK is started tells the load's step, which asks the next source; the game hears nothing yet. */
    @Test
    public void aBiddingLoadBeforeItsSdkStartsTellsTheStepNotTheGame() throws ReflectiveOperationException {
        List<String> told = new ArrayList<>();
        AtomicReference<Object> game = new AtomicReference<>();
        AdRequest reward = AdRequest.create(true, into(game), null, step(told), null);
        AdRequest full = AdRequest.create(true, null, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            public void onError(int code, String message) { game.set(code + " " + message); }
            public void onLoad(UnionFullScreenVideoAd ad) { game.set(ad); }
        }, step(told), null);
        loadBeforeStart(AdBiddingReporter.class, "sdkInitialized", AdBiddingReporter::loadRewardVideo, reward);
        loadBeforeStart(AdBiddingReporter.class, "sdkInitialized", AdBiddingReporter::loadInterstitial, full);
        loadBeforeStart(IqiyiAdLoader.class, "initialized", IqiyiAdLoader::loadRewardVideoAd, reward);
        loadBeforeStart(IqiyiAdLoader.class, "initialized", IqiyiAdLoader::loadFullScreenVideoAd, full);
        loadBeforeStart(CsjAdLoader.class, "sdkReady", CsjAdLoader::loadRewardVideo, reward);
        loadBeforeStart(CsjAdLoader.class, "sdkReady", CsjAdLoader::loadFullScreenVideo, full);
        loadBeforeStart(CsjAdLoader.class, "sdkReady", CsjAdLoader::loadExpressAd, full);
        loadBeforeStart(KuaishouAdLoader.class, "sdkReady", KuaishouAdLoader::loadRewardVideoAd, reward);
        loadBeforeStart(KuaishouAdLoader.class, "sdkReady", KuaishouAdLoader::loadFullScreenVideoAd, full);
        loadBeforeStart(KuaishouAdLoader.class, "sdkReady", KuaishouAdLoader::loadConfigFeedAd, full);
        loadBeforeStart(NoahAdLoader.class, "initialized", NoahAdLoader::loadRewardVideo, reward);
        loadBeforeStart(AdLoader.class, "sdkInitialized", AdLoader::loadExpressInterstitial, full);
        loadBeforeStart(AdLoader.class, "sdkInitialized", AdLoader::loadExpressAd, full);
        loadBeforeStart(AdLoader.class, "sdkInitialized", AdLoader::loadRewardVideo, reward);
        assertEquals("[" + String.join(", ", Collections.nCopies(13, "error 60006, next")) + ", error 60001, next]", told.toString());
        assertNull(game.get());
    }

    /** Runs the load with the network's started flag down, then puts the flag back. */
    private void loadBeforeStart(Class<?> network, String started, BiConsumer<UnionAdSlot, AdRequest> load, AdRequest request)
            throws ReflectiveOperationException {
        Field flag = network.getDeclaredField(started);
        flag.setAccessible(true);
        boolean was = flag.getBoolean(null);
        flag.setBoolean(null, false);
        try {
            load.accept(new UnionAdSlot.Builder().setSlotId(slot).build(), request);
        } finally {
            flag.setBoolean(null, was);
        }
    }

    /** Shows before the config gives how many prices to keep are not counted; once it does, the latest shows' prices are kept. */
    @Test
    public void showsBeforeTheShowCountIsSetLeaveThePriceHistoryToFill() {
        int count = AdPreloadManager.requestCount;
        List<Double> prices = new ArrayList<>(AdPreloadManager.priceList);
        AdData shown = new AdData(slot, "reward");
        shown.adCategory = 3;
        try {
            AdPreloadManager.requestCount = 0;
            AdPreloadManager.priceList.clear();
            AdManagerImpl.getInstance().adConfig = AdConfig.instance("{\"data\":{\"as\":{\"showCount\":0}}}");
            shown.sdkVersion = "4";
            AdEventReporter.reportAdRequest(shown);
            AdManagerImpl.getInstance().adConfig = AdConfig.instance("{\"data\":{\"as\":{\"showCount\":2}}}");
            for (String price : new String[]{"5", "6", "7"}) {
                shown.sdkVersion = price;
                AdEventReporter.reportAdRequest(shown);
            }
            assertEquals(List.of(6.0, 7.0), AdPreloadManager.priceList);
        } finally {
            AdManagerImpl.getInstance().adConfig = null;
            AdPreloadManager.requestCount = count;
            AdPreloadManager.priceList.clear();
            AdPreloadManager.priceList.addAll(prices);
        }
    }
}
