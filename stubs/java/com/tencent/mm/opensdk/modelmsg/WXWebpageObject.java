package com.tencent.mm.opensdk.modelmsg;

/** Plain stand-in for the WeChat open SDK's web page content. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public String toString() {
        return "webpage " + webpageUrl;
    }
}
