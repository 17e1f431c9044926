/*
 * Declares the interactor that checks one device feature by domain and function, with the child id
 * defaulting to "global".
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.interactor.Interactor

interface GetAlarmSubDeviceDeactivationSupportUseCase : Interactor<GetAlarmSubDeviceDeactivationSupportUseCase.Param, Unit> {

    data class Param(
        val id: String,
        val domain: String,
        val function: String,
        val childId: String = "global"
    )
}
