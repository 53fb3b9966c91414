/*
 * Wraps one draw-style video ad from any of five SDK ad types (TTNativeExpressAd, TTDrawFeedAd,
 * LiquidDrawVideoAd, NativeUnifiedADData, KsDrawAd) behind the UnionDrawVideoAd interface. Each
 * constructor stores one of them together with the shared AdData and UnionAdSlot. A caller sets
 * listeners, and setInteractionListener then builds or renders the view for the wrapped object. It
 * does this by matching the source tag and the non-null SDK field, and it routes the SDK's click,
 * exposure, video and download callbacks into the caller's listeners and AdEventReporter. After
 * that, getDrawView hands out the view, render starts playback or the detail animation, and
 * release or destroy drop the SDK objects. A static CountDownTimer drives the remaining-time label
 * shown in scene 1.
 */
package com.lannevel.union.sdk.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class UnionDrawVideoAdImpl implements UnionDrawVideoAd {
    /**
     * Every constructor sets this from the same StringFog.decrypt expression. Every dispatching
     * method compares it, ignoring case, with its own decoded tag, so a branch runs only when that
     * tag matches and the SDK field the branch needs is non-null.
     */
    private String source;
    /**
     * Per-ad metadata: duration in milliseconds, expireTime, remark, requestTime, names and ids.
     * The listeners registered below read this field when they fire rather than when they are
     * registered, so a later setAdInfo changes what subsequent reports and labels carry.
     */
    AdData adInfo;
    /**
     * Built only by createGdtView and read by the NativeUnifiedADData media, exposure and status
     * callbacks registered there; release sets it to null.
     */
    private GDTDrawVideoAdViewHolder gdtViewHolder;

    private TTNativeExpressAd ttExpressAd;
    private TTDrawFeedAd ttDrawFeedAd;
    /**
     * Holder for the listitem_ad_draw_video layout, built by setInteractionListener for a
     * TTDrawFeedAd whose scene is not 1, 2 or 3. render animates its views, so for that case
     * render must run after setInteractionListener.
     */
    DrawVideoAdViewHolder viewHolder;
    /**
     * Holder for the listitem_tt_ad_draw_video layout that setInteractionListener builds for a
     * TTDrawFeedAd in scenes 1, 2 and 3; the countdown and download labels write into it.
     */
    TTDrawVideoAdViewHolder ttViewHolder;
    KSDrawVideoAdViewHolder ksViewHolder;
    private KsDrawAd ksDrawAd;
    private NativeUnifiedADData gdtAd;
    private LiquidDrawVideoAd liquidDrawVideoAd;
    /**
     * Detail-slide animator started by render. It is cancelled before a new one is loaded and
     * again in release, so two animations never drive the same detail views at once.
     */
    private Animator detailAnimator;
    /**
     * View returned by getDrawView for TTDrawFeedAd and NativeUnifiedADData. It stays null until
     * setInteractionListener builds it, and release clears it.
     */
    private View drawView;
    /**
     * Construction time in milliseconds. isValid measures expiry from it, and getCacheTime reports
     * the whole seconds elapsed since it.
     */
    private long createTime = 0;
    /**
     * Chooses the layout. 0 shows the detail card, 1 shows the info block with a countdown, 2
     * shows the info block with the title as its description, and 3 hides the info block. Only the
     * TTDrawFeedAd, NativeUnifiedADData and KsDrawAd constructors assign it; the other two leave
     * it at 0.
     */
    int scene; // 场景
    /**
     * Static, so every instance shares one timer. Starting or resuming a countdown in one ad
     * cancels a countdown running for any other ad, and release in any instance stops it.
     */
    static CountDownTimer videoCountDownTimer;
    // 播放时长
    long remainingVideoTime;
    /**
     * Start of the current playing stretch. Pause handlers report the current time minus this
     * value through reportCacheTime and then reset it to 0.
     */
    long videoStartTime = 0;
    /**
     * Slot handed to AdPreloadManager.preloadDrawAdWf on every exposure, so the next draw ad is
     * requested with the same settings.
     */
    UnionAdSlot adSlot;
    /**
     * Set at most once: setInteractionListener returns early while a listener is already present,
     * and release clears it.
     */
    InteractionListener interactionListener;
    /**
     * Set by setVideoListener and read when each video callback fires, so it may be assigned
     * before or after rendering; release clears it.
     */
    VideoListener videoListener;
    /**
     * Receives title, cancel, download and close taps from the custom layouts; it is read at tap
     * time and may be null.
     */
    CustomItemClickListener customItemClickListener;

    /**
     * scene stays 0 here. The express branch of setInteractionListener never reads scene.
     */
    public UnionDrawVideoAdImpl(TTNativeExpressAd _ad, AdData _adData, UnionAdSlot _adSlot) {
        source = StringFog.decrypt(new byte[]{}, new byte[]{});
        ttExpressAd = _ad;
        adInfo = _adData;
        createTime = System.currentTimeMillis();
        adSlot = _adSlot;
    }

    /**
     * Only constructor that takes scene from the slot, so _adSlot must be non-null; scene then
     * decides between the two TTDrawFeedAd layouts.
     */
    public UnionDrawVideoAdImpl(TTDrawFeedAd _ad, AdData _adData, UnionAdSlot _adSlot) {
        source = StringFog.decrypt(new byte[]{}, new byte[]{});
        ttDrawFeedAd = _ad;
        adInfo = _adData;
        createTime = System.currentTimeMillis();
        adSlot = _adSlot;
        scene = _adSlot.getScene();
    }

    /**
     * scene stays 0. The liquid branches of getDrawView, render and setInteractionListener do not
     * read it.
     */
    public UnionDrawVideoAdImpl(LiquidDrawVideoAd ad, AdData _adData, UnionAdSlot _adSlot) {
        source = StringFog.decrypt(new byte[]{}, new byte[]{});
        liquidDrawVideoAd = ad;
        adInfo = _adData;
        createTime = System.currentTimeMillis();
        adSlot = _adSlot;
    }

    /**
     * _scene selects the createGdtView layout (0 detail card, 1 countdown, 3 hidden info block)
     * and controls whether the info block is hidden 3 s after exposure.
     */
    public UnionDrawVideoAdImpl(NativeUnifiedADData _gdtAd, AdData _adData, int _scene, UnionAdSlot _adSlot) {
        source = StringFog.decrypt(new byte[]{}, new byte[]{});
        gdtAd = _gdtAd;
        adInfo = _adData;
        scene = _scene;
        adSlot = _adSlot;
        createTime = System.currentTimeMillis();
    }

    /**
     * The KsDrawAd branches read neither scene nor any view holder; the stored scene only feeds
     * shared fields.
     */
    public UnionDrawVideoAdImpl(KsDrawAd ad, AdData _adData, int _scene, UnionAdSlot _adSlot) {
        source = StringFog.decrypt(new byte[]{}, new byte[]{});
        ksDrawAd = ad;
        adInfo = _adData;
        scene = _scene;
        createTime = System.currentTimeMillis();
        adSlot = _adSlot;
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 28 dp at density
     * 2.625 gives 73.5 + 0.5 = 74.0, so 74 px; 16 dp gives 42.0 + 0.5, so 42 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Builds the view for a NativeUnifiedADData. It inflates listitem_gdt_ad_draw_video, fills it
     * according to scene, binds clickable and creative views, attaches a media view with a
     * countdown for pattern type 2, and registers the exposure, click, error and status listener.
     * It returns null only when gdtAd is null. Errors in the first try block are logged and the
     * partly filled view is still returned, but bindAdToView is then skipped.
     */
    private View createGdtView(NativeUnifiedADData gdtAd) {
        if (gdtAd == null) {
            return null;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(view);
        try {

            // Scene 3 starts with the info block hidden; the exposure callback below also queues a
            // delayed hide for that scene.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }

            // Scene 1 shows the remaining-time label only when a positive duration is known, and
            // shows the ad_draw_reward_desc string as the description. Every other scene hides the
            // label and shows the ad title instead.
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (adInfo != null && adInfo.duration > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(gdtAd.getTitle());
            }

            // Both lists go to bindAdToView at the end of the try block. Clickable views hand taps
            // to the SDK, and creative views are registered in a separate list.
            List<View> clickalbeViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                // 显示详情卡片
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);

                // The app name comes from getAppMiitInfo when that info exists. adInfo.appName is
                // used when that name is empty, null or missing.
                String appName = "";
                if (gdtAd.getAppMiitInfo() != null) {
                    appName = gdtAd.getAppMiitInfo().getAppName();
                }
                if (TextUtils.isEmpty(appName) && adInfo != null) {
                    appName = adInfo.appName;
                }
                gdtViewHolder.tv_app_name.setText(appName);

                gdtViewHolder.tv_app_desc.setText(gdtAd.getTitle());

                // App ads get the download label and all others get the landing label;
                // onADStatusChanged later overwrites this label for app ads.
                gdtViewHolder.tv_video_ad_action.setText(gdtAd.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                // In the detail card, the icon is the creative view and the action text is the
                // only clickable view, so taps elsewhere on the card are not bound to the ad.
                creativeViews.add(gdtViewHolder.iv_app_icon);
                clickalbeViews.add(gdtViewHolder.tv_video_ad_action);

                Glide.with(context).load(gdtAd.getIconUrl()).into(gdtViewHolder.iv_app_icon);

                // Closing hides only the card; the bindings and the media view stay active.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                // Compact layout for scenes other than 0: the title and action come from the SDK
                // data.
                gdtViewHolder.ad_title.setText(gdtAd.getTitle());
                gdtViewHolder.ad_action.setText(gdtAd.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // The icon URL is stored in adInfo, which is the object passed to
                // showDownloadSureDialog below. A null adInfo throws here, and the catch then
                // skips bindAdToView.
                adInfo.iconUrl = gdtAd.getIconUrl();
                // Non-app ads register the title as a creative view. App ads instead intercept
                // title taps with a confirmation dialog, so a title tap alone does not start a
                // download.
                if (!gdtAd.isAppAd()) {
                    creativeViews.add(gdtViewHolder.layoutTitle);
                } else {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming performs a click on layoutAction, which is added to the
                            // clickable list below, so the SDK handles the download through its
                            // own binding.
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public void onDownload() {
                                    gdtViewHolder.layoutAction.performClick();
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }
                            }, adInfo);
                            // The title-click callback receives the ad's pattern type as an int.
                            if (customItemClickListener != null) {
                                customItemClickListener.onTitleClick(gdtAd.getAdPatternType());
                            }
                            // The dialog is built on every tap but shown only while the current
                            // activity exists and is neither destroyed nor finishing.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }

                        }
                    });
                }
                clickalbeViews.add(gdtViewHolder.layoutAction);
            }

            // layout_container_ad is the ad container passed to the SDK. The null argument fills
            // the slot between the container and the view lists.
            gdtAd.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickalbeViews, creativeViews);
        } catch (Exception e) {
            // A failure while filling the layout is logged with the exception message and does not
            // stop the media and event setup below.
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }

        // video ads only
        if (gdtAd.getAdPatternType() == 2) {
            // Playback options for the media view: auto-play policy value 1, sound on during
            // auto-play, muted on the detail page, and no progress bar.
            VideoOption.Builder vob = new VideoOption.Builder();

            vob.setAutoPlayPolicy(1);
            vob.setAutoPlayMuted(false);
            vob.setDetailPageMuted(true);
            vob.setNeedProgressBar(false);

            // The media view is bound to video_layout, and these callbacks run the countdown and
            // feed videoListener and AdEventReporter.
            gdtAd.bindMediaView(gdtViewHolder.video_layout, vob.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int i) {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() {
                    // Marks the start of a playing stretch; onVideoPause reports the time elapsed
                    // since this value.
                    videoStartTime = System.currentTimeMillis();
                    // 开始
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // The countdown runs only in scene 1 with a known positive duration. The
                    // shared static timer, which may belong to another ad, is cancelled first so
                    // that only one label ticks at a time.
                    if (scene == 1 && adInfo != null && adInfo.duration > 0) {
                        // 倒计时显示
                        // 停止老的
                        if (videoCountDownTimer != null) {
                            videoCountDownTimer.cancel();
                            videoCountDownTimer = null;
                        }
                        // Seeded from adInfo.duration in milliseconds. A 15000 ms ad starts a
                        // 15000 ms timer that ticks every 1000 ms.
                        remainingVideoTime = (long) adInfo.duration;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                        videoCountDownTimer = new CountDownTimer(remainingVideoTime, 1000) {
                            // 单位是毫秒

                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {

                                    // Remaining time is kept separately from millisUntilFinished
                                    // so that a resumed timer can continue from it. After four
                                    // ticks from 15000 it holds 11000.
                                    remainingVideoTime = remainingVideoTime - 1000;
                                    if (millisUntilFinished < 0L) {
                                        gdtViewHolder.ad_video_time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    } else {
                                        // Whole seconds come from integer division, so 14980 ms
                                        // shows 14 followed by a decoded suffix.
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                } catch (Exception e) {

                                }
                                // Every tick is logged with its raw millisecond value.
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        videoCountDownTimer.start();
                    }
                }

                @Override
                public void onVideoPause() {
                    // Reports the length of this playing stretch and then zeroes the start time,
                    // so the next report measures from the next start.
                    AdEventReporter.reportCacheTime(adInfo, System.currentTimeMillis() - videoStartTime);
                    videoStartTime = 0;
                    // 暂停
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // The timer is cancelled but the reference is kept, so remainingVideoTime
                    // holds where the countdown stopped; onVideoResume replaces the timer.
                    if (videoCountDownTimer != null) {
                        videoCountDownTimer.cancel();
                    }
                }

                @Override
                public void onVideoResume() {
                    // Resuming notifies the listener before any countdown work, so the listener
                    // fires even when no countdown was ever started.
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // 停止老的
                    if (videoCountDownTimer != null) {
                        videoCountDownTimer.cancel();
                        videoCountDownTimer = null;
                    }
                    // continue the countdown from the remaining time
                    if (remainingVideoTime > 0) {
                        // If the ad was paused with 11000 ms left, this timer counts 11000 ms
                        // down. Once remainingVideoTime is 0 or below, no timer restarts.
                        videoCountDownTimer = new CountDownTimer(remainingVideoTime, 1000) {
                            // 单位是毫秒

                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {

                                    remainingVideoTime = remainingVideoTime - 1000;
                                    if (millisUntilFinished < 0L) {
                                        gdtViewHolder.ad_video_time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                } catch (Exception e) {

                                }
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        videoCountDownTimer.start();
                    }
                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onVideoCompleted() {
                    // Completion is reported through reportAdHide before the listener is told.
                    AdEventReporter.reportAdHide(adInfo); // 上报
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    // The label is cleared to a decoded text when playback ends, so the last tick
                    // value does not stay on screen.
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    if (videoListener != null) {
                        // The SDK error code fills both the code and the extra argument of
                        // onVideoError.
                        videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    // Also reports through reportSlotLoad with adInfo.requestTime, the fixed code
                    // 60009, and a message that joins the SDK error code and text; this line needs
                    // a non-null adInfo.
                    AdEventReporter.reportSlotLoad(adInfo.requestTime, StringFog.decrypt(new byte[]{}, new byte[]{}), 60009, adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
            });
        }

        // 注册事件
        gdtAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // On exposure the caller is notified with a null view and type 0. Then the request
                // and show are reported, and AdPreloadManager is asked to preload with the same
                // slot.
                if (interactionListener != null) {
                    interactionListener.onAdShow(null, 0);
                }
                AdEventReporter.reportAdRequest(adInfo);
                AdEventReporter.reportAdShow(adInfo);

                AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                // Captured here so the delayed hide targets this ad's info block even if
                // gdtViewHolder is later cleared by release.
                RelativeLayout uiAdContainer = gdtViewHolder != null ? gdtViewHolder.adInfoContainer : null;
                try {
                    if (uiAdContainer != null) {
                        // 开启3s倒计时，关闭
                        if (scene == 3) {
                            // In scene 3 the info block is hidden 3000 ms after exposure; the
                            // Runnable runs on the view's own message queue.
                            uiAdContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    uiAdContainer.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onADClicked() {
                // Each click notifies the caller with a null view and type 0 and then calls
                // reportAdFailed with adInfo.
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                AdEventReporter.reportAdFailed(adInfo);
            }

            @Override
            public void onADError(AdError adError) {
                if (interactionListener != null) {
                    // SDK errors go to the caller's onRenderFail with a null view and are not
                    // reported to AdEventReporter.
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            @Override
            public void onADStatusChanged() {
                try {
                    // Non-app ads show the landing label whatever the app status is;
                    // tv_video_ad_action is left unchanged for them.
                    if (!gdtAd.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    // Maps the SDK app status to both action labels. 0 and 32 share the download
                    // label, and 1 gets the open label. 4 shows getProgress between a decoded
                    // prefix and suffix, 8 and 16 each show a fixed decoded text, and any other
                    // value gets the landing label.
                    switch (gdtAd.getAppStatus()) {
                        case 0:
                        case 32:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        case 1:
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        case 4:
                            gdtViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + gdtAd.getProgress() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                            gdtViewHolder.tv_video_ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + gdtAd.getProgress() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                            break;
                        case 8:
                            gdtViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            gdtViewHolder.tv_video_ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            break;
                        case 16:
                            gdtViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            gdtViewHolder.tv_video_ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            break;
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                    }
                } catch (Exception e) {

                }
            }
        });
        // The view is returned even when binding failed in the try block above; listeners are
        // registered in both cases.
        return view;
    }

    @Override
    public void resume() {
        if (gdtAd != null) {
            gdtAd.resume();
        }
    }

    @Override
    public void setAdInfo(AdData _adinfo) {
        adInfo = _adinfo;
    }

    @Override
    public String source() {

        if (adInfo != null) {
            return adInfo.sdkName;
        }

        return null;
    }

    @Override
    public boolean isValid() {
        long expire = 20 * 60 * 1000;
        if (adInfo != null) {
            if (adInfo != null && adInfo.expireTime > 0) {
                expire = adInfo.expireTime;
            }
        }
        return (System.currentTimeMillis() - createTime < expire);
    }

    @Override
    public View getDrawView() {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawVideoAd != null) {
            return liquidDrawVideoAd.getView();
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            return drawView;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && gdtAd != null) {
            return drawView;
        }

        return null;
    }

    @Override
    public void render() {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawVideoAd != null) {
            // Posted to the main looper, so startVideo runs on the UI thread whichever thread
            // calls render.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    liquidDrawVideoAd.startVideo();
                }
            });
            return;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            // Scenes 1 to 3 use the compact layout and have no detail card to animate.
            if (scene == 1 || scene == 2 || scene == 3) {
                return;
            }
            // A previous animation is cancelled first, so repeated render calls do not stack
            // listeners on the same views.
            if (detailAnimator != null) {
                detailAnimator.cancel();
                detailAnimator = null;
            }
            // Resets the starting state: button hidden and unselected, card hidden and shifted
            // 1000 px left, detail block back at 0. A repeated render therefore replays the
            // animation from the start.
            viewHolder.btn_video_ad_action.setVisibility(View.GONE);
            viewHolder.rl_ad_detail_card.setVisibility(View.GONE);
            viewHolder.rl_ad_detail_card.setTranslationX(-1000);
            viewHolder.rl_ad_detail_card.clearAnimation();
            viewHolder.ll_ad_detail.setTranslationX(0);
            viewHolder.ll_ad_detail.clearAnimation();
            viewHolder.btn_video_ad_action.setSelected(false);
            // draw_video_detail_anim runs on ll_ad_detail, and the card appears only after this
            // animation ends.
            detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
            detailAnimator.setTarget(viewHolder.ll_ad_detail);
            detailAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the detail animation ends, the button is selected and shown, the card
                    // becomes visible, and the card runs its own animation.
                    viewHolder.btn_video_ad_action.setSelected(true);
                    viewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
                    viewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                    // 展示详细信息卡片
                    Animator swimlaneAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_card_anim);
                    swimlaneAnimator.setTarget(viewHolder.rl_ad_detail_card);
                    swimlaneAnimator.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            detailAnimator.start();
            return;
        }
    }

    @Override
    public void destroy() {
        if (gdtAd != null) {
            gdtAd.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }
    }


    @Override
    public String getTitle() {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawVideoAd != null) {
            return liquidDrawVideoAd.getTitle();
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.description;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.description;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.description;
        }
        return "";
    }

    @Override
    public String getId() {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawVideoAd != null) {
            return liquidDrawVideoAd.getId();
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.adUnitId;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.adUnitId;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.adUnitId;
        }
        return "";
    }

    @Override
    public String getCpm() {
        if (adInfo != null) {
            return adInfo.sdkVersion;
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public int getProType() {
        if (adInfo == null) {
            return -1;
        }
        return adInfo.materialId;
    }

    @Override
    public AdData getAdInfo() {
        return adInfo;
    }

    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        }
        return adInfo.pageType;
    }

    @Override
    public double getVideoDuration() {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawVideoAd != null) {
            return liquidDrawVideoAd.getDuration();
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            double duration = adInfo.duration;
            return duration / 1000.0;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            double duration = adInfo.duration;
            return duration / 1000.0;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            double duration = adInfo.duration;
            return duration / 1000.0;
        }
        return 0;
    }

    @Override
    public String getCacheTime() {
        long cacheTime = (System.currentTimeMillis() - createTime) / 1000;
        return cacheTime + "";
    }

    @Override
    public void setInteractionListener(final InteractionListener listener) {
        // The first listener wins: later calls return before rebuilding anything, so views and SDK
        // listeners are never registered twice.
        if (interactionListener != null) {
            return;
        }

        interactionListener = listener;

        // 曝光监听
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawVideoAd != null) {
            // Only onRenderSuccess is forwarded. Show, click and render-failure events from the
            // liquid ad are ignored, and render() triggers the forwarded callback.
            liquidDrawVideoAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    listener.onRenderSuccess(view, width, height);
                }
            });
            liquidDrawVideoAd.render();

            return;
        }


        // This local shadows the field and is copied into this.drawView once the layout is built.
        View drawView = null;
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && ttDrawFeedAd != null) {

            // Scenes 1 to 3 use the compact listitem_tt_ad_draw_video layout with ttViewHolder;
            // any other scene falls through to the full layout with viewHolder.
            if (scene == 1 || scene == 2 || scene == 3) {
                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    drawView = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    ttViewHolder = new TTDrawVideoAdViewHolder(drawView);
                    // Scene 3 starts with the info block hidden and re-hides it on completion;
                    // scenes 1 and 2 show it.
                    if (scene == 3) {
                        ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                    // The SDK's own video view is placed into video_layout at the end of this
                    // branch, after the container is cleared.
                    View expressView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                    }
                    ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());
                    // Interaction type 4 gets the download label and any other type gets the
                    // landing label, the same test that chooses the title handling below.
                    ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == 4 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                    // Scene 1 shows the remaining-time label only when a positive duration is
                    // known, and uses the ad_draw_reward_desc string; scenes 2 and 3 hide the
                    // label and show the title.
                    if (scene == 1) {
                        if (adInfo != null && adInfo.duration > 0) {
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                    }

                    // The whole container is clickable. The title is added only for non-download
                    // ads, and layoutAction is always added; no creative views are registered.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(ttViewHolder.layout_container_ad);
                    List<View> creativeViews = new ArrayList<>();
                    // download ads ask for confirmation before the title opens anything
                    if (ttDrawFeedAd.getInteractionType() != 4) {
                        clickableViews.add(ttViewHolder.layoutTitle);
                    } else {
                        ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                    @Override
                                    public void onCancel() {
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onCancel();
                                        }
                                    }

                                    @Override
                                    public void onDownload() {
                                        // Confirming clicks the SDK's ad view, so the registered
                                        // SDK binding starts the download.
                                        ttDrawFeedAd.getAdView().performClick();
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onDownload();
                                        }
                                    }
                                }, adInfo);
                                // The title-click callback receives the SDK interaction type.
                                if (customItemClickListener != null) {
                                    customItemClickListener.onTitleClick(ttDrawFeedAd.getInteractionType());
                                }
                                // The dialog is shown only while the current activity is alive and
                                // not finishing, matching the NativeUnifiedADData path.
                                if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                    dialog.show();
                                }

                            }
                        });
                    }
                    clickableViews.add(ttViewHolder.layoutAction);
                    // Both click kinds notify the caller with the SDK interaction type and call
                    // reportAdFailed. Exposure reports request and show and then asks for a
                    // preload with the same slot.
                    ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickableViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            // 广告点击
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, ad.getInteractionType());
                            }
                            AdEventReporter.reportAdFailed(adInfo);
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            // 广告点击
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, ad.getInteractionType());
                            }
                            AdEventReporter.reportAdFailed(adInfo);
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            // 广告曝光
                            if (interactionListener != null) {
                                interactionListener.onAdShow(null, ad.getInteractionType());
                            }

                            AdEventReporter.reportAdRequest(adInfo);
                            AdEventReporter.reportAdShow(adInfo);

                            AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                        }
                    });

                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            // Marks the start of playback; in this branch the pause handler does
                            // not read it.
                            videoStartTime = System.currentTimeMillis();
                            // 开始
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                            // Same scene 1 countdown as the NativeUnifiedADData path, started from
                            // adInfo.duration on the shared static timer.
                            if (scene == 1 && adInfo != null && adInfo.duration > 0) {
                                // 倒计时显示
                                // 停止老的
                                if (videoCountDownTimer != null) {
                                    videoCountDownTimer.cancel();
                                    videoCountDownTimer = null;
                                }
                                remainingVideoTime = (long) adInfo.duration;
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + remainingVideoTime);

                                videoCountDownTimer = new CountDownTimer(remainingVideoTime, 1000) {
                                    // 单位是毫秒

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        try {

                                            // Lowered by 1000 per tick, but this branch never
                                            // restarts a timer from it.
                                            remainingVideoTime = remainingVideoTime - 1000;
                                            if (millisUntilFinished < 0L) {
                                                ttViewHolder.ad_video_time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                            } else {
                                                ttViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                                            }
                                        } catch (Exception e) {

                                        }
                                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished);
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                videoCountDownTimer.start();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {

                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            // Completion is reported before the scene 3 hide and before the
                            // listener runs.
                            AdEventReporter.reportAdHide(adInfo); // 上报
                            // In scene 3 the info block is hidden again when the video ends, and
                            // the null checks cover a holder cleared by release.
                            if (scene == 3 && ttViewHolder != null && ttViewHolder.adInfoContainer != null) {
                                ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                            }
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }
                        }
                    });
                    // 确定app的下载信息和下载状态，需要在这个方法里来实现。
                    if (ttDrawFeedAd.getInteractionType() == 4) {
                        // Download callbacks update ad_action only when adInfo.remark is empty, so
                        // a non-empty remark keeps the label fixed. adInfo must be non-null when
                        // these fire.
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (TextUtils.isEmpty(adInfo.remark)) {
                                    if (scene == 1 || scene == 2 || scene == 3) {
                                        // The percentage is computed in long arithmetic before the
                                        // int cast. 30,000,000 of 120,000,000 bytes gives 25, and
                                        // an unknown total of 0 shows 0.
                                        ttViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + (int) (totalBytes > 0 ? currBytes * 100 / totalBytes : 0) + StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    } else {
                                        ttViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                if (TextUtils.isEmpty(adInfo.remark)) {
                                    if (scene == 1 || scene == 2 || scene == 3) {
                                        ttViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + (int) (totalBytes > 0 ? currBytes * 100 / totalBytes : 0) + StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    } else {
                                        ttViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                if (TextUtils.isEmpty(adInfo.remark)) {
                                    if (scene == 1 || scene == 2 || scene == 3) {
                                        // In the compact scenes a failed download returns the
                                        // label to the download text, so a retry looks like a
                                        // fresh start; other scenes show download_failed.
                                        ttViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                                    } else {
                                        ttViewHolder.ad_action.setText(R.string.download_failed);
                                    }
                                }
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (TextUtils.isEmpty(adInfo.remark)) {
                                    if (scene == 1 || scene == 2 || scene == 3) {
                                        ttViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    } else {
                                        ttViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                                if (TextUtils.isEmpty(adInfo.remark)) {
                                    if (scene == 1 || scene == 2 || scene == 3) {
                                        // Installed apps show the news_ad_action_installed string
                                        // in the compact scenes and a decoded text otherwise.
                                        ttViewHolder.ad_action.setText(R.string.news_ad_action_installed);
                                    } else {
                                        ttViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        });
                    }
                    // Clearing first keeps a single video view in the container if this code runs
                    // again for the same holder.
                    ttViewHolder.video_layout.removeAllViews();
                    ttViewHolder.video_layout.addView(expressView);
                }
            } else {
                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // Full layout for scene 0 and any scene outside 1 to 3: head and app icons,
                    // names, descriptions, a progress bar and a detail card.
                    drawView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                    viewHolder = new DrawVideoAdViewHolder(drawView);
                    viewHolder.video_layout.setVisibility(View.VISIBLE);
                    View expressView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // Icons load through Glide from the icon URL. When there is no icon URL, both
                    // icons fall back to the SDK's ad logo bitmap.
                    if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_head_icon);
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_app_icon);
                    } else {
                        viewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                        viewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                    }
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(viewHolder.img_thumb);
                    }
                    // The title fills both the nickname and the app name, and the description
                    // fills both description fields.
                    viewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                    viewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());
                    viewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                    viewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());
                    // The logo drawable is sized 28 by 16 dp (74 by 42 px at density 2.625). It is
                    // set as an ImageSpan over characters 1 to 2 of a decoded string, which is
                    // then appended after the description.
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                    drawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    SpannableString spanString = new SpannableString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    spanString.setSpan(imageSpan, 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    viewHolder.tv_desc.append(spanString);
                    viewHolder.video_layout.removeAllViews();
                    viewHolder.video_layout.addView(expressView);
                    // The SDK reports duration in seconds, and the bar's maximum is set in
                    // milliseconds. 15.5 s gives a maximum of 15500, which onProgressUpdate fills
                    // with the current position.
                    int duration = (int) (ttDrawFeedAd.getVideoDuration() * 1000);
                    viewHolder.pb_ad.setMax(duration);
                    // Closing tells the caller first and then hides the button and card; render
                    // shows them again.
                    viewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (customItemClickListener != null) {
                                customItemClickListener.onClosed();
                            }
                            viewHolder.btn_video_ad_action.setVisibility(View.GONE);
                            viewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                        }
                    });
                    viewHolder.tv_video_ad_action.setSelected(true);

                    // When the SDK button text equals the view_detail string, a decoded suffix is
                    // appended to both action texts; otherwise the text is used unchanged.
                    if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                        viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                    }

                    // Container, floating button and card action are all clickable, and no
                    // creative views are registered.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(viewHolder.layout_container_ad);
                    List<View> creativeViews = new ArrayList<>();
                    clickableViews.add(viewHolder.btn_video_ad_action);
                    clickableViews.add(viewHolder.tv_video_ad_action);
                    // Same click, exposure and preload routing as the compact layout: clicks call
                    // reportAdFailed, and exposure reports request and show before preloading.
                    ttDrawFeedAd.registerViewForInteraction(viewHolder.layout_container_ad, clickableViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            // 广告点击
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, ad.getInteractionType());
                            }
                            AdEventReporter.reportAdFailed(adInfo);
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            // 广告点击
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, ad.getInteractionType());
                            }
                            AdEventReporter.reportAdFailed(adInfo);
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            // 广告曝光
                            if (interactionListener != null) {
                                interactionListener.onAdShow(null, ad.getInteractionType());
                            }
                            AdEventReporter.reportAdRequest(adInfo);
                            AdEventReporter.reportAdShow(adInfo);

                            AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                        }
                    });

                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            videoStartTime = System.currentTimeMillis();
                            // 开始
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            // Reports the playing stretch and zeroes the start, as in the
                            // NativeUnifiedADData media listener; this layout has no countdown.
                            AdEventReporter.reportCacheTime(adInfo, System.currentTimeMillis() - videoStartTime);
                            videoStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            // The position in milliseconds drives pb_ad, whose maximum was set
                            // from the video duration above. The check skips updates after release
                            // clears the holder.
                            if (viewHolder != null) {
                                viewHolder.pb_ad.setProgress((int) current);
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            AdEventReporter.reportAdHide(adInfo); // 上报
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }
                        }
                    });

                    // 确定app的下载信息和下载状态，需要在这个方法里来实现。
                    if (ttDrawFeedAd.getInteractionType() == 4) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                // In this layout only tv_video_ad_action is updated, using the
                                // same percentage formula as the compact layout.
                                if (TextUtils.isEmpty(adInfo.remark)) {
                                    viewHolder.tv_video_ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + (int) (totalBytes > 0 ? currBytes * 100 / totalBytes : 0) + StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                if (TextUtils.isEmpty(adInfo.remark)) {
                                    viewHolder.tv_video_ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + (int) (totalBytes > 0 ? currBytes * 100 / totalBytes : 0) + StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                if (TextUtils.isEmpty(adInfo.remark)) {
                                    // A failed download returns the label to the download text.
                                    viewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                                }
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (TextUtils.isEmpty(adInfo.remark)) {
                                    viewHolder.tv_video_ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                                if (TextUtils.isEmpty(adInfo.remark)) {
                                    viewHolder.tv_video_ad_action.setText(R.string.news_ad_action_installed);
                                }
                            }
                        });
                    }
                }
            }
            // Stored so that getDrawView can return it. Success is reported at once with width and
            // height 0; a null listener makes this call throw.
            this.drawView = drawView;
            interactionListener.onRenderSuccess(this.drawView, 0, 0);

            return;
        }
        // The NativeUnifiedADData view is built and reported synchronously, like the TTDrawFeedAd
        // path.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && gdtAd != null) {
            this.drawView = createGdtView(gdtAd);
            interactionListener.onRenderSuccess(this.drawView, 0, 0);

            return;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && ttExpressAd != null) {
            // The express ad renders asynchronously: render() at the end of this branch leads to
            // the onRenderSuccess or onRenderFail callback below.
            ttExpressAd.setCanInterruptVideoPlay(true);
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(view, type);
                    }
                    // Clicks notify the caller with the SDK's view and type and then call
                    // reportAdFailed.
                    AdEventReporter.reportAdFailed(adInfo);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, type);
                    }
                    // Exposure reports request and show and then asks for a preload with the same
                    // slot.
                    AdEventReporter.reportAdRequest(adInfo);
                    AdEventReporter.reportAdShow(adInfo);
                    AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(view, msg, code);
                    }
                }

                @Override
                public void onRenderSuccess(final View view, final float width, final float height) {
                    //渲染成功
                    interactionListener.onRenderSuccess(view, width, height);
                }
            });

            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (videoListener != null) {
                        videoListener.onVideoError(errorCode, extraCode);
                    }
                }

                @Override
                public void onVideoAdStartPlay() {
                    videoStartTime = System.currentTimeMillis();
                    // 开始
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    // Reports the playing stretch and resets the start, as in the other pause
                    // handlers.
                    AdEventReporter.reportCacheTime(adInfo, System.currentTimeMillis() - videoStartTime);
                    videoStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    // Only the express path forwards progress and retry clicks to videoListener.
                    if (videoListener != null) {
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public void onClickRetry() {
                    if (videoListener != null) {
                        videoListener.onClickRetry();
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    AdEventReporter.reportAdHide(adInfo); // 上报
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }
            });

            // 确定app的下载信息和下载状态，需要在这个方法里来实现。
            if (ttExpressAd.getInteractionType() == 4) {
                // All download callbacks are empty here, so download state is left to the express
                // view's own UI.
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

            // Must come after both listeners are registered, so that the asynchronous callbacks
            // find them.
            ttExpressAd.render();
            return;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && ksDrawAd != null) {
            // 曝光回调
            if (listener != null) {
                // Success is reported before the SDK listener is registered. The width is the
                // current activity's screen width in dp, and the height comes from
                // UIUtils.getHeight.
                float width = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), width, height);
            }
            // Clicks and exposure are reported the same way as on the other paths. The video
            // callbacks only forward to videoListener: no cache time, no countdown and no hide
            // report.
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        // The KsDrawAd callbacks carry no view or type, so the caller receives
                        // null and 0.
                        interactionListener.onAdClick(null, 0);
                    }
                    AdEventReporter.reportAdFailed(adInfo);
                }

                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null, 0);
                    }
                    AdEventReporter.reportAdRequest(adInfo);
                    AdEventReporter.reportAdShow(adInfo);
                    AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onVideoPlayStart() {
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onVideoPlayError() {

                }
            });

            return;
        }
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void setCustomItemClickListener(CustomItemClickListener listener) {
        customItemClickListener = listener;
    }

    @Override
    public void release() {
        if (liquidDrawVideoAd != null) {
            liquidDrawVideoAd.destroy();
            liquidDrawVideoAd = null;
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }
        viewHolder = null;
        gdtViewHolder = null;
        drawView = null;
        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        if (videoCountDownTimer != null) {
            videoCountDownTimer.cancel();
            videoCountDownTimer = null;
        }

        // Clearing interactionListener lets setInteractionListener accept a new listener
        // afterwards.
        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }
}
