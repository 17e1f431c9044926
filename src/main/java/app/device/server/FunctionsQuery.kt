/*
 * Builds the request for a device's function list. It gets an OTAP service for the site and device
 * serial, sends a GetFunctionsParam carrying the identifier, and flat-maps each response through
 * DeviceResponseHandler(9).
 */
package app.device.server

import ezpm.device.adapter.DeviceResponseHandler
import io.reactivex.Observable
import hik.business.os.convergence.app.retrofit.otap.OTAPRetrofitClient
import hik.business.os.convergence.model.bean.otap.request.GetFunctionsParam

object FunctionsQuery {
    @JvmStatic
    fun queryFunctions(siteId: String, deviceSerial: String, identifier: String): Observable<*> {
        val service = OTAPRetrofitClient.otapService(siteId, deviceSerial)
        // The unchecked cast lets the handler serve as an RxJava flatMap function. Its element
        // types are not checked at compile time, which is why the result is typed Observable<*>.
        val observable = service.getFunctions(GetFunctionsParam(identifier)).flatMap(DeviceResponseHandler(9) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any?>>)
        return observable
    }
}
