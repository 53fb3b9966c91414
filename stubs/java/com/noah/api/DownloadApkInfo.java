// Plain stand-in for Noah's ad SDK: only what the project calls; ads are built from the request.
package com.noah.api;

public class DownloadApkInfo {
    public String appName;
    public String versionName;
    public String iconUrl;
    public String authorName;
}
