package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.req.CtrlAddCardReq
import hik.common.os.axalarmmodule.http.req.DeleteCardReq
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.HostIntercomModeReq
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.resp.CapturePircamResp
import hik.common.os.axalarmmodule.http.resp.HostIntercomModeResq
import hik.common.os.commonlogic.kmp.CommonResult

// Cloud alarm calls that build an OTAP request, run it through the OTAP service
// and map the result, plus the permission edit entry points.
abstract class BaseCloudApiService : OtapInterface, a {

    /**
     * Both permission edits are delegated to the SuspendImpl helpers, with this service passed as
     * the first argument.
     */
    override suspend fun editPermissionInfo(
        devId: String,
        req: EditOtapPermissionReq,
    ) = editPermissionInfoSuspendImpl(this, devId, req)

    override suspend fun editSharePermissionInfo(
        req: OtapPermissionReq,
    ) = editSharePermissionInfoSuspendImpl(this, req)

    override fun deleteUser(
        devId: String,
        req: UserIdDTO,
    ): a0<Unit> = otapObservable {
        // A Success carrying null data still completes as Unit. An Error is rethrown inside the
        // otapObservable block as AlarmException, keeping the service's code and data.
        when (val result = otapService.deleteUser(getOtapContext(devId), req.toDto())) {
            is CommonResult.Success -> result.data ?: Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun deleteCard(
        deviceSerial: String,
        req: DeleteCardReq
    ): a0<Unit> = otapObservable {
        when (val result = otapService.deleteCard(getOtapContext(deviceSerial), req.toDto())) {
            is CommonResult.Success -> result.data ?: Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun ctrlAddCardMode(
        deviceSerial: String,
        req: CtrlAddCardReq,
        parentDeviceId: String?,
    ): a0<Unit> = otapObservable {
        // parentDeviceId is passed through unchanged, including null.
        when (val result = otapService.ctrlAddCardMode(
            getOtapContext(deviceSerial),
            req.toDto(),
            parentDeviceId,
        )) {
            is CommonResult.Success -> result.data ?: Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun ctrlHostIntercomMode(
        deviceSerial: String,
        req: HostIntercomModeReq,
    ): a0<HostIntercomModeResq> = otapObservable {
        // Unlike the Unit calls, a response body is required here: a Success with null data fails
        // through error() with an IllegalStateException, not an AlarmException.
        when (val result = otapService.ctrlHostIntercomMode(getOtapContext(deviceSerial), req.toDto())) {
            is CommonResult.Success -> result.data?.toResp()
                ?: error("Expected HostIntercomModeRespDto but data was null")

            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun ctrlPircamCapture(
        devId: String,
        ctrlReq: CapturePircamReq,
    ): a0<CapturePircamResp> = otapObservable {
        // As with intercom mode, a null Success body fails through error() instead of yielding an
        // empty response.
        when (val result = otapService.ctrlPircamCapture(getOtapContext(devId), ctrlReq.toDto())) {
            is CommonResult.Success -> result.data?.toResp()
                ?: error("Expected CapturePircamRespDto but data was null")

            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun disarm(
        devId: String,
        req: OperateSubSystemReq,
    ): a0<Unit> = otapObservable {
        // Disarm uses the same Success/Error mapping as the other Unit calls.
        when (val result = otapService.disarm(getOtapContext(devId), req.toDto())) {
            is CommonResult.Success -> result.data ?: Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }
}
