package com.lannevel.union.sdk.adloader;

import android.os.Handler;
import android.os.Looper;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader2 {
    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});

    // 各种不同配置广告位的缓存
    private static WeakHashMap<String, AdData> adCache;

    private static String appId;

    private static boolean initialized = false;

    private static long lastShowTime = 0;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * 加载插屏广告
     */

    public static void loadInteractionAd(final UnionAdSlot slotConfig,
                                         final UnionInteractionAd.UnionInteractionAdListener listener,
                                         final AdLoadStep loadStep,final String ext,
                                         final boolean isSilent) {

        if (slotConfig == null) {
            if (listener!=null){
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (isSilent) {
                if (slotConfig != null) {
                    slotConfig.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slotConfig==null?0L:slotConfig.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        AdEventReporter.reportSlotRequest(slotConfig, StringFog.decrypt(new byte[]{}, new byte[]{}));
        final InteractionAdImpl interactionAd = new InteractionAdImpl(StringFog.decrypt(new byte[]{}, new byte[]{}));

           final UnifiedInterstitialAD objUnifiedInterstitialAdV2 = new UnifiedInterstitialAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(),  // 展示广告的Activity
                slotConfig.getUnitId(),  // 广告位ID
                new UnifiedInterstitialADListener() {
                    private boolean isClickReport;
                    boolean isCloseReport = false;
                    @Override
                    public void onADReceive() {
                        //正常返回
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onNoAD(AdError src) {
                        try {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ src.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{})+ src.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + isSilent + StringFog.decrypt(new byte[]{}, new byte[]{})+ slotConfig.getUnitId());
                            if (isSilent) {
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                                new StringBuilder().append(src.getErrorCode())
                                        .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(src.getErrorMsg());
                            } else {
                                AdEventReporter.reportSlotError(slotConfig, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        src.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + src.getErrorMsg());
                            }
                            if (loadStep != null && !loadStep.isExhausted()) {
                                loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            }
                            if (listener != null) {
                                listener.onError(src.getErrorCode(), src.getErrorMsg());
                            }
                        } catch (Exception e) {
                        }
                    }
                    @Override
                    public void onADOpened() {
                        lastShowTime = System.currentTimeMillis();
                        if (interactionAd.getInteractionListener() != null) {
                            interactionAd.getInteractionListener().onAdShow(null);
                        }
                    }

                    @Override
                    public void onADExposure() {
                        AdEventReporter.reportAdShow(interactionAd.getAdInfo());
                    }

                    @Override
                    public void onADClosed() {
                        try {
                        if (interactionAd.getInteractionListener() != null) {
                            interactionAd.getInteractionListener().onAdClose();
                        }
                        long showTime = System.currentTimeMillis();
                        AdEventReporter.reportCacheTime(interactionAd.getAdInfo(), showTime - lastShowTime);
                        AdEventReporter.reportAdDismiss(interactionAd.getAdInfo());
                        AdPreloadManager.getInstance().preloadInteractionAdWf(slotConfig);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onADClicked() {
                        if (interactionAd.getInteractionListener() != null) {
                            interactionAd.getInteractionListener().onAdClick(null);
                        }
                        AdEventReporter.reportAdFailed(interactionAd.getAdInfo());
                        if (interactionAd.getAdInfo() != null && interactionAd.getAdInfo().isApp) {
                            if (!isClickReport) {
                                AdEventReporter.reportAdVisible(interactionAd.getAdInfo());
                                reportWin(interactionAd.getAdInfo().appPackage, interactionAd.getAdInfo());
                                isClickReport = true;
                            }
                        }
                    }

                    @Override
                    public void onRenderSuccess() {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                        AdData adData = AdData.fromGdtInterstitialAd(slotConfig.getSlotId(), slotConfig.getUnitId(), interactionAd.getUnifiedInterstitialAD(), false);
                        adData.pageUrl = ext;
                        adData.appInfo = slotConfig.getAppInfo();
                        adData.deeplinkUrl = slotConfig.getWebInfo();
                        adData.retryCount = slotConfig.getScreenType();
                        adData.priority = slotConfig.getTemplate();
                        adData.rating = slotConfig.getExpressViewWidth();
                        adData.score = slotConfig.getExpressViewHeight();
                        try {
                            String sdkVersion;
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slotConfig.getWf_switch())){
                                adData.ecpm = interactionAd.getUnifiedInterstitialAD().getECPM();
                                adData.ecpmLevel = interactionAd.getUnifiedInterstitialAD().getECPMLevel();
                                sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), interactionAd.getUnifiedInterstitialAD().getECPM()/100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }else {
                                sdkVersion = slotConfig.getCpm();
                            }
                            adData.sdkVersion = sdkVersion;//当前广告的价格
                        }catch (Exception e){
                        }
                        adData.bidType = slotConfig.getWf_switch();
                        adData.pageType = slotConfig.getWf_sort();
                        adData.expireTime = slotConfig.getValid_time();
                        adData.flag = slotConfig.getRty_cn();
                        adData.lastUpdate =System.currentTimeMillis() - slotConfig.getStartFetchTime();
                        interactionAd.setAdInfo(adData);

                        AdEventReporter.reportAdLoaded(adData);  // 广告加载成功
                        // 广告没静默预请求,则需要展示请后上报
                        adData.lastUpdate = 0;
                        if (!isSilent) {
                            AdEventReporter.reportAdRequest(adData);
                        }
                        if (listener != null) {
                            List<UnionInteractionAd> list = new ArrayList<>();
                            list.add(interactionAd);
                            listener.onLoad(list);
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail() {
                        if (interactionAd.getInteractionListener() != null) {
                            interactionAd.getInteractionListener().onRenderFail(null, "", 0);
                        }
                    }

                    @Override
                    public void onADLeftApplication() {
                        //跳转到第三方应用
                    }
                });

        interactionAd.setUnifiedInterstitialAD(objUnifiedInterstitialAdV2);
        //设置视频相关参数
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(false)                                // 播放时，是否静音。
                .build();
        objUnifiedInterstitialAdV2.setVideoOption(option);
        objUnifiedInterstitialAdV2.loadAD();
    }

}
