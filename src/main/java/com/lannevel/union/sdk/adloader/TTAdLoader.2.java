package com.lannevel.union.sdk.adloader;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.BannerAdImpl;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class TTAdLoader {

    public static WeakHashMap<String, AdData> adCache;

    static boolean debugMode;

    public static void loadBanner(final UnionAdSlot slot,
                                  final UnionBannerAd.UnionBannerAdListener listener,
                                  final AdLoadStep loadStep,
                                  final String pageUrl,
                                  final boolean isPreload) {
        float expressWidth = slot.getExpressViewWidth() == 0 ? UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext()) : slot.getExpressViewWidth();
        AdSlot adSlot =
                new AdSlot.Builder().setCodeId(slot.getUnitId())
                        .setSupportDeepLink(true)
                        .setAdCount(slot.getAdCount())
                        .setAdLoadType(isPreload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                        .setExpressViewAcceptedSize(expressWidth, slot.getExpressViewHeight())
                        .build();

        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).
                        loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (!isPreload) {
                            AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                        }
                        if (loadStep!=null&&!loadStep.isExhausted()){
                            loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }else if (listener != null){
                            listener.onError(errorCode, errorMsg);
                        }
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode
                                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.size() == 0) {
                            if (loadStep!=null&&!loadStep.isExhausted()){
                                loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }else if (listener != null){
                                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                        List<UnionBannerAd> resultAds = new ArrayList<>();
                        for (int index = 0; index < ads.size(); index++) {
                            AdData ad = AdData.fromTTNativeExpressAd(slot.getSlotId(), slot.getUnitId(),
                                    0, ads.get(index));
                            ad.pageUrl = pageUrl;
                            ad.landingUrl = slot.getAppInfo();
                            ad.deeplinkUrl = slot.getWebInfo();
                            ad.priority = slot.getTemplate();
                            ad.rating = slot.getExpressViewWidth();
                            ad.score = slot.getExpressViewHeight();
                            ad.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                            try {
                                // price taken from the ad's media extra info in bidding mode, else from the slot
                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                    ad.ecpm = (Integer) ads.get(index).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    ad.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            ((Integer) ads.get(index).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100f)
                                            .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else {
                                    ad.sdkVersion = slot.getCpm();
                                }
                            } catch (Exception e) {
                                Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                            ad.bidType = slot.getWf_switch();
                            ad.pageType = slot.getWf_sort();
                            ad.expireTime = slot.getValid_time();
                            ad.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                            ad.loadCount = slot.getReq_count();
                            ad.flag = slot.getRty_cn();
                            ad.isTemplate = slot.isIs_force();
                            BannerAdImpl adIns = new BannerAdImpl(ads.get(index), ad, slot);
                            if (listener != null) {
                                resultAds.add(adIns);
                            }
                            AdEventReporter.reportAdLoaded(ad);
                            ad.lastUpdate = 0L;
                            if (!isPreload) {
                                AdEventReporter.reportAdRequest(ad);
                            }
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + adIns.getCpm()
                                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.bidType);
                        }

                        if (listener != null) {
                            listener.onLoad(resultAds);
                        }
                    }
                });
    }

    public static void loadFeed(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final AdLoadStep loadStep, final String pageUrl, final boolean isPreload) {
        if (slot!=null&&debugMode) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{})+slot.getAdCount());
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{})+slot.getUnitId());
            // slot type 1 goes through the native image feed
            if (slot.getSlotType() == 1) {
                loadImageFeed(slot, listener, pageUrl);
            } else {
                loadExpressFeed(slot, listener, loadStep, pageUrl, isPreload);
            }
        }else {
            if (listener != null) {
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    debugMode ? 60001 : 60006, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        }
    }

    private static void loadImageFeed(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final String pageUrl){
        AdSlot adSlot =
                new AdSlot.Builder().setCodeId(slot.getUnitId())
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(640, 320)
                        .setAdCount(slot.getAdCount())
                        .build();

        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).
                loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode
                                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ttFeedAds) {
                        if (ttFeedAds == null || ttFeedAds.size() == 0) {
                            if (listener != null) {
                                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }

                        List<UnionFeedAd> resultAds = new ArrayList<>();
                        for (int index = 0; index < ttFeedAds.size(); index++) {
                            AdData ad = AdData.fromTTFeedAd(slot.getSlotId(), slot.getUnitId(), ttFeedAds.get(index));
                            ad.pageUrl = pageUrl;
                            ad.landingUrl = slot.getAppInfo();
                            ad.deeplinkUrl = slot.getWebInfo();
                            ad.priority = slot.getTemplate();
                            ad.rating = slot.getExpressViewWidth();
                            ad.score = slot.getExpressViewHeight();
                            ad.flag = slot.getRty_cn();
                            UnionFeedAd adIns = new UnionFeedAdImpl(ttFeedAds.get(index), ad);
                            if (listener != null) {
                                resultAds.add(adIns);
                            }
                            AdEventReporter.reportAdLoaded(ad);
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + adIns.toString());
                        }
                        if (listener != null) {
                            listener.onLoad(resultAds);
                        }
                    }
                });
    }
}
