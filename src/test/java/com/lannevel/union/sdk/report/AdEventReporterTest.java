package com.lannevel.union.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.android.appconfig.AppConfigManager;
import com.android.utils.Await;
import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.loader2.RewardMediationTest;
import com.lannevel.union.sdk.loader2.WaterfallHelper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Events reported by the game and by the mediation reach the back end; the states the reports keep. */
@RunWith(RobolectricTestRunner.class)
public class AdEventReporterTest {
    private final List<JSONObject> events = new ArrayList<>();
    private MockWebServer backEnd;
    private String before;

    @BeforeClass
    public static void standIn() {
        BackendServer.start();
    }

    /** The app as the start leaves it (the back end stand-in's config fetched); then the events go to this test's server. */
    @Before
    public void startBackEnd() throws Exception {
        RewardMediationTest.started();
        backEnd = new MockWebServer();
        backEnd.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    JSONObject event = new JSONObject(request.getBody().readUtf8());
                    synchronized (events) {
                        if (event.has("event")) { // not the log credentials fetch an event send asks for
                            events.add(event);
                        }
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return new MockResponse().setBody("{\"code\":1}");
            }
        });
        backEnd.start(InetAddress.getByName("127.0.0.1"), 0);
        before = System.getProperty(HttpHelper.BACKEND_URL);
        System.setProperty(HttpHelper.BACKEND_URL, backEnd.url("/").toString());
    }

    @After
    public void stopBackEnd() throws Exception {
        if (before == null) {
            System.clearProperty(HttpHelper.BACKEND_URL);
        } else {
            System.setProperty(HttpHelper.BACKEND_URL, before);
        }
        backEnd.shutdown();
    }

    private List<JSONObject> received(int count) {
        Await.until(count + " events", () -> size() >= count);
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private int size() {
        synchronized (events) {
            return events.size();
        }
    }

    @Test
    public void gameAndAdEventsReachTheBackEnd() throws Exception {
        UnionAdManager manager = AdPreloadManager.getInstance();
        HashMap<String, String> values = new HashMap<>();
        values.put("level", "3");
        manager.reportEventBySDK("level_end", values);
        AdData ad = new AdData(9L, "unit-9");
        ad.adCategory = 3;
        ad.sdkVersion = "8";
        AdEventReporter.reportAdShow(ad);
        List<JSONObject> got = received(2);
        assertEquals(2, got.size());
        JSONObject game = got.get(0).getString("event").equals("level_end") ? got.get(0) : got.get(1);
        assertEquals("3", game.getJSONObject("params").getString("level"));
    }

    @Test
    public void showsStopPreloadingClosesRestartItAndLowPricesAreCounted() {
        long slot = AppConfigManager.getInstance().getRewardSlotId();
        List<AdSetting.Data.As.Wf.So> units = WaterfallHelper.getMergedWfSoList(slot); // the dearest first
        AdData ad = new AdData(slot, units.get(1).getSi());
        ad.adCategory = 3;
        ad.sdkVersion = units.get(1).getCpm(); // the cheapest waterfall price: a low one
        int counted = AdPreloadManager.pendingCount;
        AdEventReporter.reportAdShow(ad);
        assertFalse(AdPreloadManager.enabled);
        assertEquals(counted + 1, AdPreloadManager.pendingCount);
        ad.sdkVersion = units.get(0).getCpm();
        AdEventReporter.reportAdShow(ad);
        assertEquals(0, AdPreloadManager.pendingCount);
        AdEventReporter.reportAdClose(ad);
        assertTrue(AdPreloadManager.enabled);
    }

    @Test
    public void bufferedSlotRequestsGoAsOneEvent() throws Exception {
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(31L).build();
        slot.setWf_switch("1");
        slot.setUnitId("u1");
        AdEventReporter.cacheSlot(slot, "src", true);
        slot.setUnitId("u2");
        AdEventReporter.cacheSlot(slot, "src", true);
        assertEquals(2, AdPreloadManager.adSlotMap.get(31L).size());
        assertEquals(0, received(0).size());

        AdEventReporter.flushSlotCache(slot);
        assertTrue(AdPreloadManager.adSlotMap.get(31L).isEmpty());
        List<JSONObject> got = received(1);
        assertEquals(1, got.size());
        assertEquals("u1u2", got.get(0).getJSONObject("params").getString(""));

        AdEventReporter.cacheSlot(slot, "src", false);
        assertEquals(2, received(2).size());
    }

    @Test
    public void flushingEverySlotReportsEachOfThem() throws Exception {
        AdPreloadManager.adSlotMap.clear();
        for (String name : new String[]{"a", "b", "c"}) {
            UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(40L + name.charAt(0)).build();
            slot.setWf_switch("1");
            slot.setUnitId("u" + name);
            slot.setIs_fs(name); // the last of the event's (hidden, so one) keys
            AdEventReporter.cacheSlot(slot, "src", true);
        }
        AdEventReporter.flushSlotCache(null);
        List<String> flushed = new ArrayList<>();
        for (JSONObject event : received(3)) {
            flushed.add(event.getJSONObject("params").getString(""));
        }
        flushed.sort(null);
        assertEquals(List.of("a", "b", "c"), flushed);
        assertTrue(AdPreloadManager.adSlotMap.get(40L + 'c').isEmpty());
    }
}
