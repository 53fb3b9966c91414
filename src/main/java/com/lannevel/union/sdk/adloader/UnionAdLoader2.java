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

public final class UnionAdLoader2 {

    public static void loadRewardVideoAd3(final UnionAdSlot slotUnionAdSlot3,
                                          final String source, final UnionRewardVideoAd.UnionRewardVideoAdListener listener,
                                          final AdLoadStep current, final boolean isInSplashLandingPage) {
        if (slotUnionAdSlot3 == null) {
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            }
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotUnionAdSlot3.getAdCount());

        final LiquidAdSlot slot = new LiquidAdSlot.Builder()
                .setSlotId(slotUnionAdSlot3.getSlotId())
                .setOrientation(slotUnionAdSlot3.getOrientation())
                .setAppInfo(slotUnionAdSlot3.getAppInfo())
                .setWebInfo(slotUnionAdSlot3.getWebInfo())
                .setPlugin(slotUnionAdSlot3.isPlugin())
                .build();
        slot.setCache_time(slotUnionAdSlot3.getCache_time());
        slot.setCpm(slotUnionAdSlot3.getCpm());
        slot.setRpm(slotUnionAdSlot3.getRpm());
        slot.setWf_sort("" + slotUnionAdSlot3.getWf_sort());
        slot.setValid_time(slotUnionAdSlot3.getValid_time());
        slot.setWf_switch(slotUnionAdSlot3.getWf_switch());
        slot.setSource(source);//来源
        slot.setIs_fs(slotUnionAdSlot3.getIs_fs());
        slot.setIs_force(slotUnionAdSlot3.isIs_force());
        slot.setUnitId(slotUnionAdSlot3.getUnitId());
        slot.setRty_cn(slotUnionAdSlot3.getRty_cn());
        slot.setStartFetchTime(slotUnionAdSlot3.getStartFetchTime());
        slot.setReq_count(slotUnionAdSlot3.getReq_count());
        AdTool.getAdTool().getAdxManager().loadRewardVideoAd(slot, new LiquidRewardVideoAd.RewardVideoAdListener() {

            @Override
            public final void onError(int errorCode, String errMsg) {
                if (current != null && !current.isExhausted()) {
                    current.loadAd(source);
                } else if (listener != null) {
                    listener.onError(errorCode, errMsg);
                }
                Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errMsg);

            }

            @Override
            public final void onLoad(final LiquidRewardVideoAd rewardVideoAd) {
                if (rewardVideoAd == null) {
                    if (current != null && !current.isExhausted()) {
                        current.loadAd(source);
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                final List<String> backupList = rewardVideoAd.getAdxBackupList();
                final String excitationAdHTML = rewardVideoAd.getPayload();
                rewardVideoAd.getUuid();

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}) + (backupList == null ? 0 : backupList.size()));
                if (backupList != null && backupList.size() != 0) {
                    // backup ads go to the current load step instead of the listener
                    if (current != null && !current.isExhausted()) {
                        AdData adData = new AdData(slotUnionAdSlot3.getSlotId(), "");
                        adData.rating = slotUnionAdSlot3.getExpressViewWidth();
                        adData.score = slotUnionAdSlot3.getExpressViewHeight();
                        final RewardVideoAdWrapper videoAdWrapper = new RewardVideoAdWrapper(rewardVideoAd, adData);
                        current.onVideoReady(backupList, videoAdWrapper);
                        current.setExtraInfo(rewardVideoAd.getExtraInfo());
                        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + current.getClass().getName());
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                } else if (!TextUtils.isEmpty(excitationAdHTML) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(excitationAdHTML)) {
                    if (current != null && !current.isExhausted()) {
                        current.showAd(excitationAdHTML, rewardVideoAd.getExtraInfo());
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    final AdData adData = new AdData(slotUnionAdSlot3.getSlotId(), "");
                    adData.rating = slotUnionAdSlot3.getExpressViewWidth();
                    adData.score = slotUnionAdSlot3.getExpressViewHeight();
                    adData.sdkVersion = slotUnionAdSlot3.getCpm();
                    adData.userAgent = slotUnionAdSlot3.getRpm();
                    adData.bidType = slotUnionAdSlot3.getWf_switch();
                    adData.pageType = slotUnionAdSlot3.getWf_sort();
                    adData.expireTime = slotUnionAdSlot3.getValid_time();
                    adData.sdkName = source;
                    adData.lastUpdate = System.currentTimeMillis() - slotUnionAdSlot3.getStartFetchTime();
                    adData.loadCount = slotUnionAdSlot3.getReq_count();//第几次加载
                    adData.flag = slotUnionAdSlot3.getRty_cn();
                    adData.isTemplate = slotUnionAdSlot3.isIs_force();
                    adData.isApp = rewardVideoAd.isApp();
                    final RewardVideoAdWrapper videoAdWrapper = new RewardVideoAdWrapper(rewardVideoAd, adData);
                    if (listener != null) {
                        listener.onLoad(videoAdWrapper);
                        if (!isInSplashLandingPage) {
                            UnionRewardAdCountUtils.addRewardAdCount();
                        }
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + videoAdWrapper.toString());

                    if (current != null) {
                        current.onClose();
                    }
                }

            }
        }, isInSplashLandingPage);
    }

    public static void loadFeedAd3(final UnionAdSlot slotUnionAdSlot,
                                   final UnionFeedAd.UnionFeedAdListener listener, final AdLoadStep current) {
        if (slotUnionAdSlot == null) {
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotUnionAdSlot.getAdCount());

        final LiquidAdSlot slot = new LiquidAdSlot.Builder()
                .setSlotId(slotUnionAdSlot.getSlotId())
                .setAppInfo(slotUnionAdSlot.getAppInfo())
                .setWebInfo(slotUnionAdSlot.getWebInfo())
                .setPlugin(slotUnionAdSlot.isPlugin())
                .build();
        for (int i = 0; i < slotUnionAdSlot.getAdCount(); i++) {
            AdTool.getAdTool().getAdxManager().loadFeedAd(slot, new LiquidFeedAd.FeedAdListener() {

                @Override
                public final void onError(int errorCode, String errMsg) {
                    if (current != null) {
                        current.showAd(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(errorCode, errMsg);
                    }
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errMsg);
                }

                @Override
                public final void onLoad(List<LiquidFeedAd> liquidFeedAds) {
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
                    for (int j = 0; j < liquidFeedAds.size(); j++) {
                        final LiquidFeedAd liquidFeedAd = liquidFeedAds.get(j);
                        if (null != liquidFeedAd) {
                            final String rewardAdHTML = liquidFeedAd.getPayload();
                            liquidFeedAd.getUuid();
                            if (!TextUtils.isEmpty(rewardAdHTML)) {
                                if (current != null) {
                                    current.showAd(rewardAdHTML, liquidFeedAd.getExtraInfo());
                                } else if (listener != null) {
                                    listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            } else {
                                final AdData adData = new AdData(slotUnionAdSlot.getSlotId(), "");
                                adData.rating = slotUnionAdSlot.getExpressViewWidth();
                                adData.score = slotUnionAdSlot.getExpressViewHeight();
                                adData.priority = slotUnionAdSlot.getTemplate();
                                adData.flag = slotUnionAdSlot.getRty_cn();
                                final UnionFeedAd nonExcitationAdWrapper = new UnionFeedAdImpl(liquidFeedAds.get(j), adData);
                                if (listener != null) {
                                    unionFeedAdList.add(nonExcitationAdWrapper);
                                }
                                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + nonExcitationAdWrapper.toString());

                            }
                        }
                    }
                    if (listener != null) {
                        listener.onLoad(unionFeedAdList);
                    }
                }
            });
        }
    }

    public static void loadDrawVideoAd3(final UnionAdSlot slotUnionAdSlot,
                                        final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final AdLoadStep current) {
        if (slotUnionAdSlot == null) {
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotUnionAdSlot.getAdCount());

        final LiquidAdSlot slot = new LiquidAdSlot.Builder()
                .setSlotId(slotUnionAdSlot.getSlotId())
                .setAppInfo(slotUnionAdSlot.getAppInfo())
                .setWebInfo(slotUnionAdSlot.getWebInfo())
                .setPlugin(slotUnionAdSlot.isPlugin())
                .build();
        for (int i = 0; i < slotUnionAdSlot.getAdCount(); i++) {
            AdTool.getAdTool().getAdxManager().loadDrawVideoAd(slot, new LiquidDrawVideoAd.DrawVideoAdListener() {
                @Override
                public final void onError(int errorCode, String errMsg) {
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
                            final String rewardAdHTML = liquidDrawVideoAd.getPayload();
                            liquidDrawVideoAd.getUuid();
                            if (!TextUtils.isEmpty(rewardAdHTML) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardAdHTML)) {
                                if (current != null) {
                                    current.showAd(rewardAdHTML, liquidDrawVideoAd.getExtraInfo());
                                } else if (listener != null) {
                                    listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            } else {
                                final AdData adData = new AdData(slotUnionAdSlot.getSlotId(), "");
                                adData.rating = slotUnionAdSlot.getExpressViewWidth();
                                adData.score = slotUnionAdSlot.getExpressViewHeight();
                                final UnionDrawVideoAd rewardVideoAdWrapper = new UnionDrawVideoAdImpl(liquidDrawVideoAds.get(j), adData, slotUnionAdSlot);
                                if (listener != null) {
                                    unionDrawVideoAdList.add(rewardVideoAdWrapper);
                                }
                                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAdWrapper.toString());
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onLoad(unionDrawVideoAdList);
                    }
                }
            });
        }
    }

}
