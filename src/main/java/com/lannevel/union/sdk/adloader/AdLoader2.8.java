package com.lannevel.union.sdk.adloader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

// Cached-ad storage and show helpers for interstitial and reward video ads.
public final class AdLoader2 {

    private static final String TAG = StringFog.decrypt(new byte[]{},
            new byte[]{});

    private static boolean sInitialized;
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void showInterstitial(UnifiedInterstitialAD interstitialAD, Activity activity) {
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        } else {
            AdEventReporter.reportAdError((AdData) null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static void showInterstitialWithRetry(final UnifiedInterstitialAD interstitialAD, final AdData adData) {
        if (interstitialAD != null) {
            if (interstitialAD.isValid()) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                interstitialAD.show();
            } else {
                // Not ready yet: try to show once more after a short delay.
                sMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                            interstitialAD.show();
                        } catch (Exception e) {
                        }
                    }
                }, 1000L);
            }
        } else {
            AdEventReporter.reportAdError(adData, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static void showRewardVideo(RewardVideoAD rewardVideoAD) {
        if (rewardVideoAD != null) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            rewardVideoAD.showAD();
            if (rewardVideoAD == null || !rewardVideoAD.isValid()) {
                Map<String, String> param = new HashMap<>();
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.isValid());
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.getECPM());
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.getAdNetWorkName());
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
            }
        } else {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportAdError((AdData) null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private static WeakHashMap<String, AdData> s_adCache;

    public static void cacheAd(String cachedKey, AdData AdData) {
        if (TextUtils.isEmpty(cachedKey) || AdData == null) {
            return;
        }
        if (s_adCache == null)
            s_adCache = new WeakHashMap<>();

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + cachedKey);
        s_adCache.put(cachedKey, AdData);
    }

    public static boolean consumeCachedAd(String cachedKey) {
        if (s_adCache == null || s_adCache.size() == 0) {
            return false;
        }
        AdData AdData = s_adCache.remove(cachedKey);
        if (AdData != null) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + cachedKey);
            AdEventReporter.reportAdComplete(AdData);
            return true;
        }
        return false;
    }

}
