package com.lannevel.adx.sdk.entity;

/** The price reported to a network after bidding, and its source. */
public class BiddingReportData {
    private String source;
    private double reportCpm;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getReportCpm() {
        return reportCpm;
    }

    public void setReportCpm(double reportCpm) {
        this.reportCpm = reportCpm;
    }
}
