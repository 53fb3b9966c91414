/*
 * Drives the vivo ad SDK for splash, reward video and interstitial ads: one-time initialisation,
 * loading, display, and bid win and loss notices, with each stage passed to AdEventReporter. Each
 * load method builds an SDK ad around a wrapper (SplashAdWrapper, RewardVideoAdWrapper or
 * AdHolder) and fills an AdData from the UnionAdSlot when the SDK reports ready. Reward and
 * interstitial loads hand that wrapper to the AdLoadStep when bidding; other loads, and every
 * splash load, hand it to the caller's listener. On failure, control passes to the next AdLoadStep
 * when one can still run, otherwise to the listener's onError. The CPM text that the load methods
 * store in AdData.sdkVersion is what reportLoss later parses into a notice price, and the static
 * init flag, show timestamp and per-package AdData cache are shared by every load.
 */
package com.lannevel.union.sdk.adloader;

import android.app.Activity;
import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.loader2.AdSlotRouter;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.util.WeakHashMap;

/**
 * vivo 广告加载层实现。
 *
 * <p>负责 SDK 初始化、开屏 / 激励视频 / 插屏广告的加载与展示，
 * 以及竞价成功（Win）/ 失败（Loss）通知，并把各环节通过
 * {@link AdEventReporter} 上报。本类全部是 <code>static</code> 方法。</p>
 */
public final class UnionAdLoader {

    /** 全局 SDK 初始化锁：初始化前为 false，成功 / 失败回调里置 true，避免重复调用。 */
    private static boolean sdkInitialized = false;
    /** 上次展示广告的时间戳，用来从 onAdShow 到 onAdClose 计算停留时长。 */
    private static long lastShowTime = 0;
    /** APP 类广告点击后的缓存，key 是包名，value 是对应的 AdData。 */
    private static WeakHashMap<String, AdData> adInfoCache = null;

    /**
     * 上报竞价失败（Loss）。
     *
     * <p>{@code curObj} 的出价作为胜出价格，Loss 通知发给 {@code highestObj}
     * 对应的 SDK 广告对象；按两者类型（RewardVideo / Splash / FullScreen）分别处理。</p>
     */
    public static void reportLoss(long slotId, Object curObj,  Object highestObj) {
        // Branches are tried in order and the first whose type test matches either argument wins.
        // curObj supplies the price reported as beating highestObj, and highestObj is the object
        // that receives the loss notice.
        try {

            // In this branch highestObj is cast to RewardVideoAdWrapper to reach its SDK ad, so an
            // object of another type throws and ends in the catch below.
            if (curObj instanceof UnionRewardVideoAd || highestObj instanceof UnionRewardVideoAd) {
                // The price comes from curObj's own AdData when it has one; sdkVersion holds the
                // formatted CPM text written by the load methods.
                if (curObj != null && ((UnionRewardVideoAd)curObj).getAdInfo() != null) {
                    // Lowest CPM for the ad's request time, used only when sdkVersion equals the
                    // constant compared on the next line.
                    int lowestCpm = AdTool.getAdTool().getAdxManager()
                            .getLowestCpm(((UnionRewardVideoAd)curObj).getAdInfo().requestTime);
                    // Multiplying by 100 undoes the division by 100 applied when the load methods
                    // formatted sdkVersion, so "3.5" becomes 350.0 and is sent as 350. Text that
                    // is not a number throws NumberFormatException into the catch.
                    double price = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(((UnionRewardVideoAd)curObj).getAdInfo().sdkVersion) ? "" + lowestCpm
                            : ((UnionRewardVideoAd)curObj).getAdInfo().sdkVersion) * 100.0;
                    BLogger.d(StringFog.decrypt(
                            new byte[]{123, -64, 106, -34, 108, -56, 106, -59, 103, -49, 105, -34, 98, -50, 105},
                            new byte[]{}
                    ),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + price, true);
                    ((RewardVideoAdWrapper) highestObj).vivoAd.sendLossNotification(1, (int)price);
                    // The price report carries curObj's AdData and highestObj, which is cast to
                    // UnionRewardVideoAd here.
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            slotId, ((UnionRewardVideoAd)curObj).getAdInfo(),
                            (UnionRewardVideoAd)highestObj, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (curObj == null && highestObj != null) {
                    // With no competing ad, the slot's average CPM is used as the winning price
                    // and the reason code is 10001 instead of 1. For example, an average of 2.4 is
                    // sent as 240.
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm
                                    + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    ((RewardVideoAdWrapper) highestObj).vivoAd.sendLossNotification(10001, (int)(avgCpm * 100.0));
                    // No AdData exists on this path, so null is reported.
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            slotId, null, highestObj, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (curObj instanceof UnionSplashAd || highestObj instanceof UnionSplashAd) {
                // When curObj is present, its AdData.sdkVersion supplies the price; when it is
                // null, the slot's average CPM does. Both are scaled by 100 before the int cast.
                double price = curObj != null ? Double.parseDouble(((UnionSplashAd)curObj).getAdInfo().sdkVersion) * 100.0 : AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + price, true);
                ((UnionSplashAd) highestObj).getVivoSplashAd().sendLossNotification(10001, (int)price);
                // AdData is passed as null in this branch even when curObj had one.
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        slotId, null, highestObj, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (curObj instanceof UnionFullScreenVideoAd || highestObj instanceof UnionFullScreenVideoAd) {
                // The average CPM is the default. It is replaced only when curObj carries AdData,
                // which is then also passed to the price report.
                double price = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                AdData adData = null;
                if (curObj != null && ((UnionFullScreenVideoAd)curObj).getAdInfo() != null) {
                    adData = ((UnionFullScreenVideoAd) curObj).getAdInfo();
                    price = Double.parseDouble(adData.sdkVersion) * 100.0;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + price, true);
                ((AdHolder) highestObj).vivoInterstitialAd.sendLossNotification(10001, (int)price);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        slotId, adData, highestObj, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Any exception from the casts, the parsing or the SDK calls lands here and is both
            // logged and sent as a slot event with its message.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId,
                    StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * 上报竞价成功（Win）。
     *
     * <p>{@code curObj} 是胜出的广告对象，{@code highestObj} 是同类型的另一个广告对象，
     * 两者类型一致（RewardVideo / Splash / FullScreen）时向胜出方的 SDK 对象发送 Win 通知。</p>
     */
    public static void reportWin(long slotId, Object curObj,  Object highestObj) {
        // Unlike reportLoss, each branch needs both arguments to be of the same type, so mixed or
        // null arguments send nothing.
        try {
            if (curObj instanceof UnionRewardVideoAd && highestObj instanceof UnionRewardVideoAd) {
                // Nothing is sent when the winner has no AdData. Otherwise the winner's ecpm is
                // logged, the win notice goes out with 0 as its price, and the price pair is
                // reported.
                if (curObj != null && ((UnionRewardVideoAd)curObj).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + ((UnionRewardVideoAd)curObj).getAdInfo().ecpm, true);
                    ((RewardVideoAdWrapper) curObj).vivoAd.sendWinNotification(0);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            slotId, ((UnionRewardVideoAd)curObj).getAdInfo(),
                            highestObj, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (curObj instanceof UnionSplashAd && highestObj instanceof UnionSplashAd) {
                // Same rule for splash ads: the win notice goes to the winner's vivo splash ad
                // only when it carries AdData.
                if (curObj != null && ((UnionSplashAd)curObj).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + ((UnionSplashAd)curObj).getAdInfo().ecpm, true);
                    ((UnionSplashAd) curObj).getVivoSplashAd().sendWinNotification(0);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            slotId, ((UnionSplashAd)curObj).getAdInfo(),
                            highestObj, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (curObj instanceof UnionFullScreenVideoAd && highestObj instanceof UnionFullScreenVideoAd) {
                // Same rule for interstitial ads, whose SDK object is reached through the AdHolder
                // cast.
                if (curObj != null && ((UnionFullScreenVideoAd)curObj).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + ((UnionFullScreenVideoAd)curObj).getAdInfo().ecpm, true);
                    ((AdHolder) curObj).vivoInterstitialAd.sendWinNotification(0);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            slotId, ((UnionFullScreenVideoAd)curObj).getAdInfo(), highestObj,
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            // Failures are reported as a slot event but, unlike in reportLoss, they are not
            // logged.
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId,
                    StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }



    /**
     * 初始化 vivo 广告 SDK，只会执行一次。
     */
    public static void initSdk(Application application, String mediaId, boolean debug) {
        try {
            // Skipped when mediaId is empty or the flag is already set. The flag is set only
            // inside the init callbacks, so it changes when the SDK answers, not when this call
            // returns.
            if (!TextUtils.isEmpty(mediaId) && !sdkInitialized) {


                // 用于区分渠道是否获取了用户隐私权限
                boolean permAllowed = !AdTool.getAdTool().getAdxManager().isForbidPerm();

                // The custom controller tells the SDK which device data it may read. Phone state
                // is always refused and the IMEI is always supplied from GlobalConfig. WiFi state,
                // location, app list and IMSI follow permAllowed.
                VAdConfig vAdConfig = new VAdConfig.Builder()
                        .setMediaId(mediaId)
                        .setDebug(debug)
                        .setCustomController(new VCustomController() {
                            @Override
                            public boolean isCanUsePhoneState() {
                                return false;
                            }

                            @Override
                            public boolean isCanUseWifiState() {
                                return permAllowed;
                            }

                            @Override
                            public String getImei() {
                                return GlobalConfig.getImei();
                            }

                            @Override
                            public boolean isCanUseLocation() {
                                return permAllowed;
                            }

                            @Override
                            public boolean isCanUseApplist() {
                                return permAllowed;
                            }

                            @Override
                            public boolean isCanUseImsi() {
                                return permAllowed;
                            }
                        })
                        .build();

                // The init result arrives asynchronously through this callback.
                VivoAdManager.getInstance().init(application, vAdConfig, new VInitCallback() {
                    @Override
                    public void suceess() {
                        // 初始化成功
                        sdkInitialized = true;
                        // The init outcome is reported with code 1 here and with code 0 on
                        // failure.
                        AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }

                    // Failure also sets the flag, so later initSdk calls are skipped and
                    // loadRewardVideoAd no longer rejects requests with 60006.
                    @Override
                    public void failed(VivoAdError error) {
                        // 初始化失败
                        sdkInitialized = true;
                        // The detail text is code, separator and message, or empty when the SDK
                        // gives no message.
                        AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 0,
                                error.getMsg() == null ? "" :
                                (error.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg()));
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{})
                                + error.toString(), true);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown while building the config or calling init leave the flag
            // unchanged, so a later call can try again.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            e.printStackTrace();
        }
    }

    /**
     * 加载开屏广告。
     *
     * <p>slot 为 null 时回调 onError(60001) 并上报；否则按 unitId、竖屏方向与
     * {@code timeout} 构造请求，在 onAdReady 里填充 AdData 并交给 {@link SplashAdWrapper}。
     * 加载失败时若 {@code loadStep} 未耗尽则继续下一步加载，否则回调业务 onError。</p>
     *
     * <p>APP 类广告首次点击时会把 AdData 按包名存入 {@link #adInfoCache}。</p>
     */
    public static void loadSplashAd(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener adLoadListener,
                                    AdLoadStep loadStep, String pageUrl,
                                    long timeout, boolean ignoreLevelB) {
        // A null slot fails at once with 60001 before any SDK object is built.
        if (adSlot == null) {
            if (adLoadListener != null) {
                adLoadListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // adSlot is null on this path, so the slot id reported is always 0.
            AdEventReporter.reportSlotLoad(adSlot == null ? 0 : adSlot.getSlotId(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // Each attempt that has a slot is reported as a request before the SDK is asked to load.
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + timeout);
        // The wrapper is created first so the SDK listener below can fill it; the SDK ad is
        // attached to it only after construction.
        final UnionSplashAd splashAdWrapper = new SplashAdWrapper(StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdParams.Builder adParamsBuilder = new AdParams.Builder(adSlot.getUnitId());
        adParamsBuilder.setSplashOrientation(1);
        // timeout is narrowed to int, so values outside the int range do not survive the cast.
        adParamsBuilder.setFetchTimeout((int) timeout);
        // The SDK ad is created against the current activity that is not an ad activity, as
        // returned by UnionActivityUtils.
        UnifiedVivoSplashAd mVivoSplashAd = new UnifiedVivoSplashAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), new UnifiedVivoSplashAdListener() {
            private long tempTime = System.currentTimeMillis();
            // A per-load flag, so the click-side visibility report and caching happen once per ad
            // however many clicks follow.
            private boolean hasClick = false;
            @Override
            public void onAdReady(View view) {
                splashAdWrapper.setVivoSplashAdView(view);
                // AdData is built from the SDK ad, then overwritten field by field from the slot.
                AdData adInfo = AdData.fromVivoSplashAd(adSlot.getSlotId(),
                        adSlot.getUnitId(), splashAdWrapper.getVivoSplashAd());
                adInfo.pageUrl = pageUrl;
                try {
                    String cpm;
                    // One Wf_switch value selects the SDK's live price; any other value uses the
                    // slot's configured CPM. With a live price of 350, the text is formatted from
                    // 3.5, which reportLoss later multiplies back to 350.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        adInfo.ecpm = splashAdWrapper.getVivoSplashAd().getPrice();
                        adInfo.ecpmLevel = splashAdWrapper.getVivoSplashAd().getPriceLevel();
                        cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                splashAdWrapper.getVivoSplashAd().getPrice() / 100.0F)
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        cpm = adSlot.getCpm();
                    }
                    // sdkVersion holds the CPM text here. An exception in this block leaves it as
                    // fromVivoSplashAd set it.
                    adInfo.sdkVersion = cpm;
                } catch (Exception ignored) {}

                // Slot fields are copied onto AdData so later reports and price comparisons need
                // only the ad.
                adInfo.pageType = adSlot.getWf_sort();
                adInfo.bidType = adSlot.getWf_switch();
                adInfo.landingUrl = adSlot.getAppInfo();
                adInfo.deeplinkUrl = adSlot.getWebInfo();
                adInfo.adUnitId = adSlot.getUnitId();
                adInfo.expireTime = adSlot.getValid_time();
                // lastUpdate briefly holds the load latency. For example, a fetch started at 1000
                // and ready at 1800 gives 800.
                adInfo.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();
                splashAdWrapper.setAdInfo(adInfo);
                AdEventReporter.reportAdLoaded(adInfo);
                // Reset so that later reports on this AdData do not carry the load latency seen by
                // reportAdLoaded.
                adInfo.lastUpdate = 0L;
                if (adLoadListener != null) {
                    // A loaded splash ad always goes to the listener; loadStep is used only on
                    // failure.
                    adLoadListener.onLoad(splashAdWrapper);
                }
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.bidType)) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.sdkVersion);
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.sdkVersion);
                }
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                // The error reaches AdEventReporter only when ignoreLevelB is false; logging
                // happens either way.
                if (ignoreLevelB) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(error.getCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(error.getMsg());
                } else {
                    AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            error.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg());
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getCode()
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg(), true);
                // A remaining load step takes over without telling the listener. The listener's
                // onError fires only when no step is given or the step is exhausted.
                if (loadStep != null && !loadStep.isExhausted()) {
                    loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (adLoadListener != null) {
                    adLoadListener.onError(error.getCode(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg());
                }
            }

            @Override
            public void onAdShow() {
                // The interaction listener may be null, so each callback checks it before
                // forwarding.
                if (splashAdWrapper.getInteractionListener() != null) {
                    splashAdWrapper.getInteractionListener().onAdShow(null);
                }
                AdEventReporter.reportAdShow(splashAdWrapper.getAdInfo());
            }

            @Override
            public void onAdSkip() {
                // A skip is reported through reportAdEvent before the listener hears it.
                AdEventReporter.reportAdEvent(splashAdWrapper.getAdInfo());
                if (splashAdWrapper.getInteractionListener() != null) {
                    splashAdWrapper.getInteractionListener().onAdSkip();
                }
            }

            @Override
            public void onAdTimeOver() {
                // The end of the countdown is reported through reportAdExpose.
                AdEventReporter.reportAdExpose(splashAdWrapper.getAdInfo());
                if (splashAdWrapper.getInteractionListener() != null) {
                    splashAdWrapper.getInteractionListener().onAdTimeOver();
                }
            }

            @Override
            public void onAdClick() {
                if (splashAdWrapper.getInteractionListener() != null) {
                    splashAdWrapper.getInteractionListener().onAdClick(null);
                }
                // Every click is reported through reportAdFailed. Only the first click on an app
                // ad also reports visibility and caches the AdData under its package name.
                AdEventReporter.reportAdFailed(splashAdWrapper.getAdInfo());
                if (null != splashAdWrapper.getAdInfo() && splashAdWrapper.getAdInfo().isApp && !hasClick) {
                    AdEventReporter.reportAdVisible(splashAdWrapper.getAdInfo());
                    cacheAdInfo(splashAdWrapper.getAdInfo().appPackage, splashAdWrapper.getAdInfo());
                    hasClick = true;
                }
            }
        }, adParamsBuilder.build());
        // Must come before loadAd, because onAdReady reads the SDK ad back through getVivoSplashAd
        // to build AdData and read its price.
        splashAdWrapper.setVivoSplashAd(mVivoSplashAd);
        mVivoSplashAd.loadAd();
    }



    /**
     * Loads one reward video for the slot and routes the outcome through adRequest. A bidding
     * request with a load step reports to the step; other requests report to rewardListener. On
     * failure the next load step is tried when one exists.
     */
    public static void loadRewardVideoAd(UnionAdSlot unionAdSlot, final AdRequest adRequest) {
        // With no request there is nowhere to send a result, so nothing is reported.
        if (adRequest == null) {
            return;
        }
        // Rejected before any SDK call when the slot is null or SDK init has not answered yet. The
        // next load step is tried first, and the listener gets 60006 only when no step remains.
        if (unionAdSlot == null || !sdkInitialized) {
            if (adRequest.loadStep != null && !adRequest.loadStep.isExhausted()) {
                adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adRequest.rewardListener != null) {
                adRequest.rewardListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Bidding requests are not reported here. Other requests report 60001 when init is
            // done, which means the slot was missing, and 60006 otherwise.
            if (adRequest.isBidding) {
                if (unionAdSlot != null) {
                    unionAdSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(unionAdSlot == null ? 0 : unionAdSlot.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // One ad per request.
        unionAdSlot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId(),
                !adRequest.isBidding);
        // A bidding request skips loading when AdCacheChecker already holds a valid ad for this
        // unit id, and closes its load step instead.
        if (adRequest.isBidding && AdCacheChecker.hasValidAdForWf(unionAdSlot.getUnitId())) {
            if (adRequest.loadStep != null) {
                adRequest.loadStep.onClose();
            }
            return;
        }
        AdParams.Builder builder = new AdParams.Builder(unionAdSlot.getUnitId());
        AdParams adParams = builder.build();

        // The slot is registered with AdEventReporter, together with the bidding flag, before the
        // SDK ad exists.
        AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.isBidding);

        // 初始化广告管理对象
        final RewardVideoAdWrapper rewardAd = new RewardVideoAdWrapper(null,
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The SDK ad is created against the current non-ad activity, and its listener fills
        // rewardAd once the SDK reports ready.
        UnifiedVivoRewardVideoAd mRvAd = new UnifiedVivoRewardVideoAd(UnionActivityUtils.getInstance()
                .getCurrentNotAdActivity(), adParams, new UnifiedVivoRewardVideoAdListener() {
                    // A per-load flag, so click-side caching happens once per ad.
                    private boolean hasClick = false;
            @Override
            public void onAdReady() {
                // rewardAd.vivoAd is read here, so it must be assigned before loadAd is called.
                AdData adData = AdData.fromVivoRewardVideoAd(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), rewardAd.vivoAd);
                adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                adData.pageUrl = adRequest.pageUrl;
                adData.landingUrl = unionAdSlot.getAppInfo();
                adData.deeplinkUrl = unionAdSlot.getWebInfo();
                try {
                    String cpm;
                    // Two Wf_switch values select the SDK's live price; any other value uses the
                    // slot's configured CPM.
                    if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())
                            && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                        cpm = unionAdSlot.getCpm();
                    } else {
                        adData.ecpm = rewardAd.vivoAd.getPrice();
                        // ecpmLevel takes the raw price as text here, unlike the splash path,
                        // which uses the SDK's price level.
                        adData.ecpmLevel = "" + rewardAd.vivoAd.getPrice();
                        cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                rewardAd.vivoAd.getPrice() / 100.0F)
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    // This stored CPM text is what reportLoss parses and multiplies by 100.
                    adData.sdkVersion = cpm;
                } catch (Exception ignored) {}

                adData.bidType = unionAdSlot.getWf_switch();
                adData.pageType = unionAdSlot.getWf_sort();
                adData.expireTime = unionAdSlot.getValid_time();
                // Load latency from the slot's fetch start, read by reportAdLoaded and then
                // cleared two lines below.
                adData.lastUpdate = System.currentTimeMillis() - unionAdSlot.getStartFetchTime();
                adData.loadCount = unionAdSlot.getReq_count();
                adData.flag = unionAdSlot.getRty_cn();
                adData.isTemplate = unionAdSlot.isIs_force();
                rewardAd.setAdInfo(adData);
                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0L;
                // Only non-bidding loads report a request when the ad is ready.
                if (!adRequest.isBidding) {
                    AdEventReporter.reportAdRequest(adData);
                }
                BLogger.d(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        !adRequest.isBidding);

                // Only a bidding request with a load step hands the ad to the step for comparison;
                // every other case uses rewardListener when present.
                if (adRequest.loadStep != null && adRequest.isBidding) {
                    adRequest.loadStep.onAdEvent(rewardAd);
                } else if (adRequest.rewardListener != null) {
                    adRequest.rewardListener.onLoad(rewardAd);
                }
            }

            @Override
            public void onRewardVerify() {
                // Reward verification is reported through reportAdClose. It is then forwarded as
                // verified, with 2 when AdPreloadManager is initialized and 1 otherwise, followed
                // by 3000 and an empty string.
                AdEventReporter.reportAdClose(rewardAd.getAdInfo());
                if (rewardAd.getAdInteractionListener() != null) {
                    rewardAd.getAdInteractionListener().onRewardVerify(true,
                           AdPreloadManager.initialized ? 2 : 1, 3000, "");
                }
            }

            @Override
            public void onAdShow() {
                // The show time is static and shared with interstitial ads, so the span measured
                // in onAdClose runs from the latest show of any reward or interstitial ad loaded
                // here.
                lastShowTime = System.currentTimeMillis();
                AdEventReporter.reportAdShow(rewardAd.getAdInfo());
                if (rewardAd.getAdInteractionListener() != null) {
                    rewardAd.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                        + error.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + error.getMsg(), !adRequest.isBidding);
                // Errors are sent to AdEventReporter only for non-bidding loads.
                if (adRequest.isBidding) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(error.getCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(error.getMsg());
                } else {
                    AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            error.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg());
                }
                if (adRequest.loadStep != null) {
                    // When onError returns false, the step's loadAd is called to try the next
                    // source; when it returns true, nothing more happens here.
                    if (!adRequest.loadStep.onError(error.getCode(), error.getMsg())) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (adRequest.rewardListener != null) {
                    // Without a load step, the listener receives the SDK's raw code and message.
                    adRequest.rewardListener.onError(error.getCode(), error.getMsg());
                }
            }

            @Override
            public void onAdClose() {
                try {
                    // The dialog is shown first. An exception anywhere in this block skips the
                    // remaining reports and the preload.
                    FeedDialogUtils.showAgainDialog(rewardAd.getAdInteractionListener(), rewardAd.getAdInfo());
                    AdEventReporter.reportAdDismiss(rewardAd.getAdInfo());
                    // Show-to-close time in milliseconds; for example, shown at 10000 and closed
                    // at 40000 gives 30000.
                    AdEventReporter.reportCacheTime(rewardAd.getAdInfo(), System.currentTimeMillis() - lastShowTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getSlotId());
                    // Closing triggers preloading of the slots tied to this ad's AdData.
                    AdSlotRouter.preloadSlots(rewardAd.getAdInfo());
                } catch (Exception ignored) {}
            }

            @Override
            public void onAdClick() {
                if (rewardAd.getAdInteractionListener() != null) {
                    rewardAd.getAdInteractionListener().onAdVideoBarClick();
                }
                // As with splash ads, every click goes to reportAdFailed, and only the first
                // app-ad click reports visibility and fills the package cache.
                AdEventReporter.reportAdFailed(rewardAd.getAdInfo());
                if (null != rewardAd.getAdInfo() && rewardAd.getAdInfo().isApp && !hasClick) {
                    AdEventReporter.reportAdVisible(rewardAd.getAdInfo());
                    cacheAdInfo(rewardAd.getAdInfo().appPackage, rewardAd.getAdInfo());
                    hasClick = true;
                }
            }
        });
        // Only completion and error are forwarded; start, play, pause and cache events are
        // ignored.
        mRvAd.setMediaListener(new MediaListener() {
                  @Override
                  public void onVideoStart() {
                  // 激励视频播放器开始播放视频

                  }

                  @Override
                  public void onVideoPlay() {
                  // 激励视频播放器继续播放

                  }

                  @Override
                  public void onVideoPause() {
                  // 激励视频暂停播放

                  }

                  @Override
                  public void onVideoCompletion() {
                      // Completion is reported through reportAdHide before the listener is told.
                      AdEventReporter.reportAdHide(rewardAd.getAdInfo());
                      if (rewardAd.getAdInteractionListener() != null) {
                          rewardAd.getAdInteractionListener().onVideoComplete();
                      }
                  }

                  @Override
                  public void onVideoCached() {
                  // 视频播放缓存

                  }

                  @Override
                  public void onVideoError(VivoAdError error) {
                    if (rewardAd.getAdInteractionListener() != null) {
                        rewardAd.getAdInteractionListener().onVideoError();
                    }

                  }
              });
        // Assigned before loadAd because onAdReady reads rewardAd.vivoAd to build AdData and get
        // the price.
        rewardAd.vivoAd = mRvAd;
        mRvAd.loadAd();
    }

    /**
     * 把 AdData 按包名索引缓存，key 为空或 AdData 为 null 时不缓存。
     */
    public static void cacheAdInfo(String packageName, AdData adData) {
        // Empty package names and null data are ignored, so only ads with a package name are
        // cached.
        if (TextUtils.isEmpty(packageName) || adData == null) {
            return;
        }
        // The map is created on first use.
        if (adInfoCache == null) {
            adInfoCache = new WeakHashMap<>();
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + packageName);
        // A second ad with the same package name replaces the first. Because this is a
        // WeakHashMap, an entry can disappear once its key string is no longer strongly reachable
        // elsewhere.
        adInfoCache.put(packageName, adData);
    }


    /**
     * 展示插屏广告
     */
    public static void showInterstitialAd(UnifiedVivoInterstitialAd unifiedVivoInterstitialAd, Activity activity) {
        // A null ad is ignored; showVideoAd pairs with the loadVideoAd call used in
        // loadInterstitialAd.
        if (unifiedVivoInterstitialAd != null) {
            unifiedVivoInterstitialAd.showVideoAd(activity);
        }
    }

    /**
     * 展示激励广告
     */
    public static void showRewardVideoAd(UnifiedVivoRewardVideoAd unifiedVivoRewardVideoAd, Activity activity) {
        // A null ad is ignored.
        if (unifiedVivoRewardVideoAd != null) {
            unifiedVivoRewardVideoAd.showAd(activity);
        }
    }

    /**
     * 加载插屏视频广告。
     *
     * <p>onAdShow 起一个每秒 +1 的 CountDownTimer 统计播放秒数 {@code ptcTime}，
     * onAdClose 用 {@code ptcTime} 与广告时长比较，判定 rewardVerify 是否有效。
     * MediaListener 的 onVideoCompletion 用于业务回调和 AdEventReporter.reportAdHide。</p>
     */
    public static void loadInterstitialAd(UnionAdSlot adSlot, final AdRequest adRequest) {
        // With no request there is no listener or step to notify.
        if (adRequest == null) {
            return;
        }
        // A null slot fails with 60001. Unlike loadRewardVideoAd, there is no SDK-init check and
        // no fallback to the next load step on this path.
        if (adSlot == null) {
            if (adRequest.fullScreenListener != null) {
                adRequest.fullScreenListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (adRequest.isBidding) {
                if (adSlot != null) {
                    adSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                // adSlot is null on this path, so the id reported is always 0.
                AdEventReporter.reportSlotLoad(adSlot == null ? 0 : adSlot.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // The slot is registered with the bidding flag before the SDK ad is built.
        AdEventReporter.cacheSlot(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.isBidding);
        // AdHolder carries the SDK ad, its AdData and the interaction listener that the callbacks
        // below forward to.
        final AdHolder interstitialAd = new AdHolder(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdParams adParams = new AdParams.Builder(adSlot.getUnitId()).build();
        UnifiedVivoInterstitialAd mInterstitialAd  = new UnifiedVivoInterstitialAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adParams, new UnifiedVivoInterstitialAdListener() {
            // hasClick, countDownTimer and ptcTime belong to this listener, so each load counts
            // its own play time.
            private boolean hasClick = false;
            // 定时器，用于统计播放时长
            private CountDownTimer countDownTimer = null;
            // 视频播放时长, 单位是秒
            private long ptcTime = 0L;
                  @Override
                  public void onAdReady() {
                      // interstitialAd.vivoInterstitialAd is read here, so it must be assigned
                      // before loadVideoAd.
                      AdData adData = AdData.fromVivoInterstitialAd(adSlot.getSlotId(),
                              adSlot.getUnitId(), interstitialAd.vivoInterstitialAd);
                      adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                      adData.pageUrl = adRequest.pageUrl;
                      adData.landingUrl = adSlot.getAppInfo();
                      adData.deeplinkUrl = adSlot.getWebInfo();
                      try {
                          String cpm;
                          // Two Wf_switch values select the SDK's live price; any other value uses
                          // the slot's configured CPM.
                          if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())
                                  && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                              cpm = adSlot.getCpm();
                          } else {
                              adData.ecpm = interstitialAd.vivoInterstitialAd.getPrice();
                              adData.ecpmLevel = "" + interstitialAd.vivoInterstitialAd.getPrice();
                              cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                      interstitialAd.vivoInterstitialAd.getPrice() / 100.0F)
                                      .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                              StringFog.decrypt(new byte[]{}, new byte[]{}));
                          }
                          adData.sdkVersion = cpm;
                      } catch (Exception ignored) {}
                      adData.expireTime = adSlot.getValid_time();
                      adData.bidType = adSlot.getWf_switch();
                      adData.pageType = adSlot.getWf_sort();
                      // adSlotId is overwritten with a constant string, not with the slot id.
                      adData.adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
                      // Load latency for reportAdLoaded, cleared right after that report.
                      adData.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();
                      adData.loadCount = adSlot.getReq_count();
                      adData.flag = adSlot.getRty_cn();
                      adData.isTemplate = adSlot.isIs_force();
                      interstitialAd.setAdInfo(adData);
                      AdEventReporter.reportAdLoaded(adData);
                      adData.lastUpdate = 0L;
                      if (!adRequest.isBidding) {
                          AdEventReporter.reportAdRequest(adData);
                      }
                      BLogger.d(
                              StringFog.decrypt(new byte[]{}, new byte[]{}),
                              StringFog.decrypt(new byte[]{}, new byte[]{}),
                              !adRequest.isBidding);
                      // Only a bidding request with a load step hands the ad to the step;
                      // otherwise fullScreenListener gets it when present.
                      if (adRequest.loadStep != null && adRequest.isBidding) {
                          adRequest.loadStep.onAdEvent(interstitialAd);
                      } else if (adRequest.fullScreenListener != null) {
                          adRequest.fullScreenListener.onLoad(interstitialAd);
                      }
                  }

                  @Override
                  public void onAdShow() {
                      // Writes the static show time also used by reward ads, which onAdClose
                      // subtracts.
                      lastShowTime = System.currentTimeMillis();
                      AdEventReporter.reportAdShow(interstitialAd.getAdInfo());
                      if (interstitialAd.getAdInteractionListener() != null) {
                          interstitialAd.getAdInteractionListener().onAdShow();
                      }
                      // Any timer from an earlier show is cancelled so that two timers never add
                      // to ptcTime at once.
                      if (countDownTimer != null) {
                          countDownTimer.cancel();
                      }
                      // Integer.MAX_VALUE milliseconds, about 24.8 days, with a 1000 ms interval
                      // turns this into a seconds counter that in practice runs until onAdClose
                      // cancels it.
                      countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
                          @Override
                          public void onTick(long millisUntilFinished) {
                              // ptcTime counts ticks, so it holds whole seconds watched, for
                              // example about 12 after 12 seconds.
                              ptcTime ++;// 统计播放完成进度
                              BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                      StringFog.decrypt(new byte[]{}, new byte[]{}) + ptcTime);
                          }

                          @Override
                          public void onFinish() {}
                      };
                      countDownTimer.start();
                  }

                  @Override
                  public void onAdFailed(VivoAdError error) {
                      // Exceptions from logging, reporting or the callbacks are swallowed here.
                      try {
                          BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                  StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getCode()
                                  + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg()
                                  + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.isBidding,
                                  !adRequest.isBidding);
                          if (adRequest.isBidding) {
                              StringFog.decrypt(new byte[]{}, new byte[]{});
                              new StringBuilder().append(error.getCode())
                                      .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(error.getMsg());
                          } else {
                              AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                      error.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg());
                          }
                          // Same step handling as the reward path: a false return from onError
                          // moves on to the step's loadAd.
                          if (adRequest.loadStep != null) {
                              if (!adRequest.loadStep.onError(error.getCode(), error.getMsg())) {
                                  adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                              }
                          } else if (adRequest.fullScreenListener != null) {
                              adRequest.fullScreenListener.onError(error.getCode(), error.getMsg());
                          }
                      } catch (Exception ignored) {}
                  }

                  @Override
                  public void onAdClose() {
                      try {
                          // The reward check and the close callbacks run only when an interaction
                          // listener is set; the timer reset and the reports below run either way.
                          if (interstitialAd.getAdInteractionListener() != null) {
                              // 无广告信息时直接视为有效；否则播放秒数需达到广告时长（未知时按 30 秒）
                              boolean checkReward;
                              if (null == interstitialAd.getAdInfo()) {
                                  checkReward = true;
                              } else {
                                  // duration is in milliseconds and ptcTime is in seconds. A 15000
                                  // ms ad needs 15 ticks, so closing after 12 gives false; a
                                  // duration of 0 or less uses a 30-second threshold.
                                  checkReward = ptcTime >= (interstitialAd.getAdInfo().duration > 0.0
                                          ? interstitialAd.getAdInfo().duration / 1000.0 : 30.0);
                              }
                              BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                      StringFog.decrypt(new byte[]{}, new byte[]{}) + checkReward);
                              // onRewardVerify is called before onAdClose, with 0 and an empty
                              // string as its extra arguments.
                              interstitialAd.getAdInteractionListener().onRewardVerify(checkReward, 0,"");
                              interstitialAd.getAdInteractionListener().onAdClose();
                          }
                          // The timer is stopped and ptcTime cleared so a later show on this
                          // listener counts from zero.
                          if (countDownTimer != null) {
                              countDownTimer.cancel();
                              countDownTimer = null;
                              ptcTime = 0;
                          }
                          // Measured from the static lastShowTime, in milliseconds.
                          AdEventReporter.reportCacheTime(interstitialAd.getAdInfo(), System.currentTimeMillis() - lastShowTime);
                          AdEventReporter.reportAdDismiss(interstitialAd.getAdInfo());
                          // Closing triggers preloading of the slots tied to this ad's AdData.
                          AdSlotRouter.preloadSlots(interstitialAd.getAdInfo());
                      } catch (Exception ignored) {}
                  }

                  @Override
                  public void onAdClick() {
                      if (interstitialAd.getAdInteractionListener() != null) {
                          interstitialAd.getAdInteractionListener().onAdVideoBarClick();
                      }
                      // Each click is reported; only the first click on an app ad reports
                      // visibility and caches by package.
                      AdEventReporter.reportAdFailed(interstitialAd.getAdInfo());
                      if (null != interstitialAd.getAdInfo() && interstitialAd.getAdInfo().isApp && !hasClick) {
                          AdEventReporter.reportAdVisible(interstitialAd.getAdInfo());
                          cacheAdInfo(interstitialAd.getAdInfo().appPackage, interstitialAd.getAdInfo());
                          hasClick = true;
                      }
                  }
              });

        // Only completion is forwarded; the other media events are ignored.
        mInterstitialAd.setMediaListener(new MediaListener() {
                  @Override
                  public void onVideoStart() {
                  // 插屏广告播放器开始播放视频

                  }

                  @Override
                  public void onVideoPlay() {

                  }

                  @Override
                  public void onVideoPause() {
                  // 插屏广告暂停播放

                  }

                  @Override
                  public void onVideoCompletion() {
                  // 插屏广告视频播放完成
                      if (interstitialAd.getAdInteractionListener() != null) {
                          interstitialAd.getAdInteractionListener().onVideoComplete();
                      }
                      // The listener hears completion before it is reported, the reverse order of
                      // the reward path.
                      AdEventReporter.reportAdHide(interstitialAd.getAdInfo());
                  }

                  @Override
                  public void onVideoCached() {}

                  @Override
                  public void onVideoError(VivoAdError error) {
                  // 插屏广告播放错误
                  }
              });
        // Assigned before loadVideoAd because onAdReady reads it to build AdData and read the
        // price.
        interstitialAd.vivoInterstitialAd = mInterstitialAd;
        // loadVideoAd pairs with showVideoAd in showInterstitialAd.
        mInterstitialAd.loadVideoAd();
    }
}
