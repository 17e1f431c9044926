/*
 * Detects whether the device runs HarmonyOS, and reads its version, by reflecting on hidden
 * platform classes or reading a system resource. Every method catches its failures and returns a
 * default ("" or false) instead of throwing.
 */
package hik.common.os.flutterwebviewupdate.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class MobileVersionUtil {

    
    /**
     *
     * 获取鸿蒙系统的版本号
     */
    public static String getHarmonyVersion() {
        // Gives "" when the property is absent or cannot be read.
        String res = getProp("hw_sc.build.platform.version", "");
        return res;
    }

    /**
     * Reflects SystemProperties.get(String), a static method, so the invoke target is ignored. An
     * empty value is treated as missing and replaced by defaultValue.
     */
    private static String getProp(String property, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("get", String.class);
            String value = (String) getMethod.invoke(clazz, property);
            if (TextUtils.isEmpty(value)){
                value = defaultValue;
            }
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean isHarmony(Context context) {
        try {
            // If the resource does not exist, the identifier is 0 and getString throws, which ends
            // in false. The comparison with "harmony" is case-sensitive.
            final int id = Resources.getSystem()
                    .getIdentifier("config_os_brand", "string", "android");
            return context.getString(id).equals("harmony");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否是harmony！！ true：harmony  false：android
     *
     * @return boolean
     */
    public static boolean isHarmony2() {

        // Compares case-insensitively. It returns false when the class or method is missing or the
        // brand is null.
        boolean result = false;
        try {
            Class buildEx = Class.forName("com.huawei.system.BuildEx");
            Method osBrand = buildEx.getMethod("getOsBrand");
            Object invoke = osBrand.invoke(buildEx);
            if (invoke != null) {
                return "Harmony".equalsIgnoreCase(invoke.toString());
            }
        } catch (Throwable e) {
        }

        return result;

    }
}
