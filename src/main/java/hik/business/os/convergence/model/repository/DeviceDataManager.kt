package hik.business.os.convergence.model.repository

import app.navigation.EntryProvider
import ezpm.store.DeviceStore
import hik.business.os.convergence.entry.IDataSyncEntry
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import org.koin.core.context.GlobalContext

/**
 * Runs when the file is first loaded and throws ClassCastException if dataSyncEntry is not an
 * IDataSyncEntry.
 */
private val impl = DataManagerImpl(
        (EntryProvider.dataSyncEntry.value as IDataSyncEntry).getSyncConfig(),
        true, SiteDeviceModel::class.java
)

object DeviceDataManager : LoginLifecycle,
        IDataManager<SiteDeviceModel> by impl {
    override fun onLogin() {
        (EntryProvider.dataSyncEntry.value as IDataSyncEntry).bindDataManager(impl)
    }

    override fun onLogout() {
        impl.clearData()
    }

    /**
     * 根据模型的 KMP 设备 id，更新 KMP Device 仓中对应实体的 needUpdate 字段。
     *
     * 仓不存在、入参无可用 id 或仓未就绪时安全忽略。
     *
     * @param device     当前设备模型
     * @param needUpdate 是否需要更新
     */
    fun updateKmpDeviceNeedUpdate(device: SiteDeviceModel, needUpdate: Boolean) {
        // Skips quietly when no DeviceStore can be resolved, for example before Koin has started.
        val store = runCatching { GlobalContext.get().get<DeviceStore>() }.getOrNull() ?: return
        val deviceId = device.kmpDeviceId().trim()
        // A blank id cannot match an entity, so no update is attempted.
        if (deviceId.isEmpty()) return
        store.updateEntity(deviceId) { entity -> entity.copy(isNeedUpdate = needUpdate) }
    }
}
