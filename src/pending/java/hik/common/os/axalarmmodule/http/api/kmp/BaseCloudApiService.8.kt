package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.CommonUpgradeCfgDTO
import hik.common.os.axalarmmodule.http.req.CtrlRelayListReq
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.req.WalkTestDetectionReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * Each call follows the same order: get the otap service, build the context for the device,
 * convert the request, then map CommonResult. Error is rethrown as AlarmException with its code
 * and data.
 */
abstract class BaseCloudApiService : a, OtapInterface {

    override fun setAutoArmAndDisarmParam(
        devId: String,
        paramList: List<AutoArmAndDisarmDTO?>
    ): a0<Unit> =
        otapObservable {
            val service = getOtapService()
            val context = getOtapContext(devId)
            // Shadows the parameter. From here on, paramList is the converted DTO list, not the
            // caller's list.
            val paramList = paramList.toDto()
            // Success carries nothing to return, so the result maps to Unit.
            when (val result = service.setAutoArmAndDisarmParam(context, paramList)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    override fun setChildDevAutoUpgradeCfg(
        devId: String,
        req: CommonUpgradeCfgDTO
    ): a0<Unit> {
        // Low-power devices are configured through the low-power property channel instead
        if (isLowPowerMode(devId)) {
            // Returns early, so low-power devices never reach the otap service below. The request
            // is passed through unconverted, together with the device's addition info.
            return setLowPowerProp(
                LowPowerPropReq(
                    "SystemUpgrade",
                    "ChildDevAutoUpgradeCfg",
                    "global",
                    "0",
                    devId,
                    req,
                ),
                additionInfoOf(devId),
            )
        }
        return otapObservable {
            val service = getOtapService()
            val context = getOtapContext(devId)
            val req = req.toDto()
            when (val result = service.setChildDevAutoUpgradeCfg(context, req)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun setCtrlRelayList(
        deviceSerial: String,
        childId: String,
        req: CtrlRelayListReq
    ): a0<Unit> = otapObservable {
        val service = getOtapService()
        val context = getOtapContext(deviceSerial)
        val req = req.toDto()
        when (val result = service.setCtrlRelayList(context, req)) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun setDetectorWalkTest(
        devId: String,
        childId: String,
        req: WalkTestDetectionReq
    ): a0<DetectionResp> = otapObservable {
        val service = getOtapService()
        val context = getOtapContext(devId)
        val req = req.toDto()
        // childId goes to the service as a separate argument, next to the device context.
        when (val result = service.setDetectorWalkTest(context, childId, req)) {
            is CommonResult.Success -> {
                // A success that carries no data is raised as IllegalStateException rather than
                // AlarmException, so callers can tell a missing payload apart from a device error
                // code.
                val data = result.data
                    ?: throw IllegalStateException("Expected DetectionRespDto but data was null")
                data.toResp()
            }
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun setFindMe(
        devId: String,
        childId: String,
        req: CommonDetectionReqDto
    ): a0<DetectionResp> = otapObservable {
        val service = getOtapService()
        val context = getOtapContext(devId)
        // The request is already a DTO type, so unlike the other calls it is passed on without
        // toDto().
        when (val result = service.setFindMe(context, childId, req)) {
            is CommonResult.Success -> {
                val data = result.data
                    ?: throw IllegalStateException("Expected DetectionRespDto but data was null")
                data.toResp()
            }
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun setInstallCommand(
        devId: String,
        req: InstallCommandReq
    ): a0<InstallCommandResp> = otapObservable {
        val service = getOtapService()
        val context = getOtapContext(devId)
        val req = req.toDto()
        when (val result = service.setInstallCommand(context, req)) {
            is CommonResult.Success -> {
                val data = result.data
                    ?: throw IllegalStateException("Expected InstallCommandRespDto but data was null")
                data.toResp()
            }
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }
}
