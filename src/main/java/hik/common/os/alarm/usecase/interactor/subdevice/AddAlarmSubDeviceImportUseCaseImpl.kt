/*
 * Asks the SaaS service to import sub-devices for one alarm device, picked out by the id passed in
 * as the use case parameter.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.interactor.SaasContextProvider
import hik.common.os.alarm.usecase.request.SaasService

internal class AddAlarmSubDeviceImportUseCaseImpl(
    dispatcher: CoroutineDispatcher,
    private val saasService: SaasService,
    private val alarmStore: AlarmStore,
    private val saasContextProvider: SaasContextProvider,
) : AddAlarmSubDeviceImportUseCase, BaseUseCase<String, Unit>(dispatcher) {
    override suspend fun execute(params: String) {
        // The device is read from the store first because the import request carries its serial
        // number, next to a context built from the same id.
        val currentDevice = alarmStore.awaitDevice(params)
        saasService.subdeviceImport(
            saasContextProvider(params),
            currentDevice.deviceSerial
        )
    }
}
