/*
 * Converts between dp, sp and pixels using display density, reads screen and window sizes in
 * pixels or dp, and returns random numbers. Every method is static and keeps no state, so each
 * call reads the current DisplayMetrics again. Methods that cast the context to Activity need an
 * Activity-backed context.
 */
package com.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.StringFog;

import java.util.Random;

/**
 * 常用dimension方法集合
 */

public class DimenUtil {
    /**
     * Returns a value in [0, modulo), so modulo must be positive or nextInt throws
     * IllegalArgumentException; a new Random is created on every call.
     */
    public static int getRandomInt(int modulo) {
        return new Random().nextInt(modulo);
    }

    public static float getRandomFloat(int modulo) {
        // The int from nextInt is widened to float, so results are whole numbers in the same
        // range, such as 3.0.
        return new Random().nextInt(modulo);
    }

    public static float dpToPixel(float dp) {
        // Uses the system-wide Resources rather than a context, with no rounding: 8dp at density
        // 2.0 gives 16.0 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        // The service is looked up by a decoded name and cast to WindowManager, and the default
        // display's metrics are then read.
        WindowManager wm = (WindowManager) context.getSystemService(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int[] getWindowWidthAndHeight(Context context) {
        int[] windowProperty = new int[2];
        // Casting to Activity means any other Context throws ClassCastException; index 0 holds
        // width and index 1 height, in pixels, from the deprecated Display getters.
        WindowManager wm = ((Activity) context).getWindowManager();
        windowProperty[0] = wm.getDefaultDisplay().getWidth();
        windowProperty[1] = wm.getDefaultDisplay().getHeight();

        return windowProperty;
    }

    public static int[] getScreenHeightDp(Context context) {
        int[] dpWidthHeight = new int[2];

        WindowManager wm = (WindowManager) context.getSystemService(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        float density = outMetrics.density;
        // Pixels are divided by density and truncated, so 1080 px at density 2.75 gives 392.7,
        // stored as 392.
        dpWidthHeight[0] = (int) (width / density);
        dpWidthHeight[1] = (int) (height / density);
        return dpWidthHeight;
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest whole number:
        // 10dp at density 2.75 is 27.5, plus 0.5 is 28.0, so the result is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float px2dp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The result stays a float, so 100 px at density 2.0 returns 50.5.
        return pxValue / scale + 0.5f;
    }

    /**
     * 将sp值转换为px值，保证文字大小不变（使用DisplayMetrics类中属性scaledDensity）
     * @param context context
     * @param spValue sp值
     * @return px值
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity follows the user's font-size setting, and rounding works as in dp2px: 14sp
        // at 3.0 gives 42.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取windows的实际高度(dp)，状态栏+内容显示高度
     * @param context context
     * 获取当前Activity可视高度-》（状态栏高度+内容显示高度）
     * @return dp值
     */
    public static int getTotalHeightDp(Context context) {
        // A null context returns 0 instead of throwing.
        if(context == null){
            return 0;
        }
        int statusBarHeight = 0;
        int winHeight = 0;
        float density = 0;
        int totalHeightDp = 0;
        try {
            Rect rectangle = new Rect();
            Window window = ((Activity) context).getWindow();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            }
            // The top of the visible frame is used as the status bar height, and it stays 0 if the
            // frame was not filled.
            statusBarHeight = rectangle.top;

            winHeight = context.getResources().getDisplayMetrics().heightPixels;
            density = context.getResources().getDisplayMetrics().density;
            // The sum is converted to dp and truncated: a 72 px bar plus 2340 px at density 3.0
            // gives 804.
            totalHeightDp = (int) ((statusBarHeight + winHeight) / density);
        } catch (Exception e) {
            // Any failure, such as a ClassCastException from a non-Activity context, makes the
            // method return 0.
            totalHeightDp = 0;
        }
        // winHeight是原本activity的height
        return totalHeightDp;
    }

    /**
     * 获取手机当前设备的宽
     * @param context context
     * @return dp值
     */
    public static float getScreenWidthDp(Context context) {
        if(context == null){
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;

        if (density <= 0){
            // A zero or negative density is replaced by 1, so the division below can never give
            // infinity or a negative width.
            density = 1;
        }
        // 当前设备的宽
        float width = context
                .getResources().getDisplayMetrics().widthPixels / density + 0.5f;
        // The value is returned without truncation, so 1080 px at density 3.0 gives 360.5.
        return width;
    }
}
