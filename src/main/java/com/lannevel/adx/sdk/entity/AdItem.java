package com.lannevel.adx.sdk.entity;

import java.util.List;

/** The exchange's answer to an ad request (JSON, read with Gson): its bids. */
public class AdItem {
    public int code;
    public String msg;
    public List<Bid> bid;

    /** One bid: the creative and what a click does. */
    public static class Bid {
        public long slotId;
        public String uuid;
        public String adSystem;
        public String extraInfo;
        public int action;
        public String landingUrl;
        public long slotWaitTime;
        public List<String> backupList;
        public Admnative admnative;

        public long getSlotId() {
            return slotId;
        }

        public String getUuid() {
            return uuid;
        }

        public String getAdSystem() {
            return adSystem;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public int getAction() {
            return action;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public long getSlotWaitTime() {
            return slotWaitTime;
        }

        public Admnative getAdmnative() {
            return admnative;
        }

        public static class Admnative {
            public long adId;
            public List<Assets> assets;

            public long getAdId() {
                return adId;
            }

            public List<Assets> getAssets() {
                return assets;
            }

            public static class Assets {
                public String title;
                public String data;
                public double duration;
                public String logoUrl;
                public String videoUrl;
                public Img img;
                public Img img2;

                public String getTitle() {
                    return title;
                }

                public String getData() {
                    return data;
                }

                public double getDuration() {
                    return duration;
                }

                public String getLogoUrl() {
                    return logoUrl;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public Img getImg() {
                    return img;
                }

                public Img getImg2() {
                    return img2;
                }

                public static class Img {
                    public String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
