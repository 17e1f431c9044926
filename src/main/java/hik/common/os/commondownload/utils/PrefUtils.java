/*
 * Persists per-device-type configuration values (an MD5 string, an update time and a version tag)
 * in one private SharedPreferences file. Each key is a fixed prefix joined to the device type by
 * "_", so each type gets its own entries, and putVersionTag writes the key that
 * getLowSupportVersion reads.
 */
package hik.common.os.commondownload.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference 工具类
 */
public class PrefUtils {

    private static final String COMMON_DOWNLOAD_PREF = "device_config_webs_res_pref";

    /**
     * 每项单独Pref标识的前缀
     */
    private static final String DEVICE_CONFIG_WEB = "DEVICE_CONFIG_WEB";
    private static final String DEVICE_CONFIG_VERSION = "DEVICE_CONFIG_VERSION";
    private static final String DEVICE_CONFIG_UPDATE_TIME = "DEVICE_CONFIG_UPDATE_TIME";


    private final SharedPreferences mSp;

    public PrefUtils(Context context) {
        mSp = context.getSharedPreferences(COMMON_DOWNLOAD_PREF, Context.MODE_PRIVATE);
    }

    public boolean clear() {
        // commit writes synchronously and reports success, unlike the apply calls in the put
        // methods, which return at once and write in the background.
        return mSp.edit().clear().commit();
    }

    public String getDeviceTypeMD5(String deviceType) {
        // For type "X1" this reads key "DEVICE_CONFIG_WEB_X1"; an unset type returns "".
        return mSp.getString(DEVICE_CONFIG_WEB + "_" + deviceType, "");
    }

    public String getDeviceUpdateTime(String deviceType) {
        // Update time and version both default to "0.0" when nothing was stored.
        return mSp.getString(DEVICE_CONFIG_UPDATE_TIME + "_" + deviceType, "0.0");
    }


    public String getLowSupportVersion(String deviceType) {
        return mSp.getString(DEVICE_CONFIG_VERSION + "_" + deviceType, "0.0");
    }

    public void putDeviceTypeMD5(String deviceType, String md5) {
        mSp.edit().putString(DEVICE_CONFIG_WEB + "_" + deviceType, md5).apply();
    }

    public void putDeviceUpdateTime(String deviceType, String updateTime) {
        mSp.edit().putString(DEVICE_CONFIG_UPDATE_TIME + "_" + deviceType, updateTime).apply();
    }

    public void putVersionTag(String deviceType, String versionTag) {
        mSp.edit().putString(DEVICE_CONFIG_VERSION + "_" + deviceType, versionTag).apply();
    }
}
