/*
 * Connects the app to the YSDK guest login and anti-addiction services and reacts to their
 * callbacks. init registers one user listener, one anti-addiction listener and one
 * registration-window-close listener, and login calls init first if needed. Login results are
 * tracked and then branch on the result flag. Anti-addiction notices go through
 * executeInstruction, which shows a dialog or a web popup. The static fields
 * mAntiAddictExecuteState, is_close and retry hold state across these callbacks.
 */
package com.android.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.android.utils.dialog.DialogHelper;
import com.appbox.baseutils.u27f_2;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;

import java.util.HashMap;
import java.util.Map;

public class YSDKUtils {
    private final static String TAG = StringFog.decrypt(new byte[]{},new byte[]{});
    /**
     * True while an anti-addiction dialog or popup is showing, so repeated notices do not stack
     * windows; the type 3 close button resets it.
     */
    public static boolean mAntiAddictExecuteState = false;

    private YSDKUtils() {
    }
	public static boolean isInit=false;
	/**
	 * Set only by the registration-window-close callback; it gates the dialog shown for login flag
	 * 3101.
	 */
	private static boolean is_close=false;
	/**
	 * Counts flag 3000 login results; login refuses to run once it reaches 3.
	 */
	private static int retry=0;

	public static void init(){
		// Guards against registering the listeners twice, which would duplicate every callback.
		if (isInit)return;
		isInit=true;
		
		YSDKApi.init();
		YSDKApi.setAntiAddictLogEnable(true);
		YSDKApi.setUserListener(new UserListener() {
			@Override
			public void OnLoginNotify(UserLoginRet userLoginRet) {
				Map<String, String> params =new HashMap<String, String>();
				params.put(StringFog.decrypt(new byte[]{},new byte[]{}), userLoginRet.toString());
				params.put(StringFog.decrypt(new byte[]{},new byte[]{}),String.valueOf(userLoginRet.flag));
				MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}), params);
				u27f_2.ᜎ(StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}) + userLoginRet.toString());
				// Every result is tracked before this branch; flags other than these four get no
				// further handling.
				if (userLoginRet.flag==3103) {
					MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}),null);
					Toast.makeText(BaseApplication.getContext(),StringFog.decrypt(new byte[]{},new byte[]{}) , Toast.LENGTH_LONG).show();
				}else if( userLoginRet.flag==3101){
					if(is_close)DialogHelper.showATDialog();
				}else if(userLoginRet.flag==3000){
					// Incrementing before the call bounds the loop: after the third 3000 result,
					// retry is 3 and login returns at once.
					retry++;
					login();
				}else if(userLoginRet.flag==0){
					try {
						UnityInteractHelper.JavaCallCSharp(StringFog.decrypt(new byte[]{},new byte[]{}),"");
					}catch (Exception e){
						u27f_2.ጼ(StringFog.decrypt(new byte[]{},new byte[]{}),StringFog.decrypt(new byte[]{},new byte[]{})+e.getMessage());
					}
				}
			}
			@Override
			public void OnRelationNotify(UserRelationRet userRelationRet) {

			}
			@Override
			public void OnWakeupNotify(WakeupRet wakeupRet) {

			}
		});
		YSDKApi.setAntiAddictListener(new AntiAddictListener() {
			@Override
			public void onLoginLimitNotify(final AntiAddictRet antiAddictRet) {
				u27f_2.ᜎ(StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}) + antiAddictRet.toString());
				executeInstruction(antiAddictRet);
			}
			@Override
			public void onTimeLimitNotify(final AntiAddictRet antiAddictRet) {
				u27f_2.ᜎ(StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}) + antiAddictRet.toString());
                // Unlike the login-limit notice, a time-limit notice acts only when ret is 0.
                if (antiAddictRet.ret == 0) {
					executeInstruction(antiAddictRet);
                }
            }
        });
		YSDKApi.setAntiRegisterWindowCloseListener(new AntiRegisterWindowCloseListener() {
			@Override
			public void onWindowClose() {
				is_close=true;
			}
		});
	}
    /**
     * Shows the UI for a notice by type: 1 and 2 use DialogHelper, 3 opens a web popup, and other
     * types do nothing. The notice is reported as executed only when a window was attempted.
     */
    private static void executeInstruction(final AntiAddictRet antiAddictRet) {
        //获取模式、类型
        final int modal = antiAddictRet.modal;
        int type = antiAddictRet.type;
        switch (type) {
			case 1:
			case 2:
                if (!mAntiAddictExecuteState) {
                    // The state takes the dialog's return value, so a dialog that fails to show
                    // leaves later notices free to retry.
                    mAntiAddictExecuteState = DialogHelper.showATDialog(antiAddictRet);
					YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
				}
                break;
            case 3:
                if (!mAntiAddictExecuteState) {
					// Set before the activity lookup and cleared again when there is no activity,
					// so a failed attempt does not block later notices.
					mAntiAddictExecuteState = true;
					Activity activity = ActivityManagerUtils.getInstance().getCurrentActivity();
					if (activity == null) {
						mAntiAddictExecuteState = false;
						break;
					}
					View contentView = View.inflate(activity, R.layout.pop_window_web_layout, null);
					WebView webView = contentView.findViewById(R.id.pop_window_webview);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.setWebViewClient(new WebViewClient());
					webView.loadUrl(antiAddictRet.url);

					// Fixed 1000 by 1000 pixel window; outside touches are not handled, so the
					// close button is the only way out.
					PopupWindow popupWindow = new PopupWindow(contentView, 1000, 1000);
					popupWindow.setTouchable(true);
					popupWindow.setOutsideTouchable(false);
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					Button mPopWindowClose = contentView.findViewById(R.id.pop_window_close);
					mPopWindowClose.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// For modal notices, closing the popup also logs the user out.
							if (modal==1) {
								YSDKApi.logout();
							}
							popupWindow.dismiss();
							mAntiAddictExecuteState = false;
						}
					});
					popupWindow.showAtLocation(contentView, Gravity.CENTER,0,0);
					YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
                break;
        }
    }
	/**
	 * Calls init itself, so callers need no prior setup; after three flag 3000 results it stops
	 * trying.
	 */
	public static void login(){
		if (!isInit) init();
		if (retry>=3)return;
		MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}),null);
		YSDKApi.login(ePlatform.Guest);

	}
    /**
     * Tells YSDK that play has started so it can time the session; pair with stopTimer.
     */
    public static void startTimer() {
        YSDKApi.setAntiAddictGameStart();
    }

    public static void stopTimer() {
        YSDKApi.setAntiAddictGameEnd();
    }



	
}
