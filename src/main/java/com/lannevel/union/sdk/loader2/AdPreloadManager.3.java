package com.lannevel.union.sdk.loader2;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.report.SlotReporter;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.AdLoader2;
import com.lannevel.union.sdk.adloader.AdLoader4;
import com.lannevel.union.sdk.adloader.AdLoader5;
import com.lannevel.union.sdk.adloader.AdSourceHandlerEight;
import com.lannevel.union.sdk.adloader.UnionAdLoader2;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdPreloadManager implements UnionAdManager {

    public static boolean initialized;

    public static boolean enabled;

    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();

    public static Map<Long, List<UnionSplashAd>> splashAdCache = new ConcurrentHashMap<>();

    public static Map<Long, List<UnionSplashAd>> bsoSplashAdCache = new ConcurrentHashMap<>();

    Handler mainHandler2 = new Handler(Looper.getMainLooper());
    boolean isDelayed = false;

    private void loadSplashAds(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, long delay) {
        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(slot.getSlotId());
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());

        final AtomicInteger completed = new AtomicInteger();
        int total = bsoList.size();
        if (wfSoList != null) {
            total += wfSoList.size();
        }
        final int finalTotal = total;

        this.isDelayed = false;
        if (bsoList != null) {
            for (int i = 0; i < bsoList.size(); i++) {
                ExecutorService executorService = ExecutorServiceFactory.getThreadPool(4);
                final int index = i;
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final UnionAdSlot slotCopy = slot.clone();
                            loadBsoSplash(slotCopy, bsoList.get(index), new UnionSplashAd.UnionSplashAdListener() {
                                @Override
                                public boolean isSupportZoomOut() { return false; }

                                @Override
                                public void onZoomOut() { }

                                @Override
                                public void onError(int code, String message) {
                                    completed.incrementAndGet();
                                    onSplashProgress(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }

                                @Override
                                public void onLoad(UnionSplashAd ad) {
                                    completed.incrementAndGet();
                                    if (!bsoSplashAdCache.containsKey(slotCopy.getSlotId())) {
                                        List<UnionSplashAd> list = new ArrayList<>();
                                        list.add(ad);
                                        bsoSplashAdCache.put(slotCopy.getSlotId(), list);
                                    } else {
                                        bsoSplashAdCache.get(slotCopy.getSlotId()).add(ad);
                                    }
                                    Collections.sort(bsoSplashAdCache.get(slotCopy.getSlotId()), new ComparatorSort());
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bsoSplashAdCache.get(slotCopy.getSlotId()).size());
                                    onSplashProgress(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }

                                @Override
                                public void onTimeout() {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotCopy.getUnitId());
                                    completed.incrementAndGet();
                                    onSplashProgress(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }
                            }, delay);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }

        if (wfSoList != null) {
            for (int i = 0; i < wfSoList.size(); i++) {
                ExecutorService executorService = ExecutorServiceFactory.getThreadPool(4);
                final int index = i;
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final UnionAdSlot slotCopy = slot.clone();
                            loadSoSplash(slotCopy, wfSoList.get(index), new UnionSplashAd.UnionSplashAdListener() {
                                @Override
                                public boolean isSupportZoomOut() { return false; }

                                @Override
                                public void onZoomOut() { }

                                @Override
                                public void onError(int code, String message) {
                                    completed.incrementAndGet();
                                    onSplashProgress(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }

                                @Override
                                public void onLoad(UnionSplashAd ad) {
                                    if (!splashAdCache.containsKey(slotCopy.getSlotId())) {
                                        List<UnionSplashAd> list = new ArrayList<>();
                                        list.add(ad);
                                        splashAdCache.put(slotCopy.getSlotId(), list);
                                    } else {
                                        splashAdCache.get(slotCopy.getSlotId()).add(ad);
                                    }
                                    Collections.sort(splashAdCache.get(slotCopy.getSlotId()), new ComparatorSort());
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAdCache.get(slotCopy.getSlotId()).size());
                                    completed.incrementAndGet();
                                    onSplashProgress(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }

                                @Override
                                public void onTimeout() {
                                    completed.incrementAndGet();
                                    onSplashProgress(AdPreloadManager.this, slotCopy.getSlotId(), listener, finalTotal, completed.get());
                                }
                            }, delay);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }

        mainHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    UnionSplashAd ad = AdPicker.getSplashAd(slot.getSlotId(), isDelayed);
                    if (listener != null && !isDelayed && ad != null) {
                        consumeDelay(AdPreloadManager.this);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        listener.onLoad(ad);
                    }
                    if (listener != null && ad == null) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        listener.onTimeout();
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                }
            }
        }, delay);
    }

    private static void loadBannerAd2(UnionAdSlot adSlot, String appId, UnionBannerAd.UnionBannerAdListener adListener, AdLoadStep adLoadStep, boolean reportBid) {
        SlotReporter.reportSlotBid(adSlot, appId);

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            AdLoader5.loadBanner(adSlot, adListener, adLoadStep, "", reportBid);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            AdLoader2.loadBannerAd(adSlot, adListener, adLoadStep, "", reportBid);
        }
    }

    /**
     * Draw视频广告
     *
     * @param adSlot           slot
     * @param appId            appId
     * @param adListener       listener
     * @param adLoadStep       adLoadStep
     */
    private static void loadDrawVideoAd4(final UnionAdSlot adSlot, String appId,
                                         final UnionDrawVideoAd.UnionDrawVideoAdListener adListener,
                                         final AdLoadStep adLoadStep, boolean reportBid) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adSlot.isUseLiquidOnly()) {
            UnionAdLoader2.loadDrawVideoAd3(adSlot, adListener, adLoadStep);
            return;
        }
        adSlot.setStartFetchTime(System.currentTimeMillis());

        SlotReporter.reportSlotBid(adSlot, appId);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
            AdLoader4.loadDrawAd2(adSlot, adLoadStep, adListener, "", reportBid);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
            AdLoader2.loadDrawVideoAd(adSlot, adLoadStep, adListener, "", reportBid);
        } else {
            AdLoader5.loadDrawVideoAd(adSlot, adLoadStep, adListener, "", reportBid);
        }
    }

    static void preloadFeedAd(UnionAdSlot adSlot, String appId, UnionFeedAd.UnionFeedAdListener adListener) {
        loadFeedAd5(adSlot, appId, adListener, null, true);
    }

    private static void loadFeedAd5(UnionAdSlot adSlot, String appId, UnionFeedAd.UnionFeedAdListener adListener, AdLoadStep adLoadStep, boolean reportBid) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adSlot.isUseLiquidOnly()) {
            UnionAdLoader2.loadFeedAd3(adSlot, adListener, null);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + appId);
        if (!reportBid) {
            SlotReporter.reportSlotBid(adSlot, appId);
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
            if (adSlot.getAdCount() == 0) {
                adSlot.setAdCount(AdTool.getAdTool().getAdxManager().getFetchCount(adSlot.getSlotId()));
            }
            UnionAdLoader2.loadFeedAd3(adSlot, adListener, adLoadStep);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            if (adSlot.getSlotType() == 1) {
                AdLoader2.loadFeedAdNoFlag(adSlot, adListener, adLoadStep, "");
            } else {
                AdLoader2.loadFeedAd(adSlot, adListener, adLoadStep, "", reportBid);
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
            if (adSlot.getSlotType() == 1) {
                AdLoader.loadFeedAd2(adSlot, adListener, adLoadStep, "", reportBid);
            } else {
                AdLoader.loadExpressFeedAd(adSlot, adListener, adLoadStep, "", reportBid);
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
            AdSourceHandlerEight.loadFeedAd(adSlot, adListener, adLoadStep, "", reportBid);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
            AdLoader4.loadFeedAd(adSlot, adListener, adLoadStep, "", reportBid);
        } else {
            AdLoader5.loadFeed(adSlot, adListener, adLoadStep, "", reportBid);
        }
    }

    static void preloadInteractionAd(UnionAdSlot adSlot, String appId, UnionInteractionAd.UnionInteractionAdListener adListener, AdLoadStep adLoadStep) {
        loadInteractionAd(adSlot, appId, adListener, adLoadStep, true);
    }

    /**
     * 插屏广告
     *
     * @param adSlot     slot
     * @param appId      appId
     * @param adListener 请求监听
     */
    private static void loadInteractionAd(final UnionAdSlot adSlot, String appId, final UnionInteractionAd.UnionInteractionAdListener adListener, final AdLoadStep adLoadStep, boolean reportBid) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + appId + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            adSlot.setStartFetchTime(System.currentTimeMillis());

            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
                adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                AdLoader2.loadInteractionAd(adSlot, adListener, adLoadStep, "", reportBid);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
                AdLoader4.loadInterstitialAd2(adSlot, adListener, adLoadStep, "", reportBid);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
                AdLoader.loadInteractionAd(adSlot, adListener, adLoadStep, "", reportBid);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(appId)) {
                AdLoader5.loadInteractionAd2(adSlot, adListener, adLoadStep, "", reportBid);
            } else {
                if (adSlot.getSlotType() == 1) {
                    AdLoader5.loadInteractionAd2(adSlot, adListener, adLoadStep, "", reportBid);
                } else {
                    AdLoader5.loadInteractionAd(adSlot, adListener, adLoadStep, "", reportBid);
                }
            }
        } catch (Exception e) {

        }
    }
}
