package com.lannevel.union.sdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.android.utils.Await;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.adx.sdk.impl.AdManagerImpl;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Creative data read out of a network's ad object, along the field names the exchange's config gives. */
@RunWith(RobolectricTestRunner.class)
public class AdDataTest {
    private static String backend;

    /** The config is the test's own: the start fetches none from the back end meanwhile. */
    @BeforeClass
    public static void noFetchedConfig() {
        backend = System.clearProperty(HttpHelper.BACKEND_URL);
    }

    @AfterClass
    public static void backEndAgain() {
        if (backend != null) {
            System.setProperty(HttpHelper.BACKEND_URL, backend);
        }
    }

    /** Where a network ad may keep its creative three objects deep: its listener, a holder, the data. */
    static final class Creative {
        final String text;

        Creative(String text) {
            this.text = text;
        }
    }

    static final class Holder {
        final Creative data;

        Holder(Creative data) {
            this.data = data;
        }
    }

    static final class Listener implements TTRewardVideoAd.RewardAdInteractionListener {
        final Holder holder = new Holder(new Creative("three levels down"));

        public void onAdShow() { }
        public void onAdVideoBarClick() { }
        public void onAdClose() { }
        public void onVideoComplete() { }
        public void onVideoError() { }
        public void onRewardArrived(boolean verify, int type, Bundle extra) { }
        public void onRewardVerify(boolean verify, int amount, String name, int error, String msg) { }
        public void onSkippedVideo() { }
    }

    /** GDT keeps its creative as JSON, here behind the ad's listener. */
    static final class GdtListener implements RewardVideoADListener {
        final JSONObject creative;

        GdtListener(String json) throws JSONException {
            creative = new JSONObject(json);
        }

        public void onADLoad() { }
        public void onVideoCached() { }
        public void onADShow() { }
        public void onADExpose() { }
        public void onReward(Map<String, Object> info) { }
        public void onADClick() { }
        public void onVideoComplete() { }
        public void onADClose() { }
        public void onError(AdError error) { }
    }

    /** The program fetches its config as from the back end; the test's own server answers the fetch with this one. */
    private static void config(String rfx, String rfx2) throws IOException {
        String answer = "{\"data\":{\"as\":{},\"rfx\":" + rfx + ",\"rfx2\":" + rfx2 + "}}";
        try (MockWebServer backEnd = new MockWebServer()) {
            backEnd.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().setBody(request.getBody().readUtf8().contains("\"slots\"") ? answer : "{\"code\":1}");
                }
            });
            backEnd.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty(HttpHelper.BACKEND_URL, backEnd.url("/").toString());
            AtomicReference<Object> fetched = new AtomicReference<>();
            AdManagerImpl.getInstance().uploadConfig(fetched::set);
            Await.until("the config", () -> fetched.get() != null);
        } finally {
            System.clearProperty(HttpHelper.BACKEND_URL);
        }
    }

    private static String rfx(String oj, int ojLevel, String oj2, String oj3, String textField) {
        return "{\"sh\":true,\"tt\":{\"rd\":{\"oj\":\"" + oj + "\",\"oj_l\":" + ojLevel + ",\"oj2\":\"" + oj2
                + "\",\"oj3\":\"" + oj3 + "\"},\"cn\":{\"te\":\"" + textField + "\",\"dc\":\"" + textField + "\"}}}";
    }

    private static TTRewardVideoAd load(String unitId) {
        AtomicReference<TTRewardVideoAd> loaded = new AtomicReference<>();
        TTAdNative csj = TTAdSdk.getAdManager().createAdNative(RuntimeEnvironment.getApplication());
        csj.loadRewardVideoAd(new AdSlot.Builder().setCodeId(unitId).build(), new TTAdNative.RewardVideoAdListener() {
            public void onError(int code, String message) { }
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) { loaded.set(ad); }
            public void onRewardVideoCached() { }
            public void onRewardVideoCached(TTRewardVideoAd ad) { }
        });
        Await.until("the CSJ ad", () -> loaded.get() != null);
        return loaded.get();
    }

    @After
    public void dropConfig() {
        AdManagerImpl.getInstance().adConfig = null;
    }

    @Test
    public void rewardAdDataCarriesTheSlotAndTheCreativeTheConfigNames() throws IOException {
        config(rfx("slot", 1, "", "", "codeId"), "null");
        AdData data = AdData.fromTTRewardVideoAd(7001L, "unit-7", load("unit-7"));
        assertEquals(7001L, data.requestTime);
        assertEquals("unit-7", data.adUnitId);
        assertEquals(3, data.adCategory);
        assertEquals("unit-7", data.description);
        assertEquals(1, data.offset);
    }

    @Test
    public void eachLevelLooksInTheObjectTheLevelBeforeReached() throws IOException {
        TTRewardVideoAd ad = load("unit-8");
        ad.setRewardAdInteractionListener(new Listener());
        String chain = rfx("listener", 0, "holder", "data", "text");

        config(chain, "null");
        assertEquals("three levels down", AdData.fromTTRewardVideoAd(8L, "unit-8", ad).description);

        config(rfx("none", 0, "", "", "text"), chain);
        AdData second = AdData.fromTTRewardVideoAd(8L, "unit-8", ad);
        assertEquals("three levels down", second.description);
        assertEquals(2, second.offset);

        config("{\"sh\":false}", chain);
        assertEquals("", AdData.fromTTRewardVideoAd(8L, "unit-8", ad).description);
    }

    /** The first config's field names nothing, without an error: the second config's names fill the express ad. */
    @Test
    public void expressAdDataLackingTheCreativeIsFilledAlongTheSecondConfig() throws IOException {
        config("{\"sh\":true,\"tt\":{\"nfd\":{\"oj\":\"none\"},\"cn\":{\"te\":\"codeId\"}}}",
                "{\"sh\":true,\"tt\":{\"nfd\":{\"oj\":\"slot\"},\"cn\":{\"te\":\"codeId\",\"dc\":\"codeId\"}}}");
        AtomicReference<TTNativeExpressAd> loaded = new AtomicReference<>();
        TTAdSdk.getAdManager().createAdNative(RuntimeEnvironment.getApplication()).loadNativeExpressAd(
                new AdSlot.Builder().setCodeId("unit-6").build(), new TTAdNative.NativeExpressAdListener() {
                    public void onError(int code, String message) { }
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { loaded.set(ads.get(0)); }
                });
        Await.until("the CSJ express ad", () -> loaded.get() != null);
        AdData data = AdData.fromTTNativeExpressAd(6L, "unit-6", 5, loaded.get());
        assertEquals("unit-6", data.description);
        assertEquals(2, data.offset);
    }

    @Test
    public void gdtCreativeJsonGivesTextAppImagesAndVideo() throws IOException, JSONException {
        config("{\"sh\":true,\"gdt\":{\"rd\":{\"oj\":{\"l1\":\"listener\",\"l2\":\"creative\"}},\"cn\":{\"te\":\"desc\","
                + "\"ao\":{\"oj\":\"app\",\"pe\":\"pkg\",\"ae\":\"name\",\"lk\":\"url\"},\"rae\":\"type\",\"igl\":\"imgs\","
                + "\"ig\":\"img\",\"vul\":\"video\",\"dn\":\"dur\",\"ac\":\"corp\"}}}", "null");
        String creative = "{\"desc\":\"Build your shop\",\"app\":{\"pkg\":\"com.shop\",\"name\":\"Shop\",\"url\":\"shop.apk\"},"
                + "\"imgs\":[\"a.png\",\"b.png\"],\"img\":\"c.png\",\"video\":\"v.mp4\",\"dur\":15,\"corp\":\"Maker\",\"type\":";
        AdData multi = AdData.fromGdtRewardVideoAd(9L, "pos-9", new RewardVideoAD(null, "pos-9", new GdtListener(creative + "3}")));
        assertEquals("Build your shop", multi.description);
        assertEquals("com.shop", multi.appPackage);
        assertTrue(multi.isApp);
        assertEquals("a.pngb.png", multi.coverUrl);
        assertEquals("v.mp4", multi.videoUrl);
        assertEquals(15000.0, multi.duration, 0);
        assertEquals("Maker", multi.corporationName);

        AdData single = AdData.fromGdtRewardVideoAd(9L, "pos-9", new RewardVideoAD(null, "pos-9", new GdtListener(creative + "1}")));
        assertEquals("c.png", single.coverUrl);
    }
}
