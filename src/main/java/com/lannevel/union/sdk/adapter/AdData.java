/*
 * Turns ad objects returned by many third-party ad SDKs into flat AdData records holding a loaded
 * ad's text, app, media and price details. Each static from* factory creates a record with the
 * request time and ad unit id and sets sdkName and adCategory. It then follows a chain of
 * non-public fields by reflection (getDeclaredField plus setAccessible) down to an inner bean,
 * JSONObject or HashMap. That value goes to a shared private helper (fillFromObject, fillFromJson,
 * fillFromJsonFields, fillFromSdkBean, fillFromMap, parseJsonAd or parseNestedAd), which copies
 * whatever it finds into the public fields. Most lookup failures are caught inside the factory, so
 * callers get a partly filled record rather than an exception. toString renders a subset of fields
 * as JSON for the closing BLogger.d call.
 */
package com.lannevel.union.sdk.adapter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.mcto.sspsdk.IQyFullScreenAd;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.noah.api.NativeAd;
import com.noah.api.RewardedVideoAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A mutable record whose public fields are written directly by the static factories and helpers
 * below, so a field keeps its initial value whenever its source lookup fails. Some strings start
 * as "" (pageUrl, title, coverUrl, downloadUrl and others) while summary, iconUrl, appCategory,
 * appVersion and corporationName start as null, so readers must handle both null and empty.
 * Helpers that use optString with no default can also turn a null field into "".
 */
public final class AdData {
    /**
     * Copied from the first constructor argument and written into toString output; the no-argument
     * constructor leaves it at 0.
     */
    public long requestTime;
    public String sdkName;
    private String channel;
    public String adUnitId;

    public String pageUrl = "";
    public String landingUrl = "";
    public String deeplinkUrl = "";
    public String description = "";
    public String summary;
    public String downloadUrl = "";
    public String appPackage = "";
    public String appName = "";
    public boolean isApp;

    public String title = "";
    public String coverUrl = "";
    public String videoUrl = "";
    public String iconUrl;
    public String appCategory;
    public String appVersion;
    public String corporationName;

    /**
     * Every path that fills this multiplies the source number by 1000, so a source value of 15
     * becomes 15000.0, and 12.5 from a string or double source becomes 12500.0. Sources that yield
     * no number leave it at 0.0.
     */
    public double duration;
    public float rating;
    public int status;

    public String buttonText = "";
    /**
     * Filled from getInteractionType, from adOperationType in the Ks* factories, or from the
     * material type number inside fillFromJson. Several factories overwrite it afterwards with
     * getAdPatternType, so its value only makes sense together with sdkName.
     */
    public int interactionType;
    public boolean clickable;

    /**
     * Stays -1 when the media extra map is null, lacks the key, or holds a non-Integer value: the
     * cast or the unboxing of a null Integer throws, and the surrounding catch swallows it.
     */
    public int materialId = -1;
    public int ratio;
    public int adCategory;
    /**
     * Holds name() of an enum read by reflection in the Heytap and GDT interstitial and reward
     * factories; null when that lookup fails.
     */
    public String adTypeName;

    /**
     * Only fromUnifiedBannerView, fromGdtExpressView, fromGdtNativeAd, fromGdtRewardVideoAd,
     * fromGdtNativeUnifiedAd and fillFromGdtExpressView fill ecpm and ecpmLevel, reading them from
     * public getters after the reflective part has finished or failed.
     */
    public String ecpmLevel = "";
    public int ecpm;
    /**
     * Read as a String from the media extra map in the TT and CSJ factories; a value of another
     * type throws ClassCastException, which skips the rest of that try block.
     */
    public String extraData;

    /**
     * JSON text assembled by fromKsFullScreenVideoAd and fromKsRewardVideoAd from creative,
     * advertiser and material values; entries whose value is null are absent because org.json's
     * put drops null values.
     */
    public String extraJson;

    /**
     * Comes from a different source per SDK: the media extra map, getAdExtra, getSessionId,
     * getExtraInfo or getAdDataForKey. Every such read is either guarded by its own try or placed
     * before the reflective walk, except in fromIQyFullScreenAd, where it sits outside any try.
     */
    public String sessionId;
    public String sdkVersion;
    public String userAgent;
    public long expireTime;
    /**
     * Set only by the two-argument constructor; null in records built with the no-argument
     * constructor, in which case toString has no uuid key.
     */
    public String uuid;
    public String mediaUrl;
    public int offset = 0;
    public int level;
    public int flag;
    public String region;
    public String bidType;
    public String placement;
    public String pageType;
    public String adSlotId;
    public int retryCount;
    public int loadCount;
    public long elapsed;
    public double price;
    private double bidFloor;
    public boolean isLoaded;
    public boolean isShown;

    public float score;
    public long lastUpdate;
    public int count;

    public int priority;
    public boolean isDownloadable;
    public boolean isTemplate;

    public String adSource;
    public String adTag;
    public boolean isCached;
    public boolean isBidding;
    public int renderType;
    public int showCount;
    public String subtitle;
    public String caption;
    public String remark;
    public String eventId;
    public String adId;
    public String requestId;
    public int highestCount;
    public int biddingCount;
    public boolean dispatched;
    public boolean isBidWinner;

    /**
     * Gives each record a fresh random UUID string, so two records built with the same request
     * time and ad unit id can still be told apart. Eight string fields take their start values
     * from StringFog.decrypt calls rather than literals, retryCount starts at 0, loadCount at 1,
     * elapsed at -1L and price at 0.0. All from* factories in this class build their record
     * through this constructor.
     */
    public AdData(long requestTime, String adUnitId) {
        sdkVersion = StringFog.decrypt(new byte[]{}, new byte[]{});
        userAgent = StringFog.decrypt(new byte[]{}, new byte[]{});
        mediaUrl = StringFog.decrypt(new byte[]{}, new byte[]{});
        region = StringFog.decrypt(new byte[]{}, new byte[]{});
        bidType = StringFog.decrypt(new byte[]{}, new byte[]{});
        placement = StringFog.decrypt(new byte[]{}, new byte[]{});
        pageType = StringFog.decrypt(new byte[]{}, new byte[]{});
        adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
        retryCount = 0;
        loadCount = 1;
        elapsed = -1L;
        price = 0.0;
        bidFloor = 0.0;
        this.requestTime = requestTime;
        this.adUnitId = adUnitId;
        uuid = UUID.randomUUID().toString();
    }

    /**
     * Applies the same start values as the two-argument constructor but leaves requestTime at 0,
     * adUnitId null and uuid null. fillFromGdtExpressView accepts an existing record and never
     * sets those three fields, so a record from here keeps them unset after that call.
     */
    public AdData() {
        sdkVersion = StringFog.decrypt(new byte[]{}, new byte[]{});
        userAgent = StringFog.decrypt(new byte[]{}, new byte[]{});
        mediaUrl = StringFog.decrypt(new byte[]{}, new byte[]{});
        region = StringFog.decrypt(new byte[]{}, new byte[]{});
        bidType = StringFog.decrypt(new byte[]{}, new byte[]{});
        placement = StringFog.decrypt(new byte[]{}, new byte[]{});
        pageType = StringFog.decrypt(new byte[]{}, new byte[]{});
        adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
        retryCount = 0;
        loadCount = 1;
        elapsed = -1L;
        price = 0.0;
        bidFloor = 0.0;
    }

    /**
     * Used by the three Vivo factories with the object they reach by reflection. It reads three
     * groups from object: an inner bean carrying app package, app name, download URL and
     * corporation name; a video-info object carrying video URL, description, duration and cover
     * URL; and a title field on object itself. The two try blocks are independent, so a failure in
     * the app group does not stop the video group. A null object leaves adData untouched.
     */
    private static void parseNestedAd(Object object, AdData adData) {
        if (object != null) {
            try {
                Field mAdBeanField = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdBeanField.setAccessible(true);
                Object mAdBeanLj = mAdBeanField.get(object);
                if (mAdBeanLj != null) {

                    // The four app fields are declared on the superclass of the inner bean, not
                    // its own class, which is why getSuperclass() is used. A missing field stops
                    // the rest of this block: if the app-name field is missing, appPackage and
                    // isApp are already set but appName, downloadUrl and corporationName keep
                    // their previous values.
                    Field appPackageField = mAdBeanLj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    appPackageField.setAccessible(true);
                    adData.appPackage = (String) appPackageField.get(mAdBeanLj);
                    // isApp is derived right after the package is read, so it matches appPackage
                    // even when a later field in this block throws.
                    adData.isApp = !TextUtils.isEmpty(adData.appPackage);
                    Field appNameField = mAdBeanLj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    appNameField.setAccessible(true);
                    adData.appName = (String) appNameField.get(mAdBeanLj);
                    Field downloadUrlField = mAdBeanLj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    downloadUrlField.setAccessible(true);
                    adData.downloadUrl = (String) downloadUrlField.get(mAdBeanLj);
                    Field corporationNameField = mAdBeanLj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    corporationNameField.setAccessible(true);
                    adData.corporationName = (String) corporationNameField.get(mAdBeanLj);
                }
            } catch (Exception e) {
            }

            try {
                // The video group sits in its own try, so it is attempted whether or not the app
                // group above succeeded.
                Field videoInfo = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                videoInfo.setAccessible(true);
                Object videoInfoObj = videoInfo.get(object);
                if (videoInfoObj != null) {

                    Field mVideoUrl = videoInfoObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mVideoUrl.setAccessible(true);
                    adData.videoUrl = (String) mVideoUrl.get(videoInfoObj);

                    Field mVideoDescription = videoInfoObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mVideoDescription.setAccessible(true);
                    adData.description = (String) mVideoDescription.get(videoInfoObj);

                    Field mVideoDuration = videoInfoObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mVideoDuration.setAccessible(true);
                    // The (int) cast unboxes the Integer from the field before the multiplication,
                    // so 30 becomes 30000.0. A non-Integer value throws ClassCastException, which
                    // is caught and leaves coverUrl and title unset.
                    adData.duration = (int) mVideoDuration.get(videoInfoObj) * 1000;

                    Field coverUrl = videoInfoObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    coverUrl.setAccessible(true);
                    adData.coverUrl = (String) coverUrl.get(videoInfoObj);
                }

                // The title read shares the try block with the video fields, so any failure there
                // also leaves title at "". When videoInfoObj is null the video part is skipped and
                // title is still read.
                Field mAdTitle = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdTitle.setAccessible(true);
                adData.title = (String) mAdTitle.get(object);
            } catch (Exception mrr) {
            }
        }
    }

    /**
     * Used by the two IQy factories with a JSONObject reached by reflection. Flat keys are copied
     * with optString, which returns "" rather than null for a missing key, so these fields become
     * "" instead of keeping null defaults. A nested app object is read in a second try so its
     * values survive a failure in the first. A null sd leaves adData untouched.
     */
    private static void parseJsonAd(JSONObject sd, AdData adData) {
        if (sd != null) {

            try {

                adData.description = sd.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adData.summary = sd.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

                adData.appName = sd.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

                adData.appPackage = sd.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

                adData.downloadUrl = sd.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adData.isApp = !TextUtils.isEmpty(adData.appPackage);
                // Falls back to a second key only when the first download key yielded an empty
                // string; when both are missing, downloadUrl ends up "".
                if (TextUtils.isEmpty(adData.downloadUrl)) {
                    adData.downloadUrl = sd.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                adData.coverUrl = sd.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

                adData.iconUrl = sd.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

                adData.videoUrl = sd.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

                // Parses the duration from a string; a missing key gives "" and Double.parseDouble
                // throws NumberFormatException, which is caught. Because this is the last step of
                // the try, every assignment above it stands. A value of "12.5" gives 12500.0.
                adData.duration = Double.parseDouble(sd.optString(StringFog.decrypt(new byte[]{}, new byte[]{}))) * 1000;
            } catch (Exception e) {
            }

            try {
                // Runs in its own try, so appVersion and corporationName come through even when
                // the duration parse above failed. optJSONObject returns null for a missing or
                // non-object value, which skips the block.
                JSONObject appData = sd.optJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (appData != null) {
                    adData.appVersion = appData.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    adData.corporationName = appData.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fills interactionType, isApp (true when the type is 4), materialId, sessionId and extraData
     * from the public API, then walks two non-public fields to an inner bean for fillFromObject,
     * which can reset isApp from the package it finds. A null sd gives a record with only sdkName,
     * adCategory and the constructor values. After logging,
     * AdDataExtractor.extractCsjFullScreenVideo runs whenever AdDataExtractor.validateResult
     * accepts the record, whether or not the reflective walk succeeded.
     */
    public static AdData fromTTFullScreenVideoAd(long requestTime,
                                                 String adUnitId,
                                                 int adCategory,
                                                 final TTFullScreenVideoAd sd) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = adCategory;

        if (sd != null) {
            adData.interactionType = sd.getInteractionType();
            adData.isApp = adData.interactionType == 4;

            // A null map makes map.get throw inside the try below, which is caught, so materialId
            // stays -1.
            Map<String, Object> map = sd.getMediaExtraInfo();
            try {
                adData.materialId = (Integer) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));

            } catch (Exception e) {

            }

            try {
                adData.sessionId = (String) sd.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adData.extraData = (String) sd.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));

                // getMediaExtraInfo is called again for sessionId and extraData; if either cast
                // throws, the reflective walk in this block is skipped as well.
                Field mBridge = sd.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mBridge.setAccessible(true);
                Object mo = mBridge.get(sd);
                Field mAdBean = mo.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdBean.setAccessible(true);
                Object mAdBeanLj = mAdBean.get(mo);
                fillFromObject(mAdBeanLj, adData);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }

        // Both branches pass the same record; adCategory only chooses which pair of StringFog
        // strings goes with it.
        if (adCategory == 0) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        } else {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        }

        // Runs after the log call, so the logged text does not include anything
        // extractCsjFullScreenVideo adds to adData.
        if (AdDataExtractor.validateResult(adData)){
            AdDataExtractor.extractCsjFullScreenVideo(sd,adData);
        }

        return adData;

    }

    /**
     * Same public-API part as fromTTFullScreenVideoAd, then two reflective strategies: the first
     * reaches an inner bean through two fields, and if it throws, the second reads another field
     * of adBean and a field declared two superclasses above that object. Both hand their result to
     * fillFromObject. AdDataExtractor.extractCsjNativeExpress is called only from the outer catch,
     * so it is reached when the fallback also fails or when the sessionId and extraData casts
     * throw.
     */
    public static AdData fromTTNativeExpressAd(long requestTime,
                                               String adUnitId,
                                               int adCategory,
                                               TTNativeExpressAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = adCategory;

        if (adBean != null) {
            adData.interactionType = adBean.getInteractionType();
            adData.isApp = adData.interactionType == 4;
            Map<String, Object> map = adBean.getMediaExtraInfo();
            try {
                adData.materialId = (Integer) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));

            } catch (Exception e) {

            }

            try {
                adData.sessionId = (String) adBean.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adData.extraData = (String) adBean.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));

                try {
                    // The nested try lets a failure of this first path fall through to the second
                    // path in its catch block instead of ending the lookup.
                    Field mNativeAd = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mNativeAd.setAccessible(true);
                    Object mBridge = mNativeAd.get(adBean);
                    Field mAdBean = mBridge.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mAdBean.setAccessible(true);
                    Object mAdBeanLj = mAdBean.get(mBridge);
                    fillFromObject(mAdBeanLj, adData);
                } catch (Exception e) {

                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    // Any exception from this fallback is not caught locally and propagates to the
                    // outer catch below.
                    Field mAdTemplate = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mAdTemplate.setAccessible(true);
                    Object lvj = mAdTemplate.get(adBean);
                    Field mAdTemplateLj = lvj.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mAdTemplateLj.setAccessible(true);
                    Object mAdTemplateLjl = mAdTemplateLj.get(lvj);

                    fillFromObject(mAdTemplateLjl, adData);
                }
            } catch (Exception e) {
                // Reached when the fallback path throws or when the sessionId and extraData reads
                // fail before either path ran.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

                if (AdDataExtractor.validateResult(adData)){
                    AdDataExtractor.extractCsjNativeExpress(adBean,adData);
                }

                e.printStackTrace();
            }

        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Tries to reach one inner object twice: first through a field declared on the superclass of
     * the intermediate object, then through a field on its own class. Five independent try blocks
     * then copy description, app details, images, and video URL with duration from that object, so
     * one failing group leaves the others unaffected. adCategory is fixed at 3, and a null adBean
     * yields a record with only constructor values, sdkName and adCategory.
     */
    public static AdData fromExpressInterstitialAd(long requestTime,
                                                   String adUnitId,
                                                   ExpressInterstitialAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 3;
        if (adBean != null) {
            Object mAdTemplateLjl = null;
            try {
                Field mAdTemplate = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdTemplate.setAccessible(true);
                Object lvj = mAdTemplate.get(adBean);
                Field mAdTemplateLj = lvj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdTemplateLj.setAccessible(true);
                mAdTemplateLjl = mAdTemplateLj.get(lvj);
            } catch (Exception e) {
                // the field may be declared on the class itself instead of its superclass
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    Field mAdTemplate = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mAdTemplate.setAccessible(true);
                    Object lvj = mAdTemplate.get(adBean);
                    Field mAdTemplateLj = lvj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mAdTemplateLj.setAccessible(true);
                    mAdTemplateLjl = mAdTemplateLj.get(lvj);
                } catch (Exception e1) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e1.getMessage());
                    e1.printStackTrace();
                }
            }

            // Stays null when both lookups above failed, which skips every field group below.
            if (mAdTemplateLjl != null) {
                try {
                    Field mDescription = mAdTemplateLjl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mDescription.setAccessible(true);
                    adData.description = (String) mDescription.get(mAdTemplateLjl);
                } catch (Exception e) {
                }

                // Package, name and download URL share one try, so a missing app-name field also
                // skips downloadUrl while keeping appPackage and isApp.
                try {
                    Field mc = mAdTemplateLjl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mc.setAccessible(true);
                    adData.appPackage = (String) mc.get(mAdTemplateLjl);
                    adData.isApp = !TextUtils.isEmpty(adData.appPackage);

                    Field me = mAdTemplateLjl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    me.setAccessible(true);
                    adData.appName = (String) me.get(mAdTemplateLjl);

                    Field ml = mAdTemplateLjl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ml.setAccessible(true);
                    adData.downloadUrl = (String) ml.get(mAdTemplateLjl);
                } catch (Exception e) {
                }

                try {
                    Field kt = mAdTemplateLjl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    kt.setAccessible(true);
                    adData.coverUrl = (String) kt.get(mAdTemplateLjl);

                    Field kv = mAdTemplateLjl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    kv.setAccessible(true);
                    adData.iconUrl = (String) kv.get(mAdTemplateLjl);
                } catch (Exception e) {
                }

                try {
                    Field lv8 = mAdTemplateLjl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    lv8.setAccessible(true);
                    adData.videoUrl = (String) lv8.get(mAdTemplateLjl);

                    Field lv9 = mAdTemplateLjl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    lv9.setAccessible(true);
                    // An Integer of 20 gives 20000.0; a value of another type throws and leaves
                    // duration at 0.0 with videoUrl already set.
                    adData.duration = (int) lv9.get(mAdTemplateLjl) * 1000;
                } catch (Exception e) {
                }
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Walks two non-public fields to a JSONObject and gives it to fillFromJsonFields, then falls
     * back to the public getAdData().getAppPackage() when the reflective package is empty.
     * fillFromJsonFields stores "" for a missing package key, so TextUtils.isEmpty catches both a
     * missing key and a missing value. adCategory is fixed at 3.
     */
    public static AdData fromExpressResponse(long requestTime,
                                             String adUnitId,
                                             ExpressResponse adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 3;
        if (adBean != null) {
            try {
                Field mAdLayout = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdLayout.setAccessible(true);
                Object lu = mAdLayout.get(adBean);
                Field mAdBeanLj = lu.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdBeanLj.setAccessible(true);
                JSONObject mAdBeanLjKn = (JSONObject) mAdBeanLj.get(lu);
                fillFromJsonFields(mAdBeanLjKn, adData);

                // The fallback sits in the same try as the walk, so it is not reached when the
                // reflective steps throw first.
                if (adBean.getAdData() != null && TextUtils.isEmpty(adData.appPackage)) {
                    adData.appPackage = adBean.getAdData().getAppPackage();
                    adData.isApp = TextUtils.isEmpty(adData.appPackage) ? false : true;
                }
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Same two-field walk and fillFromJsonFields call as fromExpressResponse, but isApp is then
     * recomputed after the try from the public getAppPackage(). isApp therefore follows the public
     * API even when reflection failed, while appPackage itself may still be "".
     */
    public static AdData fromNativeResponse(long requestTime,
                                            String adUnitId,
                                            NativeResponse adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 3;
        if (adBean != null) {
            try {
                Field mAdResponse = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdResponse.setAccessible(true);
                Object lu = mAdResponse.get(adBean);

                Field mAdBeanLj = lu.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdBeanLj.setAccessible(true);
                JSONObject mAdBeanLjKn = (JSONObject) mAdBeanLj.get(lu);

                fillFromJsonFields(mAdBeanLjKn, adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }

            // Overrides the isApp that fillFromJsonFields set, so a reflective package and the
            // public package that disagree leave isApp following the public one.
            adData.isApp = !TextUtils.isEmpty(adBean.getAppPackage());
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Walks two non-public fields to an inner bean for fillFromSdkBean, then reads sessionId
     * through the public getAdDataForKey in a separate try so it is attempted even when the walk
     * failed. adCategory is fixed at 3.
     */
    public static AdData fromBaiduRewardVideoAd(long requestTime,
                                                String adUnitId,
                                                RewardVideoAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 3;
        if (adBean != null) {
            try {
                Field mAdLayout = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdLayout.setAccessible(true);
                Object adLayoutLj = mAdLayout.get(adBean);

                Field mAdBeanLj = adLayoutLj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdBeanLj.setAccessible(true);
                fillFromSdkBean(mAdBeanLj.get(adLayoutLj), adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }

            try {
                // A null return from getAdDataForKey makes toString() throw NullPointerException,
                // which is caught and leaves sessionId null.
                adData.sessionId = adBean.getAdDataForKey(StringFog.decrypt(new byte[]{}, new byte[]{})).toString();
            } catch (Exception e) {

            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Same two-field walk into fillFromSdkBean as fromBaiduRewardVideoAd, with adCategory 2 and no
     * sessionId read.
     */
    public static AdData fromBaiduSplashAd(long requestTime,
                                           String adUnitId,
                                           SplashAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 2;
        if (adBean != null) {
            try {
                Field mAdLayout = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdLayout.setAccessible(true);
                Object adLayoutLj = mAdLayout.get(adBean);

                Field mAdBeanLj = adLayoutLj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdBeanLj.setAccessible(true);
                fillFromSdkBean(mAdBeanLj.get(adLayoutLj), adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Same public-API part as the other CSJ factories (isApp true when interactionType is 4), then
     * reads a field of adBean and a field declared on the superclass of that object, passing the
     * result to fillFromObject. AdDataExtractor.extractCsjSplash runs only from the catch, and
     * only when AdDataExtractor.validateResult accepts the record.
     */
    public static AdData fromCsjSplashAd(long requestTime,
                                         String adUnitId,
                                         CSJSplashAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 2;
        if (adBean != null) {
            adData.interactionType = adBean.getInteractionType();
            adData.isApp = adData.interactionType == 4;
            Map<String, Object> map = adBean.getMediaExtraInfo();
            try {
                adData.materialId = (Integer) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } catch (Exception e) {

            }

            try {
                adData.sessionId = (String) adBean.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adData.extraData = (String) adBean.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));

                Field mAdLayout = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdLayout.setAccessible(true);
                Object adLayoutLj = mAdLayout.get(adBean);

                // The second field is declared on the superclass, so getDeclaredField on the
                // object's own class would not find it.
                Field va = adLayoutLj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                va.setAccessible(true);
                Object vam = va.get(adLayoutLj);

                fillFromObject(vam, adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();

                // Reached when the walk, fillFromObject or the sessionId and extraData casts
                // throw; the record passed in holds whatever was filled before the exception.
                if (AdDataExtractor.validateResult(adData)){
                    AdDataExtractor.extractCsjSplash(adBean,adData);
                }
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Reads interactionType, isApp (true when the type is 4) and materialId from the public API,
     * then searches for one field on adBean's class and up to two superclasses before handing its
     * value to fillFromObject. Unlike the other TT factories it reads no sessionId or extraData
     * and calls no AdDataExtractor method. adCategory is fixed at 0.
     */
    public static AdData fromTTFeedAd(long requestTime, String adUnitId, TTFeedAd adBean) {

        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 0;

        if (adBean != null) {

            adData.interactionType = adBean.getInteractionType();
            adData.isApp = adData.interactionType == 4;
            Map<String, Object> map = adBean.getMediaExtraInfo();
            try {
                adData.materialId = (Integer) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));

            } catch (Exception e) {

            }

            try {

                Field mAdLayout = null;

                // the field is looked up on the class, then on its superclasses
                try {
                    mAdLayout = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mAdLayout.setAccessible(true);
                } catch (Exception e1) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    try {
                        mAdLayout = adBean.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        mAdLayout.setAccessible(true);
                    } catch (Exception e2) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        try {
                            mAdLayout = adBean.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            mAdLayout.setAccessible(true);
                        } catch (Exception e3) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // When all three lookups failed mAdLayout is still null, so this throws
                // NullPointerException into the outer catch and the record keeps only the
                // public-API values.
                Object adLayoutLj = mAdLayout.get(adBean);
                fillFromObject(adLayoutLj, adData);

            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Tries three ways to reach the object for fillFromObject: a field of adBean and then a field
     * on that object's class; a field on adBean's superclass followed by two more fields; and the
     * first field again with the second one looked up on the superclass. The third attempt has no
     * try, so its failure goes to the outer catch. AdDataExtractor.extractCsjRewardVideo runs
     * after logging whenever AdDataExtractor.validateResult accepts the record, regardless of
     * which attempt worked.
     */
    public static AdData fromTTRewardVideoAd(long requestTime, String adUnitId, TTRewardVideoAd adBean) {

        AdData adData = new AdData(requestTime, adUnitId);

        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});

        adData.adCategory = 3;

        if (adBean != null) {

            adData.interactionType = adBean.getInteractionType();

            adData.isApp = adData.interactionType == 4;

            Map<String, Object> map = adBean.getMediaExtraInfo();

            try {

                adData.materialId = (Integer) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
            }

            try {

                adData.sessionId = (String) adBean.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adData.extraData = (String) adBean.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));

                Object adLayoutLj = null;

                try {

                    Field mAdLayout = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    mAdLayout.setAccessible(true);

                    Object adLayout = mAdLayout.get(adBean);

                    Field adLayoutField = adLayout.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    adLayoutField.setAccessible(true);

                    adLayoutLj = adLayoutField.get(adLayout);

                } catch (Exception e) {

                    try {

                        // The second strategy starts from a field declared on adBean's superclass
                        // and descends three levels, unlike the two-level first strategy.
                        Field mc = adBean.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        mc.setAccessible(true);

                        Object mf = mc.get(adBean);

                        Field me = mf.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        me.setAccessible(true);

                        Object mg = me.get(mf);

                        Field mg2 = mg.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        mg2.setAccessible(true);

                        adLayoutLj = mg2.get(mg);
                    } catch (Exception e2) {

                        // The last resort reuses the first strategy's outer field but looks up the
                        // inner field on the intermediate object's superclass.
                        Field mAdLayout = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        mAdLayout.setAccessible(true);

                        Object adLayout = mAdLayout.get(adBean);

                        Field adLayoutField = adLayout.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        adLayoutField.setAccessible(true);

                        adLayoutLj = adLayoutField.get(adLayout);
                    }
                }

                fillFromObject(adLayoutLj, adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        // Called after the log line, so the logged JSON does not reflect anything the extractor
        // changes.
        if (AdDataExtractor.validateResult(adData)){
            AdDataExtractor.extractCsjRewardVideo(adBean,adData);
        }

        return adData;
    }

    /**
     * Walks to an inner object, looks up a holder field on its class or superclass, then reads
     * adTypeName and title from the held object. It also reads a JSON field with a fallback name.
     * adCategory is fixed at 3, and most other fields keep their initial values because nothing
     * here parses the JSON.
     */
    public static AdData fromHeytapRewardVideoAd(long requestTime, String adUnitId, com.heytap.msp.mobad.api.ad.RewardVideoAd adBean) {

        AdData adData = new AdData(requestTime, adUnitId);

        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});

        adData.adCategory = 3;

        if (adBean != null) {

            try {

                Field mAdLayout = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                mAdLayout.setAccessible(true);

                Object adLayoutLj = mAdLayout.get(adBean);

                Field mAdBeanLj = adLayoutLj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                mAdBeanLj.setAccessible(true);

                Object adBeanLjKn = mAdBeanLj.get(adLayoutLj);

                Field adBeanField = null;

                try {
                    // Tries the object's own class first and falls back to its superclass; a
                    // failure in the fallback goes to the outer catch.
                    adBeanField = adBeanLjKn.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    adBeanField.setAccessible(true);
                } catch (Exception e) {
                    adBeanField = adBeanLjKn.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    adBeanField.setAccessible(true);
                }
                try {

                    // If this get or a later lookup in the block fails, adBeanLjKn may already
                    // point to the held object or still to the outer one. The JSON lookup below
                    // then works on whichever object was reached.
                    adBeanLjKn = adBeanField.get(adBeanLjKn);

                    Field adTypeField = adBeanLjKn.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    adTypeField.setAccessible(true);

                    adData.adTypeName = ((Enum)adTypeField.get(adBeanLjKn)).name();

                    Field titleField = adBeanLjKn.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    titleField.setAccessible(true);

                    adData.title = (String) titleField.get(adBeanLjKn);
                } catch (Exception e) {

                }

                // The JSON field is declared on the superclass of whichever object adBeanLjKn now
                // holds.
                Field jsonField = adBeanLjKn.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                jsonField.setAccessible(true);

                // Switches to a second field name only when the first field holds null; a
                // non-JSONObject value makes the cast throw into the outer catch.
                if ((JSONObject) jsonField.get(adBeanLjKn) == null) {
                    jsonField = adBeanLjKn.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    jsonField.setAccessible(true);
                }

                // the JSON is only read here, it is not parsed into the fields
                jsonField.get(adBeanLjKn);

            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * Reads a non-public field of adBean that holds an AdTemplate, then copies typed public fields
     * of its first AdInfo without further reflection. Only the first entry of adInfoList and the
     * first material feature are used. A value that is not an AdTemplate, including null, fails
     * the instanceof check, so only interactionType from the public getter is kept. adCategory is
     * fixed at 0.
     */
    public static AdData fromKsDrawAd(long requestTime,
                                      String adUnitId,
                                      KsDrawAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 0;
        if (adBean != null) {
            try {
                adData.interactionType = adBean.getInteractionType();
                Field mImpl = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{70, -25, 79, -14, 78, -53, 91, -54, 74, -46, 78}, new byte[]{}));
                mImpl.setAccessible(true);
                Object implLm = mImpl.get(adBean);
                if (implLm instanceof AdTemplate) {
                    AdTemplate adTemplateLj = (AdTemplate) implLm;
                    // A null adInfoList throws NullPointerException and an empty one throws
                    // IndexOutOfBoundsException; both are caught by the outer catch, leaving only
                    // interactionType set.
                    AdInfo adInfoLjl = adTemplateLj.adInfoList.get(0);
                    if (adInfoLjl != null && adInfoLjl.adBaseInfo != null) {
                        adData.description = adInfoLjl.adBaseInfo.adDescription;
                        adData.appPackage = adInfoLjl.adBaseInfo.appPackageName;
                        adData.isApp = TextUtils.isEmpty(adData.appPackage) ? false : true;
                        adData.appName = adInfoLjl.adBaseInfo.appName;
                        // Replaces the value from getInteractionType above whenever adBaseInfo is
                        // present, so the public getter's value survives only when it is missing.
                        adData.interactionType = adInfoLjl.adBaseInfo.adOperationType;
                        adData.appCategory = adInfoLjl.adBaseInfo.appCategory;
                        adData.appVersion = adInfoLjl.adBaseInfo.appVersion;
                        adData.corporationName = adInfoLjl.adBaseInfo.corporationName;
                        adData.iconUrl = adInfoLjl.adBaseInfo.appIconUrl;
                    }
                    if (adInfoLjl != null && adInfoLjl.adConversionInfo != null) {
                        adData.downloadUrl = adInfoLjl.adConversionInfo.appDownloadUrl;
                    }
                    // Requires a non-empty materialFeatureList; cover, video URL and duration all
                    // come from element 0, so a duration of 20 becomes 20000.0.
                    if (adInfoLjl != null && adInfoLjl.adMaterialInfo != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList.size() > 0) {
                        adData.coverUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                        adData.videoUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                        adData.duration = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000;
                    }
                }
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Same field copying as fromKsDrawAd, but the non-public field holds an AdInfo directly rather
     * than an AdTemplate, so no adInfoList indexing is involved. A sessionId is read from the
     * media extra map in a separate try. adCategory is fixed at 0.
     */
    public static AdData fromKsFeedAd(long requestTime,
                                      String adUnitId,
                                      KsFeedAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 0;
        if (adBean != null) {
            try {
                adData.interactionType = adBean.getInteractionType();
                Field mAdInfo = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdInfo.setAccessible(true);
                Object obj = mAdInfo.get(adBean);
                if (obj instanceof AdInfo) {
                    AdInfo adInfoLjl = (AdInfo) obj;
                    if (adInfoLjl != null && adInfoLjl.adBaseInfo != null) {
                        adData.description = adInfoLjl.adBaseInfo.adDescription;
                        adData.appPackage = adInfoLjl.adBaseInfo.appPackageName;
                        adData.appName = adInfoLjl.adBaseInfo.appName;
                        adData.isApp = !TextUtils.isEmpty(adInfoLjl.adBaseInfo.appPackageName);
                        adData.interactionType = adInfoLjl.adBaseInfo.adOperationType;
                        adData.appCategory = adInfoLjl.adBaseInfo.appCategory;
                        adData.appVersion = adInfoLjl.adBaseInfo.appVersion;
                        adData.corporationName = adInfoLjl.adBaseInfo.corporationName;
                        adData.iconUrl = adInfoLjl.adBaseInfo.appIconUrl;
                    }
                    if (adInfoLjl != null && adInfoLjl.adConversionInfo != null) {
                        adData.downloadUrl = adInfoLjl.adConversionInfo.appDownloadUrl;
                    }
                    if (adInfoLjl != null && adInfoLjl.adMaterialInfo != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList.size() > 0) {
                        adData.coverUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                        adData.videoUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                        adData.duration = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000;
                    }
                }
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }

            // Kept in its own try so sessionId is still read when the reflective part failed; a
            // null getMediaExtraInfo() throws and is caught, and a missing key leaves sessionId
            // null.
            try {
                Object cbid = adBean.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (cbid != null) {
                    adData.sessionId = cbid.toString();
                }
            } catch (Exception e) {

            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Sets isApp first from getInteractionType() == 1, then replaces it from the package name when
     * adBaseInfo exists. It copies AdInfo fields like fromKsFeedAd and collects creative,
     * corporation, advertiser, photo id and webp cover values into a local JSONObject stored as
     * extraJson. adCategory is fixed at 3, and sessionId is read afterwards in its own try.
     */
    public static AdData fromKsFullScreenVideoAd(long requestTime,
                                                 String adUnitId,
                                                 KsFullScreenVideoAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 3;
        if (adBean != null) {
            try {
                adData.interactionType = adBean.getInteractionType();
                // Both calls to getInteractionType return into separate assignments; isApp from
                // this line is kept only when adBaseInfo is absent.
                adData.isApp = adBean.getInteractionType() == 1;
                JSONObject extraJsonLjl = new JSONObject();

                Field mAdInfo = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdInfo.setAccessible(true);
                Object obj = mAdInfo.get(adBean);
                if (obj instanceof AdInfo) {
                    AdInfo adInfoLjl = (AdInfo) obj;
                    if (adInfoLjl != null && adInfoLjl.adBaseInfo != null) {
                        adData.description = adInfoLjl.adBaseInfo.adDescription;
                        adData.appPackage = adInfoLjl.adBaseInfo.appPackageName;
                        adData.isApp = !TextUtils.isEmpty(adInfoLjl.adBaseInfo.appPackageName);
                        adData.appName = adInfoLjl.adBaseInfo.appName;
                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.adBaseInfo.creativeId);
                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.adBaseInfo.corporationName);
                        adData.appVersion = adInfoLjl.adBaseInfo.appVersion;
                        adData.corporationName = adInfoLjl.adBaseInfo.corporationName;
                        adData.iconUrl = adInfoLjl.adBaseInfo.appIconUrl;
                    }
                    if (adInfoLjl != null && adInfoLjl.adConversionInfo != null) {
                        adData.downloadUrl = adInfoLjl.adConversionInfo.deeplinkUrl;
                        adData.downloadUrl = adInfoLjl.adConversionInfo.appDownloadUrl;
                    }
                    if (adInfoLjl != null && adInfoLjl.advertiserInfo != null) {
                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.advertiserInfo.rawUserName);
                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.advertiserInfo.userId);
                    }
                    if (adInfoLjl != null && adInfoLjl.adMaterialInfo != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList.size() > 0) {
                        adData.coverUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                        adData.videoUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                        adData.duration = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000;
                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.adMaterialInfo.materialFeatureList.get(0).photoId);
                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.adMaterialInfo.materialFeatureList.get(0).webpCoverUrl);
                    }
                }
                // Assigned outside the instanceof block, so a non-AdInfo value still yields "{}".
                // Any exception earlier in the try leaves extraJson null and drops every collected
                // entry.
                adData.extraJson = extraJsonLjl.toString();
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }

            try {
                Object cbid = adBean.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (cbid != null) {
                    adData.sessionId = cbid.toString();
                }
            } catch (Exception e) {

            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * Same AdTemplate-based copying as fromKsDrawAd, including the first-element rules for
     * adInfoList and materialFeatureList, with adCategory 0 and no sessionId read.
     */
    public static AdData fromKsInterstitialAd(long requestTime,
                                              String adUnitId,
                                              KsInterstitialAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 0;
        if (adBean != null) {
            try {
                adData.interactionType = adBean.getInteractionType();
                Field mImpl = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{-30, 46, -21, 59, -22, 2, -1, 3, -18, 27, -22}, new byte[]{}));
                mImpl.setAccessible(true);
                Object implLm = mImpl.get(adBean);
                if (implLm instanceof AdTemplate) {
                    AdTemplate adTemplateLj = (AdTemplate) implLm;
                    AdInfo adInfoLjl = adTemplateLj.adInfoList.get(0);
                    if (adInfoLjl != null && adInfoLjl.adBaseInfo != null) {
                        adData.description = adInfoLjl.adBaseInfo.adDescription;
                        adData.appPackage = adInfoLjl.adBaseInfo.appPackageName;
                        adData.isApp = TextUtils.isEmpty(adData.appPackage) ? false : true;
                        adData.appName = adInfoLjl.adBaseInfo.appName;
                        adData.interactionType = adInfoLjl.adBaseInfo.adOperationType;
                        adData.appCategory = adInfoLjl.adBaseInfo.appCategory;
                        adData.appVersion = adInfoLjl.adBaseInfo.appVersion;
                        adData.corporationName = adInfoLjl.adBaseInfo.corporationName;
                        adData.iconUrl = adInfoLjl.adBaseInfo.appIconUrl;
                    }
                    if (adInfoLjl != null && adInfoLjl.adConversionInfo != null) {
                        adData.downloadUrl = adInfoLjl.adConversionInfo.appDownloadUrl;
                    }
                    if (adInfoLjl != null && adInfoLjl.adMaterialInfo != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList.size() > 0) {
                        adData.coverUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                        adData.videoUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                        adData.duration = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000;
                    }
                }
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Follows fromKsFullScreenVideoAd: an initial isApp from getInteractionType() == 1, AdInfo
     * copying, an extraJson of creative, advertiser and material values, and a sessionId in its
     * own try. It additionally copies interactionType from adOperationType and appCategory.
     * adCategory is fixed at 3.
     */
    public static AdData fromKsRewardVideoAd(long requestTime,
                                             String adUnitId,
                                             KsRewardVideoAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 3;

        if (adBean != null) {
            try {
                adData.interactionType = adBean.getInteractionType();
                adData.isApp = adBean.getInteractionType() == 1;
                JSONObject extraJsonLjl = new JSONObject();

                Field mAdInfo = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdInfo.setAccessible(true);
                Object obj = mAdInfo.get(adBean);
                if (obj instanceof AdInfo) {
                    AdInfo adInfoLjl = (AdInfo) obj;
                    if (adInfoLjl != null && adInfoLjl.adBaseInfo != null) {
                        adData.description = adInfoLjl.adBaseInfo.adDescription;
                        adData.appPackage = adInfoLjl.adBaseInfo.appPackageName;
                        adData.isApp = !TextUtils.isEmpty(adInfoLjl.adBaseInfo.appPackageName);
                        adData.appName = adInfoLjl.adBaseInfo.appName;
                        adData.interactionType = adInfoLjl.adBaseInfo.adOperationType;
                        adData.appCategory = adInfoLjl.adBaseInfo.appCategory;

                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.adBaseInfo.creativeId);
                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.adBaseInfo.corporationName);

                        adData.appVersion = adInfoLjl.adBaseInfo.appVersion;
                        adData.corporationName = adInfoLjl.adBaseInfo.corporationName;
                        adData.iconUrl = adInfoLjl.adBaseInfo.appIconUrl;

                    }
                    if (adInfoLjl != null && adInfoLjl.adConversionInfo != null) {
                        adData.downloadUrl = adInfoLjl.adConversionInfo.appDownloadUrl;
                    }
                    if (adInfoLjl != null && adInfoLjl.advertiserInfo != null) {
                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.advertiserInfo.rawUserName);
                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.advertiserInfo.userId);
                    }
                    if (adInfoLjl != null && adInfoLjl.adMaterialInfo != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList.size() > 0) {
                        adData.coverUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                        adData.videoUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                        adData.duration = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000;

                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.adMaterialInfo.materialFeatureList.get(0).photoId);
                        extraJsonLjl.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfoLjl.adMaterialInfo.materialFeatureList.get(0).webpCoverUrl);
                    }
                    // Assigned inside the instanceof block, so when the field does not hold an
                    // AdInfo extraJson stays null rather than "{}".
                    adData.extraJson = extraJsonLjl.toString();

                }
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }

            try {
                Object cbid = adBean.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (cbid != null) {
                    adData.sessionId = cbid.toString();
                }
            } catch (Exception e) {

            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * Same AdTemplate-based copying as fromKsDrawAd, with adCategory 2 and a sessionId read from
     * the media extra map in its own try.
     */
    public static AdData fromKsSplashScreenAd(long requestTime,
                                              String adUnitId,
                                              KsSplashScreenAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 2;
        if (adBean != null) {
            try {
                adData.interactionType = adBean.getInteractionType();
                Field mImpl = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mImpl.setAccessible(true);
                Object implLm = mImpl.get(adBean);
                if (implLm instanceof AdTemplate) {
                    AdTemplate adTemplateLj = (AdTemplate) implLm;
                    AdInfo adInfoLjl = adTemplateLj.adInfoList.get(0);
                    if (adInfoLjl != null && adInfoLjl.adBaseInfo != null) {
                        adData.description = adInfoLjl.adBaseInfo.adDescription;
                        adData.appPackage = adInfoLjl.adBaseInfo.appPackageName;
                        adData.appName = adInfoLjl.adBaseInfo.appName;
                        adData.isApp = !TextUtils.isEmpty(adInfoLjl.adBaseInfo.appPackageName);
                        adData.interactionType = adInfoLjl.adBaseInfo.adOperationType;
                        adData.appCategory = adInfoLjl.adBaseInfo.appCategory;
                        adData.appVersion = adInfoLjl.adBaseInfo.appVersion;
                        adData.corporationName = adInfoLjl.adBaseInfo.corporationName;
                        adData.iconUrl = adInfoLjl.adBaseInfo.appIconUrl;
                    }
                    if (adInfoLjl != null && adInfoLjl.adConversionInfo != null) {
                        adData.downloadUrl = adInfoLjl.adConversionInfo.appDownloadUrl;
                    }
                    if (adInfoLjl != null && adInfoLjl.adMaterialInfo != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList != null
                            && adInfoLjl.adMaterialInfo.materialFeatureList.size() > 0) {
                        adData.coverUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                        adData.videoUrl = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                        adData.duration = adInfoLjl.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000;
                    }
                }
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }

            try {
                Object cbid = adBean.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (cbid != null) {
                    adData.sessionId = cbid.toString();
                }
            } catch (Exception e) {

            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * Reads sessionId from getAdExtra, then walks two non-public fields to a JSONObject and gives
     * it to parseJsonAd. The walk's exceptions are swallowed without logging. adCategory is fixed
     * at 3.
     */
    public static AdData fromIQyFullScreenAd(long requestTime,
                                             String adUnitId,
                                             IQyFullScreenAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 3;

        // This read is outside any try, so adBean must be non-null with a non-null getAdExtra()
        // map holding a String or null under this key, or the exception leaves the method.
        adData.sessionId = (String) adBean.getAdExtra().get(StringFog.decrypt(new byte[]{}, new byte[]{}));

        try {
            Field mAdMaterial = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mAdMaterial.setAccessible(true);
            Object daV = mAdMaterial.get(adBean);
            Field daVl = daV.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            daVl.setAccessible(true);
            JSONObject daVlx = (JSONObject) daVl.get(daV);
            parseJsonAd(daVlx, adData);
        } catch (Exception redundant) {

        }


        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * Same flow as fromIQyFullScreenAd, but the sessionId read is inside the outer try. A failure
     * there skips the material walk entirely, because the walk's inner try sits after it in the
     * same block.
     */
    public static AdData fromIQyRewardVideoAd(long requestTime,
                                              String adUnitId,
                                              IQyRewardVideoAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);

        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});

        adData.adCategory = 3;
        try {
            adData.sessionId = (String) adBean.getAdExtra().get(StringFog.decrypt(new byte[]{}, new byte[]{}));

            try {
                Field mAdMaterial = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                mAdMaterial.setAccessible(true);

                Object daV = mAdMaterial.get(adBean);

                Field daVl = daV.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                daVl.setAccessible(true);

                JSONObject daVlx = (JSONObject) daVl.get(daV);

                parseJsonAd(daVlx, adData);
            } catch (Exception redundant) {
            }

        } catch (Exception redundant) {
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Copies sessionId and app details from the public getSessionId and getDownloadApkInfo, then
     * follows five non-public fields to a HashMap<Integer, Object> that fillFromMap parses.
     * adCategory is fixed at 2. The log call is inside the null check, so a null adBean returns
     * the bare record without it.
     */
    public static AdData fromNoahNativeAd(long requestTime, String adUnitId, NativeAd adBean) {

        AdData adData = new AdData(requestTime, adUnitId);

        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});

        adData.adCategory = 2;

        if (adBean != null) {

            try {

                adData.sessionId = adBean.getSessionId();

                // These values come from public getters before the reflective walk, so they
                // survive when the walk throws, although fillFromMap can overwrite appName,
                // iconUrl, corporationName and appVersion later.
                if (adBean.getDownloadApkInfo() != null) {

                    adData.appName = adBean.getDownloadApkInfo().appName;
                    adData.appVersion = adBean.getDownloadApkInfo().versionName;
                    adData.iconUrl = adBean.getDownloadApkInfo().iconUrl;
                    adData.corporationName = adBean.getDownloadApkInfo().authorName;
                }

                Field adContentField = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                adContentField.setAccessible(true);

                Object adObj = adContentField.get(adBean);

                Field adObjField = adObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                adObjField.setAccessible(true);

                Object adObjFieldln = adObjField.get(adObj);

                Field aContentField = adObjFieldln.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                aContentField.setAccessible(true);

                Object aObj = aContentField.get(adObjFieldln);

                Field aObjField = aObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                aObjField.setAccessible(true);

                Object aObjFieldln = aObjField.get(aObj);

                Field materialMapField = aObjFieldln.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                materialMapField.setAccessible(true);

                // Unchecked cast; a field holding something other than a HashMap throws
                // ClassCastException, which the catch below logs.
                HashMap<Integer, Object> materialMap = (HashMap<Integer, Object>) materialMapField.get(aObjFieldln);

                fillFromMap(materialMap, adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

                e.printStackTrace();
            }

            // Runs whether the walk succeeded or not, since it follows the try but stays inside
            // the null check.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        }
        return adData;
    }

    /**
     * Same public-API part and fillFromMap ending as fromNoahNativeAd, but its second lookup goes
     * two superclasses up from the first object, and the chain then descends three more fields.
     * adCategory is fixed at 3.
     */
    public static AdData fromNoahRewardedVideoAd(long requestTime, String adUnitId, RewardedVideoAd adBean) {

        AdData adData = new AdData(requestTime, adUnitId);

        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});

        adData.adCategory = 3;

        if (adBean != null) {

            try {

                adData.sessionId = adBean.getSessionId();

                if (adBean.getDownloadApkInfo() != null) {

                    adData.appName = adBean.getDownloadApkInfo().appName;
                    adData.appVersion = adBean.getDownloadApkInfo().versionName;
                    adData.iconUrl = adBean.getDownloadApkInfo().iconUrl;
                    adData.corporationName = adBean.getDownloadApkInfo().authorName;
                }

                Field adContentField = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                adContentField.setAccessible(true);

                Object adObj = adContentField.get(adBean);

                // The field is declared two levels up the class hierarchy of adObj, so
                // getDeclaredField on adObj's own class would throw NoSuchFieldException.
                Field aContentField = adObj.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                aContentField.setAccessible(true);

                Object aObj = aContentField.get(adObj);

                Field aObjField = aObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                aObjField.setAccessible(true);

                Object aObjFieldln = aObjField.get(aObj);

                Field aMaterialField = aObjFieldln.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                aMaterialField.setAccessible(true);

                Object aMaterialObj = aMaterialField.get(aObjFieldln);

                Field materialMapField = aMaterialObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                materialMapField.setAccessible(true);

                HashMap<Integer, Object> materialMap = (HashMap<Integer, Object>) materialMapField.get(aMaterialObj);

                fillFromMap(materialMap, adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

                e.printStackTrace();
            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        }
        return adData;
    }

    /**
     * Same five-field walk into fillFromMap as fromNoahNativeAd, with identical public-API reads
     * and adCategory 2.
     */
    public static AdData fromNoahSplashAd(long requestTime, String adUnitId, com.noah.api.SplashAd adBean) {

        AdData adData = new AdData(requestTime, adUnitId);

        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});

        adData.adCategory = 2;

        if (adBean != null) {

            try {

                adData.sessionId = adBean.getSessionId();

                if (adBean.getDownloadApkInfo() != null) {

                    adData.appName = adBean.getDownloadApkInfo().appName;
                    adData.appVersion = adBean.getDownloadApkInfo().versionName;
                    adData.iconUrl = adBean.getDownloadApkInfo().iconUrl;
                    adData.corporationName = adBean.getDownloadApkInfo().authorName;
                }

                Field adContentField = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                adContentField.setAccessible(true);

                Object adObj = adContentField.get(adBean);

                Field adObjField = adObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                adObjField.setAccessible(true);

                Object adObjFieldln = adObjField.get(adObj);

                Field aContentField = adObjFieldln.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                aContentField.setAccessible(true);

                Object aObj = aContentField.get(adObjFieldln);

                Field aObjField = aObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                aObjField.setAccessible(true);

                Object aObjFieldln = aObjField.get(aObj);

                Field materialMapField = aObjFieldln.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                materialMapField.setAccessible(true);

                HashMap<Integer, Object> materialMap = (HashMap<Integer, Object>) materialMapField.get(aObjFieldln);

                fillFromMap(materialMap, adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

                e.printStackTrace();
            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        }
        return adData;
    }

    /**
     * Descends eight non-public fields from the banner view, the first and last lookups going up
     * the class hierarchy, to a JSONObject for fillFromJson. It then reads ecpm and ecpmLevel from
     * public getters. adCategory is fixed at 0.
     */
    public static AdData fromUnifiedBannerView(long requestTime,
                                               String adUnitId,
                                               UnifiedBannerView adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 0;
        if (adBean != null) {
            try {
                Field mBanner = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mBanner.setAccessible(true);
                Object ko = mBanner.get(adBean);
                Field va = ko.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                va.setAccessible(true);
                Object vam = va.get(ko);

                Field vaml = vam.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                vaml.setAccessible(true);
                Object vamlx = vaml.get(vam);

                Field vamlxJab = vamlx.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                vamlxJab.setAccessible(true);
                Object rlx = vamlxJab.get(vamlx);

                Field rdMap = rlx.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                rdMap.setAccessible(true);
                Object daV = rdMap.get(rlx);

                Field daVField = daV.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                daVField.setAccessible(true);
                Object daVObj = daVField.get(daV);

                Field daVObjField = daVObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                daVObjField.setAccessible(true);
                Object daVInner = daVObjField.get(daVObj);

                Field daVInnerField = daVInner.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                daVInnerField.setAccessible(true);
                Object daVInnerObj = daVInnerField.get(daVInner);

                Field daVl = daVInnerObj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                daVl.setAccessible(true);
                JSONObject daVlx = (JSONObject) daVl.get(daVInnerObj);

                fillFromJson(daVlx, adData);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            // Outside the try, so ecpm and ecpmLevel are filled even when the reflective walk
            // failed.
            adData.ecpm = adBean.getECPM();
            adData.ecpmLevel = adBean.getECPMLevel();
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * Reads sessionId from getExtraInfo, then follows a field declared two superclasses above
     * adBean into one of two walk shapes chosen by altMode, ending in a JSONObject for
     * fillFromJson. adCategory is fixed at 3. AdDataExtractor.extractGdtInterstitial, which also
     * receives altMode, runs only from the catch and only when AdDataExtractor.validateResult
     * accepts the record.
     */
    public static AdData fromGdtInterstitialAd(long requestTime,
                                               String adUnitId,
                                               UnifiedInterstitialAD adBean,
                                               boolean altMode) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 3;
        if (adBean != null) {
            try {
                if (adBean.getExtraInfo() != null) {
                    adData.sessionId = (String) adBean.getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                Field mRec = adBean.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mRec.setAccessible(true);
                Object iw = mRec.get(adBean);
                Field iwl = iw.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                iwl.setAccessible(true);
                JSONObject daVlx = null;
                // altMode true uses a longer chain that also yields adTypeName, title and a second
                // JSON field name as fallback; false uses a shorter chain with a single JSON
                // lookup on the superclass.
                if (altMode) {
                    Object iwc = iwl.get(iw);
                    Field iwcs = iwc.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    iwcs.setAccessible(true);
                    Object iwp = iwcs.get(iwc);

                    Field adBeanField = iwp.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adBeanField.setAccessible(true);
                    Object adBeanHolder = adBeanField.get(iwp);

                    Field adBeanHolderField = adBeanHolder.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adBeanHolderField.setAccessible(true);
                    Object adBeanObj = adBeanHolderField.get(adBeanHolder);

                    try {
                        Field adTypeField = adBeanObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adTypeField.setAccessible(true);
                        adData.adTypeName = ((Enum)adTypeField.get(adBeanObj)).name();

                        Field titleField = adBeanObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        titleField.setAccessible(true);
                        adData.title = (String) titleField.get(adBeanObj);
                    } catch (Exception e) {
                    }

                    try {
                        // When the superclass lookup throws, the catch tries another field
                        // declared on the bean's own class; a failure there goes to the outer
                        // catch.
                        Field daVl = adBeanObj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        daVl.setAccessible(true);
                        daVlx = (JSONObject) daVl.get(adBeanObj);
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        Field daVb = adBeanObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        daVb.setAccessible(true);
                        daVlx = (JSONObject) daVb.get(adBeanObj);
                    }
                } else {
                    // Shorter path with no adTypeName or title; any failing step goes straight to
                    // the outer catch.
                    Object iwc = iwl.get(iw);
                    Field iwcs = iwc.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    iwcs.setAccessible(true);
                    Object iwp = iwcs.get(iwc);
                    Field iwpField = iwp.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    iwpField.setAccessible(true);
                    Object adBeanObj = iwpField.get(iwp);
                    Field daVl = adBeanObj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    daVl.setAccessible(true);
                    daVlx = (JSONObject) daVl.get(adBeanObj);
                }
                fillFromJson(daVlx, adData);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                // Sees whatever sessionId and fields were filled before the exception, and
                // receives the same altMode so it can follow the matching shape.
                if (AdDataExtractor.validateResult(adData)){
                    AdDataExtractor.extractGdtInterstitial(adBean,adData,altMode);
                }

                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Reads sessionId, walks four non-public fields (the last two on superclasses) to a JSONObject
     * for fillFromJson, then reads interactionType and price data from getBoundData().
     * AdDataExtractor.extractGdtNativeExpress runs only from the catch, when
     * AdDataExtractor.validateResult accepts the record.
     */
    public static AdData fromGdtExpressView(long requestTime,
                                            String adUnitId,
                                            NativeExpressADView iwc,
                                            boolean altPath) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        // altPath picks adCategory: true gives 3, false gives 0.
        adData.adCategory = altPath ? 3 : 0;
        try {
            // Runs before the null check; a null iwc makes this throw, and the catch prints the
            // trace and lets the method carry on to the null check.
            adData.sessionId = (String) iwc.getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (iwc != null) {
            try {
                Field adLayoutField = iwc.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adLayoutField.setAccessible(true);
                Object adLayoutObj = adLayoutField.get(iwc);

                Field adBeanField = adLayoutObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adBeanField.setAccessible(true);
                Object adBeanObj = adBeanField.get(adLayoutObj);

                Field adBeanField2 = adBeanObj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adBeanField2.setAccessible(true);
                Object adBeanObj2 = adBeanField2.get(adBeanObj);

                Field adBeanField3 = adBeanObj2.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adBeanField3.setAccessible(true);
                JSONObject daVlx = (JSONObject) adBeanField3.get(adBeanObj2);
                fillFromJson(daVlx, adData);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

                if (AdDataExtractor.validateResult(adData)){
                    AdDataExtractor.extractGdtNativeExpress(iwc,adData);
                }

                e.printStackTrace();
            }
            // These calls sit outside the try, so getBoundData() must return non-null for the
            // method to return. interactionType from fillFromJson is replaced here by
            // getAdPatternType().
            adData.interactionType = iwc.getBoundData().getAdPatternType();
            adData.ecpm = iwc.getBoundData().getECPM();
            adData.ecpmLevel = iwc.getBoundData().getECPMLevel();
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Starts from a field declared two superclasses above iwc, descends two more fields on the
     * objects' own classes to a JSONObject for fillFromJson, then overwrites interactionType and
     * fills ecpm from public getters. adCategory is fixed at 0.
     */
    public static AdData fromGdtNativeAd(long requestTime,
                                         String adUnitId,
                                         NativeUnifiedADData iwc) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 0;
        if (iwc != null) {
            try {
                Field adLayoutField = iwc.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adLayoutField.setAccessible(true);
                Object adLayoutObj = adLayoutField.get(iwc);

                Field adBeanField = adLayoutObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adBeanField.setAccessible(true);
                Object adBeanObj = adBeanField.get(adLayoutObj);

                Field adBeanField2 = adBeanObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adBeanField2.setAccessible(true);

                fillFromJson((JSONObject) adBeanField2.get(adBeanObj), adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            // After the try, so the material-type value fillFromJson wrote is always replaced by
            // getAdPatternType().
            adData.interactionType = iwc.getAdPatternType();
            adData.ecpm = iwc.getECPM();
            adData.ecpmLevel = iwc.getECPMLevel();
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Reads sessionId from getExtraInfo, follows a field two superclasses above rm, then a holder
     * field found on the class or its superclass, and reads adTypeName, title and a JSONObject
     * with a fallback name for fillFromJson. AdDataExtractor.extractGdtRewardVideo runs afterwards
     * whenever AdDataExtractor.validateResult accepts the record, then ecpm and ecpmLevel come
     * from public getters. adCategory is fixed at 3.
     */
    public static AdData fromGdtRewardVideoAd(long requestTime,
                                              String adUnitId,
                                              RewardVideoAD rm) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 3;

        if (rm != null) {
            try {
                if (rm.getExtraInfo() != null) {
                    adData.sessionId = (String) rm.getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                Field mAVAdapter = rm.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAVAdapter.setAccessible(true);

                Object iw = mAVAdapter.get(rm);

                Field iwl = iw.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                iwl.setAccessible(true);
                Object iwc = iwl.get(iw);

                Field iwcs = null;
                // The holder field is sought on the object's own class first; a
                // NoSuchFieldException there moves the search to its superclass.
                try {
                    iwcs = iwc.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    iwcs.setAccessible(true);
                } catch (Exception e) {
                    iwcs = iwc.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    iwcs.setAccessible(true);
                }

                try {
                    // When this get or the enum and title reads fail, iwc may remain the outer
                    // object, and the JSON lookup below then searches that object's superclass
                    // instead.
                    iwc = iwcs.get(iwc);

                    Field adTypeField = iwc.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adTypeField.setAccessible(true);
                    adData.adTypeName = ((Enum)adTypeField.get(iwc)).name();

                    Field titleField = iwc.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    titleField.setAccessible(true);
                    adData.title = (String) titleField.get(iwc);
                } catch (Exception e) {
                }

                Field daVl = iwc.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                daVl.setAccessible(true);
                JSONObject daVlx = (JSONObject) daVl.get(iwc);

                // A null JSON field switches to a second field name on the same superclass; both
                // null lets fillFromJson receive null and leave adData unchanged.
                if (daVlx == null) {

                    Field daVb = iwc.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    daVb.setAccessible(true);
                    daVlx = (JSONObject) daVb.get(iwc);
                }
                fillFromJson(daVlx, adData);

            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }

            // Outside the reflective try, so it runs after both success and failure of the walk.
            if (AdDataExtractor.validateResult(adData)){
                AdDataExtractor.extractGdtRewardVideo(rm,adData);
            }

            adData.ecpm = rm.getECPM();
            adData.ecpmLevel = rm.getECPMLevel();
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());

        return adData;
    }

    /**
     * Descends six non-public fields from a field two superclasses above sm to a JSONObject for
     * fillFromJson. adCategory is fixed at 2. AdDataExtractor.extractGdtSplash runs only from the
     * catch, and only when AdDataExtractor.validateResult accepts the record.
     */
    public static AdData fromGdtSplashAd(long requestTime,
                                         String adUnitId,
                                         SplashAD sm) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 2;

        if (sm != null) {
            try {
                Field mS = sm.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mS.setAccessible(true);
                Object willCalled = mS.get(sm);

                Field willCalledl = willCalled.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                willCalledl.setAccessible(true);
                Object willCalledx = willCalledl.get(willCalled);

                Field willCalledxAb = willCalledx.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                willCalledxAb.setAccessible(true);
                Object willCalledp = willCalledxAb.get(willCalledx);

                Field willCalledpAb = willCalledp.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                willCalledpAb.setAccessible(true);
                Object willCalledm = willCalledpAb.get(willCalledp);

                Field man = willCalledm.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                man.setAccessible(true);
                Object mml = man.get(willCalledm);

                Field mml2 = mml.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mml2.setAccessible(true);
                JSONObject daVlx = (JSONObject) mml2.get(mml);
                fillFromJson(daVlx, adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                if (AdDataExtractor.validateResult(adData)){
                    AdDataExtractor.extractGdtSplash(sm,adData);
                }

                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * Walks two non-public fields and then one declared three superclasses above the second
     * object, passing the result to parseNestedAd. adCategory is fixed at 3, and exceptions inside
     * parseNestedAd never reach this catch because that helper swallows its own.
     */
    public static AdData fromVivoInterstitialAd(long requestTime,
                                                String adUnitId,
                                                UnifiedVivoInterstitialAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 3;
        if (adBean != null) {
            try {
                Field mAd = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAd.setAccessible(true);
                Object willCalled = mAd.get(adBean);

                Field willCalledl = willCalled.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                willCalledl.setAccessible(true);
                Object willCalledx = willCalledl.get(willCalled);

                Field willCalledxAb = willCalledx.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                willCalledxAb.setAccessible(true);
                Object willCalledp = willCalledxAb.get(willCalledx);
                parseNestedAd(willCalledp, adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * Like fromVivoInterstitialAd, but the second field holds a SparseArray and the walk continues
     * from its entry at key 0 before the three-superclass lookup. adCategory is fixed at 3.
     */
    public static AdData fromVivoRewardVideoAd(long requestTime,
                                               String adUnitId,
                                               UnifiedVivoRewardVideoAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 3;
        if (adBean != null) {
            try {
                Field mAd = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAd.setAccessible(true);
                Object willCalled = mAd.get(adBean);

                Field willCalledl = willCalled.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                willCalledl.setAccessible(true);
                SparseArray<Object> willCalledx = (SparseArray<Object>) willCalledl.get(willCalled);
                // SparseArray.get returns null when key 0 is absent, so the getClass() call below
                // throws NullPointerException, which is caught and logged.
                Object willCalledxAb = willCalledx.get(0);

                Field willCalledxAb2 = willCalledxAb.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                willCalledxAb2.setAccessible(true);
                Object willCalledp = willCalledxAb2.get(willCalledxAb);
                parseNestedAd(willCalledp, adData);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }

        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * Same three-step walk into parseNestedAd as fromVivoInterstitialAd, with adCategory 2.
     */
    public static AdData fromVivoSplashAd(long requestTime,
                                          String adUnitId,
                                          UnifiedVivoSplashAd adBean) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 2;
        if (adBean != null) {
            try {
                Field willAd = adBean.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                willAd.setAccessible(true);
                Object willCalled = willAd.get(adBean);

                Field willCalledl = willCalled.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                willCalledl.setAccessible(true);
                Object willCalledx = willCalledl.get(willCalled);

                Field willCalledxAb = willCalledx.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                willCalledxAb.setAccessible(true);
                Object willCalledp = willCalledxAb.get(willCalledx);
                parseNestedAd(willCalledp, adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * Fills a record the caller already has, instead of creating one, so requestTime, adUnitId,
     * uuid and sessionId keep whatever the caller set. The walk is five fields deep, one level
     * longer than fromGdtExpressView's, before fillFromJson. The outer try also covers the
     * getBoundData() calls, so any failure is caught and the same record is returned. adCategory
     * is set to 0 regardless of the record's previous value.
     */
    public static AdData fillFromGdtExpressView(AdData adData, NativeExpressADView incoming) {
        try {
            adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
            adData.adCategory = 0;

            if (incoming != null) {
                try {
                    Field adLayoutField = incoming.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adLayoutField.setAccessible(true);
                    Object adLayoutObj = adLayoutField.get(incoming);

                    Field adBeanField = adLayoutObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adBeanField.setAccessible(true);
                    Object adBeanObj = adBeanField.get(adLayoutObj);

                    Field adBeanField2 = adBeanObj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adBeanField2.setAccessible(true);
                    Object adBeanObj2 = adBeanField2.get(adBeanObj);

                    Field adBeanField3 = adBeanObj2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adBeanField3.setAccessible(true);
                    Object adBeanObj3 = adBeanField3.get(adBeanObj2);

                    Field adBeanField4 = adBeanObj3.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adBeanField4.setAccessible(true);
                    JSONObject daVlx = (JSONObject) adBeanField4.get(adBeanObj3);
                    fillFromJson(daVlx, adData);
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

                    if (AdDataExtractor.validateResult(adData)){
                        AdDataExtractor.extractGdtNativeExpress(incoming,adData);
                    }

                    e.printStackTrace();
                }
                // Inside the outer try, so a null getBoundData() is caught there and skips the
                // final log call instead of leaving the method with an exception.
                adData.interactionType = incoming.getBoundData().getAdPatternType();
                adData.ecpm = incoming.getBoundData().getECPM();
                adData.ecpmLevel = incoming.getBoundData().getECPMLevel();
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return adData;
    }

    /**
     * Shared by the TT and CSJ factories. Five try blocks fill description and summary, app
     * package, name and download URL, a download URL fallback, appVersion with corporationName, a
     * joined cover URL list, and iconUrl, each independent of the others. The final block for
     * videoUrl, title and duration has no try, so its reflection exceptions and any
     * NullPointerException propagate to the caller, which is why the method declares throws. A
     * null incoming does nothing.
     */
    private static void fillFromObject(Object incoming, AdData adData) throws NoSuchFieldException, IllegalAccessException {
        if (incoming != null) {

            // Description and summary share one try, so a missing summary field keeps description
            // but leaves summary null.
            try {
                Field mAdTemplate = incoming.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdTemplate.setAccessible(true);
                adData.description = (String) mAdTemplate.get(incoming);
                Field mAdTemplateLj = incoming.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdTemplateLj.setAccessible(true);
                adData.summary = (String) mAdTemplateLj.get(incoming);
            } catch (Exception e) {
            }

            // Reads an inner object; when that field holds null the whole group is skipped and
            // isApp keeps its previous value.
            try {
                Field mAdTemplate = incoming.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdTemplate.setAccessible(true);
                Object crj = mAdTemplate.get(incoming);
                if (crj != null) {
                    Field crjLj = crj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    crjLj.setAccessible(true);
                    adData.appPackage = (String) crjLj.get(crj);

                    Field crjLjl = crj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    crjLjl.setAccessible(true);
                    adData.appName = (String) crjLjl.get(crj);

                    Field crjLjv = crj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    crjLjv.setAccessible(true);
                    adData.downloadUrl = (String) crjLjv.get(crj);

                    // Runs only after package, name and download URL were all read, so a failure
                    // at the name or URL lookup leaves isApp unchanged even though appPackage was
                    // already replaced.
                    adData.isApp = !TextUtils.isEmpty(adData.appPackage);
                }
            } catch (Exception e) {
            }

            try {
                // Only consulted when the inner object left downloadUrl null or empty, for example
                // when that object was null or lacked the field.
                if (TextUtils.isEmpty(adData.downloadUrl)) {
                    Field downloadUrl = incoming.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    downloadUrl.setAccessible(true);
                    adData.downloadUrl = (String) downloadUrl.get(incoming);
                }
            } catch (Exception e) {
            }

            try {

                // A separate inner object read in its own try, so appVersion and corporationName
                // fail or succeed independently of the app group above.
                Field mAdTemplate = incoming.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                mAdTemplate.setAccessible(true);

                Object crj = mAdTemplate.get(incoming);

                if (crj != null) {

                    Field crjLj = crj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    crjLj.setAccessible(true);

                    adData.appVersion = (String) crjLj.get(crj);

                    Field crjLjl = crj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    crjLjl.setAccessible(true);

                    adData.corporationName = (String) crjLjl.get(crj);
                }
            } catch (Exception e) {
            }

            // Joins one string field from each list element into coverUrl; a null list leaves
            // coverUrl unchanged, while an empty list sets it to "".
            try {

                Field mAdTemplate = incoming.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                mAdTemplate.setAccessible(true);

                ArrayList<Object> crj = (ArrayList<Object>) mAdTemplate.get(incoming);

                if (crj != null) {

                    StringBuilder stringBuilder = new StringBuilder();

                    for (int i = 0; i < crj.size(); i++) {

                        Object o = crj.get(i);

                        Field crjLj = o.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        crjLj.setAccessible(true);

                        stringBuilder.append((String) crjLj.get(o));

                        // Appends the separator between elements but not after the last, so
                        // elements a, b and c give a, separator, b, separator, c, and a single
                        // element gives just a.
                        if (crj.size() != 1 && i != crj.size() - 1) {

                            stringBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    adData.coverUrl = stringBuilder.toString();
                }
            } catch (Exception e) {
            }

            try {

                Field mAdTemplate = incoming.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                mAdTemplate.setAccessible(true);

                Object crj = mAdTemplate.get(incoming);

                if (crj != null) {

                    Field crjLj = crj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    crjLj.setAccessible(true);

                    adData.iconUrl = (String) crjLj.get(crj);
                }
            } catch (Exception e) {
            }

            {
                // Not wrapped in a try: a missing field, a null crj or a failed access here leaves
                // fillFromObject with an exception after the earlier blocks have already filled
                // their fields.
                Field mAdTemplate = incoming.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdTemplate.setAccessible(true);
                Object crj = mAdTemplate.get(incoming);

                Field mAdTemplateLj = crj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mAdTemplateLj.setAccessible(true);
                Object mAdTemplateLjl = mAdTemplateLj.get(crj);
                if (mAdTemplateLjl != null) {

                    try {
                        Field mVideoUrl = mAdTemplateLjl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        mVideoUrl.setAccessible(true);
                        adData.videoUrl = (String) mVideoUrl.get(mAdTemplateLjl);
                    } catch (Exception e) {
                    }

                    // Unlike videoUrl above, title and duration are outside any inner try, so a
                    // missing title field aborts the method before duration is read.
                    Field mTitle = mAdTemplateLjl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mTitle.setAccessible(true);
                    adData.title = (String) mTitle.get(mAdTemplateLjl);

                    Field videoDuration = mAdTemplateLjl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    videoDuration.setAccessible(true);
                    // Expects a Double; 12.0 gives 12000.0, while an Integer value throws
                    // ClassCastException out of the method.
                    adData.duration = 1000 * (Double) videoDuration.get(mAdTemplateLjl);
                }
            }
        }
    }

    /**
     * Used by the three Noah factories. Entry 1021 of the map must be a String of JSON from which
     * one nested object is taken, and entry 102 becomes summary. Every other field comes from that
     * nested object through optString, which writes "" for missing keys. A null map does nothing.
     */
    private static void fillFromMap(HashMap<Integer, Object> map, AdData data) {
        if (map != null) {
            try {
                // A null or malformed entry 1021 throws here, before summary is assigned, so the
                // catch leaves every field unchanged; a non-String value fails the cast the same
                // way.
                JSONObject daVlxb = new JSONObject((String) map.get(1021))
                        .optJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                data.summary = (String) map.get(102);
                if (daVlxb != null) {
                    data.description = daVlxb.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    data.iconUrl = daVlxb.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    data.corporationName = daVlxb.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    data.appName = daVlxb.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    data.appPackage = daVlxb.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Only ever raises isApp to true; an empty package leaves an earlier true in
                    // place, unlike helpers that assign the comparison result.
                    if (!TextUtils.isEmpty(data.appPackage)) {
                        data.isApp = true;
                    }
                    data.coverUrl = daVlxb.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    data.iconUrl = daVlxb.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    data.appVersion = daVlxb.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    data.videoUrl = daVlxb.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // optDouble with default 0 returns 0 for a missing or non-numeric key, so
                    // duration becomes 0.0 rather than failing; 8 gives 8000.0.
                    data.duration = 1000 * daVlxb.optDouble(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
                    data.downloadUrl = daVlxb.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Used by the GDT-type factories. It fills description and summary, then app details from an
     * optional nested app object, corporationName, interactionType from a material type number,
     * coverUrl built according to that type, videoUrl, duration and appCategory. org.json's opt*
     * methods return defaults for missing keys, so missing data produces "" or 0 rather than
     * exceptions. A null adInfo leaves adData unchanged.
     */
    private static void fillFromJson(JSONObject adInfo, AdData adData) {
        if (adInfo != null) {

            JSONObject appData = adInfo.optJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));

            try {
                adData.description = adInfo.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                adData.summary = adInfo.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            } catch (Exception e) {
            }

            // The app object decides isApp explicitly: present with a non-empty package gives
            // true, absent gives false, overwriting any earlier value.
            if (appData != null) {

                adData.appPackage = appData.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                adData.isApp = !TextUtils.isEmpty(adData.appPackage);

                adData.appName = appData.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");

                adData.downloadUrl = appData.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            } else {

                adData.isApp = false;

            }

            try {

                adData.corporationName = adInfo.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } catch (Exception e) {

            }

            // The number also drives the cover branch below; several callers later replace
            // interactionType with getAdPatternType().
            int materialType = adInfo.optInt(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            adData.interactionType = materialType;

            StringBuilder stringBuilder = new StringBuilder();

            // Type 3 joins a string array with the separator between items, so two entries u1 and
            // u2 give u1, separator, u2; a missing or empty array leaves the cover empty.
            if (materialType == 3) {

                JSONArray imgUrl = adInfo.optJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));

                if (imgUrl != null && imgUrl.length() > 0) {

                    for (int i = 0; i < imgUrl.length(); i++) {

                        stringBuilder.append(imgUrl.optString(i));

                        if (imgUrl.length() != 1 && i != imgUrl.length() - 1) {

                            stringBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            } else if (materialType == 11) {

                // Type 11 reads an array of objects and, for each, appends one key to a
                // description buffer and another to the cover buffer with no separator, so two
                // covers c1 and c2 become c1c2.
                JSONArray imgs = adInfo.optJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));

                StringBuilder description = new StringBuilder();

                if (imgs != null && imgs.length() > 0) {

                    for (int i = 0; i < imgs.length(); i++) {

                        JSONObject jsonObject = imgs.optJSONObject(i);

                        if (jsonObject != null) {

                            description.append(jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));

                            stringBuilder.append(jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        }
                    }
                }

                // The joined description is used only when the top-level description key yielded
                // nothing, so a non-empty description is never replaced.
                if (TextUtils.isEmpty(adData.description)) {

                    adData.description = description.toString();
                }

            } else {

                stringBuilder.append(adInfo.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), ""));
            }

            // Always assigned, so a record passing through here ends with coverUrl "" when no
            // branch found images, replacing any earlier cover.
            adData.coverUrl = stringBuilder.toString();
            adData.videoUrl = adInfo.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            // seconds are converted to milliseconds
            adData.duration = adInfo.optDouble(StringFog.decrypt(new byte[]{}, new byte[]{}), 0) * 1000;
            // optString with no default returns "" for a missing key, so appCategory changes from
            // null to "" here.
            adData.appCategory = adInfo.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Differs from fromGdtNativeAd in where the walk starts and ends: the first field is on iwc's
     * own class and the JSON field is on the superclass of the inner bean. The ending is the same:
     * fillFromJson, then interactionType and ecpm from public getters after the try. adCategory is
     * fixed at 0.
     */
    public static AdData fromGdtNativeUnifiedAd(long requestTime,
                                                String adUnitId,
                                                NativeUnifiedADData iwc) {
        AdData adData = new AdData(requestTime, adUnitId);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.adCategory = 0;

        if (iwc != null) {
            try {
                Field adLayoutField = iwc.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adLayoutField.setAccessible(true);
                Object adLayoutObj = adLayoutField.get(iwc);

                Field adBeanField = adLayoutObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adBeanField.setAccessible(true);
                Object adBeanObj = adBeanField.get(adLayoutObj);

                Field adBeanField2 = adBeanObj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adBeanField2.setAccessible(true);

                fillFromJson((JSONObject) adBeanField2.get(adBeanObj), adData);
            } catch (Exception e) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            adData.interactionType = iwc.getAdPatternType();
            adData.ecpm = iwc.getECPM();
            adData.ecpmLevel = iwc.getECPMLevel();
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * Used by the Baidu reward and splash factories. Four independent try blocks read description,
     * app package with name and download URL, cover with icon, and video URL with duration from
     * fields of the bean's own class. A failure in one group leaves the others intact, and a null
     * bean does nothing.
     */
    private static void fillFromSdkBean(Object ad, AdData data) {
        if (ad != null) {
            try {
                Field description = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                description.setAccessible(true);
                data.description = (String) description.get(ad);
            } catch (Exception e) {
            }

            // isApp is set right after the package read, so a later missing name or URL field
            // cannot leave it out of step with appPackage.
            try {
                Field appPackage = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                appPackage.setAccessible(true);
                data.appPackage = (String) appPackage.get(ad);
                data.isApp = !TextUtils.isEmpty(data.appPackage);
                Field appName = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                appName.setAccessible(true);
                data.appName = (String) appName.get(ad);
                Field downloadUrl = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                downloadUrl.setAccessible(true);
                data.downloadUrl = (String) downloadUrl.get(ad);
            } catch (Exception e) {
            }
            try {
                Field bigPictureUrl = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                bigPictureUrl.setAccessible(true);
                data.coverUrl = (String) bigPictureUrl.get(ad);
                Field iconUrl = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                iconUrl.setAccessible(true);
                data.iconUrl = (String) iconUrl.get(ad);
            } catch (Exception e) {
            }
            try {
                Field videoUrl = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                videoUrl.setAccessible(true);
                data.videoUrl = (String) videoUrl.get(ad);
                Field duration = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                duration.setAccessible(true);
                // Expects an Integer: 15 gives 15000.0, while null throws NullPointerException on
                // unboxing, which is caught with videoUrl already set.
                data.duration = (Integer) duration.get(ad) * 1000;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Used by fromExpressResponse and fromNativeResponse. No try is needed because optString and
     * optDouble return the given defaults for missing or mismatched keys. The summary key is read
     * only into the combined description and is not stored in the summary field. A null daVlx
     * leaves the record unchanged.
     */
    private static void fillFromJsonFields(JSONObject daVlx, AdData data) {
        if (daVlx != null) {
            String description = daVlx.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            String summary = daVlx.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            // Joins both texts around the separator, so A and B give A, separator, B; when both
            // keys are missing description is just the separator.
            data.description = description + StringFog.decrypt(new byte[]{}, new byte[]{}) + summary;
            data.appPackage = daVlx.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            data.appName = daVlx.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            data.downloadUrl = daVlx.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            data.isApp = !TextUtils.isEmpty(data.appPackage);
            data.coverUrl = daVlx.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            data.videoUrl = daVlx.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            // Missing or non-numeric values give 0, and a value of 6 gives 6000.0.
            data.duration = 1000 * daVlx.optDouble(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
        }
    }

    /**
     * Builds a JSONObject of 22 fields under keys from StringFog.decrypt and returns its text;
     * summary, sessionId, ecpm, interactionType and the other fields do not appear. A null value
     * makes org.json's put drop that key instead of writing null.
     */
    @Override
    public final String toString() {
        JSONObject object = new JSONObject();
        // If a put throws, for example JSONException for a NaN or infinite duration, the remaining
        // keys are skipped, the trace is printed and the partial object's text is still returned.
        try {
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), requestTime);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), sdkName);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), channel);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), adUnitId);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), uuid);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), pageUrl);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), landingUrl);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), deeplinkUrl);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), description);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), downloadUrl);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), appPackage);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), appName);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), isApp);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), coverUrl);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), videoUrl);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), duration);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), sdkVersion);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), expireTime);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), pageType);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), extraJson);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), title);
            object.put(StringFog.decrypt(new byte[] {}, new byte[] {}), adTypeName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object.toString();
    }
}
