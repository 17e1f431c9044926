package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDtoList
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.req.ArmFaultConfirmReq
import hik.common.os.axalarmmodule.http.req.DeactiveConfigReq
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.hcsaas.BatchUserConfigReq
import hik.common.os.axalarmmodule.http.resp.ArmResp
import hik.common.os.axalarmmodule.http.resp.HostIntercomParamResp
import hik.common.os.commonlogic.kmp.CommonResult

// Wraps cloud alarm and user operations: each call converts its request, delegates to the
// OTAP service and turns an error result into an AlarmException.
abstract class BaseCloudApiService : OtapInterface, a {

    // ==================== OTAP 接口实现 ====================

    override fun arm(devId: String, req: OperateSubSystemReq): a0<ArmResp> = otapObservable {
        // The error code and data go into AlarmException unchanged, so callers can branch on the
        // device's own code.
        val result = otapService.arm(getOtapContext(devId), req.toDto())
        when (result) {
            is CommonResult.Success -> {
                // A Success with null data counts as a failure, so subscribers never get a null or
                // default ArmResp.
                val data = result.data ?: throw IllegalStateException("Expected ArmRespDto but data was null")
                data.toResp()
            }
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun armFaultConfirm(devId: String, req: List<ArmFaultConfirmReq>): a0<Unit> = otapObservable {
        // The Success payload is ignored here; only an Error changes what subscribers see.
        when (val result = otapService.armFaultConfirm(getOtapContext(devId), req.toDtoList())) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun configDeactive(devId: String, req: DeactiveConfigReq): a0<Unit> = otapObservable {
        when (val result = otapService.configDeactive(getOtapContext(devId), req.toDto())) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun clearAlarm(devId: String, req: OperateSubSystemReq): a0<Unit> = otapObservable {
        when (val result = otapService.clearAlarm(getOtapContext(devId), req.toDto())) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    /**
     * The device serial serves as the id when building the OTAP context.
     */
    override fun cancelAudioSirenService(deviceSerial: String, req: HostIntercomParamResp): a0<Unit> = otapObservable {
        when (val result = otapService.cancelAudioSirenService(getOtapContext(deviceSerial), req.toDto())) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    /**
     * This throws as soon as it is called, before any a0 exists, so callers get the exception
     * directly rather than as a stream error.
     */
    override fun batchModifyUserInfo(req: BatchUserConfigReq): a0<Boolean> {
        throw UnsupportedOperationException("batchModifyUserInfo is not supported")
    }

    /**
     * This throws on call, like batchModifyUserInfo, instead of returning a failing a0.
     */
    override fun compensationCloudUser(devId: String): a0<Boolean> {
        throw UnsupportedOperationException("compensationCloudUser is not supported")
    }

    /**
     * This throws on call, like batchModifyUserInfo, instead of returning a failing a0.
     */
    override fun batchDeleteCloudUser(devId: String, req: UserDeleteReq): a0<Boolean> {
        throw UnsupportedOperationException("batchDeleteCloudUser is not supported")
    }

    override fun batchDeleteUserInfo(devId: String, req: UserDeleteReq): a0<Unit> = otapObservable {
        when (val result = otapService.batchDeleteUserInfo(getOtapContext(devId), req.toDto())) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

}
