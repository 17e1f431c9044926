/*
 * Cancel callback for DeviceTransferDialogTask: it clears the DeviceManager initialized flag and
 * finishes the owner with a null result.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager

internal class DeviceTransferCancelAction(val owner: DeviceTransferDialogTask) : () -> Unit {
    override fun invoke() {
        DeviceManager.getInstance().initialized = false
        owner.finish(null)
    }
}
