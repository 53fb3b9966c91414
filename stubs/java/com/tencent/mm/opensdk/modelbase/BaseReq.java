package com.tencent.mm.opensdk.modelbase;

/** Plain stand-in for the WeChat open SDK's request base: its transaction id. */
public abstract class BaseReq {
    public String transaction;
}
