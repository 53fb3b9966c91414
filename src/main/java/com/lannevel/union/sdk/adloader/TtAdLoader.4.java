package com.lannevel.union.sdk.adloader;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.adapter.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.AdSelector;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class TtAdLoader {

  private static TTAdConfig adConfig;
  private static String appId;
  static boolean debugMode;
  public static WeakHashMap<String, AdData> adCache;

  private static void loadDrawVideoAd2(final UnionAdSlot slot, AdLoadStep loadStep,
      final UnionDrawVideoAd.UnionDrawVideoAdListener drawListener, String from, final boolean preload) {
    final AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(slot.getUnitId())
        .setSupportDeepLink(true)
        .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
        .setImageAcceptedSize(
            slot.getExpressViewWidth() == 0.0f ? 1080 : (int) slot.getExpressViewWidth(),
            slot.getExpressViewHeight() == 0.0f ? 1920 : (int) slot.getExpressViewHeight()
        )
        .setExpressViewAcceptedSize(
            slot.getExpressViewWidth() == 0.0f ? (float) 1080 : (int) slot.getExpressViewWidth(),
            slot.getExpressViewHeight() == 0.0f ? (float) 1920 : (int) slot.getExpressViewHeight()
        )
        .setAdCount(slot.getAdCount())
        .build();
    String requestType = StringFog.decrypt(new byte[]{}
        , new byte[]{});
    AdEventReporter.reportSlotRequest(slot, requestType);
    TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity())
        .loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
          @Override
          public void onError(int code, String message) {
            if (loadStep != null && !loadStep.isExhausted()) {
              loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
              if (drawListener != null) {
                drawListener.onError(code, message);
              }
            }
            if (!preload) {
              AdEventReporter.reportSlotError(slot,
                  StringFog.decrypt(new byte[]{}, new byte[]{}), code
                      + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }
            String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            String text = StringFog.decrypt(new byte[]{}, new byte[]{});
            BLogger.e(tag, text + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
          }

          @Override
          public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
            if (ads == null || ads.isEmpty()) {
              if (loadStep != null && !loadStep.isExhausted()) {
                loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
              } else {
                if (drawListener != null) {
                  drawListener.onError(-1,
                      StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
              }
              if (!preload) {
                AdEventReporter.reportSlotLoad(slot.getSlotId(),
                    StringFog.decrypt(new byte[]{}
                        , new byte[]{}), 60008
                    , "");
              }

              BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                  , StringFog
                      .decrypt(new byte[]{}, new byte[]{})
              );
              return;
            }
            List<UnionDrawVideoAd> drawAds = new ArrayList<>();
            for (int i = 0; i < ads.size(); i++) {
              AdData adData = AdData.fromTtDrawFeedAd(slot.getSlotId(), slot.getUnitId(), ads.get(i));
              adData.pageUrl = from;
              adData.landingUrl = slot.getAppInfo();
              adData.deeplinkUrl = slot.getWebInfo();
              adData.rating = slot.getExpressViewWidth();
              adData.score = slot.getExpressViewHeight();
              adData.retryCount = slot.getScreenType();
              adData.priority = slot.getTemplate();
              adData.rating = slot.getExpressViewWidth();
              adData.score = slot.getExpressViewHeight();
              adData.sdkVersion = slot.getCpm();
              adData.bidType = slot.getWf_switch();
              adData.pageType = slot.getWf_sort();
              adData.expireTime = slot.getValid_time();
              adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();

              UnionDrawVideoAd drawAd = new UnionDrawVideoAdImpl(ads.get(i), adData, slot);
              drawAds.add(drawAd);
              drawAd.setAdInfo(adData);
              AdEventReporter.reportAdLoaded(adData);
              adData.lastUpdate = 0;
              String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
              String text = StringFog.decrypt(new byte[]{}, new byte[]{});
              BLogger.d(tag, text + drawAd.toString());
            }
            if (drawListener != null) {
              drawListener.onLoad(drawAds);
            }
          }
        });
  }

  public static void loadRewardVideo(final UnionAdSlot slot, final AdRequest request) {
    if (request == null) {
      return;
    }

    if (slot == null || !debugMode) {
      if (request.rewardListener != null) {
        request.rewardListener.onError(60006,
            StringFog.decrypt(new byte[]{}, new byte[]{}));
      }
      if (request.preload) {
        if (slot != null) {
          slot.getSlotId();
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
      } else {
        AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            debugMode ? 60001 : 60006, "");
      }
      BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
          , StringFog
              .decrypt(new byte[]{}, new byte[]{})
          , true);
      return;
    }
    slot.setAdCount(1);

    String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
    String text = StringFog.decrypt(new byte[]{}, new byte[]{});
    BLogger.d(tag, text + slot.getUnitId(), !request.preload);
    if (request.preload && AdCacheChecker.hasValidAdForWf(slot.getUnitId())) {
      if (request.loadStep != null) {
        String unitId = slot.getUnitId();
        if (!request.loadStep.onError(60007,
            unitId + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
          request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
      }
      return;
    }

    String extPrefix = StringFog.decrypt(new byte[]{}, new byte[]{});
    final AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(slot.getUnitId())
        .setSupportDeepLink(true)
        .setAdLoadType(request.preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
        .setAdCount(slot.getAdCount())
        .setImageAcceptedSize(1080, 1920)
        .setUserID(AdTool.getAdTool().getDeviceId())
        .setMediaExtra(ExtraParamsUtils.getExtraParams(appId, slot))
        .setExt(extPrefix + slot.getUnitId())
        .setOrientation(slot.getOrientation() == 0 ? 2 : 1)
        .build();
    AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}
        , new byte[]{}), request.preload);
    TTAdSdk.getAdManager().createAdNative(
        UnionActivityUtils.getInstance().getCurrentActivity()).loadRewardVideoAd(adSlot,
        new TTAdNative.RewardVideoAdListener() {
          @Override
          public void onError(int code, String message) {
            String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            String unitId = slot.getUnitId();
            String codeSeparator = StringFog.decrypt(new byte[]{}, new byte[]{});
            String messageSeparator = StringFog.decrypt(new byte[]{}, new byte[]{});
            BLogger.e(tag, unitId + codeSeparator + code + messageSeparator + message);
            AdEventReporter.reportSlotFill(slot,
                StringFog.decrypt(new byte[]{}, new byte[]{}), code, message);
            if (request.preload) {
              StringFog.decrypt(new byte[]{}, new byte[]{});
              String separator = StringFog.decrypt(new byte[]{}, new byte[]{});
              new StringBuilder().append(code).append(separator).append(message);
            } else {
              AdEventReporter.reportSlotError(slot,
                  StringFog.decrypt(new byte[]{}, new byte[]{}),
                  code + StringFog.decrypt(new byte[]{}, new byte[]{})
                      + message);
            }
            if (request.loadStep != null) {
              if (!request.loadStep.onError(code, message)) {
                request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
              }
            } else {
              if (request.rewardListener != null) {
                request.rewardListener.onError(code, message);
              }
            }
          }

          @Override
          public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            if (ad == null) {
              if (request.loadStep != null && !request.loadStep.isExhausted()) {
                request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
              } else {
                if (request.rewardListener != null) {
                  request.rewardListener.onError(-1,
                      StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
              }
              if (request.preload) {
                slot.getSlotId();
                StringFog.decrypt(new byte[]{}, new byte[]{});
              } else {
                AdEventReporter.reportSlotLoad(slot.getSlotId(),
                    StringFog.decrypt(new byte[]{}
                        , new byte[]{}), 60008, "");
              }

              BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                  , StringFog
                      .decrypt(new byte[]{}, new byte[]{})
              );
              return;
            }
            AdData adData = AdData.fromTTRewardVideoAd(slot.getSlotId(), slot.getUnitId(), ad);
            adData.pageUrl = request.pageUrl;
            adData.landingUrl = slot.getAppInfo();
            adData.deeplinkUrl = slot.getWebInfo();
            try {
              if (StringFog.decrypt(new byte[]{}, new byte[]{})
                  .equals(slot.getWf_switch())) {
                adData.ecpm = (Integer) ad.getMediaExtraInfo()
                    .get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}
                    , new byte[]{}), (float) (
                    Integer)
                    ad.getMediaExtraInfo().get(
                        StringFog.decrypt(new byte[]{}, new byte[]{}))
                    /
                    100)
                    .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));

              } else {
                adData.sdkVersion = slot.getCpm();
              }
            } catch (Exception e) {
              Log.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                  , StringFog
                      .decrypt(new byte[]{}, new byte[]{}) + e
                      .getMessage());
            }
            adData.bidType = slot.getWf_switch();
            adData.pageType = slot.getWf_sort();
            adData.expireTime = slot.getValid_time();
            adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
            adData.loadCount = slot.getReq_count();
            adData.flag = slot.getRty_cn();
            adData.isTemplate = slot.isIs_force();
            adData.subtitle = slot.getAd_online_staus();
            boolean isDuplicate = AdSelector.isDuplicateRewardVideoAd(slot.getSlotId(), ad);

            if (request.preload && isDuplicate) {
              BLogger.d(StringFog
                      .decrypt(new byte[]{}, new byte[]{})
                  , StringFog.decrypt(new byte[]{}, new byte[]{}));
              AdEventReporter.reportAdImpression(adData);
              if (request.loadStep != null) {
                String reason = StringFog.decrypt(new byte[]{}, new byte[]{});
                if (!request.loadStep.onError(60007, reason)) {
                  request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
              }
              return;
            }
            RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(ad, adData);
            AdEventReporter.reportAdLoaded(adData);
            adData.lastUpdate = 0;
            if (!request.preload) {
              AdEventReporter.reportAdRequest(adData);
            }
            String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            String text = StringFog.decrypt(new byte[]{}, new byte[]{});
            BLogger.d(tag, text, !request.preload);
            if (request.loadStep != null && request.preload) {
              request.loadStep.onAdEvent(wrapper);
            } else {
              if (request.rewardListener != null) {
                request.rewardListener.onLoad(wrapper);
              }
            }
          }

          @Override
          public void onRewardVideoCached() {
          }

          @Override
          public void onRewardVideoCached(TTRewardVideoAd cachedAd) {
          }
        });
  }

}
