/*
 * Runs one waterfall of ad sources for a full-screen or interstitial slot, taking entries one at a
 * time from the front of the list and handing each to a network loader chosen by the entry's id.
 * Load, failure and close callbacks each run as tasks on the executor and meet the other parties
 * at a shared CyclicBarrier, recording outcomes in the AdRequest's loadedCount and failCount.
 * After the barrier, those totals are compared with the slot's request count to decide whether the
 * listener gets onLoad or onError. loadAd takes the head entry under a lock, rewrites the slot
 * with that entry's settings, and can stop the whole waterfall early when an already cached ad
 * pays more. Once the list is empty, isExhausted, startLoad and onError record a failure at the
 * barrier instead of loading.
 */
package com.lannevel.union.sdk.loader;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adloader.AdBiddingReporter;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.IqiyiAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.android.utils.ThreadPriorityFactory;

import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One waterfall step; the same slot and loadState objects are mutated by every callback here, so
 * callers share them with the chosen network loader.
 */
public final class WaterfallAdLoader implements AdLoadStep {
    /**
     * Remaining sources in priority order; loadAd reads and removes index 0, so the list shrinks
     * by one for each pick and is cleared when a cached ad wins.
     */
    List<AdSetting.Data.As.Wf.So> waterfall;
    UnionAdSlot slot;
    /**
     * Shared result state: loadedCount and failCount are atomic counters, and fullScreenListener
     * and pageUrl are read or written by the tasks below.
     */
    AdRequest loadState;
    /**
     * May be null; when set, each scheduled task first updates a counter and then waits here, so
     * the counts are only read after every party has reported.
     */
    CyclicBarrier barrier;

    /**
     * Runs every callback body off the caller's thread; the barrier waits block pool threads, not
     * the caller.
     */
    private ExecutorService executor;

    public WaterfallAdLoader(UnionAdSlot slot, AdRequest loadState, List<AdSetting.Data.As.Wf.So> waterfall, CyclicBarrier barrier, ExecutorService executorService) {
        try {
            this.loadState = loadState;
            this.slot = slot;
            this.barrier = barrier;
            this.executor = executorService;
            // With no executor supplied, a private pool of two threads is created for this
            // instance.
            if (null == executor) {
                this.executor = Executors.newFixedThreadPool(2, new ThreadPriorityFactory(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            this.waterfall = waterfall;
            // Reading slot.getReq_count() throws on a null slot; the catch keeps the fields
            // already assigned above.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + hashCode() + StringFog.decrypt(new byte[]{}, new byte[]{})+slot.getReq_count());

        } catch (Exception e) {

        }
    }

    /**
     * Incremented once for each waterfall entry taken in loadAd.
     */
    int pickCount = 0;

    /**
     * True when the cached reward or full-screen price for this slot id is higher than the slot's
     * cpm string; an unparsable cpm or any other exception yields false.
     */
    static boolean checkSlotPrice(UnionAdSlot slot) {
        try {
            double cpm = AdCacheChecker.getRewardFullScreenPrice(slot.getSlotId());
            // Example: a cached price of 12.5 against slot cpm "10" returns true, so the waterfall
            // stops.
            if (cpm > Double.parseDouble(slot.getCpm())) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId()+StringFog.decrypt(new byte[]{}, new byte[]{})+cpm+StringFog.decrypt(new byte[]{}, new byte[]{})+slot.getCpm());
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Same test as checkSlotPrice, but against the best cached bidding cpm across every slot id in
     * the ADX manager's buffer.
     */
    static boolean checkBiddingPrice(UnionAdSlot slot) {
        try {
            // A negative full bidding slot id disables the check entirely.
            if(AdTool.getAdTool().getAdxManager().getFullBiddingSlotId() < 0){
                return false;
            }
            // Starting at 0.0 means an empty buffer or only non-positive cpms can never beat a
            // positive slot cpm.
            double liquidCpm = 0.0d;
            List<Long> slotIdBuff = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
            for (int i = 0; i < slotIdBuff.size(); i++) {

                double cpm = AdCacheChecker.getBestBiddingCpm(slotIdBuff.get(i));
                if (liquidCpm < cpm) {
                    liquidCpm = cpm;
                }
            }

            // Example: buffered cpms 3.0, 8.0 and 5.0 give 8.0, which beats slot cpm "6" and
            // returns true.
            if (liquidCpm > Double.parseDouble(slot.getCpm())) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId()+StringFog.decrypt(new byte[]{}, new byte[]{})+liquidCpm+StringFog.decrypt(new byte[]{}, new byte[]{})+slot.getCpm());
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Incremented by each task this instance runs; it is only written to the logs.
     */
    int attemptCount;

    /**
     * Reports this step as a failed party for the current round: with a barrier, a task bumps
     * failCount and waits; without one, nothing happens.
     */
    final void startLoad() {
        if (null != barrier) {
            try {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            attemptCount++;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + attemptCount);
                            // failCount is checked for null here, unlike the other tasks that use
                            // it directly.
                            if (loadState.failCount != null) {
                                loadState.failCount.incrementAndGet();
                            }
                            // Blocks a pool thread until all parties arrive; a broken or
                            // interrupted barrier is only printed.
                            barrier.await();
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
     * Showing is not handled by this step, so this callback does nothing.
     */
    @Override
    public final void showAd(String posId, String base64) {

    }


    @Override
    public final void onVideoReady(List<String> adTracking, UnionRewardVideoAd rewardVideoAd) {
    }


    /**
     * Success path: counts the ad as loaded, waits for the other parties, then notifies the
     * listener once every requested load has an outcome.
     */
    @Override
    public final void onAdEvent(final Object ad) {

        try {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {

                        attemptCount++;
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + attemptCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + loadState.loadedCount.get());
                        // The count is raised before await so it is visible to the parties that
                        // pass the barrier at the same time.
                        loadState.loadedCount.incrementAndGet();
                        if (null != barrier) {
                            barrier.await();
                        }
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + loadState.loadedCount.get() + StringFog.decrypt(new byte[]{}, new byte[]{}) + loadState.failCount.get());
                        if (loadState.fullScreenListener != null) {

                            // Example: with req_count 3, one load and two failures give 3 >= 3, so
                            // onLoad fires; with one load and one failure it waits for a later
                            // round.
                            if (loadState.loadedCount.get() + loadState.failCount.get() >= slot.getReq_count()) {
                                // The ad object must be a UnionFullScreenVideoAd; any other type
                                // throws inside the try and is only printed.
                                loadState.fullScreenListener.onLoad((UnionFullScreenVideoAd) ad);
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

    /**
     * Picks the next source and starts a network load on the executor; with no slot, no listener
     * or an empty waterfall it returns without scheduling anything.
     */
    @Override
    public final void loadAd(final String sourceTag) {
        if (null == this.slot || null == loadState.fullScreenListener || null == waterfall || waterfall.size() == 0) {

            return;
        }

        executor.submit(new Runnable() {
            @Override
            public void run() {
                // With a barrier, this task first counts itself as a failure and waits, so it only
                // goes on once the other parties have reported.
                if (null != barrier) {
                    try {

                        attemptCount++;
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + attemptCount);
                        loadState.failCount.incrementAndGet();
                        barrier.await();
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + loadState.loadedCount.get() + StringFog.decrypt(new byte[]{}, new byte[]{}) + loadState.failCount.get());
                        // If any party loaded an ad during the round, this step stops and leaves
                        // the rest of the waterfall untouched.
                        if (loadState.loadedCount.get() > 0) {
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String adnsId = "";
                String sdk_place_id = "";
                String sdk_ads_id = "";
                String va = "";

                // Locking on the shared barrier, or on the list when there is none, keeps two
                // tasks from taking the same head entry.
                synchronized (null != barrier ? barrier : waterfall) {

                    // Another task may have emptied the list since the guard in loadAd, so the
                    // empty case is reported as a failure here.
                    if (waterfall.size() <= 0) {
                        startLoad();
                        return;
                    }
                    adnsId = waterfall.get(0).getId();
                    sdk_ads_id = waterfall.get(0).getSi();
                    sdk_place_id = waterfall.get(0).getPi();
                    va = waterfall.get(0).getVat();
                    // These branches only choose which log line to write; every path continues to
                    // the same pick below.
                    if (slot.getRty_cn() > 0 && !slot.isOtherAD()) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfall.size());
                    } else if (slot.isBidding()) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfall.size());

                    } else if (slot.isHigh()) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfall.size());
                    } else if (slot.isOtherAD()) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), (slot.getRty_cn() > 0 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfall.size());
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(va)) {

                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfall.size());
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adnsId + StringFog.decrypt(new byte[]{}, new byte[]{}) + sdk_ads_id + StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfall.get(0).getPos() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.hashCode());
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfall.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + loadState.loadedCount.get());
                    }

                    pickCount++;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adnsId + StringFog.decrypt(new byte[]{}, new byte[]{}) + sdk_ads_id + StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfall.get(0).getPos()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.hashCode());

                    // The slot is rewritten with the head entry's sort position, valid time, cpm
                    // and placement id before it is passed to a network loader.
                    slot.setAdCount(1);
                    slot.setWf_sort("" + waterfall.get(0).getPos());
                    slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    slot.setValid_time(waterfall.get(0).getVt());
                    slot.setCpm(waterfall.get(0).getCpm());
                    slot.setPlacementId(sdk_place_id);
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adnsId) || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adnsId)) {
                        // rpm is copied only for the two matched ids, and only when it is
                        // non-empty and differs from the compared constant, so otherwise the slot
                        // keeps its previous rpm.
                        if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(waterfall.get(0).getRpm()) && !TextUtils.isEmpty(waterfall.get(0).getRpm())) {
                            slot.setRpm(waterfall.get(0).getRpm());
                        }
                    }
                    // The entry is removed before the price check, so a stopped waterfall never
                    // retries it.
                    waterfall.remove(0);
                    // Stop the waterfall when an already cached ad pays more than this slot's cpm
                    if (AdTool.getAdTool().getAdxManager().isFullScene(slot.getSlotId()) ? checkSlotPrice(slot) : checkBiddingPrice(slot)) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId()+StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // checkSlotPrice compares against the cpm just set from this entry;
                        // clearing the list first makes onError see it empty, so onError schedules
                        // a failure report at the barrier instead of returning false.
                        waterfall.clear();
                        onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                }

                // The failure counted before the barrier is dropped, since this step is now
                // loading again.
                loadState.failCount.set(0);
                // The entry's vat value selects the express-style loaders; every other value uses
                // the interstitial and full-screen loaders in the else branch.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(va)) {
                    slot.setUnitId(sdk_ads_id);
                    loadState.pageUrl = sourceTag;
                    // For each matched id, the slot's app id is set from AdUnionTool before
                    // delegating, and the method returns so only one loader runs.
                    if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adnsId)) {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adnsId)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            GdtAdLoader.loadExpressAd(slot, loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adnsId)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            AdLoader.loadExpressAd(slot, loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adnsId)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            KuaishouAdLoader.loadConfigFeedAd(slot, loadState);
                            return;
                        }
                    }
                    // Ids matching none of the checks, including the one excluded above, fall
                    // through to CsjAdLoader.
                    CsjAdLoader.loadExpressAd(slot, loadState);
                } else {
                    // Same id dispatch as above, but to full-screen and interstitial entry points,
                    // with CsjAdLoader.loadFullScreenVideo as the fallback.
                    slot.setUnitId(sdk_ads_id);
                    loadState.pageUrl = sourceTag;
                    if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adnsId)) {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adnsId)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            GdtAdLoader.loadInterstitial(slot, loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adnsId)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            AdLoader.loadExpressInterstitial(slot, loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adnsId)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            KuaishouAdLoader.loadFullScreenVideoAd(slot, loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adnsId)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            UnionAdLoader.loadInterstitialAd(slot, loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adnsId)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            AdBiddingReporter.loadInterstitial(slot, loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adnsId)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            IqiyiAdLoader.loadFullScreenVideoAd(slot, loadState);
                            return;
                        }
                    }
                    CsjAdLoader.loadFullScreenVideo(slot, loadState);
                }
            }
        });

    }

    /**
     * Returns false while sources remain; on an empty list with slot and listener present, it
     * first records a failure through startLoad, then returns true.
     */
    @Override
    public final boolean isExhausted() {

        if (null != this.slot && null != loadState.fullScreenListener) {
            if (null != waterfall && waterfall.size() != 0) {
                return false;
            }
            startLoad();
        }

        return true;
    }


    /**
     * Returns true with no slot or listener, and false while sources remain. Otherwise it records
     * a failure at the barrier and returns true.
     */
    @Override
    public final boolean onError(int code, String message) {
        if (null == this.slot || null == loadState.fullScreenListener) {

            return true;
        }
        // A non-empty waterfall means the error is not final, so no failure is counted here.
        if (null != waterfall && waterfall.size() != 0) {

            return false;
        }
        if (null != barrier) {
            try {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            attemptCount++;
                            loadState.failCount.incrementAndGet();
                            barrier.await();

                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + attemptCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + loadState.failCount.get());
                            if (loadState.fullScreenListener != null) {
                                // The check and reset happen under the barrier lock so only one
                                // party forwards the error per round.
                                synchronized (barrier) {
                                    if (loadState.failCount.get() >= slot.getReq_count()) {
                                        // Example: with req_count 2 and two failing parties, the
                                        // first to take the lock sees 2, resets to 0 and calls
                                        // onError; the second sees 0 and stays silent.
                                        loadState.failCount.set(0);
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                                        loadState.fullScreenListener.onError(code, message);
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


        // Without a barrier no failure is recorded and the listener is never called from here.
        return true;
    }


    /**
     * Counts a close as a loaded outcome and then joins the barrier like the other callbacks.
     */
    @Override
    public final void onClose() {
        try {
            // loadedCount is raised on the caller's thread before the task is queued, so a party
            // already past the barrier can see it in its own check.
            loadState.loadedCount.incrementAndGet();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {

                        attemptCount++;
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + attemptCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + loadState.loadedCount.get());
                        barrier.await();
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
     * Play-finish events are not handled by this step, so this callback does nothing.
     */
    @Override
    public final void onPlayFinish(final String apk_name) {

    }


}
