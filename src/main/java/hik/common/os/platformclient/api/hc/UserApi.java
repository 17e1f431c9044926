package hik.common.os.platformclient.api.hc;

import hik.common.os.platformclient.bean.hc.InternalBaseRespV3;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface UserApi {

    /**
     * 登录
     *
     * @param account          账号
     * @param password         密码
     * @param imageCode        图形验证码
     * @param featureCode      登录设备标识
     * @param smsCode          短信验证码
     * @param cuName           客户端标识
     * @param longitude        经度
     * @param latitude         纬度
     * @param bizType          登录类型
     * @param smsToken         短信验证码token
     * @param redirect         跳转
     * @param pushRegisterJson 推送注册消息
     * @return Map<String, Object>
     */
    @FormUrlEncoded
    @POST("v3/users/login/v2")
    Call<Map<String, Object>> login(@Field("account") String account, @Field("password") String password, @Field("imageCode") String imageCode,
                                    @Field("featureCode") String featureCode, @Field("smsCode") String smsCode, @Field("cuName") String cuName,
                                    @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("bizType") String bizType,
                                    @Field("smsToken") String smsToken, @Field("redirect") String redirect, @Field("pushRegisterJson") String pushRegisterJson);

    /**
     * Version 5 login posts to the v5 path with the same fields as login except pushRegisterJson,
     * so no push registration travels with this request.
     */
    @FormUrlEncoded
    @POST("v3/users/login/v5")
    Call<Map<String, Object>> loginV5(@Field("account") String account, @Field("password") String password, @Field("imageCode") String imageCode,
                                    @Field("featureCode") String featureCode, @Field("smsCode") String smsCode, @Field("cuName") String cuName,
                                    @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("bizType") String bizType,
                                    @Field("smsToken") String smsToken, @Field("redirect") String redirect);

    /**
     * 登出
     *
     * @return InternalBaseRespV3
     */
    @DELETE("v3/users/logout/v2")
    Call<InternalBaseRespV3> logout();

    /**
     * 刷新会话
     *
     * @param pushRegisterJson push注册request
     * @param cuName           cuName
     * @param featureCode      featureCode
     * @param refreshSessionId refreshSessionId
     */
    @FormUrlEncoded
    @PUT("v3/apigateway/login")
    Call<Map<String, Object>> refreshSession(@Field("refreshSessionId") String refreshSessionId, @Field("featureCode") String featureCode, @Field("cuName") String cuName
            , @Field("pushRegisterJson") String pushRegisterJson);
}
