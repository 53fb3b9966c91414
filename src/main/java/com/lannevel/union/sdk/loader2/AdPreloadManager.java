/*
 * Keeps in-memory, per-slot caches of preloaded ads in static maps and serves the UnionAdManager
 * load calls from them before falling back to a live request. Preload paths read a slot's
 * waterfall sources from the ADX manager and load the head source through buildAdTypeInfo and a
 * per-source static dispatcher. The remaining sources go to a waterfall step, and the listeners
 * append results to the static maps and re-sort them so index 0 ranks first under the shared
 * comparators. The loadingFlags and retryCounts maps, shared by every preload path, hold each slot
 * to one request in flight and a configured number of rounds; each entry point seeds them before
 * its first round. Work is spread over ExecutorServiceFactory pools and three main-looper
 * Handlers, which also carry the delayed follow-up tasks and the five-second live-request guard.
 * Serve methods consult AdCacheChecker and AdPicker first; on a miss they fill the slot from
 * chooseAdTypeInfo or chooseAdSource and route it to a loader.
 */
package com.lannevel.union.sdk.loader2;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.NoahAdLoader;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.utils.FullComparatorSort;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.adloader.LiquidAdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.DailyCounter;
import com.lannevel.union.sdk.utils.UIUtils;
import android.text.TextUtils;
import com.lannevel.union.sdk.cache.AdCacheSlots;
import com.lannevel.union.sdk.loader.BannerAdLoader;
import com.lannevel.union.sdk.loader.InteractionAdLoader;
import com.lannevel.union.sdk.loader.DrawVideoAdLoader;
import com.lannevel.union.sdk.loader.FeedAdLoader;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.loader.RewardVideoAdLoader;
import com.lannevel.union.sdk.loader.RewardVideoFallbackLoader;
import com.lannevel.union.sdk.loader.SplashAdLoader;
import com.lannevel.union.sdk.adloader.AdBiddingReporter;
import com.lannevel.union.sdk.adloader.IqiyiAdLoader;
import com.lannevel.union.sdk.adloader.XunmengAdLoader;
import com.lannevel.union.sdk.adloader.RewardVideoHelper;
import com.lannevel.union.sdk.loader.DrawVideoWaterfallLoader;
import com.lannevel.union.sdk.loader.InteractionAdFlow;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.loader.SplashAdFlow;
import com.lannevel.union.sdk.loader.FeedWaterfallLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.CyclicBarrier;
import java.util.HashMap;
import java.util.Vector;

/**
 * 预加载广告，每个广告位缓存不足2个时补充加载。
 */
public final class AdPreloadManager implements UnionAdManager {

    /**
     * 单例模式
     */
    static final class SingletonHolder {
        /**
         * Java initializes this holder class, and with it the single manager, the first time
         * getInstance reads the field, so creation is lazy and runs once under the
         * class-initialization lock without explicit synchronization.
         */
        private static AdPreloadManager instance = new AdPreloadManager();
    }

    /**
     * While this is true, loadFeedDialogAd returns at once, so no dialog feed preload starts from
     * the reward or other-slot callbacks.
     */
    public static boolean initialized = false;
    public static boolean enabled = false;
    public static int pendingCount = 0;

    //列表广告缓存，以广告位区分
    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();//在内存中缓存广告数据，不进行持久化操作
    // Feed广告缓存
    public static Map<Long, List<UnionFeedAd>> feedAdCache2
            = new ConcurrentHashMap<>();

    /**
     * Beyond sorting, preloadInteractionAd reads index 0 as the best cached CPM to filter sources
     * and skips a round when two or more ads are held. getCacheStatus compares the list size with
     * the configured cache size. Every insertion in preloadInteractionAdWf is followed by a
     * ComparatorSort so that index 0 keeps that meaning.
     */
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache = new ConcurrentHashMap<>();   //插全插屏广告队列缓存结果,用于排序
    /**
     * Pruning in preloadInteractionAdWf keeps an entry only when its ad info status equals
     * AdCacheChecker.cachedState and isValid() is true; every other entry is removed in place.
     */
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache2 = new ConcurrentHashMap<>();  //插全插屏广告队列，预加载前移除其中失效的广告

    //开屏预加载广告缓存
    public static Map<Long, List<UnionSplashAd>> splashAdCache
            = new ConcurrentHashMap<>();
    /**
     * Filled only by the bso branch of loadSplashAds, while its waterfall branch fills
     * splashAdCache, so the two kinds of splash result are held apart.
     */
    public static Map<Long, List<UnionSplashAd>> bsoSplashAdCache
            = new ConcurrentHashMap<>();

    /**
     * Filled by the preloadDrawAdWf listener, which re-sorts after each batch, and drained from
     * the front by loadDrawVideoFromCache. preloadDrawAdWf also compares its size with the slot's
     * ad count to decide whether a preload is needed.
     */
    public static Map<Long, List<UnionDrawVideoAd>> drawVideoAdMap
            = new ConcurrentHashMap<>();
    /**
     * Main per-slot waterfall reward cache. addRewardVideoAd appends to it and re-sorts it, and
     * the bidding timer merges it into the dispatch pool. Its size, compared with the configured
     * cache size or request count, steers getCacheStatus, retryLoadIfNeeded and requestWaterfall.
     */
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdCache2
            = new ConcurrentHashMap<>();

    public static List<UnionRewardVideoAd> rewardVideoAdList2
            = new ArrayList<>();
    public static List<UnionFullScreenVideoAd> fullScreenVideoAdList
            = new ArrayList<>();
    /**
     * Cleared after loadFullScreenVideoAd or loadUnionVideoAd serves from cache, and at the start
     * of each preLoadWfVideoAd round.
     */
    public static List<UnionRewardVideoAd> rewardVideoAdList
            = new ArrayList<>();

    /**
     * loadUnionVideoAd reads entry 0 of the served slot, sets its status to
     * AdCacheChecker.idleState and reports a bidding win for it. The bidding timer merges the
     * bidding slot's list into its dispatch pool.
     */
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdCache
            = new ConcurrentHashMap<>();
    /**
     * Read only by the bidding timer, which merges the bidding slot's list into the dispatch pool
     * when that list is non-empty.
     */
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdStore
            = new ConcurrentHashMap<>();
    /**
     * Per-slot full-screen waterfall cache, kept sorted with FullComparatorSort by the full-screen
     * listeners of loadOtherAd and preLoadWfVideoAd. Its size is also checked by getCacheStatus,
     * retryLoadIfNeeded and requestWaterfall.
     */
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdCache2
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdCache
            = new ConcurrentHashMap<>();
    /**
     * The bidding timer merges the bidding slot's list from here. loadUnionVideoAd stores the size
     * of the highest slot's list as highestCount on the served ad's info.
     */
    public static Map<Long, List<UnionRewardVideoAd>> highestAdCache
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdBackup
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionAdSlot>> adSlotMap
            = new ConcurrentHashMap<Long, List<UnionAdSlot>>();

    public static boolean isInitialized = false;
    /**
     * Set to 0 for a slot by each waterfall round in preLoadWfVideoAd and by each preloadFeedAd
     * round. volatile applies to the map reference; the ConcurrentHashMap handles the concurrent
     * puts.
     */
    public static volatile Map<Long, Integer> loadRounds
            = new ConcurrentHashMap<Long, Integer>();
    /**
     * True while a preload for the slot is in flight. loadOtherAd, preloadInteractionAd and
     * preloadFeedAd return early while it is true. loadOtherAd and preloadFeedAd clear it in their
     * listeners, and the seeding entry points reset it to false.
     */
    public static Map<Long, Boolean> loadingFlags
            = new ConcurrentHashMap<>();
    /**
     * Round counter per slot, compared with a configured retry count before each preload round and
     * incremented when a round starts. Entry points seed it differently: preLoadWfVideoAd and
     * preloadInteractionAdWf store 0, while the bidding and other slots, preloadBannerWf,
     * preloadFeedWf and loadFeedDialogAd store -1. The same limit therefore allows a different
     * number of rounds depending on where the slot was seeded.
     */
    public static Map<Long, Integer> retryCounts
            = new ConcurrentHashMap<>();

    public static int requestCount = 0;
    public static Map<Long, Integer> slotCounts
            = new ConcurrentHashMap<>();
    public static List<Double> priceList = new ArrayList<>();
    // shown ads' prices and count (AdCacheChecker.recordShowCpm), and the high-price flag (AdCacheChecker.isHighCpmReached)
    public static List<Double> showCpmList = new ArrayList<>();
    public static int showTimes = 0;
    public static boolean highCpmReached = false;

    /**
     * Stored by preloadInteractionAdWf so that getHCpmFromCacheInsert can restart an interstitial
     * preload for the same slot. It stays null until that method has been called once.
     */
    private UnionAdSlot currentSlot;
    /**
     * Set when loadUnionVideoAd starts a live request, and cleared by stopTimeout on its callback
     * or by timeoutRunnable five seconds later. While it is set, a loadUnionVideoAd call that
     * finds nothing cached returns without loading or calling back. The flag is also passed to
     * reportSlotState.
     */
    private boolean isTimeoutPending = false;
    /**
     * Carries the zero-delay follow-ups posted by postPreloadTask, retryLoadIfNeeded and
     * loadHighestSlot, so they run on the main looper after the current message instead of inside
     * the ad callback that triggered them.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Carries scheduled fetches, the other-slot and waterfall preload runnables, the splash
     * completion posts and timeoutRunnable. stopTimeout removes the timeout from this handler, so
     * timeoutRunnable must be posted here for that removal to take effect.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only for the splash deadline runnable in loadSplashAds, keeping it apart from the
     * completion posts on mainHandler.
     */
    Handler mainHandler2 = new Handler(Looper.getMainLooper());

    /**
     * Reset at the start of loadSplashAds and set through markDelayed once the deadline runnable
     * has handed an ad to the listener. It is passed to AdPicker.getSplashAd and stops a second
     * delivery from that runnable.
     */
    boolean isDelayed = false;
    /**
     * Lets loadHighestSlot request the highest slot once per preLoadWfVideoAd round unless forced;
     * preLoadWfVideoAd resets it to false.
     */
    boolean highSlotRequested = false;
    /**
     * False after preLoadWfVideoAd. The first loadOtherAd call sets it, and from then on
     * loadOtherAd also applies its -1 and retry-limit checks to the other slot.
     */
    private boolean isWaiting = false;

    // Picks the best cached reward video ad for the bidding slot, then schedules the next round.
    RewardVideoManager.TimerFinishListener biddingTickListener = new RewardVideoManager.TimerFinishListener() {
        // Each tick gathers the bidding slot's ads from rewardVideoAdStore, rewardVideoAdCache2,
        // highestAdCache and rewardVideoAdCache into the RewardVideoManager list. It sorts them,
        // dispatches the first, and then schedules a fetch for the configured slot after brt
        // seconds.
        @Override
        public final void onFinish() {
            try {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The control is read twice. This first read supplies brt and sid for pruning and
                // the final scheduleFetch, and it is not null-checked, so a null here jumps to the
                // outer catch and no fetch is scheduled. The second read below is null-checked
                // before merging.
                AdSetting.Data.As.Brc biddingRequestControl = AdTool.getAdTool().getAdxManager()
                        .getBiddingRequestControl();
                int brt = biddingRequestControl.getBrt();
                long sid = biddingRequestControl.getSid();
                // Pruning runs before the caches are merged, so the pool built below holds
                // whatever pruneUnsupportedAds left for that slot.
                AdCacheCleaner.pruneUnsupportedAds(sid);
                RewardVideoManager scheduler = RewardVideoManager.getInstance();
                // This inner catch swallows every failure from the merge and the dispatch,
                // including reading element 0 when no cache held ads for the slot. The
                // scheduleFetch after it still runs.
                try {
                    AdSetting.Data.As.Brc currentControl = AdTool.getAdTool().getAdxManager()
                            .getBiddingRequestControl();
                    if (currentControl != null) {
                        long biddingSlotId = currentControl.getSid();
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + biddingSlotId);
                        // Each of the four caches is added only when it holds a non-empty list for
                        // the slot. An ad held in two of them enters the pool twice. The pool is a
                        // list on the RewardVideoManager instance, not a local.
                        if (rewardVideoAdStore != null && rewardVideoAdStore.containsKey(biddingSlotId)
                                && rewardVideoAdStore.get(biddingSlotId) != null
                                && rewardVideoAdStore.get(biddingSlotId).size() > 0) {
                            scheduler.rewardVideoAds.addAll(rewardVideoAdStore.get(biddingSlotId));
                        }
                        if (rewardVideoAdCache2 != null && rewardVideoAdCache2.containsKey(biddingSlotId)
                                && rewardVideoAdCache2.get(biddingSlotId) != null
                                && rewardVideoAdCache2.get(biddingSlotId).size() > 0) {
                            scheduler.rewardVideoAds.addAll(rewardVideoAdCache2.get(biddingSlotId));
                        }
                        if (highestAdCache != null && highestAdCache.containsKey(biddingSlotId)
                                && highestAdCache.get(biddingSlotId) != null
                                && highestAdCache.get(biddingSlotId).size() > 0) {
                            scheduler.rewardVideoAds.addAll(highestAdCache.get(biddingSlotId));
                        }
                        if (rewardVideoAdCache != null && rewardVideoAdCache.containsKey(biddingSlotId)
                                && rewardVideoAdCache.get(biddingSlotId) != null
                                && rewardVideoAdCache.get(biddingSlotId).size() > 0) {
                            scheduler.rewardVideoAds.addAll(rewardVideoAdCache.get(biddingSlotId));
                        }
                        // After this sort, index 0 is whatever ComparatorSort ranks first, the
                        // same ordering the preload listeners use for their caches.
                        Collections.sort(scheduler.rewardVideoAds, new ComparatorSort());
                        for (int i = 0; i < scheduler.rewardVideoAds.size(); i++) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{})
                                            + scheduler.rewardVideoAds.get(i).getAdInfo().sdkName
                                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                                            + scheduler.rewardVideoAds.get(i).getAdInfo().eventId
                                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                                            + scheduler.rewardVideoAds.get(i).getAdInfo().price);
                        }
                        // Only the first-ranked ad is dispatched. The list is cleared afterwards
                        // because addAll accumulates across ticks; without the clear, ads from
                        // earlier ticks would compete again in the next sort.
                        RewardAdDispatcher.dispatchAds(biddingSlotId, scheduler.rewardVideoAds.get(0));
                        AdCacheChecker.markBiddingAds(biddingSlotId);
                        scheduler.rewardVideoAds.clear();
                    }
                } catch (Exception e) {
                }
                // A one-element list keeps scheduleFetch from falling back to the whole
                // getSlotIdBuff list. The delay brt * 1000 is computed in int and then widened to
                // long, so brt 30 gives 30000 ms.
                List<Long> slotIds = new ArrayList<>();
                slotIds.add(sid);
                scheduleFetch(brt * 1000, slotIds);
            } catch (Exception e) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    };

    /**
     * Posted on mainHandler five seconds after loadUnionVideoAd starts a live request, so
     * isTimeoutPending clears even if no callback ever arrives. stopTimeout removes it when a
     * callback comes first.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            clearTimeoutPending(AdPreloadManager.this);
        }
    };

    /**
     * Fans out one feed request per bso entry of the slot on that slot's two-thread pool. Each
     * task writes its per-source unit id, valid time and fetch time on its own clone rather than
     * on the shared slot. Results go to feedAdCache2, re-sorted after each batch. A null slot or
     * an empty bso list returns without any request, and stale entries are pruned once before the
     * tasks are submitted.
     */
    private void loadFeedAds(UnionAdSlot slot) {
        if (slot == null) {
            return;
        }
        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(slot.getSlotId());
        if (bsoList == null || bsoList.size() <= 0) {
            return;
        }
        if (bsoList != null && bsoList.size() > 0) {
            AdCacheCleaner.pruneStaleAds(slot.getSlotId());
            for (int i = 0; i < bsoList.size(); i++) {
                // The loop index is copied because the anonymous Runnable can capture only
                // effectively final locals.
                int finalIndex = i;
                ExecutorServiceFactory.getThreadPool(slot.getSlotId(), 2).submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UnionAdSlot slotClone = slot.clone();
                            //加载广告
                            UnionFeedAd.UnionFeedAdListener feedAdListener = new UnionFeedAd.UnionFeedAdListener() {
                                @Override
                                public void onLoad(List<UnionFeedAd> list) {
                                    try {

                                        // The first batch for a slot is stored as the list object
                                        // the loader passed in, so later addAll calls and the sort
                                        // below work on that list.
                                        if (feedAdCache2.get(slotClone.getSlotId()) != null) {
                                            feedAdCache2.get(slotClone.getSlotId()).addAll(list);
                                        } else {
                                            feedAdCache2.put(slotClone.getSlotId(), list);
                                        }
                                        // Re-sorting after every batch keeps index 0 first under
                                        // ComparatorSort, however results from parallel sources
                                        // interleave.
                                        Collections.sort(feedAdCache2.get(slotClone.getSlotId()), new ComparatorSort());
                                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + feedAdCache2.get(slotClone.getSlotId()).size());

                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onError(int code, String message) {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                                                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                                }
                            };
                            slotClone.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            String adNet = bsoList.get(finalIndex).getId();
                            // Valid time and unit id come from the bso entry, not the slot, so
                            // each parallel request targets its own unit.
                            slotClone.setValid_time(bsoList.get(finalIndex).getVt());
                            slotClone.setUnitId(bsoList.get(finalIndex).getSi());
                            slotClone.setStartFetchTime(System.currentTimeMillis());

                            // This overload calls loadFeedFromSource with reportBid true, so no
                            // slot bid is reported per source here. preloadFeedWf and
                            // loadFeedDialogAd report it once before calling this method.
                            preloadFeedAd(slotClone, adNet, feedAdListener);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns 2 when the reward, full-screen or interaction cache holds more ads for the slot than
     * getCacheSize gives, and 1 otherwise. With a cache size of 2, a reward list of 3 gives 2 and
     * a list of exactly 2 gives 1. preLoadWfVideoAd uses the result only to choose a log line.
     */
    static int getCacheStatus(UnionAdSlot slot) {
        int adCacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slot.getSlotId());
        if ((rewardVideoAdCache2.size() > 0 &&
                rewardVideoAdCache2.containsKey(slot.getSlotId())
                && rewardVideoAdCache2.get(slot.getSlotId()) != null
                && rewardVideoAdCache2.get(slot.getSlotId()).size() > adCacheSize)
                || (fullScreenVideoAdCache2.size() > 0 &&
                fullScreenVideoAdCache2.containsKey(slot.getSlotId())
                && fullScreenVideoAdCache2.get(slot.getSlotId()) != null
                && fullScreenVideoAdCache2.get(slot.getSlotId()).size() > adCacheSize) ||
                (interactionAdCache.size() > 0 &&
                        interactionAdCache.containsKey(slot.getSlotId())
                        && interactionAdCache.get(slot.getSlotId()) != null
                        && interactionAdCache.get(slot.getSlotId()).size() > adCacheSize)) {
            return 2;
        }

        return 1;

    }

    /**
     * Called from the temporary listeners of loadUnionVideoAd. Besides clearing the flag, it
     * removes the pending timeoutRunnable from mainHandler, so the guard cannot fire later and
     * clear a flag set by a newer request.
     */
    static void stopTimeout(AdPreloadManager manager) {
        manager.isTimeoutPending = false;
        Handler handler = manager.mainHandler;
        if (handler != null) {
            handler.removeCallbacks(manager.timeoutRunnable);
        }
    }

    /**
     * Static access point for timeoutRunnable. It clears the flag without touching the handler,
     * and its false return value is ignored.
     */
    static boolean clearTimeoutPending(AdPreloadManager manager) {
        manager.isTimeoutPending = false;
        return false;
    }

    /**
     * Source choice for live requests comes from the ADX manager. The load methods read this
     * result directly, copying its source, unit id, CPM, sort position, valid time, slot type and
     * screen type onto the slot, so they expect it to be non-null.
     */
    private static AdTypeInfo getAdTypeInfo(long slotId) {
        return AdTool.getAdTool().getAdxManager().chooseAdTypeInfo(slotId);
    }

    public static AdPreloadManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Appends to the slot's reward list and re-sorts it. The first ad for a slot creates a
     * one-element list, which needs no sort. An exception from the add, the sort or the log line,
     * such as a null ad raises when its info is read, is logged and not rethrown.
     */
    public static void addRewardVideoAd(long slotId, UnionRewardVideoAd rewardVideoAd) {
        try {
            if (rewardVideoAdCache2.containsKey(slotId)) {
                rewardVideoAdCache2.get(slotId).add(rewardVideoAd);
                Collections.sort(rewardVideoAdCache2.get(slotId), new ComparatorSort());
            } else {
                List<UnionRewardVideoAd> adList = new ArrayList<>();
                adList.add(rewardVideoAd);
                rewardVideoAdCache2.put(slotId, adList);
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getAdInfo().price
                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + rewardVideoAd.getAdInfo().eventId);
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }

    }


    /**
     * Null or empty slot ids fall back to getSlotIdBuff, and if that is also empty nothing is
     * scheduled. Otherwise a FetchTask for the list is posted on mainHandler after delayMillis.
     */
    private void scheduleFetch(long delayMillis, List<Long> slotIds) {
        if (slotIds == null || slotIds.size() == 0) {
            slotIds = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
        }
        if (slotIds == null || slotIds.size() == 0) {
            return;
        }

        mainHandler.postDelayed(new FetchTask(this, slotIds), delayMillis);
    }

    /**
     * Preloads the slot named by getOtherAdSlotId; a negative id means none is configured. The
     * round limit is get06RetryCount when it exceeds 1, otherwise getRetryCount. The request is
     * posted on mainHandler after delay. Both reward callbacks clear the loading flag and go on to
     * loadFeedDialogAd, while the full-screen callbacks only clear the flag and store the ad.
     */
    private void loadOtherAd(long delay, boolean isFirst) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isFirst + StringFog.decrypt(new byte[]{}, new byte[]{}) + isWaiting + StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName());
        final long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
        if (otherSlotId < 0) {
            return;
        }
        // AdPreloader.loadAds runs before the source list is checked, so it runs whenever an other
        // slot is configured, even one without sources.
        AdPreloader.loadAds();
        final List<AdSetting.Data.As.Wf.So> otherWfSoList = WaterfallHelper.getMergedWfSoList(otherSlotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + (otherWfSoList == null || otherWfSoList.size() == 0));
        if (otherWfSoList == null || otherWfSoList.size() == 0) {
            return;
        }
        final int retryCount0F = AdTool.getAdTool().getAdxManager().get06RetryCount(otherSlotId);
        // Example: a value of 3 from get06RetryCount is used as the limit; a value of 1 or 0
        // switches to getRetryCount.
        final int retryCountLt = retryCount0F <= 1 ? AdTool.getAdTool().getAdxManager().getRetryCount(otherSlotId) : retryCount0F;
        // A request already in flight for the other slot stops this call; both of its listeners
        // clear the flag.
        if (loadingFlags.containsKey(otherSlotId) && loadingFlags.get(otherSlotId) != null && loadingFlags.get(otherSlotId)) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // When the slot had no entry, the first call stores -1 below. With isWaiting then true,
        // this check stops every later call until preLoadWfVideoAd reseeds the slot and clears
        // isWaiting.
        if (isWaiting && retryCounts.containsKey(otherSlotId) && retryCounts.get(otherSlotId) == -1) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // After preLoadWfVideoAd seeds -1 and clears isWaiting, a limit of 3 lets the stored count
        // go 0, 1, 2, 3 over four requests, and the fifth call returns here.
        if (isWaiting && retryCounts.containsKey(otherSlotId) && retryCounts.get(otherSlotId) >= retryCountLt) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCountLt + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Both flags are set before the delayed post, so a call arriving before the posted task
        // runs already returns at the loading check.
        loadingFlags.put(otherSlotId, true);
        isWaiting = true;
        // the first attempt for a slot is recorded as -1, later ones count up from there
        retryCounts.put(otherSlotId, !retryCounts.containsKey(otherSlotId) ? -1 : retryCounts.get(otherSlotId) + 1);
        // A fresh one-ad slot is built on each call and marked as the other ad. The count just
        // stored travels on it as rty_cn.
        final UnionAdSlot otherSlot = new UnionAdSlot.Builder().setSlotId(otherSlotId).setAdCount(1).build();
        final CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> ads = WaterfallHelper.selectSosByIndex(otherSlot.getSlotId(), otherWfSoList);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ads.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCounts.get(otherSlotId));
        otherSlot.setRty_cn(retryCounts.get(otherSlotId));
        otherSlot.setOtherAD(true);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherSlotId);
        // Posting on mainHandler starts requestWaterfall on the main thread after the delay, not
        // on the caller's thread.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestWaterfall(AdPreloadManager.this, ads, otherSlot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Errors and successes both clear the loading flag, so the next
                        // loadOtherAd call is limited only by the retry checks.
                        loadingFlags.put(otherSlotId, false);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), otherSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + otherSlot.getRty_cn() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                        AdEventReporter.flushSlotCache(otherSlot);
                        loadFeedDialogAd();
                    }

                    @Override
                    public void onLoad(UnionRewardVideoAd ad) {
                        try {
                            loadingFlags.put(otherSlotId, false);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + otherSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().adSource);
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherSlot.getRty_cn() + StringFog.decrypt(new byte[]{}, new byte[]{}) + otherSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAdCache2.get(otherSlot.getSlotId()).size());
                            AdEventReporter.flushSlotCache(otherSlot);
                            loadFeedDialogAd();
                        } catch (Exception e) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                    }
                }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        loadingFlags.put(otherSlotId, false);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }

                    @Override
                    public void onLoad(final UnionFullScreenVideoAd ad) {
                        try {
                            loadingFlags.put(otherSlotId, false);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm());
                            // The full-screen result is added and the list re-sorted with
                            // FullComparatorSort; the first ad for the slot starts a new list.
                            if (fullScreenVideoAdCache2.containsKey(otherSlot.getSlotId())) {
                                fullScreenVideoAdCache2.get(otherSlot.getSlotId()).add(ad);
                                Collections.sort(fullScreenVideoAdCache2.get(otherSlot.getSlotId()), new FullComparatorSort());
                            } else {
                                List<UnionFullScreenVideoAd> list = new ArrayList<>();
                                list.add(ad);
                                fullScreenVideoAdCache2.put(otherSlot.getSlotId(), list);
                            }
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + fullScreenVideoAdCache2.get(otherSlot.getSlotId()).size());
                        } catch (Exception e) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                    }
                });
            }
        }, delay);
    }

    /**
     * Copies the bso entry's unit id and valid time onto the slot and into a new AdTypeInfo that
     * is given no CPM. It then loads without a waterfall step and not in parallel mode.
     */
    static void loadSplashByBso(UnionAdSlot slot, AdSetting.Data.As.Wf.Bso bso, UnionSplashAd.UnionSplashAdListener listener, long timeoutMs) {
        String unitId = bso.getSi();
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setValid_time(bso.getVt());
        slot.setUnitId(unitId);
        AdTypeInfo adTypeInfo = new AdTypeInfo();
        adTypeInfo.setSt(slot.getSlotType());
        adTypeInfo.setUnitId(unitId);
        adTypeInfo.setValid_time(bso.getVt());
        adTypeInfo.setSource(bso.getId());
        loadBySource(slot, adTypeInfo, listener, null, false, timeoutMs);
    }

    /**
     * Same as loadSplashByBso but for a waterfall entry, whose CPM is also copied so that
     * loadBySource sets it on the slot.
     */
    static void loadSplashBySo(UnionAdSlot slot, AdSetting.Data.As.Wf.So so, UnionSplashAd.UnionSplashAdListener listener, long timeoutMs) {
        String unitId = so.getSi();
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setValid_time(so.getVt());
        slot.setUnitId(unitId);
        AdTypeInfo adTypeInfo = new AdTypeInfo();
        adTypeInfo.setSt(slot.getSlotType());
        adTypeInfo.setUnitId(unitId);
        adTypeInfo.setValid_time(so.getVt());
        adTypeInfo.setSource(so.getId());
        adTypeInfo.setCpm(so.getCpm());
        loadBySource(slot, adTypeInfo, listener, null, false, timeoutMs);
    }

    // hands the splash load to the loader that matches the ad source
    private static void loadBySource(UnionAdSlot slot, AdTypeInfo adTypeInfo, UnionSplashAd.UnionSplashAdListener listener, AdLoadStep step, boolean isParallel, long timeoutMs) {
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();

        // These four fields are overwritten from adTypeInfo on every call, replacing any CPM, sort
        // position, valid time or fetch start time the caller set. The sort position is stored as
        // its decimal text.
        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort("" + adTypeInfo.getWf_sort());
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setStartFetchTime(System.currentTimeMillis());

        // Sources are matched case-insensitively against fixed constants, and the first match
        // wins. A source matching none of them, null included, goes to the last loader in the
        // chain.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            // Only this branch also sets an app id on the slot, read from AdUnionTool for a fixed
            // constant.
            String appId = AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{}));
            slot.setAppId(appId);
            slot.setUnitId(unitId);
            GdtAdLoader.loadSplashAd(slot, listener, step, "", timeoutMs, isParallel);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            // This is the only loader in the chain that is not given timeoutMs.
            KuaishouAdLoader.loadSplashAd(slot, listener, step, "", isParallel);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            UnionAdLoader.loadSplashAd(slot, listener, step, "", timeoutMs, isParallel);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            AdLoader.loadSplashAd(slot, listener, step, "", timeoutMs, isParallel);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            NoahAdLoader.loadSplashAd(slot, listener, step, "", timeoutMs, isParallel);
        } else {
            slot.setUnitId(unitId);
            CsjAdLoader.loadSplashAd(slot, listener, step, "", timeoutMs, isParallel);
        }
    }

    /**
     * Requests every bso and waterfall entry of the slot at once on a four-thread pool, each on
     * its own clone. bso results go to bsoSplashAdCache and waterfall results to splashAdCache.
     * Every answer, whether load, error or timeout, increments a shared counter and calls
     * onSplashAdLoaded, which posts a SplashLoadRunnable once the count reaches the number of
     * requests. Separately, a deadline runnable on mainHandler2 fires after delay and hands
     * AdPicker's choice to the listener or reports a timeout.
     */
    private void loadSplashAds(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, long delay) {
        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(slot.getSlotId());
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());

        // The counter is shared across pool threads, so it must be atomic. With 2 bso entries and
        // 3 waterfall entries the total is 5, and the fifth answer triggers the completion post.
        final AtomicInteger completed = new AtomicInteger();
        // bsoList must be non-null here, because its size is read before the null check below.
        // loadSplashAd calls this method only after finding a non-empty bso list.
        int total = bsoList.size();
        if (wfSoList != null) {
            total += wfSoList.size();
        }
        final int finalTotal = total;

        // Reset before any request starts, so a delivery by an earlier call's deadline runnable
        // does not suppress this call's delivery.
        this.isDelayed = false;
        if (bsoList != null) {
            for (int i = 0; i < bsoList.size(); i++) {
                ExecutorService executorService = ExecutorServiceFactory.getThreadPool(4);
                final int index = i;
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each request writes its unit id, valid time and CPM on its own clone
                            // rather than on the slot shared by all tasks.
                            final UnionAdSlot slotCopy = slot.clone();
                            // delay is passed as each loader's timeout and is also the deadline of
                            // the runnable posted at the end.
                            loadSplashByBso(slotCopy, bsoList.get(index), new UnionSplashAd.UnionSplashAdListener() {
                                @Override
                                public boolean isSupportZoomOut() { return false; }

                                @Override
                                public void onZoomOut() { }

                                @Override
                                public void onError(int code, String message) {
                                    completed.incrementAndGet();
                                    onSplashAdLoaded(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }

                                @Override
                                public void onLoad(UnionSplashAd ad) {
                                    // The counter goes up before the cache write, but
                                    // onSplashAdLoaded runs after it, so the completion check in
                                    // that call sees this ad cached.
                                    completed.incrementAndGet();
                                    if (!bsoSplashAdCache.containsKey(slotCopy.getSlotId())) {
                                        List<UnionSplashAd> list = new ArrayList<>();
                                        list.add(ad);
                                        bsoSplashAdCache.put(slotCopy.getSlotId(), list);
                                    } else {
                                        bsoSplashAdCache.get(slotCopy.getSlotId()).add(ad);
                                    }
                                    Collections.sort(bsoSplashAdCache.get(slotCopy.getSlotId()), new ComparatorSort());
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bsoSplashAdCache.get(slotCopy.getSlotId()).size());
                                    onSplashAdLoaded(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }

                                @Override
                                public void onTimeout() {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotCopy.getUnitId());
                                    completed.incrementAndGet();
                                    onSplashAdLoaded(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }
                            }, delay);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }

        if (wfSoList != null) {
            for (int i = 0; i < wfSoList.size(); i++) {
                ExecutorService executorService = ExecutorServiceFactory.getThreadPool(4);
                final int index = i;
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final UnionAdSlot slotCopy = slot.clone();
                            loadSplashBySo(slotCopy, wfSoList.get(index), new UnionSplashAd.UnionSplashAdListener() {
                                @Override
                                public boolean isSupportZoomOut() { return false; }

                                @Override
                                public void onZoomOut() { }

                                @Override
                                public void onError(int code, String message) {
                                    completed.incrementAndGet();
                                    onSplashAdLoaded(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }

                                @Override
                                public void onLoad(UnionSplashAd ad) {
                                    if (!splashAdCache.containsKey(slotCopy.getSlotId())) {
                                        List<UnionSplashAd> list = new ArrayList<>();
                                        list.add(ad);
                                        splashAdCache.put(slotCopy.getSlotId(), list);
                                    } else {
                                        splashAdCache.get(slotCopy.getSlotId()).add(ad);
                                    }
                                    Collections.sort(splashAdCache.get(slotCopy.getSlotId()), new ComparatorSort());
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAdCache.get(slotCopy.getSlotId()).size());
                                    // Here the cache write comes before the increment, so when
                                    // this is the last answer the ad is already cached by the time
                                    // the completion post is made.
                                    completed.incrementAndGet();
                                    onSplashAdLoaded(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }

                                @Override
                                public void onTimeout() {
                                    completed.incrementAndGet();
                                    onSplashAdLoaded(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }
                            }, delay);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }

        // The deadline fires after delay whether or not all answers have arrived. A found ad is
        // delivered only if this runnable has not delivered one yet, and markDelayed records the
        // delivery; no ad leads to onTimeout. An ad found while isDelayed is already true produces
        // no callback.
        mainHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    UnionSplashAd ad = AdPicker.getSplashAd(slot.getSlotId(), isDelayed);
                    if (listener != null && !isDelayed && ad != null) {
                        markDelayed(AdPreloadManager.this);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        listener.onLoad(ad);
                    }
                    if (listener != null && ad == null) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        listener.onTimeout();
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                }
            }
        }, delay);
    }

    /**
     * Reports the slot bid for the source on every call, whatever reportBid says, then loads
     * through one of two loaders. A source matching neither constant starts no load, and this
     * method never calls the listener for it.
     */
    private static void loadBannerFromSource(UnionAdSlot adSlot, String source, UnionBannerAd.UnionBannerAdListener adListener, AdLoadStep adLoadStep, boolean reportBid) {
        AdEventReporter.reportSlotBid(adSlot, source);

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            CsjAdLoader.loadBanner(adSlot, adListener, adLoadStep, "", reportBid);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            GdtAdLoader.loadBannerAd(adSlot, adListener, adLoadStep, "", reportBid);
        }
    }

    /**
     * Draw视频广告
     *
     * @param adSlot           slot
     * @param source           source
     * @param adListener       listener
     * @param adLoadStep       adLoadStep
     */
    private static void loadDrawVideoFromSource(final UnionAdSlot adSlot, String source,
                                         final UnionDrawVideoAd.UnionDrawVideoAdListener adListener,
                                         final AdLoadStep adLoadStep, boolean reportBid) {
        // A null slot is answered with onError(-1) at once, before any reporting.
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A slot flagged isUseLiquidOnly skips the fetch time, the bid report and source matching.
        if (adSlot.isUseLiquidOnly()) {
            LiquidAdLoader.loadDrawVideoAd(adSlot, adListener, adLoadStep);
            return;
        }
        adSlot.setStartFetchTime(System.currentTimeMillis());

        // The bid is reported here on every call; reportBid is only passed on to the loader. Any
        // source other than the two constants goes to the last loader.
        AdEventReporter.reportSlotBid(adSlot, source);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            KuaishouAdLoader.loadDrawAd(adSlot, adLoadStep, adListener, "", reportBid);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            GdtAdLoader.loadDrawVideoAd(adSlot, adLoadStep, adListener, "", reportBid);
        } else {
            CsjAdLoader.loadDrawVideoAd(adSlot, adLoadStep, adListener, "", reportBid);
        }
    }

    /**
     * Preload entry: no load step is given and reportBid is true, so loadFeedFromSource does not
     * report a slot bid per source.
     */
    static void preloadFeedAd(UnionAdSlot adSlot, String source, UnionFeedAd.UnionFeedAdListener adListener) {
        loadFeedFromSource(adSlot, source, adListener, null, true);
    }

    private static void loadFeedFromSource(UnionAdSlot adSlot, String source, UnionFeedAd.UnionFeedAdListener adListener, AdLoadStep adLoadStep, boolean reportBid) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A slot flagged isUseLiquidOnly is loaded without the caller's step and without a bid
        // report.
        if (adSlot.isUseLiquidOnly()) {
            LiquidAdLoader.loadFeedAd(adSlot, adListener, null);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + source);
        // With reportBid true, the caller is expected to have reported already. preloadFeedWf and
        // loadFeedDialogAd report once with an empty source before fanning out.
        if (!reportBid) {
            AdEventReporter.reportSlotBid(adSlot, source);
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            // An ad count of 0 is replaced with the configured fetch count before this loader is
            // called.
            if (adSlot.getAdCount() == 0) {
                adSlot.setAdCount(AdTool.getAdTool().getAdxManager().getFetchCount(adSlot.getSlotId()));
            }
            LiquidAdLoader.loadFeedAd(adSlot, adListener, adLoadStep);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            // Slot type 1 uses the overload without reportBid; other types pass it on.
            if (adSlot.getSlotType() == 1) {
                GdtAdLoader.loadFeedAd(adSlot, adListener, adLoadStep, "");
            } else {
                GdtAdLoader.loadFeedAd(adSlot, adListener, adLoadStep, "", reportBid);
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            // Slot type 1 takes the plain feed path, and every other type takes the express feed
            // path.
            if (adSlot.getSlotType() == 1) {
                AdLoader.loadFeedAd(adSlot, adListener, adLoadStep, "", reportBid);
            } else {
                AdLoader.loadExpressFeedAd(adSlot, adListener, adLoadStep, "", reportBid);
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            NoahAdLoader.loadFeedAd(adSlot, adListener, adLoadStep, "", reportBid);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            KuaishouAdLoader.loadFeedAd(adSlot, adListener, adLoadStep, "", reportBid);
        } else {
            CsjAdLoader.loadFeed(adSlot, adListener, adLoadStep, "", reportBid);
        }
    }

    /**
     * Preload entry for interstitials with reportBid true; its callers have already reported the
     * slot bid.
     */
    static void preloadInteractionAd(UnionAdSlot adSlot, String source, UnionInteractionAd.UnionInteractionAdListener adListener, AdLoadStep adLoadStep) {
        loadInteractionAd(adSlot, source, adListener, adLoadStep, true);
    }

    /**
     * 插屏广告
     *
     * @param adSlot     slot
     * @param source     source
     * @param adListener 请求监听
     */
    private static void loadInteractionAd(final UnionAdSlot adSlot, String source, final UnionInteractionAd.UnionInteractionAdListener adListener, final AdLoadStep adLoadStep, boolean reportBid) {
        // A null slot is answered with onError(-1). The dispatch below runs inside a catch-all, so
        // an exception thrown by a loader ends the call silently with no listener callback.
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + source + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            adSlot.setStartFetchTime(System.currentTimeMillis());

            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
                adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                GdtAdLoader.loadInteractionAd(adSlot, adListener, adLoadStep, "", reportBid);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
                KuaishouAdLoader.loadInterstitialAd(adSlot, adListener, adLoadStep, "", reportBid);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
                AdLoader.loadInteractionAd(adSlot, adListener, adLoadStep, "", reportBid);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
                CsjAdLoader.loadFullScreenInteractionAd(adSlot, adListener, adLoadStep, "", reportBid);
            } else {
                // A source matching no constant is split by slot type: type 1 gets the full-screen
                // interstitial load and every other type gets the plain interstitial load.
                if (adSlot.getSlotType() == 1) {
                    CsjAdLoader.loadFullScreenInteractionAd(adSlot, adListener, adLoadStep, "", reportBid);
                } else {
                    CsjAdLoader.loadInteractionAd(adSlot, adListener, adLoadStep, "", reportBid);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posting with zero delay moves the BiddingLoadTask onto the main looper instead of running it
     * inside the ad callback.
     */
    static void postPreloadTask(AdPreloadManager manager) {
        manager.handler.postDelayed(new BiddingLoadTask(manager), 0L);
    }

    /**
     * Answers arrive on pool threads, so the completion runnable is posted to mainHandler and runs
     * on the main thread. With both source lists empty, no answer ever comes, and only the
     * deadline runnable reaches the listener.
     */
    static void onSplashAdLoaded(AdPreloadManager manager, long slotId, UnionSplashAd.UnionSplashAdListener listener, int requestCount, int loadedCount) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + requestCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + loadedCount);
        // notify the listener once every requested splash ad has answered
        if (loadedCount >= requestCount) {
            Handler callbackHandler = manager.mainHandler;
            if (callbackHandler != null) {
                callbackHandler.post(new SplashLoadRunnable(manager, slotId, listener));
            }
        }
    }

    static void retryLoadIfNeeded(AdPreloadManager manager, long slotId, String type) {
        // The retry delay is used only as an on/off switch: a value of 0 or less disables retries,
        // and the task itself is posted with zero delay.
        long retryDelayTime = AdTool.getAdTool().getAdxManager().getRetryDelayTime(slotId);
        int retryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount);
        if (retryDelayTime > 0L) {
            int cacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
            // In both conditions && binds tighter than ||, so the reward and full-screen caches
            // are tested separately and either one can set needRetry. The second test can only
            // turn it on. With a cache size of 2, a reward list of exactly 2 and a type different
            // from the fixed constant, the first condition holds.
            boolean needRetry;
            // retry when a cached list has reached the cache size, or is empty, depending on the type
            if (rewardVideoAdCache2.size() > 0 && rewardVideoAdCache2.containsKey(slotId) && rewardVideoAdCache2.get(slotId) != null && rewardVideoAdCache2.get(slotId).size() == cacheSize
                    && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) || fullScreenVideoAdCache2.size() > 0
                    && fullScreenVideoAdCache2.containsKey(slotId) && fullScreenVideoAdCache2.get(slotId) != null && fullScreenVideoAdCache2.get(slotId).size() == cacheSize
                    && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                needRetry = true;
            } else {
                needRetry = false;
            }
            if (rewardVideoAdCache2.size() > 0 && rewardVideoAdCache2.containsKey(slotId) && rewardVideoAdCache2.get(slotId) != null && rewardVideoAdCache2.get(slotId).size() == 0
                    && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) || fullScreenVideoAdCache2.size() > 0
                    && fullScreenVideoAdCache2.containsKey(slotId) && fullScreenVideoAdCache2.get(slotId) != null && fullScreenVideoAdCache2.get(slotId).size() == 0
                    && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                needRetry = true;
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), new StringBuilder()
                    .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .append(slotId)
                    .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(needRetry || retryCount > 1)
                    .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(type)
                    .toString());
            // A configured retry count above 1 forces the reload even when neither cache condition
            // holds. The new slot asks for one ad, with the slot type from getWfSlotType.
            if (needRetry || retryCount > 1) {
                UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId)
                        .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(slotId)).setAdCount(1).build();
                manager.handler.postDelayed(new RewardLoadTask(manager, slot, slotId, retryCount), 0L);
            }
        }
    }

    static void loadHighestSlot(AdPreloadManager manager, long slotId, boolean force, String type) {
        // The reward callback in preLoadWfVideoAd passes the loaded ad's CPM as type, so this gate
        // depends on that CPM. force only picks between two log tags and lifts the once-per-round
        // rule below.
        if (AdCacheChecker.isHighCpmReached(type)) {
            String tag;
            if (force) {
                tag = StringFog.decrypt(new byte[]{-16, -113, -31, -111, -29, -121, -13, -117}, new byte[]{});
            } else {
                tag = StringFog.decrypt(new byte[]{24, -116, 9, -110, 11, -124, 27, -120}, new byte[]{});
            }
            boolean willLoad = !manager.highSlotRequested || force;
            BLogger.e(tag, slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + willLoad);
            // the highest slot is requested only once unless forced
            if (!manager.highSlotRequested || force) {
                // The flag is set before the post, so a second callback in the same round does not
                // queue another request; preLoadWfVideoAd clears it for the next round.
                manager.highSlotRequested = true;
                long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(highestSlotId)
                        .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(highestSlotId)).setAdCount(1)
                        .build();
                // Both high flags are set on the slot before it is handed to RewardVideoLoader.
                slot.setHighSlot(true);
                slot.setHigh(true);
                manager.handler.postDelayed(new RewardVideoLoader(manager, slot, highestSlotId, force), 0L);
            }
        }
    }

    /**
     * Runs wfReqCount AdLoadTask instances in parallel over the given sources on the slot's pool,
     * joined by a CyclicBarrier whose action, CountingRunnable, receives the group size. The head
     * source, read through buildAdTypeInfo, fills the slot's unit id, CPM, sort position, valid
     * time and request count before the bid report. An empty list returns without any callback.
     */
    static void requestWaterfall(AdPreloadManager manager, List<AdSetting.Data.As.Wf.So> list, UnionAdSlot slot,
            UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
            UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
        int wfReqCount = AdTool.getAdTool().getAdxManager().getWfReqCount(slot.getSlotId());
        // Outside bf mode, the parallel count drops to 1 in three cases: a cache already holds
        // from one to wfReqCount - 1 ads, the configured value is 0 or less, or a valid reward or
        // full-screen bidding ad exists. In bf mode the configured value is used as it is.
        if (!AdTool.getAdTool().getAdxManager().wfIsBf(slot.getSlotId())) {
            if (rewardVideoAdCache2.get(slot.getSlotId()) != null && rewardVideoAdCache2.get(slot.getSlotId()).size() < wfReqCount
                    && rewardVideoAdCache2.get(slot.getSlotId()).size() > 0 || fullScreenVideoAdCache2.get(slot.getSlotId()) != null
                    && fullScreenVideoAdCache2.get(slot.getSlotId()).size() < wfReqCount && fullScreenVideoAdCache2.get(slot.getSlotId()).size() > 0) {
                wfReqCount = 1;
            }
            if (wfReqCount <= 0) {
                wfReqCount = 1;
            }
            if (AdCacheChecker.hasValidRewardAd(slot.getSlotId()) || AdCacheChecker.hasValidFullScreenBiddingAd(slot.getSlotId())) {
                wfReqCount = 1;
            }
        }
        AdTypeInfo info = buildAdTypeInfo(list);
        // Sources are split into wfReqCount groups, rounding up: 7 sources and 3 requests give a
        // group size of 3.
        int groupSize = (int) Math.ceil((double) list.size() / wfReqCount);
        if (info == null) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = info.getSource();
        String unitId = info.getUnitId();
        slot.setWf_sort("" + info.getWf_sort());
        slot.setValid_time(info.getValid_time());
        slot.setCpm(info.getCpm());
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            // RPM is copied onto the slot only for the two sources matched here.
            slot.setRpm(info.getRpm());
        }
        slot.setUnitId(unitId);
        slot.setReq_count(wfReqCount);
        // is_fs is chosen from the head source's video ad type, so one constant is stored for one
        // type and another constant for every other type.
        slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(info.getVideoAdType())
                ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportSlotBid(slot, source);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfReqCount);
        // Tasks run on the slot's own pool. CyclicBarrier needs at least one party, so a bf-mode
        // count below 1 makes the constructor below throw IllegalArgumentException before any task
        // is submitted.
        ExecutorService threadPool = ExecutorServiceFactory.getThreadPool(slot.getSlotId());
        // the barrier action runs once all parallel waterfall requests have arrived
        CyclicBarrier barrier = new CyclicBarrier(wfReqCount, new CountingRunnable(manager, slot, groupSize));
        barrier.reset();
        // These counters belong to this call and are shared by its tasks, so parallel tasks can
        // take turns over the sources and count finished requests without mixing with another
        // round.
        AtomicInteger requestIndex = new AtomicInteger(0);
        AtomicInteger finishedCount = new AtomicInteger(0);
        for (int i = 0; i < wfReqCount; i++) {
            threadPool.submit(new AdLoadTask(manager, slot, list, requestIndex, finishedCount, fullScreenListener, rewardListener, barrier, threadPool), "");
        }
    }

    /**
     * Returns true only after handing cached draw ads to the listener. The slot's ad count is
     * forced to 1 before the take, so one ad is served: with 3 cached, the head is returned and 2
     * remain; with 1 cached, the list is emptied. Slot fields and the request report are set from
     * the head before the final size check. A null listener or no valid ad returns false with
     * nothing removed.
     */
    private static boolean loadDrawVideoFromCache(UnionAdSlot slot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        if (!AdCacheChecker.hasValidAdForSlot(slot)) {
            return false;
        }
        if (listener != null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).getCacheTime() + StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).getAdInfo().adSource + StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).getAdInfo().adUnitId);

            slot.setCache_time(drawVideoAdMap.get(slot.getSlotId()).get(0).getCacheTime());
            slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            slot.setWf_sort(drawVideoAdMap.get(slot.getSlotId()).get(0).getWfSort());
            slot.setCpm(drawVideoAdMap.get(slot.getSlotId()).get(0).getCpm());
            slot.setAdCount(1);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).source());
            AdEventReporter.reportAdRequest(drawVideoAdMap.get(slot.getSlotId()).get(0).getAdInfo());

            List<UnionDrawVideoAd> unionDrawVideoAd = new ArrayList<>();
            if (slot.getAdCount() < drawVideoAdMap.get(slot.getSlotId()).size()) {
                for (int i = 0; i < slot.getAdCount(); i++) {
                    unionDrawVideoAd.add(drawVideoAdMap.get(slot.getSlotId()).get(i));
                }
                for (int i = 0; i < slot.getAdCount(); i++) {
                    drawVideoAdMap.get(slot.getSlotId()).remove(0);
                }
            } else {
                unionDrawVideoAd.addAll(drawVideoAdMap.get(slot.getSlotId()));
                drawVideoAdMap.get(slot.getSlotId()).clear();
            }

            if (unionDrawVideoAd.size() < slot.getAdCount()) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionDrawVideoAd.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());
                return false;
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionDrawVideoAd.size());
            listener.onLoad(unionDrawVideoAd);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Records a splash delivery by the deadline runnable; its true return value is ignored.
     */
    static boolean markDelayed(AdPreloadManager manager) {
        manager.isDelayed = true;
        return true;
    }

    /**
     * Copies unit id, placement id, source, video type, CPM, RPM, sort position, valid time and
     * slot type from the first entry. A null or empty list gives null, which the callers take as
     * nothing to load. Most callers then remove that head from their own list, so the waterfall
     * step gets only the rest.
     */
    static AdTypeInfo buildAdTypeInfo(List<AdSetting.Data.As.Wf.So> adSourceBean) {
        if (adSourceBean != null && adSourceBean.size() != 0) {
            AdTypeInfo mAdTypeInfo = new AdTypeInfo();
            mAdTypeInfo.setUnitId(adSourceBean.get(0).getSi());
            mAdTypeInfo.setPlacementId(adSourceBean.get(0).getPi());
            mAdTypeInfo.setSource(adSourceBean.get(0).getId());
            mAdTypeInfo.setVideoAdType(adSourceBean.get(0).getVat());
            mAdTypeInfo.setCpm(adSourceBean.get(0).getCpm());
            mAdTypeInfo.setRpm(adSourceBean.get(0).getRpm());
            mAdTypeInfo.setWf_sort(adSourceBean.get(0).getPos());
            mAdTypeInfo.setValid_time(adSourceBean.get(0).getVt());
            mAdTypeInfo.setSt(adSourceBean.get(0).getSt());
            return mAdTypeInfo;
        } else {
            return null;
        }
    }

    /**
     * Preloads the dialog feed slot only when its id is 0 or more, initialized is false,
     * DailyCounter allows ads and the slot has sources. Each call reseeds its flag to false and
     * its count to -1, so preloadFeedAd starts its rounds again at 0 every time this runs.
     */
    private void loadFeedDialogAd() {


        long slotId = AdTool.getAdTool().getAdxManager().getFeedDialogSlotId();
        if (slotId >= 0) {
            if (initialized) {
                return;
            }

            boolean canShowAd = DailyCounter.getInstance().getCanShowAd();
            if (!canShowAd) {
                return;
            }
            final List<AdSetting.Data.As.Wf.So> list = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
            // The express width is the screen width in dp minus 50, so a 360 dp screen gives 310;
            // a height of 0 is passed.
            float expressViewWidth = UIUtils.getScreenWidthDp(AdTool.getAdTool().getContext()) - 50.0F;
            if (list == null || list.size() == 0) {
                return;
            }
            UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId).setExpressViewSize(expressViewWidth, 0).setAdCount(1).build();

            loadingFlags.put(slot.getSlotId(), false);
            retryCounts.put(slot.getSlotId(), -1);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The bid is reported once with an empty source, because both loads below reach
            // loadFeedFromSource with reportBid true.
            AdEventReporter.reportSlotBid(slot, "");

            /**
             * Dialog的广告位集的预加载
             */


            preloadFeedAd(slot);

            /**
             * Dialog的广告位集的加载（调接口）
             */

            loadFeedAds(slot);

        }
    }

    /**
     * Runs the other-slot preload with no delay; isFirst is only logged.
     */
    static void startLoadNow(AdPreloadManager manager) {
        manager.loadOtherAd(0L, true);
    }

    // Preloads interstitial ads for the slot through the waterfall, limited by the configured retry count.
    static void preloadInteractionAd(AdPreloadManager manager, long slotId, String from) {
        int retryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
        int cacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheSize);
        boolean needLoad;
        // Loading is skipped only when two or more interstitials are cached and from differs from
        // a fixed constant.
        if (interactionAdCache.size() > 0 && interactionAdCache.containsKey(slotId) && interactionAdCache.get(slotId) != null && interactionAdCache.get(slotId).size() >= 2
                && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(from)) {
            needLoad = false;
        } else {
            needLoad = true;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + (needLoad || retryCount > 1));
        // A configured retry count above 1 asks for a load even with a full cache; the retry limit
        // below still caps the rounds.
        if (needLoad || retryCount > 1) {
            // A fixed 300 by 234 express size is used for every interstitial preloaded here.
            UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId).setExpressViewSize(300.0F, 234.0F).setAdCount(1).build();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + from + StringFog.decrypt(new byte[]{}, new byte[]{}));
            InteractionLoadListener preloadListener = new InteractionLoadListener(manager, slot, slotId);
            List<AdSetting.Data.As.Wf.So> sourceWfList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
            List<AdSetting.Data.As.Wf.So> soList = new ArrayList<>();
            // Filtering and counting happen only when the slot has sources and the head has a unit
            // id. Otherwise soList stays empty, buildAdTypeInfo returns null and nothing loads.
            if (sourceWfList != null && sourceWfList.size() != 0 && !TextUtils.isEmpty(sourceWfList.get(0).getSi())) {
                if (loadingFlags.containsKey(slotId) && loadingFlags.get(slotId) != null && loadingFlags.get(slotId).booleanValue()) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // preloadInteractionAdWf seeds 0, so a limit of 3 allows stored counts 1, 2 and 3
                // over three rounds, and the fourth call returns here. With no seed, the first
                // round stores 1.
                if (retryCounts.containsKey(slotId) && retryCounts.get(slotId) != null && retryCounts.get(slotId).intValue() >= retryCount) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                loadingFlags.put(slotId, Boolean.TRUE);
                if (!retryCounts.containsKey(slotId)) {
                    retryCounts.put(slotId, 1);
                } else {
                    retryCounts.put(slotId, retryCounts.get(slotId).intValue() + 1);
                }
                slot.setRty_cn(retryCounts.get(slotId).intValue());
                // Keep only sources whose CPM is not below the best cached interstitial; with none cached, keep them all
                if (interactionAdCache.get(slotId) == null || interactionAdCache.get(slotId).isEmpty()) {
                    soList.addAll(sourceWfList);
                } else {
                    try {
                        for (int index = 0; index < sourceWfList.size(); index++) {
                            // CPMs are compared as parsed doubles: with 5.0 cached at index 0 and
                            // sources at 8, 5 and 3, the first two are kept. A CPM that fails to
                            // parse ends the loop through the catch, keeping what was added so
                            // far.
                            if (Double.parseDouble(sourceWfList.get(index).getCpm()) >= Double.parseDouble(interactionAdCache.get(slotId).get(0).getCpm())) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(sourceWfList.get(index).getCpm()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(interactionAdCache.get(slotId).get(0).getCpm()));
                                soList.add(sourceWfList.get(index));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // The mode is parsed from the wf switch of the freshly built slot. Mode 1 keeps
                // the filtered list, and any other mode removes its last entry.
                if (getWfLoadMode(slot) == 1) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    soList.remove(soList.size() - 1);
                }
            }
            // Unlike the other preload paths, soList keeps its head, so the flow receives the same
            // list whose first entry is loaded below.
            InteractionAdFlow adLoader = new InteractionAdFlow(slot, soList, preloadListener);
            AdTypeInfo adTypeInfo = buildAdTypeInfo(soList);
            if (adTypeInfo != null) {
                slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String adSource = adTypeInfo.getSource();
                String unitId = adTypeInfo.getUnitId();
                slot.setCpm(adTypeInfo.getCpm());
                slot.setWf_sort("" + adTypeInfo.getWf_sort());
                slot.setValid_time(adTypeInfo.getValid_time());
                slot.setUnitId(unitId);
                slot.setSlotType(adTypeInfo.getSt());
                AdEventReporter.reportSlotBid(slot, adSource);
                try {
                    // This loop only logs the list being loaded.
                    if (retryCounts.get(slotId).intValue() <= retryCount) {
                        for (int index = 0; index < soList.size(); index++) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(retryCounts.get(slotId)) + StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.size());
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.get(index).getId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.get(index).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.get(index).getSi());
                        }
                    }
                } catch (Exception e) {
                }
                // reportBid is true because the slot bid was reported just above.
                loadInteractionAd(slot, adSource, preloadListener, adLoader, true);
            }
        }
    }


    /**
     * Serves a banner from cache when it can, otherwise loads one live through chooseAdSource.
     * With waterfall sources configured, both branches ask AdPicker.getBannerAd for one ad, and a
     * hit ends the call with a one-element list. Without sources, the head of
     * AdCacheSlots.bannerAdCache is used when AdCacheChecker finds a valid one. A null slot is
     * answered with onError(-1).
     */
    @Override
    public final void fetchBannerAd(UnionAdSlot slot,
                                    UnionBannerAd.UnionBannerAdListener listener) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } else {
            boolean useWaterFall;
            List<AdSetting.Data.As.Wf.So> sourceWfList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
            if (sourceWfList != null && sourceWfList.size() != 0 && !TextUtils.isEmpty((sourceWfList.get(0)).getSi())) {
                useWaterFall = true;
            } else {
                useWaterFall = false;
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + useWaterFall);
            boolean findAdInCache = false;
            if (useWaterFall) {
                long slotId = slot.getSlotId();
                boolean hasBannerCache = AdCacheChecker.hasValidBannerAd(slotId);

                UnionBannerAd bannerAd;
                List<UnionBannerAd> bannerAdList;
                if (hasBannerCache && listener != null) {
                    bannerAd = AdPicker.getBannerAd(slot.getSlotId());
                    if (bannerAd != null) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getSource() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().adCategory + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getCacheTime());
                        AdEventReporter.reportAdTimestamp(bannerAd.getAdInfo());
                        bannerAdList = new ArrayList<>();
                        bannerAdList.add(bannerAd);
                        listener.onLoad(bannerAdList);
                        findAdInCache = true;
                    }
                } else {
                    bannerAd = AdPicker.getBannerAd(slot.getSlotId());
                    if (bannerAd != null) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getSource() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().adCategory + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getCacheTime());
                        AdEventReporter.reportAdTimestamp(bannerAd.getAdInfo());
                        bannerAdList = new ArrayList<>();
                        bannerAdList.add(bannerAd);
                        listener.onLoad(bannerAdList);
                        findAdInCache = true;
                    }
                }


                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + findAdInCache);
                if (findAdInCache) {
                    return;
                }
            } else if (listener != null && AdCacheChecker.hasValidBannerAd(slot.getSlotId())) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                AdEventReporter.reportAdTimestamp(AdCacheSlots.bannerAdCache.get(slot.getSlotId()).get(0).getAdInfo());
                // The sublist is copied into a new list before the head is removed, because
                // removing from the cache would break a subList view of it.
                listener.onLoad(new ArrayList<>(AdCacheSlots.bannerAdCache.get(slot.getSlotId()).subList(0, 1)));
                AdCacheSlots.bannerAdCache.get(slot.getSlotId()).remove(0);
                return;
            }

            // The wf switch constant records whether waterfall sources existed. The live load then
            // uses a BannerAdLoader step and reportBid false.
            slot.setWf_switch(useWaterFall ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
            String adSource = AdTool.getAdTool().getAdxManager().chooseAdSource(slot.getSlotId());
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSource);
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), adSource));
            this.loadBannerFromSource(slot, adSource, listener, new BannerAdLoader(slot, listener), false);
        }
    }



    @Override
    public final double getHCpmFromCacheInsert(long slotId) {
        double highCpmInterstitial = AdCacheChecker.getHighCpmInterstitial(slotId);
        // A value below -1.0 restarts the interstitial preload for currentSlot, so -2.0 triggers
        // it and -1.0 does not. The value is returned unchanged either way.
        if (highCpmInterstitial < -1.0d) {
            UnionAdSlot unionAdSlot = this.currentSlot;
            if (unionAdSlot != null) {
                preloadInteractionAdWf(unionAdSlot);
            }
        }
        return highCpmInterstitial;
    }

    @Override
    public final double getHCpmFromCacheReward(long slotId) {
        double highCpmReward = AdCacheChecker.getHighCpmReward(slotId);
        // Below -1.0, a reward preload for this slot alone starts with no delay. With manual
        // preload enabled, preLoadWfVideoAd returns at once because initNow is true.
        if (highCpmReward < -1.0d) {
            List<Long> list = new ArrayList<>();
            list.add(slotId);
            preLoadWfVideoAd(0, list, true);
        }
        return highCpmReward;
    }

    /**
     * Returns the head of the slot's banner cache, or null when it is empty, and starts a live
     * refill when fewer than two remain after the take; with 2 cached, one is returned and a
     * refill starts. Refilled ads are appended to the same list object without sorting, so this
     * method takes them in arrival order.
     */
    @Override
    public UnionBannerAd loadBannerAd(final UnionAdSlot unionAdSlot) {
        if (unionAdSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return null;
        }
        if (!AdCacheSlots.bannerAdCache.containsKey(unionAdSlot.getSlotId())) {
            AdCacheSlots.bannerAdCache.put(unionAdSlot.getSlotId(), new ArrayList<>());
        }
        if (!AdCacheSlots.bannerAdCache.containsKey(unionAdSlot.getSlotId())) {
            return null;
        }
        List<UnionBannerAd> cached = AdCacheSlots.bannerAdCache.get(unionAdSlot.getSlotId());
        UnionBannerAd ad = null;
        if (cached != null && cached.size() > 0) {
            ad = cached.remove(0);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + cached.size());
        }
        if (cached.size() < 2) {
//缓存不足时加载广告填充缓存
            UnionBannerAd.UnionBannerAdListener unionBannerAdListener = new UnionBannerAd.UnionBannerAdListener() {
                @Override
                public void onError(int code, String message) {
//加载异常
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }

                @Override
                public void onLoad(List<UnionBannerAd> ads) {
                    if (cached != null) {
                        cached.addAll(ads);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cached.size());
                    }
                }
            };
            if (unionAdSlot == null) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                unionBannerAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                unionAdSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String adSource = AdTool.getAdTool().getAdxManager().chooseAdSource(unionAdSlot.getSlotId());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSource);
                unionAdSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(unionAdSlot.getSlotId(), adSource));
                BannerAdLoader bannerAdLoader = new BannerAdLoader(unionAdSlot, unionBannerAdListener);
                loadBannerFromSource(unionAdSlot, adSource, unionBannerAdListener, bannerAdLoader, true);
            }
        }
        return ad;
    }

    @Override
    public void loadDrawVideoAd(final UnionAdSlot unionAdSlot, final UnionDrawVideoAd.UnionDrawVideoAdListener unionDrawVideoAdListener) {
        if (unionAdSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (unionDrawVideoAdListener != null)
                unionDrawVideoAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Cache use depends only on whether the slot has waterfall sources whose head has a unit
        // id.
        boolean cachingActive = false;
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(unionAdSlot.getSlotId());

        if (wfSoList == null || wfSoList.size() == 0 || TextUtils.isEmpty(wfSoList.get(0).getSi())) {
            cachingActive = false;
        } else {
            cachingActive = true;
        }


        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cachingActive);

        if (cachingActive) {
            // A cache hit ends the call. Otherwise the live load below uses chooseAdSource and a
            // DrawVideoAdLoader step, and loadDrawVideoFromSource reports the bid itself.
            boolean isFilled = loadDrawVideoFromCache(unionAdSlot, unionDrawVideoAdListener);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isFilled);
            if (isFilled) {
                return;
            }
        }
        unionAdSlot.setWf_switch(cachingActive ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        DrawVideoAdLoader drawVideoAdLoader = new DrawVideoAdLoader(unionAdSlot, unionDrawVideoAdListener);
//选择广告源
        String adSource = AdTool.getAdTool().getAdxManager().chooseAdSource(unionAdSlot.getSlotId());
        unionAdSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(unionAdSlot.getSlotId(), adSource));
        loadDrawVideoFromSource(unionAdSlot, adSource, unionDrawVideoAdListener, drawVideoAdLoader, false);
    }


    /**
     * Works like loadBannerAd for feed ads. The head of feedAdCache is removed and returned, or
     * null when the cache is empty, and a live load appends to the same list when fewer than two
     * remain. The result never waits for the refill, so a call on an empty cache returns null and
     * only later calls can see the new ads.
     */
    @Override
    public UnionFeedAd loadFeedAd(UnionAdSlot unionAdSlot) {
        if (unionAdSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return null;
        }
        if (!feedAdCache.containsKey(unionAdSlot.getSlotId())) {
            feedAdCache.put(unionAdSlot.getSlotId(), new ArrayList<UnionFeedAd>());
        }
        if (!feedAdCache.containsKey(unionAdSlot.getSlotId())) {
            return null;
        }
        List<UnionFeedAd> cached = feedAdCache.get(unionAdSlot.getSlotId());
        UnionFeedAd ad = null;
        if (cached != null && cached.size() > 0) {
            ad = cached.remove(0);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + cached.size());
        }
        if (cached.size() < 2) {
//缓存不足时加载广告填充缓存
            UnionFeedAd.UnionFeedAdListener unionFeedAdListener = new UnionFeedAd.UnionFeedAdListener() {
                @Override
                public void onError(int code, String message) {
//加载异常
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }

                @Override
                public void onLoad(List<UnionFeedAd> ads) {
                    if (cached != null) {
                        cached.addAll(ads);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cached.size());
                    }
                }
            };
            FeedAdLoader feedAdLoader = new FeedAdLoader(unionAdSlot, unionFeedAdListener);
            String adSource = AdTool.getAdTool().getAdxManager().chooseAdSource(unionAdSlot.getSlotId());
            unionAdSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(unionAdSlot.getSlotId(), adSource));
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            loadFeedFromSource(unionAdSlot, adSource, unionFeedAdListener, feedAdLoader, false);
        }
        return ad;
    }

    @Override
    public void loadFeedAdAsync(final UnionAdSlot unionAdSlot, final UnionFeedAd.UnionFeedAdListener unionFeedAdListener) {
        if (unionAdSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (unionFeedAdListener != null)
                unionFeedAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The slot state is reported with false here, where the video load methods pass
        // isTimeoutPending.
        AdEventReporter.reportSlotState(unionAdSlot, false);
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(unionAdSlot.getSlotId());

        boolean cachingActive = false;
        if (wfSoList == null || wfSoList.size() == 0 || TextUtils.isEmpty(wfSoList.get(0).getSi())) {
            cachingActive = false;
        } else {
            cachingActive = true;
        }


        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cachingActive);

        if (cachingActive) {
            boolean isFilled = false;
            // Both branches take one ad from AdPicker. On a hit they report the request, deliver a
            // one-element list and prune stale ads for the slot.
            if (AdCacheChecker.hasValidSlotAd(unionAdSlot.getSlotId()) && unionFeedAdListener != null) {
                UnionFeedAd ad = AdPicker.getFeedAd(unionAdSlot.getSlotId());
                if (ad != null) {
                    isFilled = true;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().requestId);
                    List<UnionFeedAd> data = new ArrayList<>();
                    data.add(ad);
                    AdEventReporter.reportAdRequest(ad.getAdInfo());
                    unionFeedAdListener.onLoad(data);
                    AdCacheCleaner.pruneStaleAds(unionAdSlot.getSlotId());
                }
            } else {
                UnionFeedAd ad = AdPicker.getFeedAd(unionAdSlot.getSlotId());
                if (ad != null) {
                    isFilled = true;
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getSource() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().requestId + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().adUnitId);
                    AdEventReporter.reportAdRequest(ad.getAdInfo());
                    List<UnionFeedAd> data = new ArrayList<>();
                    data.add(ad);
                    unionFeedAdListener.onLoad(data);
                    AdCacheCleaner.pruneStaleAds(unionAdSlot.getSlotId());
                }
            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isFilled);
            if (isFilled) {
                return;
            }
        }


        // On a miss the feed is loaded live through chooseAdSource with a FeedAdLoader step, and
        // reportBid false makes loadFeedFromSource report the bid.
        unionAdSlot.setWf_switch(cachingActive ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));

        FeedAdLoader feedAdLoader = new FeedAdLoader(unionAdSlot, unionFeedAdListener);
        //选择广告源
        String source = AdTool.getAdTool().getAdxManager().chooseAdSource(unionAdSlot.getSlotId());
        unionAdSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(unionAdSlot.getSlotId(), source));
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + source);
        loadFeedFromSource(unionAdSlot, source, unionFeedAdListener, feedAdLoader, false);
    }

    // Public load entry points for full-screen, interaction, reward video and splash ads,
    // with their cache checks and loader dispatch.
    @Override
    public final void loadFullScreenVideoAd(UnionAdSlot adSlot, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener listener) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Invalid ads are cleared before the pick, so AdPicker chooses only among what
        // clearInvalidAds left.
        AdEventReporter.reportSlotState(adSlot, this.isTimeoutPending);
        AdCacheChecker.clearInvalidAds(adSlot);

        // Use a cached ad first if one is ready
        Map<String, UnionFullScreenVideoAd> cachedAds = AdPicker.getFullScreenVideoAds(adSlot.getSlotId(), AdSelector.selectFullScreenVideoAd(adSlot.getSlotId()));
        boolean usedBidCache = false;
        // The primary key holds the chosen ad. When it is present, AdSelector delivers it and the
        // call ends without a live request.
        if (cachedAds.get(AdPicker.primaryKey) != null) {
            AdSelector.loadFullScreenAd(adSlot, cachedAds, listener);
            usedBidCache = true;
        }
        if (usedBidCache) {
            rewardVideoAdList.clear();
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // 缓存未命中，直接瀑布流加载
        AdTypeInfo waterfallInfo = getAdTypeInfo(adSlot.getSlotId());
        adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = waterfallInfo.getSource();
        String unitId = waterfallInfo.getUnitId();
        adSlot.setCpm(waterfallInfo.getCpm());
        adSlot.setWf_sort("" + waterfallInfo.getWf_sort());
        adSlot.setValid_time(waterfallInfo.getValid_time());
        adSlot.setSlotType(waterfallInfo.getSt());
        adSlot.setScreenType(waterfallInfo.getScreenType());
        adSlot.setUnitId(unitId);
        adSlot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportSlotBid(adSlot, source);

        AdRequest.LoadRequestBuilder requestBuilder = new AdRequest.LoadRequestBuilder();
        requestBuilder.fullScreenListener = listener;
        requestBuilder.useCache = false;
        AdRequest adRequest = requestBuilder.build();
        RewardVideoFallbackLoader loader = new RewardVideoFallbackLoader(adSlot, adRequest, waterfallInfo.getSource());
        // The fallback loader is built with the request and then set as that request's load step
        // before routing.
        adRequest.loadStep = loader;
        AdSlotRouter.routeSlot(adSlot, adRequest, waterfallInfo);
    }

    /**
     * With waterfall sources configured, AdPicker.getInteractionAd is asked for one ad on both
     * branches, and a hit ends the call. On the bidding branch, the slot first takes cache time,
     * sort position and CPM from the head of interactionAdCache. On a miss, the live load uses
     * chooseAdTypeInfo, an InteractionAdLoader step and reportBid false, after the bid is reported
     * here.
     */
    @Override
    public final void loadInteractionExpressAdAsync(UnionAdSlot adSlot, UnionInteractionAd.UnionInteractionAdListener listener) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<AdSetting.Data.As.Wf.So> soList = AdTool.getAdTool().getAdxManager().getWfSoList(adSlot.getSlotId());
        boolean waterfallActive = soList != null && soList.size() != 0 && !TextUtils.isEmpty(soList.get(0).getSi());
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfallActive);

        boolean adPrepareChecked = false;
        if (waterfallActive) {
            boolean adPrepared = false;
            if (!AdCacheChecker.hasValidRewardBiddingAd(adSlot.getSlotId()) || listener == null) {
                UnionInteractionAd adFromPool = AdPicker.getInteractionAd(adSlot.getSlotId());
                if (adFromPool != null) {
                    AdEventReporter.reportAdRequest(adFromPool.getAdInfo());
                    List<UnionInteractionAd> adList = new ArrayList<>();
                    adList.add(adFromPool);
                    listener.onLoad(adList);
                    adPrepared = true;
                }
            } else {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + interactionAdCache.get(adSlot.getSlotId()).get(0).getCpm()
                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + interactionAdCache.get(adSlot.getSlotId()).get(0).getCacheTime()
                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + interactionAdCache.get(adSlot.getSlotId()).get(0).getWfSort());
                adSlot.setCache_time(interactionAdCache.get(adSlot.getSlotId()).get(0).getCacheTime());
                adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adSlot.setWf_sort(interactionAdCache.get(adSlot.getSlotId()).get(0).getWfSort());
                adSlot.setCpm(interactionAdCache.get(adSlot.getSlotId()).get(0).getCpm());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(adSlot.getSlotId()).get(0).source());
                UnionInteractionAd adFromPool = AdPicker.getInteractionAd(adSlot.getSlotId());
                if (adFromPool != null) {
                    AdEventReporter.reportAdRequest(adFromPool.getAdInfo());
                    List<UnionInteractionAd> adList = new ArrayList<>();
                    adList.add(adFromPool);
                    listener.onLoad(adList);
                    adPrepared = true;
                }
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adPrepared);
            adPrepareChecked = true;
            if (adPrepared) {
                return;
            }
        }
        // adPrepareChecked is true whenever waterfall sources existed, so it selects the wf switch
        // constant for the live request.
        adSlot.setWf_switch(adPrepareChecked ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        InteractionAdLoader loader = new InteractionAdLoader(adSlot, listener);
        AdTypeInfo adTypeInfo = getAdTypeInfo(adSlot.getSlotId());
        adSlot.setUnitId(adTypeInfo.getUnitId());
        adSlot.setSlotType(adTypeInfo.getSt());
        AdEventReporter.reportSlotBid(adSlot, adTypeInfo.getSource());
        loadInteractionAd(adSlot, adTypeInfo.getSource(), listener, loader, false);
    }

    @Override
    public final void loadRewardVideoAd(UnionAdSlot adSlot, UnionRewardVideoAd.UnionRewardVideoAdListener listener) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A slot flagged isUseLiquidOnly skips source selection and reporting.
        if (adSlot.isUseLiquidOnly()) {
            LiquidAdLoader.loadRewardVideoAd(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), listener, null, false);
            return;
        }

        // 直接瀑布流加载激励视频广告，无缓存查询
        AdTypeInfo waterfallInfo = getAdTypeInfo(adSlot.getSlotId());
        adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = waterfallInfo.getSource();
        String unitId = waterfallInfo.getUnitId();
        String placementId = waterfallInfo.getPlacementId();
        adSlot.setCpm(waterfallInfo.getCpm());
        adSlot.setWf_sort("" + waterfallInfo.getWf_sort());
        adSlot.setValid_time(waterfallInfo.getValid_time());
        adSlot.setSlotType(waterfallInfo.getSt());
        adSlot.setScreenType(waterfallInfo.getScreenType());
        adSlot.setUnitId(unitId);
        adSlot.setPlacementId(placementId);
        AdEventReporter.reportSlotBid(adSlot, source);

        AdRequest.LoadRequestBuilder requestBuilder = new AdRequest.LoadRequestBuilder();
        requestBuilder.rewardListener = listener;
        // This built request is used only to construct the loader. The request that is routed
        // comes from AdRequest.create and gets the loader as its load step.
        AdRequest adRequestBuilt = requestBuilder.build();
        RewardVideoAdLoader rewardVideoAdLoader = new RewardVideoAdLoader(adSlot, adRequestBuilt, waterfallInfo.getSource());
        AdRequest adRequest = AdRequest.create(false, listener, null, rewardVideoAdLoader, null);
        adRequest.loadStep = rewardVideoAdLoader;
        // Unlike loadFullScreenVideoAd, this routes through routePlacementSlot, and the slot
        // carries the placement id set above.
        AdSlotRouter.routePlacementSlot(adSlot, adRequest, waterfallInfo);
    }

    /**
     * Tries three ways in order. First, the head of splashAdCache, when waterfall is enabled and
     * AdCacheChecker finds a valid pool ad. Next, the parallel bso load, when bso entries exist.
     * Last, a single live load of the source chooseAdTypeInfo returns. A null slot gets
     * onError(-1).
     */
    @Override
    public final void loadSplashAd(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, long toAuthTime) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        boolean isWaterfallEnabled = AdTool.getAdTool().getAdxManager().isWaterfullEnable();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isWaterfallEnabled);

        boolean waterfallUsed = false;
        if (isWaterfallEnabled) {
            List<AdSetting.Data.As.Wf.So> soList = AdTool.getAdTool().getAdxManager().getWfSoList(adSlot.getSlotId());
            if (soList != null && soList.size() != 0 && !TextUtils.isEmpty(soList.get(0).getSi())) {
                waterfallUsed = true;
            }
            if (waterfallUsed) {
                boolean cacheHit = false;
                if (AdCacheChecker.hasValidPoolAd(adSlot.getSlotId()) && listener != null) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAdCache.get(adSlot.getSlotId()).get(0).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAdCache.get(adSlot.getSlotId()).get(0).getCacheTime() + StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAdCache.get(adSlot.getSlotId()).get(0).getWfSort());
                    UnionSplashAd ad = splashAdCache.get(adSlot.getSlotId()).get(0);
                    if (ad != null) {
                        adSlot.setCache_time(ad.getCacheTime());
                        adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adSlot.setWf_sort(ad.getWfSort());
                        adSlot.setCpm(ad.getCpm());
                        adSlot.setAdCount(1);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.source());
                        AdEventReporter.reportAdRequest(ad.getAdInfo());
                        listener.onLoad(ad);
                        List<UnionSplashAd> adList = splashAdCache.get(ad.getAdInfo().requestTime);
                        adList.remove(0);
                        cacheHit = true;
                    }
                }
                if (cacheHit) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                waterfallUsed = true;
            }
        }

        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(adSlot.getSlotId());
        // Any bso entry sends the call to loadSplashAds with toAuthTime as timeout and deadline.
        // The method returns here in every case, and an exception thrown while starting the load
        // is swallowed without a callback.
        if (bsoList != null && bsoList.size() > 0) {
            try {
                loadSplashAds(adSlot, listener, toAuthTime);
                return;
            } catch (Exception ignored) {
                return;
            }
        }

        AdTypeInfo waterfallInfo = getAdTypeInfo(adSlot.getSlotId());
        // waterfallUsed stays true after a waterfall cache miss, so the wf switch constant records
        // that sources existed.
        adSlot.setWf_switch(waterfallUsed ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = waterfallInfo.getSource();
        String unitId = waterfallInfo.getUnitId();
        adSlot.setCpm(waterfallInfo.getCpm());
        adSlot.setWf_sort("" + waterfallInfo.getWf_sort());
        adSlot.setValid_time(waterfallInfo.getValid_time());
        adSlot.setSlotType(waterfallInfo.getSt());
        adSlot.setScreenType(waterfallInfo.getScreenType());
        adSlot.setUnitId(unitId);
        AdEventReporter.reportSlotBid(adSlot, source);
        // The live load uses a SplashAdLoader step, with toAuthTime as timeout and no parallel
        // mode.
        loadBySource(adSlot, waterfallInfo, listener, new SplashAdLoader(adSlot, listener, toAuthTime), false, toAuthTime);
    }

    // Serves a cached waterfall or bidding ad when one is available, otherwise requests a new one.
    @Override
    public final void loadUnionVideoAd(final UnionAdSlot slot, final UnionRewardVideoAd.UnionRewardVideoAdListener listener, final UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
        AdEventReporter.reportSlotState(slot, isTimeoutPending);
        boolean waterfullEnable;
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (fullScreenListener != null) {
                fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The reward scheduler's finish count is reset at the start of each call.
        RewardVideoManager.getInstance().finishCount = 0;
        waterfullEnable = AdTool.getAdTool().getAdxManager().isWaterfullEnable();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfullEnable);
        if (waterfullEnable) {
            // The slot carries the bidding state read from AdCacheChecker, and invalid ads are
            // cleared before the pick.
            slot.setAd_online_staus(AdCacheChecker.getBiddingState(slot.getSlotId()));
            AdCacheChecker.clearInvalidAds(slot);
            Map<String,UnionRewardVideoAd> unionAdMap=AdPicker.getRewardVideoAds(slot.getSlotId(),AdSelector.selectRewardVideoAd(slot.getSlotId()));
            // stays true unless no cached ad could be handed out
            boolean servedFromCache = true;
            if (unionAdMap.get(AdPicker.primaryKey)!=null) {
                try {
                    UnionRewardVideoAd rewardVideoAd=unionAdMap.get(AdPicker.primaryKey);
                    UnionRewardVideoAd bdRewardVideoAd=unionAdMap.get(AdPicker.secondaryKey);
                    // A positive full bidding slot id turns on a comparison of that slot's cached
                    // full-screen ad, or the feed bidding slot's ad, against the picked reward ad.
                    long fullBiddingSlotId = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
                    boolean isFeedBid = false;
                    if (fullBiddingSlotId > 0 ) {

                        Map<String,UnionFullScreenVideoAd> unionFullScreenVideoAdMap = AdPicker.getFullScreenVideoAds(fullBiddingSlotId,AdSelector.selectFullScreenVideoAd(fullBiddingSlotId));

                        UnionFullScreenVideoAd videoAd = unionFullScreenVideoAdMap.get(AdPicker.primaryKey);


                        long feedBiddingSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
                        boolean full_show = false;
                        if (feedBiddingSlotId > 0) {
                            Map<String,UnionFullScreenVideoAd> unionFeedFullScreenVideoAdMap = AdPicker.getFullScreenVideoAds(feedBiddingSlotId,AdSelector.selectFullScreenVideoAd(feedBiddingSlotId));
                            UnionFullScreenVideoAd feedVideoAd = unionFeedFullScreenVideoAdMap.get(AdPicker.primaryKey);
                            // The feed bidding ad replaces the full-screen one when its
                            // sdkVersion, parsed as a double, is larger, or when the full bidding
                            // slot had no ad. full_show then records that the feed bidding slot
                            // won.
                            if (feedVideoAd!=null) {
                                if (feedVideoAd.getAdInfo() != null && videoAd!=null && videoAd.getAdInfo()!=null
                                        && Double.parseDouble(feedVideoAd.getAdInfo().sdkVersion) > Double.parseDouble(videoAd.getAdInfo().sdkVersion)) {
                                    videoAd = feedVideoAd;
                                    unionFullScreenVideoAdMap = unionFeedFullScreenVideoAdMap;
                                    full_show = true;
                                }
                                if (videoAd == null) {
                                    videoAd = feedVideoAd;
                                    unionFullScreenVideoAdMap = unionFeedFullScreenVideoAdMap;
                                    full_show = true;
                                }
                            }
                        }
                        // When the full-screen ad's parsed sdkVersion exceeds the reward ad's, the
                        // full-screen ad is served instead; 12.5 against 10.0 sets its price to
                        // 2.5. A value that fails to parse throws into the outer catch, which only
                        // passes the message to reportEventLog. servedFromCache stays true, so the
                        // call then ends without any load.
                        if (videoAd != null && rewardVideoAd != null && videoAd.getAdInfo() != null&&rewardVideoAd.getAdInfo()!=null
                                && Double.parseDouble(videoAd.getAdInfo().sdkVersion)>Double.parseDouble(rewardVideoAd.getAdInfo().sdkVersion)) {
                            isFeedBid=true;
                            double priceDiff = Double.parseDouble(videoAd.getAdInfo().sdkVersion)-Double.parseDouble(rewardVideoAd.getAdInfo().sdkVersion);
                            videoAd.getAdInfo().price=priceDiff;
                            videoAd.getAdInfo().isLoaded=true;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{})+videoAd.getAdInfo().price
                            );
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + videoAd.getAdInfo().price
                                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getAdInfo().price
                            );
                            // The original slot id is kept in elapsed before the slot's id is
                            // rewritten to the winning bidding slot; the caller's slot object
                            // itself is changed.
                            videoAd.getAdInfo().elapsed=slot.getSlotId();
                            if (full_show) {
                                slot.setSlotId(feedBiddingSlotId);
                            } else {
                                slot.setSlotId(fullBiddingSlotId);
                            }
                            AdSelector.loadFullScreenAd(slot, unionFullScreenVideoAdMap, fullScreenListener);
                        }
                    }
                    if (!isFeedBid) {
                        // && binds tighter than ||: the win is reported when bidType equals the
                        // first constant, or when it equals the second and the SDK name matches.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAd.getAdInfo().bidType)||
                                StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAd.getAdInfo().bidType)&&StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(rewardVideoAd.getAdInfo().sdkName)){
                            long slotId=slot.getSlotId();
                            try {
                                // The head of rewardVideoAdCache is set to the idle state before
                                // its win is reported through the reporter matching its SDK name,
                                // with the secondary ad passed alongside. An unknown name reports
                                // nothing, and any exception is ignored.
                                rewardVideoAdCache.get(slotId).get(0).getAdInfo().status=AdCacheChecker.idleState;

                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().sdkName)){
                                    GdtAdLoader.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().sdkName)){
                                    CsjAdLoader.reportBidding(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().sdkName)){
                                    KuaishouAdLoader.reportBidEcpm(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().sdkName)){
                                    AdLoader.reportBiddingSuccess(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().sdkName)){
                                    UnionAdLoader.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().sdkName)){
                                    RewardVideoHelper.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().sdkName)){
                                    XunmengAdLoader.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().sdkName)){
                                    NoahAdLoader.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().sdkName)){
                                    AdBiddingReporter.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().sdkName)){
                                    IqiyiAdLoader.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }
                            } catch (Exception ignored) {
                            }

                        }
                        // The slot takes its cache time, sort position and CPM from the served ad,
                        // and its wf switch becomes the ad's bidType.
                        slot.setCache_time(rewardVideoAd.getCacheTime());
                        slot.setWf_switch(rewardVideoAd.getAdInfo().bidType);
                        slot.setWf_sort(rewardVideoAd.getWfSort());
                        slot.setCpm(rewardVideoAd.getCpm());
                        slot.setAdCount(1);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.source());
                        // For every source except two constants, the ad info gets cache counts
                        // before the request report. highestCount comes from the highest slot, and
                        // level from this slot's own reward cache. biddingCount is taken from the
                        // bidding slot, then overwritten by the other slot's count when that list
                        // is non-empty.
                        if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAd.source())&&
                                !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAd.source())){


                            if (rewardVideoAd.getAdInfo() != null) {
                                rewardVideoAd.getAdInfo().isTemplate = slot.isIs_force();
                                rewardVideoAd.getAdInfo().count=slot.getAdWatchAgain();
                                long slotId = slot.getSlotId();
                                long highestSlotId =  AdTool.getAdTool().getAdxManager().getHighestSlotId();
                                long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
                                long otherAdSlotId =  AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
                                if (highestAdCache.containsKey(highestSlotId)&&highestAdCache.get(highestSlotId)!=null&&highestAdCache.get(highestSlotId).size()>0){
                                    rewardVideoAd.getAdInfo().highestCount=highestAdCache.get(highestSlotId).size();
                                }
                                if (rewardVideoAdCache2.containsKey(biddingSlotId)&&rewardVideoAdCache2.get(biddingSlotId)!=null&&rewardVideoAdCache2.get(biddingSlotId).size()>0){
                                    rewardVideoAd.getAdInfo().biddingCount=rewardVideoAdCache2.get(biddingSlotId).size();
                                }
                                if (rewardVideoAdCache2.containsKey(otherAdSlotId)&&rewardVideoAdCache2.get(otherAdSlotId)!=null&&rewardVideoAdCache2.get(otherAdSlotId).size()>0){
                                    rewardVideoAd.getAdInfo().biddingCount=rewardVideoAdCache2.get(otherAdSlotId).size();
                                }
                                if (rewardVideoAdCache2.containsKey(slotId)&&rewardVideoAdCache2.get(slotId)!=null&&rewardVideoAdCache2.get(slotId).size()>0){
                                    rewardVideoAd.getAdInfo().level=rewardVideoAdCache2.get(slotId).size();
                                }
                            }
                            AdEventReporter.reportAdRequest(rewardVideoAd.getAdInfo());
                        }

                        listener.onLoad(rewardVideoAd);
                        AdCacheCleaner.onAdConsumed(rewardVideoAd);
                    }
                } catch (Exception e) {
                    AdEventReporter.reportEventLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            } else {
                // With no reward ad, a full-screen ad cached for the same slot is tried. If that
                // is also missing, the call goes on to a live load.
                Map<String, UnionFullScreenVideoAd> unionFullScreenVideoAdMap = AdPicker.getFullScreenVideoAds(slot.getSlotId(), AdSelector.selectFullScreenVideoAd(slot.getSlotId()));
                if (unionFullScreenVideoAdMap.get(AdPicker.primaryKey) != null) {
                    AdSelector.loadFullScreenAd(slot, unionFullScreenVideoAdMap, fullScreenListener);
                }else {
                    servedFromCache=false;
                }
            }


            if (servedFromCache) {
                rewardVideoAdList.clear();
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // A cache hit also starts the dialog feed preload before returning.
                loadFeedDialogAd();
                return;
            }
        }
        // While an earlier live request is pending, a cache miss returns with no callback to this
        // caller. The flag clears on that request's callback or after five seconds.
        if(isTimeoutPending){
            return;
        }


        isTimeoutPending=true;

        AdTypeInfo typeInfo = getAdTypeInfo(slot.getSlotId());
        slot.setWf_switch(waterfullEnable ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = typeInfo.getSource();

        String unitId = typeInfo.getUnitId();
        String placementId = typeInfo.getPlacementId();

        slot.setCpm(typeInfo.getCpm());
        slot.setWf_sort(typeInfo.getWf_sort() + "");
        slot.setValid_time(typeInfo.getValid_time());
        slot.setSlotType(typeInfo.getSt());
        slot.setScreenType(typeInfo.getScreenType());
        slot.setUnitId(unitId);
        slot.setPlacementId(placementId);
        // The video ad type decides between a full-screen and a reward live load. Both wrap the
        // caller's listener so that stopTimeout runs before the result is passed on.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(typeInfo.getVideoAdType())) {
            slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportSlotBid(slot, source);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            UnionFullScreenVideoAd.UnionFullScreenVideoAdListener listenerTemp = new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    stopTimeout(AdPreloadManager.this);
                    if (fullScreenListener != null) {
                        fullScreenListener.onError(code, message);
                    }

                }

                @Override
                public void onLoad(UnionFullScreenVideoAd fullScreenVideoAd) {
                    stopTimeout(AdPreloadManager.this);
                    if (fullScreenListener != null) {
                        fullScreenListener.onLoad(fullScreenVideoAd);
                    }
                }
            };
            // 注册全屏视频广告
            AdRequest adRequest = AdRequest.create(false, null, listenerTemp, null, "");
            adRequest.loadStep = new RewardVideoFallbackLoader(slot, adRequest, typeInfo.getSource());
            AdSlotRouter.routeSlot(slot, adRequest, typeInfo);
        } else {
            slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportSlotBid(slot, source);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            UnionRewardVideoAd.UnionRewardVideoAdListener listenerTemp = new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    stopTimeout(AdPreloadManager.this);
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }

                @Override
                public void onLoad(UnionRewardVideoAd rewardVideoAd) {
                    stopTimeout(AdPreloadManager.this);
                    if (listener != null) {
                        listener.onLoad(rewardVideoAd);
                    }


                }
            };
            AdRequest adRequest = AdRequest.create(false, listenerTemp, null, null, null);
            adRequest.loadStep = new RewardVideoAdLoader(slot, adRequest, typeInfo.getSource());

            AdSlotRouter.routePlacementSlot(slot, adRequest, typeInfo);

        }


        // The five-second guard is posted after routing. A callback that arrives first calls
        // stopTimeout, which removes it.
        mainHandler.postDelayed(timeoutRunnable, 5000);
        loadFeedDialogAd();


    }

    /**
     * Starts a preload round for the given slots or, when none are given, for getSlotIdBuff. It
     * first resets round state: the high-slot and waiting flags, each listed slot's count to 0 and
     * flag to false, and the bidding and other slots to -1. It then posts to mainHandler, all with
     * the same delay, a BsoLoadRunnable, a FetchTask through scheduleFetch, the other-slot preload
     * and the waterfall runnable. Messages posted later with an equal delay run after earlier
     * ones, so these start in that order. A negative delay is treated as 0.
     */
    @Override
    public final void preLoadWfVideoAd(long delay, List<Long> slotIds, boolean initNow) {

        if (delay < 0) delay = 0;
        // With manual preload enabled, a call with initNow true does nothing, so only calls with
        // initNow false start rounds.
        if (AdUnionTool.getAdTool().isPreloadByManual() && initNow) {
            return;
        }

        try {
            List<Long> tempSlotIds = slotIds;
            if (tempSlotIds == null || tempSlotIds.size() == 0) {
                tempSlotIds = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
            }
            highSlotRequested = false;
            isWaiting = false;
            rewardVideoAdList.clear();
            if (tempSlotIds != null && tempSlotIds.size() > 0) {
                for (int i = 0; i < tempSlotIds.size(); i++) {
                    //用于统计所有广告位的加载轮次
                    retryCounts.put(tempSlotIds.get(i), 0);
                    loadingFlags.put(tempSlotIds.get(i), false);
                }
            }

            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            // The bidding and other slots are seeded with -1, not the 0 given to the listed slots,
            // so their first round is counted from -1.
            retryCounts.put(biddingSlotId, -1);
            loadingFlags.put(biddingSlotId, false);

            long otherAdSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            retryCounts.put(otherAdSlotId, -1);
            loadingFlags.put(otherAdSlotId, false);

            AdPreloader.loading = false;
            // Pools for these slots are created before the posted tasks below submit work to
            // per-slot pools.
            ExecutorServiceFactory.createThreadPool(tempSlotIds);

        } catch (Exception e) {
            // A failure while resetting state is logged, and the scheduling below still runs.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }


        List<Long> slots = slotIds;
        if (slotIds == null || slotIds.size() == 0) {
            slots = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
        }
        if (slots != null && slots.size() != 0) {
            mainHandler.postDelayed(new BsoLoadRunnable(this, slots), delay);
        }
        scheduleFetch(delay, slotIds);


        //加载其他平台广告
        loadOtherAd(delay, false);


        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //是否开启融合
                boolean waterfullEnable = AdTool.getAdTool().getAdxManager().isWaterfullEnable();
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfullEnable);
                // The waterfall switch is read when the runnable runs, not when it is posted.
                if (!waterfullEnable) return;
                List<Long> sids = slotIds;
                if (sids == null || sids.size() == 0) {
                    sids = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
                }
                boolean hasSlotIds = sids != null && sids.size() != 0;

                if (hasSlotIds) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sids.size());
                    for (int i = 0; i < sids.size(); i++) {
                        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(sids.get(i)).setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(sids.get(i))).setAdCount(1).build();
                        // The cache status only chooses a log line here; the request below is made
                        // either way.
                        if (getCacheStatus(slot) == 1) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        List<AdSetting.Data.As.Wf.So> sos = WaterfallHelper.getMergedWfSoList(slot.getSlotId());

                        // Slots without sources, or whose head source has no unit id, are skipped.
                        boolean sosIsNull = sos == null || sos.size() == 0 || TextUtils.isEmpty(sos.get(0).getSi());
                        if (!sosIsNull) {

                            // Each slot's round counter in loadRounds restarts at 0 before its
                            // waterfall request.
                            final CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> selectedList = WaterfallHelper.selectSosByWfIndex(slot.getSlotId(), sos);
                            loadRounds.put(slot.getSlotId(), 0);
                            requestWaterfall(AdPreloadManager.this, selectedList, slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                                //激励视频加载成功
                                @Override
                                public final void onLoad(UnionRewardVideoAd rewardVideoAd) {
                                    try {


                                        AdEventReporter.flushSlotCache(slot);

                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getAdInfo().sdkName);

                                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAdCache2.get(slot.getSlotId()).size());

                                        // A reward load checks the slot for a retry with the ad's
                                        // sort position as type and queues the all-slots check.
                                        // loadHighestSlot then decides on the highest slot using
                                        // the ad's CPM.
                                        retryLoadIfNeeded(AdPreloadManager.this, slot.getSlotId(), rewardVideoAd.getWfSort());
                                        postPreloadTask(AdPreloadManager.this);


                                        loadHighestSlot(AdPreloadManager.this, slot.getSlotId(), false, rewardVideoAd.getCpm());


                                    } catch (Exception e) {
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                                    }
                                }

                                @Override
                                public final void onError(int code, String message) {

                                    AdEventReporter.flushSlotCache(slot);

                                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                                    // On error a fixed constant is passed as type, where a load
                                    // passes the ad's sort position.
                                    retryLoadIfNeeded(AdPreloadManager.this, slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));

                                    postPreloadTask(AdPreloadManager.this);//check all slots
                                }
                            }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                                @Override
                                public final void onLoad(UnionFullScreenVideoAd fullScreenVideoAd) {
                                    try {

                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getCpm());

                                        AdEventReporter.flushSlotCache(slot);

                                        if (fullScreenVideoAdCache2.containsKey(slot.getSlotId())) {

                                            fullScreenVideoAdCache2.get(slot.getSlotId()).add(fullScreenVideoAd);
                                            //排序
                                            Collections.sort(fullScreenVideoAdCache2.get(slot.getSlotId()), new FullComparatorSort());
                                        } else {
                                            List<UnionFullScreenVideoAd> list = new ArrayList<UnionFullScreenVideoAd>();
                                            list.add(fullScreenVideoAd);
                                            fullScreenVideoAdCache2.put(slot.getSlotId(), list);
                                        }

                                        BLogger.d(StringFog.decrypt(new byte[]{31, -21, 14, -11, 12, -1, 6, -26, 21, -26, 5, -19}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + fullScreenVideoAdCache2.get(slot.getSlotId()).size());

                                        BLogger.d(StringFog.decrypt(new byte[]{-18, 122, -1, 100, -3, 110, -9, 119, -28, 119, -12, 124}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sos.size());

                                        retryLoadIfNeeded(AdPreloadManager.this, slot.getSlotId(), fullScreenVideoAd.getWfSort());

                                        // The full bidding slot does not queue the all-slots check
                                        // from its full-screen callbacks.
                                        if (AdTool.getAdTool().getAdxManager().getFullBiddingSlotId() != slot.getSlotId()) {
                                            postPreloadTask(AdPreloadManager.this);//check all slots
                                        }

                                    } catch (Exception e) {
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                                    }

                                }

                                @Override
                                public final void onError(int code, String message) {

                                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);

                                    AdEventReporter.flushSlotCache(slot);

                                    retryLoadIfNeeded(AdPreloadManager.this, slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));

                                    if (AdTool.getAdTool().getAdxManager().getFullBiddingSlotId() != slot.getSlotId()) {
                                        postPreloadTask(AdPreloadManager.this);//check all slots
                                    }

                                }
                            });
                        }
                    }
                }
            }
        }, delay);
    }


    /**
     * Reseeds the slot's flag and count, then passes the slot to the cache and bidding-cache
     * preloads. A null slot is logged and ignored.
     */
    @Override
    public final void preloadBannerWf(UnionAdSlot slot) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        //用于统计所有广告位的加载轮次
        loadingFlags.put(slot.getSlotId(), false);
        retryCounts.put(slot.getSlotId(), -1);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdCacheSlots.cacheSlot(slot);

        AdCacheSlots.cacheBiddingSlot(slot);
    }

    /**
     * Preloads draw ads through the waterfall unless the cache already covers the slot. With an ad
     * count of 3, 3 cached skips the load and 2 starts one; with an ad count of 0, any cached ad
     * skips it. Sources are copied into newList so that removing its head leaves the configured
     * list intact. Results are appended to drawVideoAdMap and re-sorted.
     */
    @Override
    public final void preloadDrawAdWf(UnionAdSlot slot) {
        if(slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        List<AdSetting.Data.As.Wf.So> list = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        if(list == null || list.size() == 0 || TextUtils.isEmpty(list.get(0).getSi())) {
            return;
        }

        if(drawVideoAdMap.containsKey(slot.getSlotId())) {
            List<UnionDrawVideoAd> cacheAdList = drawVideoAdMap.get(slot.getSlotId());
            if(cacheAdList != null && slot.getAdCount() > 0 && cacheAdList.size() >= slot.getAdCount()) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            } else if(cacheAdList != null && cacheAdList.size() > 0 && slot.getAdCount() == 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<AdSetting.Data.As.Wf.So> newList = new ArrayList<>();
        for(int i = 0; i < list.size(); i ++) {
            newList.add(list.get(i));
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + newList.size());
        if(!drawVideoAdMap.containsKey(slot.getSlotId())) {
            drawVideoAdMap.put(slot.getSlotId(), new ArrayList<>());
        }

        if(drawVideoAdMap.containsKey(slot.getSlotId())) {
            List<UnionDrawVideoAd> cacheAdList = drawVideoAdMap.get(slot.getSlotId());
            if(cacheAdList != null && (slot.getAdCount() > 0 && cacheAdList.size() >= slot.getAdCount() || slot.getAdCount() == 0 && cacheAdList.size() > 0)) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            UnionDrawVideoAd.UnionDrawVideoAdListener unionDrawVideoAdListener = new UnionDrawVideoAd.UnionDrawVideoAdListener() {

                @Override
                public final void onLoad(List<UnionDrawVideoAd> videoAdList) {
                    if(drawVideoAdMap.get(slot.getSlotId()) != null) {
                        drawVideoAdMap.get(slot.getSlotId()).addAll(videoAdList);
                        Collections.sort(drawVideoAdMap.get(slot.getSlotId()), new ComparatorSort());
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).size());
                    }
                }

                @Override
                public final void onError(int code, String message) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }
            };

            DrawVideoWaterfallLoader drawVideoWaterfallLoader = new DrawVideoWaterfallLoader(slot, newList, unionDrawVideoAdListener);
            AdTypeInfo info = buildAdTypeInfo(newList);
            if(info == null) return;

            // The head read into info is removed from newList, the list the waterfall loader was
            // given, and is then loaded directly below with reportBid true.
            newList.remove(0);
            slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String source = info.getSource();
            String unitId = info.getUnitId();
            slot.setCpm(info.getCpm());
            slot.setWf_sort(info.getWf_sort() + "");
            slot.setValid_time(info.getValid_time());
            slot.setUnitId(unitId);
            loadDrawVideoFromSource(slot, source, unionDrawVideoAdListener, drawVideoWaterfallLoader, true);
        }
    }

    /**
     * Preloads a feed slot through both the waterfall and the bso path, after reseeding its flag
     * to false and its count to -1. The dialog slot and the feed bidding slot are left out, so the
     * dialog slot is preloaded through loadFeedDialogAd.
     */
    @Override
    public final void preloadFeedWf(UnionAdSlot slot) {
        if(slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        long dialogSlotId = AdTool.getAdTool().getAdxManager().getFeedDialogSlotId();
        long feedBiddingSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
        if(dialogSlotId == slot.getSlotId() || feedBiddingSlotId == slot.getSlotId()) {
            return;
        }

        loadingFlags.put(slot.getSlotId(), Boolean.FALSE);
        retryCounts.put(slot.getSlotId(), -1);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportSlotBid(slot, "");
        preloadFeedAd(slot);
        loadFeedAds(slot);
    }

    /**
     * Preloads interstitials for the slot and stores it for getHCpmFromCacheInsert, reseeding its
     * count to 0. If the slot has bso entries, it prunes interactionAdCache2 and submits one
     * WaterfallLoadTask per entry on the slot's four-thread pool. It then posts a task that loads
     * the first waterfall sources up to the waterfall index. Every answer feeds
     * preloadInteractionAd, which starts further rounds within the retry limit.
     */
    @Override
    public final void preloadInteractionAdWf(UnionAdSlot slot) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        currentSlot = slot;
        long slotId = slot.getSlotId();

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        retryCounts.put(slotId, 0);
        loadingFlags.put(slotId, false);

        //广告信息为空
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        if (wfSoList == null || wfSoList.size() == 0 || TextUtils.isEmpty(wfSoList.get(0).getSi())) {
            return;
        }

        //预加载
        if (slot != null) {
            List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(slot.getSlotId());
            if (bsoList != null && bsoList.size() > 0) {
                if (bsoList != null && bsoList.size() > 0) {
                    //移除缓存队列中已失效的广告
                    long thisSlotId = slot.getSlotId();
                    try {
                        if (interactionAdCache2.containsKey(thisSlotId) && interactionAdCache2.get(thisSlotId) != null && interactionAdCache2.get(thisSlotId).size() > 0) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).size());
                            // Iterating from the end lets entries be removed without shifting the
                            // indexes still to be visited.
                            for (int index = interactionAdCache2.get(thisSlotId).size() - 1; index >= 0; index--) {
                                //检测是否是有效广告
                                if (AdCacheChecker.cachedState == interactionAdCache2.get(thisSlotId).get(index).getAdInfo().status && interactionAdCache2.get(thisSlotId).get(index).isValid()) {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                            interactionAdCache2.get(thisSlotId).get(index).getAdInfo().status + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).isValid());
                                } else {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).isValid());
                                    interactionAdCache2.get(thisSlotId).remove(index);
                                }
                            }
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).size());
                        }
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                }

                // Each WaterfallLoadTask receives the whole bso list together with its own index,
                // and the tasks run in parallel.
                for (int i = 0; i < bsoList.size(); i++) {
                    //预加载请求是并行请求
                    ExecutorServiceFactory.getThreadPool(slot.getSlotId(), 4).submit(new WaterfallLoadTask(this, slot, bsoList, i));
                }
            }
        }


        //执行瀑布流广告位请求 后根据转换后的slot，执行预加载请求
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                //设置插全插屏广告请求队列
                int adIndex = WaterfallHelper.getWaterfallIndex(slot.getSlotId());  //瀑布流位置
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adIndex);
                List<AdSetting.Data.As.Wf.So> newWfSoList = new ArrayList<>();
                // An index of -1 or more takes the first index + 1 sources, capped at the list
                // size: index 2 with 5 sources takes 3, and index 6 with 4 sources takes 4. Index
                // -1 takes none, so nothing loads. An index below -1 takes every source.
                if (adIndex >= -1) {
                    for (int i = 0; i < adIndex + 1; i++) {
                        if ((adIndex + 1 <= wfSoList.size()) || (i < wfSoList.size())) {
                            newWfSoList.add(wfSoList.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < wfSoList.size(); i++) {
                        newWfSoList.add(wfSoList.get(i));
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + newWfSoList.size());
                if (!interactionAdCache.containsKey(slot.getSlotId())) {
                    interactionAdCache.put(slot.getSlotId(), new ArrayList<UnionInteractionAd>());
                }
                UnionInteractionAd.UnionInteractionAdListener listener = new UnionInteractionAd.UnionInteractionAdListener() {
                    @Override
                    public final void onLoad(List<UnionInteractionAd> adList) {
                        // Each batch is appended and the cache re-sorted before
                        // preloadInteractionAd is called with the head ad's sort position as from,
                        // so the next round filters against the updated best CPM.
                        if (adList != null && adList.get(0) != null && interactionAdCache.get(slot.getSlotId()) != null) {
                            //加入缓存
                            for (int i = 0; i < adList.size(); i++) {
                                interactionAdCache.get(slot.getSlotId()).add(adList.get(i));
                            }
                            //对广告队列进行排序
                            Collections.sort(interactionAdCache.get(slot.getSlotId()), new ComparatorSort());
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(slot.getSlotId()).size());
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(slot.getSlotId()).get(0).getCpm());
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            // 编号 记录
                            preloadInteractionAd(AdPreloadManager.this, slot.getSlotId(), adList.get(0).getWfSort());
                        }
                    }

                    @Override
                    public final void onError(int code, String message) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // 编号 记录
                        preloadInteractionAd(AdPreloadManager.this, slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                };
                ExecutorServiceFactory.getThreadPool(6).submit(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // This request's fields are set on the clone rather than on slot, the
                            // object also stored as currentSlot.
                            UnionAdSlot slotCopy = slot.clone();
                            AdTypeInfo adTypeInfo = buildAdTypeInfo(newWfSoList);
                            if (adTypeInfo == null) {
                                return;
                            }
                            // The head read into adTypeInfo is dropped from newWfSoList, so the
                            // InteractionAdFlow gets only the remaining sources while the head is
                            // loaded directly.
                            newWfSoList.remove(0);
                            slotCopy.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));

                            String source = adTypeInfo.getSource();
                            String unitId = adTypeInfo.getUnitId();
                            slotCopy.setCpm(adTypeInfo.getCpm());  //设置slot cpm
                            slotCopy.setWf_sort(adTypeInfo.getWf_sort() + "");
                            slotCopy.setValid_time(adTypeInfo.getValid_time());  //设置slot 过期时间

                            slotCopy.setUnitId(unitId);
                            slotCopy.setSlotType(adTypeInfo.getSt());

                            //上报slot事件
                            AdEventReporter.reportSlotBid(slotCopy, source);
                            // The four-argument preloadInteractionAd that follows passes reportBid
                            // true, because the slot bid was reported just above.
                            InteractionAdFlow h5InteractionAdFlow = new InteractionAdFlow(slotCopy, newWfSoList, listener);
                            //开始请求广告
                            preloadInteractionAd(slotCopy, source, listener, h5InteractionAdFlow);
                        } catch (Exception e) {

                        }

                    }
                });
            }
        });
    }

    /**
     * Preloads one splash ad through the waterfall, and only when the slot has sources and its
     * splashAdCache list is empty. Sources are copied so that removing the head leaves the
     * configured list intact. The head is loaded in parallel mode, and the SplashAdFlow gets the
     * rest. Results are appended without sorting; errors and timeouts are only logged.
     */
    @Override
    public void preloadSplashAdWf(final UnionAdSlot slot, final long timeoutMs) {
        if (slot == null) {

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        //判断闪屏瀑布流开关是否开启
        boolean isSplashWfOpen;
        final List<AdSetting.Data.As.Wf.So> detailsList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());

        if (detailsList == null || detailsList.size() == 0 || TextUtils.isEmpty(detailsList.get(0).getSi())) {
            isSplashWfOpen = false;
        } else {
            isSplashWfOpen = true;
        }
        if (!isSplashWfOpen) {
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<AdSetting.Data.As.Wf.So> splashSoData = new ArrayList<>();
        for (int j = 0; j < detailsList.size(); j++) {
            splashSoData.add(detailsList.get(j));
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + splashSoData.size());
        if (!splashAdCache.containsKey(slot.getSlotId())) {
            splashAdCache.put(slot.getSlotId(), new ArrayList<UnionSplashAd>());
        }
        if (splashAdCache.containsKey(slot.getSlotId())) {
            List<UnionSplashAd> preloadData = splashAdCache.get(slot.getSlotId());
            if (preloadData != null && preloadData.size() > 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        } else {
            return;
        }

        //缓存对象监听回调
        final UnionSplashAd.UnionSplashAdListener unionSplashAdListener = new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onLoad(UnionSplashAd unionSplashAd) {
                if (splashAdCache.get(slot.getSlotId()) != null) {
                    //将数据缓存至缓存池
                    splashAdCache.get(slot.getSlotId()).add(unionSplashAd);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAdCache.get(slot.getSlotId()).size());
                }
            }

            @Override
            public void onError(int code, String message) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);

            }

            @Override
            public boolean isSupportZoomOut() {
                return false;
            }

            @Override
            public void onZoomOut() {
            }

            @Override
            public void onTimeout() {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        };


        final SplashAdFlow flow = new SplashAdFlow(slot, splashSoData, unionSplashAdListener, timeoutMs);
        AdTypeInfo adTypeInfo = buildAdTypeInfo(splashSoData);
        if (adTypeInfo == null) {
            return;
        }
        // The head is removed after buildAdTypeInfo has read it, from the same list the
        // SplashAdFlow was given.
        splashSoData.remove(0);
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();
        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort("" + adTypeInfo.getWf_sort());
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setUnitId(unitId);
        AdEventReporter.reportSlotBid(slot, source);
        loadBySource(slot, adTypeInfo, unionSplashAdListener, flow, true, timeoutMs);
    }

    /**
     * 外部上报接口
     */
    @Override
    public void reportEventBySDK(String event, HashMap<String, String> values) {
        // Passes the event and values straight to ReportHandler.onEvent.
        ReportHandler.onEvent(event, values);
    }

    /**
     * Runs one feed waterfall round for a clone of the slot. Both the error path and a successful
     * load call this method again with that clone, so rounds chain until the loading check or the
     * retry limit stops them. With the count seeded at -1 and a limit of 3, rounds store 0, 1, 2
     * and 3, and the fifth call returns at the limit check. Results go to feedAdCache, re-sorted
     * after each batch. A failed clone is printed, and any other exception is swallowed.
     */
    public final void preloadFeedAd(final UnionAdSlot adSlot) {
        try {
            final UnionAdSlot slot = adSlot.clone();

            //判断信息流瀑布流开关是否开启
            final long slotId = slot.getSlotId();
            boolean isFeedWfOpen;
            final List<AdSetting.Data.As.Wf.So> detailsList = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
            if (detailsList == null || detailsList.size() == 0 || TextUtils.isEmpty(detailsList.get(0).getSi())) {
                isFeedWfOpen = false;
            } else {
                isFeedWfOpen = true;
            }
            int retryCount = 0;
            if (retryCounts.containsKey(slotId)) {
                // The current count is read only for the log, which shows it plus one as the round
                // number.
                retryCount = retryCounts.get(slotId);
            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    retryCount >= 0
                    ? StringFog.decrypt(new byte[]{}, new byte[]{}) + (retryCount + 1) + StringFog.decrypt(new byte[]{}, new byte[]{}) + isFeedWfOpen
                    : StringFog.decrypt(new byte[]{}, new byte[]{}) + isFeedWfOpen);
            if (!isFeedWfOpen) {
                return;
            }

            // The trimmed Vector, not the configured list, supplies the head to load and the rest
            // for the FeedWaterfallLoader.
            final Vector<AdSetting.Data.As.Wf.So> feedSoData = WaterfallHelper.trimFeedWaterfallList(detailsList, slotId);
            loadRounds.put(slotId, 0);

            if (!feedAdCache.containsKey(slotId)) {
                feedAdCache.put(slotId, new ArrayList<UnionFeedAd>());
            }

            final int totalRetryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
            if (loadingFlags.containsKey(slotId) && loadingFlags.get(slotId) != null) {
                if (loadingFlags.get(slotId)) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            }
            if (retryCounts.containsKey(slotId) && retryCounts.get(slotId) != null) {
                if (retryCounts.get(slotId) >= totalRetryCount) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + totalRetryCount
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(retryCounts.get(slotId)));
                    return;
                }
            }
            // The flag is set before the load, so an overlapping call returns at the loading check
            // until a listener clears it.
            loadingFlags.put(slotId, true);
            retryCounts.put(slotId, (!retryCounts.containsKey(slotId) ? -1 : retryCounts.get(slotId) + 1));
            slot.setRty_cn(retryCounts.get(slotId));
            AdTypeInfo adTypeInfo = buildAdTypeInfo(feedSoData);
            if (adTypeInfo == null) {
                return;
            }
            // The head read into adTypeInfo is removed, so the FeedWaterfallLoader gets only the
            // remaining sources.
            feedSoData.remove(0);

            final UnionFeedAd.UnionFeedAdListener unionFeedAdLoadListener = new UnionFeedAd.UnionFeedAdListener() {

                @Override
                public void onError(int code, String msg) {

                    // The flag is cleared before the retry call; otherwise that call would return
                    // at the loading check.
                    loadingFlags.put(slotId, false);
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                    //进行失败重试
                    preloadFeedAd(slot);
                }

                @Override
                public void onLoad(List<UnionFeedAd> unionFeedAdList) {
                    try {
                        loadingFlags.put(slotId, false);
                        // A null list starts no further round. An empty list fails at get(0),
                        // which the catch logs, and also starts none.
                        if (unionFeedAdList != null && unionFeedAdList.get(0) != null) {
                            //将数据缓存至缓存池
                            feedAdCache.get(slotId).addAll(unionFeedAdList);
                            Collections.sort(feedAdCache.get(slotId), new ComparatorSort());
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAdCache.get(slotId).size());
                            //数据成功加载后继续预加载
                            preloadFeedAd(slot);
                        }
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        return;
                    }
                }
            };
            FeedWaterfallLoader waterfallLoader = new FeedWaterfallLoader(slot, feedSoData, unionFeedAdLoadListener);

            // Slot fields are set from the head source after the loader was built, on the same
            // slot object.
            slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String source = adTypeInfo.getSource();
            String unitId = adTypeInfo.getUnitId();
            slot.setCpm(adTypeInfo.getCpm());
            slot.setWf_sort("" + adTypeInfo.getWf_sort());
            slot.setValid_time(adTypeInfo.getValid_time());
            slot.setUnitId(unitId);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            // reportBid is true, so loadFeedFromSource does not report a bid for this round.
            loadFeedFromSource(slot, source, unionFeedAdLoadListener, waterfallLoader, true);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }


    /**
     * The slot's waterfall load mode, as its wf switch gives it: 1 (every source that beats the cache is asked) when it
     * gives none; another mode drops the last of them.
     */
    private static int getWfLoadMode(UnionAdSlot slot) {
        // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
        // so both give mode 1.
        try {
            return Integer.parseInt(slot.getWf_switch());
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
