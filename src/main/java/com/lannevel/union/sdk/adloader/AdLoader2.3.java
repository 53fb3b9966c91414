package com.lannevel.union.sdk.adloader;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.BannerAdImpl;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader2 {

    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});

    private static String appId;

    private static boolean initialized;

    private static WeakHashMap<String, AdData> adCache;

    private static NativeUnifiedAD nativeAd;

    
    // 加载Banner
    public static void loadBannerAd(final UnionAdSlot slot, final UnionBannerAd.UnionBannerAdListener bannerListener, final AdLoadStep step, final String pageUrl, final boolean isRetry) {
        if (slot == null) {
            if (bannerListener != null) {
                bannerListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001,
                    "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{},
                            new byte[]{}), true);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{})
                + slot.getAdCount() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId());
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        final BannerAdImpl bannerImpl = new BannerAdImpl(slot);
        UnifiedBannerView bannerContainer = new UnifiedBannerView(UnionActivityUtils.getInstance().getCurrentNotAdActivity(),
                slot.getUnitId(), new UnifiedBannerADListener() {

            private AdData adData;

            @Override
            public void onNoAD(AdError error) {

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{},
                                new byte[]{})
                                + error.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{},
                                new byte[]{}) + hashCode());
                if (step != null && !step.isExhausted())
                    step.loadAd(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                else {
                    if (bannerListener != null) {
                        bannerListener.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }
                AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        error.getErrorCode()
                                + StringFog.decrypt(new byte[]{},
                                new byte[]{}) + error.getErrorMsg());
                BLogger.e(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{},
                        new byte[]{}) + error.getErrorMsg());
            }

            @Override
            public void onADReceive() {

                adData = AdData.fromGdtBannerView(slot.getSlotId(), slot.getUnitId(),
                        bannerImpl.bannerView);
                adData.pageUrl = pageUrl;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                adData.sdkName = StringFog.decrypt(new byte[]{},
                        new byte[]{});
                try {
                    if (StringFog.decrypt(new byte[]{},
                            new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = bannerImpl.bannerView.getECPM();
                        adData.ecpmLevel = bannerImpl.bannerView.getECPMLevel();
                        String ecpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                bannerImpl.bannerView.getECPM() / 100f);
                        adData.sdkVersion = ecpm.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        BLogger.e(StringFog.decrypt(new byte[]{},
                                new byte[]{}), StringFog.decrypt(new byte[]{},
                                new byte[]{}) + ecpm + StringFog.decrypt(new byte[]{},
                                new byte[]{}) + slot.getUnitId());
                    } else {
                        adData.sdkVersion = slot.getCpm();
                    }
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adData.bidType = slot.getWf_switch();
                adData.pageType = slot.getWf_sort();
                adData.expireTime = slot.getValid_time();
                adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                adData.loadCount = slot.getReq_count();
                adData.flag = slot.getRty_cn();
                adData.isTemplate = slot.isIs_force();
                AdEventReporter.reportAdLoaded(adData);
                // 上报后清零
                adData.lastUpdate = 0;
                if (!isRetry) AdEventReporter.reportAdRequest(adData);

                if (bannerListener != null) {
                    bannerImpl.setAdInfo(adData);
                    List<UnionBannerAd> resultAds = new ArrayList<>();
                    resultAds.add(bannerImpl);
                    bannerListener.onLoad(resultAds);
                    BLogger.d(StringFog.decrypt(new byte[]{},
                            new byte[]{}), StringFog.decrypt(new byte[]{},
                            new byte[]{}) + bannerImpl.getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerImpl.getAdInfo().adUnitId
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerImpl.getAdInfo().bidType);
                }
            }

            @Override
            public void onADExposure() {

                if (bannerImpl != null && bannerImpl.getInteractionListener() != null) {
                    bannerImpl.getInteractionListener().onAdShow();
                }
                AdEventReporter.reportAdShow(adData);
                AdPreloadManager.getInstance().preloadBannerWf(slot);
            }

            @Override
            public void onADClicked() {

                AdEventReporter.reportAdFailed(adData);
                if (bannerImpl != null && bannerImpl.getInteractionListener() != null) {
                    bannerImpl.getInteractionListener().onAdClick();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {

                AdEventReporter.reportAdDismiss(adData);
                if (bannerImpl != null && bannerImpl.getInteractionListener() != null) {
                    bannerImpl.getInteractionListener().onAdClose();
                }
            }
        });

        bannerImpl.bannerView = bannerContainer;
        bannerContainer.setRefresh(0);
        bannerContainer.loadAD();
    }

    // 加载FEED
    public static void loadFeedAd(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener feedListener, final AdLoadStep step, final String pageUrl) {
        if (slot == null) {
            if (feedListener != null) {
                feedListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001,
                    "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());
        if (slot.getExpressViewWidth() != 0) {
            slot.getExpressViewWidth();
        }
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{},
                new byte[]{}));
        nativeAd = new NativeUnifiedAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {

                if (adList == null || adList.size() == 0) {
                    if (feedListener != null) {
                        feedListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    return;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + adList.size());
                List<UnionFeedAd> resultAds = new ArrayList<>();
                for (int i = 0; i < adList.size(); i++) {
                    AdData adData = AdData.fromGdtNativeAd(slot.getSlotId(), slot.getUnitId(), adList.get(i));
                    adData.pageUrl = pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    adData.priority = slot.getTemplate();
                    adData.rating = slot.getExpressViewWidth();
                    adData.score = slot.getExpressViewHeight();
                    adData.flag = slot.getRty_cn();
                    UnionFeedAdImpl unifiedAd = new UnionFeedAdImpl(adList.get(i), adData);
                    if (feedListener != null) {
                        resultAds.add(unifiedAd);
                    }
                    AdEventReporter.reportAdLoaded(adData);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + unifiedAd.toString());
                }
                if (feedListener != null) {
                    feedListener.onLoad(resultAds);
                }
            }

            @Override
            public void onNoAD(AdError error) {

                if (step != null && !step.isExhausted())
                    step.loadAd(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                else {
                    if (feedListener != null) {
                        feedListener.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }
                AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), error.getErrorCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

        });
        nativeAd.loadData(slot.getAdCount());
    }

}
