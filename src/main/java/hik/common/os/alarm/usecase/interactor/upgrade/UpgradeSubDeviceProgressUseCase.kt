package hik.common.os.alarm.usecase.interactor.upgrade

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Follows the upgrade progress of the given sub-devices of a central device until their upgrades
 * end; [Param.deviceSerial] holds the central device's platform id.
 */
interface UpgradeSubDeviceProgressUseCase : Interactor<UpgradeSubDeviceProgressUseCase.Param, Unit> {

    data class Param(
        val deviceSerial: String,
        val subDeviceIds: List<String>,
    )

}
