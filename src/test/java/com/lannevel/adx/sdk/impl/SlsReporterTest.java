package com.lannevel.adx.sdk.impl;

import static org.junit.Assert.assertEquals;

import com.android.utils.Await;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.lannevel.adx.sdk.base.AesParser;
import com.lannevel.adx.sdk.base.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A3: producer errors refresh the log credentials and, from the 10th on, send one encrypted error report. */
@RunWith(RobolectricTestRunner.class)
public class SlsReporterTest {

    /** Error reports carry the token state (a boolean), credential fetches an empty string. */
    private static int count(List<Object> calls, Class<?> kind) {
        synchronized (calls) {
            int n = 0;
            for (Object call : calls) {
                if (kind.isInstance(call)) {
                    n++;
                }
            }
            return n;
        }
    }

    @Test
    public void theTenthErrorSendsOneReport() throws Exception {
        final List<Object> calls = new ArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    JSONObject body = new JSONObject(request.getBody().readUtf8());
                    synchronized (calls) {
                        calls.add(new JSONObject(AesParser.decrypt(body.getString(""))).get(""));
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return new MockResponse().setBody("{\"\":0}");
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String before = System.getProperty(HttpHelper.BACKEND_URL);
        System.setProperty(HttpHelper.BACKEND_URL, server.url("/").toString());
        try {
            for (int i = 0; i < 9; i++) {
                SlsReporter.reportError(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR, "send failed", "stack");
            }
            Await.until("a credentials fetch", () -> count(calls, String.class) > 0);
            assertEquals(0, count(calls, Boolean.class));
            SlsReporter.reportError(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR, "send failed", "stack");
            Await.until("the error report", () -> count(calls, Boolean.class) > 0);
            assertEquals(1, count(calls, Boolean.class));
        } finally {
            if (before == null) {
                System.clearProperty(HttpHelper.BACKEND_URL);
            } else {
                System.setProperty(HttpHelper.BACKEND_URL, before);
            }
            server.shutdown();
        }
    }
}
