package com.aliyun.sls.android.producer;

/** Plain stand-in for the Aliyun log producer's send callback. */
public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
