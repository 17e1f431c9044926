package hik.common.os.alarm.usecase.interactor.energy

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * The input is the device id, and the call returns no value.
 */
interface DeleteAlarmEnergyModeTaskUseCase : Interactor<String, Unit>
