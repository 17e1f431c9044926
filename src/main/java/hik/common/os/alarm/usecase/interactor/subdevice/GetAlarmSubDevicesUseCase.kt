package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Fetches the sub-devices of the device [Param.deviceId] page by page and commits them to the alarm
 * store; callers read them from the store afterwards.
 *
 * [Param.startTime] is handed to the sub-device list request; [Param.pushCountCallback] hears each
 * write to the store (the running count, and whether a cached list was there);
 * [Param.publishListBeforeUpgrade] writes the list once more before the upgrade information is in.
 */
interface GetAlarmSubDevicesUseCase : Interactor<GetAlarmSubDevicesUseCase.Param, Unit> {
    data class Param(
        val deviceId: String,
        val startTime: Long? = null,
        val pushCountCallback: ((Int, Boolean) -> Unit)? = null,
        val publishListBeforeUpgrade: Boolean = false,
    )
}
