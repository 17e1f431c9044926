/*
 * Turns each upstream result of device and status pairs into a result of row view models and
 * passes it to the wrapped collector. On success every pair becomes one row, and the row's status
 * is worked out from the device's permission flags and its status entry. On failure the same
 * exception is passed on.
 */
package hik.business.os.convergence.feature.device.arming.viewmodel

// The rows GroupDeviceAdapter shows (app.arming's; vo.GroupDeviceItemViewModel is the same class under another name).
import app.arming.GroupDeviceItemViewModel
import hik.business.os.convergence.feature.device.arming.vo.GroupDeviceItemViewModel.DeviceStatus
import hik.business.os.convergence.model.bean.armingcontrol.ArmingGroupStatus
import hik.business.os.convergence.model.bean.armingcontrol.GroupDevice
import kotlinx.coroutines.flow.FlowCollector

class DeviceItemFlowCollector(
    private val collector: FlowCollector<Result<List<GroupDeviceItemViewModel>>>,
    private val viewModel: GroupDetailViewModel
) : FlowCollector<Result<List<Pair<GroupDevice, ArmingGroupStatus?>>>> {
    override suspend fun emit(value: Result<List<Pair<GroupDevice, ArmingGroupStatus?>>>) {
        val result = if (value.isSuccess) {
            val pair = value.getOrThrow()
            Result.success(pair.map { p ->
                val device = p.first
                // Gives NoPermission unless configPermission is 1 and hasVelraVio is true.
                // Otherwise the status is null when there is no entry and Offline when
                // onlineStatus is 0. It is Arming when armingStatus is 1 and Disarming for any
                // other value. For example, onlineStatus 1 with armingStatus 3 gives Disarming.
                val status: DeviceStatus? = if (device.configPermission == 1 &&
                    device.hasVelraVio
                ) {
                    val deviceStatus = p.second
                    // A missing status entry leaves the row status null, not NoPermission.
                    if (deviceStatus == null) {
                        deviceStatus
                    } else if (deviceStatus.onlineStatus == 0) {
                        DeviceStatus.Offline
                    } else {
                        if (deviceStatus.armingStatus == 1) DeviceStatus.Arming
                        else DeviceStatus.Disarming
                    }
                } else {
                    DeviceStatus.NoPermission
                }
                GroupDeviceItemViewModel(
                    deviceName = device.deviceName,
                    deviceSerial = device.deviceSerial,
                    siteName = device.siteName,
                    status = status,
                    siteId = device.siteId,
                    hasVelraVio = device.hasVelraVio
                )
            })
        } else {
            // A failed Result always holds an exception, so the !! cannot throw here.
            Result.failure(value.exceptionOrNull()!!)
        }
        collector.emit(result)
    }
}
