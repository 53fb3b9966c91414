// Plain stand-in for Kuaishou's ad SDK: only what the project calls; ads are built from the request.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();
    public AdConversionInfo adConversionInfo = new AdConversionInfo();
    public AdMaterialInfo adMaterialInfo = new AdMaterialInfo();
    public AdvertiserInfo advertiserInfo = new AdvertiserInfo();

    public static class AdBaseInfo {
        public String adDescription;
        public String appPackageName;
        public String appName;
        public int adOperationType;
        public String appCategory;
        public String appVersion;
        public String corporationName;
        public String appIconUrl;
        public long creativeId;
    }

    public static class AdConversionInfo {
        public String appDownloadUrl;
        public String deeplinkUrl;
    }

    public static class AdMaterialInfo {
        public List<MaterialFeature> materialFeatureList = new ArrayList<>();

        public static class MaterialFeature {
            public String coverUrl;
            public String materialUrl;
            public int videoDuration;
            public long photoId;
            public String webpCoverUrl;
        }
    }

    public static class AdvertiserInfo {
        public String rawUserName;
        public long userId;
    }
}
