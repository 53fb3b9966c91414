package com.meiqia.meiqiasdk.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Plain stand-in for Meiqia's Glide 4 image loader: loads a picture into a view with Glide. */
public class MQGlideImageLoader4 {
    public void displayImage(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).into(imageView);
    }
}
