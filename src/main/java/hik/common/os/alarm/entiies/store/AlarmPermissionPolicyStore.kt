package hik.common.os.alarm.entiies.store

import kotlinx.coroutines.flow.Flow

import hik.common.os.alarm.entiies.model.AlarmPermissionPolicy

/**
 * 设备权限策略仓库，按 deviceId 存取。
 */
interface AlarmPermissionPolicyStore {
    /**
     * 获取当前权限策略快照。
     */
    fun get(deviceId: String): AlarmPermissionPolicySnapshot?

    /**
     * 监听权限策略快照。
     */
    fun observe(deviceId: String): Flow<AlarmPermissionPolicySnapshot?>

    /**
     * 替换该设备的全部权限策略。
     */
    fun replace(deviceId: String, policies: List<AlarmPermissionPolicy>)

    /**
     * 清理该设备的权限策略。
     */
    fun clear(deviceId: String)
}
