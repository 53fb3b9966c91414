package com.lannevel.union.sdk.adloader;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.loader2.AdSelector;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import java.util.List;
import java.util.WeakHashMap;

public final class TTAdLoader {
    static boolean debugMode;
    public static WeakHashMap<String, AdData> adCache;
    private static String appId;
    private static TTAdConfig adConfig;

    public static void loadDrawVideoAd(final UnionAdSlot slot, final AdLoadStep step, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String pageName, final boolean preload) {
        if (slot == null || !debugMode) {
            if (listener != null) {
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), debugMode ? 60001 : 60006, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());
        if (slot.getSlotType() == 1) {
            loadTemplateDrawVideoAd(slot, step, listener, pageName, preload);
        } else {
            loadDefaultDrawVideoAd(slot, step, listener, pageName, preload);
        }
    }

    public static void loadExpressAd(final UnionAdSlot slot, final AdRequest request) {
        if (request == null) {
            return;
        }
        if (slot == null || !debugMode) {
            if (request.errorListener != null) {
                request.errorListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.preload) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), debugMode ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), (slot == null ? null : slot.getUnitId()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + "60006" + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload, true);
            return;
        }

        float expressWidth;
        if (slot.getExpressViewWidth() == 0) {
            expressWidth = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        } else {
            expressWidth = slot.getExpressViewWidth();
        }
        slot.setAdCount(1);
        final AdSlot mAdUnionSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdCount(slot.getAdCount())
                .setAdLoadType(request.preload?TTAdLoadType.PRELOAD:TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(expressWidth, slot.getExpressViewHeight())
                .build();
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + expressWidth);

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        adNative.loadNativeExpressAd(mAdUnionSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + s + StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload, !request.preload);
                    if (!request.preload) {
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                    }
                    if (request.loadStep != null) {
                        if (!request.loadStep.onError(i, s)) {
                            request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (request.listener != null) {
                        request.listener.onError(i, s);
                    }
                } catch (Exception e) {
                    //忽略异常
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);
                if (request.preload) {
                    slot.getSlotId();
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                }
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    if (request.loadStep != null && !request.loadStep.isExhausted()) {
                        request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    if (request.listener != null) {
                        request.listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);
                    }
                    return;
                }

                AdData adData = AdData.fromTTNativeExpressAd(slot.getSlotId(), slot.getUnitId(),
                        3,
                        ttNativeExpressAds.get(0));
                adData.pageUrl = request.pageUrl;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                try {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = (Integer) ttNativeExpressAds.get(0).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float)((Integer)(ttNativeExpressAds.get(0).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{})))).intValue()/100).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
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
                boolean isDuplicateFullScreenAd = AdSelector.isDuplicateFullScreenAd(slot.getSlotId(), ttNativeExpressAds.get(0));
                if (isDuplicateFullScreenAd && request.preload) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdImpression(adData);
                    if (request.loadStep != null) {
                        if (!request.loadStep.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    return;
                }

                final AdHolder adHolder = new AdHolder(ttNativeExpressAds.get(0), adData);
                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0L;
                if (!request.preload) {
                    AdEventReporter.reportAdRequest(adData);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion);
                if (request.loadStep != null && request.preload) {
                    request.loadStep.onAdEvent(adHolder);
                } else if (request.listener != null) {
                    request.listener.onLoad(adHolder);
                }
            }
        });
    }

    public static void cacheAdInfo(String token, AdData ad) {
        if (TextUtils.isEmpty(token) || ad == null) {
            return;
        }
        if (TTAdLoader.adCache == null) {
            TTAdLoader.adCache = new WeakHashMap<>();
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + token);
        TTAdLoader.adCache.put(token, ad);
    }
}
