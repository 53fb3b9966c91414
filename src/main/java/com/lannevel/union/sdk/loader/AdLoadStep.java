package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

public interface AdLoadStep {

    void loadAd(String s);

    void showAd(String source, String extraInfo);

    void onAdEvent(Object ad);

    void onVideoReady(List<String> list, UnionRewardVideoAd unionRewardVideoAd);

    boolean isExhausted();  //当前广告队列没有waterfall数据，返回true

    boolean onError(int code, String message);

    void onClose();

    void onPlayFinish(String s);

    /** A backup ad's extra info; no step keeps it, since none reads it later. */
    default void setExtraInfo(String extraInfo) {
    }

}
