package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleResetReqDto
import hik.common.os.alarm.usecase.dto.otap.LanguageTypeDto
import hik.common.os.alarm.usecase.dto.otap.ManualSceneOperationDto
import hik.common.os.alarm.usecase.dto.otap.ModuleLockParamDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toAutomationSceneDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.http.dto.ModuleLockParamDTO
import hik.common.os.axalarmmodule.http.req.IsolatorModuleReseReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneOperationResp
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * Each setter resolves the device's OTAP context from devId, converts the request to its OTAP DTO
 * and runs the call inside otapObservable, so callers get an a0 instead of a CommonResult.
 */
abstract class BaseCloudApiService :
    OtapInterface,
    a {

    override fun setIsolatorModuleReset(
        devId: String,
        isolatorModuleReseReq: IsolatorModuleReseReq,
    ): a0<Unit> = otapObservable {
        val otapContext = getOtapContext(devId)
        val dto = isolatorModuleReseReq.toDto()
        // A Success with null data still completes with Unit. An Error is rethrown as
        // AlarmException with the service's code and data, so subscribers see it as an error, not
        // a value. The setters below use the same mapping.
        when (val result = otapService.setIsolatorModuleReset(otapContext, dto)) {
            is CommonResult.Success -> result.data ?: Unit
            is CommonResult.Error -> throw AlarmException(
                result.exception.code,
                result.exception.data
            )
        }
    }

    /**
     * isLowPowerMode is checked when setLanguage is called, not when the returned a0 is
     * subscribed, so the path is fixed at call time.
     */
    override fun setLanguage(
        devId: String,
        req: LanguageTypeDTO,
    ): a0<Unit> {
        // Low-power devices take the language as a device property instead of an OTAP call
        return if (isLowPowerMode(devId)) {
            // The whole request object goes into the property request with devId, and
            // additionInfoOf builds the extra info for the same devId.
            setLowPowerProp(
                LowPowerPropReq(
                    "InfoMgr",
                    "DeviceLanguage",
                    "global",
                    "0",
                    devId,
                    req,
                ),
                additionInfoOf(devId)
            )
        } else otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            otapService.setLanguage(otapContext, dto)
        }
    }

    override fun setModuleLockParam(
        devId: String,
        childId: String,
        req: ModuleLockParamDTO,
    ): a0<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.setModuleLockParam(otapContext, childId, dto)) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    override fun setMuteVoice(
        devId: String,
        childId: String,
    ): a0<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result = otapService.setMuteVoice(otapContext, childId)) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    override fun setSceneAutoEnableInfo(
        devId: String,
        listResp: List<AutomationSceneParamResp>,
    ): a0<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            // The whole list is converted at once and sent as one request, not one call per scene.
            val dto = listResp.toAutomationSceneDto()
            when (val result = otapService.setSceneAutoEnableInfo(otapContext, dto)) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    override fun setSceneMalOpen(
        devId: String,
        manualSceneOptResp: ManualSceneOperationResp,
    ): a0<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = manualSceneOptResp.toDto()
            when (val result = otapService.setSceneMalOpen(otapContext, dto)) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

}
