package hik.common.os.axalarmmodule.http.api.kmp

import app.koin.scope.a
import ezpm.rx0.a0

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.commonlogic.kmp.CommonResult

abstract class BaseCloudApiService : OtapInterface, a {

    // OTAP-EXT-BASE
    override fun setSingleRelayBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            // The context is built from devId on every call, and nothing here keeps it between
            // requests.
            val result = getOtapService().setSingleRelayBasicInfo(
                context = getOtapContext(devId),
                childId = childId,
                basicInfo = extDevBasicResp.toDto()
            )
            // This when is an expression with no else branch. A new CommonResult subtype would
            // stop these methods compiling until each one handles it.
            return@otapObservable when (result) {
                is CommonResult.Success<Unit?> -> {
                    // A success may carry null data. It is replaced with Unit so the block always
                    // yields a non-null Unit.
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    // The service error's code and data are passed on unchanged. The failure
                    // leaves the block as a thrown AlarmException, not as a returned value.
                    throw AlarmException(
                        code = result.exception.code,
                        errData = result.exception.data
                    )
                }
            }
        }
    }

    /**
     * This uses the same result mapping as setSingleRelayBasicInfo; only the service endpoint
     * differs.
     */
    override fun setSingleOutputModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            val result = getOtapService().setSingleOutputModuleInfo(
                context = getOtapContext(devId),
                childId = childId,
                basicInfo = extDevBasicResp.toDto()
            )
            return@otapObservable when (result) {
                is CommonResult.Success<Unit?> -> {
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    throw AlarmException(
                        code = result.exception.code,
                        errData = result.exception.data
                    )
                }
            }
        }
    }

    /**
     * This uses the same result mapping as setSingleRelayBasicInfo, aimed at the PSU module
     * endpoint.
     */
    override fun setSinglePSUModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): a0<Unit> {
        return otapObservable {
            val result = getOtapService().setSinglePSUModuleInfo(
                context = getOtapContext(devId),
                childId = childId,
                basicInfo = extDevBasicResp.toDto()
            )
            return@otapObservable when (result) {
                is CommonResult.Success<Unit?> -> {
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    throw AlarmException(
                        code = result.exception.code,
                        errData = result.exception.data
                    )
                }
            }
        }
    }

    // OTAP-EXT-LINKAGE
    override fun setSingleMCLinkageParam(
        devId: String,
        childId: String,
        mcLinkageParamsResp: MCLinkageParamsResp
    ): a0<Unit> {
        return otapObservable {
            // The linkage endpoints address a zoneId. Here and in the PIR and keypad setters,
            // childId is passed through as that zone id with no conversion.
            val result = getOtapService().setSingleMCLinkageParam(
                context = getOtapContext(devId),
                zoneId = childId,
                mcParams = mcLinkageParamsResp.toDto()
            )
            return@otapObservable when (result) {
                is CommonResult.Success<Unit?> -> {
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    throw AlarmException(
                        code = result.exception.code,
                        errData = result.exception.data
                    )
                }
            }
        }
    }

    override fun setSinglePIRLinkageParam(
        devId: String,
        childId: String,
        pirLinkageParamsResp: PIRLinkageParamsResp
    ): a0<Unit> {
        return otapObservable {
            val result = getOtapService().setSinglePIRLinkageParam(
                context = getOtapContext(devId),
                zoneId = childId,
                pirParams = pirLinkageParamsResp.toDto()
            )
            return@otapObservable when (result) {
                is CommonResult.Success<Unit?> -> {
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    throw AlarmException(
                        code = result.exception.code,
                        errData = result.exception.data
                    )
                }
            }
        }
    }

    override fun setSingleKeypadLinkageParam(
        devId: String,
        childId: String,
        keypadLinkageParamsResp: KeypadLinkageParamsResp
    ): a0<Unit> {
        return otapObservable {
            val result = getOtapService().setSingleKeypadLinkageParam(
                context = getOtapContext(devId),
                zoneId = childId,
                keyPadParams = keypadLinkageParamsResp.toDto()
            )
            return@otapObservable when (result) {
                is CommonResult.Success<Unit?> -> {
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    throw AlarmException(
                        code = result.exception.code,
                        errData = result.exception.data
                    )
                }
            }
        }
    }
}
