/*
 * Builds and shows the app's modal dialogs: a permission-settings prompt, a full-screen notice
 * that either closes itself after a delay or ends the app, a generic two-button confirm dialog,
 * anti-addiction notices, a top-anchored permission description banner, and a privacy consent
 * dialog whose linked phrases open web pages through showPrivacyContentDialog. Every entry point
 * is static. Most methods build a fresh Dialog on each call. showPermissionDesDialog and
 * showPrivacyDialog instead share the single static dialog field, so calling one can reuse or
 * replace the instance the other is displaying. Button taps reach callers through the two listener
 * interfaces declared at the end, and several taps also report analytics events or send local
 * broadcasts.
 */
package com.android.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.BaseApplication;
import com.android.appconfig.AppConfigManager;
import com.android.utils.ActivityManagerUtils;
import com.android.utils.MultiProcessBoxTracker;
import com.android.utils.ReportUtils;
import com.android.utils.YSDKUtils;
import com.android.utils.appsize.MarketJumpUtils;
import com.android.web.WebViewDialog;
import com.appbox.baseutils.u1f02;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class DialogHelper {

    /**
     * Shared instance used only by showPermissionDesDialog and showPrivacyDialog. It keeps a
     * reference to the context it was built with, and both methods compare that base context with
     * their argument to decide whether to build a new one.
     */
    private static Dialog dialog;

    /**
     * Passes null content, so the text from the layout itself stays in place.
     */
    public static Dialog showPermissionTipsDialog(final Context context) {
        return showPermissionTipsDialog(context, null);
    }

    /**
     * The dialog is not cancelable, so only the two buttons close it. OK opens the app's
     * permission page through MarketJumpUtils and then dismisses; close only dismisses. The shown
     * dialog is returned so callers can dismiss it themselves.
     */
    public static Dialog showPermissionTipsDialog(final Context context, String content) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_permission_never_ask);
        dialog.setCancelable(false);
        TextView contentTv = dialog.findViewById(R.id.tv_permisstion_content);
        TextView closeBtn = dialog.findViewById(R.id.btn_close);
        TextView okBtn = dialog.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarketJumpUtils.jumpAppPermissionPage(context);
                dialog.dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A freshly constructed Dialog is not showing yet, so on this path show runs.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * The notice covers the whole window and cannot be cancelled. The delay is in seconds. With
     * delay > 0 the close icon is hidden and the dialog dismisses itself later. With delay 0 or
     * less the dialog stays up until the close icon is tapped, and that tap finishes the activity
     * and ends the process.
     */
    public static void showNoticeContentDialg(UnityPlayerActivity activity, String content, long delay) {
        final Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_notice_content_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        dialog.setCancelable(false);

        // Swallow all key events so the notice cannot be dismissed with the back key
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });

        final ImageView exitView = dialog.findViewById(R.id.dialog_exist);
        final TextView tvContent = dialog.findViewById(R.id.tv_notice);
        tvContent.setText(content);

        // A positive delay is scaled to milliseconds for postDelayed; for example, delay 5 posts
        // the dismissal 5000 ms later. The runnable is posted on exitView, so it runs on that
        // view's thread.
        if (delay > 0) {
            exitView.setVisibility(View.GONE);
            exitView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Activity.isDestroyed exists only from API 17, so older devices dismiss
                        // without the check. On newer devices the dialog is left alone once its
                        // host activity is destroyed. Any exception thrown inside the delayed
                        // callback is swallowed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity != null && !activity.isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }, delay * 1000);
        } else {
            // No delay means no automatic dismissal, so the close icon is made visible as the only
            // way out.
            exitView.setVisibility(View.VISIBLE);
            exitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity != null && !activity.isDestroyed()) {
                                activity.finish();
                            }
                        } else {
                            activity.finish();
                        }
                        // This runs whether or not finish was called above, which terminates the
                        // process. If finish throws, the catch skips this line.
                        System.exit(0);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Title and description views are hidden when their text is null or empty. The icon is hidden
     * when resId is 0 or -1. This lets one layout serve dialogs with or without those parts. Both
     * buttons call dismiss before the listener callback, and a null listener simply closes the
     * dialog. The dismissListener is attached only when it is non-null.
     */
    public static Dialog showLeftAndRightBtnDialog(Context context, String titleTxt, String descTxt, String leftTxt, String rightTxt, int resId, DialogInterface.OnDismissListener dismissListener, final DialogBtnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_show_left_and_right_btn);
        TextView titleText = dialog.findViewById(R.id.content_text);
        TextView leftText = dialog.findViewById(R.id.btn_left);
        TextView rightText = dialog.findViewById(R.id.btn_right);

        if (TextUtils.isEmpty(titleTxt)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(titleTxt);
        }

        leftText.setText(leftTxt);
        rightText.setText(rightTxt);

        TextView descText = dialog.findViewById(R.id.desc);
        if (TextUtils.isEmpty(descTxt)) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(descTxt);
        }

        ImageView iconImg = dialog.findViewById(R.id.icon);
        if (resId == -1 || resId == 0) {
            iconImg.setVisibility(View.GONE);
        } else {
            iconImg.setVisibility(View.VISIBLE);
            iconImg.setImageResource(resId);
        }

        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.clickLeftBtn();
                }
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.clickRightBtn();
                }
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * The dialog is hosted on the current foreground activity. The method returns false without
     * showing anything when there is none, and true once the dialog is shown. The button resets
     * the shared YSDKUtils.mAntiAddictExecuteState flag to false. Only for a result of type 2 does
     * the button also record a tracking event and send a LocalBroadcastManager broadcast, which
     * stays inside this process.
     */
    public static boolean showATDialog(final AntiAddictRet antiAddictRet) {
        Activity activity = ActivityManagerUtils.getInstance().getCurrentActivity();
        if (activity == null) {
            return false;
        }
        final Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_anti);
        dialog.setCancelable(false);
        TextView titleText = dialog.findViewById(R.id.title);
        TextView descText = dialog.findViewById(R.id.tv_desc);
        titleText.setText(antiAddictRet.title);
        descText.setText(antiAddictRet.content);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                YSDKUtils.mAntiAddictExecuteState = false;
                if (antiAddictRet.type == 2) {
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                    Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
                }
            }
        });
        dialog.show();
        return true;
    }


    /**
     * Uses the same layout and host rules with a fixed decrypted title and text. Unlike the
     * overload, the button always records the event and sends the broadcast, and it never touches
     * mAntiAddictExecuteState.
     */
    public static boolean showATDialog() {
        Activity activity = ActivityManagerUtils.getInstance().getCurrentActivity();
        if (activity == null) {
            return false;
        }
        final Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_anti);
        dialog.setCancelable(false);
        TextView titleText = dialog.findViewById(R.id.title);
        TextView descText = dialog.findViewById(R.id.tv_desc);
        titleText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        descText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
            }
        });
        dialog.show();
        return true;
    }

    /**
     * Null title and content keep the texts defined in the layout.
     */
    public static Dialog showPermissionDesDialog(Context context) {
       return  showPermissionDesDialog(context, null, null);
    }

    public static Dialog showPermissionDesDialog(Context context, String title, String content) {
        // Dialog.getContext returns a wrapper around the context given to the constructor, and
        // getBaseContext unwraps it. The shared dialog is therefore reused only when it was built
        // for this same context; otherwise a new instance replaces it in the static field.
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context) {
            dialog = new Dialog(context, R.style.BaseDialog);
        }
        // If the shared dialog is already visible, including one shown by showPrivacyDialog for
        // the same context, it is returned untouched. In that case the given title and content are
        // not applied.
        if (dialog.isShowing()) {
            return dialog;
        }
        // Clears a dismiss listener that an earlier caller may have attached to the reused
        // instance, so that stale callback cannot fire when this dialog closes.
        dialog.setOnDismissListener(null);

        dialog.setContentView(R.layout.dialog_permission_desc);
        dialog.setCancelable(false);
        // Full width, height wrapped to the content, and gravity set to TOP, so the dialog sits as
        // a banner at the top of the screen rather than centred.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.TOP);



        TextView titleView = dialog.findViewById(R.id.tv_title);
        // Empty or null arguments leave the layout's default title and content text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        TextView contentView = dialog.findViewById(R.id.tv_permission_content);
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * 隐私弹窗
     */
    public static Dialog showPrivacyDialog(final Activity activity, final OnPrivacyBtnClickListener privacyListener) {
        // The condition differs from showPermissionDesDialog. A new Dialog is created whenever the
        // shared one is not showing or belongs to another context. A visible dialog for this same
        // activity is rebuilt in place with fresh content and listeners, and the show call at the
        // end is then skipped.
        if (dialog == null || !dialog.isShowing() || ((ContextWrapper) dialog.getContext()).getBaseContext() != activity) {
            dialog = new Dialog(activity, R.style.BaseDialog);
        }
        // Captured in a final local so the button handlers dismiss this exact instance, even if a
        // later call replaces the static field.
        final Dialog privacyDialog = dialog;

        // Chooses between two layouts by comparing two decrypted strings. Both layouts must
        // contain every view id looked up below, because the results are used without null checks.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            dialog.setContentView(R.layout.activity_privacy_jswzq);
        } else {
            dialog.setContentView(R.layout.activity_privacy);
        }
        dialog.setCancelable(false);
        TextView text = dialog.findViewById(R.id.txt_privacy);
        TextView disagree = dialog.findViewById(R.id.txt_disagree);
        TextView agree = dialog.findViewById(R.id.txt_agree);
        TextView txtCommon = dialog.findViewById(R.id.txt_common);
        TextView txtCommonTwo = dialog.findViewById(R.id.txt_common_two);
        txtCommonTwo.setText(activity.getString(R.string.privacy_txt2));

        // getPrivacyTxt places the configured app name between two string resources.
        txtCommon.setText(getPrivacyTxt(activity));
        text.setText(activity.getString(R.string.txt_yd));
        // Builds the agreement sentence in order: the txt_yd text, a clickable privacy phrase, the
        // txt_he text, a clickable user agreement phrase, then txt_lj. Each span covers its whole
        // phrase and is drawn in the privacy_click colour without an underline.
        SpannableString privacyStr = new SpannableString(activity.getString(R.string.click_privacy));
        privacyStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                // Type 0 marks the privacy page. The listener is notified only after the web
                // dialog has been opened.
                DialogHelper.showPrivacyContentDialog(activity, activity.getString(R.string.dialog_privacy_title), AppConfigManager.getInstance().getUrlPrivacy(), 0);
                if (privacyListener != null) {
                    privacyListener.onClickPrivacy();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.privacy_click));
                ds.setUnderlineText(false);
            }
        }, 0, privacyStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.append(privacyStr);
        text.append(activity.getString(R.string.txt_he));

        SpannableString userStr = new SpannableString(activity.getString(R.string.click_deal));
        userStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                String urlDeal = AppConfigManager.getInstance().getUrlDeal();
                // Type 1 marks the user agreement page. It is opened from the configured deal URL
                // before onClickUserRule runs.
                showPrivacyContentDialog(activity, activity.getString(R.string.dialog_deal_title), urlDeal, 1);

                if (privacyListener != null) {
                    privacyListener.onClickUserRule();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.privacy_click));
                ds.setUnderlineText(false);
            }
        }, 0, userStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.append(userStr);
        text.append(activity.getString(R.string.txt_lj));

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // neither link would open.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        // Disagree reports an event, lets the caller react through onSingleBtnClick, and then
        // dismisses. The caller therefore decides what refusing means.
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                if (privacyListener != null) {
                    privacyListener.onSingleBtnClick();
                }
                privacyDialog.dismiss();
            }
        });
        // Agree reports an event, calls u1f02.ጼ with a decrypted key and false, and dismisses. It
        // invokes no listener callback.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                u1f02.ጼ(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
                privacyDialog.dismiss();
            }
        });

        // The display event is reported only when show actually runs. Rebuilding an already
        // visible dialog therefore records nothing.
        if (dialog != null && !dialog.isShowing()) {
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
            dialog.show();
        }

        return dialog;
    }

    private static String getPrivacyTxt(Activity activity) {
        // Concatenates prefix, app name and suffix; for example, resources "A" and "B" with app
        // name "X" give "AXB".
        return activity.getString(R.string.privacy_txt_hy) + AppConfigManager.getInstance().getAppName() + activity.getString(R.string.privacy_txt);
    }

    /**
     * 显示隐私等弹窗
     */
    public static Dialog showPrivacyContentDialog(Activity activity, String title, String url, int type) {
        // The type chooses what is reported before the page opens. Types 0 and 1 each send an
        // event with a one-entry parameter map, type 2 sends an event without parameters, and any
        // other value reports nothing. The page then opens in a new WebViewDialog in every case,
        // and the type is passed on to it through setData.
        if (type == 0) {
            Map<String, String> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else if(type == 1) {
            Map<String, String> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }else if(type == 2) {
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
        }

        WebViewDialog webViewDialog = new WebViewDialog(activity);
        webViewDialog.setData(title, url, type);
        webViewDialog.show();
        return webViewDialog;
    }

    /**
     * Callbacks from showPrivacyDialog. onSingleBtnClick runs when disagree is tapped, just before
     * the dialog closes. onClickPrivacy and onClickUserRule run after the matching link page has
     * been opened. Agreeing produces no callback.
     */
    public interface OnPrivacyBtnClickListener {
        void onSingleBtnClick();

        void onClickPrivacy();

        void onClickUserRule();
    }


    /**
     * Callbacks from showLeftAndRightBtnDialog, one per button. Each is invoked right after
     * dismiss has been called on the dialog.
     */
    public interface DialogBtnClickListener {
        void clickLeftBtn();

        void clickRightBtn();
    }

}
