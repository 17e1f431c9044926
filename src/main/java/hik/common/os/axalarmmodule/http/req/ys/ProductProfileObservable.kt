/*
 * Loads the product profile for a device version and type, then converts it to ProductProfileResp.
 */
package hik.common.os.axalarmmodule.http.req.ys

import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import kotlinx.coroutines.CoroutineScope

import hik.common.os.axalarmmodule.http.req.ys.ProductProfileReq
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp

suspend fun CoroutineScope.productProfileObservable(
    devId: String,
    req: ProductProfileReq,
): ProductProfileResp {
    // A missing version or type is sent as an empty string. A null response throws
    // NullPointerException through !!.
    return HppApiService.hppService.getProductProfile(
        HppApiService.getOtapContext(devId),
        req.devVersion ?: "",
        req.devType ?: "",
    )!!.toResp()
}
