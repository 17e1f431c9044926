/*
 * Answer handler for the inactive device prompt: on confirm it queues the found devices' serial
 * numbers for configuration, otherwise it ends the task.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import hik.business.os.convergence.feature.device.config.model.SADPDeviceModel
import hik.business.os.convergence.feature.device.config.server.DeviceConfigServer

internal class ShowInactiveDeviceTaskStart1(
    private val newFindInactiveDeviceList: List<SADPDeviceModel>,
    private val task: ShowInactiveDeviceTask
) : Function1<Boolean, Unit> {

    override fun invoke(isConfirm: Boolean) {
        // On confirm this callback does not finish the task; it ends the task only on decline.
        if (isConfirm) {
            DeviceConfigServer.pendingSerialNos.addAll(newFindInactiveDeviceList.map { it.serialNo })
        } else {
            task.finish(null)
        }
    }

}
