/*
 * Swaps an ad unit id for a replacement once the drop count recorded for the id in use reaches a
 * configured threshold, walking the replacement list in order and finally falling back to the
 * configured si id. Drop counts and the original-to-replacement mapping live in static maps:
 * recordDrop increments counts, resolveDropId reads them to pick the id to request, and
 * resetDropCount zeroes one. saveState writes both maps to SharedPreferences as JSON and empties
 * them, then raises dropCountsSaved. While that flag is up, the next resolveDropId first calls
 * loadDropCounts, which merges the stored JSON back, blanks the stored copies and lowers the flag.
 * While the ADX manager's drop switch is off, each method leaves the maps untouched.
 */
package com.lannevel.union.sdk.loader2;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class DropController {

    /**
     * 达到该次数时输出日志
     */
    private static final int TIMER_MAX_COUNTS = 5;

    /**
     * 丢弃次数持久化 key
     */
    private static String dropCountsKey;

    /**
     * 替换映射持久化 key
     */
    private static String dropReplaceKey;
    /**
     * 广告单元丢弃次数
     */
    public static Map<String, Integer> dropCounts;

    /**
     * 丢弃轮询index
     */
    public static Map<String, Integer> replaceIndexes;

    /**
     * 丢弃替换,原来和实际使用的映射
     */
    public static Map<String, String> replaceMap;

    /**
     * 标签是否持久化
     */
    private static boolean dropCountsSaved;

    static {
        // All state starts empty with the flag down. Data persisted by an earlier saveState comes
        // back only through loadDropCounts, which recordDrop calls on every drop and resolveDropId
        // calls while dropCountsSaved is set.
        dropCounts = new HashMap<>();
        dropCountsKey = StringFog.decrypt(new byte[]{}, new byte[]{});
        dropReplaceKey = StringFog.decrypt(new byte[]{}, new byte[]{});

        dropCountsSaved = false;
        replaceIndexes = new HashMap<>();
        replaceMap = new HashMap<>();
    }


    /**
     * Returns adUnitId itself when the switch is off or no DropReplaceID config exists for it.
     * Otherwise it returns the id currently mapped for it in replaceMap, or the next id in the
     * rotation once that id's count plus one reaches getDpCnt.
     */
    public static String resolveDropId(String adUnitId) {
        if (!AdTool.getAdTool().getAdxManager().isDropSwitch()) {
            return adUnitId;
        }
        AdSetting.Data.As.DropReplaceID replace = AdTool.getAdTool().getAdxManager().getDropReplaceID(adUnitId);
        if (replace == null) {
            return adUnitId;
        }
        //开始对比曝光次数与阈值大小

        if (dropCountsSaved) {
            loadDropCounts();
        }
        // The threshold is checked against the id actually in use, so after a switch it is the
        // replacement's count that decides the next switch.
        String compareId = adUnitId;
        if (replaceMap.containsKey(adUnitId)) {
            compareId = replaceMap.get(adUnitId);
        }
        int compareDrop = 0; //默认曝光次数为0
        if (dropCounts.containsKey(compareId)) {
            compareDrop = dropCounts.get(compareId);
        }
        // The count the pending request would reach, used only for the comparisons below and not
        // stored back into dropCounts.
        int dropCount = compareDrop + 1;
        //输出
        if (dropCount >= TIMER_MAX_COUNTS) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                    new byte[]{}) +
                    adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + dropCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + compareId);

        }
        //检测是否超过或等于阈值次数
        AdSetting.Data.As.DropReplaceID dropReplaceID1 = AdTool.getAdTool().getAdxManager().getDropReplaceID(adUnitId);
        // Example: with getDpCnt 3, an id that has 2 recorded drops gives dropCount 3 and
        // switches. With 1 drop, dropCount is 2 and compareId is returned unchanged.
        boolean isReplace = (dropReplaceID1 != null) && (dropCount >= dropReplaceID1.getDpCnt());
        if (isReplace) {
            //超过了就开始切换广告
            //开始切换广告id
            replaceIndexes.put(compareId, 0);
            for (int i = 0; i < replace.getSil().size(); i++) {
                if (TextUtils.isEmpty(compareId)) {
                    continue;
                }
                if (!compareId.equals(replace.getSil().get(i))) {
                    replaceIndexes.put(compareId, 0);
                } else if (compareId.equals(replace.getSil().get(i))) {
                    replaceIndexes.put(compareId, 1 + i);
                    break;
                }
            }
            String cBid = adUnitId;
            // Worked rotation with sil [A, B] and original X: X is not in sil, giving index 0 and
            // A. A is found at 0, giving 1 and B. B gives 2, which the third branch rejects
            // because size is 2, so 2 == size picks si. Only the first three sil entries can be
            // chosen by position.
            if (replaceIndexes.get(compareId) == 0 && replace.getSil().size() > 0) { //取第一个id替换
                replaceMap.put(adUnitId, replace.getSil().get(0));
                cBid = replace.getSil().get(0);
            } else if (replaceIndexes.get(compareId) == 1 && replace.getSil().size() > 1) {  //取第二个id
                replaceMap.put(adUnitId, replace.getSil().get(1));
                cBid = replace.getSil().get(1);
            } else if (replaceIndexes.get(compareId) == 2 && replace.getSil().size() > 2) {//轮询index为2且还有则选第三个id
                replaceMap.put(adUnitId, replace.getSil().get(2));
                cBid = replace.getSil().get(2);
            } else if (replaceIndexes.get(compareId) == replace.getSil().size()) {
                //回退为 si
                replaceMap.put(adUnitId, replace.getSi());
                cBid = replace.getSi();
            }
            // The chosen id starts at zero, so it is switched again after getDpCnt minus one
            // further recorded drops.
            dropCounts.put(cBid, 0); //归0次
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                    new byte[]{}) + adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + cBid);
            // replaceMap now sends later calls for adUnitId to cBid, so the rotation continues
            // from there.
            return cBid;
        }
        return compareId;
    }

    /**
     * 加载废弃替换id
     */
    private static void loadReplaceMap() {
        // Merges the persisted mapping JSON into replaceMap, with stored entries overwriting
        // in-memory ones under the same key, then blanks the stored string so it is not merged
        // twice. Any exception, such as malformed JSON, is swallowed before the blanking, which
        // leaves the stored string in place.
        try {
            if (!AdTool.getAdTool().getAdxManager().isDropSwitch()) {
                return;
            }
            //从持久化中取替换映射
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext());
            String countsStr = sharedPreferencesHelper.getString(dropReplaceKey, "");
            if (TextUtils.isEmpty(countsStr)) {
                return;
            }
            //输出
            try {
                // The raw string is reported as an event before parsing; a failure while reporting
                // is ignored, so parsing still runs.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + countsStr);
                HashMap<String, String> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), countsStr);
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + countsStr);
            JSONObject jsonObject = new JSONObject(countsStr);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.optString(key);
                replaceMap.put(key, value);
            }
            //读取之后进行存入清理
            sharedPreferencesHelper.putString(dropReplaceKey, "");
        } catch (Exception e) {
            //不打印异常
        }
    }

    /**
     * 加载广告单元统计曝光次数
     */
    public static void loadDropCounts() {
        // Same merge as the mapping loader, but getInt throws on a non-numeric value, which stops
        // the loop with earlier keys already merged and the stored string kept. Whatever happens
        // here, the method then loads the mapping and lowers dropCountsSaved.
        try {
            if (AdTool.getAdTool().getAdxManager().isDropSwitch()) {
                //从持久化中取丢弃次数
                SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext());
                String countsStr = sharedPreferencesHelper.getString(dropCountsKey, "");
                if (!TextUtils.isEmpty(countsStr)) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + countsStr);
                    //输出
                    try {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + countsStr);
                        HashMap<String, String> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), countsStr);
                        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    } catch (Exception e) {
                    }
                    JSONObject jsonObject = new JSONObject(countsStr);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        int count = jsonObject.getInt(key);
                        dropCounts.put(key, count);
                    }
                    //读取之后进行存入清理
                    sharedPreferencesHelper.putString(dropCountsKey, "");
                }
            }
        } catch (Exception e) {
            //不打印异常
        }
        //替换id
        loadReplaceMap();
        //已还原
        dropCountsSaved = false;
    }

    /**
     * 记录广告单元的丢弃次数
     */
    public static void recordDrop(String id) {
        // Adds one to the in-memory count for id; empty ids are ignored.
        if (!AdTool.getAdTool().getAdxManager().isDropSwitch()) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Loading first keeps drops from being lost. Example: with stored {X:2} and empty memory,
        // skipping the load would give {X:1}, and saveState's merge would write {X:2} back; with
        // the load, memory becomes {X:2} and then 3.
        loadDropCounts();
        int count = 0;
        if (dropCounts.containsKey(id)) {
            count = dropCounts.get(id);
        }
        dropCounts.put(id, count + 1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + id + StringFog.decrypt(new byte[]{}, new byte[]{}) + (count + 1));
    }

    /**
     * 持久化丢弃次数与替换映射
     */
    public static void saveState() {
        // Writes counts, then the mapping, each merged with any stored JSON and cleared from
        // memory afterwards; errors in either half are swallowed.
        try {
            if (!AdTool.getAdTool().getAdxManager().isDropSwitch()) {
                return;
            }
            // This return leaves the whole method, so when no counts exist the mapping is not
            // persisted and dropCountsSaved keeps its old value.
            if (dropCounts.size() == 0) {
                return;
            }
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext());
            String countsStr = sharedPreferencesHelper.getString(dropCountsKey, "");
            //合并已持久化的次数
            if (!TextUtils.isEmpty(countsStr)) {
                // Stored values overwrite in-memory ones under the same key; the stored string is
                // usually empty because every load blanks it.
                JSONObject jsonObject = new JSONObject(countsStr);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    int count = jsonObject.getInt(key);
                    dropCounts.put(key, count);
                }
            }
            JSONObject jsonObject = new JSONObject(dropCounts);
            String stringBuilder = jsonObject.toString();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + stringBuilder);
            sharedPreferencesHelper.putString(dropCountsKey, stringBuilder);
            // Memory stays empty until loadDropCounts brings the written JSON back.
            dropCounts.clear();//清理
        } catch (Exception e) {
            //解析异常不抛出
        }

        //替换id
        try {
            // An empty mapping writes nothing but still raises the flag so the next resolve
            // reloads the counts.
            if (replaceMap.size() == 0) {
                dropCountsSaved = true;
                return;
            }
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext());
            String countsStr = sharedPreferencesHelper.getString(dropReplaceKey, "");
            if (!TextUtils.isEmpty(countsStr)) {
                JSONObject jsonObject = new JSONObject(countsStr);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.optString(key);
                    replaceMap.put(key, value);
                }
            }
            JSONObject jsonObject = new JSONObject(replaceMap);
            String stringBuilder = jsonObject.toString();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + stringBuilder);
            sharedPreferencesHelper.putString(dropReplaceKey, stringBuilder);
            replaceMap.clear();//清理
        } catch (Exception e) {
            //解析异常不抛出
        }
        dropCountsSaved = true;
    }

    /**
     * 重置广告单元的丢弃次数
     */
    public static void resetDropCount(String adUnitId) {
        // Sets the count to 0 only for an id already in memory; nothing is loaded first, so an id
        // known only from the stored JSON is left as it is.
        if (!AdTool.getAdTool().getAdxManager().isDropSwitch()) {
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        if (dropCounts.containsKey(adUnitId)) {
            dropCounts.put(adUnitId, 0);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + "0");
        }
    }

}
