/*
 * Reads ad details out of the private fields of the ad SDK's splash, full-screen video, native
 * express and reward video ad objects, and copies them into an AdData. The field names and
 * superclass depths come from the remote entity returned by getRfx2Entity(), under getTt(), so no
 * SDK field name appears in this code. Each public fill method walks the class hierarchy to find a
 * base object and hands it to fillAdFields, which reads text, app, image, icon and video values.
 * validateAd then checks the filled AdData against the isSh() switch of the same entity.
 */
package com.lannevel.union.sdk.adapter;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.RfxEntity;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Stateless holder of static methods; every fill method mutates and returns the AdData it was
 * passed, so callers can ignore the return value or chain on it.
 */
public final class AdFieldExtractor {

    /** 填充开屏广告字段 */
    public static AdData fillSplashAd(CSJSplashAd ad, AdData adData) {
        // A null ad skips all reflection; adData is only logged and returned unchanged.
        if (ad != null) {
            try {
                // The offset is set before the entity check, so it is 2 even when no entity is
                // available; the full-screen and reward paths set it only after extraction.
                adData.offset = 2;
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfx2Entity();
                // Without the remote entity no field names are known, so the method returns early
                // and skips the closing debug log.
                if (null == rfxEntity) return adData;
                int level1, level2, level3;
                String fieldName1, fieldName2, fieldName3;
                // Each level is how many getSuperclass() steps to take before looking up the
                // matching name, because getDeclaredField only sees fields declared on that exact
                // class; for example oj_l = 1 reads oj from the direct superclass of the ad's
                // runtime class.
                level1 = rfxEntity.getTt().getSh().oj_l;
                level2 = rfxEntity.getTt().getSh().oj2_l;
                level3 = rfxEntity.getTt().getSh().oj3_l;
                fieldName1 = rfxEntity.getTt().getSh().oj;
                fieldName2 = rfxEntity.getTt().getSh().oj2;
                fieldName3 = rfxEntity.getTt().getSh().oj3;
                // Stays null if the first lookup fails, and fillAdFields then does nothing.
                Object valueObj = null;
                try {
                    Class clz = ad.getClass();
                    // A level of 0 or less uses the runtime class itself; a level deeper than the
                    // hierarchy ends with clz null and the lookup is skipped.
                    for (int i = 0; i < level1; i++) {
                        clz = clz.getSuperclass();
                        if (clz == null) break;
                    }
                    if (clz != null) {
                        try {
                            Field field = clz.getDeclaredField(fieldName1);
                            field.setAccessible(true);
                            valueObj = field.get(ad);

                            // An empty oj2 stops after one hop, so the first field's value is used
                            // directly as the base object.
                            if (!TextUtils.isEmpty(fieldName2)) {
                                // If the first field held null, this throws; the inner catch
                                // leaves valueObj null.
                                clz = valueObj.getClass();
                                for (int i = 0; i < level2; i++) {
                                    clz = clz.getSuperclass();
                                    if (clz == null) break;
                                }

                                // If any later step fails (walk runs out, name missing), valueObj
                                // keeps the value of the last hop that succeeded, so fillAdFields
                                // may receive an intermediate object.
                                if (clz != null) {
                                    Field field2 = clz.getDeclaredField(fieldName2);
                                    field2.setAccessible(true);
                                    valueObj = field2.get(valueObj);

                                    /** 三层查找 */
                                    if (!TextUtils.isEmpty(fieldName3)) {
                                        // The third hop works like the second, starting from the
                                        // runtime class of the second-hop value and using oj3_l
                                        // and oj3.
                                        clz = valueObj.getClass();
                                        for (int i = 0; i < level3; i++) {
                                            clz = clz.getSuperclass();
                                            if (clz == null) break;
                                        }

                                        if (clz != null) {
                                            Field field3 = clz.getDeclaredField(fieldName3);
                                            field3.setAccessible(true);
                                            valueObj = field3.get(valueObj);
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Any exception thrown here, such as a missing te field, is logged by the outer
                // catch and leaves the AdData partly filled.
                fillAdFields(valueObj, adData, rfxEntity);

            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        // Logged for every call except the early return on a missing entity, including when ad is
        // null.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /** 填充全屏视频广告字段 */
    public static AdData fillFullScreenVideoAd(TTFullScreenVideoAd ad, AdData adData) {
        if (ad != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfx2Entity();
                // The same early return means offset stays unchanged and validateAd is not run.
                if (null == rfxEntity) return adData;
                int level1, level2, level3;
                String fieldName1, fieldName2, fieldName3;
                // Same three-hop walk as the splash path, but with names and levels taken from
                // getFl().
                level1 = rfxEntity.getTt().getFl().oj_l;
                level2 = rfxEntity.getTt().getFl().oj2_l;
                level3 = rfxEntity.getTt().getFl().oj3_l;
                fieldName1 = rfxEntity.getTt().getFl().oj;
                fieldName2 = rfxEntity.getTt().getFl().oj2;
                fieldName3 = rfxEntity.getTt().getFl().oj3;

                Object valueObj = null;
                try {
                    Class clz = ad.getClass();
                    for (int i = 0; i < level1; i++) {
                        clz = clz.getSuperclass();
                        if (clz == null) break;
                    }
                    if (clz != null) {
                        try {
                            Field field = clz.getDeclaredField(fieldName1);
                            field.setAccessible(true);
                            valueObj = field.get(ad);

                            if (!TextUtils.isEmpty(fieldName2)) {
                                clz = valueObj.getClass();
                                for (int i = 0; i < level2; i++) {
                                    clz = clz.getSuperclass();
                                    if (clz == null) break;
                                }

                                if (clz != null) {
                                    Field field2 = clz.getDeclaredField(fieldName2);
                                    field2.setAccessible(true);
                                    valueObj = field2.get(valueObj);

                                    /** 三层查找 */
                                    if (!TextUtils.isEmpty(fieldName3)) {
                                        clz = valueObj.getClass();
                                        for (int i = 0; i < level3; i++) {
                                            clz = clz.getSuperclass();
                                            if (clz == null) break;
                                        }

                                        if (clz != null) {
                                            Field field3 = clz.getDeclaredField(fieldName3);
                                            field3.setAccessible(true);
                                            valueObj = field3.get(valueObj);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                fillAdFields(valueObj, adData, rfxEntity);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            // Unlike the splash path, this log runs only when ad is non-null.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
            // Set after extraction, so an extraction failure still marks the offset.
            adData.offset = 2;
            // The boolean result is not used here; the call only has its logging effect.
            validateAd(adData);
        }
        return adData;
    }

    /** 填充信息流广告字段 */
    public static AdData fillNativeExpressAd(TTNativeExpressAd ad, AdData adData) {
        if (ad != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfx2Entity();
                if (null == rfxEntity) return adData;
                // Native ads use only the single name getNfd().oj, tried on up to three class
                // levels instead of a configured depth.
                Field field = null;
                try {
                    // Tries the runtime class first; a NoSuchFieldException falls through to the
                    // superclass.
                    field = ad.getClass().getDeclaredField(rfxEntity.getTt().getNfd().oj);
                    field.setAccessible(true);
                } catch (Exception e) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    try {
                        // Second attempt on the direct superclass; a null superclass throws here
                        // and moves on to the next attempt.
                        field = ad.getClass().getSuperclass().getDeclaredField(rfxEntity.getTt().getNfd().oj);
                        field.setAccessible(true);
                    } catch (Exception e1) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e1.getMessage());
                        try {
                            // Last attempt two levels up; if this also fails, field stays null and
                            // the get call below throws into the outer catch.
                            field = ad.getClass().getSuperclass().getSuperclass().getDeclaredField(rfxEntity.getTt().getNfd().oj);
                            field.setAccessible(true);
                        } catch (Exception e2) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e2.getMessage());
                        }
                    }
                }
                // The value of this one field is used directly as the base object, with no second
                // or third hop.
                Object adBase = field.get(ad);

                fillAdFields(adBase, adData, rfxEntity);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            // Set whenever ad is non-null, even after an exception, but not after the early return
            // on a missing entity.
            adData.offset = 2;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /** 填充视频激励广告字段 */
    public static AdData fillRewardVideoAd(TTRewardVideoAd ad, AdData adData) {
        if (ad != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfx2Entity();
                if (null == rfxEntity) return adData;
                int level1, level2, level3;
                String fieldName1, fieldName2, fieldName3;
                // Same three-hop walk as the splash path, with names and levels from getRd().
                level1 = rfxEntity.getTt().getRd().oj_l;
                level2 = rfxEntity.getTt().getRd().oj2_l;
                level3 = rfxEntity.getTt().getRd().oj3_l;
                fieldName1 = rfxEntity.getTt().getRd().oj;
                fieldName2 = rfxEntity.getTt().getRd().oj2;
                fieldName3 = rfxEntity.getTt().getRd().oj3;

                Object valueObj = null;
                try {
                    Class clz = ad.getClass();
                    for (int i = 0; i < level1; i++) {
                        clz = clz.getSuperclass();
                        if (clz == null) break;
                    }
                    if (clz != null) {
                        try {
                            Field field = clz.getDeclaredField(fieldName1);
                            field.setAccessible(true);
                            valueObj = field.get(ad);

                            if (!TextUtils.isEmpty(fieldName2)) {
                                clz = valueObj.getClass();
                                for (int i = 0; i < level2; i++) {
                                    clz = clz.getSuperclass();
                                    if (clz == null) break;
                                }

                                if (clz != null) {
                                    Field field2 = clz.getDeclaredField(fieldName2);
                                    field2.setAccessible(true);
                                    valueObj = field2.get(valueObj);

                                    /** 三层查找 */
                                    if (!TextUtils.isEmpty(fieldName3)) {
                                        clz = valueObj.getClass();
                                        for (int i = 0; i < level3; i++) {
                                            clz = clz.getSuperclass();
                                            if (clz == null) break;
                                        }

                                        if (clz != null) {
                                            Field field3 = clz.getDeclaredField(fieldName3);
                                            field3.setAccessible(true);
                                            valueObj = field3.get(valueObj);
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                fillAdFields(valueObj, adData, rfxEntity);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            // As in the full-screen path, offset and validation come after extraction and are
            // skipped by the early return.
            adData.offset = 2;
            validateAd(adData);
        }
        // Runs even for a null ad, as in the splash and native paths.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /** 批量填充广告字段 */
    private static void fillAdFields(Object valueObj, AdData adData, RfxEntity rfxEntity) throws Exception {
        // A null base object leaves every AdData field as it was.
        if (valueObj != null) {
            // Every lookup in this method uses only the base object's runtime class, so a field
            // declared on a superclass is not found; this first lookup sits outside any try, so
            // its failure aborts the whole method and goes to the caller's catch.
            Field dcField = valueObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().te);
            try {
                dcField.setAccessible(true);
                // The te field fills description and the dc field fills summary; if the dc lookup
                // fails, description is still kept.
                adData.description = (String) dcField.get(valueObj);
                dcField = valueObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().dc);
                dcField.setAccessible(true);
                adData.summary = (String) dcField.get(valueObj);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }

            /** get app info from valueObj */
            try {
                // Each of the following groups has its own try, so a failure in one (missing name,
                // wrong type) only leaves that group's AdData fields unset.
                Field appField = valueObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.oj);
                appField.setAccessible(true);
                Object appObj = appField.get(valueObj);
                if (appObj != null) {
                    Field appPackageField = appObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.pe);
                    appPackageField.setAccessible(true);
                    adData.appPackage = (String) appPackageField.get(appObj);

                    Field appNameField = appObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.ae);
                    appNameField.setAccessible(true);
                    adData.appName = (String) appNameField.get(appObj);

                    Field downLoadField = appObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.lk);
                    downLoadField.setAccessible(true);
                    adData.downloadUrl = (String) downLoadField.get(appObj);

                    // isApp depends only on the package name: "com.x" gives true, while null or ""
                    // gives false, even when a name or download URL was read.
                    adData.isApp = !TextUtils.isEmpty(adData.appPackage);
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }

            try {
                // The cio object supplies the app version and the corporation name; a null cio
                // object leaves both unchanged.
                Field cioField = valueObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().cio.oj);
                cioField.setAccessible(true);
                Object cioFieldObj = cioField.get(valueObj);
                if (cioFieldObj != null) {
                    Field appVersionField = cioFieldObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().cio.av);
                    appVersionField.setAccessible(true);
                    adData.appVersion = (String) appVersionField.get(cioFieldObj);

                    Field acpField = cioFieldObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().cio.ac);
                    acpField.setAccessible(true);
                    adData.corporationName = (String) acpField.get(cioFieldObj);
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }

            /** get igInfos from valueObj */
            try {
                Field igInfoField = valueObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().igo.oj);
                igInfoField.setAccessible(true);
                // The cast needs the field to hold an ArrayList; any other type throws and leaves
                // coverUrl unset.
                ArrayList igInfoList = (ArrayList) igInfoField.get(valueObj);
                if (igInfoList != null) {
                    StringBuilder coverUrls = new StringBuilder();
                    for (int i = 0; i < igInfoList.size(); i++) {
                        Object igInfo = igInfoList.get(i);
                        // A null list entry throws here and abandons coverUrl entirely, because
                        // the builder is only stored after the loop.
                        Field imageUrlField = igInfo.getClass().getDeclaredField(rfxEntity.getTt().getCn().igo.igl);
                        imageUrlField.setAccessible(true);
                        coverUrls.append((String) imageUrlField.get(igInfo));
                        // Adds a separator between entries and none after the last: three URLs a,
                        // b, c give a, sep, b, sep, c, and one URL gives just that URL; an empty
                        // list gives an empty coverUrl.
                        if (igInfoList.size() != 1 && i != igInfoList.size() - 1)
                            coverUrls.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    adData.coverUrl = coverUrls.toString();
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }

            /** get iconInfo from valueObj */
            try {
                Field iconInfoField = valueObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().ino.oj);
                iconInfoField.setAccessible(true);
                Object iconInfo = iconInfoField.get(valueObj);
                if (iconInfo != null) {
                    Field imageUrlField = iconInfo.getClass().getDeclaredField(rfxEntity.getTt().getCn().ino.iul);
                    imageUrlField.setAccessible(true);
                    adData.iconUrl = (String) imageUrlField.get(iconInfo);
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }

            /** 视频相关字段填充 */
            try {
                // Video data is two objects deep: vo.oj on the base object, then vo.oj2 on that
                // value.
                Field visionField = valueObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.oj);
                visionField.setAccessible(true);
                Object visionFieldObj = visionField.get(valueObj);

                // No null check on the first object, so a null there throws and is caught, leaving
                // the video fields unset.
                Field video_imgField = visionFieldObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.oj2);
                video_imgField.setAccessible(true);
                Object video_imgFieldObj = video_imgField.get(visionFieldObj);
                if (video_imgFieldObj != null) {
                    Field videoUrl_field = video_imgFieldObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.vul);
                    videoUrl_field.setAccessible(true);
                    adData.videoUrl = (String) videoUrl_field.get(video_imgFieldObj);

                    Field title_field = video_imgFieldObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.dul);
                    title_field.setAccessible(true);
                    adData.title = (String) title_field.get(video_imgFieldObj);

                    Field ducaiton_field = video_imgFieldObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.dn);
                    ducaiton_field.setAccessible(true);
                    // Unboxing needs a non-null Double; the value is multiplied by 1000, so 15.0
                    // becomes 15000.0.
                    adData.duration = (Double) ducaiton_field.get(video_imgFieldObj) * 1000;
                }

            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }


    /** 验证广告是否符合规则 */
    public static boolean validateAd(AdData data) {
        // The checks run only when the remote entity exists and isSh() is true; otherwise every
        // AdData passes with false.
        if (AdTool.getAdTool().getAdxManager().getRfx2Entity() != null && AdTool.getAdTool().getAdxManager().getRfx2Entity().isSh()) {
            String appPackage = data.appPackage;
            // A non-empty package name returns false at once, so the isApp branch below is reached
            // only with an empty package.
            if (!TextUtils.isEmpty(appPackage)) {
                return false;
            }

            // isApp true with an empty package logs an error and returns true; this happens when
            // isApp was set by a caller or an earlier pass, because fillAdFields makes it false
            // whenever the package is empty.
            if (data.isApp) {
                if (TextUtils.isEmpty(appPackage)) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return true;
                }
            } else {
                // For a non-app ad, a missing description (the te value) is the only case that
                // returns true.
                if (TextUtils.isEmpty(data.description)) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return true;
                }
            }
            // Reached when isApp is false and the description is non-empty, for example isSh()
            // true, package "", isApp false, description "x".
            return false;
        } else {
            return false;
        }
    }

}
