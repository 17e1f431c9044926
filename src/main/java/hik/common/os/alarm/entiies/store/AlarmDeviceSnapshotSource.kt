package hik.common.os.alarm.entiies.store

import ezpm.device8.BaseDevice

/**
 * 设备当前快照的只读来源。
 */
fun interface AlarmDeviceSnapshotSource {
    /**
     * 返回设备对象的快照映射。
     */
    fun snapshot(): Map<String, BaseDevice>
}
