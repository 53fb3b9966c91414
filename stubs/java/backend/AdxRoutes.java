package backend;

import com.lannevel.adx.sdk.StringFog;
import com.lannevel.adx.sdk.base.AesParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.imageio.ImageIO;

/**
 * Back end stand-in routes for the own ad exchange, told apart by the body's shape: the config for the slots a request
 * names, app control for a channel, bids built from an ad request's slot and type, events, and the log credentials
 * (an AES body under the code's hidden key: a fetch, or an error report). It also answers the GETs for the addresses
 * its bids name: each creative's image and logo (a PNG of one solid colour each, the image blue, the logo orange) and
 * the landing page; the video address goes unanswered, since Robolectric's media player never fetches it.
 */
final class AdxRoutes implements BackendServer.Route {
    /** The keys the log-credential calls use: hidden strings in this tree, so they are all this one. */
    private static final String HIDDEN = StringFog.decrypt(new byte[]{}, new byte[]{});

    private final AtomicLong adIds = new AtomicLong(1000);

    @Override
    public BackendServer.Answer answer(BackendServer.Request request) throws JSONException, IOException {
        if ("GET".equals(request.method) && request.path.matches("/creative/\\d+(/logo)?\\.png")) {
            return request.path.endsWith("/logo.png") ? png(48, 48, 0xFF8C00) : png(320, 180, 0x1E5AA8);
        }
        if ("GET".equals(request.method) && "/landing".equals(request.path)) {
            String slot = request.query.replaceFirst("^slot=", "");
            String page = "<html><body><h1>Landing page for slot " + slot + "</h1></body></html>";
            return new BackendServer.Answer(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
        if (!"POST".equals(request.method) || !request.body.trim().startsWith("{")) {
            return null;
        }
        JSONObject body = new JSONObject(request.body);
        String base = BackendServer.baseUrl();
        if (body.length() == 1 && body.opt(HIDDEN) instanceof String) {
            return logCredentials(new JSONObject(AesParser.decrypt(body.getString(HIDDEN))));
        }
        if (body.has("slots")) {
            return BackendServer.Answer.json(config(body.getJSONArray("slots"), base, body.optString("package")).toString());
        }
        if (body.has("channel")) {
            return BackendServer.Answer.json(new JSONObject().put("code", 1).put("channel", body.getString("channel"))
                    .put("open", true).toString());
        }
        if (body.has("slotId") && body.has("adType")) {
            return BackendServer.Answer.json(bids(body.getLong("slotId"), body.getString("adType"), base).toString());
        }
        if (body.has("event")) {
            return BackendServer.Answer.json(new JSONObject().put("code", 1).toString());
        }
        return null;
    }

    /** A PNG of the given size in one solid colour. */
    private static BackendServer.Answer png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new BackendServer.Answer(200, "image/png", out.toByteArray());
    }

    /** A fetch carries an empty value and gets credentials valid from now; an error report carries the token state. */
    private BackendServer.Answer logCredentials(JSONObject call) throws JSONException {
        JSONObject answer = new JSONObject().put(HIDDEN, 1);
        if ("".equals(call.opt(HIDDEN))) {
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            answer.put(HIDDEN, AesParser.encrypt(new JSONObject().put(HIDDEN, now).toString()));
        }
        return BackendServer.Answer.json(answer.toString());
    }

    /**
     * Per slot named: a waterfall of two sources, the dearer first, and a bidding pair whose prices the ads bring; each
     * source gets the package as its app id. The mediation's own source names are hidden (empty) in this tree: the
     * empty name takes each router's first branch, a name it doesn't know ("liquid") its default network. The games
     * number their slots by kind (thousands digit: 2 video, 3 splash, 4 feed, 6 interstitial, 8 banner): feed,
     * interstitial and banner slots have the empty name first, whose networks show and close those kinds here.
     * Each slot's first waterfall unit gives way to its others in turn after dpCnt - 1 drops (the drop rule counts the
     * next request as one more). Shows at or below the cheapest waterfall price count as low-priced (lcpc); no lcnCount
     * is served, so that count holds back no waterfall round.
     */
    private static JSONObject config(JSONArray slots, String base, String pkg) throws JSONException {
        JSONArray wf = new JSONArray();
        JSONArray drops = new JSONArray();
        for (int i = 0; i < slots.length(); i++) {
            long slotId = slots.getLong(i);
            String[] sources = slotId / 1000 % 10 >= 4 ? new String[]{HIDDEN, "liquid"} : new String[]{"liquid", HIDDEN};
            JSONArray so = new JSONArray();
            JSONArray bso = new JSONArray();
            JSONArray others = new JSONArray();
            for (int s = 0; s < sources.length; s++) {
                String cpm = String.valueOf(10 * (sources.length - s));
                String si = s == 0 ? String.valueOf(slotId) : slotId + "-" + s;
                if (s > 0) {
                    others.put(si);
                }
                so.put(new JSONObject().put("id", sources[s]).put("si", si)
                        .put("vat", "video").put("cpm", cpm).put("rpm", cpm).put("pos", s).put("vt", "1800000").put("st", 0));
                bso.put(new JSONObject().put("id", sources[s]).put("si", slotId + "-b" + s).put("vat", "video")
                        .put("vt", "1800000"));
            }
            wf.put(new JSONObject().put("id", slotId).put("enable", true).put("waitTime", 5000).put("slotTimeout", 3500)
                    .put("slotTimeoutByWf", 3500).put("cacheSize", 2).put("wfReqCount", 1).put("retryCount", 1)
                    .put("fetchCount", 1).put("so", so).put("bso", bso));
            drops.put(new JSONObject().put("si", String.valueOf(slotId)).put("sil", others).put("dpCnt", 2));
        }
        JSONObject as = new JSONObject().put("wf", wf).put("feedShowTime", 5).put("fullAdRewardTime", 5000)
                .put("waterfullEnable", true).put("getHighCpmReward", true).put("getHighCpmInsert", true)
                .put("backupSdkList", new JSONArray().put("liquid")).put("dropSwitch", true).put("dropReplaceID", drops)
                .put("lcpc", 10);
        JSONObject appIds = new JSONObject();
        for (String source : new String[]{"liquid", HIDDEN}) {
            appIds.put(source, pkg);
        }
        JSONObject data = new JSONObject().put("as", as).put("complainUrl", base + "complaint?package=" + pkg)
                .put("appIds", appIds);
        return new JSONObject().put("code", 1).put("data", data);
    }

    /**
     * One bid for the slot: its creative's addresses are on this server. Its ad system is the exchange's own name,
     * which the mediation tells from another network's (a payload it hands on) and which is hidden (empty) here.
     */
    private JSONObject bids(long slotId, String adType, String base) throws JSONException {
        if (slotId <= 0) {
            return new JSONObject().put("code", 0).put("bid", new JSONArray());
        }
        String creative = base + "creative/" + slotId;
        JSONObject assets = new JSONObject().put("title", adType + " ad for slot " + slotId)
                .put("data", "served by the exchange stand-in").put("duration", 15.0)
                .put("logoUrl", creative + "/logo.png").put("videoUrl", creative + ".mp4")
                .put("img", new JSONObject().put("url", creative + ".png"));
        JSONObject bid = new JSONObject().put("slotId", slotId).put("uuid", UUID.randomUUID().toString())
                .put("adSystem", HIDDEN)
                .put("extraInfo", new JSONObject().put("adType", adType).toString()).put("action", 1)
                .put("landingUrl", base + "landing?slot=" + slotId).put("backupList", new JSONArray())
                .put("admnative", new JSONObject().put("adId", adIds.incrementAndGet())
                        .put("assets", new JSONArray().put(assets)));
        return new JSONObject().put("code", 1).put("bid", new JSONArray().put(bid));
    }
}
