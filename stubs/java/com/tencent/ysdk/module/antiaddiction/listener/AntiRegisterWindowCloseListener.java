package com.tencent.ysdk.module.antiaddiction.listener;

/** Plain stand-in for YSDK's real-name window close listener. */
public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
