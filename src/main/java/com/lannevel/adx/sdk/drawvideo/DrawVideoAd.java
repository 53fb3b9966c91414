/*
 * Wraps one bid as a draw-style video ad. The getters read the bid's first native asset once
 * AdClickHelper.isValid accepts the bid, and render inflates the layout once, fills in texts and
 * icons, and wires up the player and buttons. The player's state callbacks drive tracking (show,
 * impress, exposure, complete) and pass start, complete and error on to the caller's video
 * callback. Each video reset replays a detail-page animator whose DetailAnimListener later reveals
 * the action button and cover panel, and the detail trigger slides the cover away again. destroy
 * nulls the bid, views and listeners, and the deferred callbacks that touch the views check
 * widgets for null first.
 */
package com.lannevel.adx.sdk.drawvideo;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdDownloadListener;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.R;
import com.lannevel.adx.sdk.StringFog;
import com.lannevel.adx.sdk.ad.AdClickHelper;
import com.lannevel.adx.sdk.ad.video.DrawVideoPlayer;
import com.lannevel.adx.sdk.ad.widget.DrawVideoViewHolder;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;

public final class DrawVideoAd implements LiquidDrawVideoAd {

    /**
     * The source of all content. It is null after destroy, and the content getters then return the
     * same defaults as for an invalid bid.
     */
    private AdItem.Bid bid;
    /**
     * Wall-clock time of the last onVideoShow, used to work out the exposure duration. It is reset
     * to 0 after each exposure report.
     */
    private long                           lastShowTime           = 0;
    /**
     * Root of the inflated layout. A non-null value also marks that render has already run.
     */
    private View view;
    private InteractionListener interactionListener;
    private LiquidAdDownloadListener adDownloadListener;
    private VideoCallbackListener          videoCallbackListener;
    private boolean                        canInterruptVideoPlay;

    /**
     * Package-private so DetailAnimListener can reach the views. It is set by render, cleared by
     * destroy, and checked for null by the deferred callbacks before they touch the views.
     */
    DrawVideoViewHolder widgets;

    /**
     * Detail-page animator for the current play-through. It is replaced on every reset and
     * cancelled by destroy.
     */
    private Animator detailAnimator;

    public DrawVideoAd(AdItem.Bid bid) {
        this.bid = bid;
    }


    @Override
    public String getId() {
        // Returns an empty string rather than null when the bid is gone or invalid; otherwise it
        // returns the native ad id as decimal text.
        return null == bid
            || !AdClickHelper.isValid(bid) ? "" : String.valueOf(bid.getAdmnative().getAdId());
    }

    @Override
    public int getType() {
        // Returns 0 when the bid is gone or invalid; otherwise it returns the bid's action code.
        // The same code picks the label in getActiveText and is passed to onAdClicked.
        return null != bid
            && AdClickHelper.isValid(bid) ? bid.getAction() : 0;
    }

    @Override
    public View getView() {
        // Detaches the view from any current parent, so the caller can add it to a new container
        // without addView failing on a child that already has a parent. Returns null before
        // render.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public String getActiveText() {
        if (null != bid && AdClickHelper.isValid(bid)) {
            // Action codes 3 to 5 share one label and 10 and 12 share another; 9, 11 and every
            // other code each take their own branch. A missing or invalid bid uses the else
            // branch.
            switch (bid.getAction()) {

                case 3:
                case 4:
                case 5:
                    return StringFog.decrypt(new byte[]{},
                                             new byte[]{});
                case 9:
                    return StringFog.decrypt(new byte[]{}, new byte[]{});
                case 10:
                case 12:
                    return StringFog.decrypt(new byte[]{}, new byte[]{});
                case 11:
                    return StringFog.decrypt(new byte[]{},
                                             new byte[]{});
                default:
                    return StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        } else {
            return StringFog.decrypt(new byte[]{},
                                     new byte[]{});
        }
    }

    @Override
    public void startVideo() {
        // Posted to the main looper so the call works from any thread. The widgets check runs
        // inside the runnable because destroy may happen before it runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (widgets != null) {
                    // Releases every Jzvd player first, so only this ad's player is started.
                    Jzvd.releaseAllVideos();
                    widgets.videoPlayer.startVideo();
                }
            }
        });
    }

    @Override
    public String getTitle() {
        if (null != bid && AdClickHelper.isValid(bid)) {
            // Uses the first asset only. The debug branch appends the bid's ad system between two
            // extra StringFog strings.
            String title = (bid.getAdmnative().getAssets().get(0).getTitle());
            if (AdTool.getAdTool().isDebug()) {
                return title + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                       bid.getAdSystem() + StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            return title;
        } else {
            return "";
        }
    }

    @Override
    public String getDescription() {
        if (null != bid
            && AdClickHelper.isValid(bid)) {
            return bid.getAdmnative().getAssets().get(0).getData();
        } else {
            return "";
        }
    }

    @Override
    public double getDuration() {
        if (null != bid
            && AdClickHelper.isValid(bid)) {
            // Returns the asset's duration as given, or 0.0 when there is no valid bid.
            return bid.getAdmnative().getAssets().get(0).getDuration();
        } else {
            return 0.0d;
        }
    }

    @Override
    public String getIconUrl() {
        if (null != bid
            && AdClickHelper.isValid(bid)) {
            return bid.getAdmnative().getAssets().get(0).getLogoUrl();
        } else {
            return "";
        }
    }

    @Override
    public String getVideoUrl() {
        if (null != bid
            && AdClickHelper.isValid(bid)) {
            return bid.getAdmnative().getAssets().get(0).getVideoUrl();
        } else {
            return "";
        }
    }

    @Override
    public String getPayload() {
        // There is no separate null check here: a null bid goes straight to isPayloadValid, and
        // null is returned whenever that rejects it.
        if (AdClickHelper.isPayloadValid(bid)) {
            return bid.getAdSystem();
        }
        return null;
    }

    @Override
    public String getUuid() {
        // Follows the same rule as getPayload.
        if (AdClickHelper.isPayloadValid(bid)) {
            return bid.getUuid();
        }
        return null;
    }

    @Override
    public String getExtraInfo() {
        if (AdClickHelper.isPayloadValid(bid)) {
            return bid.getExtraInfo();
        }
        return null;
    }

    @Override
    public void render() {
        // Only the first call builds the view. Later calls do nothing, so onRenderSuccess is not
        // sent a second time.
        if (view == null) {
            view = LayoutInflater.from(AdTool.getAdTool().getContext())
                                 .inflate(R.layout.ad_draw_video, null);
            widgets = new DrawVideoViewHolder(view);
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                  StringFog.decrypt(new byte[]{}, new byte[]{}) +
                  getVideoUrl());
            widgets.videoPlayer.setVisibility(View.VISIBLE);
            // This is a static field, so the assignment applies to every DrawVideoPlayer, not just
            // this ad's.
            DrawVideoPlayer.NORMAL_ORIENTATION = 1;
            widgets.videoPlayer.setVideoUrl(getVideoUrl());
            widgets.videoPlayer.setVideoStateListenerListener(new
                                                                  DrawVideoPlayer.VideoStateListener() {
                                                                      @Override
                                                                      public void onVideoShow() {
                                                                          // Starts the exposure clock. For example, a show at
                                                                          // 10000 ms followed by an exposure at 13500 ms
                                                                          // reports 3500 ms.
                                                                          lastShowTime =
                                                                              System
                                                                                  .currentTimeMillis();
                                                                          // Hides the completion and cover overlays left over
                                                                          // from a previous play-through.
                                                                          if (null != widgets) {
                                                                              widgets.completeCover
                                                                                  .setVisibility(
                                                                                      View.GONE);
                                                                              widgets.coverPanel
                                                                                  .setVisibility(
                                                                                      View.GONE);
                                                                          }
                                                                          if (null != bid) {
                                                                              LiquidAdTracker
                                                                                  .show(
                                                                                      bid);
                                                                              LiquidAdTracker
                                                                                  .impress(
                                                                                      bid);
                                                                          }
                                                                      }

                                                                      @Override
                                                                      public void onVideoExposure() {
                                                                          // Measured from the last show. lastShowTime is
                                                                          // cleared afterwards so the next show starts a fresh
                                                                          // interval.
                                                                          long duration = System
                                                                                              .currentTimeMillis() -
                                                                                          lastShowTime;
                                                                          LiquidAdTracker
                                                                              .exposure(
                                                                                  bid,
                                                                                  duration);
                                                                          lastShowTime = 0;
                                                                      }

                                                                      @Override
                                                                      public void onAdReset() {
                                                                          Log.d(StringFog.decrypt(
                                                                              new byte[]{}, new byte[]{}),
                                                                                StringFog.decrypt(
                                                                                    new byte[]{},
                                                                                    new byte[]{}));
                                                                          // Cancelling also runs the old listener's
                                                                          // onAnimationEnd, which makes the cover panel
                                                                          // visible while widgets is still set. The view
                                                                          // resets below run after it and hide the panel
                                                                          // again, so this order must stay.
                                                                          if (null != detailAnimator) {
                                                                              detailAnimator
                                                                                  .cancel();
                                                                              detailAnimator = null;
                                                                          }
                                                                          if (null == widgets) {
                                                                              return;
                                                                          }
                                                                          widgets.completeCover
                                                                              .setVisibility(
                                                                                  View.GONE);
                                                                          widgets.coverPanel
                                                                              .setVisibility(
                                                                                  View.GONE);
                                                                          // Parks the cover panel at the same -1000 offset the
                                                                          // detail trigger uses, so DetailAnimListener's slide
                                                                          // to 0 starts from off-screen.
                                                                          widgets.coverPanel
                                                                              .setTranslationX(
                                                                                  -1000);
                                                                          widgets.detailPage
                                                                              .setTranslationX(
                                                                                  0);
                                                                          // The button is hidden and unselected here.
                                                                          // DetailAnimListener shows it after 3 s and selects
                                                                          // it after 5 s.
                                                                          widgets.actionButton
                                                                              .setVisibility(View.GONE);
                                                                          widgets.actionButton
                                                                              .setSelected(false);
                                                                          widgets.detailPage
                                                                              .setVisibility(View.VISIBLE);
                                                                          // A fresh animator is loaded on each reset, because
                                                                          // the previous one was cancelled and dropped above.
                                                                          detailAnimator
                                                                              =
                                                                              AnimatorInflater
                                                                                  .loadAnimator(
                                                                                      AdTool.getAdTool()
                                                                                            .getContext(),
                                                                                      R.animator.draw_video_detail_anim);
                                                                          detailAnimator
                                                                              .setTarget(
                                                                                  widgets.detailPage);
                                                                          detailAnimator
                                                                              .addListener(
                                                                                  new
                                                                                      DetailAnimListener(
                                                                                      DrawVideoAd.this));
                                                                          detailAnimator
                                                                              .start();
                                                                      }

                                                                      @Override
                                                                      public void onVideoStartPlay() {
                                                                          Log.d(StringFog.decrypt(
                                                                              new byte[]{}, new byte[]{}),
                                                                                StringFog.decrypt(
                                                                                    new byte[]{},
                                                                                    new byte[]{}));
                                                                          if (null != videoCallbackListener) {
                                                                              videoCallbackListener
                                                                                  .onVideoAdStartPlay();
                                                                          }
                                                                      }

                                                                      @Override
                                                                      public void onVideoComplete() {
                                                                          Log.d(StringFog.decrypt(
                                                                              new byte[]{}, new byte[]{}),
                                                                                StringFog.decrypt(
                                                                                    new byte[]{},
                                                                                    new byte[]{}));
                                                                          // Completion is tracked first; completeCover then
                                                                          // stays visible until the next show or reset hides
                                                                          // it.
                                                                          LiquidAdTracker
                                                                              .complete(bid);
                                                                          if (null != widgets) {
                                                                              widgets.completeCover
                                                                                  .setVisibility(
                                                                                      View.VISIBLE);
                                                                          }
                                                                          if (null != videoCallbackListener) {
                                                                              videoCallbackListener
                                                                                  .onVideoAdComplete();
                                                                          }

                                                                      }

                                                                      @Override
                                                                      public void onVideoError() {
                                                                          Log.d(StringFog.decrypt(
                                                                              new byte[]{}, new byte[]{}),
                                                                                StringFog.decrypt(
                                                                                    new byte[]{},
                                                                                    new byte[]{}));
                                                                          if (null != videoCallbackListener) {
                                                                              // onVideoError carries no arguments, so the fixed
                                                                              // codes 60009 and -1 are passed on.
                                                                              videoCallbackListener
                                                                                  .onVideoError(
                                                                                      60009, -1);
                                                                          }
                                                                      }

                                                                  });

            // 加载icon
            if (!TextUtils.isEmpty(getIconUrl())) {
                // One icon URL feeds both the feed icon and the detail-page icon. With no URL,
                // both views are hidden instead.
                Glide.with(AdTool.getAdTool().getContext())
                     .load(getIconUrl())
                     .into(widgets.icon);
                Glide.with(AdTool.getAdTool().getContext())
                     .load(getIconUrl())
                     .into(widgets.detailIcon);
            } else {
                widgets.icon.setVisibility(View.GONE);
                widgets.detailIcon.setVisibility(View.GONE);
            }
            // The feed and the detail page show the same title, description and action label.
            widgets.titleView.setText(getTitle());
            widgets.descriptionView.setText(getDescription());
            widgets.actionButton.setText(getActiveText());
            widgets.detailTitle.setText(getTitle());
            widgets.detailDescription.setText(getDescription());
            widgets.detailAction.setText(getActiveText());

            // The logo is sized to 28 by 16 dp, converted to pixels with dpToPx.
            Drawable drawable = AdTool.getAdTool().getContext().getResources()
                                      .getDrawable(R.mipmap.draw_video_ad_logo_icon);
            // 动态设置图片的宽高
            drawable.setBounds(0, 0,
                               dpToPx(AdTool.getAdTool().getContext(), 28),
                               dpToPx(AdTool.getAdTool().getContext(), 16));
            ImageSpan span = new ImageSpan(drawable);
            SpannableString spannableString =
                new SpannableString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // setSpan needs the text to be at least three characters long, or it throws. The logo
            // covers characters 1 and 2 and is appended after the description set above.
            spannableString.setSpan(span, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            widgets.descriptionView.append(spannableString);

            // The feed button passes 0 to handleClick and the detail button passes 1. Both then
            // report the ad type to the interaction listener, read at click time.
            widgets.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdClickHelper.handleClick(widgets.actionButton, bid,
                                              0,
                                              adDownloadListener);
                    if (interactionListener != null) {
                        interactionListener.onAdClicked(view, getType());
                    }
                }
            });

            widgets.replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replay goes through startVideo, so other players are released and the call
                    // runs on the main looper.
                    startVideo();
                }
            });

            /* 详情部分需添加的监听*/
            widgets.detailAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdClickHelper.handleClick(widgets.detailAction, bid,
                                              1,
                                              adDownloadListener);
                    if (interactionListener != null) {
                        interactionListener.onAdClicked(view, getType());
                    }
                }
            });
            // Kept selected from the start, unlike actionButton, which DetailAnimListener selects
            // only after 5 s.
            widgets.detailAction.setSelected(true);

            widgets.detailTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slides the cover panel out first; the detail page slides in only after that
                    // animation ends.
                    widgets.coverPanel.animate().translationX(-1000).setDuration(300)
                          .setListener(new Animator.AnimatorListener() {
                              @Override
                              public void onAnimationStart(Animator animation) {
                              }

                              @Override
                              public void onAnimationEnd(Animator animation) {
                                  // coverPanel.animate() returns the same ViewPropertyAnimator
                                  // each time, so this listener also fires when DetailAnimListener
                                  // slides the panel to 0. The -1000 check keeps that case from
                                  // moving the detail page, and the null check covers a destroy in
                                  // between.
                                  if (widgets != null && widgets.coverPanel.getTranslationX() == -1000) {
                                      widgets.detailPage.animate().translationX(0).setDuration(300)
                                              .start();
                                  }

                              }

                              @Override
                              public void onAnimationCancel(Animator animation) {
                              }

                              @Override
                              public void onAnimationRepeat(Animator animation) {
                              }
                          }).start();

                }
            });

            // Sent only on the first render, with whatever size the view has at this point.
            if (null != interactionListener) {
                interactionListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        }
    }

    @Override
    public void setInteractionListener(InteractionListener interactionListener) {
        // The listener fields are read when events fire, not during render, so they can be set
        // before or after render.
        this.interactionListener = interactionListener;
    }

    @Override
    public void setDownloadListener(LiquidAdDownloadListener downloadListener) {
        this.adDownloadListener = downloadListener;
    }

    @Override
    public void setVideoCallbackListener(
        LiquidDrawVideoAd.VideoCallbackListener videoCallbackListener) {
        this.videoCallbackListener = videoCallbackListener;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }

    @Override
    public void destroy() {
        // Clearing the bid first makes any later getter call return its empty default.
        bid = null;
        view = null;
        // This must stay before the cancel below: the cancel triggers DetailAnimListener's
        // onAnimationEnd, which returns early only if widgets is already null.
        widgets = null;
        if (null != detailAnimator) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        interactionListener = null;
        adDownloadListener = null;
        videoCallbackListener = null;
    }

    private static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 28 dp at density 2.625 is 73.5, plus 0.5 gives
        // 74.0, so the result is 74.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
