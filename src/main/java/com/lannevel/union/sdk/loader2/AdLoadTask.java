/*
 * Runs one step of an ad preload. Under the lock on the manager it takes a config entry from the
 * shared list. It then builds an AdRequest that carries the shared success and failure counters
 * and the listeners. It attaches a waterfall loader, which receives the rest of the list, the
 * barrier and the executor, and routes the cloned slot through AdSlotRouter according to the
 * entry's video ad type. Several tasks can share one list, one pair of counters, one barrier and
 * one executor, so the list is only read and shrunk while holding the lock on the AdPreloadManager
 * instance.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.loader.WaterfallAdLoader;
import com.lannevel.union.sdk.loader.WaterfallLoader;

import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

final class AdLoadTask implements Runnable {
    final AdPreloadManager manager;
    final UnionAdSlot adSlot;
    /**
     * Shared with the manager and any other task built on it: it is shrunk from the front inside
     * the synchronized block and later passed whole to the chosen loader.
     */
    final List configs;
    final AtomicInteger successCount;
    final AtomicInteger failCount;
    final boolean cacheable;
    final UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;
    final UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
    final CyclicBarrier barrier;
    final ExecutorService executor;

    AdLoadTask(AdPreloadManager adPreloadManager, UnionAdSlot unionAdSlot, List list, AtomicInteger successCount, AtomicInteger failCount, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener unionFullScreenVideoAdListener, UnionRewardVideoAd.UnionRewardVideoAdListener unionRewardVideoAdListener, CyclicBarrier cyclicBarrier, ExecutorService executorService) {
        this.manager = adPreloadManager;
        this.adSlot = unionAdSlot;
        this.configs = list;
        this.successCount = successCount;
        this.failCount = failCount;
        // Fixed to true here, so every request built in run has useCache set.
        this.cacheable = true;
        this.fullScreenListener = unionFullScreenVideoAdListener;
        this.rewardListener = unionRewardVideoAdListener;
        this.barrier = cyclicBarrier;
        this.executor = executorService;
    }

    @Override
    public final void run() {
        try {
            // Per-task settings such as setWf_switch are applied to this clone, not to adSlot.
            UnionAdSlot clone = adSlot.clone();
            AdTypeInfo adTypeInfo = null;
            // Takes the next entry off the shared config list under the manager's lock
            synchronized (manager) {
                AdTypeInfo buildAdTypeInfo = AdPreloadManager.buildAdTypeInfo(configs);
                // With no entry available the task returns before any request is built, so no
                // loader starts and the counters are left unchanged.
                if (buildAdTypeInfo == null) {
                    return;
                }
                // These branches differ only in which message is logged and none of them changes
                // the flow: a slot with rty_cn of 0 or less, or one marked as other AD, picks a
                // message by bidding, high or other AD; otherwise a single message is used.
                if (clone.getRty_cn() <= 0 || clone.isOtherAD()) {
                    if (clone.isBidding()) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), clone.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + buildAdTypeInfo.getUnitId());
                    } else if (clone.isHigh()) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), clone.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + buildAdTypeInfo.getUnitId());
                    } else if (clone.isOtherAD()) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), clone.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + buildAdTypeInfo.getUnitId());
                    } else {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), clone.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + configs.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + buildAdTypeInfo.getUnitId());
                    }
                } else {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), clone.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + buildAdTypeInfo.getUnitId());
                }
                // The first entry is removed inside the same lock as the read, so two tasks cannot
                // both take the head entry.
                configs.remove(0);
                clone.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adTypeInfo = buildAdTypeInfo;
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adTypeInfo.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adTypeInfo.getVideoAdType());
            // The request carries the shared counters and both listeners, so results from every
            // task sharing them go to the same place.
            AdRequest.LoadRequestBuilder loadRequestBuilder = new AdRequest.LoadRequestBuilder();
            loadRequestBuilder.successCount = successCount;
            loadRequestBuilder.failCount = failCount;
            loadRequestBuilder.useCache = cacheable;
            loadRequestBuilder.fullScreenListener = fullScreenListener;
            loadRequestBuilder.rewardListener = rewardListener;
            AdRequest build = loadRequestBuilder.build();
            // The type is compared, ignoring case, against three fixed strings in order. The first
            // two branches do the same thing, the third routes with routeExpressSlot, and any
            // other value, including a null type (equalsIgnoreCase(null) is false), falls to
            // WaterfallLoader with routePlacementSlot.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adTypeInfo.getVideoAdType())) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // loadStep is set before the route call, so the request already holds its loader
                // when it is passed to AdSlotRouter.
                build.loadStep = new WaterfallAdLoader(clone, build, configs, barrier, executor);
                AdSlotRouter.routeSlot(clone, build, adTypeInfo);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adTypeInfo.getVideoAdType())) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                build.loadStep = new WaterfallAdLoader(clone, build, configs, barrier, executor);
                AdSlotRouter.routeSlot(clone, build, adTypeInfo);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adTypeInfo.getVideoAdType())) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                build.loadStep = new WaterfallAdLoader(clone, build, configs, barrier, executor);
                AdSlotRouter.routeExpressSlot(clone, build, adTypeInfo);
            } else {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                build.loadStep = new WaterfallLoader(clone, build, configs, barrier, executor);
                AdSlotRouter.routePlacementSlot(clone, build, adTypeInfo);
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + clone.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            // Only the exception message is logged; the counters are not touched on this path.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
}
