package hik.common.os.alarm.usecase.interactor.energy

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Sets one property of a low-power device (or of its sub-device [Param.subdeviceSerial]) through
 * the platform, for devices that the OTAP set call cannot reach while they sleep.
 */
interface SetLowPowerPropUseCase : Interactor<SetLowPowerPropUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val domainId: String,
        val identifier: String,
        val resourceCategory: String,
        val localIndex: String,
        val value: Any?,
        val subdeviceSerial: String? = null,
    )
}
