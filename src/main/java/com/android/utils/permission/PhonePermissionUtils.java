/*
 * Checks whether notifications are enabled, reports denied runtime permissions, and requests or
 * checks one permission whose name is a decrypted string. Every permission method looks up the
 * current activity through ActivityManagerUtils and passes it to MPermissionUtil.
 * reportPermissionDenied turns the denied permissions into one joined string, logs it through
 * u27f_2.ᜎ and sends it to MultiProcessBoxTracker as an event.
 */
package com.android.utils.permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.android.utils.ActivityManagerUtils;
import com.android.utils.MultiProcessBoxTracker;
import com.appbox.baseutils.u1cc_2;
import com.appbox.baseutils.u1f02;
import com.appbox.baseutils.u27f_2;
import com.unity3d.player.StringFog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhonePermissionUtils {

    /**
     * 检查通知栏权限是否开启
     */
    public static boolean checkNotifySetting(Context context) {
        // When the caller passes null, the context from u1cc_2.ጼ() is used instead. If that is
        // also null, the check below returns true.
        if (null == context) {
            context = u1cc_2.ጼ();
        }
        return checkNotificationPermission(context);
    }


    /**
     * With no context available, this returns true, so a missing context counts as notifications
     * enabled rather than disabled.
     */
    private static boolean checkNotificationPermission(Context context) {
        if (context != null) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        }
        return true;
    }


    /**
     * The two branches differ only in how MPermissionUtil selects permissions:
     * findDeniedPermissions when isNeverAskAgain is true, otherwise
     * findDeniedPermissionWithoutNeverAskAgain. A null result sends no event.
     */
    public static void reportPermissionDenied(boolean isNeverAskAgain, String[] permissions) {

        Map<String, String> map = new HashMap<>();
        StringBuilder stringBuilder = null;
        if (isNeverAskAgain) {
            List<String> deniedAnderPermissionList = MPermissionUtil.findDeniedPermissions(ActivityManagerUtils.getInstance().getCurrentActivity(), permissions);
            if (null == deniedAnderPermissionList) {
                return;
            }
            stringBuilder = new StringBuilder();
            // Each permission is followed by a decrypted separator, so the joined text ends with a
            // trailing separator. An empty list still produces an event with an empty value.
            for (int i = 0;i< deniedAnderPermissionList.size();i++) {
                String permission = deniedAnderPermissionList.get(i);
                stringBuilder.append(permission);
                stringBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{}) );
            }
            // The map holds a single entry, so the event carries only the joined permission text.
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), stringBuilder.toString());
            u27f_2.ᜎ(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + stringBuilder.toString());

            // If the joined text contains either of two decrypted substrings, u1f02.ጼ is called
            // with a decrypted key and true.
            if (stringBuilder.toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{})) || stringBuilder.toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                u1f02.ጼ(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            }

            MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else {
            List<String> deniedAnderPermissionList = MPermissionUtil.findDeniedPermissionWithoutNeverAskAgain(ActivityManagerUtils.getInstance().getCurrentActivity(), permissions);
            if (null == deniedAnderPermissionList) {
                return;
            }
            stringBuilder = new StringBuilder();
            for (int i = 0;i< deniedAnderPermissionList.size();i++) {
                String permission = deniedAnderPermissionList.get(i);
                stringBuilder.append(permission);
                stringBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{}) );
            }
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), stringBuilder.toString());
            u27f_2.ᜎ(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + stringBuilder.toString());

            if (stringBuilder.toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{})) || stringBuilder.toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                u1f02.ጼ(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            }

            MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }

    }

    /**
     * If the permission is already in the never-ask-again state, no dialog is shown and
     * ActivityManagerUtils.deniedPhoneStatus() handles it. Otherwise MPermission requests it with
     * request code 4113.
     */
    public static void requestPhoneStatusPermission(){
        u27f_2.ᜎ(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<String> list = MPermissionUtil.findNeverAskAgainPermissions(ActivityManagerUtils.getInstance().getCurrentActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}) );
        if (list.size()>0){
            ActivityManagerUtils.getInstance().deniedPhoneStatus();
        }else {
            MPermission.with(ActivityManagerUtils.getInstance().getCurrentActivity())
                    .addRequestCode(4113)
                    .permissions(StringFog.decrypt(new byte[]{}, new byte[]{}) )
                    .request();
        }
    }

    /**
     * Returns true only when MPermissionUtil finds no denied entry for this one permission on the
     * current activity.
     */
    public static boolean isPermissionGranted(){
        List<String> list = MPermissionUtil.findDeniedPermissions(ActivityManagerUtils.getInstance().getCurrentActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}) );
        if (list.size()>0){
            return false;
        }else{
            return true;
        }
    }


}
