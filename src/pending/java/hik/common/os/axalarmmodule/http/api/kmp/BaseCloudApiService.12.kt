package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * Each setter converts its response model with toDto and passes it, with childId, to the matching
 * OtapService call for the context of devId. Only the service method and the input type differ
 * between them.
 */
abstract class BaseCloudApiService : OtapInterface, a {

    override fun setSingleRemoteBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            val otapService: OtapService = getOtapService()
            // The context is looked up from devId alone. childId is only passed through to the
            // service call.
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            // A Success with null data still yields Unit, so a successful call never produces
            // null. An Error is rethrown as AlarmException with the result's code and data, so
            // callers see a failure only as this exception, thrown inside the otapObservable
            // block.
            when (val r: CommonResult<Unit?> = otapService.setSingleRemoteBasicInfo(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }

    override fun setSingleRemoteLinkageParam(
        devId: String,
        childId: String,
        remoteLinkageParamsResp: RemoteLinkageParamsResp
    ): a0<Unit> {
        return otapObservable {
            val otapService: OtapService = getOtapService()
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            // The toDto overload is picked by the static type RemoteLinkageParamsResp, not the one
            // used for BaseExtDevBasicResp.
            val dto = remoteLinkageParamsResp.toDto()
            when (val r: CommonResult<Unit?> = otapService.setSingleRemoteLinkageParam(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }

    override fun setSingleRepeaterInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            val otapService: OtapService = getOtapService()
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            // Repeaters reuse BaseExtDevBasicResp and its toDto, as remotes, sirens and
            // transmitters do. Only the service method differs.
            when (val r: CommonResult<Unit?> = otapService.setSingleRepeaterInfo(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }

    override fun setSingleSirenBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            val otapService: OtapService = getOtapService()
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            when (val r: CommonResult<Unit?> = otapService.setSingleSirenBasicInfo(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }

    override fun setSingleSirenLinkageParam(
        devId: String,
        childId: String,
        sirenLinkageParamsResp: SirenLinkageParamsResp
    ): a0<Unit> {
        return otapObservable {
            val otapService: OtapService = getOtapService()
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            // The toDto overload here is the one for SirenLinkageParamsResp.
            val dto = sirenLinkageParamsResp.toDto()
            when (val r: CommonResult<Unit?> = otapService.setSingleSirenLinkageParam(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }

    override fun setSingleTransmitterInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            val otapService: OtapService = getOtapService()
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            when (val r: CommonResult<Unit?> = otapService.setSingleTransmitterInfo(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }
}
