package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.req.DeviceEnergyModeSwitchReq
import hik.common.os.axalarmmodule.http.req.SirenAlarmTestReq
import hik.common.os.axalarmmodule.http.req.hcsaas.SortSubDeviceListReq
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeSwitchResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneLinkageParamsResp
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * OTAP device operations that wrap cloud calls into observables, plus the
 * abstract hooks the subclasses fill in.
 */
abstract class BaseCloudApiService : a, OtapInterface {
    override fun setSingleZoneBasicInfo(
        devId: String,
        zoneId: String,
        zoneBasicInfoResp: ZoneBasicInfoResp,
    ): a0<Unit> =
        otapObservable {
            // A Success yields its data, or Unit when data is null. An Error is rethrown as
            // AlarmException with the service's code and data. The other setters follow the same
            // pattern.
            when (val result = otapService.setSingleZoneBasicInfo(getOtapContext(devId), zoneId, zoneBasicInfoResp.toDto())) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    override fun setSingleZoneLinkageParam(
        devId: String,
        zoneId: String,
        zoneLinkageParamsResp: ZoneLinkageParamsResp,
    ): a0<Unit> =
        otapObservable {
            when (val result = otapService.setSingleZoneLinkageParam(
                getOtapContext(devId),
                zoneId,
                zoneLinkageParamsResp.toDto()
            )) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    override fun setSirenAlarmTest(
        devId: String,
        childId: String,
        detectionReq: SirenAlarmTestReq,
    ): a0<Unit> =
        otapObservable {
            when (val result = otapService.setSirenAlarmTest(getOtapContext(devId), childId, detectionReq.toDto())) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    override fun setVideoDeviceBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp,
    ): a0<Unit> =
        otapObservable {
            when (val result = otapService.setVideoDeviceBasicInfo(getOtapContext(devId), childId, extDevBasicResp.toDto())) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    /**
     * This is a suspend call rather than an observable. The work is delegated to
     * sortSubDeviceListSuspendImpl, with this service passed in.
     */
    override suspend fun sortSubDeviceList(req: SortSubDeviceListReq): Unit =
        sortSubDeviceListSuspendImpl(this, req)

    override fun switchDeviceEnergyMode(
        devId: String,
        req: DeviceEnergyModeSwitchReq,
    ): a0<DeviceEnergyModeSwitchResp> =
        otapObservable {
            // Unlike the Unit setters, a Success with null data is treated as an error, since the
            // response must go through toResp. The IllegalStateException is thrown inside
            // otapObservable, the same way AlarmException is for Error.
            when (val result = otapService.switchDeviceEnergyMode(getOtapContext(devId), req.toDto())) {
                is CommonResult.Success -> (result.data
                    ?: throw IllegalStateException("Expected DeviceEnergyModeSwitchRespDto but data was null"))
                    .toResp()
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    override fun systemReboot(devId: String): a0<Unit> =
        otapObservable {
            when (val result = otapService.systemReboot(getOtapContext(devId))) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    /**
     * Subclass hook that builds the cloud device context for a device id.
     */
    abstract fun createOtapContext(devId: String): CloudDeviceContext

    abstract fun createSaasContext(devId: String): SaasContext
    /**
     * deviceSerial is nullable here and in isLowPowerMode, so implementations must accept null.
     */
    abstract fun additionInfoOf(deviceSerial: String?): String

    abstract fun isLowPowerMode(deviceSerial: String?): Boolean
    /**
     * All five identifiers are non-null, unlike the serial in the two hooks above.
     */
    abstract fun getFeature(
        deviceSerial: String, domainId: String, propId: String,
        resourceIdentifier: String, localIndex: String,
    ): a0<String>
}
