package hik.common.os.platformclient.api.hcc;

import hik.common.os.platformclient.param.internal.HCCLoginRequestParam;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit calls of the HCC ccfauth service: the same paths and JSON headers as the hf and ma
 * interfaces; the Retrofit base URL decides which server is called. Logout sends no body.
 */
public interface VMSApi {
    /**
     * 登录服务接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v2/login")
    Call<Map<String, Object>> login(@Body HCCLoginRequestParam requestParam);

    /**
     * 登出接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v2/logout")
    Call<Object> logout();

    /**
     * 心跳服务
     */
    @GET("ccfauth/public/v2/heartbeat")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Object> heartbeat();
}
