/*
 * Wraps one private shared-preferences file that holds three strings: CPU data, memory data and
 * the device udid. Each getter returns an empty string when its key is absent, and each setter
 * writes through CommonUtils2.putStringPref.
 */
package hik.common.os.qualitystatics.util;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.CommonUtils2;

/**
 * 功能描述： 基础质量数据工具类
 */
public class PrefUtils {
    private static final String QUALITY_STATICS_PREF = "quality_statics_pref";
    private static final String CPU_DATA = "cpu_data";
    private static final String MEMORY_DATA = "memory_data";
    private static final String UDID = "udid";
    private final SharedPreferences mSp;

    public PrefUtils(Context context) {
        mSp = context.getSharedPreferences(QUALITY_STATICS_PREF, Context.MODE_PRIVATE);
    }

    public boolean clear() {
        // Removes every key, the udid included, synchronously via commit, and returns whether the
        // write succeeded; DeviceUtils then derives a new id unless it still holds one in memory.
        return mSp.edit().clear().commit();
    }

    public String getCpuData() {
        return mSp.getString(CPU_DATA, "");
    }

    public void putCpuData(String cpuData) {
        CommonUtils2.putStringPref(mSp, CPU_DATA, cpuData);
    }

    public String getMemoryData() {
        return mSp.getString(MEMORY_DATA, "");
    }

    public void putMemoryData(String memoryData) {
        CommonUtils2.putStringPref(mSp, MEMORY_DATA, memoryData);
    }

    public String getUdid() {
        return mSp.getString(UDID, "");
    }

    public void putUdid(String udid) {
        CommonUtils2.putStringPref(mSp, UDID, udid);
    }
}
