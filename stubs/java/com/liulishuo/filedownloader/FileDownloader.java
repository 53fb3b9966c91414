package com.liulishuo.filedownloader;

/**
 * Small working replacement for FileDownloader's entry: makes download tasks. It stays instead of the real
 * com.liulishuo.filedownloader:library:1.7.7 because that one needs FileDownloader.setup(context), which the app
 * never calls (its download thread fails "Please invoke the 'FileDownloader#setup' ..."), and even with it its
 * FileDownloadService binds with a null binder under Robolectric.
 */
public class FileDownloader {
    private static final FileDownloader IMPL = new FileDownloader();

    public static FileDownloader getImpl() {
        return IMPL;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }
}
