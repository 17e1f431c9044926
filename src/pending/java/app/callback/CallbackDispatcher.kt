package app.callback

import androidx.fragment.app.FragmentActivity
import ezpm.dialog10.ClickCallback
import ezpm.task.TaskPairForResume
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.model.repository.RepositoryManager

/**
 * Callbacks that screens and services hand out, one object per (target, kind) with up to two more
 * values.
 *
 * 25: "Apply" of the AX PRO "apply for permission" prompt (SiteDeviceActionDispatcher), built as
 * (25, deviceSerial, activity, resumeTask): the device's configuration-permission application page
 * opens for the cached device, with the task that resumes after it. Other kinds are not written
 * yet (their callers' types are other roles) and throw naming the kind.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : ClickCallback {

    constructor(kind: Int, target: Any?, second: Any?, third: Any?) : this(target, kind, second, third)

    override fun onClick() {
        when (kind) {
            25 -> {
                val deviceSerial = target as String
                val activity = second as FragmentActivity
                // Nothing opens when the device is not in the local cache.
                val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
                if (siteDeviceInfo != null) {
                    BusinessViewManager.openDevicePermissionApply(
                        activity,
                        siteDeviceInfo,
                        DevicePermissionType.DEVICE_CONFIG,
                        third as TaskPairForResume?
                    )
                }
            }
            else -> throw IllegalStateException("CallbackDispatcher kind $kind is no click callback")
        }
    }
}
