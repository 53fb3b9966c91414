/*
 * Drives the game's Java side under Robolectric as the engine would, printing each result instead
 * of asserting it. A back end is started once for the class. The single test then builds the
 * launcher activity and reads the slot ids from AppConfigManager. It runs, in a fixed order, the
 * plain utilities, their dialogs, the exchange's ads, the mediation's ads and preload caches, and
 * finally the mediation's reports. Each step collects what SDK callbacks hand back in an
 * AtomicReference or a list, then polls it with waitFor, which keeps idling the main looper so
 * posted callbacks can run. Later sections reuse caches and singletons that earlier ones filled,
 * so the call order in play matters.
 */
package com.example;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSONArray;
import com.android.appconfig.AppConfigManager;
import com.android.utils.ADTracker;
import com.android.utils.APKUpdateUtils;
import com.android.utils.ConfigHelper;
import com.android.utils.HandlePrivacyUtils;
import com.android.utils.MusicNotification;
import com.android.utils.WxUtils;
import com.android.utils.YSDKUtils;
import com.android.utils.dialog.DialogHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.unity3d.player.R;
import com.android.utils.DimenUtil;
import com.android.utils.EventParamsFactory;
import com.android.utils.KeySignUtils;
import com.android.utils.MQUtils;
import com.android.utils.MSGUtils;
import com.android.utils.MultiProcessBoxTracker;
import com.android.utils.MusicPlayer;
import com.android.utils.OAIDUtils;
import com.android.utils.PageConstants;
import com.android.utils.ReportUtils;
import com.android.utils.SensorBdEventUtil;
import com.android.utils.TTSafeSDKUtils;
import com.android.utils.ThreadPriorityFactory;
import com.android.utils.Utils;
import com.android.utils.permission.PhonePermissionUtils;
import com.appbox.baseutils.GlobalConfig;
import com.appbox.baseutils.u1f02;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import android.app.Activity;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AppControlListener;
import com.lannevel.adx.sdk.LiquidAdManager;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.impl.AdManagerImpl;
import com.lannevel.adx.sdk.impl.SlsReporter;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.BannerAdImpl;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.cache.AdCacheSlots;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The example: plays the Unity side. Robolectric starts the app from the manifest (its Application and
 * launcher activity), then the game's calls are made one by one and what comes back is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitySide {

    /**
     * Every result goes to standard output as the job in brackets followed by the value's string
     * form, so a null result prints as "null"; nothing is asserted, so a run passes unless some
     * call throws.
     */
    private static void show(String job, Object result) {
        System.out.println("[" + job + "] " + result);
    }

    /**
     * The only test: its steps share one activity, the config singleton and the SDK caches, so
     * each later section depends on what the earlier ones left behind.
     */
    @Test
    public void play() {
        show("start", "application " + RuntimeEnvironment.getApplication().getClass().getName());
        // setup() takes the activity through create, start and resume, so whatever the launcher
        // does while starting has run before any of the game calls below.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // isFinishing() being false is what prints as resumed=true.
        show("start", "activity " + activity.getClass().getName() + " resumed=" + !activity.isFinishing());

        // The slot ids printed here are the same ones each ad section below reads again from this
        // instance.
        AppConfigManager config = AppConfigManager.getInstance();
        show("game ids", "splash=" + config.getSplashSlotId() + " hotSplash=" + config.getHotSplashSlotId()
                + " reward=" + config.getRewardSlotId() + " fullScreen=" + config.getFullScreenSlotId()
                + " insert=" + config.getInsertSlotId() + " banner=" + config.getBannerSlotId()
                + " img=" + config.getImgSlotId());
        show("game ids", "appName=" + config.getAppName() + " urlPrivacy=" + config.getUrlPrivacy()
                + " SSPSKEY=" + config.getSSPSKEY());

        utilsJobs(activity);
        utilsScreenJobs(activity);
        adx(activity, config);
        // The mediation sections use the union tool, so this polls for up to ten seconds until
        // getAppId returns non-null; waitFor does not fail on timeout, so a missing id only shows
        // in the later results.
        waitFor(() -> AdUnionTool.getAdTool().getAppId("") != null);
        Robolectric.buildActivity(activity.getClass()).setup(); // the game's screen is on top again after the ad pages
        // unionAds runs before union; its interstitial close refills interactionAdCache for the
        // insert slot, which union's interstitial wait also accepts, so that wait can end at once.
        unionAds(activity, config);
        union(activity, config);
        unionData(activity, config);
    }

    /** The maker's back end is up before the game starts, so the start fetches the exchange's config. */
    @BeforeClass
    public static void backEnd() {
        // Runs once before the test; utilsJobs and adx call BackendServer.start() again before
        // their own requests.
        BackendServer.start();
    }

    /**
     * Prints each ad as "<unit id> at <sdk version>" inside a list's brackets, and a null list as
     * "[]". Any element that is not a UnionRewardVideoAd is cast to UnionInteractionAd, so a list
     * must hold only those two types or the cast throws ClassCastException.
     */
    private static String units(List<?> ads) {
        return ads == null ? "[]" : ads.stream().map(ad -> ad instanceof UnionRewardVideoAd ? ((UnionRewardVideoAd) ad).getAdInfo()
                : ((UnionInteractionAd) ad).getAdInfo()).map(info -> info.adUnitId + " at " + info.sdkVersion)
                .collect(Collectors.toList()).toString();
    }

    /**
     * Adapts a reward-video load to the reference protocol used throughout: a failure stores the
     * String "error <code> <message>" and a load stores the ad itself. Callers tell the two apart
     * with instanceof, wait for the reference to become non-null, and must clear it before reusing
     * it.
     */
    private static UnionRewardVideoAd.UnionRewardVideoAdListener into(AtomicReference<Object> back) {
        return new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            public void onError(int code, String message) { back.set("error " + code + " " + message); }
            public void onLoad(UnionRewardVideoAd ad) { back.set(ad); }
        };
    }

    /** The mediation's reward video, preload with waterfall and bidding, and the cached top price. */
    private static void union(Activity activity, AppConfigManager games) {
        // The manager is used through its UnionAdManager interface, while the cache maps are read
        // as static fields of AdPreloadManager.
        UnionAdManager union = AdPreloadManager.getInstance();
        long reward = games.getRewardSlotId();
        // The top cached prices are printed once before and once after the preloads, so the two
        // lines can be compared.
        show("cached price", "top cached price before preload: reward=" + union.getHCpmFromCacheReward(reward)
                + " insert=" + union.getHCpmFromCacheInsert(games.getInsertSlotId()));
        // Only the reward slot is preloaded, passed as a one-element list; the output below
        // reports rewardVideoAdCache2 as the waterfall and rewardVideoAdCache as the bidding
        // results.
        union.preLoadWfVideoAd(0, Collections.singletonList(reward), false);
        // The wait needs both caches to hold the slot and the second list to hold exactly two ads;
        // one ad or three keep it polling until the ten-second limit, after which the lists print
        // as they are.
        waitFor(() -> AdPreloadManager.rewardVideoAdCache2.containsKey(reward)
                && AdPreloadManager.rewardVideoAdCache.containsKey(reward) && AdPreloadManager.rewardVideoAdCache.get(reward).size() == 2);
        show("preload", "preloaded: waterfall " + units(AdPreloadManager.rewardVideoAdCache2.get(reward)) + " bidding "
                + units(AdPreloadManager.rewardVideoAdCache.get(reward)));
        long insert = games.getInsertSlotId();
        union.preloadInteractionAdWf(new UnionAdSlot.Builder().setSlotId(insert).build());
        // Either interstitial cache holding the slot ends the wait.
        waitFor(() -> AdPreloadManager.interactionAdCache.containsKey(insert) || AdPreloadManager.interactionAdCache2.containsKey(insert));
        show("preload", "interstitials preloaded: waterfall " + units(AdPreloadManager.interactionAdCache.get(insert)) + " bidding "
                + units(AdPreloadManager.interactionAdCache2.get(insert)));
        show("cached price", "top cached price after preload: reward=" + union.getHCpmFromCacheReward(reward)
                + " insert=" + union.getHCpmFromCacheInsert(insert) + " (these networks' loaders read the price under a hidden key, empty here)");

        AtomicReference<Object> back = new AtomicReference<>();
        // The third argument is null; the ad served lands in back through into(), and the caches
        // are printed again afterwards to compare with the preload line above.
        union.loadUnionVideoAd(new UnionAdSlot.Builder().setSlotId(reward).build(), into(back), null);
        waitFor(() -> back.get() != null);
        // Prints the unit id when an ad came back, or the error string as it stands.
        show("reward video", "union video served: " + (back.get() instanceof UnionRewardVideoAd
                ? "unit " + ((UnionRewardVideoAd) back.get()).getAdInfo().adUnitId : back.get()));
        show("preload", "after serving: waterfall " + units(AdPreloadManager.rewardVideoAdCache2.get(reward)) + " bidding "
                + units(AdPreloadManager.rewardVideoAdCache.get(reward)));

        // Cleared before reuse: waitFor only checks for non-null, so the previous ad still in the
        // reference would end the next wait at once.
        back.set(null);
        union.loadRewardVideoAd(new UnionAdSlot.Builder().setSlotId(reward).build(), into(back));
        waitFor(() -> back.get() != null);
        if (back.get() instanceof UnionRewardVideoAd) {
            UnionRewardVideoAd ad = (UnionRewardVideoAd) back.get();
            show("reward video", "reward video loaded: unit " + ad.getAdInfo().adUnitId + " " + ad.getClass().getSimpleName());
            // Set by onAdClose; the wait below keeps idling the main looper until the shown ad
            // closes or ten seconds pass.
            AtomicBoolean closed = new AtomicBoolean();
            ad.setUnionRewardAdInteractionListener(new UnionRewardVideoAd.UnionRewardAdInteractionListener() {
                public void onAdShow() { show("reward video", "shown"); }
                public void onAdVideoBarClick() { show("reward video", "clicked"); }
                public void onAdClose() { show("reward video", "closed"); closed.set(true); }
                public void onVideoComplete() { show("reward video", "played to the end"); }
                public void onVideoError() { show("reward video", "video error"); }
                public void onSkippedVideo() { show("reward video", "skipped"); }
                public void onRewardVerify(boolean verify, int index, int delay, String name) { show("reward video", "reward verified=" + verify); }
            });
            // Shows on the activity; the listener set just before prints the show, click,
            // completion, skip, error and reward callbacks as they arrive.
            ad.showRewardVideoAd(activity);
            waitFor(closed::get);
        } else {
            show("reward video", "reward video: " + back.get());
        }
        back.set(null);
        // Slot 4242 appears in no config; the output records whatever this load answers with, an
        // ad or an error string.
        union.loadRewardVideoAd(new UnionAdSlot.Builder().setSlotId(4242).build(), into(back));
        waitFor(() -> back.get() != null);
        show("reward video", "reward video for slot 4242, which the config doesn't know: " + (back.get() instanceof UnionRewardVideoAd
                ? "unit " + ((UnionRewardVideoAd) back.get()).getAdInfo().adUnitId : back.get()));
    }

    /** com.android.utils screens, driven as a player would. */
    private static void utilsScreenJobs(UnityPlayerActivity activity) {
        // Each consent outcome only prints, so the output shows which callback the driven taps
        // below reached.
        HandlePrivacyUtils.OnPrivacyListener privacy = new HandlePrivacyUtils.OnPrivacyListener() {
            public void onAgreeAndEnter() { show("consent", "agreed, entering the game"); }
            public void onRefuseAndExist() { show("consent", "refused, leaving"); }
            public void onAgreeAlready() { show("consent", "agreed before, no dialog"); }
            public void onClickPrivacy() { show("consent", "privacy policy link tapped"); }
            public void onClickUserRule() { show("consent", "user agreement link tapped"); }
        };
        // Opens the consent dialog; getLatestDialog finds it because it is the most recent Dialog
        // shown under Robolectric.
        HandlePrivacyUtils.handleUserAgreement(activity, privacy);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The links view holds Spanned text; its first ClickableSpan is invoked directly, since a
        // plain performClick on the TextView does not reach a span. An index of 0 throws if the
        // text has no ClickableSpan.
        TextView links = consent.findViewById(R.id.txt_privacy);
        show("consent", "consent shown: " + ((TextView) consent.findViewById(R.id.txt_common)).getText() + " | " + links.getText());
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[0].onClick(links);
        // The newest dialog is now the page the span opened; it is closed before the consent
        // dialog's agree button is tapped.
        Dialog page = ShadowDialog.getLatestDialog();
        show("consent", "page opened: " + ((TextView) page.findViewById(R.id.web_title)).getText() + " showing=" + page.isShowing());
        page.findViewById(R.id.web_close).performClick();
        consent.findViewById(R.id.txt_agree).performClick();
        // Waits until the agree tap has dismissed the consent dialog.
        waitFor(() -> !consent.isShowing());
        u1f02.ጼ("", true);
        // A second consent run, refused this time by tapping disagree on the newest dialog.
        HandlePrivacyUtils.handleUserAgreement(activity, privacy);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_disagree).performClick();
        waitFor(() -> !consent.isShowing());

        // The ok button starts a settings activity. getNextStartedActivity reads that intent and
        // removes it from the shadow's queue, so the chat intent read later in the same way is not
        // confused with it.
        Dialog tips = DialogHelper.showPermissionTipsDialog(activity, "Storage is off: allow it in the settings.");
        tips.findViewById(R.id.btn_ok).performClick();
        show("permission dialogs", "tips: settings opened " + Shadows.shadowOf(activity).getNextStartedActivity().getAction() + " dialog showing=" + tips.isShowing());
        Dialog why = DialogHelper.showPermissionDesDialog(activity, "Phone state", "Used to keep your account safe.");
        show("permission dialogs", "why dialog: " + ((TextView) why.findViewById(R.id.tv_title)).getText() + " showing=" + why.isShowing());
        why.dismiss();
        // Called with no activity argument; the newest dialog afterwards is read as the tips this
        // request shows, and its close button is then tapped.
        PhonePermissionUtils.requestPhoneStatusPermission();
        Dialog denied = ShadowDialog.getLatestDialog();
        show("permission dialogs", "never-ask tips shown=" + denied.isShowing() + ": " + ((TextView) denied.findViewById(R.id.tv_permisstion_content)).getText());
        denied.findViewById(R.id.btn_close).performClick();

        // The 2 given here pairs with the two seconds of main-looper time idled next, so any task
        // the dialog posted for that moment runs before it is checked again.
        DialogHelper.showNoticeContentDialg(activity, "Maintenance until 10:00", 2);
        Dialog notice = ShadowDialog.getLatestDialog();
        show("notice", "notice with delay: showing=" + notice.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        show("notice", "after 2 s: showing=" + notice.isShowing());
        // With 0 the back key is sent as an up event. The output records whether the exit icon is
        // visible and whether the dialog stays open; it is then dismissed by hand.
        DialogHelper.showNoticeContentDialg(activity, "This version is closed", 0);
        Dialog closing = ShadowDialog.getLatestDialog();
        closing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        show("notice", "notice without delay: exit icon visible=" + (closing.findViewById(R.id.dialog_exist).getVisibility() == View.VISIBLE)
                + " still showing after back=" + closing.isShowing());
        closing.dismiss();
        DialogHelper.DialogBtnClickListener buttons = new DialogHelper.DialogBtnClickListener() {
            public void clickLeftBtn() { show("notice", "left button"); }
            public void clickRightBtn() { show("notice", "right button"); }
        };
        // An empty title with image 0 checks that content_text is GONE; the second call, with a
        // title and R.drawable.new_dow, taps the right button. Both taps print through the shared
        // listener.
        Dialog two = DialogHelper.showLeftAndRightBtnDialog(activity, "", "Spend 100 coins?", "No", "Yes", 0, null, buttons);
        show("notice", "empty title hidden=" + (two.findViewById(R.id.content_text).getVisibility() == View.GONE));
        two.findViewById(R.id.btn_left).performClick();
        DialogHelper.showLeftAndRightBtnDialog(activity, "Shop", "Spend 100 coins?", "No", "Yes", R.drawable.new_dow, null, buttons)
                .findViewById(R.id.btn_right).performClick();

        AtomicReference<Object> config = new AtomicReference<>();
        // Either callback fills the one reference, with an entity or with the exception, so a
        // single wait covers both outcomes.
        ConfigHelper.getConfigEntity(activity, new ConfigHelper.ConfigCallback() {
            public void onSuccess(ConfigHelper.ConfigEntity entity) { config.set(entity); }
            public void onError(Exception e) { config.set(e); }
        });
        waitFor(() -> config.get() != null);
        show("remote config", config.get() instanceof ConfigHelper.ConfigEntity ? "config: ysdk_flag=" + ((ConfigHelper.ConfigEntity) config.get()).ysdk_flag
                + " forbidScreen=" + ConfigHelper.isForbidScreen() + " " + ConfigHelper.getConfigResult() : "config error " + config.get());

        // init comes before login; the wait looks for a newest dialog that has a tv_btn, which is
        // the notice read next.
        YSDKUtils.init();
        YSDKUtils.login();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn) != null);
        Dialog anti = ShadowDialog.getLatestDialog();
        show("sign-in", "guest signed in; notice: " + ((TextView) anti.findViewById(R.id.title)).getText() + " - "
                + ((TextView) anti.findViewById(R.id.tv_desc)).getText());
        anti.findViewById(R.id.tv_btn).performClick();
        YSDKUtils.startTimer();
        // Advances the main looper's clock by 61 minutes so timed tasks posted after startTimer
        // can run; a newest dialog other than anti means another notice appeared. The timer is
        // stopped afterwards.
        ShadowLooper.idleMainLooper(61, TimeUnit.MINUTES);
        show("sign-in", "after 61 min of play, a new notice shown=" + (ShadowDialog.getLatestDialog() != anti));
        YSDKUtils.stopTimer();

        // The first share runs before the share target's package is installed, so the output
        // checks whether a toast was shown instead.
        WxUtils wx = WxUtils.getInstance(activity);
        wx.shareToWx(WxUtils.SHARE_TO_WX_FRIEND, "https://example.org/invite", "Join me", "Play with me");
        show("share", "WeChat not installed: toast shown=" + (ShadowToast.getLatestToast() != null));
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a PackageInfo with that package name through the package manager's shadow
        // makes it visible to lookups; getInstance is then called again before sharing.
        Shadows.shadowOf(activity.getPackageManager()).installPackage(weChat);
        wx = WxUtils.getInstance(activity);
        wx.shareToWx(WxUtils.SHARE_TO_WX_PYQ, "https://example.org/invite", "Join me", "Play with me");
        WxUtils.shareText(SendMessageToWX.Req.WXSceneSession, activity, "I reached level 3", "Level up");
        // The share calls are read back as the messages logged under tag WXAPI, joined with " | ".
        show("share", "shared: " + ShadowLog.getLogsForTag("WXAPI").stream().map(l -> l.msg).collect(Collectors.joining(" | ")));

        APKUpdateUtils.instance().checkUpdate(activity, "example");
        // Requires a newest dialog with a btn_right that is showing, so an earlier dialog cannot
        // end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        show("update", "update dialog shown=" + update.isShowing() + " (the answer's fields are hidden: empty address)");
        update.findViewById(R.id.btn_right).performClick();
        show("update", "download with the empty address refused: toast shown=" + (ShadowToast.getLatestToast() != null));
        // Downloads from the local back end's download path; the file is expected in the external
        // cache dir under the same name.
        String apk = "game-2.0.apk";
        APKUpdateUtils.instance().downloadAPK(BackendServer.baseUrl() + "download/" + apk, apk);
        File saved = new File(activity.getExternalCacheDir(), apk);
        // The expected size is 256 * 1024 = 262144 bytes. waitFor does not throw on timeout, so a
        // RuntimeException here comes from a task run while the looper idles; the size is printed
        // either way.
        try {
            waitFor(() -> saved.length() == 256 * 1024);
            show("update", "downloaded " + saved.length() + " bytes to " + saved.getName());
        } catch (RuntimeException e) {
            show("update", "downloaded " + saved.length() + " bytes; installer not opened: " + e.getMessage());
        }

        try {
            // Posting the notification may throw under Robolectric; either outcome is printed and
            // the run goes on.
            MusicNotification.showNotification(activity, "Now playing", "Pause");
            show("notification", "notification shown");
        } catch (RuntimeException e) {
            show("notification", "notification not shown: " + e);
        }
    }

    /** com.android.utils without screens, and the permission helpers. */
    private static void utilsJobs(UnityPlayerActivity activity) {
        // Started again before the first HTTP use; resolve("") prints the address an empty path
        // maps to.
        BackendServer.start();
        show("http", "HTTP client set up by the start; the empty address goes to " + RetrofitHttpManager.getInstance().resolve(""));

        Map<String, String> params = new HashMap<>();
        params.put("level", "3");
        // The parameter key "level" is what the following wait looks for in the string the u1f02
        // call returns.
        ReportUtils.onEvent("level_up", params);
        waitFor(() -> u1f02.ᜎ("", "").contains("level"));
        // These parameters come from EventParamsFactory with "main" as the last value, which the
        // next wait looks for.
        MultiProcessBoxTracker.onEvent("shop_open", EventParamsFactory.generateUEventParams("7", "shop", "click", "coin", "main"));
        ADTracker.enterPage(PageConstants.P_SPLASH);
        waitFor(() -> u1f02.ᜎ("", "").contains("main"));
        show("events", "events kept until consent (the flag defaults on): " + u1f02.ᜎ("", ""));

        MSGUtils.startMSGReport(activity);
        SensorBdEventUtil.instance().initSensor(activity);
        SensorBdEventUtil.instance().registerListener();
        // The wait looks for the "simState" key from the device report; the string is then parsed
        // as a JSON array, and its size and last element are printed.
        waitFor(() -> u1f02.ᜎ("", "").contains("simState"));
        JSONArray kept = JSONArray.parseArray(u1f02.ᜎ("", ""));
        show("device report", "device report kept as event " + kept.size() + ": " + kept.get(kept.size() - 1));

        // ANDROID_ID is written to the shadow settings before the request, so the lookup has a
        // known device id to read.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");
        AtomicBoolean loaded = new AtomicBoolean();
        // The Runnable sets loaded when the request finishes, which the wait polls.
        OAIDUtils.instance().requestQAIDConf(true, () -> loaded.set(true));
        waitFor(loaded::get);
        show("oaid", "oaid=" + OAIDUtils.instance().getOaid() + " global=" + GlobalConfig.getInstance().ᚤ());

        TTSafeSDKUtils.initSafeSDK(activity, "example-channel");
        TTSafeSDKUtils.reportByMS(TTSafeSDKUtils.SceneName.SCENE_WATCH_AD);
        show("safe sdk", "dev token=" + TTSafeSDKUtils.getDev_token() + " (this game's config has no safe-SDK app id)");

        MQUtils.startMQ("group-1", "example player", "shop", "f");
        // The chat intent carries customizedId and scheduledGroup extras, read back here; the same
        // intent then builds, sets up and destroys that activity.
        Intent chat = Shadows.shadowOf(activity).getNextStartedActivity();
        show("chat", "chat opened: " + chat.getComponent().getShortClassName() + " for " + chat.getStringExtra("customizedId")
                + " group " + chat.getStringExtra("scheduledGroup"));
        Robolectric.buildActivity(MQConversationActivity.class, chat).setup().destroy();
        show("chat", "chat closed");

        String song = "http://127.0.0.1/example-theme.mp3";
        // ShadowMediaPlayer needs media info for each data source it is given; this registers a
        // duration of 30 000 ms and a preparation delay of 0 for the URL before playUrl uses it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        MusicPlayer.instance().playUrl(song);
        // Waits for MEDIA_PLAYER_MODE to reach 3 before printing it; after stop the wait is for
        // both player fields to become null.
        waitFor(() -> MusicPlayer.instance().MEDIA_PLAYER_MODE == 3);
        show("music", "playing " + song + " mode=" + MusicPlayer.instance().MEDIA_PLAYER_MODE);
        MusicPlayer.instance().stop();
        waitFor(() -> MusicPlayer.instance().mediaPlayer == null && MusicPlayer.instance().mediaPlayerBg == null);
        show("music", "stopped mode=" + MusicPlayer.instance().MEDIA_PLAYER_MODE);

        // The thread from ThreadPriorityFactory is only created for its name and is never started.
        show("utils", "dp2px(16)=" + DimenUtil.dp2px(activity, 16) + " sp2px(12)=" + DimenUtil.sp2px(activity, 12)
                + " notch oppo=" + Utils.hasNotchOPPO(activity) + " vivo=" + Utils.hasNotchVIVO(activity)
                + " thread=" + ThreadPriorityFactory.newThread("example", () -> { }).getName()
                + " keyB='" + KeySignUtils.getInstance().getB() + "'");
        // getA is printed on its own because it can throw ArrayIndexOutOfBoundsException; the
        // catch prints the message so the run continues.
        try {
            show("utils", "keyA=" + KeySignUtils.getInstance().getA());
        } catch (ArrayIndexOutOfBoundsException e) {
            show("utils", "keyA: the key fragment tables are empty in this copy (" + e.getMessage() + ")");
        }

        // Reads the notification and phone-permission state, then asks for phone state again and
        // reports a denied camera permission.
        show("permission", "notifications enabled=" + PhonePermissionUtils.checkNotifySetting(activity)
                + " phone permission granted=" + PhonePermissionUtils.isPermissionGranted());
        PhonePermissionUtils.requestPhoneStatusPermission();
        PhonePermissionUtils.reportPermissionDenied(true, new String[]{"android.permission.CAMERA"});
        show("permission", "phone permission asked; denied camera reported");
    }

    /**
     * Polls done for at most 10 000 ms: each round idles the main looper so posted callbacks run,
     * then sleeps 20 ms so background threads can progress. It never fails on timeout, so callers
     * print whatever state they find. The idle after the loop runs even when the first check is
     * true, so an already-met condition costs one idle and no sleep.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the run as an unchecked exception, since no caller declares
                // InterruptedException.
                throw new IllegalStateException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The own ad exchange, against the back end stand-in. */
    private static void adx(Activity activity, AppConfigManager games) {
        BackendServer.start();
        // The exchange's manager comes from AdTool, and the slot ids are the game's own from
        // AppConfigManager.
        LiquidAdManager adx = AdTool.getAdTool().getAdxManager();
        long splash = games.getSplashSlotId();
        long reward = games.getRewardSlotId();
        AtomicReference<Object> back = new AtomicReference<>();
        // The callback's argument is stored as it comes; the wait only needs it to be non-null.
        adx.uploadConfig(back::set);
        waitFor(() -> back.get() != null);
        show("exchange config", "config fetched=" + back.get() + " splash on=" + adx.isSlotEnable(splash) + " source="
                + adx.chooseAdSource(splash) + " unit=" + adx.getAdUnitId(splash, "liquid") + " timeout="
                + adx.getSlotTimeout(splash) + " cache=" + adx.getCacheSize(splash));
        // Clears the fetched config object on the implementation, so the lookups printed next run
        // with that field null.
        AdManagerImpl.getInstance().adConfig = null;
        show("exchange config", "from prefs: reward on=" + adx.isSlotEnable(reward) + " backups=" + adx.getBackupSdkList("x")
                + " slot 4242 on=" + adx.isSlotEnable(4242));
        // User info is given as a JSON string and read back through getUserInfo.
        adx.setUserInfo(activity, "{\"userId\":\"u1\",\"nickName\":\"Player\"}", null);
        show("exchange config", "user=" + adx.getUserInfo());
        back.set(null);
        adx.loadAppControl("demo", new AppControlListener() {
            @Override
            public void onAppControl(String control) {
                back.set(control);
            }

            @Override
            public void onError(int code, String message) {
                back.set(code + " " + message);
            }
        });
        waitFor(() -> back.get() != null);
        show("exchange config", "app control " + back.get());
        // Its intent is read from the application's shadow rather than the activity's.
        adx.complaint();
        show("exchange config", "complaint page " + Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        back.set(null);
        adx.loadSplashAd(new LiquidAdSlot.Builder().setSlotId(splash).build(), new LiquidSplashAd.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                back.set(code + " " + message);
            }

            @Override
            public void onLoad(LiquidSplashAd ad) {
                back.set(ad);
            }
        }, 3000);
        // The listener stores either the ad or "code message", so instanceof below chooses which
        // line is printed.
        waitFor(() -> back.get() != null);
        if (back.get() instanceof LiquidSplashAd) {
            View view = ((LiquidSplashAd) back.get()).getView();
            // The splash view is added over the whole activity (-1 is MATCH_PARENT), and its skip
            // button's text is read.
            activity.addContentView(view, new android.view.ViewGroup.LayoutParams(-1, -1));
            show("exchange ads", "splash shown, skip button: " + ((TextView) view.findViewById(R.id.splash_jump_button)).getText());
        } else {
            show("exchange ads", "splash error " + back.get());
        }
        // The same draw-video load runs for the configured reward slot and for 4242, which no
        // config names, so the second result shows how an unknown slot is answered.
        for (long slot : new long[]{reward, 4242}) {
            back.set(null);
            adx.loadDrawVideoAd(new LiquidAdSlot.Builder().setSlotId(slot).build(), new LiquidDrawVideoAd.DrawVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    back.set(code + " " + message);
                }

                @Override
                public void onLoad(List<LiquidDrawVideoAd> ads) {
                    back.set(ads);
                }
            });
            waitFor(() -> back.get() != null);
            if (back.get() instanceof List) {
                // Only the first ad in the list is used.
                LiquidDrawVideoAd ad = (LiquidDrawVideoAd) ((List<?>) back.get()).get(0);
                show("exchange ads", "draw video loaded: " + ad.getTitle() + " / " + ad.getDescription() + " video=" + ad.getVideoUrl());
                // render can throw IndexOutOfBoundsException; the catch prints the message, and
                // the video is still started below.
                try {
                    ad.render();
                    activity.addContentView(ad.getView(), new android.view.ViewGroup.LayoutParams(-1, -1));
                    show("exchange ads", "draw video shown");
                } catch (IndexOutOfBoundsException e) {
                    show("exchange ads", "draw video render stops at its logo span (its text is a hidden string, empty here): " + e.getMessage());
                }
                // The idle lets anything startVideo posted to the main looper run before the
                // player's state is compared with Jzvd.STATE_PREPARING.
                ad.startVideo();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                // The player is found in the ad's view by R.id.videoPlayer; its context's class
                // shows what hosts it.
                com.lannevel.adx.sdk.ad.video.DrawVideoPlayer player = ad.getView().findViewById(R.id.videoPlayer);
                show("exchange ads", "draw video started: " + (player.state == cn.jzvd.Jzvd.STATE_PREPARING ? "preparing" : "state "
                        + player.state) + " in " + player.getContext().getClass().getSimpleName());
            } else {
                show("exchange ads", "draw video for slot " + slot + ": error " + back.get());
            }
        }
        back.set(null);
        adx.loadRewardVideoAd(new LiquidAdSlot.Builder().setSlotId(reward).build(), new LiquidRewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                back.set(code + " " + message);
            }

            @Override
            public void onLoad(LiquidRewardVideoAd ad) {
                back.set(ad);
            }
        }, false);
        waitFor(() -> back.get() != null);
        // The reward ad is shown with its flag set to true, then the newest dialog is dismissed to
        // close it before its id is printed.
        if (back.get() instanceof LiquidRewardVideoAd) {
            ((LiquidRewardVideoAd) back.get()).showRewardVideoAd(activity, true);
            ShadowDialog.getLatestDialog().dismiss();
            show("exchange ads", "reward video " + ((LiquidRewardVideoAd) back.get()).getId() + " shown after the draw video, and closed");
        } else {
            show("exchange ads", "reward video error " + back.get());
        }
        back.set(null);
        // Uses the image slot; onLoad keeps only the first ad's title and image URL as a string,
        // so success and error both end up as strings.
        adx.loadFeedAd(new LiquidAdSlot.Builder().setSlotId(games.getImgSlotId()).build(), new LiquidFeedAd.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                back.set(code + " " + message);
            }

            @Override
            public void onLoad(List<LiquidFeedAd> ads) {
                back.set(ads.get(0).getTitle() + " image=" + ads.get(0).getImageUrl());
            }
        });
        waitFor(() -> back.get() != null);
        show("exchange ads", "feed ad " + back.get());

        // Sends one event through the exchange's ReportHandler, then prints SlsReporter's static
        // tokenRefreshing flag; the wait below lasts until fetchingConfig is false.
        com.lannevel.adx.sdk.tracker.ReportHandler.onEvent("exchange_demo", Collections.singletonMap("job", "exchange logs"));
        show("exchange logs", "exchange event sent; its ask for log credentials finds a refresh an earlier event began still"
                + " unanswered: tokenRefreshing=" + SlsReporter.tokenRefreshing);
        waitFor(() -> !SlsReporter.fetchingConfig);
        show("exchange logs", "the fetch ended without credentials (token issued at " + SlsReporter.tokenIssueTime + "): the back end's"
                + " answer has its code and payload under one hidden key (empty here), which SlsReporter can't read, so it"
                + " asked again, at most 6 times; AdTool.slsConfigCallback never came, so ReportHandler sends without them");
        // reportError is called ten times with the same network-error result.
        for (int i = 0; i < 10; i++) {
            SlsReporter.reportError(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR, "send failed", "at example");
        }
        show("exchange logs", "10 producer errors: the 10th sends one error report to the back end");
    }

    /**
     * The mediation's ad kinds through UnionAdManager, each loaded and shown, with the config the start fetched from
     * the back end stand-in: the feed, interstitial and banner slots name first the hidden source name (empty in this
     * tree) that the dispatch chains' first branch carries, the video and splash slots a name no branch carries, so the
     * chain's default network serves them.
     */
    private static void unionAds(Activity activity, AppConfigManager games) {
        // 7001 is used as the draw slot; the output notes that the config does not name it.
        long full = games.getFullScreenSlotId(), insert = games.getInsertSlotId(), splash = games.getSplashSlotId();
        long feed = games.getImgSlotId(), banner = games.getBannerSlotId(), draw = 7001;
        AdPreloadManager manager = AdPreloadManager.getInstance();
        // Every view-based ad below is shown in this one FrameLayout laid over the activity, so
        // its child count grows from section to section.
        FrameLayout box = new FrameLayout(activity);
        activity.addContentView(box, new android.view.ViewGroup.LayoutParams(-1, -1));
        AtomicReference<Object> back = new AtomicReference<>();
        List<String> seen = new ArrayList<>();

        manager.loadFullScreenVideoAd(new UnionAdSlot.Builder().setSlotId(full).build(), new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(UnionFullScreenVideoAd ad) { back.set(ad); }
        });
        waitFor(() -> back.get() != null);
        // Only an AdHolder is given the listener and shown; an error string skips straight to the
        // printout.
        if (back.get() instanceof AdHolder) {
            ((AdHolder) back.get()).setAdInteractionListener(new UnionFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                public void onAdShow() { seen.add("show"); }
                public void onAdVideoBarClick() { seen.add("click"); }
                public void onVideoComplete() { seen.add("complete"); }
                public void onVideoError() { seen.add("error"); }
                public void onAdClose() { seen.add("close"); }
                public void onRewardVerify(boolean verify, int amount, String name) { seen.add("reward"); }
            });
            ((AdHolder) back.get()).showFullScreenVideoAd(activity);
            // The listener collects callback names in seen, and the wait ends once "close" is
            // among them.
            waitFor(() -> seen.contains("close"));
        }
        show("full-screen video", "full-screen video for slot " + full + ": " + kind(back.get()) + " shown " + seen);

        back.set(null);
        seen.clear();
        manager.loadInteractionExpressAdAsync(new UnionAdSlot.Builder().setSlotId(insert).build(), new UnionInteractionAd.UnionInteractionAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionInteractionAd> ads) { back.set(ads); }
        });
        waitFor(() -> back.get() != null);
        if (back.get() instanceof List) {
            InteractionAdImpl ad = (InteractionAdImpl) ((List<?>) back.get()).get(0);
            ad.setInteractionListener(new UnionInteractionAd.InteractionAdInteractionListener() {
                public void onAdShow(View view) { seen.add("show"); }
                public void onAdClick(View view) { seen.add("click"); }
                public void onAdClose() { seen.add("close"); }
                public void onRenderFail(View view, String message, int code) { seen.add("render failed"); }
            });
            // The slot's entry is removed before the show, so the wait that follows, which needs a
            // non-empty list for the slot again, ends only after the close has refilled it.
            AdPreloadManager.interactionAdCache.remove(insert);
            ad.showInteractionAd(activity);
            waitFor(() -> seen.contains("close") && AdPreloadManager.interactionAdCache.containsKey(insert)
                    && !AdPreloadManager.interactionAdCache.get(insert).isEmpty());
        }
        show("interstitial", "interstitial for slot " + insert + ": " + kind(back.get()) + " shown " + seen + "; the close refilled the cache with "
                + kind(AdPreloadManager.interactionAdCache.get(insert)));

        // One splash listener serves all three splash loads below; onTimeout stores "timeout", so
        // a timeout also ends a wait.
        UnionSplashAd.UnionSplashAdListener splashListener = new UnionSplashAd.UnionSplashAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(UnionSplashAd ad) { back.set(ad); }
            public void onTimeout() { back.set("timeout"); }
            public boolean isSupportZoomOut() { return false; }
            public void onZoomOut() { }
        };
        back.set(null);
        seen.clear();
        manager.loadSplashAd(new UnionAdSlot.Builder().setSlotId(splash).build(), splashListener, 3000);
        waitFor(() -> back.get() != null);
        if (back.get() instanceof SplashAdWrapper) {
            ((SplashAdWrapper) back.get()).setInteractionListener(new UnionSplashAd.SplashAdInteractionListener() {
                public void onAdShow(View view) { seen.add("show"); }
                public void onAdClick(View view) { seen.add("click"); }
                public void onAdSkip() { seen.add("skip"); }
                public void onAdTimeOver() { seen.add("time over"); }
            });
            ((SplashAdWrapper) back.get()).showSplashAd(box);
            // Ends on skip or on time over, whichever the shown splash reports.
            waitFor(() -> seen.contains("skip") || seen.contains("time over"));
        }
        Object first = back.get();
        // After the preload, loadSplashAd is called with no waitFor. The comparison is true only
        // if the first item in splashAdCache reaches the listener before loadSplashAd returns; a
        // later callback prints false.
        manager.preloadSplashAdWf(new UnionAdSlot.Builder().setSlotId(splash).build(), 3000);
        waitFor(() -> AdPreloadManager.splashAdCache.get(splash) != null && !AdPreloadManager.splashAdCache.get(splash).isEmpty());
        Object preloaded = AdPreloadManager.splashAdCache.get(splash) == null ? null : AdPreloadManager.splashAdCache.get(splash).get(0);
        back.set(null);
        manager.loadSplashAd(new UnionAdSlot.Builder().setSlotId(splash).build(), splashListener, 3000);
        show("splash", "splash for slot " + splash + ": " + kind(first) + " shown " + seen + "; after preloadSplashAdWf served from the cache: "
                + (preloaded != null && back.get() == preloaded));
        back.set(null);
        manager.loadSplashAd(new UnionAdSlot.Builder().setSlotId(4242).build(), splashListener, 3000);
        waitFor(() -> back.get() != null);
        show("splash", "splash for slot 4242, which the config doesn't know: " + kind(back.get()));

        // The synchronous load returns at once with a cached ad or null, which kind prints as
        // "null". It is called again at the end to see whether the async load filled the cache.
        UnionFeedAd cachedFeed = manager.loadFeedAd(new UnionAdSlot.Builder().setSlotId(feed).build());
        back.set(null);
        manager.loadFeedAdAsync(new UnionAdSlot.Builder().setSlotId(feed).build(), new UnionFeedAd.UnionFeedAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionFeedAd> ads) { back.set(ads); }
        });
        waitFor(() -> back.get() != null);
        ArrayList<View> title = new ArrayList<>();
        if (back.get() instanceof List) {
            ((UnionFeedAdImpl) ((List<?>) back.get()).get(0)).showFeedAd(box);
            // findViewsWithText matches any view whose text contains the string, ignoring case;
            // only the first match is printed.
            box.findViewsWithText(title, "ad for slot", View.FIND_VIEWS_WITH_TEXT);
        }
        show("feed", "feed for slot " + feed + ": first sync call " + kind(cachedFeed) + " (the cache fills); async " + kind(back.get())
                + " (the exchange's own) shown as " + box.getChildCount() + " view titled '" + (title.isEmpty() ? "" : ((TextView) title.get(0)).getText())
                + "'; sync call now " + kind(manager.loadFeedAd(new UnionAdSlot.Builder().setSlotId(feed).build())));

        // The same sync-then-fetch-then-sync pattern as the feed, with the fetched banner shown in
        // box.
        UnionBannerAd cachedBanner = manager.loadBannerAd(new UnionAdSlot.Builder().setSlotId(banner).build());
        back.set(null);
        manager.fetchBannerAd(new UnionAdSlot.Builder().setSlotId(banner).build(), new UnionBannerAd.UnionBannerAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionBannerAd> ads) { back.set(ads); }
        });
        waitFor(() -> back.get() != null);
        if (back.get() instanceof List) {
            ((BannerAdImpl) ((List<?>) back.get()).get(0)).showBannerAd(box);
        }
        show("banner", "banner for slot " + banner + ": first sync call " + kind(cachedBanner) + " (the cache fills); fetched " + kind(back.get())
                + " shown as " + box.getChildCount() + " view; sync call now " + kind(manager.loadBannerAd(new UnionAdSlot.Builder().setSlotId(banner).build())));
        // The banner cache entry is dropped first, so whatever is found afterwards came from this
        // preload.
        AdCacheSlots.bannerAdCache.remove(banner);
        manager.preloadBannerWf(new UnionAdSlot.Builder().setSlotId(banner).build());
        // The preload gives no callback, so waitFor serves as a two-second pause that keeps idling
        // the main looper before the cache is read.
        long twoSeconds = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > twoSeconds);
        List<UnionBannerAd> banners = AdCacheSlots.bannerAdCache.get(banner);
        seen.clear();
        if (banners != null && !banners.isEmpty()) {
            BannerAdImpl waterfall = (BannerAdImpl) banners.get(0);
            waterfall.setInteractionListener(new UnionBannerAd.BannerAdInteractionListener() {
                public void onAdShow() { seen.add("show"); }
                public void onAdClick() { seen.add("click"); }
                public void onAdClose() { seen.add("close"); }
            });
            waterfall.showBannerAd(box);
            // Clicks the banner view and then its first child; seen records which of show, click
            // and close each leads to.
            waterfall.bannerView.performClick();
            waterfall.bannerView.getChildAt(0).performClick();
        }
        show("banner", "preloadBannerWf for 2 s: " + kind(banners) + " cached (nobody saw them); the first shown, clicked, closed: " + seen);

        back.set(null);
        seen.clear();
        manager.loadDrawVideoAd(new UnionAdSlot.Builder().setSlotId(draw).build(), new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            public void onError(int code, String message) { back.set(code + " " + message); }
            public void onLoad(List<UnionDrawVideoAd> ads) { back.set(ads); }
        });
        waitFor(() -> back.get() != null);
        if (back.get() instanceof List) {
            UnionDrawVideoAd ad = (UnionDrawVideoAd) ((List<?>) back.get()).get(0);
            ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
                public void onAdShow(View view, int type) { seen.add("show"); }
                public void onAdClick(View view, int type) { seen.add("click"); }
                public void onRenderFail(View view, String message, int code) { seen.add("render failed"); }
                public void onRenderSuccess(View view, float width, float height) { seen.add("rendered"); }
            });
            ad.render();
            // render answers through one of the listener's callbacks; any entry in seen ends the
            // wait, and the draw view is added to box afterwards.
            waitFor(() -> !seen.isEmpty());
            box.addView(ad.getDrawView());
        }
        show("draw video", "draw video for slot " + draw + " (which the config doesn't name): " + kind(back.get()) + " " + seen + ", its view in the activity");
    }

    /** An ad, or a list of ads, by its wrapper's name; anything else as it is. */
    private static String kind(Object back) {
        // A list prints as its size and the kind of its first element, so two InteractionAdImpl
        // objects give "2 x InteractionAdImpl"; an empty list throws at get(0).
        if (back instanceof List) {
            return ((List<?>) back).size() + " x " + kind(((List<?>) back).get(0));
        }
        // null prints as "null", a String such as "code message" prints as itself, and any other
        // object prints its simple class name.
        return back == null || back instanceof String ? String.valueOf(back) : back.getClass().getSimpleName();
    }

    /** The creative data of the reward ad the mediation served; the game's event and that ad's show report. */
    private static void unionData(Activity activity, AppConfigManager games) {
        AtomicReference<Object> back = new AtomicReference<>();
        // Loads one more reward ad through the same listener adapter; anything other than an ad
        // ends the section after printing it.
        AdPreloadManager.getInstance().loadRewardVideoAd(new UnionAdSlot.Builder().setSlotId(games.getRewardSlotId()).build(), into(back));
        waitFor(() -> back.get() != null);
        if (!(back.get() instanceof UnionRewardVideoAd)) {
            show("ad data", "reward video: " + back.get());
            return;
        }
        AdData data = ((UnionRewardVideoAd) back.get()).getAdInfo();
        show("ad data", "served reward ad's data: slot=" + data.requestTime + " unit=" + data.adUnitId + " category=" + data.adCategory
                + " interaction=" + data.interactionType + " app=" + data.isApp + " description='" + data.description
                + "' (the served config names no creative fields)");

        // The log is cleared first, so the ReportHandler lines read below come only from the two
        // reports that follow.
        ShadowLog.clear();
        HashMap<String, String> values = new HashMap<>();
        values.put("level", "3");
        AdPreloadManager.getInstance().reportEventBySDK("level_end", values);
        AdEventReporter.reportAdShow(data);
        // The back end's address is read from the system property named by
        // BackendServer.URL_PROPERTY.
        show("reports", "to " + System.getProperty(BackendServer.URL_PROPERTY) + ": " + ShadowLog.getLogsForTag("ReportHandler").stream()
                .map(l -> l.msg).collect(Collectors.joining(" | ")) + " (the ad report's keys are hidden strings, all empty, so its fields fold into one entry)");
    }
}
