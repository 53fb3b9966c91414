package com.aliyun.sls.android.producer;

/** Plain stand-in for the Aliyun log producer's result of a send. */
public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_SEND_NETWORK_ERROR
}
