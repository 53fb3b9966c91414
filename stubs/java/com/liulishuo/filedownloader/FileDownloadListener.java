package com.liulishuo.filedownloader;

/**
 * Small working replacement for FileDownloader's listener (obfuscated names), called on the main thread:
 * ᜎ(task, soFar, total) pending, ጼ(task, soFar, total) progress, ǌ(task, soFar, total) paused,
 * ጼ(task) completed, ᜎ(task) warn (the same download already runs), error(task, e).
 */
public abstract class FileDownloadListener {
    protected abstract void ᜎ(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void ጼ(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void ǌ(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void ጼ(BaseDownloadTask task);

    protected abstract void ᜎ(BaseDownloadTask task);

    protected abstract void error(BaseDownloadTask task, Throwable e);
}
