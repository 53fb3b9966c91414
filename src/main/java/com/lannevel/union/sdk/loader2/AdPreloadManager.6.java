package com.lannevel.union.sdk.loader2;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.cache.AdCacheSlots;
import com.lannevel.union.sdk.loader.BannerAdLoader;
import com.lannevel.union.sdk.loader.DrawVideoAdLoader;
import com.lannevel.union.sdk.loader.FeedAdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 预加载广告，每个广告位缓存不足2个时补充加载。
 */
public final class AdPreloadManager implements UnionAdManager {
    public static boolean initialized = false;
    //列表广告缓存，以广告位区分
    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();//在内存中缓存广告数据，不进行持久化操作


    @Override
    public UnionBannerAd loadBannerAd(final UnionAdSlot unionAdSlot) {
        if (unionAdSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return null;
        }
        if (!AdCacheSlots.slotCache.containsKey(unionAdSlot.getSlotId())) {
            AdCacheSlots.slotCache.put(unionAdSlot.getSlotId(), new ArrayList<>());
        }
        if (!AdCacheSlots.slotCache.containsKey(unionAdSlot.getSlotId())) {
            return null;
        }
        List cached = AdCacheSlots.slotCache.get(unionAdSlot.getSlotId());
        UnionBannerAd ad = null;
        if (cached != null && cached.size() > 0) {
            ad = (UnionBannerAd) cached.remove(0);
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
        boolean cachingActive = false;
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(unionAdSlot.getSlotId());

        if (wfSoList == null || wfSoList.size() == 0 || TextUtils.isEmpty(wfSoList.get(0).getSi())) {
            cachingActive = false;
        } else {
            cachingActive = true;
        }


        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cachingActive);

        if (cachingActive) {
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
            if (AdCacheChecker.hasValidSlotAd(unionAdSlot.getSlotId()) && unionFeedAdListener != null) {
                UnionFeedAd ad = AdPicker.getFeedAd(unionAdSlot.getSlotId());
                if (ad != null) {
                    isFilled = true;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().cpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().requestId);
                    List<UnionFeedAd> data = new ArrayList<>();
                    data.add(ad);
                    AdEventReporter.reportAdRequest(ad.getAdInfo());
                    unionFeedAdListener.onLoad(data);
                    AdCacheCleaner.purgeStaleAds(unionAdSlot.getSlotId());
                }
            } else {
                UnionFeedAd ad = AdPicker.getFeedAd(unionAdSlot.getSlotId());
                if (ad != null) {
                    isFilled = true;
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getSource() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().requestId + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().unitId);
                    AdEventReporter.reportAdRequest(ad.getAdInfo());
                    List<UnionFeedAd> data = new ArrayList<>();
                    data.add(ad);
                    unionFeedAdListener.onLoad(data);
                    AdCacheCleaner.purgeStaleAds(unionAdSlot.getSlotId());
                }
            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isFilled);
            if (isFilled) {
                return;
            }
        }


        unionAdSlot.setWf_switch(cachingActive ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));

        FeedAdLoader feedAdLoader = new FeedAdLoader(unionAdSlot, unionFeedAdListener);
        //选择广告源
        String source = AdTool.getAdTool().getAdxManager().chooseAdSource(unionAdSlot.getSlotId());
        unionAdSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(unionAdSlot.getSlotId(), source));
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + source);
        loadFeedFromSource(unionAdSlot, source, unionFeedAdListener, feedAdLoader, false);
    }


}
