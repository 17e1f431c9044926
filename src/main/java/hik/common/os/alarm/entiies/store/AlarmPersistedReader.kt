package hik.common.os.alarm.entiies.store

import hik.common.os.alarm.entiies.model.AlarmDevice

/**
 * 读取已落盘设备快照。
 */
interface AlarmPersistedReader {
    /**
     * 读取 [ownerScope] 下的设备 [deviceId] 已落盘快照。
     */
    suspend fun readPersistedDevice(ownerScope: String, deviceId: String): AlarmDevice?
}
