/*
 * Keeps one data manager and one install session per device id in two concurrent maps, creating
 * each on first lookup. bootstrap goes through dataManager and then initializes the manager.
 * release closes and drops the session, then drops the manager; releaseInstallSession drops only
 * the session, so the manager stays in place for reuse.
 */
package hik.common.os.axalarmmodule.cache.memory

import hik.common.os.axalarmmodule.wizard.stepone.InstallCommandSession

import java.util.concurrent.ConcurrentHashMap

/**
 * 设备级运行时注册表：统一管理设备级数据管理器与安装会话。
 *
 * 按 deviceId 提供数据管理器与安装会话的访问。
 */
internal object AlarmDeviceRuntimeRegistry {

    private val dataManagers = ConcurrentHashMap<String, AXEcoDataManager>()

    private val installSessions = ConcurrentHashMap<String, InstallCommandSession>()

    /**
     * 初始化设备级数据管理器。
     */
    fun bootstrap(
        deviceId: String,
        useCache: Boolean = false,
    ): AXEcoDataManager {
        val dataManager = dataManager(deviceId)
        // initialize runs on every bootstrap call, even when the manager already existed.
        dataManager.initialize(useCache)
        return dataManager
    }

    /**
     * 获取或创建设备级数据管理器。
     */
    fun dataManager(deviceId: String): AXEcoDataManager {
        // If two threads make the first call at once, the factory may run twice, but both callers
        // get the instance that was stored first.
        return dataManagers.getOrPut(deviceId) { AXEcoDataManager(deviceId) }
    }

    /**
     * 查找设备级数据管理器（不存在时返回 null）。
     */
    fun findDataManager(deviceId: String): AXEcoDataManager? = dataManagers[deviceId]

    /**
     * 获取或创建设备级安装会话。
     */
    fun installSession(deviceId: String): InstallCommandSession {
        return installSessions.getOrPut(deviceId) { InstallCommandSession(deviceId) }
    }

    /**
     * 释放设备级运行时。
     *
     * 行为：
     * - 释放安装会话内部资源。
     * - 从注册表移除数据管理器引用。
     */
    fun release(deviceId: String) {
        // The session is removed before release, so a later installSession call builds a fresh
        // session.
        installSessions.remove(deviceId)?.release()
        // The manager is only dropped from the map; nothing is called on it.
        dataManagers.remove(deviceId)
    }

    /**
     * 仅释放安装会话（不移除数据管理器引用）。
     */
    fun releaseInstallSession(deviceId: String) {
        installSessions.remove(deviceId)?.release()
    }
}
