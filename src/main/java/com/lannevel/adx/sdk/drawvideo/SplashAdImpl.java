/*
 * Wraps one bid as a splash ad: getView inflates the splash layout, records fill and show events,
 * loads the bid's image and runs a countdown that rewrites the skip button once a second. When the
 * countdown ends, timeout is tracked and a skip is delivered one second later; tapping the image
 * or the skip button first cancels the countdown and any pending skip. The interaction listener
 * field is read when each callback runs, so a listener set after getView still gets click and skip
 * events, but onAdShow reaches only a listener set before getView. getType, getUuid and
 * getExtraInfo expose bid fields only when AdClickHelper accepts the bid.
 */
package com.lannevel.adx.sdk.drawvideo;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdDownloadListener;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.R;
import com.lannevel.adx.sdk.StringFog;
import com.lannevel.adx.sdk.ad.AdClickHelper;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;
import com.lannevel.adx.sdk.utils.CountdownTimer;

import java.util.concurrent.TimeUnit;

public final class SplashAdImpl implements LiquidSplashAd {

    /**
     * May be null; getView then returns null and getType returns 0.
     */
    private AdItem.Bid bid;
    private InteractionListener interactionListener;

    private LiquidAdDownloadListener downloadListener;

    public SplashAdImpl(AdItem.Bid bid) {
        this.bid = bid;
    }

    @Override
    public View getView() {
        if (bid == null) return null;
        final long slotWaitTime = bid.getSlotWaitTime();
        final View view = LayoutInflater.from(AdTool.getAdTool().getContext()).inflate(R.layout.ad_view_type_splash, null);
        final ImageView splashImage = view.findViewById(R.id.splash_image);
        final TextView splashJump = view.findViewById(R.id.splash_jump_button);
        String format = AdTool.getAdTool().getContext().getResources().getString(R.string.splash_ad_jump);
        // toSeconds truncates, so a wait of 5500 ms shows 5; an empty format string leaves the
        // button blank.
        final String text = TextUtils.isEmpty(format) ? "" : String.format(format, TimeUnit.MILLISECONDS.toSeconds(slotWaitTime));
        splashJump.setText(Html.fromHtml(text));

        // Every getView call records both events again and starts its own timer on a freshly
        // inflated view.
        LiquidAdTracker.fill(bid);
        LiquidAdTracker.show(bid);

        // Only the first asset is used; its second image is the fallback when the first is null,
        // and with neither no image is loaded.
        AdItem.Bid.Admnative.Assets.Img img = bid.getAdmnative().getAssets().get(0).getImg();
        if (img == null) img = bid.getAdmnative().getAssets().get(0).getImg2();
        if (img != null) {
            Glide.with(splashImage.getContext()).load(img.getUrl()).placeholder(R.drawable.ad_splash_default_bg)
                    .error(R.drawable.ad_splash_default_bg).into(splashImage);
        }

        final Handler skipHandler = new Handler(Looper.getMainLooper());
        // The timer covers one second less than the wait because onFinish delays the skip by
        // another 1000 ms, so the automatic skip lands about slotWaitTime after start.
        final CountdownTimer countDownTimer = new CountdownTimer(slotWaitTime - 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adds one to the rounded remaining seconds so the label counts the extra second
                // waited after onFinish; for example 3000 ms left gives round(3.0) + 1 = 4.
                int secondsLeft = (int) Math.round(millisUntilFinished / 1000.0) + 1;
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                        + slotWaitTime + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + secondsLeft + StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished);
                String text = TextUtils.isEmpty(format) ? "" : String.format(format, secondsLeft);
                splashJump.setText(Html.fromHtml(text));
            }

            @Override
            public void onFinish() {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                        + slotWaitTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + "1"
                        + StringFog.decrypt(new byte[]{}, new byte[]{}));
                String text = String.format(format, 1);
                splashJump.setText(Html.fromHtml(text));
                // Timeout is tracked here, one second before onAdSkip is delivered.
                LiquidAdTracker.timeover(bid);
                // Posted on the main looper through skipHandler so the click handlers can drop it
                // with removeCallbacksAndMessages.
                skipHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionListener != null) {
                            interactionListener.onAdSkip();
                        }
                    }
                }, 1000L);
            }
        };
        countDownTimer.start();
        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the timer and clearing the handler keeps an automatic skip from
                // following a click.
                countDownTimer.cancel();
                skipHandler.removeCallbacksAndMessages(null);
                if (interactionListener != null){
                    // The listener gets the root view, while AdClickHelper gets the tapped image,
                    // the bid, the literal 0 and the download listener.
                    interactionListener.onAdClick(view);
                }
                AdClickHelper.handleClick(splashImage, bid, 0, downloadListener);
            }
        });
        splashJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳过点击
                LiquidAdTracker.skip(bid);
                // Same cancellation as a click, so the timer cannot deliver onAdSkip a second
                // time.
                countDownTimer.cancel();
                skipHandler.removeCallbacksAndMessages(null);
                if (interactionListener != null) {
                    interactionListener.onAdSkip();
                }
            }
        });
        // Only a listener set before getView learns of the show.
        if (interactionListener != null) {
            interactionListener.onAdShow(view);
        }
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + bid.getSlotId()
                + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public int getType() {
        // 0 stands for no usable action, including a null bid.
        if (bid != null && AdClickHelper.hasValidAction(bid)) {
            return bid.getAction();
        }
        return 0;
    }

    @Override
    public String getUuid() {
        // Null when AdClickHelper rejects the bid.
        if (AdClickHelper.isValid(bid)) {
            return bid.getUuid();
        }
        return null;
    }

    @Override
    public String getExtraInfo() {
        if (AdClickHelper.isValid(bid)) {
            return bid.getExtraInfo();
        }
        return null;
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        // Only stored; the view's callbacks read this field at the moment they fire.
        interactionListener = listener;
    }

    @Override
    public void setDownloadListener(LiquidAdDownloadListener listener) {
        // Passed to AdClickHelper on each image tap.
        downloadListener = listener;
    }

}
