/*
 * Reads one feature value for a device ID through the OTAP service, with the same steps as
 * getFeature, and returns it as a string.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.commonlogic.kmp.CommonResult

internal suspend fun getFeatureShadowObservable(
    deviceId: String,
    localIndex: String,
    servicePrefix: String,
    domainPrefix: String,
    featureId: String
): String {
    val service = HppApiService.otapService
    val context = HppApiService.getOtapContext(deviceId)
    // A non-numeric index throws NumberFormatException, so no request is sent.
    val localIndexInt = localIndex.toInt()

    val result = service.getFeature(
        context = context,
        domain = servicePrefix,
        function = domainPrefix,
        resourceType = featureId,
        localIndex = localIndexInt
    )
    // A null success payload raises IllegalStateException; an error becomes AlarmException
    // carrying its code and data.
    return when (result) {
        is CommonResult.Success -> result.data ?: throw IllegalStateException("Expected String but data was null")
        is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
    }
}
