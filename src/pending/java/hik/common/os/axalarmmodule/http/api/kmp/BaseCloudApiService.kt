package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import app.koin.scope.inject
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.AddVideoChannelReqDto
import hik.common.os.alarm.usecase.dto.otap.PircamAddStatusRespDto
import hik.common.os.alarm.usecase.dto.otap.UserIdDto
import hik.common.os.alarm.usecase.dto.saas.UpgradeSubDeviceListReqDto
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.req.PircamAddReq
import hik.common.os.axalarmmodule.http.req.hcsaas.AddCloudUserReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSharePermissionReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hcsaas.SortSubDeviceListReq
import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes
import hik.common.os.axalarmmodule.http.resp.PircamAddStatusResp
import hik.common.os.axalarmmodule.http.resp.SubDeviceSearchResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.HCSaasBaseResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.SharePagePermission
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * OTAP calls return a0 streams built by otapObservable, and a CommonResult.Error always becomes an
 * AlarmException with its code and data. SaaS calls are suspend functions. Cloud-user and
 * share-permission operations always throw UnsupportedOperationException.
 */
abstract class BaseCloudApiService : OtapInterface, a {

    val otapService: OtapService by inject()
    val saasService: SaasService by inject()

    override fun addUser(devId: String, req: UserConfigDTO): a0<UserIdDTO> {
        return otapObservable {
            // Copying to a local reads the injected property once for this call.
            val otapService = otapService
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.addUser(otapContext, dto)) {
                is CommonResult.Success -> {
                    // A Success with null data becomes an IllegalStateException instead of
                    // emitting null. Non-null data of another type fails the cast below.
                    val data = result.data ?: throw IllegalStateException("Expected UserIdDto but data was null")
                    (data as UserIdDto).toResp()
                }
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun addPircam(devId: String, childId: String, req: PircamAddReq): a0<Unit> {
        return otapObservable {
            val otapService = otapService
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            // The Success payload is ignored; only an Error changes the outcome.
            when (val result = otapService.addPircam(otapContext, childId, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun addPircamStatus(devId: String, childId: String): a0<PircamAddStatusResp> {
        return otapObservable {
            val otapService = otapService
            val otapContext = getOtapContext(devId)
            when (val result = otapService.addPircamStatus(otapContext, childId)) {
                is CommonResult.Success -> {
                    val data = result.data ?: throw IllegalStateException("Expected PircamAddStatusRespDto but data was null")
                    (data as PircamAddStatusRespDto).toResp()
                }
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun addVideoChannel(devId: String, childId: String, channelId: Int): a0<Unit> {
        // Built eagerly at call time, before the observable exists, with the third argument fixed
        // to true.
        val dto = AddVideoChannelReqDto(
            childId,
            channelId,
            true
        )
        return otapObservable {
            val otapService = otapService
            // Unlike the other OTAP calls, this one uses createOtapContext rather than
            // getOtapContext.
            val context = createOtapContext(devId)
            when (val result = otapService.addVideoChannel(context, childId, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun addCloudUser(devId: String, req: AddCloudUserReq): a0<Boolean> {
        // Throws straight from the call, so no a0 is ever returned and callers get no stream error
        // to subscribe to.
        throw UnsupportedOperationException("addCloudUser is not supported")
    }

    override suspend fun addSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        throw UnsupportedOperationException("addSharePermissionInfo is not supported")
    }

    override suspend fun editPermissionInfo(deviceSerial: String, req: EditOtapPermissionReq) {
        throw UnsupportedOperationException("editPermissionInfo is not supported")
    }

    override suspend fun editSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        throw UnsupportedOperationException("editSharePermissionInfo is not supported")
    }

    override suspend fun getSharePagePermission(deviceSerial: String, req: GetSharePermissionReq): List<SharePagePermission> {
        throw UnsupportedOperationException("getSharePagePermission is not supported")
    }

    override suspend fun requestSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        throw UnsupportedOperationException("requestSharePermissionInfo is not supported")
    }

    /**
     * SaaS results go straight through toResp, with no CommonResult unwrapping or AlarmException
     * mapping.
     */
    override suspend fun getSubDeviceList(req: GetSubDeviceListReq): SubDeviceSearchResp {
        val saasService = saasService
        val saasContext = getSaasContext(req.deviceSerial)
        val dto = req.toDto()
        return saasService.getSubDevices(saasContext, dto).toResp()
    }

    override suspend fun getSubDeviceUpgradeList(deviceSerial: String): List<String> {
        // The same serial selects the SaaS context and forms the request body.
        return saasService.getSubDeviceUpgradeList(getSaasContext(deviceSerial), UpgradeSubDeviceListReqDto(deviceSerial))
    }

    override suspend fun sortSubDeviceList(req: SortSubDeviceListReq) {
        saasService.sortSubDevices(getSaasContext(req.deviceSerial), req.toDto())
    }
}
