package com.tencent.ysdk.module.user;

/** Plain stand-in for YSDK's wake-up result. */
public class WakeupRet {
}
