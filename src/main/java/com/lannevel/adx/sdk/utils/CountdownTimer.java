/*
 * Abstract CountDownTimer with the same constructor, so subclasses still supply onTick and
 * onFinish.
 */
package com.lannevel.adx.sdk.utils;

import android.os.CountDownTimer;

/** A countdown that ticks every interval until the total has passed. */
public abstract class CountdownTimer extends CountDownTimer {
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
