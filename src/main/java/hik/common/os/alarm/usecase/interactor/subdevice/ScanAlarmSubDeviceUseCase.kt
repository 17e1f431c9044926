package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.interactor.Interactor
import kotlinx.serialization.Serializable

/**
 * Starts or stops the scan for sub-devices of the device with the given id. [Param.subParam]
 * narrows the scan to a parent device and its serial ports.
 */
interface ScanAlarmSubDeviceUseCase : Interactor<ScanAlarmSubDeviceUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val scanCtrlType: String,
        val childProtocolType: String,
        val subParam: List<ScanSubParam>? = null,
    )

    @Serializable
    data class ScanSubParam(
        val parentDevID: String? = null,
        val serialPortIDList: List<Int>? = null,
    )
}
