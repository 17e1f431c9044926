package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.req.AuxPowerInitReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.req.ResetTransmitterSmokeReq
import hik.common.os.axalarmmodule.http.req.SearchCardReq
import hik.common.os.axalarmmodule.http.req.SearchSubSystemArmReq
import hik.common.os.axalarmmodule.http.req.SearchUserPermissionPlanReq
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes
import hik.common.os.axalarmmodule.http.resp.SearchCardResp
import hik.common.os.axalarmmodule.http.resp.SearchUserPermissionPlanResp
import hik.common.os.axalarmmodule.http.resp.SubSystemArmStatusResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.HCSaasBaseResp
import hik.common.os.commonlogic.kmp.CommonResult

// OTAP request wrappers that forward calls to the OTAP service and return them as observables.
abstract class BaseCloudApiService : OtapInterface, a {

    /**
     * Unlike the other methods, this one suspends and hands back the raw HCSaasBaseResp, without
     * an observable wrapper or mapping errors to AlarmException.
     */
    override suspend fun requestSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        return requestSharePermissionInfoSuspendImpl(
            service = this,
            req = req
        )
    }

    override fun reInitAuxPowerSupplyStatus(devId: String, req: AuxPowerInitReq): a0<Unit> {
        return otapObservable {
            // The service and device context are looked up inside the block, so each run of the
            // block fetches them again for this devId.
            val service = getOtapService()
            val context = getOtapContext(devId)
            // Success carries no payload worth returning here, so it maps to Unit; any error
            // becomes an AlarmException with the service's code and data, so callers see one
            // exception type.
            when (val result = service.reInitAuxPowerSupplyStatus(context, req.toDto())) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun resetTransmitterSmoke(devId: String, req: ResetTransmitterSmokeReq): a0<Unit> {
        return otapObservable {
            val service = getOtapService()
            val context = getOtapContext(devId)
            when (val result = service.resetTransmitterSmoke(context, req.toDto())) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun searchCard(
        devId: String,
        req: SearchCardReq
    ): a0<SearchCardResp> {
        return otapObservable {
            val service = getOtapService()
            val context = getOtapContext(devId)
            // A Success with null data is treated as a failure and throws IllegalStateException
            // instead of passing null on to the caller.
            when (val result = service.searchCard(context, req.toDto())) {
                is CommonResult.Success -> (result.data
                    ?: throw IllegalStateException("Expected SearchCardRespDto but data was null")).toResp()
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun searchSubSystemArmStatus(
        devId: String,
        req: SearchSubSystemArmReq
    ): a0<List<SubSystemArmStatusResp>> {
        return otapObservable {
            val service = getOtapService()
            val context = getOtapContext(devId)
            // The DTO is mapped to a list of responses, one per subsystem; a null result throws
            // rather than yielding an empty list.
            when (val result = service.searchSubSystemArmStatus(context, req.toDto())) {
                is CommonResult.Success -> (result.data
                    ?: throw IllegalStateException("Expected SubSystemArmStatusRespDto but data was null")).toResp()
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun searchUserPermissionPlan(
        devId: String,
        req: SearchUserPermissionPlanReq
    ): a0<SearchUserPermissionPlanResp> {
        return otapObservable {
            val service = getOtapService()
            val context = getOtapContext(devId)
            when (val result = service.searchUserPermissionPlan(context, req.toDto())) {
                is CommonResult.Success -> (result.data
                    ?: throw IllegalStateException("Expected UserPermissionPlanRespDto but data was null")).toResp()
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun setAccessControlBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            val service = getOtapService()
            val context = getOtapContext(devId)
            // childId is passed separately from the basic info, which is converted to its DTO form
            // before sending.
            when (val result = service.setAccessControlBasicInfo(
                context,
                childId,
                extDevBasicResp.toDto()
            )) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }
}
