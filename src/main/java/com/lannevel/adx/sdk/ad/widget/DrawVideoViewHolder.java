/*
 * Looks up the draw ad layout's views once, by id, from the given root, so the ad code can read
 * them as final fields.
 */
package com.lannevel.adx.sdk.ad.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannevel.adx.sdk.R;
import com.lannevel.adx.sdk.ad.video.DrawVideoPlayer;

/** The views of the draw ad's layout. */
public class DrawVideoViewHolder {
    public final DrawVideoPlayer videoPlayer;
    public final View completeCover;
    public final View coverPanel;
    public final View detailPage;
    public final View detailTrigger;
    public final View replayButton;
    public final TextView actionButton;
    public final TextView detailAction;
    public final ImageView icon;
    public final ImageView detailIcon;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView detailTitle;
    public final TextView detailDescription;

    /**
     * The root must be the draw ad layout; an id missing from it leaves that field null, since
     * findViewById returns null when nothing matches.
     */
    public DrawVideoViewHolder(View view) {
        // A player inflated from the layout comes through DrawVideoPlayer's two-argument
        // constructor, the one that moves it onto the on-screen activity when needed.
        videoPlayer = view.findViewById(R.id.videoPlayer);
        completeCover = view.findViewById(R.id.completeCover);
        coverPanel = view.findViewById(R.id.coverPanel);
        detailPage = view.findViewById(R.id.detailPage);
        detailTrigger = view.findViewById(R.id.detailTrigger);
        replayButton = view.findViewById(R.id.replayButton);
        actionButton = view.findViewById(R.id.actionButton);
        detailAction = view.findViewById(R.id.detailAction);
        icon = view.findViewById(R.id.icon);
        detailIcon = view.findViewById(R.id.detailIcon);
        titleView = view.findViewById(R.id.titleView);
        descriptionView = view.findViewById(R.id.descriptionView);
        detailTitle = view.findViewById(R.id.detailTitle);
        detailDescription = view.findViewById(R.id.detailDescription);
    }
}
