package com.tencent.mm.opensdk.modelmsg;

/** Plain stand-in for the WeChat open SDK's text content. */
public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;

    @Override
    public String toString() {
        return "text " + text;
    }
}
