/*
 * Stores per-device, per-plugin boolean cache flags in a private SharedPreferences file. The
 * getter and setter derive the key from the serial and name through the same CodeUtils.concatFour
 * call, so the same pair reads back what was written. An empty serial or name makes the getter
 * return false and the setter do nothing.
 */
package hik.common.os.deviceconfigwebview.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.format.CodeUtils;

/**
 * 将相关配置存在本地
 */
public class PrefUtils {

  private SharedPreferences mSp;
  private static final String DEVICE_CONFIG_WEB = "DEVICE_CONFIG_WEB_config";
  private static final String DEVICE_CONFIG_CACHE = "DEVICE_CONFIG_CACHE";

  public PrefUtils(Context context) {
    mSp = context.getSharedPreferences("device_config_webs_res_pref", Context.MODE_PRIVATE);
  }

  public boolean clear() {
    // Removes every entry synchronously and returns whether the write succeeded.
    return mSp.edit().clear().commit();
  }

  /**
   * 获得设备的配置缓存
   *
   * @param serialNumber 设备序列号
   * @param name         插件标识
   */
  public boolean getDeviceCache(String serialNumber, String name) {
    if (TextUtils.isEmpty(serialNumber) || TextUtils.isEmpty(name)) {
      return false;
    }

    return mSp.getBoolean(CodeUtils.concatFour("DEVICE_CONFIG_CACHE_",
            serialNumber, "_", name), false);
  }

  /**
   * 保存设备的配置缓存
   *
   * @param serialNumber 设备序列号
   * @param name         插件标识
   */
  public void putDeviceCache(String serialNumber, String name,
                             boolean isCacheConfig) {
    if (TextUtils.isEmpty(serialNumber) || TextUtils.isEmpty(name)) {
      return;
    }

    SharedPreferences.Editor edit = mSp.edit();
    // apply writes asynchronously, so no success result is reported.
    edit.putBoolean(CodeUtils.concatFour("DEVICE_CONFIG_CACHE_",
            serialNumber, "_", name), isCacheConfig).apply();
  }

}
