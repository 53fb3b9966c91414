/*
 * Loads a feed ad from the head of a waterfall of ad sources. Each loadAd call takes the first
 * source, copies its settings into the shared slot, removes it from the list and hands the slot to
 * the matching network loader on the slot's one-thread pool. The loader gets this object as its
 * step, so it can call loadAd again for the next source or check isExhausted. showAd skips the
 * waterfall and loads straight from a network chosen by type.
 */
package com.lannevel.union.sdk.loader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.NoahAdLoader;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;

public final class FeedWaterfallLoader implements AdLoadStep {

    UnionAdSlot slot;
    /**
     * Used from the front: every loadAd removes element 0, so isExhausted turns true once the list
     * is empty. The caller's list itself shrinks, since the constructor keeps the reference it was
     * given.
     */
    List<AdSetting.Data.As.Wf.So> waterfall;
    UnionFeedAd.UnionFeedAdListener listener;
    boolean autoPlay;
    private Handler mainHandler;


    public FeedWaterfallLoader(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> waterfall
                , UnionFeedAd.UnionFeedAdListener listener) {
        this.slot = slot;
        this.listener = listener;
        this.waterfall = waterfall;
        // Every loadAd branch that takes an autoPlay flag passes this value.
        this.autoPlay = true;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAdEvent(Object o) {

    }

    @Override
    public void loadAd(String source) {
        // With nothing to load into or report to, this returns without calling the listener.
        if (null == slot || null == listener) {
            return;
        }

        if (null == waterfall || waterfall.size() == 0) {
            return;
        }

        // A pool for this slot with one thread runs the queued reads and removals of the head one
        // after another, never two at once.
        ExecutorServiceFactory.getThreadPool(slot.getSlotId(), 1).submit(new Runnable() {
            @Override
            public void run() {
            /*在子线程中加载瀑布流的下一个广告源*/
                BLogger.d(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}) + waterfall.size());
                // Both ids are read before the head is removed below; ad_p picks the network
                // branch.
                String ad_p = waterfall.get(0).getId();
                String unitId = waterfall.get(0).getSi();
                BLogger.d(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}) + slot.getSlotId()
                        + StringFog.decrypt(new byte[]{},
                        new byte[]{}) + ad_p
                        + StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The head source's position, valid time and cpm go onto the slot, so the loader
                // and later reports see the source being tried; a source with pos 3 sets wf_sort
                // to "3".
                slot.setAdCount(1);
                slot.setWf_sort(waterfall.get(0).getPos() + "");
                slot.setWf_switch(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                slot.setValid_time(waterfall.get(0).getVt());
                slot.setCpm(waterfall.get(0).getCpm());
                // This must come after every read of element 0, or the next source's values would
                // be copied instead.
                waterfall.remove(0);

                slot.setUnitId(unitId);
                // Only the first branch whose StringFog string equals ad_p runs. An id matching
                // none still leaves the slot updated and the source removed, but starts no load
                // and calls no listener.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad_p)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    // Slot type 1 uses the overload without autoPlay; any other type passes it.
                    if (slot.getSlotType() == 1) {
                        GdtAdLoader.loadFeedAd(slot, listener, FeedWaterfallLoader.this, source);
                    } else {
                        GdtAdLoader.loadFeedAd(slot, listener, FeedWaterfallLoader.this, source, autoPlay);
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad_p)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    // The CsjAdLoader, KuaishouAdLoader and NoahAdLoader calls get an empty source
                    // rather than the caller's.
                    CsjAdLoader.loadFeed(slot, listener, FeedWaterfallLoader.this, "", autoPlay);

                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad_p)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    KuaishouAdLoader.loadFeedAd(slot, listener, FeedWaterfallLoader.this, "", autoPlay);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad_p)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    // Slot type 1 loads a native feed ad, any other type an express feed ad.
                    if (slot.getSlotType() == 1) {
                        AdLoader.loadFeedAd(slot, listener, FeedWaterfallLoader.this, source, autoPlay);
                    } else {
                        AdLoader.loadExpressFeedAd(slot, listener, FeedWaterfallLoader.this, source, autoPlay);
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad_p)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    NoahAdLoader.loadFeedAd(slot, listener, FeedWaterfallLoader.this, "", autoPlay);
                }
            }
        });
    }

    /**
     * Unlike loadAd, this runs on the calling thread and leaves the waterfall alone. It passes a
     * null step, so the network loader has no next source to fall back to.
     */
    @Override
    public void showAd(String type, String source) {
        if (null == slot || null == listener) {
            return;
        }

        BLogger.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + slot.getSlotId()
        + StringFog.decrypt(new byte[]{},
                new byte[]{}) + type
        + StringFog.decrypt(new byte[]{},
                new byte[]{}));
        slot.setAdCount(1);


        // A type matching neither of the first two strings falls through to CsjAdLoader, so an
        // unknown type still loads.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            // The unit id comes from the adx manager for this slot and network, not from a
            // waterfall source; only this branch also sets the app id.
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            if (slot.getSlotType() == 1) {
                GdtAdLoader.loadFeedAd(slot, listener, null, "");
            } else {
                GdtAdLoader.loadFeedAd(slot, listener, null, "", true);
            }

        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            if (slot.getSlotType() == 1) {
                AdLoader.loadFeedAd(slot, listener, null, "", true);
            } else {
                AdLoader.loadExpressFeedAd(slot, listener, null, "", true);
            }
        } else {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            CsjAdLoader.loadFeed(slot, listener, null, source, true);
        }
    }

    /**
     * Always returns false and keeps no state.
     */
    @Override
    public boolean onError(int i, String s) {
        return false;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onPlayFinish(String s) {

    }

    /**
     * The same conditions make loadAd return without work, so a caller can check this before
     * asking for the next source.
     */
    @Override
    public boolean isExhausted() {
        if (null == slot || null == listener ) {
            return true;
        }

        if (null == waterfall || waterfall.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onVideoReady(List<String> rec, UnionRewardVideoAd unionRewardVideoAd) {

    }
}
