package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.android.UnityInteractHelper;
import com.appbox.baseutils.u1f02;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReportUtilsTest {

    @Test
    public void eventsAreKeptUntilTheFlagIsClearedThenSent() {
        Map<String, String> params = new HashMap<>();
        params.put("level", "7");
        ReportUtils.onEvent("level_up", params);
        // the hidden keys are all "", so a cached entry keeps the parameters under the one key
        Await.until("the cached event", () -> u1f02.ᜎ("", "").contains("level"));
        JSONArray cached = JSONArray.parseArray(u1f02.ᜎ("", ""));
        assertTrue(cached.toString(), cached.get(cached.size() - 1).toString().contains("7"));
        assertFalse(Await.logs("LogProducerClient").contains("level_up"));

        u1f02.ጼ("", false);
        ShadowLog.clear();
        ReportUtils.onEvent("level_up", params);
        String sent = Await.logs("LogProducerClient");
        assertTrue(sent, sent.contains("event=level_up") && sent.contains("level=7"));

        UnityInteractHelper.mUserId = "user-9";
        MultiProcessBoxTracker.onEvent("shop_open", null);
        assertTrue(Await.logs("LogProducerClient").contains("user-9"));
    }

    /** Each kept event is stored by its own thread: events sent together are all kept. */
    @Test
    public void eventsSentTogetherAreAllKept() {
        for (int i = 0; i < 50; i++) {
            Map<String, String> params = new HashMap<>();
            params.put("tap", "" + i);
            ReportUtils.onEvent("tap", params);
        }
        Await.until("all 50 cached taps", () -> {
            int taps = 0;
            for (Object event : JSONArray.parseArray(u1f02.ᜎ("", "[]"))) {
                taps += event.toString().contains("tap") ? 1 : 0;
            }
            return taps == 50;
        });
    }

    @Test
    public void requestsCarryTheUser() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        try {
            UnityInteractHelper.mUserId = "user-5";
            RetrofitHttpManager.get(server.url("/ping").toString()).execute(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onError(ApiException e) {
                }
            });
            Await.until("the request", () -> server.getRequestCount() > 0);
            assertEquals("user-5", server.takeRequest().getRequestUrl().queryParameter("userId"));
        } finally {
            server.shutdown();
        }
    }
}
