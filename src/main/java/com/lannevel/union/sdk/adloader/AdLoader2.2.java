package com.lannevel.union.sdk.adloader;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.BannerAdImpl;
import com.lannevel.union.sdk.impl.FullScreenVideoAdImpl;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdLoader2 {
    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static boolean initialized;
    private static String appId;
    private static WeakHashMap<String, AdData> adCache;

    // Sends the bidding win notification to the winning ad and reports the result.
    public static void reportWin(long timestamp, Object currentAd, Object secondAd) {
        try {
            double tcCpm;
            if (currentAd instanceof UnionRewardVideoAd) {
                if (currentAd ==null || ((UnionRewardVideoAd) currentAd).getAdInfo() == null) {
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) currentAd).getAdInfo().ecpm, true);
                BiddingReportData bidData;
                if (secondAd ==null || !(secondAd instanceof UnionRewardVideoAd)) {
                    tcCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(timestamp) * 100.0D;
                } else {
                    int tcLowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) secondAd).getAdInfo().requestTime);
                    tcCpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) secondAd).getAdInfo().bidPrice) ? String.valueOf(tcLowestCpm) : ((UnionRewardVideoAd) secondAd).getAdInfo().bidPrice) * 100.0D;
                    bidData = BiddingReportHelper.buildReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) currentAd, (UnionRewardVideoAd) secondAd);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + tcCpm, true);
                    if (!TextUtils.isEmpty(bidData.getSource())) {
                        tcCpm = bidData.getReportCpm() * 100.0D;
                        ((UnionRewardVideoAd) secondAd).getAdInfo().bidReportCpm = "" + tcCpm / 100.0D;
                        ((UnionRewardVideoAd) secondAd).getAdInfo().bidReportSource = bidData.getSource();
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + tcCpm, true);
                    }
                }

                Map<String, Object> data = new HashMap<>();
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) currentAd).getAdInfo().ecpm);
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tcCpm);
                ((AdHolder) currentAd).qqAd.sendWinNotification(data);

                AdEventReporter.reportWinEvent(StringFog.decrypt(new byte[]{-15, -74, -30}, new byte[]{}), timestamp, ((UnionRewardVideoAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentAd instanceof UnionInteractionAd && secondAd instanceof UnionInteractionAd) {
                if (currentAd ==null || ((UnionInteractionAd) currentAd).getAdInfo() == null) {
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionInteractionAd) currentAd).getAdInfo().ecpm, true);
                ((InteractionAdImpl) currentAd).getUnifiedInterstitialAD().sendWinNotification(((UnionInteractionAd) currentAd).getAdInfo().ecpm);
                AdEventReporter.reportWinEvent(StringFog.decrypt(new byte[]{-91, -4, -74}, new byte[]{}), timestamp, ((UnionInteractionAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentAd instanceof UnionSplashAd && secondAd instanceof UnionSplashAd) {
                if (currentAd ==null || ((UnionSplashAd) currentAd).getAdInfo() == null) {
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionSplashAd) currentAd).getAdInfo().ecpm, true);
                ((UnionSplashAd) currentAd).getSplashAD().sendWinNotification(((UnionSplashAd) currentAd).getAdInfo().ecpm);
                AdEventReporter.reportWinEvent(StringFog.decrypt(new byte[]{-22, -31, -7}, new byte[]{}), timestamp, ((UnionSplashAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentAd instanceof UnionBannerAd && secondAd instanceof UnionBannerAd) {
                if (currentAd ==null || ((UnionBannerAd) currentAd).getAdInfo() == null) {
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionBannerAd) currentAd).getAdInfo().ecpm, true);
                ((BannerAdImpl) currentAd).bannerView.sendWinNotification(((UnionBannerAd) currentAd).getAdInfo().ecpm);
                AdEventReporter.reportWinEvent(StringFog.decrypt(new byte[]{-9, 90, -28}, new byte[]{}), timestamp, ((UnionBannerAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentAd instanceof UnionFeedAd && secondAd instanceof UnionFeedAd) {
                if (currentAd ==null || ((UnionFeedAd) currentAd).getAdInfo() == null) {
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFeedAd) currentAd).getAdInfo().ecpm, true);
                ((UnionFeedAd) currentAd).getGdtExpressFeedAd().sendWinNotification(((UnionFeedAd) currentAd).getAdInfo().ecpm);
                AdEventReporter.reportWinEvent(StringFog.decrypt(new byte[]{-125, 112, -112}, new byte[]{}), timestamp, ((UnionFeedAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentAd instanceof UnionFullScreenVideoAd && secondAd instanceof UnionFullScreenVideoAd) {
                if (currentAd ==null || ((UnionFullScreenVideoAd) currentAd).getAdInfo() == null) {
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) currentAd).getAdInfo().ecpm, true);
                if (((FullScreenVideoAdImpl) currentAd).directAd != null) {
                    ((FullScreenVideoAdImpl) currentAd).directAd.sendWinNotification(((UnionFullScreenVideoAd) currentAd).getAdInfo().ecpm);
                } else if (((FullScreenVideoAdImpl) currentAd).mapAd != null) {
                    Map<String, Object> biddingResult = new HashMap<>();
                    biddingResult.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFullScreenVideoAd) currentAd).getAdInfo().ecpm);
                    ((FullScreenVideoAdImpl) currentAd).mapAd.sendWinNotification(biddingResult);
                }

                AdEventReporter.reportWinEvent(StringFog.decrypt(new byte[]{123, 82, 104}, new byte[]{}), timestamp, ((UnionFullScreenVideoAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            AdEventReporter.reportError(StringFog.decrypt(new byte[]{}, new byte[]{}), timestamp, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }

    }

    public static void initSdk(Context context, final String appKey) {
        try {
            boolean forbidden = AdTool.getAdTool().getAdxManager().isForbidPerm();
            if (!forbidden) {
                GlobalSetting.setEnableCollectAppInstallStatus(true);
            } else {
                GlobalSetting.setEnableCollectAppInstallStatus(false);
            }

            Map<String, Boolean> hasAgreed = new HashMap<>();
            hasAgreed.put(StringFog.decrypt(new byte[]{}, new byte[]{}), forbidden ? false : true);
            hasAgreed.put(StringFog.decrypt(new byte[]{}, new byte[]{}), forbidden ? false : true);
            hasAgreed.put(StringFog.decrypt(new byte[]{}, new byte[]{}), forbidden ? false : true);
            GlobalSetting.setAgreeReadPrivacyInfo(hasAgreed);

            // Initialize on first use, or again when the app id has changed.
            if (!TextUtils.isEmpty(appKey) && !AdLoader2.initialized || !TextUtils.isEmpty(AdLoader2.appId) && !AdLoader2.appId.equals(appKey)) {
                GDTAdSdk.initWithoutStart(context, appKey);
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        AdLoader2.initialized = true;
                        AdLoader2.appId = appKey;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + forbidden, true);
                        AdEventReporter.reportInitResult(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                    }

                    @Override
                    public void onStartFailed(Exception exception) {
                        AdEventReporter.reportInitResult(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, exception.getMessage() == null ? "" : exception.getMessage());
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }
                });
            }
        } catch (Exception e) {
            AdEventReporter.reportInitResult(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() == null ? "" : e.getMessage());
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            e.printStackTrace();
        }

    }

    public static void showSplashAd(ViewGroup adContainer, SplashAD splashADListener) {
        if (splashADListener != null) {
            splashADListener.showAd(adContainer);
        }

    }


}
