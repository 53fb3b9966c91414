package com.meiqia.meiqiasdk.imageloader;

/** Plain stand-in for Meiqia's Glide 4 image loader. */
public class MQGlideImageLoader4 {
}
