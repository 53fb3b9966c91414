package com.lannevel.union.sdk.adloader;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Ad Union Tool base on Chuanshanjia SDK
 */
public final class AdLoader5 {

    public static WeakHashMap<String, AdData> adCache;
    static boolean debugMode; //嵌套广告debug模式

    private static void loadFeedAd4(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener
            , final AdLoadStep loadStep, String pageUrl, final boolean preload) {

        float expressWidth = slot.getExpressViewWidth();
        if (expressWidth == 0) {
            expressWidth= UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        }
        // 创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true) //设置该参数，使用sdk内部的dpa广告能力需要，如不使用dpa广告能力，可传false,无此需求时无需调用本方法
                .setAdCount(slot.getAdCount())
                .setAdLoadType(preload?TTAdLoadType.PRELOAD:TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(expressWidth, 0) //期望模板广告view的size,单位dp
                .build();

        AdEventReporter.reportLoadStart(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdNative mAdNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        mAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (loadStep != null && !loadStep.isExhausted()) {
                    loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
                if(!preload)
                AdEventReporter.reportLoadError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }

            /**
             * 广告加载成功回调
             * @param ads
             */
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    if (loadStep != null && !loadStep.isExhausted()) {
                        loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    AdEventReporter.reportSlotError(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                List<UnionFeedAd> listeners = new ArrayList<>();
                for (int i = 0; i < ads.size(); i++) {
                    AdData adData = AdData.create(slot.getSlotId(), slot.getUnitId(), 0, ads.get(i));

                    adData.pageUrl = pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    adData.priority = slot.getTemplate();
                    adData.rating = slot.getExpressViewWidth();
                    adData.score = slot.getExpressViewHeight();

                    try {
                        String cpm;
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                            adData.ecpm = (Integer) ads.get(i).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    ((Integer) ads.get(i).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100.00F)
                                    .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            cpm = slot.getCpm();
                        }
                        adData.sdkVersion = cpm;
                    }catch (Exception e){
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }

                    adData.bidType = slot.getWf_switch();
                    adData.pageType = slot.getWf_sort();
                    adData.expireTime = slot.getValid_time();
                    adData.flag = slot.getRty_cn();//重试次数

                    UnionFeedAd unionFeedAdImplement = new UnionFeedAdImpl(ads.get(i), adData, preload, slot);

                    if (listener != null) {
                        listeners.add(unionFeedAdImplement);
                    }


                    AdEventReporter.reportLoaded(adData);

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdImplement.toString());
                }

                if (listener != null) {
                    listener.onLoad(listeners);
                }

            }
        });
    }

    // 以全屏视频广告的形式加载插屏广告
    public static void loadInteractionAd2(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener
            , final AdLoadStep loadStep, String pageUrl, final boolean preload) {

        final UnionInteractionAd.UnionInteractionAdListener adListener = listener;

        if(slot != null && debugMode) {

            slot.setAdCount(1);

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + preload);

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(slot.getUnitId())
                    .setSupportDeepLink(true) //设置该参数，使用sdk内部的dpa广告能力需要，如不使用dpa广告能力，可传false,无此需求时无需调用本方法
                    .setAdLoadType(preload?TTAdLoadType.PRELOAD:TTAdLoadType.LOAD)
                    .setAdCount(slot.getAdCount())
                    .setExpressViewAcceptedSize(1080, 1920) //期望模板广告view的size,单位dp
                    .setOrientation(slot.getOrientation() == 0 ? 2 : 1) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();

            AdEventReporter.reportLoadStart(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

            TTAdNative mAdNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
            mAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (loadStep != null && !loadStep.isExhausted()) {
                        loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (adListener != null) {
                            adListener.onError(code, message);
                        }
                    }
                    if (!preload) {
                        AdEventReporter.reportLoadError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + message
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + preload);
                }


                /**
                 * 全屏视频广告回调
                 * @param ad
                 */
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    if (ad == null) {
                        if (loadStep != null && !loadStep.isExhausted()) {
                            loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            if (adListener != null) {
                                adListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                        AdEventReporter.reportSlotError(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }

                    List<UnionInteractionAd> listeners = new ArrayList<>();
                    AdData adData = AdData.create(slot.getSlotId(), slot.getUnitId(), 0, ad);

                    adData.pageUrl = pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    adData.priority = slot.getTemplate();
                    adData.rating = slot.getExpressViewWidth();
                    adData.score = slot.getExpressViewHeight();

                    try {
                        String cpm;
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                            adData.ecpm = (Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    ((Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100.00F)
                                    .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            cpm = slot.getCpm();
                        }
                        adData.sdkVersion = cpm;
                    }catch (Exception e){
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }

                    adData.bidType = slot.getWf_switch();
                    adData.flag = slot.getRty_cn();//重试次数
                    adData.pageType = slot.getWf_sort();
                    adData.expireTime = slot.getValid_time();
                    adData.lastUpdate = System.currentTimeMillis()-slot.getStartFetchTime();

                    UnionInteractionAd unionFeedAdImplement = new InteractionAdImpl(ad, adData, preload, slot);

                    if (listener != null) {
                        listeners.add(unionFeedAdImplement);
                    }

                    AdEventReporter.reportLoaded(adData);

                    adData.lastUpdate = 0;
                    if (!preload) {//非预加载这里也上报动作
                        AdEventReporter.reportAction(adData);
                    }

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdImplement.toString());

                    if (adListener != null) {
                        adListener.onLoad(listeners);
                    }
                }


                /**
                 * 视频缓存成功回调
                 */
                @Override
                public void onFullScreenVideoCached() {
                }

                /**
                 * 视频缓存成功回调
                 *
                 * @param ad 已经缓存完成的ad,
                 */
                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                }
            });
        }else{
            if(listener!= null)
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (!preload) {
                AdEventReporter.reportSlotError(slot==null?0:slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        debugMode?60001:60006,"");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + preload, true);
        }
    }

}
