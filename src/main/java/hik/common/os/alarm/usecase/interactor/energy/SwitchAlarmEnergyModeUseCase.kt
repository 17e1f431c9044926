/*
 * Contract for switching an alarm device, identified by id, to a given energy mode.
 */
package hik.common.os.alarm.usecase.interactor.energy

import hik.common.os.alarm.entiies.model.AlarmEnergyMode
import hik.common.os.alarm.usecase.interactor.Interactor

interface SwitchAlarmEnergyModeUseCase : Interactor<SwitchAlarmEnergyModeUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val energyMode: AlarmEnergyMode,
    )
}
