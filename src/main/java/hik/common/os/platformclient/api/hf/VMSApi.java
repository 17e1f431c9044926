/*
 * Retrofit interface for session calls to a ccfauth service: a JSON login whose reply arrives as a
 * string-keyed map, a JSON logout, and a heartbeat GET. Each Call sends nothing until it is
 * executed or enqueued.
 */
package hik.common.os.platformclient.api.hf;

import hik.common.os.platformclient.param.internal.HFLoginRequestParam;
import hik.common.os.platformclient.param.internal.HFLogoutRequestParam;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves them under the base URL's path.
 */
public interface VMSApi {
    /**
     * 登录服务接口
     */

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v2/login")
    Call<Map<String,Object>> login(@Body HFLoginRequestParam requestParam);

    /**
     * 登出接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v2/logout")
    Call<Object> logout(@Body HFLogoutRequestParam paramMap);

    /**
     * 心跳服务
     */
    @GET("ccfauth/public/v2/heartbeat")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Object> heartbeat();
}
