package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Refreshes the sub-device list of a device and answers the web page with the list as JSON.
 */
interface RefreshAlarmSubDevicesForWebUseCase :
    Interactor<RefreshAlarmSubDevicesForWebUseCase.Param, RefreshAlarmSubDevicesForWebUseCase.Result> {
    data class Param(
        val deviceId: String,
    )

    data class Result(
        val resultJson: String,
        val isSuccess: Boolean,
    )
}
