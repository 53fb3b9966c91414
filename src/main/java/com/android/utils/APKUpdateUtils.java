/*
 * Checks a remote endpoint for a newer build of this app, offers it in a dialog, downloads the APK
 * into the external cache and then launches an install activity for it. checkUpdate fetches and
 * parses the JSON reply, and a right-button click calls downloadAPK. downloadAPK starts a
 * FileDownloader task and records the save directory and file name in the shared singleton. The
 * shared listener's completed callback rebuilds the file from those two fields to build the
 * install intent, so they must describe the most recently started download.
 */
package com.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.BaseApplication;
import com.android.utils.dialog.DialogHelper;
import com.appbox.baseutils.StringUtils;
import com.appbox.baseutils.ActivityUtils;
import com.appbox.baseutils.LogUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.g.is.AConfig;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class APKUpdateUtils {

    /**
     * Lazily created by instance(); all callers share apkSavePath, apkName and the download
     * listener through it.
     */
    private static APKUpdateUtils mInstance;

    /**
     * Set by downloadAPK and read by the listener's completed callback; the empty defaults mean no
     * download has been recorded yet.
     */
    private String apkSavePath = "";
    private String apkName = "";
    /**
     * One listener is reused for every download task; apart from completed, its callbacks only
     * log.
     */
    private FileDownloadListener mFileDownloadListener = new FileDownloadListener() {
        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtils.print(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            LogUtils.print(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFar, int total) {
            LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + soFar);
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFar, int total) {
            LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + soFar);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFar, int total) {
            LogUtils.print(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        @Override
        protected void completed(BaseDownloadTask task) {

            // 下载完成
            LogUtils.print(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Uses the fields, not the task's own path, so the file checked is whichever download
            // downloadAPK recorded last.
            final File apkFile = new File(apkSavePath, apkName);

            if (apkFile.exists()) {
                Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri apkUri = FileProvider.getUriForFile(BaseApplication.getInstance(), Constants.FILE_PROVIDER_AUTHORITY, apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), getMIMEType(apkFile));
                }
                //所有匹配到的Activity
                List<ResolveInfo> resolveInfos = BaseApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0);

                try {
                    // 优先选择反射读取的标志位为true的Activity
                    Field declaredField = ResolveInfo.class.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    declaredField.setAccessible(true);
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        boolean flag = false;
                        try {
                            flag = (Boolean) declaredField.get(resolveInfo);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        if (flag) {
                            intent.setPackage(resolveInfo.activityInfo.packageName);
                            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                            break;
                        }
                    }
                } catch (Exception e) {
                    //ignore
                }
                // Runs only when no activity was pinned above, and skips activities belonging to
                // this app so the intent goes to an external handler.
                try {
                    if (intent.getPackage() == null) {
                        // 否则选择第一个不属于本应用的Activity
                        for (ResolveInfo resolveInfo : resolveInfos) {
                            if (resolveInfo.activityInfo.packageName.equals(BaseApplication.getInstance().getPackageName())) {
                                continue;
                            }
                            intent.setPackage(resolveInfo.activityInfo.packageName);
                            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                            break;
                        }
                    }
                } catch (Exception e) {
                    //ignore
                }

                LogUtils.print(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // If neither loop pinned a component, the intent is started as an ordinary
                // implicit intent; FLAG_ACTIVITY_NEW_TASK is required because the application
                // context, not an Activity, starts it.
                BaseApplication.getInstance().startActivity(intent);
            }
        }
    };

    /**
     * Not synchronized, so callers are expected to use it from one thread.
     */
    public static APKUpdateUtils instance() {
        if (mInstance == null) {
            mInstance = new APKUpdateUtils();
        }
        return mInstance;
    }

    //判断是否需要更新
    public void checkUpdate(final Activity activity, String channelCode) {
        // The query is built from the update base URL, this app's package name, a separator and
        // the channel code.
        final String url = Constants.UPDATE_DOWNLOAD_URL + AConfig.getPackageName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + channelCode;
        RetrofitHttpManager
                .get(url)
                .execute(new SimpleCallBack() {

                    @Override
                    public void onSuccess(Object o) {

                        handleUpdateResponse((String) o);
                    }

                    @Override
                    public void onError(ApiException e) {

                        LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    public void handleUpdateResponse(String response) {
                        LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + response);
                        // A destroyed activity cannot host a dialog, so the reply is dropped; the
                        // check needs isDestroyed, which exists from API 17.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null && activity.isDestroyed()) {
                            return;
                        }
                        try {

                            // getString throws if any of the four keys is missing, which skips
                            // every dialog through the catch below.
                            JSONObject result = new JSONObject(response);
                            String status = result.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            String message = result.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            final String fileName = result.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            final String downloadUrl = result.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

                            // This status shows a dialog that cannot be dismissed by touch or
                            // back; the left button finishes the calling activity, so the user
                            // must either update or leave.
                            if (StringUtils.isEqual(status, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                // 弹窗：右键下载更新，左键关闭当前页面
                                if (ActivityUtils.isActivityAlive(activity)) {
                                    Dialog dialog = DialogHelper.showLeftAndRightBtnDialog(activity, StringFog.decrypt(new byte[]{}, new byte[]{}), message, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.new_version, new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                        }
                                    }, new DialogHelper.DialogBtnClickListener() {
                                        @Override
                                        public void clickRightBtn() {
                                            downloadAPK(downloadUrl, fileName);
                                        }

                                        @Override
                                        public void clickLeftBtn() {
                                            activity.finish();
                                        }
                                    });
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                }
                            } else if (StringUtils.isEqual(status, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                // 弹窗：右键下载更新，左键忽略
                                if (ActivityUtils.isActivityAlive(activity)) {
                                    DialogHelper.showLeftAndRightBtnDialog(activity, StringFog.decrypt(new byte[]{}, new byte[]{}), message, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.new_dow, new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                        }
                                    }, new DialogHelper.DialogBtnClickListener() {
                                        @Override
                                        public void clickRightBtn() {
                                            downloadAPK(downloadUrl, fileName);
                                        }

                                        @Override
                                        public void clickLeftBtn() {

                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //下载apk
    public void downloadAPK(String downloadUrl, String fileName) {
        // The APK is saved in the app's external cache directory.
        String externalStorageDirectory = BaseApplication.getInstance().getExternalCacheDir().getPath();
        // An empty URL only shows a toast, so no task is started and the stored path and name stay
        // unchanged.
        if (StringUtils.isEmpty(downloadUrl)) {
            Toast.makeText(BaseApplication.getInstance(), StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(externalStorageDirectory, fileName);
        // Rejects names from the server that resolve outside the cache directory, such as
        // "../x.apk".
        if (!isInsideDirectory(new File(externalStorageDirectory), file)) {
            return;
        }

        // Passing false makes the path a full file path rather than a directory, and progress
        // callbacks are limited to 40 for the whole download.
        FileDownloader.getImpl()
                .create(downloadUrl)
                .setPath(file.getAbsolutePath(), false)
                .setCallbackProgressTimes(40)
                .setListener(mFileDownloadListener)
                .start();

        // Recorded only after a download has been started, so a rejected name never replaces the
        // previous values.
        this.apkSavePath = externalStorageDirectory;
        this.apkName = fileName;
    }

    /**
     * Compares canonical paths with a trailing separator added to the base. For example, base
     * /d/cache and file /d/cache/a.apk gives true, /d/cache2/a.apk gives false, and
     * /d/cache/../a.apk resolves to /d/a.apk and gives false. Any IOException also gives false.
     */
    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    //根据后缀名获取MIME类型
    public String getMIMEType(File file) {
        String fName = file.getName();
        //获取文件拓展后缀名
        String end = fName.substring(fName.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1, fName.length()).toLowerCase();
        // May return null when MimeTypeMap does not know the extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
    }

    public String getApkSavePath() {
        return apkSavePath;
    }

    public void setApkSavePath(String apkSavePath) {
        // Changing this or apkName before a download completes changes which file the completed
        // callback looks for.
        this.apkSavePath = apkSavePath;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }
}
