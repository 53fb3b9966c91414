package com.lannevel.union.sdk.adloader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class CsjAdLoader {

    private static String appId;
    static boolean debugMode;
    public static WeakHashMap<String, AdData> adCache;


    public static void loadInteractionAd(UnionAdSlot adSlot, final UnionInteractionAd.UnionInteractionAdListener listener, final AdLoadStep adLoadStep,String ad_page_url, boolean request_Mode) {

        float expressViewWidth = adSlot.getExpressViewWidth() == 0 ? 300 : adSlot.getExpressViewWidth();
        float expressViewHeight = adSlot.getExpressViewWidth() == 0 ? 450 : adSlot.getExpressViewHeight();
        final AdSlot slot = new AdSlot.Builder()
            .setCodeId(adSlot.getUnitId())
            .setAdCount(1)
            .setAdLoadType(request_Mode ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .build();

        AdEventReporter.reportRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        mTTAdNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Try the next ad source while one is left, else report the error.
                if (adLoadStep!=null && !adLoadStep.isExhausted()) {
                    adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else if(listener != null){
                    listener.onError(code, message);
                }
                AdEventReporter.reportFailure(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        slot.getCodeId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    if (adLoadStep!=null && !adLoadStep.isExhausted()) {
                        adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }else if(listener != null){
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportErrorCode(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008,"");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                List<UnionInteractionAd> data = new ArrayList<>();

                for(int i=0;i<ads.size();i++){
                    AdData adData = AdData.fromExpressAd(adSlot.getSlotId(), adSlot.getUnitId(),0,ads.get(i));
                    adData.adPageUrl = ad_page_url;
                    adData.appInfo = adSlot.getAppInfo();
                    adData.webInfo = adSlot.getWebInfo();
                    adData.template = adSlot.getTemplate();

                    adData.expressViewWidth = adSlot.getExpressViewWidth();
                    adData.expressViewHeight = adSlot.getExpressViewHeight();
                    adData.cpm = adSlot.getCpm();
                    adData.wfSwitch = adSlot.getWf_switch();
                    adData.wfSort = adSlot.getWf_sort();
                    adData.validTime = adSlot.getValid_time();

                    adData.fetchCost = System.currentTimeMillis() - adSlot.getStartFetchTime();

                    UnionInteractionAd wrapper = new InteractionAdImpl(ads.get(i),adData,request_Mode,adSlot);
                    if (listener != null) {
                        data.add(wrapper);
                    }
                    AdEventReporter.reportFill(adData);
                    adData.fetchCost = 0L;
                    if(!request_Mode)
                    AdEventReporter.reportLoaded(adData);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + wrapper.toString());
                }
                if (listener != null) {
                    listener.onLoad(data);
                }
            }
        });
    }


    public static void loadSplashAd(UnionAdSlot adSlot, final UnionSplashAd.UnionSplashAdListener listener, final AdLoadStep adLoadStep,String ad_page_url,long fetchDelay, boolean request_Mode) {
        if(adSlot == null || !debugMode) {
            if (listener != null) {
                if (debugMode || adLoadStep == null || adLoadStep.isExhausted()) {
                    listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportErrorCode(adSlot == null?0:adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), debugMode ? 60001: 60006,"");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                } else {
                    adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                }
            }
            return;
        }

        AdEventReporter.reportRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        float screenWidthDp = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        int screenWidthPx = UIUtils.getScreenWidthInPx(AdUnionTool.getAdTool().getContext());
        int screenHeightPx = UIUtils.getScreenHeightInPx(AdUnionTool.getAdTool().getContext());
        float screenHeightDp = UIUtils.px2dip(AdUnionTool.getAdTool().getContext(), screenHeightPx);

        float expressViewWidth = screenWidthDp;
        float expressViewHeight = screenHeightDp;

        if (adSlot.getExpressViewHeight() > 0) {
            expressViewHeight = adSlot.getExpressViewHeight();
            screenHeightPx = UIUtils.dp2px(AdUnionTool.getAdTool().getContext(), expressViewHeight);
        }

        AdSlot slot = new AdSlot.Builder()
            .setCodeId(adSlot.getUnitId())
            .setAdLoadType(request_Mode ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .setImageAcceptedSize(screenWidthPx, screenHeightPx)
            .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getCodeId()
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + fetchDelay);

        mTTAdNative.loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    if (adLoadStep!=null && !adLoadStep.isExhausted()) {
                        adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }else if(listener != null){
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    if(request_Mode) {
                        adSlot.getSlotId();
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else
                        AdEventReporter.reportErrorCode(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008,"");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    return;
                }

                AdData adData = AdData.fromSplashAd(adSlot.getSlotId(), adSlot.getUnitId(), ad);
                adData.adPageUrl = ad_page_url;
                adData.appInfo = adSlot.getAppInfo();
                adData.webInfo = adSlot.getWebInfo();

                try {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        adData.mediaExtraValue = (Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adData.cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                ((Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100f)
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        adData.cpm = adSlot.getCpm();
                    }
                } catch (Exception e) {}

                adData.wfSort = adSlot.getWf_sort();
                adData.wfSwitch = adSlot.getWf_switch();
                adData.unitId = adSlot.getUnitId();
                adData.validTime = adSlot.getValid_time();

                adData.fetchCost = System.currentTimeMillis() - adSlot.getStartFetchTime();

                UnionSplashAd wrapper = new SplashAdWrapper(ad,adData);

                AdEventReporter.reportFill(adData);
                adData.fetchCost = 0L;

                if (listener != null) {
                    listener.onLoad(wrapper);
                }
                if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adData.wfSwitch))
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + wrapper.getAdInfo().cpm
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + wrapper.getAdInfo().unitId);
                else
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + wrapper.getAdInfo().cpm
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + wrapper.getAdInfo().unitId);
            }
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                if(request_Mode) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(error.getCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(error.getMsg());
                } else
                    AdEventReporter.reportFailure(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            error.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg(), true);
                if (adLoadStep!=null && !adLoadStep.isExhausted()) {
                    adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else if(listener != null){
                    listener.onError(error.getCode(), error.getMsg());
                }
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                if(request_Mode) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(error.getCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(error.getMsg());
                } else
                    AdEventReporter.reportFailure(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            error.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg(), true);
                if (adLoadStep!=null && !adLoadStep.isExhausted()) {
                    adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else if(listener != null){
                    listener.onError(error.getCode(), error.getMsg());
                }
            }
        }, (int) fetchDelay);

    }

}
