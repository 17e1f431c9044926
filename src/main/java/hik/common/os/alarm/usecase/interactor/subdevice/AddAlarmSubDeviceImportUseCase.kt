package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Imports the sub-devices of the host with the given device id on the SaaS side.
 */
interface AddAlarmSubDeviceImportUseCase : Interactor<String, Unit>
