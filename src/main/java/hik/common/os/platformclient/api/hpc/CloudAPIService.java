/*
 * Retrofit interface for an HPC cloud account service: a heartbeat GET, seven login variants and a
 * logout, all declared with JSON Content-Type and Accept headers. Each login posts one request
 * object as the JSON body and returns the reply as an untyped string-keyed map. Heartbeat and
 * logout take no arguments and return plain Object. The Google and v4 OneHik logins sit under a
 * user/ path prefix while the rest start at company/. The v2 and v4 OneHik logins share one
 * request type, so the same object can be sent to either endpoint.
 */
package hik.common.os.platformclient.api.hpc;

import hik.common.os.platformclient.param.internal.HPCAuthTokenLoginRequestParam;
import hik.common.os.platformclient.param.internal.HPCBasicLoginRequestParam;
import hik.common.os.platformclient.param.internal.HPCOneHikLoginRequestParam;
import hik.common.os.platformclient.param.internal.HPCThirdBindLoginRequestParam;
import hik.common.os.platformclient.param.internal.HPCThirdJumpLoginRequestParam;
import hik.common.os.platformclient.param.internal.HPPGoogleLoginRequestParam;
import hik.common.os.platformclient.param.internal.HPPSamlLoginRequestParam;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * HPC协议使用的所有HTTP接口说明
 */
public interface CloudAPIService {

    /**
     * 心跳
     */
    @GET("company/security/v1/heartbeat")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Object> heartbeat();

    /**
     * 账号登录
     *
     * @param body 登录所需信息
     */
    @POST("company/security/v1/account/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Map<String, Object>> login(@Body HPCBasicLoginRequestParam body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/dev/auth/v1/login")
    Call<Map<String, Object>> authLogin(@Body HPCAuthTokenLoginRequestParam body);

    /**
     * 第三方跳转登录
     *
     * @param body 登录所需信息
     */
    @POST("company/third_party/v1/jump/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Map<String, Object>> jumpLogin(@Body HPCThirdJumpLoginRequestParam body);

    /**
     * 第三方绑定登录
     *
     * @param body 登录所需信息
     */
    @POST("company/third_party/v1/third_bind/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Map<String, Object>> bindLogin(@Body HPCThirdBindLoginRequestParam body);

    /**
     * SAML SSO登录
     *
     * @param body 登录所需信息
     */
    @POST("company/security/v1/saml/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Map<String, Object>> samlSSOLogin(@Body HPPSamlLoginRequestParam body);

    /**
     * 谷歌登录
     *
     * @param body 登录所需信息
     */
    @POST("user/company/security/v1/google/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Map<String, Object>> googleLogin(@Body HPPGoogleLoginRequestParam body);

    /**
     * OneHik账号登录
     *
     * @param body 登录所需信息
     */
    @POST("company/security/v2/account/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Map<String, Object>> oneHikLogin(@Body HPCOneHikLoginRequestParam body);

    /**
     * OneHik账号登录(v4)
     *
     * @param body 登录所需信息
     */
    @POST("user/company/security/v4/account/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Map<String, Object>> oneHikLoginV4(@Body HPCOneHikLoginRequestParam body);
    /**
     * 注销
     */
    @POST("company/security/v1/account/logout")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<Object> logout();

}
