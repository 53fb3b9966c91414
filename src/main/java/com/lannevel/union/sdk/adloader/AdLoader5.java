package com.lannevel.union.sdk.adloader;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdSelector;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader5 {
    public static WeakHashMap<String, AdData> adCache;
    private static String appId;
    static boolean debugMode;
    private static TTAdConfig adConfig;

    private static void loadDrawFeedAd2(final UnionAdSlot adSlot, final AdLoadStep step, final UnionDrawVideoAd.UnionDrawVideoAdListener listener,
                                        final String expectPageType,
                                        final boolean preload) {
        float expressViewWidth = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        int expressViewHeight = UIUtils.getScreenHeightInPx(AdUnionTool.getAdTool().getContext());
        float expressViewHeightDp = UIUtils.px2dip(AdUnionTool.getAdTool().getContext(), expressViewHeight);

        if (adSlot.getExpressViewWidth() != 0) {
            expressViewWidth = (int) adSlot.getExpressViewWidth();
        }

        if (adSlot.getExpressViewHeight() != 0) {
            expressViewHeightDp = (int) adSlot.getExpressViewHeight();
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + expressViewWidth + StringFog.decrypt(new byte[]{}, new byte[]{}) + expressViewHeightDp);
        final AdSlot slot = new AdSlot.Builder()
                .setCodeId(adSlot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeightDp) //期望模板广告view的大小，单位dp
                .setAdCount(adSlot.getAdCount())
                .build();

        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                if (step != null && !step.isExhausted()) {
                    step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (listener != null) {
                    listener.onError(i, s);
                }

                if (!preload) {
                    AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                }

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                if (list == null || list.isEmpty()) {
                    if (step != null && !step.isExhausted()) {
                        step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    if (!preload) {
                        AdEventReporter.reportSlotLoad(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                                60008, "");
                    }

                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    List<UnionDrawVideoAd> adList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        AdData adData = AdData.create(adSlot.getSlotId(), adSlot.getUnitId(), 3, list.get(i));
                        adData.pageUrl = expectPageType;
                        adData.landingUrl = adSlot.getAppInfo();
                        adData.deeplinkUrl = adSlot.getWebInfo();
                        adData.rating = adSlot.getExpressViewWidth();
                        adData.score = adSlot.getExpressViewHeight();
                        adData.retryCount = adSlot.getScreenType();
                        adData.priority = adSlot.getTemplate();
                        adData.rating = adSlot.getExpressViewWidth();
                        adData.score = adSlot.getExpressViewHeight();
                        adData.sdkVersion = adSlot.getCpm();
                        adData.bidType = adSlot.getWf_switch();
                        adData.pageType = adSlot.getWf_sort();
                        adData.expireTime = adSlot.getValid_time();
                        adData.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();
                        UnionDrawVideoAd ad = new UnionDrawVideoAdImpl(list.get(i), adData, adSlot);
                        adList.add(ad);
                        ad.setAdInfo(adData);
                        AdEventReporter.reportAdLoaded(adData);
                        adData.lastUpdate = 0;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.toString());
                    }

                    if (listener != null) {
                        listener.onLoad(adList);
                    }

                }
            }
        });
    }

    public static void loadFullScreenVideo(final UnionAdSlot slot, final AdRequest adRequest) {
        if (null == adRequest) {
            return;
        }

        if (null == slot || !debugMode) {
            if (adRequest.errorListener != null) {
                adRequest.errorListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            if (adRequest.preload) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        !debugMode ? 60006 : 60001, "");
            }

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), (slot == null ? null : slot.getUnitId()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + "60006" + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.preload, true);

            return;
        }

        slot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId()
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.preload);
        com.bytedance.sdk.openadsdk.AdSlot glideSlot = new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(adRequest.preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setAdCount(slot.getAdCount())
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080.0F, 1920.0F)
                .setOrientation(slot.getOrientation() == 0 ? 2 : 1)
                .build();

        AdEventReporter.reportSlotFill(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.preload);

        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadFullScreenVideoAd(glideSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdEventReporter.reportSlotFillError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code, message);
                if (adRequest.preload) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(message);
                } else {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.preload);

                if (adRequest.loadStep != null) {
                    if (!adRequest.loadStep.onError(code, message)) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (adRequest.fullScreenListener != null) {
                    adRequest.fullScreenListener.onError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + adRequest.preload);
                if (adRequest.preload) {
                    slot.getSlotId();
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                }

                if (ad == null) {
                    if (adRequest.loadStep != null && !adRequest.loadStep.isExhausted()) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{})
                                + adRequest.preload);
                    }
                } else {
                    final AdData adData = AdData.create(slot.getSlotId(), slot.getUnitId(), 3, ad);
                    adData.pageUrl = adRequest.pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    try {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                            adData.ecpm = (Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), ((int) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            adData.sdkVersion = slot.getCpm();
                        }
                    } catch (Exception e) {
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                    adData.expireTime = slot.getValid_time();
                    adData.bidType = slot.getWf_switch();
                    adData.pageType = slot.getWf_sort();
                    adData.adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
                    adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                    adData.loadCount = slot.getReq_count();
                    adData.flag = slot.getRty_cn();
                    adData.isTemplate = slot.isIs_force();
                    adData.subtitle = slot.getAd_online_staus();
                    boolean duplicate = AdSelector.isDuplicateFullScreenAd(slot.getSlotId(), ad);

                    // a preloaded ad that duplicates one already held is dropped
                    if (adRequest.preload && duplicate) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        AdEventReporter.reportAdImpression(adData);
                        if (adRequest.loadStep == null || adRequest.loadStep.onError(60007,
                                StringFog.decrypt(new byte[]{}, new byte[]{})
                        )) {
                            return;
                        }
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }

                    AdHolder adHolder = new AdHolder(ad, adData);
                    AdEventReporter.reportAdLoaded(adData);
                    adData.lastUpdate = 0;
                    if (!adRequest.preload) {
                        AdEventReporter.reportAdRequest(adData);
                    }

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                    if (adRequest.loadStep != null && adRequest.preload) {
                        adRequest.loadStep.onVideoReady(adHolder);
                        return;
                    }
                    if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onLoad(adHolder);
                    }
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });

    }
}
