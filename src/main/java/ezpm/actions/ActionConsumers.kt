package ezpm.actions

import hik.business.os.convergence.model.repository.RepositoryManager
import io.reactivex.functions.Consumer

/**
 * Rx consumers bound to a device serial, one object per (serial, kind). Written from its one
 * builder: kind 17 is the add-device chain's upgrade-status step (TaskDispatcher kind 6), which
 * receives the just-added device's need-update flag (false when the query failed).
 */
class ActionConsumers(
    @JvmField val serial: String?,
    @JvmField val kind: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            // Stores the flag on the cached device of that serial, as the upgrade-progress path's
            // UpgradeStatusSyncConsumer does (the add flow's own end pushes the state on).
            17 -> {
                val needUpdate = value as Boolean
                val device = RepositoryManager.getInstance().getSiteDeviceInfo(serial ?: return) ?: return
                device.updateNeedUpdate(needUpdate)
                RepositoryManager.getInstance().updateSiteDeviceInfo(device.siteId, device)
            }
            else -> throw IllegalStateException("ActionConsumers kind $kind is no action")
        }
    }
}
