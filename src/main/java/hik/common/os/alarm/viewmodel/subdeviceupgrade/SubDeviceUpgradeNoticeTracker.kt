/*
 * Tracks, by device id plus sub-device id, whether the second-wakeup notice was shown.
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade

/**
 * 二次唤醒"已提示"记录器契约：记录哪些子设备已经弹过二次唤醒提示，防止重复弹窗。
 */
interface SubDeviceUpgradeNoticeTracker {
    fun hasNoticedSecondWakeup(deviceId: String, subDeviceId: String): Boolean
    fun markSecondWakeupNoticed(deviceId: String, subDeviceId: String)
    /** 返回该设备当前已提示的键。 */
    fun dumpSecondWakeup(deviceId: String): Set<String>
    /**
     * Clearing one sub-device lets its notice show again.
     */
    fun clearSecondWakeup(deviceId: String, subDeviceId: String)
}
