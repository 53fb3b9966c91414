/*
 * Drives one reward video ad slot through a list of waterfall sources. Each loadAd call takes the
 * head of the list, copies its settings into the slot and hands the slot to the network loader
 * picked by the source id. Work runs as executor tasks. When a CyclicBarrier is supplied, each
 * load, success, close or final-failure task waits on it, so this loader moves in rounds with the
 * barrier's other parties. Successes and failures are tallied in the request's loadedCount and
 * failCount, and their sums against the slot's req_count decide when the reward listener gets
 * onLoad or onError.
 */
package com.lannevel.union.sdk.loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adloader.AdBiddingReporter;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.IqiyiAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.NoahAdLoader;
import com.lannevel.union.sdk.adloader.XunmengAdLoader;
import com.lannevel.union.sdk.adloader.RewardAdLoader;
import com.lannevel.union.sdk.adloader.RewardVideoHelper;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.adloader.LiquidAdLoader;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.android.utils.ThreadPriorityFactory;

import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads reward video ads from a waterfall of sources, trying them one after another.
 */
public final class WaterfallLoader implements AdLoadStep {
    UnionAdSlot adSlot;
    AdRequest adRequest;
    /**
     * Waterfall entries in try order. loadAd reads index 0 and then removes it, so the list
     * shrinks by one per attempt. Because the constructor keeps the caller's reference, that
     * caller's list is the one being changed.
     */
    List<AdSetting.Data.As.Wf.So> sources;
    /**
     * Bumped by each barrier-bound task and only written into log lines; it is a plain int updated
     * from executor threads.
     */
    int callbackCount;

    Handler mainHandler;
    /**
     * Counts the sources loadAd has taken from the list.
     */
    int loadAttempts = 0;
    /**
     * Optional; when null, loadAd skips the round wait, and awaitBarrier and onError submit
     * nothing.
     */
    CyclicBarrier barrier;
    private ExecutorService executor;

    /**
     * Fields are assigned before the log call. A null unionAdSlot therefore throws only at the
     * getReq_count log, and the exception is swallowed with every field already set.
     */
    public WaterfallLoader(UnionAdSlot unionAdSlot, AdRequest adRequest, List<AdSetting.Data.As.Wf.So> wfss, CyclicBarrier cyclicBarrier, ExecutorService executorService) {
        try {
            this.adSlot = unionAdSlot;
            this.adRequest = adRequest;
            this.mainHandler = new Handler(Looper.getMainLooper());
            this.barrier = cyclicBarrier;
            this.executor = executorService;
            // Without a supplied executor, the loader falls back to its own pool of two threads.
            if (this.executor == null) {
                this.executor = Executors.newFixedThreadPool(2, new ThreadPriorityFactory(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            this.sources = wfss;
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + hashCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getReq_count());
        } catch (Exception e) {}
    }

    /**
     * Lets this loader fill its barrier slot as a failure when it has nothing left to try. The
     * task counts one failure on the request and then waits, so the round of the other parties can
     * complete. Without a barrier it does nothing.
     */
    final void awaitBarrier() {
        if (this.barrier != null) {
            try {
                this.executor.submit(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            WaterfallLoader owner = WaterfallLoader.this;
                            owner.callbackCount = owner.callbackCount + 1;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), (StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{})) + WaterfallLoader.this.callbackCount);
                            // Only here is failCount null-checked before use; the other tasks call
                            // it directly.
                            if (WaterfallLoader.this.adRequest.failCount != null) {
                                AdRequest request = WaterfallLoader.this.adRequest;
                                request.failCount.incrementAndGet();
                            }

                            WaterfallLoader.this.barrier.await();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                AdEventReporter.reportEventLog(e.getMessage());
            }
        }

    }

    /**
     * Handles a loaded ad. On the caller thread it stores the ad in the preload cache under the
     * slot id. On the executor it counts the success, waits for the round, and hands the ad to the
     * listener only once successes plus failures reach req_count. Example: req_count 3 with one
     * load and two failures gives 1 + 2 = 3, so onLoad fires; a total of 2 stays silent.
     */
    @Override
    public final void onAdEvent(Object obj) {
        try {
            AdPreloadManager.addRewardVideoAd(this.adSlot.getSlotId(), (UnionRewardVideoAd) obj);
            this.executor.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        WaterfallLoader owner = WaterfallLoader.this;
                        owner.callbackCount = owner.callbackCount + 1;
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), WaterfallLoader.this.adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.callbackCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adRequest.loadedCount.get());
                        AdRequest request = WaterfallLoader.this.adRequest;
                        request.loadedCount.incrementAndGet();
                        // Without a barrier the total is checked at once instead of after the
                        // round.
                        if (WaterfallLoader.this.barrier != null) {
                            WaterfallLoader.this.barrier.await();
                        }
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adRequest.loadedCount.get() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adRequest.failCount.get());
                        // Read after the barrier releases, so the counts from all parties of the
                        // round are already in.
                        if (WaterfallLoader.this.adRequest.rewardListener != null && WaterfallLoader.this.adRequest.loadedCount.get() + WaterfallLoader.this.adRequest.failCount.get() >= WaterfallLoader.this.adSlot.getReq_count()) {
                            WaterfallLoader.this.adRequest.rewardListener.onLoad((UnionRewardVideoAd) obj);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            AdEventReporter.reportEventLog(e.getMessage());
        }
    }

    /**
     * Does nothing unless a slot, a reward listener and at least one source exist. Otherwise its
     * task first joins the current round as a pending failure. It then takes the head source,
     * configures the slot from it and calls the network loader matching its id.
     */
    @Override
    public final void loadAd(final String sourceTag) {
        if (this.adSlot != null && this.adRequest.rewardListener != null && this.sources != null && this.sources.size() != 0) {
            this.executor.submit(new Runnable() {
                @Override
                public final void run() {
                    // Wait for the other parallel loads; only go on to the next source if none of them loaded an ad.
                    if (WaterfallLoader.this.barrier != null) {
                        try {
                            WaterfallLoader owner = WaterfallLoader.this;
                            owner.callbackCount = owner.callbackCount + 1;
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), WaterfallLoader.this.adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.callbackCount);
                            // Counted as a failure before waiting, so the round sees this party as
                            // not loaded; the count is cleared again once a source is taken.
                            WaterfallLoader.this.adRequest.failCount.incrementAndGet();
                            WaterfallLoader.this.barrier.await();
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adRequest.loadedCount.get() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adRequest.failCount.get());
                            // A success from any party ends this loader's turn: no source is taken
                            // and the list stays as it is.
                            if (WaterfallLoader.this.adRequest.loadedCount.get() > 0) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String id;
                    String si;
                    // When a barrier exists, the lock is the barrier itself, the same object
                    // onError locks. Taking a source and the final error check therefore never
                    // interleave across the parties sharing it. Without a barrier, the list itself
                    // is locked.
                    synchronized(WaterfallLoader.this.barrier != null ? WaterfallLoader.this.barrier : WaterfallLoader.this.sources) {
                        // The size check in loadAd runs outside this task, so the list can be
                        // empty here. The loader then still fills its barrier slot as a failure.
                        if (WaterfallLoader.this.sources.size() <= 0) {
                            WaterfallLoader.this.awaitBarrier();
                            return;
                        }

                        id = WaterfallLoader.this.sources.get(0).getId();
                        si = WaterfallLoader.this.sources.get(0).getSi();
                        String pi = WaterfallLoader.this.sources.get(0).getPi();
                        // These branches differ only in log text. The branch is chosen by retry
                        // count (without the other-AD flag), then bidding, then high, then
                        // other-AD.
                        if (WaterfallLoader.this.adSlot.getRty_cn() > 0 && !WaterfallLoader.this.adSlot.isOtherAD()) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.sources.size());
                        } else if (WaterfallLoader.this.adSlot.isBidding()) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.sources.size());
                        } else if (WaterfallLoader.this.adSlot.isHigh()) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.sources.size());
                        } else if (WaterfallLoader.this.adSlot.isOtherAD()) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), (WaterfallLoader.this.adSlot.getRty_cn() > 0 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.sources.size());
                        } else {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.sources.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adRequest.loadedCount.get());
                        }

                        WaterfallLoader owner = WaterfallLoader.this;
                        ++owner.loadAttempts;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + id + StringFog.decrypt(new byte[]{}, new byte[]{}) + si + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.sources.get(0).getPos() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.hashCode());
                        // The slot carries one source at a time: a count of 1, plus the head
                        // entry's sort position, valid time, cpm and placement id.
                        WaterfallLoader.this.adSlot.setAdCount(1);
                        WaterfallLoader.this.adSlot.setWf_sort("" + WaterfallLoader.this.sources.get(0).getPos());
                        WaterfallLoader.this.adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        WaterfallLoader.this.adSlot.setValid_time(WaterfallLoader.this.sources.get(0).getVt());
                        WaterfallLoader.this.adSlot.setCpm(WaterfallLoader.this.sources.get(0).getCpm());
                        WaterfallLoader.this.adSlot.setPlacementId(pi);
                        // rpm is copied only for two particular source ids, and only when the
                        // entry's rpm is non-empty and differs from one compared value. Otherwise
                        // the slot keeps its earlier rpm.
                        if ((StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(id) || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(id)) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallLoader.this.sources.get(0).getRpm()) && !TextUtils.isEmpty(WaterfallLoader.this.sources.get(0).getRpm())) {
                            WaterfallLoader.this.adSlot.setRpm(WaterfallLoader.this.sources.get(0).getRpm());
                        }

                        // Removed only after every read, so index 0 refers to the same entry
                        // throughout the locked block.
                        WaterfallLoader.this.sources.remove(0);
                    }

                    // Clears the failures tallied during the barrier wait, so counting for the new
                    // attempt starts from zero before the network call.
                    WaterfallLoader.this.adRequest.failCount.set(0);
                    WaterfallLoader loader = WaterfallLoader.this;
                    String tag = sourceTag;
                    if (loader.mainHandler == null) {
                        loader.mainHandler = new Handler(Looper.getMainLooper());
                    }

                    // The unit id comes from the taken entry's si and is set before any loader
                    // runs.
                    loader.adSlot.setUnitId(si);
                    // Dispatch by source id; each branch sets the app id for its network before
                    // calling its loader. Some loaders receive only the slot and request. Others
                    // are also given the listener, this loader, the tag and the bidding flag.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        CsjAdLoader.loadRewardVideo(loader.adSlot, loader.adRequest);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        // Only this branch stores the tag on the request as pageUrl.
                        loader.adRequest.pageUrl = tag;
                        GdtAdLoader.loadRewardVideo(loader.adSlot, loader.adRequest);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        AdLoader.loadRewardVideo(loader.adSlot, loader.adRequest);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        KuaishouAdLoader.loadRewardVideoAd(loader.adSlot, loader.adRequest);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        UnionAdLoader.loadRewardVideoAd(loader.adSlot, loader.adRequest);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        RewardVideoHelper.loadAd(loader.adSlot, loader.adRequest);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        RewardAdLoader.loadRewardAd(loader.adSlot, loader.adRequest.rewardListener, loader, tag, loader.adRequest.isBidding);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        XunmengAdLoader.loadRewardAd(loader.adSlot, loader.adRequest.rewardListener, loader, tag, loader.adRequest.isBidding);
                    } else if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            NoahAdLoader.loadRewardVideo(loader.adSlot, loader.adRequest);
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            AdBiddingReporter.loadRewardVideo(loader.adSlot, loader.adRequest);
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            IqiyiAdLoader.loadRewardVideoAd(loader.adSlot, loader.adRequest);
                        } else {
                            loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            CsjAdLoader.loadRewardVideo(loader.adSlot, loader.adRequest);
                        }
                    } else {
                        loader.adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        LiquidAdLoader.loadRewardVideoAd(loader.adSlot, id, loader.adRequest.rewardListener, loader, loader.adRequest.isBidding);
                    }

                }
            });
        }

    }

    /**
     * Showing only advances the waterfall: act is ignored, and the next source is loaded with
     * sourceTag.
     */
    @Override
    public final void showAd(String act, String sourceTag) {
        this.loadAd(sourceTag);
    }

    /**
     * Ready events need no handling in this loader.
     */
    @Override
    public final void onVideoReady(List<String> list, UnionRewardVideoAd unionRewardVideoAd) {
    }

    /**
     * Returns false while sources remain. Once the list is empty, it also calls awaitBarrier, so
     * an exhausted loader still counts in the round as a failure. With no slot or listener, it
     * returns true without that step.
     */
    @Override
    public final boolean isExhausted() {
        if (this.adSlot != null && this.adRequest.rewardListener != null) {
            if (this.sources != null && this.sources.size() != 0) {
                return false;
            }
            this.awaitBarrier();
        }
        return true;
    }

    /**
     * Returns false while sources remain, leaving this error unreported. With the list empty and a
     * barrier present, a task counts the failure, waits for the round and, under the barrier lock,
     * reports onError once failures reach req_count. In every other case it returns true,
     * including when there is no barrier and nothing is submitted.
     */
    @Override
    public final boolean onError(final int code, final String msg) {
        if (this.adSlot != null && this.adRequest.rewardListener != null) {
            if (this.sources != null && this.sources.size() != 0) {
                return false;
            }
            if (this.barrier != null) {
                try {
                    this.executor.submit(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                WaterfallLoader owner = WaterfallLoader.this;
                                owner.callbackCount = owner.callbackCount + 1;
                                AdRequest request = WaterfallLoader.this.adRequest;
                                request.failCount.incrementAndGet();
                                WaterfallLoader.this.barrier.await();
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.callbackCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adRequest.failCount.get());
                                if (WaterfallLoader.this.adRequest.rewardListener != null) {
                                    synchronized(WaterfallLoader.this.barrier) {
                                        // Resetting to zero inside the lock lets only the first
                                        // thread past the check report. Example: req_count 2 with
                                        // two failing parties gives failCount 2. The first thread
                                        // sets it to 0 and calls onError; the second then reads 0
                                        // and stays silent.
                                        if (WaterfallLoader.this.adRequest.failCount.get() >= WaterfallLoader.this.adSlot.getReq_count()) {
                                            WaterfallLoader.this.adRequest.failCount.set(0);
                                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), WaterfallLoader.this.adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                                            WaterfallLoader.this.adRequest.rewardListener.onError(code, msg);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } catch (Exception e) {
                    AdEventReporter.reportEventLog(e.getMessage());
                }
            }
        }

        return true;
    }

    /**
     * Counts a success on the caller thread before submitting, unlike onAdEvent, which counts
     * inside its task. The task then only waits for the round; no listener is called here.
     */
    @Override
    public final void onClose() {
        try {
            AdRequest request = this.adRequest;
            request.loadedCount.incrementAndGet();
            this.executor.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        WaterfallLoader owner = WaterfallLoader.this;
                        owner.callbackCount = owner.callbackCount + 1;
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), WaterfallLoader.this.adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.callbackCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallLoader.this.adRequest.loadedCount.get());
                        WaterfallLoader.this.barrier.await();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            AdEventReporter.reportEventLog(e.getMessage());
        }

    }

    /**
     * A finished play triggers loading of the next waterfall source with the same tag.
     */
    @Override
    public final void onPlayFinish(String sourceTag) {
        this.loadAd(sourceTag);
    }
}
