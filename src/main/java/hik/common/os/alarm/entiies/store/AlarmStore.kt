package hik.common.os.alarm.entiies.store

import kotlinx.coroutines.flow.Flow

import hik.common.os.alarm.entiies.model.AlarmDevice

/**
 * 设备数据仓库接口。
 *
 * 定义"设备数据仓库"的核心操作契约。
 */
interface AlarmStore {
    /**
     * 按 {@code id} 读取设备快照。
     * @param id 设备 id。
     * @return 命中的设备快照；不存在时返回 null。
     */
    fun getDevice(id: String): AlarmDevice?

    /**
     * 按 {@code deviceSerial} 读取设备快照。
     * @param deviceSerial 设备序列号。
     * @return 命中的设备快照；不存在时返回 null。
     */
    fun getDeviceBySerial(deviceSerial: String): AlarmDevice?

    /**
     * 按 {@code id} 读取设备，必要时挂起等待。
     */
    suspend fun awaitDevice(id: String): AlarmDevice

    /**
     * 按 {@code id} 观察设备快照变化。
     */
    fun observe(id: String): Flow<AlarmDevice>

    /**
     * 更新设备快照。
     * @param id 目标设备 id。
     * @param transform 更新函数。
     * @return 是否成功应用更新。
     */
    fun update(id: String, transform: (AlarmDevice) -> AlarmDevice): Boolean

    /**
     * 提交一次设备状态写入，并持久化 [sections] 指定的区域。
     */
    fun commit(
        id: String,
        sections: Set<AlarmPersistSection>,
        transform: (AlarmDevice) -> AlarmDevice,
    ): Boolean

    /**
     * 将推送更新加入更新队列。
     */
    fun enqueuePushUpdate(deviceId: String, transform: (AlarmDevice) -> AlarmDevice)
}
