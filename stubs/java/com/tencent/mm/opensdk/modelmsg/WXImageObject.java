package com.tencent.mm.opensdk.modelmsg;

/** Plain stand-in for the WeChat open SDK's image content. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    @Override
    public String toString() {
        return "image " + imagePath;
    }
}
