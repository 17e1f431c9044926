/*
 * Resolves the alarm product profile for a device or one of its sub-devices, serving it from the
 * capability store when it is cached and otherwise downloading a gzip profile from the platform.
 * The model and version that key the cache come from the host device, or from the matching
 * sub-device when a sub-serial is given. The parsed profile is stamped with that same pair and
 * stored, so a later call for the same pair returns at the cache check.
 */
package hik.common.os.alarm.usecase.interactor.main

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import hik.common.os.alarm.entiies.model.AlarmProductProfile
import hik.common.os.alarm.entiies.model.parseGzipAlarmProductProfileCapabilities
import hik.common.os.alarm.entiies.store.AlarmCapabilityStore
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.PlatformService

class GetAlarmProductProfileUseCaseImpl(
    private val platformService: PlatformService,
    private val contextProvider: CloudDeviceContextProvider,
    private val capabilityStore: AlarmCapabilityStore,
    private val alarmStore: AlarmStore,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<GetAlarmProductProfileUseCase.Param, AlarmProductProfile>(dispatcher), GetAlarmProductProfileUseCase {

    override suspend fun execute(params: GetAlarmProductProfileUseCase.Param): AlarmProductProfile {
        val context = contextProvider(params.id)
        val device = alarmStore.getDevice(params.id)
            ?: throw IllegalStateException("设备不存在${params.id}")
        var deviceVersion = device.base.version
        var deviceModel = device.base.baselineModel
        // A sub-device is profiled by its own model and version instead of the host's
        params.subSerial?.let { subSerial ->
            val subDevice = device.subDevices.first { it.serialNumber == subSerial }
            deviceVersion = subDevice.modelVersion ?: subDevice.version
            deviceModel = subDevice.modelType ?: subDevice.model
        }
        // Only a sub-device query sends its own model and version to the platform; a host query
        // leaves both fields empty.
        val queryVersion = if (params.subSerial != null) deviceVersion else ""
        val queryModel = if (params.subSerial != null) deviceModel else ""

        capabilityStore.getProductProfile(deviceModel, deviceVersion)?.let { return it }

        val dto = platformService.getProductProfile(context, queryVersion, queryModel)
        // A null response fails with a NullPointerException and a blank payload fails with
        // IllegalStateException; nothing is cached in either case.
        val gzipProfile = dto!!.gzipProfile
        if (gzipProfile.isNullOrBlank()) {
            throw IllegalStateException("Product profile is empty")
        }
        val profile = parseGzipAlarmProductProfileCapabilities(gzipProfile).copy(
            model = deviceModel,
            version = deviceVersion,
        )
        capabilityStore.upsertProductProfile(deviceModel, deviceVersion, profile)
        return profile
    }
}
