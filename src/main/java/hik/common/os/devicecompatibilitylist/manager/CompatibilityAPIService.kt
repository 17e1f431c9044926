/*
 * Declares a Retrofit JSON POST that sends a DeviceRuleRequestModel and emits the response,
 * wrapped in BaseCompatibilityBean, as an RxJava Observable.
 */
package hik.common.os.devicecompatibilitylist.manager

import io.reactivex.Observable

import hik.common.os.devicecompatibilitylist.model.BaseCompatibilityBean
import hik.common.os.devicecompatibilitylist.model.DeviceRuleRequestModel
import hik.common.os.devicecompatibilitylist.model.DeviceRuleResponseModel

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CompatibilityAPIService {

    /**
     * The relative path resolves against the base URL of whichever Retrofit instance creates this
     * interface.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("ccfres/external/v1/devices/mapping")
    fun requestCapabilityMapping(@Body model:DeviceRuleRequestModel):Observable<BaseCompatibilityBean<DeviceRuleResponseModel>>

}
