package hik.common.os.confignetwork.service

import io.reactivex.Observable

import hik.common.os.confignetwork.bean.DeviceIsApiResponseStatus
import hik.common.os.confignetwork.bean.DeviceWifiConfigRequest

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT

/**
 * ISAPI network configuration of a device reached on its own address (XML bodies).
 */
interface DeviceNetworkConfigService {

    /**
     * Joins the device's wireless interface to the given network.
     */
    @Headers("Content-Type: application/xml", "Accept: application/xml")
    @PUT("ISAPI/System/Network/interfaces/2/wireless")
    fun setAccessApConfig(@Body request: DeviceWifiConfigRequest): Observable<DeviceIsApiResponseStatus>
}
