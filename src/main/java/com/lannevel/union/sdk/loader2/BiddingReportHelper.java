/*
 * Builds the bidding report for a placement from two UnionRewardVideoAd results, a long-price ad
 * and a child ad, each carrying its CPM as the number in its AdInfo sdkVersion field.
 * buildXsReportData blends the two CPMs with a tier rate from getXsRate, and buildFxsReportData
 * raises the long CPM by a tier rate from getFxsRate. Both then round the result to a price step
 * and bound it against the input CPMs. Both rate lookups read the per-placement Bdr tiers from the
 * shared AdxManager on every call, so the report follows whatever configuration is current at that
 * moment.
 */
package com.lannevel.union.sdk.loader2;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stateless holder of static helpers; both builders return a fresh BiddingReportData and never
 * throw, leaving its fields unset when either ad is null or any step fails.
 */
public final class BiddingReportHelper {


    // 获取 xs
    private static double getXsRate(double chaildLTVCPM, String aid) {

       // Tier settings are looked up by placement id on each call; a null result, null tier list
       // or empty list all fall through to a rate of 0.
       AdSetting.Data.As.Bdr bdr = AdTool.getAdTool().getAdxManager().getBiddingDataReportSwitch(aid);

        if(bdr != null && bdr.getBxs()!=null && bdr.getBxs().size() > 0){
            // The first tier whose range holds the CPM wins, so tier order matters if ranges
            // overlap.
            for (int i = 0; i < bdr.getBxs().size(); i++) {
                double maxCpm = bdr.getBxs().get(i).getMaxcpm();
                double minCpm = bdr.getBxs().get(i).getMincpm();
                // A max of 0 marks an open-ended tier: only the lower bound is checked, e.g. min
                // 100 matches any CPM from 100 up.
                if (maxCpm == 0) {
                    if (chaildLTVCPM >= minCpm) {
                        return bdr.getBxs().get(i).getXs();
                    }
                } else {
                    // Bounded tiers include the minimum and exclude the maximum, so a CPM of 50
                    // falls in [20, 50) only if some later tier starts at 50.
                    if (chaildLTVCPM >= minCpm && chaildLTVCPM < bdr.getBxs().get(i).getMaxcpm()) {
                        return bdr.getBxs().get(i).getXs();
                    }
                }

            }
        }

        // With rate 0 the blend reduces to the child CPM.
        return 0d;
    }

    // long price cpm 、子
    public static BiddingReportData buildXsReportData(String placemntId, UnionRewardVideoAd longPrice, UnionRewardVideoAd childPrice) {
        BiddingReportData data = new BiddingReportData();

        if (longPrice != null && childPrice != null) {
            try {
                // A non-numeric sdkVersion throws NumberFormatException here, which the catch
                // below turns into an empty report.
                double longPriceCPM = Double.parseDouble(longPrice.getAdInfo().sdkVersion);
                String longPriceSource = longPrice.getAdInfo().sdkName;
                double childPriceCPM = Double.parseDouble(childPrice.getAdInfo().sdkVersion);
                String childPriceSource = childPrice.getAdInfo().sdkName;
                // The tier is chosen by the long-price CPM, not the child's.
                double rate = getXsRate(longPriceCPM, placemntId);

                // Weighted blend cut to two decimals: rate 0.3, long 50, child 30 gives 15 + 21 =
                // 36.00.
                double reportCPM = new BigDecimal(rate * longPriceCPM + (1 - rate) * childPriceCPM).setScale(2, RoundingMode.DOWN).doubleValue(); // 向下

                // When the child's status equals this fixed marker, the blended value is kept
                // unrounded.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(childPrice.getAdInfo().status)) {

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCPM + StringFog.decrypt(new byte[]{}, new byte[]{}) + childPriceCPM);
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + longPriceSource + StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCPM + StringFog.decrypt(new byte[]{}, new byte[]{}) + childPriceCPM);
                    // If the child's sdkName equals the placement id, the child CPM is reported as
                    // is.
                    if (placemntId.equals(childPrice.getAdInfo().sdkName)) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        reportCPM = childPriceCPM;
                    } else {
                        // From 1000 up, prices drop to a multiple of 100: 1234.56 becomes 1200.
                        if (reportCPM >= 1000) {
                            int newReportPrice = (int) reportCPM / 100;
                            reportCPM = newReportPrice * 100;
                        } else {
                            // Below 1000, prices drop to a multiple of 5 by the last integer
                            // digit: 36.00 gives tens 3 and end 6, and 6 / 5 is 1, so 35; 34.9
                            // gives end 4, so 30.
                            int newReportPrice = ((int) reportCPM) / 10;
                            int end = ((int) reportCPM) % 10;

                            if ((end / 5) == 0) {
                                newReportPrice *= 10;
                                reportCPM = newReportPrice;
                            } else {
                                newReportPrice *= 10;
                                newReportPrice += 5;
                                reportCPM = newReportPrice;
                            }
                        }

                        // A rounded price may not exceed the long price; if it does, the child CPM
                        // is reported instead.
                        if (reportCPM > longPriceCPM) {
                            reportCPM = childPriceCPM;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                data.setReportCpm(reportCPM);
                data.setSource(childPriceSource);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), placemntId + StringFog.decrypt(new byte[]{}, new byte[]{}) + childPriceCPM + StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCPM + StringFog.decrypt(new byte[]{}, new byte[]{}) + childPriceSource);
            } catch (Exception ex) {
                // Any failure is only logged; the report returned below stays unset.
                Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), placemntId + StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
            }
        }
        return data;
    }


    // 获取 fxs
    private static double getFxsRate(double cpm, String aid) {

        AdSetting.Data.As.Bdr bdr = AdTool.getAdTool().getAdxManager().getBiddingDataReportSwitch(aid);

        if(bdr != null && bdr.getBxs()!=null && bdr.getBxs().size() > 0){
            for (int i = 0; i < bdr.getBxs().size(); i++) {
                double maxCpm = bdr.getBxs().get(i).getMaxcpm();
                double minCpm = bdr.getBxs().get(i).getMincpm();
                if (maxCpm == 0) {
                    if (cpm >= minCpm) {
                        return bdr.getBxs().get(i).getFxs();
                    }
                } else {
                    if (cpm >= minCpm && cpm < bdr.getBxs().get(i).getMaxcpm()) {
                        return bdr.getBxs().get(i).getFxs();
                    }
                }

            }
        }

        return 0d;
    }

    // long price cpm 、子
    public static BiddingReportData buildFxsReportData(String placemntId, UnionRewardVideoAd longPrice, UnionRewardVideoAd childPrice) {
        BiddingReportData data = new BiddingReportData();

        if (longPrice != null && childPrice != null) {
            try {
                double longPriceCPM = Double.parseDouble(longPrice.getAdInfo().sdkVersion);
                String longPriceSource = longPrice.getAdInfo().sdkName;
                double childPriceCPM = Double.parseDouble(childPrice.getAdInfo().sdkVersion);
                // Unlike the xs path, the tier here is chosen by the child CPM.
                double rate = getFxsRate(childPriceCPM, placemntId);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rate);

                // Long CPM raised by the rate and cut to two decimals: long 42 and rate 0.1 give
                // 46.20.
                double reportCPM = new BigDecimal(longPriceCPM * (1 + rate)).setScale(2, RoundingMode.DOWN).doubleValue(); // 向下

                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(longPrice.getAdInfo().status)) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCPM + StringFog.decrypt(new byte[]{}, new byte[]{}) + childPriceCPM);
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + longPriceSource + StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCPM + StringFog.decrypt(new byte[]{}, new byte[]{}) + childPriceCPM);
                    // When the long source equals the placement id and the child ad is not cached,
                    // the long CPM is reported without markup.
                    if (placemntId.equals(longPriceSource) && !childPrice.getAdInfo().isCached) {
                        reportCPM = longPriceCPM;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        // Same step rounding as the xs path: 46.20 becomes 45.
                        if (reportCPM >= 1000) {
                            int newReportPrice = (int) reportCPM / 100;
                            reportCPM = newReportPrice * 100;
                        } else {
                            int newReportPrice = ((int) reportCPM) / 10;
                            int end = ((int) reportCPM) % 10;

                            if ((end / 5) == 0) {
                                newReportPrice *= 10;
                                reportCPM = newReportPrice;
                            } else {
                                newReportPrice *= 10;
                                newReportPrice += 5;
                                reportCPM = newReportPrice;
                            }
                        }

                        // Rounding may not go below the long price; then the raw product, not cut
                        // to two decimals, is used: long 44 and rate 0.02 give 44.88, which rounds
                        // to 40, so 44.88 is reported.
                        if (reportCPM < longPriceCPM) {
                            // unrounded value
                            reportCPM = longPriceCPM * (1 + rate);
                        }
                    }
                }
                BLogger.d(childPrice.getAdInfo().isCached ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + childPrice.getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + longPriceSource + StringFog.decrypt(new byte[]{}, new byte[]{}) + childPrice.getAdInfo().isCached);


                // 随机source
                AdSetting.Data.As.Bdr bdr = AdTool.getAdTool().getAdxManager().getBiddingDataReportSwitch(placemntId);
                // Math.random() * 100 lies in [0, 100), so swe works as a percent chance: swe 30
                // replaces the source about 30% of the time, and swe 0 replaces it only when the
                // draw is exactly 0.
                double random = Math.random() * 100;
                // A replacement is considered only for a cached child whose sdkName matches the
                // long source.
                if (childPrice.getAdInfo().isCached && longPriceSource.equals(childPrice.getAdInfo().sdkName) && bdr != null && bdr.getSwe() >= random) {
                    longPriceSource = AdTool.getAdTool().getAdxManager().chooseRandSource(longPriceSource).getId();
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + longPriceSource);
                }

                // The price is settled before the source step, so a substituted source does not
                // change the reported CPM.
                data.setReportCpm(reportCPM);
                data.setSource(longPriceSource);

                BLogger.d(childPrice.getAdInfo().isCached ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}), placemntId + StringFog.decrypt(new byte[]{}, new byte[]{}) + longPriceCPM + StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCPM + StringFog.decrypt(new byte[]{}, new byte[]{}) + longPriceSource);
            } catch (Exception ex) {
                // The log tag depends on whether the child ad is cached, as in the logs above; the
                // data returned stays unset.
                Log.e(childPrice.getAdInfo().isCached ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}), placemntId + StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
            }
        }

        return data;
    }
}
