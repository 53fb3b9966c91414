package com.lannevel.union.sdk.adloader;
import android.os.Handler;
import android.os.Looper;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.hz.NativeIntentGuard;
import com.lannevel.union.sdk.loader2.AdSelector;
import com.lannevel.union.sdk.loader2.AdSlotRouter;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.util.AdError;
import java.util.WeakHashMap;

@SuppressWarnings("ALL")
public final class AdLoader2 {
    private static NativeUnifiedAD nativeUnifiedAd;

    private static String storedText;

    private static WeakHashMap<String, AdData> adCache;

    private static boolean statusFlag;

    private static final String logTag = StringFog.decrypt(new byte[]{},
            new byte[]{});

    private static long lastShowTime = 0L;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void loadInterstitial(final UnionAdSlot slot, final AdRequest request) {
        if (request == null) return;
        if (slot == null) {
            if (request.adListener != null) {
                request.adListener.onError(60001, StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            }
            if (request.isPreload) {
                // results are not used
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slot != null ? slot.getSlotId() : 0L,
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.isPreload);

        final AdHolder ad = new AdHolder(null, StringFog.decrypt(new byte[]{}, new byte[]{}));

        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            private boolean clicked = false;

            @Override
            public void onADReceive() {

                final AdData adData = AdData.fromGdtInterstitialAd(slot.getSlotId(), slot.getUnitId(), ad.interstitialAd, true);
                adData.pageUrl = request.uuid;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                try {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = ad.interstitialAd.getECPM();
                        adData.ecpmLevel = ad.interstitialAd.getECPMLevel();
                        adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) ad.interstitialAd.getECPM() / 100).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        adData.sdkVersion = slot.getCpm();
                    }
                } catch (Exception e) {

                }
                adData.expireTime = slot.getValid_time();
                adData.bidType = slot.getWf_switch();
                adData.pageType = slot.getWf_sort();
                adData.adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
                adData.subtitle = slot.getAd_online_staus();
                adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                adData.loadCount = slot.getReq_count();
                adData.flag = slot.getRty_cn();
                adData.isTemplate = slot.isIs_force();
                ad.setAdInfo(adData);
                boolean duplicated = AdSelector.isDuplicateFullScreenAd(slot.getSlotId(), ad.interstitialAd);
                if (request.isPreload && duplicated) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdImpression(adData);
                    if (request.preloadCallback != null) {
                        if (!request.preloadCallback.shouldFallback(60007,
                                StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            request.preloadCallback.onFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    return;
                }
                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0L;
                if (!request.isPreload)
                    AdEventReporter.reportAdRequest(adData);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), !request.isPreload);
                if (request.preloadCallback != null && request.isPreload) {
                    request.preloadCallback.onLoaded(ad);
                } else if (request.adListener != null) {
                    request.adListener.onLoad(ad);
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportAdShow(ad.getAdInfo());
                SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                if (ad.getAdInfo() != null) {
                    NativeIntentGuard.start(ad.getAdInfo().appPackage);
                }
            }

            @Override
            public void onADClicked() {
                if (ad.getAdInteractionListener() != null) {
                    ad.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportAdFailed(ad.getAdInfo());
                // only the first click of an app ad is reported here
                if (ad.getAdInfo() != null && ad.getAdInfo().isApp && clicked == false) {
                    AdEventReporter.reportAdVisible(ad.getAdInfo());
                    AdLoader2.reportWin(ad.getAdInfo().appPackage, ad.getAdInfo());
                    clicked = true;
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
                lastShowTime = System.currentTimeMillis();
                if (ad.getAdInteractionListener() != null) {
                    ad.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onADClosed() {
                try {
                    long time = System.currentTimeMillis() - lastShowTime;
                    AdEventReporter.reportAdHide(ad.getAdInfo());
                    AdEventReporter.reportCacheTime(ad.getAdInfo(), time);
                    AdEventReporter.reportAdDismiss(ad.getAdInfo());

                    boolean rv = AdSelector.meetsRewardThreshold(ad.getAdInfo(), time);
                    if (rv) {
                        AdEventReporter.reportAdClose(ad.getAdInfo());
                    }

                    if (ad.getAdInteractionListener() != null) {
                        ad.getAdInteractionListener().onVideoComplete();
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + rv);
                        ad.getAdInteractionListener().onRewardVerify(rv, 0, "");
                        ad.getAdInteractionListener().onAdClose();
                    }
                    AdSlotRouter.preloadSlots(ad.getAdInfo());
                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();

                } catch (Exception e) {
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onNoAD(AdError adError) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isPreload, !request.isPreload);
                    if (request.isPreload) {
                        // results are not used
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(adError.getErrorCode())
                                .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .append(adError.getErrorMsg());
                    } else
                        AdEventReporter.reportSlotError(slot,
                                StringFog.decrypt(new byte[]{}, new byte[]{}),
                                adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

                    if (request.preloadCallback != null) {
                        if (!request.preloadCallback.shouldFallback(adError.getErrorCode(), adError.getErrorMsg())) {
                            request.preloadCallback.onFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        if (request.adListener != null) {
                            request.adListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                        }
                    }
                } catch (Exception e) {

                }
            }
        };

        final UnifiedInterstitialAD iad = new UnifiedInterstitialAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), listener);
        ad.interstitialAd = iad;
        VideoOption videooAuoption = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        iad.setVideoOption(videooAuoption);
        iad.loadFullScreenAD();

    }

}
