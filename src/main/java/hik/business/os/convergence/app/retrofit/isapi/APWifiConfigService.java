/*
 * Retrofit interface for a device's access-point setup endpoints. Two JSON calls are under
 * PreNetwork, and two XML ISAPI calls read the wireless access-point list and write the wireless
 * config on interface 2. Each returns an RxJava Observable, so no request is made until it is
 * subscribed. The XML calls need a Retrofit built with an XML converter.
 */
package hik.business.os.convergence.app.retrofit.isapi;

import io.reactivex.Observable;

import hik.business.os.convergence.model.bean.apconfig.APSecurityInfo;
import hik.business.os.convergence.model.bean.apconfig.WifiConfigParam;
import hik.business.os.convergence.model.bean.apconfig.WifiConfigResponse;
import hik.business.os.convergence.model.bean.isapi.request.AccessApConfigParam;
import hik.business.os.convergence.model.bean.isapi.response.AccessApConfigResponse;
import hik.business.os.convergence.model.bean.isapi.response.AccessPointListResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface APWifiConfigService {
    /**
     * The iv query value and the Authorization header are supplied per call. The WifiConfigParam
     * body is serialised by the converter as JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("PreNetwork/WifiConfig?format=json")
    Observable<WifiConfigResponse> wifiConfig(@Query("iv") String iv, @Body WifiConfigParam wifiConfigParam, @Header("Authorization") String authorization);

    /**
     * Lists the access points seen on wireless interface 2.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/System/Network/interfaces/2/wireless/accessPointList")
    Observable<AccessPointListResponse> getAccessApPointList();

    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/Network/interfaces/2/wireless")
    Observable<AccessApConfigResponse> setAccessApConfig(@Body AccessApConfigParam accessApConfigParam);

    @GET("PreNetwork/SecurityAndAccessPoint?format=json")
    Observable<APSecurityInfo> getApSecurity();
}
