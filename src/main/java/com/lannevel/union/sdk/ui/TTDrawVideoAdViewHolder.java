/*
 * Keeps the views of a TT draw video item, found once by id, in public fields. video_layout and
 * layout_container_ad are ViewGroups, so views can be added into them.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/** The views of layout listitem_tt_ad_draw_video. */
public class TTDrawVideoAdViewHolder {
    public View adInfoContainer;
    public View layoutTitle;
    public View layoutAction;
    public ViewGroup video_layout;
    public ViewGroup layout_container_ad;
    public ImageView img_thumb;
    public TextView ad_title;
    public TextView ad_action;
    public TextView ad_video_time;
    public TextView tv_ad_desc;

    /**
     * An id missing from the inflated layout leaves its field null; a view of a type other than
     * the field's throws ClassCastException here.
     */
    public TTDrawVideoAdViewHolder(View view) {
        adInfoContainer = view.findViewById(R.id.adInfoContainer);
        layoutTitle = view.findViewById(R.id.layoutTitle);
        layoutAction = view.findViewById(R.id.layoutAction);
        video_layout = view.findViewById(R.id.video_layout);
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        img_thumb = view.findViewById(R.id.img_thumb);
        ad_title = view.findViewById(R.id.ad_title);
        ad_action = view.findViewById(R.id.ad_action);
        ad_video_time = view.findViewById(R.id.ad_video_time);
        tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
    }
}
