/*
 * Loads, shows and settles bidding for Baidu Mobads SDK ads: splash, express interstitial, native
 * feed, express and reward video. Each SDK response becomes an AdData record filled with slot
 * settings, price and timing. Every load method rejects a null slot, and four of them also require
 * the sdkInitialized flag that initSdk sets from a background thread. Each builds an SDK ad object
 * with an anonymous listener that forwards load, show, click and close events to AdEventReporter
 * and to the caller's listener, while load failures either move an AdLoadStep to its next source
 * or end at the caller's error callback. reportBiddingSuccess and reportBiddingFailure tell the
 * SDK the auction result, with prices in cents derived from sdkVersion strings. The statics
 * sourceTag and cpmCents (written by recordAdInfo, read by loadRewardVideo) and the clicked-app
 * cache (filled by cacheAdInfo, drained by releaseCachedAd) are the only state kept between calls.
 */
package com.lannevel.union.sdk.adloader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.loader2.AdSelector;
import com.lannevel.union.sdk.loader2.AdSlotRouter;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.hz.NativeIntentGuard;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.loader.AdLoadStep;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * All members are static, so every caller shares the same initialization flag, app sid, request
 * tags and clicked-app cache. Nothing here synchronizes access to that shared state.
 */
public final class AdLoader {
   /**
    * Source tag sent as a custom request extra on reward video loads. updateSourceTag sets it from
    * the sdkName of the best cached ad. It keeps its last value until another non-null AdData
    * arrives, so a later load can reuse a tag from an earlier one.
    */
   public static String sourceTag = "";
   /**
    * Price of the best cached ad in cents as a decimal string, written by updateCpmCents. For
    * example, an sdkVersion of "12.5" becomes "1250". loadRewardVideo sends it only when both this
    * and sourceTag are non-empty. It also keeps its previous value when parsing fails.
    */
   public static String cpmCents = "";
   /**
    * Becomes true only after the background thread in initSdk finishes BDAdConfig init without an
    * exception. Until then, the load methods that check it fail at once with their error callbacks
    * and never reach the SDK.
    */
   private static boolean sdkInitialized;
   /**
    * App sid recorded on successful init. loadRewardVideo passes it into
    * ExtraParamsUtils.getExtraParams for the extra info string. It stays null if init has not
    * completed.
    */
   private static String baiduAppSid;
   // ad infos of clicked app ads, keyed by package name
   private static WeakHashMap<String, AdData> clickedAdInfos;

   /**
    * Maps a source name to the code used in bidding reports by comparing it with four StringFog
    * strings in order, with a fifth value for anything else, including null. The result goes
    * through Integer.valueOf in buildBiddingParams, so each value it can return has to parse as an
    * integer there, or the caller's catch block handles the failure.
    */
   private static String parseBiddingSource(String sourceCode) {
      String source;
      StringFog.decrypt(new byte[]{}, new byte[]{});
      if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceCode)) {
         source = StringFog.decrypt(new byte[]{}, new byte[]{});
      } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceCode)) {
         source = StringFog.decrypt(new byte[]{}, new byte[]{});
      } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceCode)) {
         source = StringFog.decrypt(new byte[]{}, new byte[]{});
      } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceCode)) {
         source = StringFog.decrypt(new byte[]{}, new byte[]{});
      } else {
         source = StringFog.decrypt(new byte[]{}, new byte[]{});
      }

      return source;
   }

   /**
    * Loads one Baidu express interstitial for a full-screen-video request. The AdHolder built here
    * is the object passed to the caller on load, and it also carries the interaction listener the
    * caller attaches later. Both adSlot and sdkInitialized must be valid. Otherwise the request
    * fails synchronously, before any SDK call.
    */
   public static void loadExpressInterstitial(final UnionAdSlot adSlot, final AdRequest adRequest) {
      // Guard path. When a loadStep exists, its onError decides whether the failure was absorbed.
      // A false result means the step should move on, so loadAd is called. Without a loadStep,
      // only the full-screen listener hears about the error.
      if (adSlot == null || !sdkInitialized) {
         UnionFullScreenVideoAd.UnionFullScreenVideoAdListener listener = adRequest.fullScreenListener;
         int errorCode = 60006;
         if (adRequest.loadStep != null) {
            if (!adRequest.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
               adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
         } else if (listener != null) {
            adRequest.fullScreenListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
         }

         if (adRequest.isBidding) {
            if (adSlot != null) {
               adSlot.getSlotId();
            }

            StringFog.decrypt(new byte[]{}, new byte[]{});
         } else {
            // The reported code tells the two failure causes apart. If the SDK is initialized, the
            // only way in here is a null slot, so 60001 is used. If it is not initialized, 60006
            // is used whether or not the slot is null. Bidding requests skip this slot-load
            // report.
            AdEventReporter.reportSlotLoad(adSlot == null ? 0L : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? 60001 : errorCode, "");
         }

         BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.isBidding, true);
      } else {
         // Baidu interstitials return a single ad per request, so the slot's count is forced to 1
         // before it is cached for reporting.
         adSlot.setAdCount(1);
         BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.isBidding);
         AdEventReporter.cacheSlot(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.isBidding);
         // The holder starts with no express response. Its bdInterstitialAd is assigned below,
         // before load(), so every callback can read it. A bidding success or failure later picks
         // this holder's bdInterstitialAd branch.
         final AdHolder holder = new AdHolder(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
         // The listener's fields are per-request state. isClick limits click caching to the first
         // click, and showTime records exposure so onAdClose can compute how long the ad was on
         // screen.
         ExpressInterstitialListener loadListener = new ExpressInterstitialListener() {
            private boolean isClick;
            private long showTime = 0L;

            // Exposure starts the show timer before anything else runs, so the duration measured
            // in onAdClose covers the whole display. NativeIntentGuard.start is handed the ad's
            // app package only once AdData exists, and AdData is set in onAdCacheSuccess.
            @Override
            public final void onADExposed() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
               showTime = System.currentTimeMillis();
               if (holder.getAdInteractionListener() != null) {
                  holder.getAdInteractionListener().onAdShow();
               }

               AdEventReporter.reportAdShow(holder.getAdInfo());
               if (holder.getAdInfo() != null) {
                  NativeIntentGuard.start(holder.getAdInfo().appPackage);
               }
            }

            @Override
            public final void onADExposureFailed() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            }

            @Override
            public final void onADLoaded() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            }

            @Override
            public final void onAdCacheFailed() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            }

            // The ad is treated as loaded only when its creative is cached, not when onADLoaded
            // fires. The AdData is built from the SDK ad held in the holder, and slot settings are
            // copied into fields whose names do not match their contents, for example app info
            // into landingUrl and the template into priority. Callers that read these fields
            // depend on this mapping.
            @Override
            public final void onAdCacheSuccess() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getScreenType());
               AdData adInfo = AdData.fromExpressInterstitialAd(adSlot.getSlotId(), adSlot.getUnitId(), holder.bdInterstitialAd);
               adInfo.pageUrl = adRequest.pageUrl;
               adInfo.landingUrl = adSlot.getAppInfo();
               adInfo.deeplinkUrl = adSlot.getWebInfo();
               adInfo.retryCount = adSlot.getScreenType();
               adInfo.subtitle = adSlot.getAd_online_staus();
               adInfo.priority = adSlot.getTemplate();
               adInfo.rating = adSlot.getExpressViewWidth();
               adInfo.score = adSlot.getExpressViewHeight();

               // When the slot's wf_switch equals the StringFog value, the price comes from the
               // SDK's ECPM level. The level string is parsed to an int for ecpm, then divided by
               // 100 as a float, so a level of "1250" gives 12.5, which is formatted into
               // sdkVersion. Any parse or format failure falls back to the slot's configured cpm,
               // so sdkVersion is still set.
               try {
                  String cpm;
                  if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                     adInfo.ecpm = Integer.parseInt(holder.bdInterstitialAd.getECPMLevel());
                     adInfo.ecpmLevel = holder.bdInterstitialAd.getECPMLevel();
                     cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(Float.parseFloat(holder.bdInterstitialAd.getECPMLevel()) / 100.0F)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                  } else {
                     cpm = adSlot.getCpm();
                  }
                  adInfo.sdkVersion = cpm;
               } catch (Exception e) {
                  adInfo.sdkVersion = adSlot.getCpm();
               }

               adInfo.bidType = adSlot.getWf_switch();
               adInfo.pageType = adSlot.getWf_sort();
               adInfo.expireTime = adSlot.getValid_time();
               // lastUpdate temporarily holds the fetch latency, the current time minus the slot's
               // start-fetch time. It is reported by reportAdLoaded and then reset to 0, so later
               // readers never see the latency.
               adInfo.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();
               adInfo.loadCount = adSlot.getReq_count();
               adInfo.flag = adSlot.getRty_cn();
               adInfo.isTemplate = adSlot.isIs_force();
               adInfo.adTypeName = StringFog.decrypt(new byte[]{}, new byte[]{});
               holder.setAdInfo(adInfo);
               AdEventReporter.reportAdLoaded(adInfo);
               adInfo.lastUpdate = 0L;
               // Bidding requests are reported through the bidding flow instead, so the separate
               // ad-request event is sent only for waterfall loads.
               if (!adRequest.isBidding) {
                  AdEventReporter.reportAdRequest(adInfo);
               }

               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.isBidding + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getWf_switch());
               // A bidding request with a loadStep hands the holder to the step, which can compare
               // it against other bids. Every other case, including bidding without a step, goes
               // straight to the full-screen listener.
               if (adRequest.loadStep != null && adRequest.isBidding) {
                  adRequest.loadStep.onAdEvent(holder);
               } else if (adRequest.fullScreenListener != null) {
                  adRequest.fullScreenListener.onLoad(holder);
               }
            }

            // Every click reaches the caller's listener as onAdVideoBarClick and is reported
            // through reportAdFailed. Only the first click on an app-download ad also sends
            // reportAdVisible and stores the AdData in the clicked-app cache under its package
            // name, which later lets releaseCachedAd report completion. The try/catch keeps a null
            // AdData, for a click before cache success, from escaping into the SDK.
            @Override
            public final void onAdClick() {
               try {
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
                  if (holder.getAdInteractionListener() != null) {
                     holder.getAdInteractionListener().onAdVideoBarClick();
                  }

                  AdEventReporter.reportAdFailed(holder.getAdInfo());
                  if (holder.getAdInfo() != null && holder.getAdInfo().isApp && !isClick) {
                     AdEventReporter.reportAdVisible(holder.getAdInfo());
                     AdLoader.cacheAdInfo(holder.getAdInfo().appPackage, holder.getAdInfo());
                     isClick = true;
                  }
               } catch (Exception ignored) {
               }
            }

            // The show duration decides the reward. If onADExposed never ran, showTime is still 0
            // and the duration equals the current epoch time in milliseconds.
            // AdSelector.meetsRewardThreshold turns the duration into the rewarded flag, and that
            // flag is passed to onRewardVerify. This lets an interstitial stand in for a reward
            // video with the usual complete, verify and close sequence.
            @Override
            public final void onAdClose() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());

               try {
                  long showDuration = System.currentTimeMillis() - showTime;
                  AdEventReporter.reportCacheTime(holder.getAdInfo(), showDuration);
                  AdEventReporter.reportAdDismiss(holder.getAdInfo());
                  AdEventReporter.reportAdHide(holder.getAdInfo());
                  boolean rewarded = AdSelector.meetsRewardThreshold(holder.getAdInfo(), showDuration);
                  if (rewarded) {
                     AdEventReporter.reportAdClose(holder.getAdInfo());
                  }

                  if (holder.getAdInteractionListener() != null) {
                     holder.getAdInteractionListener().onVideoComplete();
                     BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewarded);
                     holder.getAdInteractionListener().onRewardVerify(rewarded, 0, "");
                     holder.getAdInteractionListener().onAdClose();
                  }

                  // After close, preloading is triggered from the ad's AdData, so the next request
                  // for related slots can be served from cache.
                  AdSlotRouter.preloadSlots(holder.getAdInfo());
               } catch (Exception ignored) {
               }
            }

            // Load failure after the request was made. Unlike the guard above, this path asks
            // isExhausted and calls loadAd directly without going through loadStep.onError. Only
            // when no step remains does the listener get the SDK's own code and message.
            @Override
            public final void onAdFailed(int code, String message) {
               try {
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
                  if (adRequest.isBidding) {
                     StringFog.decrypt(new byte[]{}, new byte[]{});
                     new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(message);
                  } else {
                     AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                  }

                  if (adRequest.loadStep != null && !adRequest.loadStep.isExhausted()) {
                     adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                  } else if (adRequest.fullScreenListener != null) {
                     adRequest.fullScreenListener.onError(code, message);
                  }
               } catch (Exception ignored) {
               }
            }

            @Override
            public final void onLpClosed() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            }

            // The no-fill path mirrors onAdFailed: the same waterfall slot-error report, the same
            // move to the next step while one is left, and the same final error to the full-screen
            // listener.
            @Override
            public final void onNoAd(int code, String message) {
               try {
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
                  if (adRequest.isBidding) {
                     StringFog.decrypt(new byte[]{}, new byte[]{});
                     new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(message);
                  } else {
                     AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                  }

                  if (adRequest.loadStep != null && !adRequest.loadStep.isExhausted()) {
                     adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                  } else if (adRequest.fullScreenListener != null) {
                     adRequest.fullScreenListener.onError(code, message);
                  }
               } catch (Exception ignored) {
               }
            }

            @Override
            public final void onVideoDownloadFailed() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            }

            @Override
            public final void onVideoDownloadSuccess() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            }
         };
         // The SDK ad is bound to the current activity that is not an ad activity, so it shows
         // over app content. The listener is attached and the holder linked before load(), because
         // load callbacks read holder.bdInterstitialAd.
         ExpressInterstitialAd interstitialAd = new ExpressInterstitialAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSlot.getUnitId());
         interstitialAd.setLoadListener(loadListener);
         holder.bdInterstitialAd = interstitialAd;
         interstitialAd.load();
      }
   }

   /**
    * Picks sourceTag by comparing the AdData's sdkName with four StringFog strings, with a fifth
    * value as the default. A null AdData leaves the current tag untouched.
    */
   private static void updateSourceTag(AdData adInfo) {
      if (adInfo != null) {
         if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.sdkName)) {
            sourceTag = StringFog.decrypt(new byte[]{}, new byte[]{});
         } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.sdkName)) {
            sourceTag = StringFog.decrypt(new byte[]{}, new byte[]{});
         } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.sdkName)) {
            sourceTag = StringFog.decrypt(new byte[]{}, new byte[]{});
         } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.sdkName)) {
            sourceTag = StringFog.decrypt(new byte[]{}, new byte[]{});
         } else {
            sourceTag = StringFog.decrypt(new byte[]{}, new byte[]{});
         }
      }
   }

   /**
    * Builds the ordered extra map for Baidu's bidding calls with three entries: the price
    * truncated to int (1250.7 becomes 1250), the source code parsed by Integer.valueOf, and the
    * current time in whole seconds. A non-numeric source throws NumberFormatException, which both
    * bidding report methods catch.
    */
   private static LinkedHashMap<String, Object> buildBiddingParams(double cpm, String source) {
      LinkedHashMap<String, Object> params = new LinkedHashMap<>();
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (int) cpm);
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(source));
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis() / 1000L);
      return params;
   }

   /**
    * Tells the winning Baidu ad it won. Only the reward video branch sends second-price details.
    * The splash, interaction, feed and full-screen branches require the winner and loser to be the
    * same type, pass only the ECPM level, and report the price with the loser attached. Any
    * exception, such as a failed cast or parse, is caught and reported as a slot event, never
    * thrown to the caller.
    */
   public static void reportBiddingSuccess(long slotId, Object winnerAd, Object loserAd) {
      try {
         if (winnerAd instanceof UnionRewardVideoAd) {
            if (winnerAd != null && ((UnionRewardVideoAd) winnerAd).getAdInfo() != null) {
               // The source code defaults to a StringFog value and is replaced only when a loser
               // with AdData is present.
               String source = StringFog.decrypt(new byte[]{}, new byte[]{});
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winnerAd).getAdInfo().ecpm, true);
               double cpm;
               // With a reward video loser, the second price is derived from it. An sdkVersion
               // equal to the StringFog marker is replaced by the ADX lowest cpm for the loser's
               // request time, and the value is then scaled to cents, so "8.5" gives 850.0. If the
               // report helper returns a non-empty source, its report cpm overrides that price and
               // is written back onto the loser's mediaUrl and region for the price report.
               if (loserAd != null && loserAd instanceof UnionRewardVideoAd && ((UnionRewardVideoAd) loserAd).getAdInfo() != null) {
                  int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) loserAd).getAdInfo().requestTime);
                  cpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) loserAd).getAdInfo().sdkVersion) ? String.valueOf(lowestCpm) : ((UnionRewardVideoAd) loserAd).getAdInfo().sdkVersion) * 100.0;
                  BiddingReportData reportData = BiddingReportHelper.buildXsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winnerAd, (UnionRewardVideoAd) loserAd);
                  if (!TextUtils.isEmpty(reportData.getSource())) {
                     cpm = reportData.getReportCpm() * 100.0;
                     ((UnionRewardVideoAd) loserAd).getAdInfo().mediaUrl = "" + cpm / 100.0;
                     ((UnionRewardVideoAd) loserAd).getAdInfo().region = reportData.getSource();
                  }

                  source = parseBiddingSource(((UnionRewardVideoAd) loserAd).getAdInfo().sdkName);
               } else {
                  // Without a usable loser, the slot's average cpm from the ADX manager, scaled by
                  // 100, stands in as the second price.
                  cpm = 100.0 * AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
               }

               ((RewardVideoAdWrapper) winnerAd).baiduAd.biddingSuccess(((UnionRewardVideoAd) winnerAd).getAdInfo().ecpmLevel, buildBiddingParams(cpm, source));
               // The winner is cast to RewardVideoAdWrapper to reach the underlying Baidu ad. The
               // ECPM level stored at load time is sent with the price map built above.
               AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) winnerAd).getAdInfo(), loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
         } else if (winnerAd instanceof UnionSplashAd && loserAd instanceof UnionSplashAd) {
            // Splash winners only confirm their own ECPM level. No second price or source is
            // passed to the SDK here.
            if (winnerAd != null && ((UnionSplashAd) winnerAd).getAdInfo() != null) {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionSplashAd) winnerAd).getAdInfo().ecpm, true);
               ((UnionSplashAd) winnerAd).getBdSplashAd().biddingSuccess(((UnionSplashAd) winnerAd).getAdInfo().ecpmLevel);
               AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionSplashAd) winnerAd).getAdInfo(), loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
         } else if (winnerAd instanceof UnionInteractionAd && loserAd instanceof UnionInteractionAd) {
            // The express interstitial behind the interaction wrapper receives the win with its
            // stored ECPM level.
            if (winnerAd != null && ((UnionInteractionAd) winnerAd).getAdInfo() != null) {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionInteractionAd) winnerAd).getAdInfo().ecpm, true);
               ((UnionInteractionAd) winnerAd).getBdExpressInterstitialAd().biddingSuccess(((UnionInteractionAd) winnerAd).getAdInfo().ecpmLevel);
               AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionInteractionAd) winnerAd).getAdInfo(), loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
         } else if (winnerAd instanceof UnionFeedAd && loserAd instanceof UnionFeedAd) {
            // A feed ad can hold either a native or an express SDK object. The first non-null one
            // is notified, and if both are null only the price report is sent.
            if (winnerAd != null && ((UnionFeedAd) winnerAd).getAdInfo() != null) {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFeedAd) winnerAd).getAdInfo().ecpm, true);
               if (((UnionFeedAd) winnerAd).getSspFeedAd() != null) {
                  ((UnionFeedAd) winnerAd).getSspFeedAd().biddingSuccess(((UnionFeedAd) winnerAd).getAdInfo().ecpmLevel);
               } else if (((UnionFeedAd) winnerAd).getSspExpressFeedAd() != null) {
                  ((UnionFeedAd) winnerAd).getSspExpressFeedAd().biddingSuccess(((UnionFeedAd) winnerAd).getAdInfo().ecpmLevel);
               }

               AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFeedAd) winnerAd).getAdInfo(), loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
         } else if (winnerAd instanceof UnionFullScreenVideoAd && loserAd instanceof UnionFullScreenVideoAd && winnerAd != null && ((UnionFullScreenVideoAd) winnerAd).getAdInfo() != null) {
            // Full-screen winners are AdHolder instances. An interstitial-backed holder takes the
            // first branch, and an express-response-backed holder from loadExpressAd takes the
            // second.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) winnerAd).getAdInfo().ecpm, true);
            if (((AdHolder) winnerAd).bdInterstitialAd != null) {
               ((AdHolder) winnerAd).bdInterstitialAd.biddingSuccess(((UnionFullScreenVideoAd) winnerAd).getAdInfo().ecpmLevel);
            } else if (((AdHolder) winnerAd).bdExpressResponse != null) {
               ((AdHolder) winnerAd).bdExpressResponse.biddingSuccess(((UnionFullScreenVideoAd) winnerAd).getAdInfo().ecpmLevel);
            }

            AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFullScreenVideoAd) winnerAd).getAdInfo(), loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
         }
      } catch (Exception e) {
         AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
      }
   }

   /**
    * Configures SDK permissions and starts one-time SDK initialization for a non-empty app sid.
    * Storage permission is always granted, while device ID, location, app list and device info
    * follow the ADX manager's forbid-permission flag. For example, forbidPerm true turns all four
    * off. The permission block runs on every call with a non-empty sid, even after initialization.
    */
   public static void initSdk(final Context context, final String appSid, final boolean debug) {
      try {
         if (!TextUtils.isEmpty(appSid)) {
            boolean forbidPerm = AdTool.getAdTool().getAdxManager().isForbidPerm();
            boolean allowPerm = !forbidPerm;
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionReadDeviceID(allowPerm);
            MobadsPermissionSettings.setPermissionLocation(allowPerm);
            MobadsPermissionSettings.setPermissionAppList(allowPerm);
            MobadsPermissionSettings.setPermissionDeviceInfo(allowPerm);
            BLogger.i(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + forbidPerm);
         }
      } catch (Exception ignored) {
      }

      // Initialization runs on a new named thread, so this method returns before the SDK is ready.
      // Loads issued in the meantime see sdkInitialized as false and fail through their guard
      // paths. Calls made while init is still running also pass this check and can start another
      // thread.
      if (!sdkInitialized && !TextUtils.isEmpty(appSid)) {
         BLogger.i(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName());
         new Thread(new Runnable() {
            @Override
            public final void run() {
               try {
                  new BDAdConfig.Builder().setAppName(GlobalConfig.getAppName(context)).setAppsid(appSid).setDialogParams(new BDDialogParams.Builder().setDlDialogType(1).setDlDialogAnimStyle(0).build()).setDebug(debug).build(context).init();
                  // The flag and sid are set only after init() returns normally, then success is
                  // reported with code 1. A failure reports code 0 with the exception message, or
                  // an empty string if it has none, and leaves the flag false so a later call can
                  // try again.
                  sdkInitialized = true;
                  baiduAppSid = appSid;
                  AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                  BLogger.i(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName());
               } catch (Exception e) {
                  AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() != null ? e.getMessage() : "");
                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                  e.printStackTrace();
               }
            }
         }, StringFog.decrypt(new byte[]{}, new byte[]{})).start();
      }
   }

   /**
    * Shows a loaded express interstitial in the given activity only when the SDK reports it ready.
    * A non-ready ad is silently skipped. Only a null ad is reported as an error against its
    * AdData.
    */
   public static void showExpressInterstitial(ExpressInterstitialAd interstitialAd, AdData adInfo, Activity activity) {
      if (interstitialAd != null) {
         if (interstitialAd.isReady()) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            interstitialAd.show(activity);
         }
      } else {
         AdEventReporter.reportAdError(adInfo, StringFog.decrypt(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * The skip-confirmation dialog is turned off before each show, so a skip goes straight to the
    * listener's skip callback. A null ad does nothing.
    */
   public static void showRewardVideo(RewardVideoAd rewardVideoAd) {
      if (rewardVideoAd != null) {
         rewardVideoAd.setShowDialogOnSkip(false);
         rewardVideoAd.show();
      }
   }

   /**
    * Loads Baidu native feed ads and wraps each response as a UnionFeedAdImpl. This path checks
    * only for a null slot, not sdkInitialized. All ads from one response are collected and
    * delivered in a single onLoad call, while failures move the AdLoadStep on until it is
    * exhausted and then reach the listener.
    */
   public static void loadFeedAd(final UnionAdSlot adSlot, final UnionFeedAd.UnionFeedAdListener adListener, final AdLoadStep adLoadStep, final String sourceUrl, final boolean isBidding) {
      if (adSlot == null) {
         if (adListener != null) {
            adListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
         }

         // adSlot is always null here, so the slot id reported is 0.
         AdEventReporter.reportSlotLoad(adSlot == null ? 0L : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
         BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      } else {
         AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
         // Uses the application context from AdUnionTool rather than an activity. Download
         // confirmation policy 1 is set on the request.
         new BaiduNativeManager(AdUnionTool.getAdTool().getContext(), adSlot.getUnitId()).loadFeedAd(new RequestParameters.Builder().downloadAppConfirmPolicy(1).build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public final void onLpClosed() {
            }

            // The waterfall moves on first. The slot error is reported only for non-bidding loads,
            // so bidding failures are left to the bidding flow.
            @Override
            public final void onNativeFail(int code, String message) {
               if (adLoadStep != null && !adLoadStep.isExhausted()) {
                  adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
               } else if (adListener != null) {
                  adListener.onError(code, message);
               }

               if (!isBidding) {
                  AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
               }

               BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public final void onNativeLoad(List<NativeResponse> responses) {
               // A null or empty list counts as no fill. It goes to the else branch below with
               // code -1 and a 60008 slot-load report.
               if (responses != null && responses.size() != 0) {
                  List<UnionFeedAd> feedAds = new ArrayList<>();

                  for (int i = 0; i < responses.size(); i++) {
                     AdData adInfo = AdData.fromNativeResponse(adSlot.getSlotId(), adSlot.getUnitId(), responses.get(i));
                     adInfo.pageUrl = sourceUrl;
                     adInfo.landingUrl = adSlot.getAppInfo();
                     adInfo.deeplinkUrl = adSlot.getWebInfo();
                     adInfo.priority = adSlot.getTemplate();
                     adInfo.rating = adSlot.getExpressViewWidth();
                     adInfo.score = adSlot.getExpressViewHeight();

                     // On the wf_switch path, ecpm and sdkVersion come from the response's ECPM
                     // level, divided by 100 for sdkVersion. If parsing fails, only a debug log is
                     // written, so sdkVersion and ecpmLevel stay at whatever fromNativeResponse
                     // set. This differs from the interstitial paths, which fall back to the slot
                     // cpm.
                     try {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                           adInfo.ecpm = Integer.parseInt(responses.get(i).getECPMLevel());
                           adInfo.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(Float.parseFloat(responses.get(i).getECPMLevel()) / 100.0F)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                           adInfo.ecpmLevel = responses.get(i).getECPMLevel();
                        } else {
                           adInfo.sdkVersion = adSlot.getCpm();
                        }
                     } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                     }

                     adInfo.bidType = adSlot.getWf_switch();
                     adInfo.pageType = adSlot.getWf_sort();
                     adInfo.expireTime = adSlot.getValid_time();
                     adInfo.flag = adSlot.getRty_cn();
                     UnionFeedAdImpl feedAd = new UnionFeedAdImpl(responses.get(i), adInfo, isBidding, adSlot);
                     // Wrappers are kept only when someone will receive them, but reportAdLoaded
                     // still runs for every response.
                     if (adListener != null) {
                        feedAds.add(feedAd);
                     }

                     AdEventReporter.reportAdLoaded(adInfo);
                     BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAd.toString());
                  }

                  if (adListener != null) {
                     adListener.onLoad(feedAds);
                  }
               } else {
                  if (adLoadStep != null && !adLoadStep.isExhausted()) {
                     adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                  } else if (adListener != null) {
                     adListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                  }

                  AdEventReporter.reportSlotLoad(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
               }
            }

            // No fill follows the same order as onNativeFail: advance or notify, then report the
            // slot error for waterfall loads only.
            @Override
            public final void onNoAd(int code, String message) {
               if (adLoadStep != null && !adLoadStep.isExhausted()) {
                  adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
               } else if (adListener != null) {
                  adListener.onError(code, message);
               }

               if (!isBidding) {
                  AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
               }

               BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public final void onVideoDownloadFailed() {
            }

            @Override
            public final void onVideoDownloadSuccess() {
            }
         });
      }
   }

   /**
    * Loads one Baidu express interstitial for an interaction-ad caller and delivers it as a
    * single-element list. Like loadFeedAd, it does not check sdkInitialized. The InteractionAdImpl
    * created here is the object later passed to reportBiddingSuccess and reportBiddingFailure,
    * which reach the SDK ad through getBdExpressInterstitialAd.
    */
   public static void loadInteractionAd(final UnionAdSlot adSlot, final UnionInteractionAd.UnionInteractionAdListener adListener, final AdLoadStep adLoadStep, final String sourceUrl, final boolean isBidding) {
      if (adSlot == null) {
         if (adListener != null) {
            adListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
         }

         if (isBidding) {
            if (adSlot != null) {
               adSlot.getSlotId();
            }

            StringFog.decrypt(new byte[]{}, new byte[]{});
         } else {
            // The slot is null on this path, so slot id 0 is reported with code 60001.
            AdEventReporter.reportSlotLoad(adSlot == null ? 0L : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
         }

         BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      } else {
         AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
         // The wrapper is created before the SDK ad so the listener can capture it. The SDK ad is
         // attached to it by setBdExpressInterstitialAd before load().
         final UnionInteractionAd interactionAd = new InteractionAdImpl(StringFog.decrypt(new byte[]{}, new byte[]{}));
         ExpressInterstitialListener loadListener = new ExpressInterstitialListener() {
            private boolean isClick;
            private long showTime = 0L;

            // Exposure records showTime for the duration computed in onAdClose. The caller's
            // listener receives null in place of a view, because express interstitials render
            // themselves.
            @Override
            public final void onADExposed() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
               showTime = System.currentTimeMillis();
               if (interactionAd.getInteractionListener() != null) {
                  interactionAd.getInteractionListener().onAdShow(null);
               }

               AdEventReporter.reportAdShow(interactionAd.getAdInfo());
            }

            @Override
            public final void onADExposureFailed() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            }

            @Override
            public final void onADLoaded() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            }

            // A cache failure is passed to the caller as a render failure, with a null view, an
            // empty message and code 0.
            @Override
            public final void onAdCacheFailed() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
               if (interactionAd.getInteractionListener() != null) {
                  interactionAd.getInteractionListener().onRenderFail(null, "", 0);
               }
            }

            // Clicks reach the caller and reportAdFailed every time. Only the first click on an
            // app-download ad reports visibility and stores the AdData through
            // GdtAdLoader.cacheAd, not through this class's cacheAdInfo, so releaseCachedAd here
            // will not find it.
            @Override
            public final void onAdClick() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
               if (interactionAd.getInteractionListener() != null) {
                  interactionAd.getInteractionListener().onAdClick(null);
               }

               AdEventReporter.reportAdFailed(interactionAd.getAdInfo());
               if (interactionAd.getAdInfo() != null && interactionAd.getAdInfo().isApp && !isClick) {
                  AdEventReporter.reportAdVisible(interactionAd.getAdInfo());
                  GdtAdLoader.cacheAd(interactionAd.getAdInfo().appPackage, interactionAd.getAdInfo());
                  isClick = true;
               }
            }

            // The caller's close runs before reporting. Then the show duration is reported,
            // computed from showTime, which stays 0 if exposure never happened, and the
            // interaction waterfall for this slot is preloaded again. Any exception is swallowed
            // so the SDK callback completes.
            @Override
            public final void onAdClose() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

               try {
                  if (interactionAd.getInteractionListener() != null) {
                     interactionAd.getInteractionListener().onAdClose();
                  }

                  AdEventReporter.reportCacheTime(interactionAd.getAdInfo(), System.currentTimeMillis() - showTime);
                  AdEventReporter.reportAdDismiss(interactionAd.getAdInfo());
                  AdPreloadManager.getInstance().preloadInteractionAdWf(adSlot);
               } catch (Exception ignored) {
               }
            }

            // Load failure: a waterfall slot-error report for non-bidding loads, then the next
            // step while the AdLoadStep is not exhausted, otherwise the caller's onError with the
            // SDK code.
            @Override
            public final void onAdFailed(int code, String message) {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message, true);

               try {
                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + isBidding + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
                  if (isBidding) {
                     StringFog.decrypt(new byte[]{}, new byte[]{});
                     new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(message);
                  } else {
                     AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                  }

                  if (adLoadStep != null && !adLoadStep.isExhausted()) {
                     adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                  } else if (adListener != null) {
                     adListener.onError(code, message);
                  }
               } catch (Exception ignored) {
               }
            }

            // Cache success is the load signal. The AdData gets the slot fields, the price from
            // the ECPM level on the wf_switch path (falling back to the slot cpm if parsing
            // fails), and a fetch latency in lastUpdate that is reset to 0 right after
            // reportAdLoaded reads it.
            @Override
            public final void onAdCacheSuccess() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
               AdData adInfo = AdData.fromExpressInterstitialAd(adSlot.getSlotId(), adSlot.getUnitId(), interactionAd.getBdExpressInterstitialAd());
               adInfo.pageUrl = sourceUrl;
               adInfo.landingUrl = adSlot.getAppInfo();
               adInfo.deeplinkUrl = adSlot.getWebInfo();
               adInfo.retryCount = adSlot.getScreenType();
               adInfo.priority = adSlot.getTemplate();
               adInfo.rating = adSlot.getExpressViewWidth();
               adInfo.score = adSlot.getExpressViewHeight();

               try {
                  if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                     adInfo.ecpm = Integer.parseInt(interactionAd.getBdExpressInterstitialAd().getECPMLevel());
                     adInfo.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(Float.parseFloat(interactionAd.getBdExpressInterstitialAd().getECPMLevel()) / 100.0F)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                     adInfo.ecpmLevel = interactionAd.getBdExpressInterstitialAd().getECPMLevel();
                  } else {
                     adInfo.sdkVersion = adSlot.getCpm();
                  }
               } catch (Exception e) {
                  adInfo.sdkVersion = adSlot.getCpm();
               }

               adInfo.bidType = adSlot.getWf_switch();
               adInfo.pageType = adSlot.getWf_sort();
               adInfo.expireTime = adSlot.getValid_time();
               adInfo.flag = adSlot.getRty_cn();
               adInfo.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();
               interactionAd.setAdInfo(adInfo);
               AdEventReporter.reportAdLoaded(adInfo);
               adInfo.lastUpdate = 0L;
               if (!isBidding) {
                  AdEventReporter.reportAdRequest(adInfo);
               }

               // The listener contract takes a list, so the single ad is wrapped in a new
               // one-element list.
               if (adListener != null) {
                  List interactionAds = new ArrayList<>();
                  interactionAds.add(interactionAd);
                  adListener.onLoad(interactionAds);
               }

               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public final void onLpClosed() {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            }

            // No fill is handled exactly like onAdFailed.
            @Override
            public final void onNoAd(int code, String message) {
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message, true);

               try {
                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + isBidding + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
                  if (isBidding) {
                     StringFog.decrypt(new byte[]{}, new byte[]{});
                     new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(message);
                  } else {
                     AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                  }

                  if (adLoadStep != null && !adLoadStep.isExhausted()) {
                     adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                  } else if (adListener != null) {
                     adListener.onError(code, message);
                  }
               } catch (Exception ignored) {
               }
            }

            @Override
            public final void onVideoDownloadFailed() {
            }

            @Override
            public final void onVideoDownloadSuccess() {
            }
         };
         // Bound to the current non-ad activity, with the listener set and the wrapper linked
         // before load().
         ExpressInterstitialAd interstitialAd = new ExpressInterstitialAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSlot.getUnitId());
         interstitialAd.setLoadListener(loadListener);
         interactionAd.setBdExpressInterstitialAd(interstitialAd);
         interstitialAd.load();
      }
   }

   /**
    * Loads a Baidu splash ad for the given timeout and delivers a SplashAdWrapper on cache
    * success. It does not check sdkInitialized. The whole setup is inside a try whose catch is
    * empty, so an exception while building the request reaches neither the listener nor the
    * AdLoadStep.
    */
   public static void loadSplashAd(final UnionAdSlot adSlot, final UnionSplashAd.UnionSplashAdListener adListener, final AdLoadStep adLoadStep, final String sourceUrl, final long timeout, final boolean isBidding) {
      if (adSlot == null) {
         if (adListener != null) {
            adListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
         }

         // The slot is null here, so slot id 0 is reported.
         AdEventReporter.reportSlotLoad(adSlot == null ? 0L : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
         BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
      } else {
         try {
            AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + timeout);
            // The wrapper is created first so the listener can capture it. setBdSplashAd links the
            // SDK ad before load(), and the cache-success callback reads it.
            final UnionSplashAd splashAd = new SplashAdWrapper(StringFog.decrypt(new byte[]{}, new byte[]{}));
            SplashInteractionListener splashListener = new SplashInteractionListener() {
               private boolean isClick;
               private long showTime = 0L;

               @Override
               public final void onADLoaded() {
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
               }

               @Override
               public final void onAdCacheFailed() {
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
               }

               // Clicks reach the caller with a null view and are reported through reportAdFailed.
               // The first click on an app-download ad also reports visibility and stores the
               // AdData through GdtAdLoader.cacheAd.
               @Override
               public final void onAdClick() {
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                  if (splashAd.getInteractionListener() != null) {
                     splashAd.getInteractionListener().onAdClick(null);
                  }

                  AdEventReporter.reportAdFailed(splashAd.getAdInfo());
                  if (splashAd.getAdInfo() != null && splashAd.getAdInfo().isApp && !isClick) {
                     AdEventReporter.reportAdVisible(splashAd.getAdInfo());
                     GdtAdLoader.cacheAd(splashAd.getAdInfo().appPackage, splashAd.getAdInfo());
                     isClick = true;
                  }
               }

               // Splash dismissal is passed to the caller as onAdTimeOver, the normal end of a
               // splash.
               @Override
               public final void onAdDismissed() {
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                  AdEventReporter.reportAdDismiss(splashAd.getAdInfo());
                  if (splashAd.getInteractionListener() != null) {
                     splashAd.getInteractionListener().onAdTimeOver();
                  }
               }

               // Reports the time from presentation to exposure. showTime is set in onAdPresent,
               // so if exposure fired first the value is measured from epoch 0.
               @Override
               public final void onAdExposed() {
                  AdEventReporter.reportCacheTime(splashAd.getAdInfo(), System.currentTimeMillis() - showTime);
               }

               // Splash failures carry only a message. The caller receives code 1 with a StringFog
               // prefix, and only after the AdLoadStep has run out of steps.
               @Override
               public final void onAdFailed(String message) {
                  if (isBidding) {
                     StringFog.decrypt(new byte[]{}, new byte[]{});
                  } else {
                     AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), message);
                  }

                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message, true);
                  if (adLoadStep != null && !adLoadStep.isExhausted()) {
                     adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                  } else if (adListener != null) {
                     adListener.onError(1, StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                  }
               }

               // Builds the splash AdData from the SDK ad held in the wrapper. If the ECPM level
               // cannot be parsed, the exception is ignored and sdkVersion is left as
               // fromBaiduSplashAd set it, not replaced by the slot cpm. The unit id is copied
               // explicitly, and lastUpdate holds the fetch latency only for the reportAdLoaded
               // call.
               @Override
               public final void onAdCacheSuccess() {
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                  AdData adInfo = AdData.fromBaiduSplashAd(adSlot.getSlotId(), adSlot.getUnitId(), splashAd.getBdSplashAd());
                  adInfo.pageUrl = sourceUrl;

                  try {
                     if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        adInfo.ecpm = Integer.parseInt(splashAd.getBdSplashAd().getECPMLevel());
                        adInfo.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(Float.parseFloat(splashAd.getBdSplashAd().getECPMLevel()) / 100.0F)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adInfo.ecpmLevel = splashAd.getBdSplashAd().getECPMLevel();
                     } else {
                        adInfo.sdkVersion = adSlot.getCpm();
                     }
                  } catch (Exception ignored) {
                  }

                  adInfo.pageType = adSlot.getWf_sort();
                  adInfo.bidType = adSlot.getWf_switch();
                  adInfo.landingUrl = adSlot.getAppInfo();
                  adInfo.deeplinkUrl = adSlot.getWebInfo();
                  adInfo.adUnitId = adSlot.getUnitId();
                  adInfo.expireTime = adSlot.getValid_time();
                  adInfo.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();
                  splashAd.setAdInfo(adInfo);
                  AdEventReporter.reportAdLoaded(adInfo);
                  adInfo.lastUpdate = 0L;
                  if (adListener != null) {
                     adListener.onLoad(splashAd);
                  }

                  // Only the log tag and message depend on whether bidType matches the StringFog
                  // value. Both messages append the resolved sdkVersion.
                  boolean isWfSwitchOn = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.bidType);
                  byte[] tagBytes = new byte[7];
                  String tag;
                  String logMessage;
                  if (isWfSwitchOn) {
                     tagBytes[0] = 110;
                     tagBytes[1] = 123;
                     tagBytes[2] = 127;
                     tagBytes[3] = 101;
                     tagBytes[4] = 119;
                     tagBytes[5] = 117;
                     tagBytes[6] = 124;
                     tag = StringFog.decrypt(tagBytes, new byte[]{});
                     logMessage = StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.sdkVersion;
                  } else {
                     tagBytes[0] = 41;
                     tagBytes[1] = -126;
                     tagBytes[2] = 56;
                     tagBytes[3] = -100;
                     tagBytes[4] = 48;
                     tagBytes[5] = -116;
                     tagBytes[6] = 59;
                     tag = StringFog.decrypt(tagBytes, new byte[]{});
                     logMessage = StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.sdkVersion;
                  }
                  BLogger.d(tag, logMessage);
               }

               // Presentation starts the show timer and is reported as the ad's show. The caller
               // receives null in place of a view.
               @Override
               public final void onAdPresent() {
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                  showTime = System.currentTimeMillis();
                  if (splashAd.getInteractionListener() != null) {
                     splashAd.getInteractionListener().onAdShow(null);
                  }

                  AdEventReporter.reportAdShow(splashAd.getAdInfo());
               }

               // A skip and a closed landing page are both reported through reportAdEvent and both
               // reach the caller as onAdSkip, so the caller cannot tell them apart.
               @Override
               public final void onAdSkip() {
                  AdEventReporter.reportAdEvent(splashAd.getAdInfo());
                  if (splashAd.getInteractionListener() != null) {
                     splashAd.getInteractionListener().onAdSkip();
                  }
               }

               @Override
               public final void onLpClosed() {
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                  AdEventReporter.reportAdEvent(splashAd.getAdInfo());
                  if (splashAd.getInteractionListener() != null) {
                     splashAd.getInteractionListener().onAdSkip();
                  }
               }
            };
            // The timeout is sent as a string extra, together with two fixed StringFog extras.
            RequestParameters.Builder builder = new RequestParameters.Builder();
            builder.addExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(timeout));
            builder.addExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            builder.addExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The requested size is the full screen in dp. Width comes straight from the screen
            // width in dp, and height is converted from pixels. Both are truncated by the int
            // cast, so 392.7 dp becomes 392.
            float screenWidthDp = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
            int screenHeightInPx = UIUtils.getScreenHeightInPx(AdUnionTool.getAdTool().getContext());
            float screenHeightDp = UIUtils.px2dip(AdUnionTool.getAdTool().getContext(), screenHeightInPx);
            builder.setWidth((int) screenWidthDp);
            builder.setHeight((int) screenHeightDp);
            SplashAd baiduSplashAd = new SplashAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSlot.getUnitId(), builder.build(), splashListener);
            splashAd.setBdSplashAd(baiduSplashAd);
            baiduSplashAd.load();
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Loads Baidu express (template) ads for a full-screen request and wraps each response in an
    * AdHolder holding the express response. A null request returns silently. A null slot or an SDK
    * that is not initialized fails through the same guard as loadExpressInterstitial. On success,
    * onAdEvent or onLoad is called once per response, so a response with several ads produces
    * several calls.
    */
   public static void loadExpressAd(final UnionAdSlot adSlot, final AdRequest adRequest) {
      if (adRequest == null) {
         return;
      }

      if (adSlot == null || !sdkInitialized) {
         UnionFullScreenVideoAd.UnionFullScreenVideoAdListener listener = adRequest.fullScreenListener;
         int errorCode = 60006;
         if (adRequest.loadStep != null) {
            if (!adRequest.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
               adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
         } else if (listener != null) {
            adRequest.fullScreenListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
         }

         if (adRequest.isBidding) {
            if (adSlot != null) {
               adSlot.getSlotId();
            }

            StringFog.decrypt(new byte[]{}, new byte[]{});
         } else {
            // Same code choice as the interstitial guard: 60001 when only the slot is missing,
            // 60006 when the SDK is not initialized.
            AdEventReporter.reportSlotLoad(adSlot == null ? 0L : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? 60001 : errorCode, "");
         }

         BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.isBidding, true);
      } else {
         AdEventReporter.cacheSlot(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.isBidding);
         BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getExpressViewWidth());
         new BaiduNativeManager(AdUnionTool.getAdTool().getContext(), adSlot.getUnitId()).loadExpressAd(new RequestParameters.Builder().downloadAppConfirmPolicy(1).build(), new BaiduNativeManager.ExpressAdListener() {
            @Override
            public final void onLpClosed() {
            }

            // Errors here go through loadStep.onError first, and loadAd runs only when onError
            // returns false. The error log and the slot-error report both depend on whether this
            // is a bidding load.
            @Override
            public final void onNativeFail(int code, String message) {
               try {
                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.isBidding, !adRequest.isBidding);
                  if (!adRequest.isBidding) {
                     AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                  }

                  if (adRequest.loadStep != null) {
                     if (!adRequest.loadStep.onError(code, message)) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                     }
                  } else if (adRequest.fullScreenListener != null) {
                     adRequest.fullScreenListener.onError(code, message);
                  }
               } catch (Exception ignored) {
               }
            }

            @Override
            public final void onNativeLoad(List<ExpressResponse> responses) {
               if (responses != null && responses.size() != 0) {
                  for (int i = 0; i < responses.size(); i++) {
                     // Each response gets its own AdData with the slot fields copied over. On the
                     // wf_switch path the price comes from the response's ECPM level divided by
                     // 100. A parse failure is only logged and leaves sdkVersion as
                     // fromExpressResponse set it.
                     AdData adInfo = AdData.fromExpressResponse(adSlot.getSlotId(), adSlot.getUnitId(), responses.get(i));
                     adInfo.pageUrl = adRequest.pageUrl;
                     adInfo.landingUrl = adSlot.getAppInfo();
                     adInfo.deeplinkUrl = adSlot.getWebInfo();
                     adInfo.priority = adSlot.getTemplate();
                     adInfo.rating = adSlot.getExpressViewWidth();
                     adInfo.score = adSlot.getExpressViewHeight();

                     try {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                           adInfo.ecpm = Integer.parseInt(responses.get(i).getECPMLevel());
                           adInfo.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(Float.parseFloat(responses.get(i).getECPMLevel()) / 100.0F)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                           adInfo.ecpmLevel = responses.get(i).getECPMLevel();
                        } else {
                           adInfo.sdkVersion = adSlot.getCpm();
                        }
                     } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                     }

                     adInfo.bidType = adSlot.getWf_switch();
                     adInfo.pageType = adSlot.getWf_sort();
                     adInfo.expireTime = adSlot.getValid_time();
                     adInfo.flag = adSlot.getRty_cn();
                     // The holder built from an express response is the type reportBiddingSuccess
                     // and reportBiddingFailure later tell apart by bdExpressResponse.
                     AdHolder expressAd = new AdHolder(responses.get(i), adInfo);
                     AdEventReporter.reportAdLoaded(adInfo);
                     adInfo.lastUpdate = 0L;
                     if (!adRequest.isBidding) {
                        AdEventReporter.reportAdRequest(adInfo);
                     }

                     BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.sdkVersion);
                     if (adRequest.loadStep != null && adRequest.isBidding) {
                        adRequest.loadStep.onAdEvent(expressAd);
                     } else if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onLoad(expressAd);
                     }
                  }
               } else {
                  // Empty or null results go through loadStep.onError with code -1. The 60008
                  // slot-load report is sent for bidding and waterfall loads alike.
                  if (adRequest.loadStep != null) {
                     if (!adRequest.loadStep.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                     }
                  } else if (adRequest.fullScreenListener != null) {
                     adRequest.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                  }

                  AdEventReporter.reportSlotLoad(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
               }
            }

            // No fill is handled like onNativeFail, including the onError-then-loadAd order.
            @Override
            public final void onNoAd(int code, String message) {
               try {
                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                  if (adRequest.isBidding) {
                     StringFog.decrypt(new byte[]{}, new byte[]{});
                     new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(message);
                  } else {
                     AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                  }

                  if (adRequest.loadStep != null) {
                     if (!adRequest.loadStep.onError(code, message)) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                     }
                  } else if (adRequest.fullScreenListener != null) {
                     adRequest.fullScreenListener.onError(code, message);
                  }
               } catch (Exception ignored) {
               }
            }

            @Override
            public final void onVideoDownloadFailed() {
            }

            @Override
            public final void onVideoDownloadSuccess() {
            }
         });
      }
   }

   /**
    * Refreshes sourceTag and cpmCents from one AdData, then logs them. adInfo must be non-null,
    * because the log line reads its unit id and sdkVersion directly, even though the two helpers
    * tolerate null.
    */
   public static void recordAdInfo(AdData adInfo) {
      updateSourceTag(adInfo);
      updateCpmCents(adInfo);
      BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sourceTag + StringFog.decrypt(new byte[]{}, new byte[]{}) + cpmCents + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.sdkVersion);
   }

   /**
    * Stores the AdData of a clicked app-download ad under its package name. Empty names and null
    * data are ignored, and a second click for the same package replaces the earlier entry. The map
    * is created lazily on first use. Because it is a WeakHashMap, an entry can disappear once its
    * key String is no longer strongly referenced elsewhere.
    */
   public static void cacheAdInfo(String packageName, AdData adInfo) {
      if (!TextUtils.isEmpty(packageName) && adInfo != null) {
         if (clickedAdInfos == null) {
            clickedAdInfos = new WeakHashMap<>();
         }

         BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + packageName);
         clickedAdInfos.put(packageName, adInfo);
      }
   }

   /**
    * Removes the cached AdData for a package and reports completion through reportAdComplete. It
    * returns true only when an entry existed, and false when the map was never created, is empty,
    * or has no entry for the package. A matching entry is removed, so a second call for the same
    * package returns false.
    */
   public static boolean releaseCachedAd(String packageName) {
      WeakHashMap<String, AdData> cache = clickedAdInfos;
      if (cache != null && cache.size() != 0) {
         AdData adInfo = clickedAdInfos.remove(packageName);
         if (adInfo != null) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + packageName);
            AdEventReporter.reportAdComplete(adInfo);
            return true;
         }
      }

      return false;
   }

   /**
    * Tells the losing Baidu ad it lost. The reward video branch is chosen when either argument is
    * a reward video, and otherwise the first matching type among splash, interaction, feed and
    * full-screen is used. Casts and parses happen without type checks on the loser, so a mismatch
    * or a bad sdkVersion throws, and the outer catch logs it and reports a slot event.
    */
   public static void reportBiddingFailure(long slotId, Object winnerAd, Object loserAd) {
      try {
         if (!(winnerAd instanceof UnionRewardVideoAd) && !(loserAd instanceof UnionRewardVideoAd)) {
            // The winner's sdkVersion scaled to cents replaces the average-cpm default, but this
            // value is only logged. The splash SDK receives just the reason string, and the price
            // report receives the winner's AdData, or null when there is no winner.
            if (winnerAd instanceof UnionSplashAd || loserAd instanceof UnionSplashAd) {
               double cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
               AdData adInfo;
               if (winnerAd != null) {
                  adInfo = ((UnionSplashAd) winnerAd).getAdInfo();
                  cpm = Double.parseDouble(adInfo.sdkVersion) * 100.0;
               } else {
                  adInfo = null;
               }

               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm, true);
               String reason = StringFog.decrypt(new byte[]{}, new byte[]{});
               ((UnionSplashAd) loserAd).getBdSplashAd().biddingFail(reason);
               AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, adInfo, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
               return;
            }

            // Same pattern for interaction ads. The cpm is the winner's sdkVersion times 100, or
            // the slot's average times 100 without a winner. It is used only for the log, and
            // biddingFail gets the reason alone.
            if (winnerAd instanceof UnionInteractionAd || loserAd instanceof UnionInteractionAd) {
               double cpm = winnerAd != null ? Double.parseDouble(((UnionInteractionAd) winnerAd).getAdInfo().sdkVersion) * 100.0 : AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
               byte[] tagBytes = new byte[15];
               tagBytes[0] = -65;
               tagBytes[1] = -25;
               tagBytes[2] = -82;
               tagBytes[3] = -7;
               tagBytes[4] = -88;
               tagBytes[5] = -17;
               tagBytes[6] = -82;
               tagBytes[7] = -30;
               tagBytes[8] = -93;
               tagBytes[9] = -24;
               tagBytes[10] = -83;
               tagBytes[11] = -7;
               tagBytes[12] = -90;
               tagBytes[13] = -23;
               tagBytes[14] = -83;
               BLogger.d(StringFog.decrypt(tagBytes, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm, true);
               String reason = StringFog.decrypt(new byte[]{}, new byte[]{});
               ((UnionInteractionAd) loserAd).getBdExpressInterstitialAd().biddingFail(reason);
               AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, winnerAd != null ? ((UnionInteractionAd) winnerAd).getAdInfo() : null, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
               return;
            }

            // Feed losers can be backed by a native or an express SDK object. The first non-null
            // one is notified with the reason only.
            if (winnerAd instanceof UnionFeedAd || loserAd instanceof UnionFeedAd) {
               double cpm = winnerAd != null ? Double.parseDouble(((UnionFeedAd) winnerAd).getAdInfo().sdkVersion) * 100.0 : AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm, true);
               String reason = StringFog.decrypt(new byte[]{}, new byte[]{});
               if (((UnionFeedAd) loserAd).getSspFeedAd() != null) {
                  ((UnionFeedAd) loserAd).getSspFeedAd().biddingFail(reason);
               } else if (((UnionFeedAd) loserAd).getSspExpressFeedAd() != null) {
                  ((UnionFeedAd) loserAd).getSspExpressFeedAd().biddingFail(reason);
               }

               AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, winnerAd != null ? ((UnionFeedAd) winnerAd).getAdInfo() : null, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
               return;
            }

            // The full-screen second price is the higher of the cached maximum bidding cpm and the
            // winner's sdkVersion, both in cents. For example, a cached maximum of 3.0 and a
            // winner at "4.2" give 420.0. The source code comes from the winner's sdkName when
            // there is a winner.
            if (winnerAd instanceof UnionFullScreenVideoAd || loserAd instanceof UnionFullScreenVideoAd) {
               double cpm = AdCacheChecker.getMaxBiddingCpm() * 100.0;
               String source = StringFog.decrypt(new byte[]{}, new byte[]{});
               AdData adInfo;
               if (winnerAd != null && winnerAd instanceof UnionFullScreenVideoAd && ((UnionFullScreenVideoAd) winnerAd).getAdInfo() != null) {
                  adInfo = ((UnionFullScreenVideoAd) winnerAd).getAdInfo();
                  if (cpm < Double.parseDouble(adInfo.sdkVersion) * 100.0) {
                     cpm = Double.parseDouble(adInfo.sdkVersion) * 100.0;
                  }

                  source = parseBiddingSource(adInfo.sdkName);
               } else {
                  adInfo = null;
               }

               // A non-positive price, such as no winner and no cached bid, falls back to the
               // slot's average cpm times 100. Unlike the other non-reward branches, this price
               // and the source are passed to the SDK in the bidding map.
               double reportCpm = cpm <= 0.0 ? AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0 : cpm;
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCpm, true);
               String reason = StringFog.decrypt(new byte[]{}, new byte[]{});
               if (((AdHolder) loserAd).bdInterstitialAd != null) {
                  ((AdHolder) loserAd).bdInterstitialAd.biddingFail(reason, buildBiddingParams(reportCpm, source));
               } else if (((AdHolder) loserAd).bdExpressResponse != null) {
                  ((AdHolder) loserAd).bdExpressResponse.biddingFail(reason, buildBiddingParams(reportCpm, source));
               }

               // With no winner AdData, a placeholder AdData carries the reported price back in
               // units, so 420.0 cents becomes "4.2", and the price report still shows what the
               // loser lost to.
               if (adInfo == null) {
                  adInfo = new AdData();
                  adInfo.sdkVersion = "" + reportCpm / 100.0;
               }

               AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, adInfo, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
         } else {
            // Reward video loss with a known winner. The price is the winner's sdkVersion in
            // cents, or the ADX lowest cpm for its request time when sdkVersion equals the
            // StringFog marker. The source starts as the winner's sdkName, and a non-empty source
            // from the report helper overrides both. The overridden price is also written to the
            // loser's mediaUrl and region.
            if (winnerAd != null && ((UnionRewardVideoAd) winnerAd).getAdInfo() != null) {
               int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) winnerAd).getAdInfo().requestTime);
               double cpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winnerAd).getAdInfo().sdkVersion) ? "" + lowestCpm : ((UnionRewardVideoAd) winnerAd).getAdInfo().sdkVersion) * 100.0;
               String reason = StringFog.decrypt(new byte[]{}, new byte[]{});
               StringFog.decrypt(new byte[]{}, new byte[]{});
               String source = ((UnionRewardVideoAd) winnerAd).getAdInfo().sdkName;
               BiddingReportData reportData = BiddingReportHelper.buildFxsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winnerAd, (UnionRewardVideoAd) loserAd);
               if (!TextUtils.isEmpty(reportData.getSource())) {
                  cpm = reportData.getReportCpm() * 100.0;
                  ((UnionRewardVideoAd) loserAd).getAdInfo().mediaUrl = "" + cpm / 100.0;
                  ((UnionRewardVideoAd) loserAd).getAdInfo().region = reportData.getSource();
                  source = reportData.getSource();
               }

               String sourceCode = parseBiddingSource(source);
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + sourceCode, true);
               ((RewardVideoAdWrapper) loserAd).baiduAd.biddingFail(reason, buildBiddingParams(cpm, sourceCode));
               AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) winnerAd).getAdInfo(), (UnionRewardVideoAd) loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
               return;
            }

            // With no winner at all, the reward loser receives only the reason, without a price
            // map. The average cpm is only logged.
            if (winnerAd == null && loserAd != null) {
               double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
               BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
               String reason = StringFog.decrypt(new byte[]{}, new byte[]{});
               ((RewardVideoAdWrapper) loserAd).baiduAd.biddingFail(reason);
               AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
         }
      } catch (Exception e) {
         BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
         AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
      }
   }

   /**
    * Loads Baidu express ads for a feed caller and wraps each response as a UnionFeedAdImpl,
    * delivering all of them in one onLoad list. Unlike loadFeedAd, it requires sdkInitialized, and
    * it fails with 60006 when that or the slot is missing.
    */
   public static void loadExpressFeedAd(final UnionAdSlot adSlot, final UnionFeedAd.UnionFeedAdListener adListener, final AdLoadStep adLoadStep, final String sourceUrl, final boolean isBidding) {
      if (adSlot != null && sdkInitialized) {
         AdEventReporter.cacheSlot(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), isBidding);
         BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getExpressViewWidth());
         new BaiduNativeManager(AdUnionTool.getAdTool().getContext(), adSlot.getUnitId()).loadExpressAd(new RequestParameters.Builder().downloadAppConfirmPolicy(1).build(), new BaiduNativeManager.ExpressAdListener() {
            @Override
            public final void onLpClosed() {
            }

            // Failure goes to the next waterfall step while the AdLoadStep is not exhausted, and
            // only then to the listener. The slot error is reported for non-bidding loads.
            @Override
            public final void onNativeFail(int code, String message) {
               try {
                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + isBidding, !isBidding);
                  if (adLoadStep != null && !adLoadStep.isExhausted()) {
                     adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                  } else if (adListener != null) {
                     adListener.onError(code, message);
                  }

                  if (!isBidding) {
                     AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                  }

                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
               } catch (Exception ignored) {
               }
            }

            @Override
            public final void onNativeLoad(List<ExpressResponse> responses) {
               // Null or empty results are no fill, handled in the else branch with code -1 and a
               // 60008 slot-load report.
               if (responses != null && responses.size() != 0) {
                  List<UnionFeedAd> feedAds = new ArrayList<>();

                  for (int i = 0; i < responses.size(); i++) {
                     AdData adInfo = AdData.fromExpressResponse(adSlot.getSlotId(), adSlot.getUnitId(), responses.get(i));
                     adInfo.pageUrl = sourceUrl;
                     adInfo.landingUrl = adSlot.getAppInfo();
                     adInfo.deeplinkUrl = adSlot.getWebInfo();
                     adInfo.priority = adSlot.getTemplate();
                     adInfo.rating = adSlot.getExpressViewWidth();
                     adInfo.score = adSlot.getExpressViewHeight();

                     // On the wf_switch path the price comes from the response's ECPM level
                     // divided by 100. A parse failure is only logged and leaves sdkVersion as
                     // fromExpressResponse set it.
                     try {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                           adInfo.ecpm = Integer.parseInt(responses.get(i).getECPMLevel());
                           adInfo.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(Float.parseFloat(responses.get(i).getECPMLevel()) / 100.0F)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                           adInfo.ecpmLevel = responses.get(i).getECPMLevel();
                        } else {
                           adInfo.sdkVersion = adSlot.getCpm();
                        }
                     } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                     }

                     adInfo.bidType = adSlot.getWf_switch();
                     adInfo.pageType = adSlot.getWf_sort();
                     adInfo.expireTime = adSlot.getValid_time();
                     adInfo.flag = adSlot.getRty_cn();
                     UnionFeedAdImpl feedAd = new UnionFeedAdImpl(responses.get(i), adInfo, isBidding, adSlot);
                     // Wrappers are collected only when a listener exists, while load and request
                     // reports are still sent for each response.
                     if (adListener != null) {
                        feedAds.add(feedAd);
                     }

                     AdEventReporter.reportAdLoaded(adInfo);
                     adInfo.lastUpdate = 0L;
                     if (!isBidding) {
                        AdEventReporter.reportAdRequest(adInfo);
                     }

                     BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.sdkVersion);
                  }

                  if (adListener != null) {
                     adListener.onLoad(feedAds);
                  }
               } else {
                  if (adLoadStep != null && !adLoadStep.isExhausted()) {
                     adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                  } else if (adListener != null) {
                     adListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                  }

                  AdEventReporter.reportSlotLoad(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
               }
            }

            // No fill follows the same order as onNativeFail.
            @Override
            public final void onNoAd(int code, String message) {
               try {
                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + isBidding, !isBidding);
                  if (adLoadStep != null && !adLoadStep.isExhausted()) {
                     adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                  } else if (adListener != null) {
                     adListener.onError(code, message);
                  }

                  if (!isBidding) {
                     AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                  }

                  BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
               } catch (Exception ignored) {
               }
            }

            @Override
            public final void onVideoDownloadFailed() {
            }

            @Override
            public final void onVideoDownloadSuccess() {
            }
         });
      } else {
         // Guard path for a null slot or an SDK that is not initialized. The listener always
         // receives 60006. The waterfall report uses 60001 when the SDK is initialized (so only
         // the slot was missing) and 60006 otherwise.
         int errorCode = 60006;
         if (adListener != null) {
            adListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
         }

         if (isBidding) {
            if (adSlot != null) {
               adSlot.getSlotId();
            }

            StringFog.decrypt(new byte[]{}, new byte[]{});
         } else {
            AdEventReporter.reportSlotLoad(adSlot == null ? 0L : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? 60001 : errorCode, "");
         }

         BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isBidding, true);
      }
   }

   /**
    * Loads a Baidu reward video. A null request returns silently. A bidding request is skipped
    * when AdCacheChecker already holds a valid waterfall ad for the unit. Otherwise the request
    * carries the OAID, and when both are set, the source tag and price of the best cached ad for
    * the slot.
    */
   public static void loadRewardVideo(final UnionAdSlot adSlot, final AdRequest adRequest) {
      if (adRequest == null) {
         return;
      }

      if (adSlot != null && sdkInitialized) {
         // Reward video requests are for a single ad, so the count is forced to 1.
         adSlot.setAdCount(1);
         // An existing valid waterfall ad makes a bidding load unnecessary. The step is told with
         // code 60007 and advanced if onError returns false. Without a loadStep, nobody is
         // notified on this path.
         if (adRequest.isBidding && AdCacheChecker.hasValidAdForWf(adSlot.getUnitId())) {
            if (adRequest.loadStep != null && !adRequest.loadStep.onError(60007, adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
               adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
         } else {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());

            try {
               AdEventReporter.cacheSlot(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.isBidding);
               // The wrapper starts without an SDK ad. baiduAd is assigned right after the SDK ad
               // is constructed and before load(), and onAdLoaded reads rewardAd.baiduAd. Its
               // baiduAd is also what the bidding report methods call biddingSuccess and
               // biddingFail on.
               final RewardVideoAdWrapper rewardAd = new RewardVideoAdWrapper(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
               RewardVideoAd baiduRewardAd = new RewardVideoAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSlot.getUnitId(), new RewardVideoAd.RewardVideoAdListener() {
                  private long showTime = 0L;

                  // Every click, not just the first, caches the AdData under its app package and
                  // reports visibility for app ads. A click before onAdLoaded finds null AdData,
                  // and the catch block absorbs the resulting exception.
                  @Override
                  public final void onAdClick() {
                     try {
                        if (rewardAd.getAdInteractionListener() != null) {
                           rewardAd.getAdInteractionListener().onAdVideoBarClick();
                        }

                        AdEventReporter.reportAdFailed(rewardAd.getAdInfo());
                        if (rewardAd.getAdInfo().isApp) {
                           AdLoader.cacheAdInfo(rewardAd.getAdInfo().appPackage, rewardAd.getAdInfo());
                           AdEventReporter.reportAdVisible(rewardAd.getAdInfo());
                        }
                     } catch (Exception ignored) {
                     }
                  }

                  // On close, the dismissal and the time since onAdShow are reported.
                  // FeedDialogUtils.showAgainDialog then receives the caller's listener and the
                  // AdData, and preloading is triggered. The play progress argument is not used.
                  @Override
                  public final void onAdClose(float playProgress) {
                     try {
                        AdEventReporter.reportAdDismiss(rewardAd.getAdInfo());
                        AdEventReporter.reportCacheTime(rewardAd.getAdInfo(), System.currentTimeMillis() - showTime);
                        FeedDialogUtils.showAgainDialog(rewardAd.getAdInteractionListener(), rewardAd.getAdInfo());
                        AdSlotRouter.preloadSlots(rewardAd.getAdInfo());
                     } catch (Exception ignored) {
                     }
                  }

                  // Load failures always carry code 60007 with the SDK message. A loadStep decides
                  // through onError whether to advance. Without a step, the reward listener
                  // receives the error.
                  @Override
                  public final void onAdFailed(String message) {
                     BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                     if (adRequest.isBidding) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                     } else {
                        AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), message);
                     }

                     if (adRequest.loadStep != null) {
                        if (!adRequest.loadStep.onError(60007, message)) {
                           adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                     } else if (adRequest.rewardListener != null) {
                        adRequest.rewardListener.onError(60007, message);
                     }
                  }

                  // Load success builds the AdData from the SDK ad held in the wrapper and copies
                  // the slot settings. On the wf_switch path, the ECPM level "1250" yields ecpm
                  // 1250 and an sdkVersion formatted from 12.5. If parsing fails, the exception is
                  // ignored and sdkVersion stays as fromBaiduRewardVideoAd set it. The latency in
                  // lastUpdate lasts only for the reportAdLoaded call.
                  @Override
                  public final void onAdLoaded() {
                     BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                     AdData adInfo = AdData.fromBaiduRewardVideoAd(adSlot.getSlotId(), adSlot.getUnitId(), rewardAd.baiduAd);
                     adInfo.pageUrl = adRequest.pageUrl;
                     adInfo.landingUrl = adSlot.getAppInfo();
                     adInfo.deeplinkUrl = adSlot.getWebInfo();

                     try {
                        String cpm;
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                           adInfo.ecpm = Integer.parseInt(rewardAd.baiduAd.getECPMLevel());
                           adInfo.ecpmLevel = rewardAd.baiduAd.getECPMLevel();
                           cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(Float.parseFloat(rewardAd.baiduAd.getECPMLevel()) / 100.0F)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                           cpm = adSlot.getCpm();
                        }
                        adInfo.sdkVersion = cpm;
                     } catch (Exception ignored) {
                     }

                     adInfo.bidType = adSlot.getWf_switch();
                     adInfo.pageType = adSlot.getWf_sort();
                     adInfo.expireTime = adSlot.getValid_time();
                     adInfo.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();
                     adInfo.loadCount = adSlot.getReq_count();
                     adInfo.flag = adSlot.getRty_cn();
                     adInfo.isTemplate = adSlot.isIs_force();
                     rewardAd.setAdInfo(adInfo);
                     AdEventReporter.reportAdLoaded(adInfo);
                     adInfo.lastUpdate = 0L;
                     if (!adRequest.isBidding) {
                        AdEventReporter.reportAdRequest(adInfo);
                     }

                     BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !adRequest.isBidding);
                     // Bidding loads with a step give the wrapper to the step for comparison. All
                     // others deliver it straight to the reward listener.
                     if (adRequest.loadStep != null && adRequest.isBidding) {
                        adRequest.loadStep.onAdEvent(rewardAd);
                     } else if (adRequest.rewardListener != null) {
                        adRequest.rewardListener.onLoad(rewardAd);
                     }
                  }

                  // Show is reported before the timer starts. The caller is notified, and
                  // NativeIntentGuard.start receives the ad's app package when AdData exists.
                  @Override
                  public final void onAdShow() {
                     AdEventReporter.reportAdShow(rewardAd.getAdInfo());
                     showTime = System.currentTimeMillis();
                     if (rewardAd.getAdInteractionListener() != null) {
                        rewardAd.getAdInteractionListener().onAdShow();
                     }

                     if (rewardAd.getAdInfo() != null) {
                        NativeIntentGuard.start(rewardAd.getAdInfo().appPackage);
                     }
                  }

                  @Override
                  public final void onAdSkip(float playProgress) {
                     AdEventReporter.reportAdEvent(rewardAd.getAdInfo());
                     if (rewardAd.getAdInteractionListener() != null) {
                        rewardAd.getAdInteractionListener().onSkippedVideo();
                     }
                  }

                  // The verify result comes from the SDK. The second argument is 2 once
                  // AdPreloadManager has initialized and 1 before that. The close report is sent
                  // whether or not a listener is attached.
                  @Override
                  public final void onRewardVerify(boolean verified) {
                     if (rewardAd.getAdInteractionListener() != null) {
                        rewardAd.getAdInteractionListener().onRewardVerify(verified, AdPreloadManager.initialized ? 2 : 1, 0, "");
                     }

                     AdEventReporter.reportAdClose(rewardAd.getAdInfo());
                  }

                  @Override
                  public final void onVideoDownloadFailed() {
                  }

                  @Override
                  public final void onVideoDownloadSuccess() {
                     BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                  }

                  // Full playback is reported through reportAdHide before the caller's
                  // onVideoComplete.
                  @Override
                  public final void playCompletion() {
                     AdEventReporter.reportAdHide(rewardAd.getAdInfo());
                     if (rewardAd.getAdInteractionListener() != null) {
                        rewardAd.getAdInteractionListener().onVideoComplete();
                     }
                  }
               }, false);
               rewardAd.baiduAd = baiduRewardAd;
               // Download confirmation policy 3, the device id as user id, and the extra info
               // built from the stored app sid and this slot are set on the SDK ad before its
               // request parameters.
               baiduRewardAd.setDownloadAppConfirmPolicy(3);
               baiduRewardAd.setUserId(GlobalConfig.getDeviceId(AdTool.getAdTool().getContext()));
               baiduRewardAd.setExtraInfo(ExtraParamsUtils.getExtraParams(baiduAppSid, adSlot));
               // The best cached ad for the slot refreshes sourceTag and cpmCents. When there is
               // none, the values from an earlier call stay in place and are still sent below.
               AdData bestAdInfo = AdCacheChecker.getBestAdInfo(adSlot.getSlotId());
               if (bestAdInfo != null) {
                  recordAdInfo(bestAdInfo);
               }

               RequestParameters.Builder builder = new RequestParameters.Builder().addCustExt(StringFog.decrypt(new byte[]{}, new byte[]{}), GlobalConfig.getOAID());
               // Both tag and price are required, so a partial pair is never sent. For example, a
               // cpmCents of "1250" with an empty sourceTag sends neither.
               if (!TextUtils.isEmpty(sourceTag) && !TextUtils.isEmpty(cpmCents)) {
                  builder.addCustExt(StringFog.decrypt(new byte[]{}, new byte[]{}), sourceTag).addCustExt(StringFog.decrypt(new byte[]{}, new byte[]{}), cpmCents);
               }

               baiduRewardAd.setRequestParameters(builder.build());
               baiduRewardAd.load();
            } catch (Exception e) {
               // A setup exception is reported as its own event with the slot id, a scene string
               // and the exception message. Neither the listener nor the loadStep is notified.
               long slotId = adSlot.getSlotId();
               String scene = StringFog.decrypt(new byte[]{}, new byte[]{});
               String message = e.getMessage();
               Map<String, String> params = AdEventReporter.buildReportParams(null);
               params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(slotId));
               params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), scene);
               params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
               ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
         }
      } else {
         // Guard path for a null slot or an SDK that is not initialized. It always uses 60001,
         // unlike the 60006 used by the interstitial and express guards, and reports slot id 0
         // when the slot is null.
         if (adRequest.loadStep != null) {
            if (!adRequest.loadStep.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
               adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
         } else if (adRequest.rewardListener != null) {
            adRequest.rewardListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
         }

         AdEventReporter.reportSlotLoad(adSlot == null ? 0L : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
         BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Converts the AdData's sdkVersion from units to whole cents with truncation, so "12.5" becomes
    * "1250" and "0.999" becomes "99". A null AdData, a null sdkVersion or a non-numeric one is
    * caught and leaves the previous cpmCents unchanged.
    */
   private static void updateCpmCents(AdData adInfo) {
      try {
         cpmCents = "" + (int) (Double.parseDouble(adInfo.sdkVersion) * 100.0);
      } catch (Exception ignored) {
      }
   }
}
