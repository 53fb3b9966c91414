/*
 * Shows a dialog and reports its outcome to an OnPrivacyListener when u1f02.ᜎ, called with a
 * decoded key and a default of true, returns true. The dialog callbacks set a refusal mark. On
 * dismissal, u27f_2.ᜎ is called and the listener then hears agree or refuse, depending on that
 * mark. When the check returns false, only onAgreeAlready is called.
 */
package com.android.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.android.utils.dialog.DialogHelper;
import com.appbox.baseutils.u1f02;
import com.appbox.baseutils.u27f_2;
import com.unity3d.player.StringFog;

public class HandlePrivacyUtils {
    private static final String TAG = StringFog.decrypt(new byte[]{},
            new byte[]{});

    public static void handleUserAgreement(Activity activity, HandlePrivacyUtils.OnPrivacyListener privacyListener){
        if (u1f02.ᜎ(StringFog.decrypt(new byte[]{},
                new byte[]{}), true)) {
            // The anonymous listeners can capture only effectively final locals, so a one-element
            // array lets them share and change the mark. It starts as false, so a dismissal
            // without the single-button click counts as agreement.
            final boolean[] refuseStatus = {false};
            // The event is reported before the dialog is shown, with null parameters.
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{},
                    new byte[]{}), null);
            DialogHelper.showPrivacyDialog(activity, new DialogHelper.OnPrivacyBtnClickListener() {
                @Override
                public void onSingleBtnClick() {
                    refuseStatus[0] = true;
                }

                @Override
                public void onClickPrivacy() {
                    if(privacyListener != null){
                        privacyListener.onClickPrivacy();
                    }
                }

                @Override
                public void onClickUserRule() {
                    if(privacyListener != null){
                        privacyListener.onClickUserRule();
                    }
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // This runs on every dismissal, whatever the choice, and always before the
                    // listener is notified.
                    u27f_2.ᜎ(StringFog.decrypt(new byte[]{},
                            new byte[]{}),
                            StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    if(privacyListener != null){
                        if(!refuseStatus[0]) {
                            privacyListener.onAgreeAndEnter();
                        } else {
                            privacyListener.onRefuseAndExist();
                        }
                    }
                }
            });
        } else {
            //已经同意
            if(privacyListener != null){
                privacyListener.onAgreeAlready();
            }
        }
    }

    /**
     * Every call site checks for null first, so passing a null listener skips all of these
     * callbacks.
     */
    public interface OnPrivacyListener {
        void onAgreeAndEnter();
        void onRefuseAndExist();
        void onAgreeAlready();
        void onClickPrivacy();
        void onClickUserRule();
    }
}
