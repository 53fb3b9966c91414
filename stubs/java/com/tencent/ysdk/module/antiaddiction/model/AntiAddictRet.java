package com.tencent.ysdk.module.antiaddiction.model;

/** Plain stand-in for YSDK's anti-addiction notice: 1 and 2 are dialogs (2 ends the game), 3 a web page. */
public class AntiAddictRet {
    public int ret;
    public int modal;
    public int type;
    public String url;
    public String title;
    public String content;

    @Override
    public String toString() {
        return "AntiAddictRet{ret=" + ret + ", modal=" + modal + ", type=" + type + ", title=" + title + ", content=" + content + ", url=" + url + "}";
    }
}
