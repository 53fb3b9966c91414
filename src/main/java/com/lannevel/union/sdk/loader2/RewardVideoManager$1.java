package com.lannevel.union.sdk.loader2;

import android.os.CountDownTimer;

final class RewardVideoManager$1 extends CountDownTimer {
    final RewardVideoManager manager;
    final RewardVideoManager.TimerFinishListener listener;

    RewardVideoManager$1(RewardVideoManager manager, long l, RewardVideoManager.TimerFinishListener listener) {
        super(l, 1000L);
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onFinish() {
        manager.finishCount++;
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public final void onTick(long l) {

    }
}
