/*
 * Loads a device's sub-device list from the SaaS service page by page, stores it on the alarm
 * device and returns a JSON result for a web caller. execute takes the device and SaaS context,
 * requests pages until a response reports no more, and passes each page's response to the host
 * image model. It then commits the whole list and sort flag to the SUB_DEVICES section. Any
 * exception except cancellation becomes the error JSON with isSuccess false.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.usecase.dto.saas.GetSubDeviceListReqDto
import hik.common.os.alarm.usecase.interactor.SaasContextProvider
import hik.common.os.alarm.usecase.request.SaasService
import java.util.concurrent.CancellationException

internal class RefreshAlarmSubDevicesForWebUseCaseImpl(
    private val saasService: SaasService,
    private val alarmStore: AlarmStore,
    private val saasContextProvider: SaasContextProvider,
    private val platformProperties: PlatformProperties,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<RefreshAlarmSubDevicesForWebUseCase.Param, RefreshAlarmSubDevicesForWebUseCase.Result>(dispatcher), RefreshAlarmSubDevicesForWebUseCase {

    override suspend fun execute(params: RefreshAlarmSubDevicesForWebUseCase.Param): RefreshAlarmSubDevicesForWebUseCase.Result {
        return try {
            val device = alarmStore.awaitDevice(params.deviceId)
            val ctx = saasContextProvider(params.deviceId)

            val subDeviceWithShadows = mutableListOf<SubDeviceWithShadow>()
            // Overwritten on every page, so the sort flag from the last page wins.
            var hasSorted = false
            // Incremented before each request, so the first request asks for page 1.
            var pageIndex = 0

            // Page through until the server reports no more sub-devices
            do {
                pageIndex++
                val reqDto = GetSubDeviceListReqDto(
                    page = pageIndex,
                    deviceSerial = device.deviceSerial,
                    productId = platformProperties.getSubDeviceProductId
                )
                // Each page gives the sub-devices paired with shadows plus the raw response, whose
                // hasMore ends the loop.
                val (currentSubDevices, respDto) = fetchSubDevicePage(saasService, ctx, reqDto)
                // Runs once per page, before the commit, so it has already run if a later page or
                // the commit fails.
                alarmStore.updateHostImageModel(params.deviceId, respDto)
                subDeviceWithShadows += currentSubDevices
                hasSorted = respDto.extendInfo.hasSorted
            } while (respDto.hasMore)

            val commitAlarmCompleted = alarmStore.commit(
                params.deviceId,
                setOf(AlarmPersistSection.SUB_DEVICES),
            ) { device ->
                device.copyWithSubDevices(subDeviceWithShadows, hasSorted)
            }

            // An unsuccessful commit throws IllegalStateException here, which the generic catch
            // below turns into the error response.
            check(commitAlarmCompleted) { "Alarm device not found: ${params.deviceId}" }

            // The success JSON is built from the raw source DTOs, in fetch order.
            RefreshAlarmSubDevicesForWebUseCase.Result(
                resultJson = buildWebSearchChildSuccessResponse(subDeviceWithShadows.map { it.source }),
                isSuccess = true,
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as a failed request.
            throw e
        } catch (_: Exception) {
            RefreshAlarmSubDevicesForWebUseCase.Result(
                resultJson = buildWebSearchChildErrorResponse(),
                isSuccess = false,
            )
        }
    }
}

/**
 * Replaces the list, sets the sort flag and raises the subDevices revision by one, for example
 * from 4 to 5.
 */
private fun AlarmDevice.copyWithSubDevices(
    subDeviceWithShadows: List<SubDeviceWithShadow>,
    hasSorted: Boolean,
): AlarmDevice = copy(
    subDevices = subDeviceWithShadows.map { it.subDevice },
    subDevicesSorted = hasSorted,
    mainDomainRevisions = mainDomainRevisions.copy(subDevices = mainDomainRevisions.subDevices + 1L),
)
