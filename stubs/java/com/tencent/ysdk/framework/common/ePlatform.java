package com.tencent.ysdk.framework.common;

/** Plain stand-in for YSDK's sign-in platforms. */
public enum ePlatform {
    Guest
}
