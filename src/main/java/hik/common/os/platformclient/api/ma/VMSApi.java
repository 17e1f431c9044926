/*
 * Retrofit interface for login, logout and heartbeat calls to a ccfauth service, with JSON bodies
 * built from the MA request parameter types. Login replies arrive as a string-keyed map and the
 * others as untyped Object.
 */
package hik.common.os.platformclient.api.ma;

import hik.common.os.platformclient.param.internal.MALoginRequestParam;
import hik.common.os.platformclient.param.internal.MALogoutRequestParam;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * No Call here runs until it is executed or enqueued, and relative paths resolve under the base
 * URL.
 */
public interface VMSApi {

    /**
     * 登录服务接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v2/login")
    Call<Map<String, Object>> login(@Body MALoginRequestParam requestParam);

    /**
     * 登出接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v2/logout")
    Call<Object> logout(@Body MALogoutRequestParam paramMap);

    /**
     * 心跳服务
     */
    @GET("ccfauth/public/v2/heartbeat")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Object> heartbeat();
}
