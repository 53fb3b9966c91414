/*
 * Starts a reward-video load for one waterfall entry: the entry's si and vt are copied into the
 * UnionAdSlot and a new AdTypeInfo, and both listeners are wrapped in an AdRequest. The request is
 * handed to one of AdSlotRouter's routes, chosen by the entry's vat value. The singleton also
 * holds a shared ad list, a CountDownTimer field and finishCount, which its inner timer raises
 * each time it completes before calling a TimerFinishListener.
 */
package com.lannevel.union.sdk.loader2;

import android.os.CountDownTimer;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 单例管理类
 */
public final class RewardVideoManager {
    //所有广告
    public List<UnionRewardVideoAd> rewardVideoAds = new ArrayList<>();

    /**
     * Created eagerly during class initialisation, so getInstance always returns this same object.
     */
    private static final RewardVideoManager instance = new RewardVideoManager();

    private RewardVideoManager() {
    }

    public static RewardVideoManager getInstance() {
        return instance;
    }

    public CountDownTimer countDownTimer;
    /**
     * Counts completions of every MyCountDownTimer created from this instance; nothing here resets
     * it.
     */
    public int finishCount;

    /**
     * 加载激励视频广告
     *
     * @param bso                 bso对象
     * @param unionAdSlot         广告位信息
     * @param rewardListener      rewardListener
     * @param fullScreenListener  fullScreenListener
     */
    public static void loadRewardVideo(UnionAdSlot unionAdSlot, AdSetting.Data.As.Wf.Bso bso,
                                       UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
                                       UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
        bso.getId();
        // si becomes the unit id on both the slot and the type info, while the entry id is
        // recorded as the source.
        String spec_plcid = bso.getSi();
        unionAdSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        unionAdSlot.setValid_time(bso.getVt());
        unionAdSlot.setUnitId(spec_plcid);
        AdTypeInfo adTypeInfo = new AdTypeInfo();
        adTypeInfo.setSt(unionAdSlot.getSlotType());
        adTypeInfo.setUnitId(spec_plcid);
        adTypeInfo.setValid_time(bso.getVt());
        adTypeInfo.setSource(bso.getId());
        // is_fs gets the first value only when vat matches none of the three compared strings, and
        // the second value otherwise. Matching ignores case, and a null vat matches nothing.
        unionAdSlot.setIs_fs(!StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())
                && !StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())
                && !StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())
                ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdRequest adRequest = AdRequest.create(true, rewardListener, fullScreenListener, null, null);
        // Routing takes the first vat match in this order. A null or unmatched vat falls through
        // to routePlacementSlot.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdSlotRouter.routeSlot(unionAdSlot, adRequest, adTypeInfo);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())) {
            // This branch only logs: no request is routed and neither listener is called from
            // here.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdSlotRouter.routeExpressSlot(unionAdSlot, adRequest, adTypeInfo);
        } else {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdSlotRouter.routePlacementSlot(unionAdSlot, adRequest, adTypeInfo);
        }
    }

    /**
     * An inner class bound to the enclosing instance, ticking every 1000 ms until millisInFuture
     * has elapsed.
     */
    final class MyCountDownTimer extends CountDownTimer {
        final RewardVideoManager manager;
        final RewardVideoManager.TimerFinishListener listener;

        MyCountDownTimer(long millisInFuture, RewardVideoManager.TimerFinishListener listener) {
            super(millisInFuture, 1000L);
            this.manager = RewardVideoManager.this;
            this.listener = listener;
        }

        @Override
        public final void onFinish() {
            // The count is raised before the listener runs, so the callback already sees the new
            // value.
            manager.finishCount++;
            if (listener != null) {
                listener.onFinish();
            }
        }

        /**
         * Ticks are ignored; only completion matters.
         */
        @Override
        public final void onTick(long millisUntilFinished) {

        }
    }

    /**
     * Called once when a MyCountDownTimer completes.
     */
    public interface TimerFinishListener {
        void onFinish();
    }
}
