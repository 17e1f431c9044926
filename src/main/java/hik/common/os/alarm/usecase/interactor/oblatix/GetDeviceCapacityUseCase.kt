package hik.common.os.alarm.usecase.interactor.oblatix

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Loads the capacity of the device with the given id into the alarm store.
 */
interface GetDeviceCapacityUseCase : Interactor<String, Unit>
