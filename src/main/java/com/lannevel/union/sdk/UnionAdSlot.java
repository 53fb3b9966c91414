/*
 * Holds one ad request's settings as plain fields. The game sets the slot id, type, count and view
 * size through the Builder, and setters fill in network and waterfall values later. clone gives
 * each attempt its own copy to change. Most values from the config are kept as strings without
 * parsing; the valid time is the exception and is parsed to a long. Several fields have only a
 * getter, so they keep their defaults of 0, false or null in this class.
 */
package com.lannevel.union.sdk;

/** One ad request's slot: the game's slot id and what the waterfall and the chosen network add to it. */
public class UnionAdSlot implements Cloneable {
    private long slotId;
    private int slotType;
    /**
     * Defaults to one ad per request when the Builder isn't told otherwise.
     */
    private int adCount = 1;
    /**
     * Width and height have no setters of their own; only the Builder's setExpressViewSize writes
     * them, and it writes both together.
     */
    private float expressViewWidth;
    private float expressViewHeight;
    private String appId;
    private String unitId;
    private String placementId;
    /**
     * cpm and rpm stay strings; any comparison has to parse them first.
     */
    private String cpm;
    private String rpm;
    private String wf_sort;
    private String wf_switch;
    /**
     * A long, unlike the other config values, because its setter parses the text.
     */
    private long valid_time;
    private String cache_time;
    private String is_fs;
    private String ad_online_staus;
    private String appInfo;
    private String webInfo;
    private int rty_cn;
    private int req_count;
    private int screenType;
    private int orientation;
    private int template;
    private int scene;
    private int adWatchAgain;
    private long startFetchTime;
    private boolean is_force;
    private boolean plugin;
    private boolean otherAD;
    private boolean high;
    private boolean bidding;
    private boolean biddingSlot;
    private boolean useLiquidOnly;

    /**
     * The copy is shallow, but every field is a primitive or an immutable String, so changing the
     * clone never changes the original.
     */
    @Override
    public UnionAdSlot clone() throws CloneNotSupportedException {
        return (UnionAdSlot) super.clone();
    }

    public long getSlotId() {
        return slotId;
    }

    public void setSlotId(long slotId) {
        this.slotId = slotId;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public void setExpressViewWidth(float expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    public float getExpressViewHeight() {
        return expressViewHeight;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public String getRpm() {
        return rpm;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public String getWf_switch() {
        return wf_switch;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public long getValid_time() {
        return valid_time;
    }

    /** The config gives the valid time as a string; what isn't a number leaves none (0). */
    public void setValid_time(String valid_time) {
        // Whitespace around the number is allowed: " 300 " gives 300.
        try {
            this.valid_time = Long.parseLong(valid_time.trim());
        } catch (RuntimeException e) {
            // Null text fails on trim with a NullPointerException and text like "abc" fails to
            // parse; both are caught here, so both give 0.
            this.valid_time = 0;
        }
    }

    public String getCache_time() {
        return cache_time;
    }

    public void setCache_time(String cache_time) {
        this.cache_time = cache_time;
    }

    public String getIs_fs() {
        return is_fs;
    }

    public void setIs_fs(String is_fs) {
        this.is_fs = is_fs;
    }

    public String getAd_online_staus() {
        return ad_online_staus;
    }

    public void setAd_online_staus(String ad_online_staus) {
        this.ad_online_staus = ad_online_staus;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getWebInfo() {
        return webInfo;
    }

    public int getRty_cn() {
        return rty_cn;
    }

    public void setRty_cn(int rty_cn) {
        this.rty_cn = rty_cn;
    }

    public int getReq_count() {
        return req_count;
    }

    public void setReq_count(int req_count) {
        this.req_count = req_count;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getTemplate() {
        return template;
    }

    public int getScene() {
        return scene;
    }

    public int getAdWatchAgain() {
        return adWatchAgain;
    }

    public long getStartFetchTime() {
        return startFetchTime;
    }

    public void setStartFetchTime(long startFetchTime) {
        this.startFetchTime = startFetchTime;
    }

    public boolean isIs_force() {
        return is_force;
    }

    public boolean isPlugin() {
        return plugin;
    }

    public boolean isOtherAD() {
        return otherAD;
    }

    public void setOtherAD(boolean otherAD) {
        this.otherAD = otherAD;
    }

    public boolean isHigh() {
        return high;
    }

    public void setHigh(boolean high) {
        this.high = high;
    }

    /**
     * Writes the same field as setHigh, so the two are interchangeable.
     */
    public void setHighSlot(boolean highSlot) {
        this.high = highSlot;
    }

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public boolean isBiddingSlot() {
        return biddingSlot;
    }

    public void setBiddingSlot(boolean biddingSlot) {
        this.biddingSlot = biddingSlot;
    }

    public boolean isUseLiquidOnly() {
        return useLiquidOnly;
    }

    /**
     * Builds a slot for the game; the setters write the fields directly and return the Builder so
     * calls can be chained.
     */
    public static class Builder {
        private final UnionAdSlot slot = new UnionAdSlot();

        public Builder setSlotId(long slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setSlotType(int slotType) {
            slot.slotType = slotType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        /**
         * Returns the same instance every time, so a Builder used after build() changes the slot
         * already handed out.
         */
        public UnionAdSlot build() {
            return slot;
        }
    }
}
