package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.req.B2CEditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.req.OneKeyAlarmReq
import hik.common.os.axalarmmodule.http.resp.QueryPircamCaptureResp
import hik.common.os.commonlogic.kmp.CommonResult

// Wraps the OTAP cloud calls for permissions, user settings and alarms;
// an error result is rethrown as AlarmException.
abstract class BaseCloudApiService : OtapInterface, a {

    override fun modifyRemotePermission(
        devId: String,
        req: UserPermissionDTO
    ): a0<Unit> {
        return otapObservable {
            // The context lookup runs inside the otapObservable block, so a failure here goes the
            // same way as a failed service call.
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            // Any payload on success is dropped and only Unit is emitted. An error keeps its code
            // and data in AlarmException so callers can tell failures apart.
            when (val result = otapService.modifyRemotePermission(otapContext, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun modifyUserC2CAfterB2CPermission(devId: String, req: B2CEditOtapPermissionReq): a0<Boolean> {
        // This throws when called, before any a0 is returned, so the caller gets the exception
        // directly instead of an error in a stream.
        throw UnsupportedOperationException("modifyUserC2CAfterB2CPermission is not supported")
    }

    override fun modifyUserC2CPermission(deviceSerial: String, phoneNum: String?, emailAddress: String?): a0<Boolean> {
        // Like the B2C variant, this throws at the call site rather than returning an a0 that
        // fails.
        throw UnsupportedOperationException("modifyUserC2CPermission is not supported")
    }

    override fun modifyUserCtrlParam(
        devId: String,
        req: UserCtrlParamDTO
    ): a0<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.modifyUserCtrlParam(otapContext, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun modifyUserInfo(
        devId: String,
        req: UserConfigDTO
    ): a0<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.modifyUserInfo(otapContext, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun modifyUserPushParam(
        devId: String,
        req: UserPushParamDTO
    ): a0<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.modifyUserPushParam(otapContext, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun oneKeyAlarm(
        deviceSerial: String,
        req: OneKeyAlarmReq
    ): a0<Unit> {
        return otapObservable {
            // The serial is passed to getOtapContext just as devId is in the other calls.
            val otapContext = getOtapContext(deviceSerial)
            val dto = req.toDto()
            when (val result = otapService.oneKeyAlarm(otapContext, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun queryPircamCapture(
        devId: String,
        req: CapturePircamReq
    ): a0<QueryPircamCaptureResp> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.queryPircamCapture(otapContext, dto)) {
                is CommonResult.Success -> {
                    // A success with no data raises IllegalStateException rather than
                    // AlarmException, so callers catching only AlarmException will not see this
                    // case.
                    val data = result.data ?: error("Expected QueryPircamCaptureRespDto but data was null")
                    data.toResp()
                }
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }
}
