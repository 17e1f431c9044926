/*
 * Produces a device identifier that stays the same across calls and, through shared preferences,
 * across restarts. The public entry stores the context and a new PrefUtils, then returns the
 * in-memory value, else the stored one, else derives a new id. A new id is a prefix plus the
 * dash-less UUID of the ANDROID_ID bytes, or of a random UUID when ANDROID_ID is unusable. Each
 * new id is cached and written to preferences before it is returned.
 */
package hik.common.os.qualitystatics.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import ezpm.strings.TextUtils2;
import ezpm.util3.MiscUtils;

import java.util.UUID;

/**
 * 功能描述： 设备工具类
 */
public final class DeviceUtils {
    private static Context mContext;
    private static PrefUtils mPrefUtils;

    /**
     * Volatile so the unlocked null check in getUniqueDeviceId sees a value set by another thread;
     * once set, later calls return it even if they pass a different context.
     */
    private static volatile String mUdid;

    /**
     * 读取 ANDROID_ID，已知的无效值 "9774d56d682e549c" 或 null 时返回空串
     *
     * @return String 设备唯一标识，对应ANDROID_ID
     */
    @SuppressLint("HardwareIds")
    private static String getAndroidID() {
        String id = android.provider.Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // This one value is treated as no id, so the caller falls through to the random branch.
        if ("9774d56d682e549c".equals(id)) {
            return "";
        }
        return id == null ? "" : id;
    }

    private static String getUdid(String udidPre, String uuid) {
        if (uuid.equals("")) {
            return TextUtils2.newBuilderWith(udidPre)
                    .append(UUID.randomUUID().toString().replace("-", "")).toString();
        } else {
            // The same input bytes always give the same name-based UUID, so a fixed ANDROID_ID
            // gives the same id each time; getBytes uses the platform default charset.
            return TextUtils2.newBuilderWith(udidPre)
                    .append(UUID.nameUUIDFromBytes(uuid.getBytes()).toString().replace("-", "")).toString();
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUniqueDeviceId(Context context) {
        mContext = context;
        mPrefUtils = new PrefUtils(context);
        return getUniqueDeviceId("", true);

    }

    private static String getUniqueDeviceIdReal(String udidPre) {
        // 优先使用 ANDROID ID
        try {
            String id = getAndroidID();
            if (!TextUtils.isEmpty(id)) {
                // Example: ANDROID_ID "abc" with an empty prefix gives prefix "2", followed by the
                // 32 hex digits of the UUID derived from "abc".
                return saveUdid(udidPre + '2', id);
            }
        } catch (Exception ignored) {
            // ignored
        }
        // 最后只能用随机UUID作为唯一ID
        return saveUdid(MiscUtils.appendInt(9, udidPre), "");
    }

    private static String saveUdid(String udidPre, String uuid) {
        mUdid = getUdid(udidPre, uuid);
        mPrefUtils.putUdid(mUdid);
        return mUdid;
    }

    // whether to check SP first
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getUniqueDeviceId(String udidPre, boolean fromSP) {
        if (!fromSP) {
            return getUniqueDeviceIdReal(udidPre);
        }

        if (mUdid == null) {
            synchronized (DeviceUtils.class) {
                if (mUdid == null) {
                    // An empty stored string counts as missing, because PrefUtils returns "" for
                    // an absent key.
                    String uuid = mPrefUtils.getUdid();
                    if (!TextUtils.isEmpty(uuid)) {
                        mUdid = uuid;
                    } else {
                        return getUniqueDeviceIdReal(udidPre);
                    }
                }
            }
        }
        return mUdid;
    }
}
