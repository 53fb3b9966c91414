/*
 * Talks to the exchange through one JSON POST endpoint: every body starts from request(), which
 * carries the app and device facts plus deviceId and the dev flag, gets call-specific keys through
 * put, and is queued by send. uploadConfig stores the config text and can swap it into the
 * manager, and loadAppControl hands the raw answer back. The four ad loaders go through
 * requestAds, which checks the config, posts, keeps only bids with a creative and passes them to a
 * per-format Bids callback that wraps them in the matching ad class.
 */
package com.lannevel.adx.sdk.ad;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AppControlListener;
import com.lannevel.adx.sdk.ConfigBackListener;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.adx.sdk.base.AdConstant;
import com.lannevel.adx.sdk.base.HttpCallback;
import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.adx.sdk.drawvideo.DrawVideoAd;
import com.lannevel.adx.sdk.drawvideo.SplashAdImpl;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.impl.AdManagerImpl;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.adx.sdk.utils.u133c_2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The exchange's client: fetches the config and the app control, and asks for splash, reward, draw and feed ads. */
public final class AdDispatcher {
    /**
     * Error codes the loaders pass to listeners and the tracker; requestAds uses each for one
     * case: no config, slot off, no valid bid, or a failed request whose own code goes into the
     * message.
     */
    public static final int ERROR_NO_CONFIG = 60001;
    public static final int ERROR_SLOT_OFF = 60002;
    public static final int ERROR_NO_FILL = 60003;
    public static final int ERROR_NETWORK = 60005;

    /** Asks the exchange for test ads. */
    public static boolean devMode = false;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private AdDispatcher() {
    }

    /** Fetches the config for the game's slots and stores it; {@code refresh} also hands it to the manager at once. */
    public static void uploadConfig(final ConfigBackListener listener, final boolean refresh) {
        // The context is taken before the request so the callback can write the stored config.
        final Context context = AdTool.getAdTool().getContext();
        JSONObject body = request();
        JSONArray slots = new JSONArray();
        // Every slot id the tool knows goes into one array, so a single answer covers all slots.
        for (long slotId : AdTool.getAdTool().getSlotIds()) {
            slots.put(slotId);
        }
        put(body, "slots", slots);
        send(body, new HttpCallback() {
            @Override
            public void OnSucceed(String text) {
                // Text that instance cannot parse into a config is neither stored nor applied, and
                // the listener hears false.
                AdConfig config = AdConfig.instance(text);
                if (config != null) {
                    // The raw answer text is what gets stored under KEY_AD_CONFIG, whether or not
                    // refresh is set.
                    SharedPreferencesHelper.getInstance(context).putString(AdConstant.KEY_AD_CONFIG, text);
                    if (refresh) {
                        // Only with refresh does the live config in AdManagerImpl change at once.
                        AdManagerImpl.getInstance().adConfig = config;
                    }
                }
                if (listener != null) {
                    listener.onConfigBack(config != null);
                }
            }

            @Override
            public void OnFailed(int code, String message) {
                if (listener != null) {
                    listener.onConfigBack(false);
                }
            }
        });
    }

    /**
     * Sends the channel and passes the answer text through unparsed, or a failure's code and
     * message as they came; listener is called without a null check, so it must be given.
     */
    public static void loadAppControl(String channel, final AppControlListener listener) {
        JSONObject body = request();
        put(body, "channel", channel);
        send(body, new HttpCallback() {
            @Override
            public void OnSucceed(String text) {
                listener.onAppControl(text);
            }

            @Override
            public void OnFailed(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /**
     * Uses only the first valid bid; a bid whose slotWaitTime is zero or negative takes the
     * caller's waitTime, so an answer with 0 and a waitTime of 3000 ends with 3000, while an
     * answer with 1500 keeps 1500.
     */
    public static void loadSplashAd(LiquidAdSlot slot, AdConfig config, final LiquidSplashAd.SplashAdListener listener,
                                    final long waitTime) {
        requestAds(slot, config, "splash", false, new Bids() {
            @Override
            public void onBids(List<AdItem.Bid> bids) {
                // bids.get(0) cannot fail because requestAds never calls onBids with an empty
                // list.
                AdItem.Bid bid = bids.get(0);
                if (bid.slotWaitTime <= 0) {
                    bid.slotWaitTime = waitTime;
                }
                listener.onLoad(new SplashAdImpl(bid));
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /**
     * fullScreen goes into the request body; only the first valid bid becomes the ad.
     */
    public static void loadRewardVideoAd(LiquidAdSlot slot, AdConfig config,
                                         final LiquidRewardVideoAd.RewardVideoAdListener listener, boolean fullScreen) {
        requestAds(slot, config, "reward", fullScreen, new Bids() {
            @Override
            public void onBids(List<AdItem.Bid> bids) {
                listener.onLoad(new RewardVideoAdImpl(bids.get(0)));
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /**
     * Unlike splash and reward, draw and feed keep every valid bid: three valid bids give three
     * ads, in answer order.
     */
    public static void loadDrawVideoAd(LiquidAdSlot slot, AdConfig config, final LiquidDrawVideoAd.DrawVideoAdListener listener) {
        requestAds(slot, config, "draw", false, new Bids() {
            @Override
            public void onBids(List<AdItem.Bid> bids) {
                List<LiquidDrawVideoAd> ads = new ArrayList<>();
                for (AdItem.Bid bid : bids) {
                    ads.add(new DrawVideoAd(bid));
                }
                listener.onLoad(ads);
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    public static void loadFeedAd(LiquidAdSlot slot, AdConfig config, final LiquidFeedAd.FeedAdListener listener) {
        requestAds(slot, config, "feed", false, new Bids() {
            @Override
            public void onBids(List<AdItem.Bid> bids) {
                List<LiquidFeedAd> ads = new ArrayList<>();
                for (AdItem.Bid bid : bids) {
                    ads.add(new FeedAdImpl(bid));
                }
                listener.onLoad(ads);
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /**
     * Lets requestAds report to each format's loader the same way: onBids gets a list that is
     * never empty, onError gets one of the ERROR codes.
     */
    private interface Bids {
        void onBids(List<AdItem.Bid> bids);

        void onError(int code, String message);
    }

    /** Asks for the slot's ads when the config has the slot on; hands on the bids that carry a creative. */
    private static void requestAds(final LiquidAdSlot slot, AdConfig config, String adType, boolean fullScreen, final Bids bids) {
        // A missing config fails at once, with no request and no tracking.
        if (config == null) {
            bids.onError(ERROR_NO_CONFIG, "no ad config");
            return;
        }
        // A slot absent from the waterfall counts as off, like one with enable false; the tracker
        // hears it before the caller does.
        if (!config.isSlotEnable(slot.getSlotId())) {
            LiquidAdTracker.error(slot.getSlotId(), ERROR_SLOT_OFF, "slot not enabled");
            bids.onError(ERROR_SLOT_OFF, "slot " + slot.getSlotId() + " not enabled");
            return;
        }
        JSONObject body = request();
        put(body, "slotId", slot.getSlotId());
        put(body, "adType", adType);
        put(body, "orientation", slot.getOrientation());
        put(body, "fullScreen", fullScreen);
        put(body, "source", slot.getSource());
        put(body, "unitId", slot.getUnitId());
        put(body, "cpm", slot.getCpm());
        send(body, new HttpCallback() {
            @Override
            public void OnSucceed(String text) {
                AdItem item;
                try {
                    // Text that Gson cannot parse becomes a null item and ends as no fill, not as
                    // a network error.
                    item = new Gson().fromJson(text, AdItem.class);
                } catch (JsonParseException e) {
                    item = null;
                }
                List<AdItem.Bid> valid = new ArrayList<>();
                if (item != null && item.bid != null) {
                    // Bids without a creative are dropped; if two of three come back without
                    // assets, only the third reaches onBids.
                    for (AdItem.Bid bid : item.bid) {
                        if (AdClickHelper.isValid(bid)) {
                            valid.add(bid);
                        }
                    }
                }
                if (valid.isEmpty()) {
                    LiquidAdTracker.error(slot.getSlotId(), ERROR_NO_FILL, "no fill");
                    bids.onError(ERROR_NO_FILL, "no fill");
                } else {
                    bids.onBids(valid);
                }
            }

            @Override
            public void OnFailed(int code, String message) {
                // Every transport failure becomes ERROR_NETWORK; the original code survives only
                // in the message, so code 500 with message x gives the text "500 x".
                bids.onError(ERROR_NETWORK, code + " " + message);
            }
        });
    }

    /** A request's common part: the app's and device's facts, and the dev switch. */
    private static JSONObject request() {
        // Starts from a JSON object parsed from the string u133c_2 returns for the context; a
        // parse failure becomes IllegalStateException rather than a half-built body.
        try {
            JSONObject body = new JSONObject(u133c_2.ᗳ(AdTool.getAdTool().getContext()));
            body.put("deviceId", AdTool.getAdTool().getDeviceId());
            // Each body takes devMode as it is when the body is built, so a change affects later
            // requests only.
            body.put("dev", devMode);
            return body;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * JSONObject.put throws only for a null key or a non-finite number; either becomes an
     * unchecked exception, so callers need no try.
     */
    private static void put(JSONObject body, String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(JSONObject body, HttpCallback callback) {
        // All calls share one endpoint, asked for with an empty path, and the body alone says what
        // is wanted; enqueue queues the call, so this returns before any answer.
        HttpHelper.getInstance().getHttpInterface("").post(RequestBody.create(JSON, body.toString())).enqueue(callback);
    }
}
