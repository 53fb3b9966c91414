/*
 * Looks up the views of a draw video ad item once and keeps them in public fields. The code that
 * binds an ad reads these fields instead of searching the view tree on every bind.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/** The views of layout listitem_ad_draw_video: a draw video with its author line and detail card. */
public class DrawVideoAdViewHolder {
    /**
     * These two are typed ViewGroup, unlike the plain View fields, so child views can be added
     * into them.
     */
    public ViewGroup video_layout;
    public ViewGroup layout_container_ad;
    public ImageView iv_head_icon;
    public ImageView iv_app_icon;
    public ImageView img_thumb;
    public TextView user_nick_name;
    public TextView tv_app_name;
    public TextView tv_desc;
    public TextView tv_app_desc;
    public TextView btn_video_ad_action;
    public TextView tv_video_ad_action;
    public ProgressBar pb_ad;
    public View iv_close;
    public View rl_ad_detail_card;
    public View ll_ad_detail;

    /**
     * Each field is a findViewById on the given root. An id missing from the inflated layout
     * leaves its field null, and a view of another type than the field's throws ClassCastException
     * here.
     */
    public DrawVideoAdViewHolder(View view) {
        video_layout = view.findViewById(R.id.video_layout);
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        iv_head_icon = view.findViewById(R.id.iv_head_icon);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        img_thumb = view.findViewById(R.id.img_thumb);
        user_nick_name = view.findViewById(R.id.user_nick_name);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_desc = view.findViewById(R.id.tv_desc);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        btn_video_ad_action = view.findViewById(R.id.btn_video_ad_action);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        pb_ad = view.findViewById(R.id.pb_ad);
        iv_close = view.findViewById(R.id.iv_close);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        ll_ad_detail = view.findViewById(R.id.ll_ad_detail);
    }
}
