/*
 * Preloads banner ads in the background into two static per-slot caches. cacheSlot runs the slot's
 * waterfall sources through a BannerWaterfallLoader into bannerAdCache. cacheBiddingSlot requests
 * one banner from each of the slot's bidding sources into bannerAdCache2, choosing the loader from
 * each source's id. Both create the slot's synchronized list on first use and keep it across
 * calls. Their listeners append whatever arrives and re-sort the list with ComparatorSort, and
 * AdCacheChecker later reads, prunes and marks these lists by slot id.
 */
package com.lannevel.union.sdk.cache;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.loader.BannerWaterfallLoader;
import com.lannevel.union.sdk.loader2.WaterfallHelper;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The banner caches, by slot id: the waterfall's ads and the bidding sources' ads. */
public final class AdCacheSlots {
    // 瀑布流 banner 缓存
    public static Map<Long, List<UnionBannerAd>> bannerAdCache = new ConcurrentHashMap<>();
    // bidding (bso) banner 缓存
    public static Map<Long, List<UnionBannerAd>> bannerAdCache2 = new ConcurrentHashMap<>();

    /** Preloads the slot's banner waterfall into bannerAdCache. */
    public static void cacheSlot(UnionAdSlot adSlot) {
        try {
            // The loader gets a clone rather than the caller's slot; if cloning fails the
            // exception is only printed and nothing is loaded or cached.
            final UnionAdSlot slot = adSlot.clone();
            final long slotId = slot.getSlotId();
            List<AdSetting.Data.As.Wf.So> wfList = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
            // With no waterfall, or a first entry whose si is empty, there is nothing to preload,
            // and the method returns before any cache list is created for the slot.
            if (wfList == null || wfList.size() == 0 || TextUtils.isEmpty(wfList.get(0).getSi())) {
                return;
            }
            // The list is created once per slot and kept, so later preloads add to ads from
            // earlier ones instead of replacing them.
            if (!bannerAdCache.containsKey(slotId)) {
                bannerAdCache.put(slotId, Collections.synchronizedList(new ArrayList<UnionBannerAd>()));
            }
            UnionBannerAd.UnionBannerAdListener listener = new UnionBannerAd.UnionBannerAdListener() {
                @Override
                public void onError(int code, String message) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }

                @Override
                public void onLoad(List<UnionBannerAd> ads) {
                    // A null or empty result adds nothing; otherwise the ads are appended and the
                    // whole list is sorted in place, so index 0 is whatever ComparatorSort orders
                    // first.
                    if (ads != null && ads.size() > 0) {
                        bannerAdCache.get(slotId).addAll(ads);
                        Collections.sort(bannerAdCache.get(slotId), new ComparatorSort());
                    }
                }
            };
            // The waterfall is first trimmed for this slot by WaterfallHelper; results arrive
            // later through the listener, so the method returns before any ad is cached.
            new BannerWaterfallLoader(slot, WaterfallHelper.trimWaterfallList(wfList, slotId), listener).loadAd("");
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /** Preloads the slot's bidding sources (bso) into bannerAdCache2. */
    public static void cacheBiddingSlot(UnionAdSlot adSlot) {
        // The shared setup reads the caller's slot directly; a clone is made per bidding source
        // only inside the loop below.
        final long slotId = adSlot.getSlotId();
        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(slotId);
        // A null or empty bso list returns before the cache list is created.
        if (bsoList == null || bsoList.size() == 0) {
            return;
        }
        if (!bannerAdCache2.containsKey(slotId)) {
            bannerAdCache2.put(slotId, Collections.synchronizedList(new ArrayList<UnionBannerAd>()));
        }
        UnionBannerAd.UnionBannerAdListener listener = new UnionBannerAd.UnionBannerAdListener() {
            @Override
            public void onError(int code, String message) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onLoad(List<UnionBannerAd> ads) {
                if (ads != null && ads.size() > 0) {
                    bannerAdCache2.get(slotId).addAll(ads);
                    Collections.sort(bannerAdCache2.get(slotId), new ComparatorSort());
                }
            }
        };
        // Each source gets its own clone carrying that source's vt as valid time, its si as unit
        // id and the current time as fetch start. The source id picks the loader, and an id
        // matching neither constant loads nothing. All requests share one listener, so every
        // returned ad lands in the same slot list and triggers a re-sort.
        for (AdSetting.Data.As.Wf.Bso bso : bsoList) {
            try {
                UnionAdSlot slot = adSlot.clone();
                String source = bso.getId();
                slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                slot.setValid_time(bso.getVt());
                slot.setUnitId(bso.getSi());
                slot.setStartFetchTime(System.currentTimeMillis());
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
                    CsjAdLoader.loadBanner(slot, listener, null, "", false);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
                    GdtAdLoader.loadBannerAd(slot, listener, null, "", false);
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }
}
