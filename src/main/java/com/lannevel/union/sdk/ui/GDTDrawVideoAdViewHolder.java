/*
 * Keeps the views of a GDT draw video item in public fields, found once when the holder is made,
 * so binding code reads fields instead of searching the tree.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/** The views of layout listitem_gdt_ad_draw_video: GDT binds its ad to the container and its video to the media view. */
public class GDTDrawVideoAdViewHolder {
    /**
     * The layout's adInfoContainer must be a RelativeLayout, or the assignment in the constructor
     * throws ClassCastException.
     */
    public RelativeLayout adInfoContainer;
    public View rl_ad_detail_card;
    public View layoutTitle;
    public View layoutAction;
    public View iv_close;
    public TextView ad_video_time;
    public TextView tv_ad_desc;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public TextView tv_video_ad_action;
    public TextView ad_title;
    public TextView ad_action;
    public ImageView iv_app_icon;
    /**
     * Typed as the SDK's NativeAdContainer and MediaView, so the views with these ids in the
     * layout must be those widgets for the casts to succeed.
     */
    public NativeAdContainer layout_container_ad;
    public MediaView video_layout;

    /**
     * An id missing from the inflated layout leaves its field null, so binding code has to check
     * views that a layout variant may omit.
     */
    public GDTDrawVideoAdViewHolder(View view) {
        adInfoContainer = view.findViewById(R.id.adInfoContainer);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        layoutTitle = view.findViewById(R.id.layoutTitle);
        layoutAction = view.findViewById(R.id.layoutAction);
        iv_close = view.findViewById(R.id.iv_close);
        ad_video_time = view.findViewById(R.id.ad_video_time);
        tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        ad_title = view.findViewById(R.id.ad_title);
        ad_action = view.findViewById(R.id.ad_action);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        video_layout = view.findViewById(R.id.video_layout);
    }
}
