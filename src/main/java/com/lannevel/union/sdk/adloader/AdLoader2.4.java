package com.lannevel.union.sdk.adloader;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.lannevel.adx.sdk.base.AdConstant;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 优量汇广告加载
 */
public final class AdLoader2 {
    private static String appId;
    private static WeakHashMap<String, AdData> adCache;
    private static boolean initialized;
    private static final String logTag = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private static long lastTime = 0L;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * 加载优量汇模板信息流广告
     * @param slot 广告位信息
     * @param listener 回调接口
     * @param step 分步加载模式 (可为 null)
     * @param pageUrl 写入广告信息
     * @param isRequestFlag false: 曝光时上报广告请求，并上报加载错误
     */
    public static void loadFeedAd(final UnionAdSlot slot,
                                  final UnionFeedAd.UnionFeedAdListener listener,
                                  final AdLoadStep step,
                                  final String pageUrl,
                                  final boolean isRequestFlag) {


        if (slot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());

        float expressWidth = (slot.getExpressViewWidth() == 0) ? 300 : slot.getExpressViewWidth();


        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        int adType = (AdConstant.isAdFullWidth) ? ViewGroup.LayoutParams.MATCH_PARENT : (int) expressWidth;
        int adht =  (AdConstant.isAdAutoHeight) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) slot.getExpressViewHeight();

        ADSize size = new ADSize(adType, adht);
        final NativeExpressAD ad = new NativeExpressAD(
                UnionActivityUtils.getInstance().getCurrentNotAdActivity(),
                size,
                slot.getUnitId(),
                new NativeExpressAD.NativeExpressADListener() {

                    private UnionFeedAdImpl feedAd;
                    private AdData adData;
                    // 应用类广告的首次点击是否已上报
                    private boolean appClickReported;

                    @Override
                    public void onNoAD(AdError e) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getErrorCode());

                        if (step != null && !step.isExhausted()) {
                            step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            if (listener != null) {
                                listener.onError(e.getErrorCode(), e.getErrorMsg());
                            }
                        }

                        if (!isRequestFlag) {
                            AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getErrorMsg());
                        }

                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        if (list == null || list.size() == 0) {
                            if (step != null && !step.isExhausted()) {
                                step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                if (listener != null) {
                                    listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }
                            AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }

                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + list.size());

                        List<UnionFeedAd> feedAdList = new ArrayList<UnionFeedAd>();

                        for (int i = 0; i < list.size(); i++) {
                            feedAd = new UnionFeedAdImpl(list.get(i));
                            adData = AdData.fromGdtExpressView(slot.getSlotId(), slot.getUnitId(), list.get(i), false);
                            adData.pageUrl = pageUrl;
                            adData.appPackage = slot.getAppInfo();
                            adData.deeplinkUrl = slot.getWebInfo();
                            adData.priority = slot.getTemplate();
                            adData.rating = slot.getExpressViewWidth();
                            adData.score = slot.getExpressViewHeight();

                            try {

                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                    adData.ecpm = feedAd.getGdtExpressFeedAd().getECPM();
                                    adData.ecpmLevel = feedAd.getGdtExpressFeedAd().getECPMLevel();

                                    String temp = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), feedAd.getGdtExpressFeedAd().getECPM() / (float) 100);
                                    adData.sdkVersion = temp.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else {
                                    adData.sdkVersion = slot.getCpm();
                                }

                            } catch (Exception e) {
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }

                            adData.bidType = slot.getWf_switch();
                            adData.pageType = slot.getWf_sort();
                            adData.expireTime = slot.getValid_time();
                            adData.flag = slot.getRty_cn();
                            if (listener != null) {
                                feedAd.setAdInfo(adData);
                                feedAdList.add(feedAd);
                            }
                            AdEventReporter.reportAdLoaded(adData);
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAd.toString());

                        }
                        if (listener != null) {
                            listener.onLoad(feedAdList);
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adData = AdData.fillFromGdtExpressView(adData, view);
                        adData.pageUrl = pageUrl;
                        adData.appPackage = slot.getAppInfo();
                        adData.deeplinkUrl = slot.getWebInfo();
                        adData.priority = slot.getTemplate();
                        adData.rating = slot.getExpressViewWidth();
                        adData.score = slot.getExpressViewHeight();

                        try {

                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                adData.ecpm = feedAd.getGdtExpressFeedAd().getECPM();
                                adData.ecpmLevel = feedAd.getGdtExpressFeedAd().getECPMLevel();

                                String temp = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), feedAd.getGdtExpressFeedAd().getECPM() / (float) 100);
                                adData.sdkVersion = temp.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                adData.sdkVersion = slot.getCpm();
                            }

                        } catch (Exception e) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }

                        adData.bidType = slot.getWf_switch();
                        adData.pageType = slot.getWf_sort();
                        adData.expireTime = slot.getValid_time();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (feedAd != null && feedAd.getInteractionListener() != null) {
                            feedAd.getInteractionListener().onAdShow(view);
                        }

                        if (adData != null) {
                            adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                        }

                        if (!isRequestFlag) {
                            AdEventReporter.reportAdRequest(adData);
                        }

                        AdEventReporter.reportAdShow(adData);

                        AdPreloadManager.getInstance().preloadFeedWf(slot);
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (feedAd != null && feedAd.getInteractionListener() != null) {
                            feedAd.getInteractionListener().onAdClick(nativeExpressADView);
                        }

                        AdEventReporter.reportAdFailed(adData);

                        if (adData != null && adData.isApp && !appClickReported) {
                            AdEventReporter.reportAdVisible(adData);
                            AdLoader2.reportWin(adData.packageName, adData);
                            appClickReported = true;
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                        if (feedAd != null && feedAd.getDislikeCallback() != null) {
                            feedAd.getDislikeCallback().onSelected(1, "", true);
                        }
                    }
                });

        ad.setVideoOption(
                new VideoOption.Builder()
                        .setAutoPlayPolicy(0)
                        // 静音播放
                        .setAutoPlayMuted(true)
                        .build()
        );

        ad.loadAD(1);
    }

}
