/*
 * Fetches a device's sub-devices through the shared paged fetch and returns them without storing
 * them. The request carries the device serial, the start time, the module type and the configured
 * product ID. For a LowPower device the list first goes through compensateWithLowPowerShadow
 * together with the low-power property query. Devices in any other energy mode get the fetched
 * models unchanged.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.model.AlarmEnergyMode
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.usecase.interactor.SaasContextProvider
import hik.common.os.alarm.usecase.interactor.main.QueryLowPowerPropertyUseCase
import hik.common.os.alarm.usecase.request.SaasService

internal class RequestAlarmSubDevicesUseCaseImpl(
    private val saasService: SaasService,
    private val alarmStore: AlarmStore,
    private val saasContextProvider: SaasContextProvider,
    private val queryLowPowerProperty: QueryLowPowerPropertyUseCase,
    private val platformProperties: PlatformProperties,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<RequestAlarmSubDevicesUseCase.Param, List<AlarmSubDevice>>(dispatcher), RequestAlarmSubDevicesUseCase {
    override suspend fun execute(params: RequestAlarmSubDevicesUseCase.Param): List<AlarmSubDevice> {
        val device = alarmStore.awaitDevice(params.deviceId)
        val ctx = saasContextProvider(params.deviceId)

        val subDeviceWithShadows = fetchSubDevicesPaged(
            saasService, ctx, device.deviceSerial, params.startTime, params.moduleType,
            productId = platformProperties.getSubDeviceProductId,
        )
        // An empty fetch returns at once, so the low-power step never runs on an empty list.
        if (subDeviceWithShadows.isEmpty()) return emptyList()

        val enriched = if (device.energyMode == AlarmEnergyMode.LowPower) {
            compensateWithLowPowerShadow(params.deviceId, subDeviceWithShadows, queryLowPowerProperty)
        } else {
            subDeviceWithShadows
        }
        // Not persisted here; returns the in-memory model
        return enriched.map { it.subDevice }
    }
}
