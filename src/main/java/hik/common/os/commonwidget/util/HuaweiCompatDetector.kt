/*
 * Decides once, lazily, whether the device is a Harmony-compatible environment, using only
 * reflection. detect stops at the first true signal: the BuildEx OS brand equals "harmony"
 * ignoring case, the EMUI version property is non-empty, or the ohos SystemProperty class loads.
 * Every probe catches any Throwable and turns it into null or false, so where none of the signals
 * is found the result is false.
 */
package hik.common.os.commonwidget.util

/**
 * @description 鸿蒙兼容性检测工具类
 */
object HuaweiCompatDetector {

    private const val HUAWEI_BUILD_EX_CLASS = "com.huawei.system.BuildEx"
    private const val OHOS_SYSTEM_PROPERTY_CLASS = "ohos.system.SystemProperty"
    private const val SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties"
    private const val HUAWEI_GET_OS_BRAND_METHOD = "getOsBrand"
    private const val EMUI_VERSION_PROP = "ro.build.version.emui"
    private const val HARMONY_OS_BRAND = "harmony"

    /**
     * 是否运行在鸿蒙兼容环境
     */
    @JvmStatic
    val isHuaweiCompat: Boolean by lazy {
        detect()
    }

    private fun detect(): Boolean {
        return getOsBrand().equals(HARMONY_OS_BRAND, ignoreCase = true) ||
            !getSystemProperty(EMUI_VERSION_PROP).isNullOrEmpty() ||
            classExists(OHOS_SYSTEM_PROPERTY_CLASS)
    }

    private fun getOsBrand(): String? {
        return try {
            val clazz = Class.forName(HUAWEI_BUILD_EX_CLASS)
            val method = clazz.getMethod(HUAWEI_GET_OS_BRAND_METHOD)
            // The Class object is passed as the receiver, which reflection ignores for a static
            // method; any failure yields null.
            method.invoke(clazz)?.toString()
        } catch (e: Throwable) {
            null
        }
    }

    private fun getSystemProperty(key: String): String? {
        return try {
            val clazz = Class.forName(SYSTEM_PROPERTIES_CLASS)
            val method = clazz.getMethod("get", String::class.java)
            // The null receiver relies on SystemProperties.get being static; an unset key returns
            // an empty string, which detect treats the same as null.
            method.invoke(null, key)?.toString()
        } catch (e: Throwable) {
            null
        }
    }

    private fun classExists(className: String): Boolean {
        return try {
            Class.forName(className)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
