package com.liulishuo.filedownloader;

/** Small working replacement for FileDownloader's entry: makes download tasks. */
public class FileDownloader {
    private static final FileDownloader IMPL = new FileDownloader();

    public static FileDownloader getImpl() {
        return IMPL;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }
}
