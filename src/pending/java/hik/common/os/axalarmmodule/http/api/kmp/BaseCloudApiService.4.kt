package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.HostStatusInfoDto
import hik.common.os.alarm.usecase.dto.otap.AddCardAsyncRespDto
import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmDto
import hik.common.os.alarm.usecase.dto.otap.CardBasicListRespDto
import hik.common.os.alarm.usecase.dto.otap.DisplaySequenceRespDto
import hik.common.os.alarm.usecase.dto.otap.InstallationModeCfgRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toAutoArmAndDisarmDTOResp
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toCardBasicRespList
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.http.req.TaskIdReq
import hik.common.os.axalarmmodule.http.resp.AddCardAsyncResp
import hik.common.os.axalarmmodule.http.resp.CardBasicResp
import hik.common.os.axalarmmodule.http.resp.DeviceUpgradeTipsResp
import hik.common.os.axalarmmodule.http.resp.DisplaySequenceResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.InstallationModeCfgResp
import hik.common.os.commonlogic.kmp.CommonResult

// Wraps the cloud OTAP calls of alarm devices as observables.
abstract class BaseCloudApiService : OtapInterface, a {
    /**
     * Resolved from Koin on first access rather than at construction, so Koin must hold an
     * OtapService binding before the first request runs.
     */
    val otapService: OtapService by lazy { getKoin().get<OtapService>() }

    fun getOtapContext(devId: String): CloudDeviceContext = createOtapContext(devId)

    /**
     * The feature value is cast, not converted. Any other type throws ClassCastException inside
     * map.
     */
    override fun getLanguage(devId: String): a0<LanguageTypeDTO> =
        getFeature(devId, "InfoMgr", "DeviceLanguage").map { it as LanguageTypeDTO }

    override fun getDeviceUpgradeTips(deviceSerial: String, hppVersion: String, pcMinUpgVersion: String): a0<DeviceUpgradeTipsResp> {
        // Delegates to the default body declared in OtapInterface rather than building an OTAP
        // request like the other calls here.
        return super<OtapInterface>.getDeviceUpgradeTips(deviceSerial, hppVersion, pcMinUpgVersion)
    }

    override fun getAddCardAsyncInfo(deviceSerial: String, taskIdReq: TaskIdReq): a0<AddCardAsyncResp> {
        return otapObservable {
            val context = getOtapContext(deviceSerial)
            // The request is converted to its DTO form before the context is passed with it to the
            // service.
            val req = taskIdReq.toDto()
            val resp = otapService.getAddCardAsyncInfo(context, req)
            // A Success result with null data throws IllegalStateException, so callers never
            // receive a null response. An Error result throws AlarmException carrying the
            // service's code and data.
            when (resp) {
                is CommonResult.Success -> {
                    val data: AddCardAsyncRespDto = resp.data
                        ?: throw IllegalStateException("Expected AddCardAsyncRespDto but data was null")
                    data.toResp()
                }
                is CommonResult.Error -> throw AlarmException(resp.exception.code, resp.exception.data)
            }
        }
    }

    override fun getAutoArmAndDisarmParams(devId: String): a0<List<AutoArmAndDisarmDTO>> {
        return otapObservable {
            val context = getOtapContext(devId)
            val resp = otapService.getAutoArmAndDisarmParams(context)
            when (resp) {
                is CommonResult.Success -> {
                    val data: AutoArmAndDisarmDto = resp.data
                        ?: throw IllegalStateException("Expected AutoArmAndDisarmDto but data was null")
                    // Only the items list is mapped. Other fields of the DTO are dropped.
                    data.items.toAutoArmAndDisarmDTOResp()
                }
                is CommonResult.Error -> throw AlarmException(resp.exception.code, resp.exception.data)
            }
        }
    }

    override fun getCardList(deviceSerial: String): a0<List<CardBasicResp>> {
        return otapObservable {
            val context = getOtapContext(deviceSerial)
            val resp = otapService.getCardList(context)
            when (resp) {
                is CommonResult.Success -> {
                    val data: CardBasicListRespDto = resp.data
                        ?: throw IllegalStateException("Expected CardBasicListRespDto but data was null")
                    // Same pattern as above. Only items reaches the caller, and a null payload
                    // throws instead of yielding an empty list.
                    data.items.toCardBasicRespList()
                }
                is CommonResult.Error -> throw AlarmException(resp.exception.code, resp.exception.data)
            }
        }
    }

    override fun getDisplaySequence(devId: String): a0<List<DisplaySequenceResp>> {
        return otapObservable {
            val context = getOtapContext(devId)
            val resp = otapService.getDisplaySequence(context)
            // Unlike the other calls, an Error result does not become an AlarmException here. The
            // result is read through getDataOrDefault with a fresh DisplaySequenceRespDto as the
            // fallback.
            resp.getDataOrDefault(DisplaySequenceRespDto()).items.toResp()
        }
    }

    override fun getHostStatus(devId: String): a0<HostStatusResp> {
        return otapObservable {
            val context = getOtapContext(devId)
            val resp = otapService.getHostStatus(context)
            when (resp) {
                is CommonResult.Success -> {
                    val data: HostStatusInfoDto = resp.data
                        ?: throw IllegalStateException("Expected HostStatusInfoDto but data was null")
                    data.toResp()
                }
                is CommonResult.Error -> throw AlarmException(resp.exception.code, resp.exception.data)
            }
        }
    }

    override fun getInstallationModeCfg(devId: String): a0<InstallationModeCfgResp> {
        return otapObservable {
            val context = getOtapContext(devId)
            val resp = otapService.getInstallationModeCfg(context)
            when (resp) {
                is CommonResult.Success -> {
                    val data: InstallationModeCfgRespDto = resp.data
                        ?: throw IllegalStateException("Expected InstallationModeCfgRespDto but data was null")
                    data.toResp()
                }
                is CommonResult.Error -> throw AlarmException(resp.exception.code, resp.exception.data)
            }
        }
    }
}
