package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toScheduleSceneDto
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * Shared base for the OTAP write calls. Each one gets a service and a device context, sends a DTO,
 * and turns a CommonResult error into an AlarmException with the same code and data.
 */
abstract class BaseCloudApiService : OtapInterface, a {

    override fun setSceneScheduleEnableInfo(
        devId: String,
        listResp: List<ScheduleSceneParamResp>
    ): a0<Unit> {
        return otapObservable {
            // The service and the context are looked up inside the block on every call rather than
            // stored on the class, so each call uses the current devId.
            val otapService: OtapService = getOtapService()
            val ctx: CloudDeviceContext = getOtapContext(devId)
            // The conversion also runs inside the block, so an exception from toScheduleSceneDto
            // surfaces there just like a failed request.
            val dtoList = toScheduleSceneDto(listResp)
            val result = otapService.setSceneScheduleEnableInfo(ctx, dtoList)
            when (result) {
                is CommonResult.Success -> {
                    // A success with null data still counts as success, because the caller only
                    // needs completion and not a value.
                    result.data ?: Unit
                }
                is CommonResult.Error -> {
                    // The error's code and data are passed on unchanged, so callers can branch on
                    // the same code the OTAP layer reported.
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }
        }

    }

    override fun setSignalDetection(
        devId: String,
        childId: String,
        signalDetection: CommonDetectionReqDto
    ): a0<DetectionResp> {
        return otapObservable {
            val otapService: OtapService = getOtapService()
            val ctx: CloudDeviceContext = getOtapContext(devId)
            val result = otapService.setSignalDetection(ctx, childId = childId,signalDetection)
            when (result) {
                is CommonResult.Success -> {
                    // Unlike the Unit setters, a success with null data is not accepted here:
                    // error() throws IllegalStateException, so no DetectionResp is ever produced
                    // from null.
                    result.data?.toResp() ?: error("Expected DetectionRespDto but data was null")
                }
                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }
        }
    }

    override fun setSingleCardReaderInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            val otapService: OtapService = getOtapService()
            val ctx: CloudDeviceContext = getOtapContext(devId)
            // Card reader, fence, extension and keypad all share this one toDto mapping. Only the
            // OTAP method that is called differs between them.
            val dto = extDevBasicResp.toDto()
            val result = otapService.setSingleCardReaderInfo(ctx, childId = childId,dto)
            when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }
                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }


        }

    }

    override fun setSingleElectronicFenceModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            val otapService: OtapService = getOtapService()
            val ctx: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            val result = otapService.setSingleElectronicFenceModuleInfo(ctx, childId = childId,dto)
            when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }
                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }
        }

    }

    override fun setSingleExtensionModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            val otapService: OtapService = getOtapService()
            val ctx: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            val result = otapService.setSingleExtensionModuleInfo(ctx, childId = childId,dto)
            when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }
                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }
        }
    }

    override fun setSingleKeypadBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            val otapService: OtapService = getOtapService()
            val ctx: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            val result = otapService.setSingleKeypadBasicInfo(ctx, childId = childId,dto)
            when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }
                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }
        }

    }


}
