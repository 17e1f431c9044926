/*
 * Holds the SharedPreferences file name and feature key names for the alarm module. It also builds
 * keys scoped to a user, or to a device and user, by joining the parts with underscores.
 */
package hik.common.os.axalarmmodule.cache.file

/**
 * 设备侧文件缓存key常量存放类
 *
 */
object AlarmSPConstants {

    const val NAME_AX_ALARM = "AX_ALARM"

    const val KEY_DEVICE_WIZARD_GUIDE = "KEY_DEVICE_WIZARD_GUIDE"
    const val KEY_DEVICE_WIZARD_ENTER_TIP = "KEY_DEVICE_WIZARD_ENTER_TIP"
    const val KEY_DEVICE_FINISH_WIZARD = "KEY_DEVICE_FINISH_WIZARD"
    const val KEY_SWITCH_LOW_POWER_TIP = "KEY_SWITCH_LOW_POWER_TIP"
    const val KEY_CAPTURE_TASK = "KEY_CAPTURE_TASK"
    const val KEY_REGISTER_MODE_KEY = "KEY_REGISTER_MODE_KEY"
    const val KEY_DEVICE_SORT_LIST = "KEY_DEVICE_SORT_LIST"
    const val KEY_DEVICE_SORT_FROM_NET = "KEY_DEVICE_SORT_FROM_NET"

    /**
     * 获取设备、用户对应的SharedPreferences键名
     */
    fun getAlarmSPKey(deviceId: String, username: String, functionKey: String): String {
        // For example, deviceId "D1", username "bob" and KEY_CAPTURE_TASK give
        // "D1_bob_KEY_CAPTURE_TASK".
        return "${deviceId}_${username}_${functionKey}"
    }

    /**
     * 获取用户对应的SharedPreferences键名
     */
    fun getUserSPKey(username: String, functionKey: String): String {
        return "${username}_${functionKey}"
    }

}
