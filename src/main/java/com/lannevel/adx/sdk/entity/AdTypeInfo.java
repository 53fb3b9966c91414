package com.lannevel.adx.sdk.entity;

/** The source chosen for a slot: network, unit, placement, ad type, prices, place and valid time. */
public class AdTypeInfo {
    private int st;
    private String unitId;
    private String valid_time;
    private String source;
    private String cpm;
    private String placementId;
    private String videoAdType;
    private String rpm;
    private int wf_sort;
    private int screenType;

    public int getScreenType() {
        return screenType;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getVideoAdType() {
        return videoAdType;
    }

    public void setVideoAdType(String videoAdType) {
        this.videoAdType = videoAdType;
    }

    public String getRpm() {
        return rpm;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    public int getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(int wf_sort) {
        this.wf_sort = wf_sort;
    }
}
