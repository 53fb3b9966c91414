/*
 * Bridges the union ad layer to the Liquid ADX manager for reward video, feed and draw video ads.
 * Each method copies a UnionAdSlot into a LiquidAdSlot, starts the request through AdTool's ADX
 * manager, and routes the result in its callback. A callback can fall back to the caller's
 * AdLoadStep (loadAd, showAd, onVideoReady, onClose) or hand wrapped ads to the public listener.
 * Ads that carry a payload or a backup list never reach the listener; only plain ads are wrapped
 * in AdData-backed adapters and delivered.
 */
package com.lannevel.union.sdk.adloader;

import android.text.TextUtils;
import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.adapter.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;

import java.util.ArrayList;
import java.util.List;

public final class LiquidAdLoader {

    public static void loadRewardVideoAd(final UnionAdSlot unionSlot,
                                          final String source, final UnionRewardVideoAd.UnionRewardVideoAdListener listener,
                                          final AdLoadStep current, final boolean isInSplashLandingPage) {
        // A null slot fails at once with code -1, and no request is made. The load step is not
        // consulted here, unlike in the callbacks below.
        if (unionSlot == null) {
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            }
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSlot.getAdCount());

        // The builder takes only the identity and display fields. The waterfall and bookkeeping
        // values are copied with setters after build(), so the ADX side sees the same cpm, rpm,
        // sort, switch and timing data as the union slot.
        final LiquidAdSlot slot = new LiquidAdSlot.Builder()
                .setSlotId(unionSlot.getSlotId())
                .setOrientation(unionSlot.getOrientation())
                .setAppInfo(unionSlot.getAppInfo())
                .setWebInfo(unionSlot.getWebInfo())
                .setPlugin(unionSlot.isPlugin())
                .build();
        slot.setCache_time(unionSlot.getCache_time());
        slot.setCpm(unionSlot.getCpm());
        slot.setRpm(unionSlot.getRpm());
        // The concatenation turns whatever getWf_sort returns into its string form, because
        // LiquidAdSlot keeps the sort as text.
        slot.setWf_sort("" + unionSlot.getWf_sort());
        slot.setValid_time(unionSlot.getValid_time());
        slot.setWf_switch(unionSlot.getWf_switch());
        slot.setSource(source);//来源
        slot.setIs_fs(unionSlot.getIs_fs());
        slot.setIs_force(unionSlot.isIs_force());
        slot.setUnitId(unionSlot.getUnitId());
        slot.setRty_cn(unionSlot.getRty_cn());
        slot.setStartFetchTime(unionSlot.getStartFetchTime());
        slot.setReq_count(unionSlot.getReq_count());
        // isInSplashLandingPage is passed on to the ADX manager and is also checked below before
        // the reward ad count is bumped.
        AdTool.getAdTool().getAdxManager().loadRewardVideoAd(slot, new LiquidRewardVideoAd.RewardVideoAdListener() {

            @Override
            public final void onError(int errorCode, String errMsg) {
                // The same fallback rule runs through this listener: while the load step still has
                // sources left, it is asked to load the next one with the same source tag. The
                // listener only hears the error once the step is null or exhausted.
                if (current != null && !current.isExhausted()) {
                    current.loadAd(source);
                } else if (listener != null) {
                    listener.onError(errorCode, errMsg);
                }
                Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errMsg);

            }

            @Override
            public final void onLoad(final LiquidRewardVideoAd rewardVideoAd) {
                // A null ad counts as a failure and follows the same step-first fallback, with
                // code -1.
                if (rewardVideoAd == null) {
                    if (current != null && !current.isExhausted()) {
                        current.loadAd(source);
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // The three outcomes are checked in a fixed order: a non-empty backup list first,
                // then a usable payload, and only then direct delivery of the ad.
                final List<String> backupList = rewardVideoAd.getAdxBackupList();
                final String payload = rewardVideoAd.getPayload();
                rewardVideoAd.getUuid();

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}) + (backupList == null ? 0 : backupList.size()));
                // A backup list means the ad is not handed to the listener. The list and a wrapper
                // go to the load step so it can race or choose among the backups. Without a usable
                // step, the listener only gets an error.
                if (backupList != null && backupList.size() != 0) {
                    // backup ads go to the current load step instead of the listener
                    if (current != null && !current.isExhausted()) {
                        // In AdData the express view width is stored in rating and the height in
                        // score. The adapter classes read them back from there.
                        AdData adData = new AdData(unionSlot.getSlotId(), "");
                        adData.rating = unionSlot.getExpressViewWidth();
                        adData.score = unionSlot.getExpressViewHeight();
                        final RewardVideoAdWrapper videoAdWrapper = new RewardVideoAdWrapper(rewardVideoAd, adData);
                        current.onVideoReady(backupList, videoAdWrapper);
                        // The extra info is set after onVideoReady, so anything onVideoReady reads
                        // from the step still holds the previous extra info.
                        current.setExtraInfo(rewardVideoAd.getExtraInfo());
                        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + current.getClass().getName());
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                } else if (!TextUtils.isEmpty(payload) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(payload)) {
                    // A payload that is non-empty and different from the decrypted constant is
                    // passed to the step's showAd together with the ad's extra info. The listener
                    // is told of an error instead when no usable step exists.
                    if (current != null && !current.isExhausted()) {
                        current.showAd(payload, rewardVideoAd.getExtraInfo());
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // Only this path carries the full waterfall data into AdData. cpm goes into
                    // sdkVersion, rpm into userAgent, switch into bidType, sort into pageType, the
                    // retry count into flag and the force flag into isTemplate.
                    final AdData adData = new AdData(unionSlot.getSlotId(), "");
                    adData.rating = unionSlot.getExpressViewWidth();
                    adData.score = unionSlot.getExpressViewHeight();
                    adData.sdkVersion = unionSlot.getCpm();
                    adData.userAgent = unionSlot.getRpm();
                    adData.bidType = unionSlot.getWf_switch();
                    adData.pageType = unionSlot.getWf_sort();
                    adData.expireTime = unionSlot.getValid_time();
                    adData.sdkName = source;
                    // lastUpdate is the fetch age in milliseconds. A fetch started at 10000 and
                    // loaded at 11500 gives 1500.
                    adData.lastUpdate = System.currentTimeMillis() - unionSlot.getStartFetchTime();
                    adData.loadCount = unionSlot.getReq_count();//第几次加载
                    adData.flag = unionSlot.getRty_cn();
                    adData.isTemplate = unionSlot.isIs_force();
                    adData.isApp = rewardVideoAd.isApp();
                    final RewardVideoAdWrapper videoAdWrapper = new RewardVideoAdWrapper(rewardVideoAd, adData);
                    // The reward ad count grows only when a listener actually took the ad and the
                    // load is not from the splash landing page.
                    if (listener != null) {
                        listener.onLoad(videoAdWrapper);
                        if (!isInSplashLandingPage) {
                            UnionRewardAdCountUtils.addRewardAdCount();
                        }
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + videoAdWrapper.toString());

                    // The step is closed after delivery even when there was no listener to receive
                    // the ad, so a successful load always ends the step.
                    if (current != null) {
                        current.onClose();
                    }
                }

            }
        }, isInSplashLandingPage);
    }

    public static void loadFeedAd(final UnionAdSlot unionSlot,
                                   final UnionFeedAd.UnionFeedAdListener listener, final AdLoadStep current) {
        // As for reward video, a null slot fails with -1 before any request is made.
        if (unionSlot == null) {
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSlot.getAdCount());

        // Feed slots carry only id, app info, web info and the plugin flag. None of the waterfall
        // fields are copied.
        final LiquidAdSlot slot = new LiquidAdSlot.Builder()
                .setSlotId(unionSlot.getSlotId())
                .setAppInfo(unionSlot.getAppInfo())
                .setWebInfo(unionSlot.getWebInfo())
                .setPlugin(unionSlot.isPlugin())
                .build();
        // One request is issued per ad asked for, all sharing the same LiquidAdSlot. Each request
        // calls the listener on its own, so it may get several onLoad or onError calls, and an ad
        // count of 0 gives no callback at all.
        for (int i = 0; i < unionSlot.getAdCount(); i++) {
            AdTool.getAdTool().getAdxManager().loadFeedAd(slot, new LiquidFeedAd.FeedAdListener() {

                @Override
                public final void onError(int errorCode, String errMsg) {
                    // Unlike the reward path, a non-null step is always told to show with two
                    // decrypted constants, whether or not it is exhausted. The listener only hears
                    // the error when there is no step.
                    if (current != null) {
                        current.showAd(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(errorCode, errMsg);
                    }
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errMsg);
                }

                @Override
                public final void onLoad(List<LiquidFeedAd> liquidFeedAds) {
                    // An empty or null result is handled like an error.
                    if (liquidFeedAds == null || liquidFeedAds.size() == 0) {
                        if (current != null) {
                            current.showAd(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (listener != null) {
                            listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    List<UnionFeedAd> unionFeedAdList = new ArrayList<>();
                    // Null entries are skipped. The first ad with a non-empty payload ends the
                    // whole callback through the step, so plain ads collected before it are
                    // dropped and the listener gets no onLoad.
                    for (int j = 0; j < liquidFeedAds.size(); j++) {
                        final LiquidFeedAd liquidFeedAd = liquidFeedAds.get(j);
                        if (null != liquidFeedAd) {
                            final String payload = liquidFeedAd.getPayload();
                            liquidFeedAd.getUuid();
                            if (!TextUtils.isEmpty(payload)) {
                                if (current != null) {
                                    current.showAd(payload, liquidFeedAd.getExtraInfo());
                                } else if (listener != null) {
                                    listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            } else {
                                // Feed AdData keeps width in rating, height in score, the template
                                // in priority and the retry count in flag.
                                final AdData adData = new AdData(unionSlot.getSlotId(), "");
                                adData.rating = unionSlot.getExpressViewWidth();
                                adData.score = unionSlot.getExpressViewHeight();
                                adData.priority = unionSlot.getTemplate();
                                adData.flag = unionSlot.getRty_cn();
                                final UnionFeedAd feedAd = new UnionFeedAdImpl(liquidFeedAds.get(j), adData);
                                // Ads are collected only when there is a listener to receive them.
                                if (listener != null) {
                                    unionFeedAdList.add(feedAd);
                                }
                                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAd.toString());

                            }
                        }
                    }
                    // The listener is called even when every entry was null, in which case it gets
                    // an empty list.
                    if (listener != null) {
                        listener.onLoad(unionFeedAdList);
                    }
                }
            });
        }
    }

    public static void loadDrawVideoAd(final UnionAdSlot unionSlot,
                                        final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final AdLoadStep current) {
        if (unionSlot == null) {
            if (listener != null) {
                // Same null-slot rule as the other loaders, error code -1.
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSlot.getAdCount());

        final LiquidAdSlot slot = new LiquidAdSlot.Builder()
                .setSlotId(unionSlot.getSlotId())
                .setAppInfo(unionSlot.getAppInfo())
                .setWebInfo(unionSlot.getWebInfo())
                .setPlugin(unionSlot.isPlugin())
                .build();
        // As for feed, each requested ad is a separate call with its own callback, so the listener
        // can be called once per request.
        for (int i = 0; i < unionSlot.getAdCount(); i++) {
            AdTool.getAdTool().getAdxManager().loadDrawVideoAd(slot, new LiquidDrawVideoAd.DrawVideoAdListener() {
                @Override
                public final void onError(int errorCode, String errMsg) {
                    // Errors go to the step's showAd with decrypted constants whenever a step
                    // exists, with no exhausted check.
                    if (current != null) {
                        current.showAd(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(errorCode, errMsg);
                    }
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errMsg);
                }

                @Override
                public final void onLoad(List<LiquidDrawVideoAd> liquidDrawVideoAds) {
                    if (liquidDrawVideoAds == null || liquidDrawVideoAds.size() == 0) {
                        if (current != null) {
                            current.showAd(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (listener != null) {
                            listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    List<UnionDrawVideoAd> unionDrawVideoAdList = new ArrayList<>();
                    for (int j = 0; j < liquidDrawVideoAds.size(); j++) {
                        LiquidDrawVideoAd liquidDrawVideoAd = liquidDrawVideoAds.get(j);
                        if (null != liquidDrawVideoAd) {
                            final String payload = liquidDrawVideoAd.getPayload();
                            liquidDrawVideoAd.getUuid();
                            // Unlike feed, a payload equal to the decrypted constant is treated as
                            // absent, so that ad is wrapped and listed rather than shown through
                            // the step.
                            if (!TextUtils.isEmpty(payload) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(payload)) {
                                if (current != null) {
                                    current.showAd(payload, liquidDrawVideoAd.getExtraInfo());
                                } else if (listener != null) {
                                    listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            } else {
                                final AdData adData = new AdData(unionSlot.getSlotId(), "");
                                adData.rating = unionSlot.getExpressViewWidth();
                                adData.score = unionSlot.getExpressViewHeight();
                                // The draw adapter also gets the whole UnionAdSlot, beside the
                                // AdData that holds width in rating and height in score.
                                final UnionDrawVideoAd drawVideoAd = new UnionDrawVideoAdImpl(liquidDrawVideoAds.get(j), adData, unionSlot);
                                if (listener != null) {
                                    unionDrawVideoAdList.add(drawVideoAd);
                                }
                                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAd.toString());
                            }
                        }
                    }
                    // A list with only null entries still reaches the listener as an empty list.
                    if (listener != null) {
                        listener.onLoad(unionDrawVideoAdList);
                    }
                }
            });
        }
    }

}
