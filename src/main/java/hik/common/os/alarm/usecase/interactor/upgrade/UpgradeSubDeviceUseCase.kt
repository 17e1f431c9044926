/*
 * Defines an interactor contract. It takes a device id, an optional PIN code and a list of
 * sub-devices, and returns failures that each pair a device serial with an error and its
 * description.
 */
package hik.common.os.alarm.usecase.interactor.upgrade

import hik.common.os.alarm.usecase.interactor.Interactor

interface UpgradeSubDeviceUseCase: Interactor<UpgradeSubDeviceUseCase.Param, List<UpgradeSubDeviceUseCase.DeviceUpgradeFailure>> {

    data class Param(
        val id: String,
        val pinCode: String?,
        val subdevices: List<String>,
    )

    data class DeviceUpgradeFailure(
        val deviceSerial: String,
        val error: String,
        val errorDesc: String,
    )

}
