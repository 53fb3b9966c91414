package com.lannevel.union.sdk.adloader;
import android.os.Handler;
import android.os.Looper;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;
import com.lannevel.union.sdk.adapter.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader2 {
    private static final String logTag = StringFog.decrypt(new byte[]{},
            new byte[]{});

    private static boolean initialized;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static NativeUnifiedAD nativeAd;
    private static String cachedValue;
    private static WeakHashMap<String, AdData> adCache;
    private static long lastShowTime = 0L;

    /**
     * 加载开屏广告
     * @param step 加载步骤
     * @param silent 为 true 时不上报加载失败
     */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, AdLoadStep step, final String pageUrl, final long loadTime, final boolean silent) {
        if (slot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + loadTime);
        final UnionSplashAd splashAd = new SplashAdWrapper(StringFog.decrypt(new byte[]{}, new byte[]{}));
        final SplashAD ad = new SplashAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new SplashADZoomOutListener(){

            private long createdAt = System.currentTimeMillis();
            private boolean clicked;

            @Override
            public void onADDismissed() {
                AdEventReporter.reportAdEvent(splashAd.getAdInfo());
                if (splashAd.getInteractionListener() != null) {
                    splashAd.getInteractionListener().onAdSkip();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (silent) {
                    // 静默时不上报错误
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(adError.getErrorCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                } else {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg(), true);
                if (step != null && !step.isExhausted()) {
                    step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                if (listener != null) {
                    listener.onError(adError.getErrorCode(), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                if (splashAd.getInteractionListener() != null) {
                    splashAd.getInteractionListener().onAdShow(null);
                }
            }

            @Override
            public void onADClicked() {
                if (splashAd.getInteractionListener() != null) {
                    splashAd.getInteractionListener().onAdClick(null);
                }
                AdEventReporter.reportAdFailed(splashAd.getAdInfo());
                // 仅首次点击时上报
                if (splashAd.getAdInfo() != null && splashAd.getAdInfo().isApp && !clicked) {
                    AdEventReporter.reportAdVisible(splashAd.getAdInfo());
                    reportWin(splashAd.getAdInfo().appPackage, splashAd.getAdInfo());
                    clicked = true;
                }
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportAdShow(splashAd.getAdInfo());
            }

            /**
             * 广点通开屏广告加载
             */
            @Override
            public void onADLoaded(long expireTimestamp) {
                //广告加载成功
                final AdData adData = AdData.fromGdtSplashAd(slot.getSlotId(), slot.getUnitId(), splashAd.getSplashAD());
                adData.pageUrl = pageUrl;
                try {
                    String sdkVersion = null;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = splashAd.getSplashAD().getECPM();
                        adData.ecpmLevel = splashAd.getSplashAD().getECPMLevel();
                        sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float)splashAd.getSplashAD().getECPM()/100).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        sdkVersion = slot.getCpm();
                    }
                    adData.sdkVersion = sdkVersion;
                } catch (Exception ignore) {
                }
                adData.pageType = slot.getWf_sort();
                adData.bidType = slot.getWf_switch();
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                adData.adUnitId = slot.getUnitId();
                adData.expireTime = slot.getValid_time();
                adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                splashAd.setAdInfo(adData);

                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0L;
                if (listener != null) {
                    listener.onLoad(splashAd);
                }
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adData.bidType)) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion);
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion);
                }
            }

            @Override
            public void onADTick(long l) {

            }

            /**
             * 广点通开屏缩小
             */
            @Override
            public void onZoomOut() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                //开屏广告已缩小为角标状态
                if (listener != null) {
                    listener.onZoomOut();
                }
            }

            @Override
            public void onZoomOutPlayFinish() {
            }

            /**
             * 广点通支持开屏开关
             */
            @Override
            public boolean isSupportZoomOut() {
			    if (listener != null) {

				    return listener.isSupportZoomOut();
			    }
            	return false;
            }
        }, (int) loadTime);
        splashAd.setSplashAd(ad);
        ad.fetchAdOnly();
    }

    /**
     * 加载 Draw 视频广告（广点通 NativeUnifiedAD）
     */
    public static void loadDrawVideoAd(final UnionAdSlot slot, final AdLoadStep step, final UnionDrawVideoAd.UnionDrawVideoAdListener drawVideoAdListener, final String pageUrl, final boolean silent) {
        if (slot == null) {
            if (drawVideoAdListener != null) {
                drawVideoAdListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),true);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + (slot.getAdCount()));
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        nativeAd = new NativeUnifiedAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.size() == 0) {
                    if (step != null && !step.isExhausted()) {
                        step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (drawVideoAdListener != null) {
                            drawVideoAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (!silent) {
                        AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                                60008, "");
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + list.size());
                List<UnionDrawVideoAd> dataList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    final AdData adData = AdData.fromGdtNativeUnifiedAd(slot.getSlotId(), slot.getUnitId(), list.get(i));
                    adData.pageUrl = pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    adData.expressViewWidth = slot.getExpressViewWidth();
                    adData.expressViewHeight = slot.getExpressViewHeight();
                    adData.interactionType = slot.getScreenType();
                    adData.template = slot.getTemplate();
                    adData.expressViewWidth = slot.getExpressViewWidth();
                    adData.expressViewHeight = slot.getExpressViewHeight();
                    adData.sdkVersion = slot.getCpm();
                    adData.bidType = slot.getWf_switch();
                    adData.pageType = slot.getWf_sort();
                    adData.expireTime = slot.getValid_time();
                    adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                    UnionDrawVideoAdImpl drawVideoAd = new UnionDrawVideoAdImpl(list.get(i), adData,slot.getScene(), slot);
                    dataList.add(drawVideoAd);
                    AdEventReporter.reportAdLoaded(adData);
                    adData.lastUpdate = 0L;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAd.toString());
                }

                if (drawVideoAdListener != null) {
                    drawVideoAdListener.onLoad(dataList);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (step != null && !step.isExhausted()) {
                    step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (drawVideoAdListener != null) {
                        drawVideoAdListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
                if (!silent) {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + adError.getErrorMsg());
            }
            
        });
        //adCount广告请求数量
        nativeAd.loadData(slot.getAdCount());
    }

}
