/*
 * Carries one ad request's settings. The Builder sets the slot id, orientation, app and web info
 * and plugin flag when the request is made, and the plain setters fill in the rest afterwards.
 * Only the slot id, orientation, source, unit id and cpm have getters here; the other fields are
 * only written in this class.
 */
package com.lannevel.adx.sdk;

/** One request for the exchange's ads: the slot and what the caller knows about it. */
public class LiquidAdSlot {
    /**
     * Zero until the Builder's setSlotId is called.
     */
    private long slotId;
    private int orientation;
    private String appInfo;
    private String webInfo;
    private boolean plugin;
    private String cache_time;
    private String cpm;
    private String rpm;
    private String wf_sort;
    private long valid_time;
    private String wf_switch;
    private String source;
    private String is_fs;
    private boolean is_force;
    private String unitId;
    private int rty_cn;
    private long startFetchTime;
    private int req_count;

    public long getSlotId() {
        return slotId;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getSource() {
        return source;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getCpm() {
        return cpm;
    }

    /**
     * These setters store values exactly as given; cpm, rpm and the other numbers held as strings
     * are not parsed or checked.
     */
    public void setCache_time(String cache_time) {
        this.cache_time = cache_time;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setIs_fs(String is_fs) {
        this.is_fs = is_fs;
    }

    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setRty_cn(int rty_cn) {
        this.rty_cn = rty_cn;
    }

    public void setStartFetchTime(long startFetchTime) {
        this.startFetchTime = startFetchTime;
    }

    public void setReq_count(int req_count) {
        this.req_count = req_count;
    }

    public static class Builder {
        /**
         * Each builder wraps a single instance, and build returns that same object, so calling a
         * builder setter after build still changes the slot already handed out.
         */
        private final LiquidAdSlot slot = new LiquidAdSlot();

        public Builder setSlotId(long slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setAppInfo(String appInfo) {
            slot.appInfo = appInfo;
            return this;
        }

        public Builder setWebInfo(String webInfo) {
            slot.webInfo = webInfo;
            return this;
        }

        public Builder setPlugin(boolean plugin) {
            slot.plugin = plugin;
            return this;
        }

        /**
         * Returns the slot as it stands; no field is required or checked, so unset fields keep
         * their defaults of zero, false or null.
         */
        public LiquidAdSlot build() {
            return slot;
        }
    }
}
