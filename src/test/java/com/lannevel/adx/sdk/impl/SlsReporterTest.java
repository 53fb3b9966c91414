/*
 * Runs ReportHandler's sends against a local MockWebServer that is set as HttpHelper.BACKEND_URL.
 * The dispatcher records every request in calls. A body with an "event" key is stored as the
 * JSONObject itself. Any other body is decrypted with AesParser and one value is taken from it, so
 * its Java type separates a credential fetch (String) from an error report (Boolean). Event
 * replies use eventStatus, which lets a test make every send fail with 500. @Before resets
 * SlsReporter's static counters, and @After restores the property.
 */
package com.lannevel.adx.sdk.impl;

import static org.junit.Assert.assertEquals;

import com.android.utils.Await;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.AesParser;
import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.adx.sdk.tracker.ReportHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exchange's event sends ask for log credentials, carry those handed out, and count failed sends: the 10th sends one error report. */
@RunWith(RobolectricTestRunner.class)
public class SlsReporterTest {
    /** Events as sent; of the credential calls, what they carry: an empty string for a fetch, the token state (a boolean) for an error report. */
    private final List<Object> calls = new ArrayList<>();
    /**
     * Volatile because the server's dispatcher thread reads it while the test thread writes it.
     */
    private volatile int eventStatus = 200;
    private MockWebServer server;
    private String before;

    @Before
    public void startBackEnd() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    JSONObject body = new JSONObject(request.getBody().readUtf8());
                    synchronized (calls) {
                        // Guarded by calls because the dispatcher runs on server threads while the
                        // test thread counts the entries.
                        calls.add(body.has("event") ? body : new JSONObject(AesParser.decrypt(body.getString(""))).get(""));
                    }
                    // Every reply has the same body, and only event replies take their status from
                    // eventStatus.
                    return new MockResponse().setResponseCode(body.has("event") ? eventStatus : 200).setBody("{\"\":0}");
                } catch (Exception e) {
                    // dispatch cannot throw checked exceptions, so parse and decrypt failures are
                    // wrapped.
                    throw new IllegalStateException(e);
                }
            }
        });
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        before = System.getProperty(HttpHelper.BACKEND_URL);
        System.setProperty(HttpHelper.BACKEND_URL, server.url("/").toString());
        // SlsReporter's counters last as long as the sandbox the test classes share: each test starts them afresh
        SlsReporter.fetchingConfig = false;
        SlsReporter.tokenRefreshing = false;
        for (String name : new String[]{"fetchRetryCount", "errorCount", "reporting"}) {
            Field field = SlsReporter.class.getDeclaredField(name);
            field.setAccessible(true);
            // Field.set gets a boxed false for boolean fields and a boxed 0 for the others, which
            // it unboxes or widens to the field's primitive type.
            field.set(null, field.getType() == boolean.class ? (Object) false : (Object) 0);
        }
    }

    @After
    public void stopBackEnd() throws Exception {
        if (before == null) {
            System.clearProperty(HttpHelper.BACKEND_URL);
        } else {
            System.setProperty(HttpHelper.BACKEND_URL, before);
        }
        server.shutdown();
    }

    /**
     * The class tells the kind of call: JSONObject for an event, String for a credential fetch,
     * Boolean for an error report.
     */
    private int count(Class<?> kind) {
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

    /**
     * Returns the first recorded event in arrival order, or null when none has arrived.
     */
    private JSONObject firstEvent() {
        synchronized (calls) {
            for (Object call : calls) {
                if (call instanceof JSONObject) {
                    return (JSONObject) call;
                }
            }
            return null;
        }
    }

    @Test
    public void anEventAsksForCredentialsAndCarriesThoseHandedOut() throws Exception {
        // The credentials are handed out before the event is sent, so the event is expected to
        // carry token-1 as its streamToken.
        AdTool.getAdTool().slsConfigCallback("region-1", "end-1", "token-1");
        ReportHandler.onEvent("level_end", null);
        // Waits for both an event and a fetch, because the order in which they arrive is not
        // fixed.
        Await.until("the event and a credentials fetch", () -> count(JSONObject.class) > 0 && count(String.class) > 0);
        assertEquals("token-1", firstEvent().getJSONObject("credentials").getString("streamToken"));
    }

    @Test
    public void theTenthFailedSendSendsOneErrorReport() {
        eventStatus = 500;
        for (int i = 0; i < 9; i++) {
            ReportHandler.onEvent("level_end", null);
        }
        // Splitting with limit -1 keeps trailing empty parts, so nine occurrences of "event not
        // sent" give ten parts.
        Await.until("9 failed sends", () -> Await.logs("ReportHandler").split("event not sent", -1).length == 10);
        // Nine failures are not yet enough for an error report.
        assertEquals(0, count(Boolean.class));
        ReportHandler.onEvent("level_end", null);
        Await.until("the error report", () -> count(Boolean.class) > 0);
        // The tenth failure sends exactly one error report.
        assertEquals(1, count(Boolean.class));
    }
}
