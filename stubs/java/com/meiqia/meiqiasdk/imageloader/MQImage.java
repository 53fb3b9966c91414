package com.meiqia.meiqiasdk.imageloader;

/** Plain stand-in for Meiqia's image loader holder. */
public class MQImage {
    private static MQGlideImageLoader4 loader;

    public static void setImageLoader(MQGlideImageLoader4 imageLoader) {
        loader = imageLoader;
    }

    public static MQGlideImageLoader4 getImageLoader() {
        return loader;
    }
}
