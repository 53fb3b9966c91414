package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.UUID;

/**
 * Plain stand-in for Tencent YSDK (sign-in service, not rebuilt): a guest sign-in answers on the main thread with
 * flag 0 and a new guest id, then a login notice (type 1) tells the guest's daily play limit; while the game runs
 * (setAntiAddictGameStart) a time-limit notice (type 2, end the game) comes when the limit is used up.
 */
public class YSDKApi {
    /** A guest's daily play time. */
    public static final long GUEST_LIMIT_MILLIS = 60 * 60 * 1000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static UserListener userListener;
    private static AntiAddictListener antiAddictListener;
    private static String guestId;
    private static long played;
    private static long startedAt;
    private static final Runnable TIME_UP = YSDKApi::timeUp;

    public static void init() {
        initialized = true;
    }

    /**
     * Does nothing here; the real call switches anti-addiction logging.
     */
    public static void setAntiAddictLogEnable(boolean enable) {
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    /**
     * The listener is dropped here, so onWindowClose never comes; the real SDK calls it when its
     * real-name window closes.
     */
    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
    }

    public static void login(ePlatform platform) {
        final UserLoginRet ret = new UserLoginRet();
        ret.platform = platform.ordinal();
        if (!initialized) {
            ret.flag = -1;
        } else {
            guestId = "guest-" + UUID.randomUUID();
            ret.open_id = guestId;
        }
        MAIN.post(() -> {
            if (userListener != null) {
                userListener.OnLoginNotify(ret);
            }
            if (ret.flag == 0 && antiAddictListener != null) {
                antiAddictListener.onLoginLimitNotify(notice(1, "Guest mode",
                        "As a guest you can play " + (GUEST_LIMIT_MILLIS - played) / 60000 + " more minutes today."));
            }
        });
    }

    public static void logout() {
        setAntiAddictGameEnd();
        guestId = null;
    }

    public static void setAntiAddictGameStart() {
        if (guestId == null || startedAt != 0) {
            return;
        }
        startedAt = System.currentTimeMillis();
        MAIN.postDelayed(TIME_UP, Math.max(0, GUEST_LIMIT_MILLIS - played));
    }

    public static void setAntiAddictGameEnd() {
        if (startedAt != 0) {
            played += System.currentTimeMillis() - startedAt;
            startedAt = 0;
        }
        MAIN.removeCallbacks(TIME_UP);
    }

    /**
     * Only logs here; the real call reports the executed notice to the service.
     */
    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        Log.i("YSDKApi", "notice executed at " + time + ": " + ret);
    }

    private static void timeUp() {
        played = GUEST_LIMIT_MILLIS;
        startedAt = 0;
        if (antiAddictListener != null) {
            antiAddictListener.onTimeLimitNotify(notice(2, "Time is up", "Your guest play time for today is used up."));
        }
    }

    private static AntiAddictRet notice(int type, String title, String content) {
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = type;
        ret.title = title;
        ret.content = content;
        return ret;
    }
}
