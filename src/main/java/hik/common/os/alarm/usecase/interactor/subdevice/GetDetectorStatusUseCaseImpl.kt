/*
 * Refreshes one detector's status in the alarm store from the device shadow. execute waits for the
 * host device and finds the sub-device. It takes the detector domain from the params or looks it
 * up in the product profile, then builds the requests and fetches them. It commits only when
 * applying the returned items changes the sub-device. replaceSubDevice swaps that sub-device in
 * and bumps the sub-device revision.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CancellationException
import ezpm.path.PathOps
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.dto.saas.applyShadowInfo
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCase
import hik.common.os.alarm.usecase.interactor.main.GetMultiPropFromShadowUseCase
import hik.common.os.alarm.util.AxLogger

internal class GetDetectorStatusUseCaseImpl(
    private val getMultiPropFromShadowUseCase: GetMultiPropFromShadowUseCase,
    private val getAlarmProductProfileUseCase: GetAlarmProductProfileUseCase,
    private val alarmStore: AlarmStore,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<GetDetectorStatusUseCase.Param, Unit>(dispatcher), GetDetectorStatusUseCase {

    override suspend fun execute(params: GetDetectorStatusUseCase.Param) {
        val device = alarmStore.awaitDevice(params.id)
        // The param is matched against both the serial number and the sub-device id. If nothing
        // matches, the call returns without error.
        val subDevice = device.subDevices.firstOrNull {
            it.serialNumber == params.subDeviceSerial || it.subDeviceId == params.subDeviceSerial
        } ?: return
        val ctx = contextProvider(params.id)

        val detectorDomain = params.detectorDomain
            ?: resolveDetectorDomain(params.id, params.subDeviceSerial)
        // An explicit zone wins. A stored zone id that is not numeric becomes null, which drops
        // the zone requests.
        val zoneId = params.zoneId ?: subDevice.zoneId?.toIntOrNull()
        val requests = buildDetectorStatusPropRequests(
            hostSerial = ctx.deviceSerial,
            subDevice = subDevice,
            zoneId = zoneId,
            detectorDomain = detectorDomain,
        )
        // With neither a zone nor a domain that has known properties, no shadow call is made.
        if (requests.isEmpty()) return

        val response = getMultiPropFromShadowUseCase(
            GetMultiPropFromShadowUseCase.Param(params.id, requests)
        )
        val shadowItems = response.toDetectorStatusShadowItems()
        if (shadowItems.isEmpty()) return
        val updatedSub = subDevice.applyShadowInfo(shadowItems)
        // Equal data skips the commit, so the revision is not bumped for nothing.
        if (updatedSub == subDevice) return

        // The replacement is applied to the device handed to the transform, and only the
        // sub-device section is persisted.
        alarmStore.commit(
            id = params.id,
            sections = setOf(AlarmPersistSection.SUB_DEVICES),
            transform = { current -> current.replaceSubDevice(subDevice, updatedSub) },
        )
    }

    /**
     * A profile failure is logged and yields null, so only the zone requests go ahead.
     * Cancellation is rethrown so that coroutine cancellation still propagates.
     */
    private suspend fun resolveDetectorDomain(deviceId: String, subDeviceSerial: String): String? {
        val profile = try {
            getAlarmProductProfileUseCase(
                GetAlarmProductProfileUseCase.Param(deviceId, subDeviceSerial)
            )
        } catch (err: Exception) {
            if (err is CancellationException) throw err
            AxLogger.e(PathOps.appendException(err, "resolveDetectorDomain "), err)
            return null
        }
        // The result is the first capability domain, in profile order, that belongs to
        // detectorStatusDomains, or null if none does.
        return profile.capabilities
            .map { it.domain }
            .distinct()
            .firstOrNull { it in detectorStatusDomains }
    }
}

/**
 * This matches by serial number or sub-device id, as execute does. With no match the device is
 * returned unchanged and the revision stays the same. Otherwise the sub-device revision goes up by
 * one.
 */
private fun AlarmDevice.replaceSubDevice(
    previous: AlarmSubDevice,
    replaced: AlarmSubDevice,
): AlarmDevice {
    val index = subDevices.indexOfFirst {
        it.serialNumber == previous.serialNumber || it.subDeviceId == previous.subDeviceId
    }
    if (index < 0) return this
    val updated = subDevices.toMutableList()
    updated[index] = replaced
    return copy(
        subDevices = updated,
        mainDomainRevisions = mainDomainRevisions.copy(subDevices = mainDomainRevisions.subDevices + 1L)
    )
}
