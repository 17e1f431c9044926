package hik.common.os.platformclient.api.hcb;

import hik.common.os.platformclient.param.internal.HCBLoginRequestV3Param;
import hik.common.os.platformclient.param.internal.HCBSamlLoginRequestParam;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit calls of the HCB ccfauth service: the hf / ma paths and JSON headers (the Retrofit base
 * URL decides which server is called); the account login is the service's version 3, the SAML
 * login the version 2 one. Logout sends no body.
 */
public interface VMSApi {
    /**
     * SAML 登录接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v2/login")
    Call<Map<String, Object>> login(@Body HCBSamlLoginRequestParam requestParam);

    /**
     * 登录服务接口 (v3)
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v3/login")
    Call<Map<String, Object>> loginV3(@Body HCBLoginRequestV3Param requestParam);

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
