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
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告数据提取器
 * 负责从不同平台的广告对象中提取AdData
 */
public final class AdDataExtractor {

    /**
     * 提取GDT开屏广告数据
     */
    public static AdData extractGdtSplash(SplashAD adInstance, AdData adData) {
        if (adInstance != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfxEntity == null || rfxEntity.getGdt() == null || rfxEntity.getGdt().getSh() == null || rfxEntity.getGdt().getSh().getOj() == null) {
                    return adData;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                RfxEntity.GdtBean.ShBean.OjBean ojBean = rfxEntity.getGdt().getSh().getOj();
                Class superSuperClass = adInstance.getClass().getSuperclass().getSuperclass();
                Field splashDataField = superSuperClass.getDeclaredField(ojBean.getL1());
                splashDataField.setAccessible(true);
                Object splashDataObj = splashDataField.get(adInstance);
                Field adInfoField = splashDataObj.getClass().getDeclaredField(ojBean.getL2());
                adInfoField.setAccessible(true);
                Object adInfoObj = adInfoField.get(splashDataObj);
                Field advertisementField = adInfoObj.getClass().getDeclaredField(ojBean.getL3());
                advertisementField.setAccessible(true);
                Object advertisementObj = advertisementField.get(adInfoObj);
                Field urlDataField = advertisementObj.getClass().getDeclaredField(ojBean.getL4());
                urlDataField.setAccessible(true);
                Object urlDataObj = urlDataField.get(advertisementObj);
                Field srcField = urlDataObj.getClass().getDeclaredField(ojBean.getL5());
                srcField.setAccessible(true);
                Object srcObj = srcField.get(urlDataObj);
                Field extJsonField = srcObj.getClass().getSuperclass().getDeclaredField(ojBean.getL6());
                extJsonField.setAccessible(true);
                JSONObject extData = (JSONObject) extJsonField.get(srcObj);
                extractFieldsFromJson(extData, adData, rfxEntity);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * 提取GDT插屏广告数据
     */
    public static AdData extractGdtInterstitial(UnifiedInterstitialAD adInstance, AdData adData, boolean a_img) {
        if (adInstance != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfxEntity == null || rfxEntity.getGdt() == null) {
                    return adData;
                }
                if (a_img && rfxEntity.getGdt().getFl() != null && rfxEntity.getGdt().getFl().getOj() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    RfxEntity.GdtBean.FlBean.OjBean msgBean = rfxEntity.getGdt().getFl().getOj();
                    Field l1 = adInstance.getClass().getSuperclass().getSuperclass().getDeclaredField(msgBean.getL1());
                    l1.setAccessible(true);
                    Object l1_obj = l1.get(adInstance);
                    Field l2 = l1_obj.getClass().getDeclaredField(msgBean.getL2());
                    l2.setAccessible(true);
                    Object l2_obj = l2.get(l1_obj);
                    Field l3 = l2_obj.getClass().getDeclaredField(msgBean.getL3());
                    l3.setAccessible(true);
                    Object l3_obj = l3.get(l2_obj);
                    Field l4 = l3_obj.getClass().getSuperclass().getDeclaredField(msgBean.getL4());
                    l4.setAccessible(true);
                    Object l4_obj = l4.get(l3_obj);
                    Field l5 = l4_obj.getClass().getDeclaredField(msgBean.getL5());
                    l5.setAccessible(true);
                    Object l5_obj = l5.get(l4_obj);
                    Field l6;
                    try {
                        // 先从父类取数据字段，取不到再按备用字段名从本类取
                        l6 = l5_obj.getClass().getSuperclass().getDeclaredField(msgBean.getL6());
                        l6.setAccessible(true);
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        l6 = l5_obj.getClass().getDeclaredField(msgBean.getL7());
                        l6.setAccessible(true);
                    }
                    JSONObject js = (JSONObject) l6.get(l5_obj);
                    extractFieldsFromJson(js, adData, rfxEntity);
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * 提取CSJ开屏广告数据
     */
    public static AdData extractCsjSplash(CSJSplashAd adInstance, AdData adData) {
        if (adInstance != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfxEntity == null) {
                    return adData;
                }
                int level1 = rfxEntity.getTt().getSh().oj_l;
                int level2 = rfxEntity.getTt().getSh().oj2_l;
                int level3 = rfxEntity.getTt().getSh().oj3_l;
                String fieldName1 = rfxEntity.getTt().getSh().oj;
                String fieldName2 = rfxEntity.getTt().getSh().oj2;
                String fieldName3 = rfxEntity.getTt().getSh().oj3;
                Field field;
                Object valueObj = null;
                try {
                    // 按配置的层级沿父类链查找字段，逐层取出广告数据对象；出错时保留最后一次取到的对象
                    Class peek = adInstance.getClass();
                    int i = 0;
                    while (i < level1) {
                        peek = peek.getSuperclass();
                        if (peek == null) {
                            break;
                        }
                        i++;
                    }
                    if (peek != null) {
                        try {
                            field = peek.getDeclaredField(fieldName1);
                            field.setAccessible(true);
                            valueObj = field.get(adInstance);
                            if (!TextUtils.isEmpty(fieldName2)) {
                                peek = valueObj.getClass();
                                int j = 0;
                                while (j < level2) {
                                    peek = peek.getSuperclass();
                                    if (peek == null) {
                                        break;
                                    }
                                    j++;
                                }
                                if (peek != null) {
                                    field = peek.getDeclaredField(fieldName2);
                                    field.setAccessible(true);
                                    valueObj = field.get(valueObj);

                                    if (!TextUtils.isEmpty(fieldName3)) {
                                        peek = valueObj.getClass();
                                        int k = 0;
                                        while (k < level3) {
                                            peek = peek.getSuperclass();
                                            if (peek == null) {
                                                break;
                                            }
                                            k++;
                                        }
                                        if (peek != null) {
                                            field = peek.getDeclaredField(fieldName3);
                                            field.setAccessible(true);
                                            valueObj = field.get(valueObj);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                extractFieldsFromObject(valueObj, adData, rfxEntity);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        adData.offset = 1;
        if (AdFieldExtractor.validateAd(adData)) {
            AdFieldExtractor.fillSplashAd(adInstance, adData);
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * 提取CSJ全屏视频广告数据
     */
    public static AdData extractCsjFullScreenVideo(TTFullScreenVideoAd adInstance, AdData adData) {
        if (adInstance == null) {
            return adData;
        }
        try {
            RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfxEntity();
            if (rfxEntity == null) {
                return adData;
            }
            int level1 = rfxEntity.getTt().getFl().oj_l;
            int level2 = rfxEntity.getTt().getFl().oj2_l;
            int level3 = rfxEntity.getTt().getFl().oj3_l;
            String fieldName1 = rfxEntity.getTt().getFl().oj;
            String fieldName2 = rfxEntity.getTt().getFl().oj2;
            String fieldName3 = rfxEntity.getTt().getFl().oj3;
            Field field;
            Object valueObj = null;
            try {
                Class peek = adInstance.getClass();
                int i = 0;
                while (i < level1) {
                    peek = peek.getSuperclass();
                    if (peek == null) {
                        break;
                    }
                    i++;
                }
                if (peek != null) {
                    try {
                        field = peek.getDeclaredField(fieldName1);
                        field.setAccessible(true);
                        valueObj = field.get(adInstance);
                        if (!TextUtils.isEmpty(fieldName2)) {
                            peek = valueObj.getClass();
                            int j = 0;
                            while (j < level2) {
                                peek = peek.getSuperclass();
                                if (peek == null) {
                                    break;
                                }
                                j++;
                            }
                            if (peek != null) {
                                field = peek.getDeclaredField(fieldName2);
                                field.setAccessible(true);
                                valueObj = field.get(valueObj);
                                if (!TextUtils.isEmpty(fieldName3)) {
                                    peek = valueObj.getClass();
                                    int k = 0;
                                    while (k < level3) {
                                        peek = peek.getSuperclass();
                                        if (peek == null) {
                                            break;
                                        }
                                        k++;
                                    }
                                    if (peek != null) {
                                        field = peek.getDeclaredField(fieldName3);
                                        field.setAccessible(true);
                                        valueObj = field.get(valueObj);
                                    }
                                }
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            extractFieldsFromObject(valueObj, adData, rfxEntity);
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            e.printStackTrace();
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        adData.offset = 1;
        if (AdFieldExtractor.validateAd(adData)) {
            AdFieldExtractor.fillFullScreenVideoAd(adInstance, adData);
        }
        return adData;
    }

    /**
     * 提取CSJ模板广告数据
     */
    public static AdData extractCsjNativeExpress(TTNativeExpressAd adInstance, AdData adData) {
        if (adInstance != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfxEntity == null) {
                    return adData;
                }
                Object valueObj = null;
                Field field = null;
                Class peek = adInstance.getClass();
                try {
                    // 先按静态字段读取，失败再从实例字段逐层读取
                    field = peek.getDeclaredField(rfxEntity.getTt().getNfd().oj);
                    field.setAccessible(true);
                    valueObj = field.get(null);
                } catch (Exception ep) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ep.getMessage());
                    valueObj = null;
                    try {
                        field = peek.getDeclaredField(rfxEntity.getTt().getNfd().oj);
                        field.setAccessible(true);
                        valueObj = field.get(adInstance);
                        field = valueObj.getClass().getSuperclass().getSuperclass().getDeclaredField(rfxEntity.getTt().getNfd().oj2);
                        field.setAccessible(true);
                        valueObj = field.get(valueObj);
                    } catch (Exception ep2) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ep2.getMessage());
                    }
                }
                extractFieldsFromObject(valueObj, adData, rfxEntity);
                adData.offset = 1;
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            if (AdFieldExtractor.validateAd(adData)) {
                AdFieldExtractor.fillNativeExpressAd(adInstance, adData);
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * 提取GDT模板广告数据
     */
    public static AdData extractGdtNativeExpress(NativeExpressADView adInstance, AdData adData) {
        if (adInstance != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfxEntity == null || rfxEntity.getGdt() == null || rfxEntity.getGdt().getEfd() == null || rfxEntity.getGdt().getEfd().getOj() == null) {
                    return adData;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                RfxEntity.GdtBean.EfdBean.OjBean ojBean = rfxEntity.getGdt().getEfd().getOj();
                Field l1 = adInstance.getClass().getDeclaredField(ojBean.getL1());
                l1.setAccessible(true);
                Object l1_obj = l1.get(adInstance);
                Field l2 = l1_obj.getClass().getDeclaredField(ojBean.getL2());
                l2.setAccessible(true);
                Object l2_obj = l2.get(l1_obj);
                Field l3 = l2_obj.getClass().getDeclaredField(ojBean.getL3());
                l3.setAccessible(true);
                Object l3_obj = l3.get(l2_obj);
                Field l4 = l3_obj.getClass().getSuperclass().getDeclaredField(ojBean.getL4());
                l4.setAccessible(true);
                JSONObject js = (JSONObject) l4.get(l3_obj);
                extractFieldsFromJson(js, adData, rfxEntity);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * 提取CSJ激励广告数据
     */
    public static AdData extractCsjRewardVideo(TTRewardVideoAd adInstance, AdData adData) {
        if (adInstance != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfxEntity == null) {
                    return adData;
                }
                int level1 = rfxEntity.getTt().getRd().oj_l;
                int level2 = rfxEntity.getTt().getRd().oj2_l;
                int level3 = rfxEntity.getTt().getRd().oj3_l;
                String fieldName1 = rfxEntity.getTt().getRd().oj;
                String fieldName2 = rfxEntity.getTt().getRd().oj2;
                String fieldName3 = rfxEntity.getTt().getRd().oj3;
                Field field;
                Object valueObj = null;
                try {
                    Class peek = adInstance.getClass();
                    int i = 0;
                    while (i < level1) {
                        peek = peek.getSuperclass();
                        if (peek == null) {
                            break;
                        }
                        i++;
                    }
                    if (peek != null) {
                        try {
                            field = peek.getDeclaredField(fieldName1);
                            field.setAccessible(true);
                            valueObj = field.get(adInstance);
                            if (!TextUtils.isEmpty(fieldName2)) {
                                peek = valueObj.getClass();
                                int j = 0;
                                while (j < level2) {
                                    peek = peek.getSuperclass();
                                    if (peek == null) {
                                        break;
                                    }
                                    j++;
                                }
                                if (peek != null) {
                                    field = peek.getDeclaredField(fieldName2);
                                    field.setAccessible(true);
                                    valueObj = field.get(valueObj);
                                    if (!TextUtils.isEmpty(fieldName3)) {
                                        peek = valueObj.getClass();
                                        int k = 0;
                                        while (k < level3) {
                                            peek = peek.getSuperclass();
                                            if (peek == null) {
                                                break;
                                            }
                                            k++;
                                        }
                                        if (peek != null) {
                                            field = peek.getDeclaredField(fieldName3);
                                            field.setAccessible(true);
                                            valueObj = field.get(valueObj);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                extractFieldsFromObject(valueObj, adData, rfxEntity);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        adData.offset = 1;
        if (AdFieldExtractor.validateAd(adData)) {
            AdFieldExtractor.fillRewardVideoAd(adInstance, adData);
        }
        return adData;
    }

    /**
     * 提取GDT激励视频广告数据
     */
    public static AdData extractGdtRewardVideo(RewardVideoAD adInstance, AdData adData) {
        if (adInstance != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfxEntity == null || rfxEntity.getGdt() == null || rfxEntity.getGdt().getRd() == null || rfxEntity.getGdt().getRd().getOj() == null) {
                    return adData;
                }
                BLogger.d(StringFog.decrypt(new byte[]{72, -20, 89, -14, 81, -30, 90}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                RfxEntity.GdtBean.RdBean.OjBean message = rfxEntity.getGdt().getRd().getOj();
                int level1 = rfxEntity.getGdt().getRd().getOj().getL1_l();
                int level2 = rfxEntity.getGdt().getRd().getOj().getL2_l();
                int level3 = rfxEntity.getGdt().getRd().getOj().getL3_l();
                int level4 = rfxEntity.getGdt().getRd().getOj().getL4_l();
                String fieldName1 = rfxEntity.getGdt().getRd().getOj().getL1();
                String fieldName2 = rfxEntity.getGdt().getRd().getOj().getL2();
                String fieldName3 = rfxEntity.getGdt().getRd().getOj().getL3();
                String fieldName4 = rfxEntity.getGdt().getRd().getOj().getL4();
                Field field;
                Object valueObj = null;
                try {
                    Class peek = adInstance.getClass();
                    int i = 0;
                    while (i < level1) {
                        peek = peek.getSuperclass();
                        if (peek == null) {
                            break;
                        }
                        i++;
                    }
                    if (peek != null) {
                        try {
                            field = peek.getDeclaredField(fieldName1);
                            field.setAccessible(true);
                            valueObj = field.get(adInstance);
                            if (!TextUtils.isEmpty(fieldName2)) {
                                peek = valueObj.getClass();
                                int j = 0;
                                while (j < level2) {
                                    peek = peek.getSuperclass();
                                    if (peek == null) {
                                        break;
                                    }
                                    j++;
                                }
                                if (peek != null) {
                                    field = peek.getDeclaredField(fieldName2);
                                    field.setAccessible(true);
                                    valueObj = field.get(valueObj);
                                    if (!TextUtils.isEmpty(fieldName3)) {
                                        peek = valueObj.getClass();
                                        int k = 0;
                                        while (k < level3) {
                                            peek = peek.getSuperclass();
                                            if (peek == null) {
                                                break;
                                            }
                                            k++;
                                        }
                                        if (peek != null) {
                                            field = peek.getDeclaredField(fieldName3);
                                            field.setAccessible(true);
                                            valueObj = field.get(valueObj);
                                            if (!TextUtils.isEmpty(fieldName4)) {
                                                peek = valueObj.getClass();
                                                int n = 0;
                                                while (n < level4) {
                                                    peek = peek.getSuperclass();
                                                    if (peek == null) {
                                                        break;
                                                    }
                                                    n++;
                                                }
                                                if (peek != null) {
                                                    field = peek.getDeclaredField(fieldName4);
                                                    field.setAccessible(true);
                                                    valueObj = field.get(valueObj);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                extractFieldsFromJson((JSONObject) valueObj, adData, rfxEntity);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        adData.offset = 1;
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.toString());
        return adData;
    }

    /**
     * 校验提取结果，缺少关键字段时记录错误日志并返回true
     */
    public static boolean validateResult(AdData adData) {
        if (AdTool.getAdTool().getAdxManager().getRfxEntity() == null
                || !AdTool.getAdTool().getAdxManager().getRfxEntity().isSh()) {
            return false;
        }
        if (adData.isApp && TextUtils.isEmpty(adData.appPackage)) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{},
                            new byte[]{}));
            return true;
        }
        if (!adData.isApp && TextUtils.isEmpty(adData.description)) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{},
                            new byte[]{}));
            return true;
        }
        return false;
    }

    // ==================== 内部辅助方法 ====================

    /**
     * 从Object提取字段（通用方法，适用于CSJ对象）
     */
    private static void extractFieldsFromObject(Object targetObj, AdData adData, RfxEntity rfxEntity) throws Exception {
        if (targetObj == null) {
            return;
        }
        try {
            Field descriptionField = targetObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().te);
            descriptionField.setAccessible(true);
            if (TextUtils.isEmpty(adData.description)) {
                adData.description = (String) descriptionField.get(targetObj);
            }
            if (TextUtils.isEmpty(adData.summary)) {
                descriptionField = targetObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().dc);
                descriptionField.setAccessible(true);
                adData.summary = (String) descriptionField.get(targetObj);
            }
        } catch (Exception e3) {
        }

        try {
            if (TextUtils.isEmpty(adData.appPackage)) {
                Field dataFiled = targetObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.oj);
                dataFiled.setAccessible(true);
                Object dataObj = dataFiled.get(targetObj);
                if (dataObj != null) {
                    Field appPackageField = dataObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.pe);
                    appPackageField.setAccessible(true);
                    adData.appPackage = (String) appPackageField.get(dataObj);

                    appPackageField = dataObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.ae);
                    appPackageField.setAccessible(true);
                    adData.appName = (String) appPackageField.get(dataObj);


                    appPackageField = dataObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.lk);
                    appPackageField.setAccessible(true);
                    adData.downloadUrl = (String) appPackageField.get(dataObj);

                    adData.isApp = !TextUtils.isEmpty(adData.appPackage);
                }
            }
        } catch (Exception e) {
        }

        try {
            if (TextUtils.isEmpty(adData.corporationName)) {
                Field cioField = targetObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().cio.oj);
                cioField.setAccessible(true);
                Object cioObj = cioField.get(targetObj);
                if (cioObj != null) {
                    Field dataFiled = cioObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().cio.av);
                    dataFiled.setAccessible(true);
                    adData.appVersion = (String) dataFiled.get(cioObj);
                    dataFiled = cioObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().cio.ac);
                    dataFiled.setAccessible(true);
                    adData.corporationName = (String) dataFiled.get(cioObj);
                }
            }
        } catch (Exception e) {
        }

        try {
            if (TextUtils.isEmpty(adData.coverUrl)) {
                Field field = targetObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().igo.oj);
                field.setAccessible(true);
                ArrayList obj = (ArrayList) field.get(targetObj);
                if (obj != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i_url = 0; i_url < obj.size(); i_url++) {
                        Object object_ob = obj.get(i_url);
                        Field tempField = object_ob.getClass().getDeclaredField(rfxEntity.getTt().getCn().igo.igl);
                        tempField.setAccessible(true);
                        String s = (String) tempField.get(object_ob);
                        stringBuilder.append(s);
                        if (obj.size() != 1 && i_url != obj.size() - 1) {
                            stringBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    adData.coverUrl = stringBuilder.toString();
                }
            }
        } catch (Exception e) {
        }

        try {
            if (TextUtils.isEmpty(adData.iconUrl)) {
                Field field = targetObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().ino.oj);
                field.setAccessible(true);
                Object obj = field.get(targetObj);
                if (obj != null) {
                    field = obj.getClass().getDeclaredField(rfxEntity.getTt().getCn().ino.iul);
                    field.setAccessible(true);
                    adData.iconUrl = (String) field.get(obj);
                }
            }
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(adData.videoUrl)) {
            Field field = targetObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.oj);
            field.setAccessible(true);
            Object objExtData = field.get(targetObj);

            field = objExtData.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.oj2);
            field.setAccessible(true);
            Object objVideoData = field.get(objExtData);

            if (objVideoData != null) {
                field = objVideoData.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.vul);
                field.setAccessible(true);
                adData.videoUrl = (String) field.get(objVideoData);

                field = objVideoData.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.dul);
                field.setAccessible(true);
                adData.title = (String) field.get(objVideoData);

                field = objVideoData.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.dn);
                field.setAccessible(true);
                adData.duration = (Double) field.get(objVideoData) * 1000;
            }
        }
    }

    /**
     * 从JSONObject提取字段（通用方法，适用于GDT对象）
     */
    private static void extractFieldsFromJson(JSONObject extData, AdData adData, RfxEntity rfxEntity) {
        if (rfxEntity == null || rfxEntity.getGdt() == null || rfxEntity.getGdt().getCn() == null) {
            return;
        }
        RfxEntity.GdtBean.CnBean jsonParam = rfxEntity.getGdt().getCn();
        if (extData == null) {
            return;
        }
        JSONObject appInfo = extData.optJSONObject(jsonParam.getAo().getOj());
        try {
            String description = extData.optString(jsonParam.getTe(), "");
            if (!TextUtils.isEmpty(description)) {
                adData.description = description;
            }
            adData.summary = extData.optString(jsonParam.getDc(), "");
        } catch (Exception e) {
        }
        if (appInfo != null) {
            adData.appPackage = appInfo.optString(jsonParam.getAo().getPe(), "");
            adData.isApp = !TextUtils.isEmpty(adData.appPackage);
            adData.appName = appInfo.optString(jsonParam.getAo().getAe(), "");
            adData.downloadUrl = appInfo.optString(jsonParam.getAo().getLk(), "");
        } else {
            adData.isApp = false;
        }

        int interactionType = extData.optInt(jsonParam.getRae(), 0);
        adData.interactionType = interactionType;

        adData.corporationName = extData.optString(jsonParam.getAc());
        StringBuilder urls = new StringBuilder();
        if (interactionType == 3) {
            JSONArray imageUrls = extData.optJSONArray(jsonParam.getIgl());
            if (imageUrls != null && imageUrls.length() > 0) {
                for (int zz = 0; zz < imageUrls.length(); zz++) {
                    String imageUrl = imageUrls.optString(zz);
                    urls.append(imageUrl);
                    if (imageUrls.length() != 1 && zz != imageUrls.length() - 1) {
                        urls.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }

        } else if (interactionType == 11) {
            JSONArray elements = extData.optJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
            StringBuilder desp = new StringBuilder();
            if (elements != null && elements.length() > 0) {
                for (int zz = 0; zz < elements.length(); zz++) {
                    JSONObject element_one = elements.optJSONObject(zz);
                    if (element_one != null) {
                        String dVal = element_one.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        desp.append(dVal);
                        urls.append(element_one.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    }
                }
            }
            if (TextUtils.isEmpty(adData.description)) {
                adData.description = desp.toString();
            }
        } else {
            urls.append(extData.optString(jsonParam.getIg(), ""));
        }
        adData.coverUrl = urls.toString();
        adData.videoUrl = extData.optString(jsonParam.getVul(), "");
        adData.duration = extData.optDouble(jsonParam.getDn(), 0) * 1000;
        adData.appCategory = extData.optString(jsonParam.getAce());
    }
}
