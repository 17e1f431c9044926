package hik.common.os.alarm.usecase.interactor.energy

import hik.common.os.alarm.usecase.dto.saas.LowPowerExcuCountRespDto
import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Reads how often the energy mode task of the device with the given id has run; null when the
 * platform reports no count.
 */
interface QueryAlarmEnergyModeExecutionUseCase : Interactor<String, LowPowerExcuCountRespDto?>
