/*
 * Keeps the latest upgrade info per device serial in one shared store. instance casts the value of
 * lazyLock, which is created once in synchronized lazy mode.
 */
package ezpm.exec

import app.lazyinit.LazyInitializer
import hik.business.os.convergence.model.bean.DeviceUpgradeInfo

class UpgradeInfoStore {
    companion object {
        @JvmField
        val lazyLock = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(18))

        /** The one store, built on first use (Java: getInstance()). */
        @JvmStatic
        val instance: UpgradeInfoStore
            get() = lazyLock.value as UpgradeInfoStore
    }

    /**
     *  升级信息
     */
    lateinit var infos: HashMap<String, DeviceUpgradeInfo>

    // 根据条件决定更新值
    fun updateInfo(deviceSerial: String, info: DeviceUpgradeInfo) {
        // For a known serial, the stored object is updated in place: status, current version and
        // latest version are copied only when non-null, while progress is always overwritten. An
        // unknown serial stores the given object itself. Calling this before infos is assigned
        // throws UninitializedPropertyAccessException.
        if (infos.containsKey(deviceSerial)) {
            val existing = infos[deviceSerial]
            // 升级状态
            val status = info.getStatus()
            if (status != null) {
                existing?.status = status
            }
            // 当前系统版本号
            val version = info.getCurrentVision()
            if (version != null) {
                existing?.currentVision = version
            }
            // 升级包版本信息
            val packageVersion = info.getLatestVersion()
            if (packageVersion != null) {
                existing?.latestVersion = packageVersion
            }
            existing?.progress = info.getProgress()
        } else {
            infos[deviceSerial] = info
        }
    }
}
