package com.meiqia.meiqiasdk.imageloader;

/** Plain stand-in for Meiqia's image loader holder. */
public class MQImage {
    public static void setImageLoader(MQGlideImageLoader4 imageLoader) {
    }
}
