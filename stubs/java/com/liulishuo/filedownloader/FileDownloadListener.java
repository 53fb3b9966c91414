package com.liulishuo.filedownloader;

/**
 * Small working replacement for FileDownloader's listener, called on the main thread: pending before the bytes,
 * progress while they arrive, paused, completed, warn (the same download already runs), error.
 */
public abstract class FileDownloadListener {
    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void completed(BaseDownloadTask task);

    protected abstract void warn(BaseDownloadTask task);

    protected abstract void error(BaseDownloadTask task, Throwable e);
}
