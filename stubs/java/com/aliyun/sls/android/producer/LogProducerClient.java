package com.aliyun.sls.android.producer;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Plain stand-in for the Aliyun log producer client: no log service is reachable here, so each log is written to
 * Android's log under the tag "LogProducerClient" (project/logstore, flush flag, contents) and reported sent.
 */
public class LogProducerClient {
    private final String project;
    private final String logstore;
    private final LogProducerCallback callback;
    private final AtomicLong requests = new AtomicLong();

    public LogProducerClient(String project, String logstore, LogProducerCallback callback) {
        this.project = project;
        this.logstore = logstore;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log, int flush) {
        String line = log.getContent().toString();
        android.util.Log.i("LogProducerClient", project + "/" + logstore + " flush=" + flush + " " + line);
        if (callback != null) {
            // Reports success here at once, on the calling thread, while the Aliyun SDK reports
            // only after its queued network send.
            callback.onCall(LogProducerResult.LOG_PRODUCER_OK.ordinal(), "req-" + requests.incrementAndGet(), "", line.length(), line.length());
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
