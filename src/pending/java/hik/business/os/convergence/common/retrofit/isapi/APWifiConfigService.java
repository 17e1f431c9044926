package hik.business.os.convergence.common.retrofit.isapi;

import hik.business.os.convergence.bean.apconfig.APSecurityInfo;
import hik.business.os.convergence.bean.apconfig.WifiConfigParam;
import hik.business.os.convergence.bean.apconfig.WifiConfigResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * AP配网
 */
public interface APWifiConfigService {

    /**
     * 获取AP的Wifi信息
     */
    @GET("PreNetwork/SecurityAndAccessPoint?format=json")
    Observable<APSecurityInfo> getApSecurity();

    /**
     * 配置AP的Wifi信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("PreNetwork/WifiConfig?format=json")
    Observable<WifiConfigResponse> wifiConfig(@Query("iv") String iv, @Body WifiConfigParam wifiConfigParams,
                                     @Header("Authorization") String auth);

}
