package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.req.ModifyCardReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSharePermissionReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSubDeviceListReq
import hik.common.os.axalarmmodule.http.resp.DetectionResultResp
import hik.common.os.axalarmmodule.http.resp.ResourceResp
import hik.common.os.axalarmmodule.http.resp.SubDeviceSearchResp
import hik.common.os.axalarmmodule.http.resp.SystemFaultResp
import hik.common.os.axalarmmodule.http.resp.UserRemoteResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.SharePagePermission
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * BaseCloudApiService - KMP 模块的基础 API 服务
 *
 * // ========== 云服务 CloudService 相关接口 ==========
 */
abstract class BaseCloudApiService: OtapInterface, a {

    /**
     * SaasService 实例
     */
    protected abstract val saasServiceDelegate: Lazy<SaasService>

    /**
     * The SaasService is resolved on first access through the subclass's Lazy, not when this
     * object is built.
     */
    val saasService: SaasService
        get() = saasServiceDelegate.value

    /**
     * 创建 SaasContext 实例
     *
     * @param devId 设备ID
     * @return SaasContext 实例
     */
    abstract fun createSaasContext(devId: String): SaasContext

    /**
     * A Success with null data throws IllegalStateException through error(), not AlarmException.
     * Callers that only handle AlarmException will not catch it.
     */
    override fun getResources(devId: String): a0<List<ResourceResp>> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result = otapService.getResources(otapContext)) {
                is CommonResult.Success -> {
                    (result.data ?: error("Expected ResourceListRespDto but data was null"))
                        .items.map { it.toResp() }
                }

                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * 获取设备的 SaasContext
     *
     * @param devId 设备ID
     * @return SaasContext 实例
     */
    fun getSaasContext(devId: String): SaasContext {
        // Builds a new context on every call through the subclass's createSaasContext; nothing
        // here caches the result.
        return createSaasContext(devId)
    }

    override suspend fun getSharePagePermission(
        devId: String,
        getSharePermissionReq: GetSharePermissionReq
    ): List<SharePagePermission> {
        // This context comes from saasService.getSaasContext, not from this class's
        // getSaasContext, so an override of createSaasContext does not affect this call.
        val saasContext = saasService.getSaasContext(devId)
        return when (val result = saasService.getSharePagePermission(
            saasContext,
            getSharePermissionReq.toDto()
        )) {
            is CommonResult.Success -> (result.data ?: listOf()).map { it.toResp() }
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    /**
     * childId is passed on unchanged. A null payload throws IllegalStateException, and an Error
     * becomes AlarmException.
     */
    override fun getSignalDetectionResult(
        devId: String,
        childId: String
    ): a0<DetectionResultResp> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result =
                otapService.getSignalDetectionResult(otapContext, childId)) {
                is CommonResult.Success -> {
                    (result.data ?: error("Expected DetectionResultRespDto but data was null")).toResp()
                }

                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    override suspend fun getSubDeviceList(req: GetSubDeviceListReq): SubDeviceSearchResp {
        // Only the device id is given; the other four context arguments are always passed as null.
        val businessDeviceContext = saasService.getBusinessDeviceContext(
            req.devId, null, null, null, null
        )
        // Unlike getSharePagePermission, a Success with null data here throws
        // IllegalStateException instead of returning an empty result.
        return when (val result = saasService.getSubDeviceList(
            businessDeviceContext,
            req.toDto()
        )) {
            is CommonResult.Success -> (result.data ?: error("Expected SubDeviceSearchListDto but data was null")).toResp()
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    /**
     * The serial is used twice, first to build the context and then as the request argument. A
     * Success with null data gives an empty list.
     */
    override suspend fun getSubDeviceUpgradeList(deviceSerial: String): List<String> {
        val saasContext = saasService.getSaasContext(deviceSerial)
        return when (val result = saasService.getSubDeviceUpgradeList(saasContext, deviceSerial)) {
            is CommonResult.Success -> result.data ?: listOf()
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun getSystemFaultInfo(devId: String): a0<SystemFaultResp> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result = otapService.getSystemFaultInfo(otapContext)) {
                is CommonResult.Success -> {
                    (result.data ?: error("Expected SystemFaultRespDto but data was null")).toResp()
                }

                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    override fun getUserRelatedRemoteCtrl(
        devId: String,
        req: UserIdDTO
    ): a0<List<UserRemoteResp>> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result = otapService.getUserRelatedRemoteCtrl(
                otapContext,
                req.toDto()
            )) {
                is CommonResult.Success -> {
                    (result.data ?: error("Expected UserRemoteRespDto but data was null")).toResp()
                }

                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * Any data in a Success result is dropped; only an Error changes the outcome, by becoming
     * AlarmException.
     */
    override fun modifyCard(deviceSerial: String, req: ModifyCardReq): a0<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(deviceSerial)
            when (val result = otapService.modifyCard(otapContext, req.toDto())) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * As in modifyCard, Success always maps to Unit, and an Error carries its code and data into
     * AlarmException.
     */
    override fun modifyLocalPermission(devId: String, req: UserPermissionDTO): a0<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result = otapService.modifyLocalPermission(otapContext, req.toDto())) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }
}
