package com.lannevel.adx.sdk.entity;

import java.util.List;
import java.util.Map;

/** The exchange's config as the back end sends it (JSON, read with Gson): app-wide facts and the ad settings. */
public class AdSetting {
    public int code;
    public Data data;

    public static class Data {
        public As as;
        public String complainUrl;
        public Map<String, String> appIds;
        public List<String> blackWifiList;
        public List<String> ownPkgList;
        public RfxEntity rfx;
        public RfxEntity rfx2;
        public boolean apkInstallListReportSwitch;
        public boolean forbidPerm;
        public boolean uroiEnable;
        public String uroiAppId;

        /** Ad settings: one waterfall per slot, then the switches and numbers for all slots. */
        public static class As {
            public List<Wf> wf;
            public List<MovingList> movingList;
            public Map<String, Map<Long, List<Wf.So>>> movingWf;
            public Brc brc;
            public List<Bdr> bdr;
            public List<Ermr> ermr;
            public List<DropReplaceID> dropReplaceID;
            public List<Long> feedSlots;
            public List<Long> slotIdBuff;
            public List<String> backupSdkList;
            public List<String> notSupportSdkList;
            public List<String> showTipSource;
            public int showCount;
            public int maxScore;
            public boolean logoEnable;
            public boolean waterfullEnable;
            public boolean retryConfig;
            public String is_tf;
            public int configDelayTime;
            public long hmpc;
            public long highestSlotId;
            public String bp;
            public boolean vivoEnable;
            public boolean close;
            public int biddingCacheSize;
            public int interBiddingCacheSize;
            public int bannerBiddingCacheSize;
            public int feedBiddingCacheSize;
            public int newBiddingCacheSize;
            public int clickLimit;
            public boolean showNoFeedDialog;
            public int feedShowTime;
            public double dollarRate;
            public int lcnCount;
            public double lcpc;
            public double lrqc;
            public boolean need_close;
            public long biddingSlotId;
            public long fullBiddingSlotId;
            public long feedBiddingSlotId;
            public long feedDialogSlotId;
            public long drawBiddingSlotId;
            public long otherAdSlotId;
            public boolean feedDialogSwitch;
            public boolean hideAgainDialog;
            public boolean feedDialogBtnHide;
            public boolean feedDialogHideDeleteBtn;
            public double feedDialogRewardMultiple;
            public double closeProbability;
            public int feedDialogMinCpm;
            public int testNumber;
            public boolean dropSwitch;
            public long showTipTime;
            public String tipsContent;
            public boolean notRemoveDuplicates;
            public long fullAdRewardTime;
            public long feedAdRewardTime;
            public long defaultFeedAdRewardTime;
            public boolean getHighCpmReward;
            public boolean getHighCpmInsert;
            public boolean biddingJD;

            /** One slot's waterfall and settings. */
            public static class Wf {
                public long id;
                public boolean enable;
                public int wfSlotType;
                public int position;
                public boolean fullScene;
                public boolean ftipsShow;
                public long waitTime;
                public long slotTimeout;
                public long slotTimeoutByWf;
                public int cacheSize;
                public int vivoMultiCacheSize;
                public int wfReqCount;
                public double avgCpm;
                public int lowestCpm;
                public boolean isBd;
                public boolean isBf;
                public boolean bdingRetry;
                public int retryCount;
                public int retry06Count;
                public int retryDelayTime;
                public int fetchCount;
                public int preAdIndex;
                public int preAdCount;
                public List<So> so;
                public List<Bso> bso;
                public List<Bso> dso;
                public List<Bso> bsoNew;

                /** A waterfall source: network, unit and placement ids, ad type, prices, place, valid time, slot type. */
                public static class So {
                    public String id;
                    public String si;
                    public String pi;
                    public String vat;
                    public String cpm;
                    public String rpm;
                    public int pos;
                    public String vt;
                    public int st;

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public String getPi() {
                        return pi;
                    }

                    public String getVat() {
                        return vat;
                    }

                    public String getCpm() {
                        return cpm;
                    }

                    public String getRpm() {
                        return rpm;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public String getVt() {
                        return vt;
                    }

                    public int getSt() {
                        return st;
                    }
                }

                /** A bidding source. */
                public static class Bso {
                    public String id;
                    public String si;
                    public String vt;
                    public String vat;

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public String getVt() {
                        return vt;
                    }

                    public String getVat() {
                        return vat;
                    }
                }
            }

            /** A source whose waterfall may be moved in, and after how many retries. */
            public static class MovingList {
                public String id;
                public boolean ismove;
                public int rty;

                public String getId() {
                    return id;
                }

                public boolean isIsmove() {
                    return ismove;
                }

                public int getRty() {
                    return rty;
                }
            }

            /** Bidding request control. */
            public static class Brc {
                public int brt;
                public int bbt;
                public int bst;
                public int bmc;
                public long sid;
                public List<Sw> sw;

                public int getBrt() {
                    return brt;
                }

                public int getBbt() {
                    return bbt;
                }

                public int getBst() {
                    return bst;
                }

                public int getBmc() {
                    return bmc;
                }

                public long getSid() {
                    return sid;
                }

                public static class Sw {
                    public String id;

                    public String getId() {
                        return id;
                    }
                }
            }

            /** A source's bidding report switch: price bands and the share to report. */
            public static class Bdr {
                public String id;
                public double swe;
                public List<Bxs> bxs;

                public double getSwe() {
                    return swe;
                }

                public List<Bxs> getBxs() {
                    return bxs;
                }

                public static class Bxs {
                    public double maxcpm;
                    public double mincpm;
                    public double xs;
                    public double fxs;

                    public double getMaxcpm() {
                        return maxcpm;
                    }

                    public double getMincpm() {
                        return mincpm;
                    }

                    public double getXs() {
                        return xs;
                    }

                    public double getFxs() {
                        return fxs;
                    }
                }
            }

            /** A source's error codes and messages that are reported. */
            public static class Ermr {
                public String id;
                public List<String> er_cd;
                public List<String> er_ms;

                public List<String> getEr_cd() {
                    return er_cd;
                }

                public List<String> getEr_ms() {
                    return er_ms;
                }
            }

            /** A unit id that is replaced by others after a number of drops. */
            public static class DropReplaceID {
                public String si;
                public List<String> sil;
                public int dpCnt;

                public String getSi() {
                    return si;
                }

                public List<String> getSil() {
                    return sil;
                }

                public int getDpCnt() {
                    return dpCnt;
                }
            }
        }
    }
}
