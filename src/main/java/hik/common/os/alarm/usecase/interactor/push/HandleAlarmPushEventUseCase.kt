package hik.common.os.alarm.usecase.interactor.push

import hik.common.os.alarm.usecase.interactor.IosInteractor

/**
 * Applies one OTAP property push (device serial, domain, key and the JSON value) to the cached
 * device; localIndex and subDeviceSerial name the subsystem or sub-device it is about.
 */
interface HandleAlarmPushEventUseCase : IosInteractor<HandleAlarmPushEventUseCase.Param, Unit> {
    data class Param(
        val deviceSerial: String,
        val domain: String,
        val key: String,
        val value: String,
        val localIndex: String? = null,
        val subDeviceSerial: String? = null,
    )
}
