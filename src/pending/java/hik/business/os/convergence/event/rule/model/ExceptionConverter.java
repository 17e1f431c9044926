/*
 * Builds lookup tables from the bundled exception_map.xml asset that link real event type codes to
 * the virtual types shown to users, then answers queries against them. Each Exception element ties
 * one real type to one virtual type for a source type and one or more device categories,
 * optionally narrowed by a device subtype. init fills the tables by reparsing the asset, so it
 * must run before the getters, which otherwise find nothing and return -1, an empty list, an empty
 * name or false. getVirtuals merges the per-key lists, expanding wildcard source types and
 * categories, into one duplicate-free list.
 */
package hik.business.os.convergence.event.rule.model;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExceptionConverter {
    private static final String TAG = "ExceptionConverter";
    public static final String KEY_PREFIX = "kOSCVGEventType";
    /**
     * Marks "no subtype", both for elements lacking a deviceSubType attribute and for callers; it
     * selects two-part "source,category" keys instead of three-part ones.
     */
    public static final int DEVICE_SUBTYPE_DEFAULT = -99;

    /**
     * Maps each real type to one virtual type; a real type listed twice keeps the virtual type
     * parsed last.
     */
    private static SparseIntArray real2VirtualMap = new SparseIntArray();
    /**
     * Key "source,category" to the virtual types of elements that give no subtype.
     */
    private static Map<String, List<Integer>> sourceDevice2VirtualsMap = new HashMap<>();
    /**
     * Key "source,category,subtype" to the virtual types of elements that give a subtype.
     */
    private static Map<String, List<Integer>> sourceDeviceSub2VirtualsMap = new HashMap<>();
    /**
     * Key "source,category" to every subtype seen for that pair, which getVirtuals uses to expand
     * wildcard queries across subtypes.
     */
    private static Map<String, Set<Integer>> deviceSubTypeKeyMap = new HashMap<>();
    /**
     * Key "virtual,source,category" to the real types behind one virtual type for that pair.
     */
    private static Map<String, List<Integer>> sourceDeviceVirtual2RealMap = new HashMap<>();
    private static SparseArray<List<Integer>> virtual2RealsMap = new SparseArray<>();
    /**
     * Virtual type to the display name taken from the resource of the last real type parsed for
     * it.
     */
    private static SparseArray<String> virtualNameMap = new SparseArray<>();
    private static Set<Integer> offlineTypes = new HashSet<>();
    /**
     * Every parsed device category and source type, used as the expansion of wildcards in
     * getVirtuals.
     */
    private static Set<Integer> mDeviceCategorys = new HashSet<>();
    private static Set<Integer> mSourceTypes = new HashSet<>();
    /**
     * One shared empty list returned on every lookup miss, so list getters never return null.
     */
    private final static List<Integer> DEFAULT_LIST_IF_NOT_FOUND = new ArrayList<>();

    /**
     * Synchronized so two concurrent calls cannot interleave clearing and refilling the tables.
     */
    public static synchronized void init() {
        real2VirtualMap.clear();
        sourceDevice2VirtualsMap.clear();
        sourceDeviceSub2VirtualsMap.clear();
        sourceDeviceVirtual2RealMap.clear();
        virtual2RealsMap.clear();
        virtualNameMap.clear();
        offlineTypes.clear();
        mDeviceCategorys.clear();
        mSourceTypes.clear();
        loadXml();
    }

    private static void loadXml() {
        XmlPullParser parser = Xml.newPullParser();
        // try-with-resources closes the asset stream whether parsing finishes or fails.
        try (InputStream in = App.getInstance().getAssets().open("exception_map.xml")) {
            parser.setInput(in, "utf-8");
            int event = parser.getEventType(); //产生第一个事件
            Resources mResources = App.getInstance().getResources();
            while (event != XmlPullParser.END_DOCUMENT) {//只要没有遍历到文档末尾，就进行循环
                // Isolates a bad element: its exception is logged and the loop still advances to
                // the next event, while entries already added for that element stay.
                try {
                    switch (event) {
                        case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
                            if ("Exception".equalsIgnoreCase(parser.getName())) {// 判断开始标签元素是否是Exception
                                // 得到当前节点的属性值
                                int virtualType = Integer.parseInt(parser.getAttributeValue(null, "virtualType"));
                                int realType = Integer.parseInt(parser.getAttributeValue(null, "realType"));
                                // Kept as text because it may list several comma-separated
                                // categories, such as "1,4"; a missing attribute fails at split
                                // and is caught below.
                                String deviceCategory = parser.getAttributeValue(null, "deviceCategory");
                                int sourceType = Integer.parseInt(parser.getAttributeValue(null, "sourceType"));
                                String isOfflineStr = parser.getAttributeValue(null, "isOffline");
                                String deviceSubType = parser.getAttributeValue(null, "deviceSubType");
                                // Without a subtype attribute the element counts as subtype-free
                                // and lands in the two-part key table.
                                int deviceSubTypeInt = DEVICE_SUBTYPE_DEFAULT;
                                if (!TextUtils.isEmpty(deviceSubType))
                                    deviceSubTypeInt = Integer.parseInt(deviceSubType);
                                // With several real types per virtual type, each element
                                // overwrites the name, so the last one parsed decides it.
                                virtualNameMap.put(virtualType, getResName(mResources, KEY_PREFIX + realType));
                                real2VirtualMap.put(realType, virtualType);
                                // Get-or-create: a virtual type gathers one real type per element,
                                // so repeated elements can add duplicates.
                                List<Integer> reals = virtual2RealsMap.get(virtualType);
                                if (reals == null) {
                                    reals = new ArrayList<>();
                                }
                                reals.add(realType);
                                virtual2RealsMap.put(virtualType, reals);
                                // Boolean.valueOf is true only for "true" in any case, so a
                                // missing isOffline attribute counts as not offline.
                                if (Boolean.TRUE.equals(Boolean.valueOf(isOfflineStr))) {
                                    offlineTypes.add(virtualType);
                                }

                                mSourceTypes.add(sourceType);

                                // Each category gets its own entries; for example virtualType 10,
                                // realType 100, sourceType 2, deviceCategory "1,4" and no subtype
                                // adds 100 under "10,2,1" and "10,2,4" in
                                // sourceDeviceVirtual2RealMap, and 10 under "2,1" and "2,4" in
                                // sourceDevice2VirtualsMap.
                                String[] deviceCategoryArray = deviceCategory.split(",");
                                for (String dc : deviceCategoryArray) {
                                    int deviceCategoryInt = Integer.parseInt(dc);
                                    mDeviceCategorys.add(deviceCategoryInt);
                                    String sourceDeviceType = makeRealTypeKey(sourceType, deviceCategoryInt, virtualType);
                                    List<Integer> reals2 = sourceDeviceVirtual2RealMap.get(sourceDeviceType);
                                    if (reals2 == null) {
                                        reals2 = new ArrayList<>();
                                    }
                                    reals2.add(realType);
                                    sourceDeviceVirtual2RealMap.put(sourceDeviceType, reals2);

                                    // Subtype elements go only to the three-part table, and their
                                    // subtype is recorded per source and category so wildcard
                                    // queries in getVirtuals can reach them.
                                    if (deviceSubTypeInt == DEVICE_SUBTYPE_DEFAULT) {
                                        String key = makeVirtualTypeKey(sourceType, deviceCategoryInt, DEVICE_SUBTYPE_DEFAULT);
                                        List<Integer> virtuals = sourceDevice2VirtualsMap.get(key);
                                        if (virtuals == null) {
                                            virtuals = new ArrayList<>();
                                        }
                                        virtuals.add(virtualType);
                                        sourceDevice2VirtualsMap.put(key, virtuals);
                                    } else {
                                        String key = makeVirtualTypeKey(sourceType, deviceCategoryInt, deviceSubTypeInt);
                                        List<Integer> virtuals = sourceDeviceSub2VirtualsMap.get(key);
                                        if (virtuals == null) {
                                            virtuals = new ArrayList<>();
                                        }
                                        virtuals.add(virtualType);
                                        sourceDeviceSub2VirtualsMap.put(key, virtuals);
                                        Set<Integer> deviceSubTypes = deviceSubTypeKeyMap.get(makeDeviceSubTypeKey(sourceType, deviceCategoryInt));
                                        if (deviceSubTypes == null) {
                                            deviceSubTypes = new HashSet<>();
                                            deviceSubTypeKeyMap.put(makeDeviceSubTypeKey(sourceType, deviceCategoryInt), deviceSubTypes);
                                        }
                                        deviceSubTypes.add(deviceSubTypeInt);
                                    }
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    LogUtils.error(TAG, "解析错误：" + JsonUtils.errorToJson(e));
                }
                event = parser.next();//进入下一个元素并触发相应事件
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            LogUtils.error(TAG, "加载事件类型映射表失败：" + JsonUtils.toJson(e));
        }
    }

    private static String makeDeviceSubTypeKey(int sourceType, int deviceCategory) {
        return String.format(Locale.getDefault(), "%d,%d", sourceType, deviceCategory);
    }

    /**
     * Two-part key for the default subtype, three-part otherwise; (2, 1, -99) gives "2,1" and (2,
     * 1, 3) gives "2,1,3".
     */
    private static String makeVirtualTypeKey(int sourceType, int deviceCategory, int deviceSubType) {
        if (deviceSubType == DEVICE_SUBTYPE_DEFAULT) {
            return String.format(Locale.getDefault(), "%d,%d", sourceType, deviceCategory);
        } else {
            return String.format(Locale.getDefault(), "%d,%d,%d", sourceType, deviceCategory, deviceSubType);
        }
    }

    private static String makeRealTypeKey(int sourceType, int deviceCategory, int virtualType) {
        // Puts virtualType first: sourceType 2, deviceCategory 1, virtualType 10 gives "10,2,1",
        // the same form used when loading.
        return String.format(Locale.getDefault(), "%d,%d,%d", virtualType, sourceType, deviceCategory);
    }

    public static int getVirtualType(int realType) {
        // Returns -1 when the real type was never parsed.
        return real2VirtualMap.get(realType, -1);
    }

    /**
     * Reads the two-part table for the default subtype and the three-part table otherwise; a miss
     * yields the shared empty list.
     */
    private static List<Integer> getVirtualTypes(int sourceType, int deviceCategory, int deviceSubType) {
        List<Integer> virtualTypes;
        if (deviceSubType == DEVICE_SUBTYPE_DEFAULT) {
            virtualTypes = sourceDevice2VirtualsMap.get(makeVirtualTypeKey(sourceType, deviceCategory, DEVICE_SUBTYPE_DEFAULT));
        } else {
            virtualTypes = sourceDeviceSub2VirtualsMap.get(makeVirtualTypeKey(sourceType, deviceCategory, deviceSubType));
        }
        if (virtualTypes == null) {
            return DEFAULT_LIST_IF_NOT_FOUND;
        } else {
            return virtualTypes;
        }
    }

    public static List<Integer> getRealTypes(int sourceType, int deviceCategory, int virtualType) {
        List<Integer> reals = sourceDeviceVirtual2RealMap.get(makeRealTypeKey(sourceType, deviceCategory, virtualType));
        if (reals == null) {
            return DEFAULT_LIST_IF_NOT_FOUND;
        } else {
            return reals;
        }
    }

    public static List<Integer> getRealTypes(int virtualType) {
        // Returns every real type parsed for the virtual type across all source types and
        // categories, or the shared empty list.
        return virtual2RealsMap.get(virtualType, DEFAULT_LIST_IF_NOT_FOUND);
    }

    public static String getVirtualName(int virtualType) {
        // Empty string when the virtual type is unknown or its name resource could not be found.
        return virtualNameMap.get(virtualType, "");
    }

    public static boolean isOfflineType(int virtualType) {
        return offlineTypes.contains(virtualType);
    }

    private static String getResName(Resources resources, String resName) {
        // getIdentifier returns 0 for an unknown name and getString(0) throws, so a missing
        // resource is logged and yields an empty string.
        try {
            int resId = resources.getIdentifier(resName, "string", App.getInstance().getPackageName());
            return App.getInstance().getString(resId);
        } catch (Exception e) {
            LogUtils.error(TAG, JsonUtils.toJson(e));
        }
        return "";
    }

    /**
     * 通过以 KEY_PREFIX 加真实类型命名的字符串资源获取描述，找不到时返回未知类型
     */
    public static String getDescribeByRealType(int realType) {
        try {
            // Resolves the resource at call time without the parsed tables, so it works even
            // before init.
            int resId = App.getInstance().getResources().getIdentifier(KEY_PREFIX + realType, "string", App.getInstance().getPackageName());
            return App.getInstance().getString(resId);
        } catch (Exception e) {
            LogUtils.error(TAG, JsonUtils.toJson(e));
        }
        return App.getInstance().getString(R.string.kOSCVGUnknownType);
    }

    /**
     * Collects the virtual types for a source type, device category and subtype, expanding
     * ALL_CHANNEL and DeviceType.ALL into every parsed value and returning a new list each call.
     */
    public static List<Integer> getVirtuals(int sourceType, int deviceCategory, int deviceSubType) {
        List<Integer> virtuals = new ArrayList<>();
        List<Integer> sourceTypeList = new ArrayList<>();
        List<Integer> deviceCategoryList = new ArrayList<>();
        boolean fillDeviceSubType = false;
        // ALL_CHANNEL expands to every parsed source type except DEVICE; remove gets an Integer
        // object so it drops that value, not the element at that index.
        if (sourceType == SourceType.ALL_CHANNEL.getType()) {
            sourceTypeList.addAll(mSourceTypes);
            sourceTypeList.remove(Integer.valueOf(SourceType.DEVICE.getType()));
            fillDeviceSubType = true;
        } else {
            sourceTypeList.add(sourceType);
        }
        // DeviceType.ALL (-1) expands to every parsed category; either wildcard switches on adding
        // the types of every recorded subtype.
        if (deviceCategory == DeviceType.ALL.getType()) {
            deviceCategoryList.addAll(mDeviceCategorys);
            fillDeviceSubType = true;
        } else {
            deviceCategoryList.add(deviceCategory);
        }
        for (int sourceTypeInt : sourceTypeList) {
            for (int deviceCategoryInt : deviceCategoryList) {
                // Copied so the addAll calls below cannot grow the list stored in the table.
                List<Integer> mutableList = new ArrayList<>(getVirtualTypes(sourceTypeInt, deviceCategoryInt, ExceptionConverter.DEVICE_SUBTYPE_DEFAULT));
                if (fillDeviceSubType) {
                    Set<Integer> deviceSubTypes = deviceSubTypeKeyMap.get(makeDeviceSubTypeKey(sourceTypeInt, deviceCategoryInt));
                    if (deviceSubTypes != null) {
                        for (int deviceSubTypeInt : deviceSubTypes) {
                            mutableList.addAll(getVirtualTypes(sourceTypeInt, deviceCategoryInt, deviceSubTypeInt));
                        }
                    }
                } else {
                    // With no wildcard, a given subtype adds its own list after the default one;
                    // (2, 1, 3) yields the "2,1" types followed by any new ones from "2,1,3".
                    if (deviceSubType != ExceptionConverter.DEVICE_SUBTYPE_DEFAULT) {
                        mutableList.addAll(getVirtualTypes(sourceTypeInt, deviceCategoryInt, deviceSubType));
                    }
                }
                // Drops duplicates while keeping first-seen order; the source types and categories
                // come from hash sets, so their order across pairs is not fixed.
                for (int virtualType : mutableList) {
                    if (!virtuals.contains(virtualType)) {
                        virtuals.add(virtualType);
                    }
                }
            }
        }
        return virtuals;
    }
}
