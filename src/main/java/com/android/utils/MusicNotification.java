/*
 * Posts and maintains one ongoing, silent notification with a custom layout whose tap opens
 * UnityPlayerActivity. showNotification builds and posts it and keeps the builder and manager in
 * static fields. updateData and updateClick reuse those fields to change the text or the tap
 * target and post again under the same id, so they do nothing until showNotification has run.
 * updateData counts its refreshes and, after 100, rebuilds the notification through
 * showNotification and resets the counter.
 */
package com.android.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import com.BaseApplication;
import com.appbox.baseutils.LogUtils;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 常驻通知条，点击打开游戏
 */
public class MusicNotification {
    /**
     * Builder from the last showNotification call; the update methods rebuild from it, so it must
     * be set before they can do anything.
     */
    private static Notification.Builder mBuilder;
    private static NotificationManager mNotificationManager;
    /**
     * Serves both as the notify id and as the PendingIntent request code, so each post replaces
     * the same notification instead of adding a new one.
     */
    public static final int showNavNotificationId = 1;

    /**
     * Sent as an extra on the launch intent by both showNotification and updateClick.
     */
    public static final String ACTION_START_HOME = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static Notification showNotification(Context context, String text, String content) {
        // Throws before anything is created or posted when BaseApplication reports it is not
        // ready.
        if (!BaseApplication.isReady())
            throw new RuntimeException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mNotificationManager = (NotificationManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mBuilder = new Notification.Builder(context);

        //Android 8.0+ requires a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 the channel, not the builder, controls sound, so the sound is
            // cleared on the channel itself.
            NotificationChannel mChannel = new NotificationChannel(StringFog.decrypt(new byte[]{},
                    new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.music_notification_layout);
        //1.Set the intent of jumping to the game
        Intent appintent = new Intent(context, UnityPlayerActivity.class);
        appintent.putExtra(StringFog.decrypt(new byte[]{},
                new byte[]{}), ACTION_START_HOME);
        appintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent; FLAG_IMMUTABLE is
        // required when targeting Android 12 or later.
        PendingIntent pendingIntentApp = PendingIntent.getActivity(context, showNavNotificationId, appintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.lay_home, pendingIntentApp);

        //2.同步提示条信息
        views.setTextViewText(R.id.tv_desc, Html.fromHtml(text));
        mBuilder.setContent(views);

        mBuilder.setContent(views);

        mBuilder.setSmallIcon(R.drawable.ic_launcher);
        mBuilder.setAutoCancel(false);
        //设置为持久通知
        mBuilder.setOngoing(true);
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS); // no default sound or vibration: the notification stays silent
        mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        //去除通知声音
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSound(null, null);
        } else {
            mBuilder.setSound(null);
        }

        //3.创建通知
        Notification notification = mBuilder.build();
        // Assigning replaces every flag the builder set; together these keep the notification from
        // being swiped away or cleared.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        mNotificationManager.notify(showNavNotificationId, notification);
        return notification;
    }

    /**
     * Refreshes since the last rebuild; stays between 0 and 100.
     */
    private static int showTimes = 0;

    public static void updateData(String text, String content) {
        // Skips the refresh while no notification has been shown, so showTimes stays unchanged
        // then.
        if (mNotificationManager != null && mBuilder != null) {
            //最多更新100次，之后重新创建通知
            if (showTimes < 100) {
                showTimes++;
                LogUtils.log(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                // Edits the content view of a fresh build; the notify below builds again from the
                // same builder.
                RemoteViews views = mBuilder.build().contentView;
                //同步提示条信息
                views.setTextViewText(R.id.tv_desc, Html.fromHtml(text));
                views.setTextViewText(R.id.tv_btn, content);
                mNotificationManager.notify(showNavNotificationId, mBuilder.build());
            }
        }

        // Example: with showTimes at 99, the call refreshes, raises it to 100, then this check
        // rebuilds the notification with its default texts and sets the counter back to 0.
        if (showTimes >= 100) {
            showNotification(BaseApplication.getContext(), StringFog.decrypt(new byte[]{},
                    new byte[]{}), StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            showTimes = 0;
        }
    }

    /**
     * 设置点击通知条是否打开游戏
     */
    public static void updateClick(Context context, boolean canClickApp) {
        // Returns quietly when there is no context or no notification has been shown yet.
        if (context == null || mNotificationManager == null || mBuilder == null)
            return;
        LogUtils.log(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        RemoteViews views = mBuilder.build().contentView;

        Intent appintent = new Intent(context, UnityPlayerActivity.class);
        if (canClickApp) {
            //1.Set the intent to skip to the game
            appintent.putExtra(StringFog.decrypt(new byte[]{},
                            new byte[]{}),
                    ACTION_START_HOME);
            appintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // An empty intent has no component, so tapping no longer targets UnityPlayerActivity.
            appintent = new Intent();
        }
        PendingIntent pendingIntentApp = PendingIntent.getActivity(context, showNavNotificationId, appintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.lay_home, pendingIntentApp);
        mNotificationManager.notify(showNavNotificationId, mBuilder.build());
    }
}
