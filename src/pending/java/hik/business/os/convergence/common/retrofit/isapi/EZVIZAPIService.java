package hik.business.os.convergence.common.retrofit.isapi;

import hik.business.os.convergence.bean.isapi.request.PTZAutoCmdRequestParam;
import hik.business.os.convergence.bean.isapi.request.PTZAuxcontrolsParam;
import hik.business.os.convergence.bean.isapi.request.PTZFocusCmdRequestParam;
import hik.business.os.convergence.bean.isapi.request.PTZIrisCmdRequestParam;
import hik.business.os.convergence.bean.isapi.request.PTZMoveCmdRequestParam;
import hik.business.os.convergence.bean.isapi.request.MiveTroSetRequestParam;
import hik.business.os.convergence.bean.isapi.request.PTZZoomCmdRequestParam;
import hik.business.os.convergence.bean.isapi.request.SystemTimeNtpServersParam;
import hik.business.os.convergence.bean.isapi.request.SystemTimeParam;
import hik.business.os.convergence.bean.isapi.response.PTZChanelCapBean;
import hik.business.os.convergence.bean.isapi.response.MiveTroListBean;
import hik.business.os.convergence.bean.isapi.response.PTZResponse;
import hik.business.os.convergence.bean.isapi.response.PTZWiperCapabilities;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * ISAPI
 */
public interface EZVIZAPIService {


    /**
     * 获取云台信息
     *
     * @param channelNo Id. String
     * @return PTZChanelCapBean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/capabilities")
    Observable<PTZChanelCapBean> getPTZCapabilitiesByDigit(@Path("channelNo") String channelNo);

    /**
     * 获取云台信息
     *
     * @param channelNo Id. String
     * @return PTZChanelCapBean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/capabilities")
    Observable<PTZChanelCapBean> getPTZCapabilities(@Path("channelNo") String channelNo);

    /**
     * 获取预置点列表
     *
     * @param channelNo Id. String
     * @return MiveTroListBean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets")
    Observable<MiveTroListBean> getPresetListByDigit(@Path("channelNo") String channelNo);

    /**
     * 获取预置点列表
     *
     * @param channelNo Id. String
     * @return MiveTroListBean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/presets")
    Observable<MiveTroListBean> getPresetList(@Path("channelNo") String channelNo);

    /**
     * PTZ控制移动
     *
     * @param channelNo      Id. String
     * @param ptzCmdReqParam 控制参数
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzMoveByDigit(@Path("channelNo") String channelNo,
                                  @Body PTZMoveCmdRequestParam ptzCmdReqParam);

    /**
     * PTZ控制移动
     *
     * @param channelNo      Id. String
     * @param ptzCmdReqParam 控制参数
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzMove(@Path("channelNo") String channelNo,
                           @Body PTZMoveCmdRequestParam ptzCmdReqParam);

    /**
     * PTZ归0
     *
     * @param channelNo        Id. String
     * @param autoPanReqParams 控制参数
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/autoPan")
    Observable<PTZResponse> ptzAutoPanByDigit(@Path("channelNo") String channelNo,
                                     @Body PTZAutoCmdRequestParam autoPanReqParams);

    /**
     * PTZ归0
     *
     * @param channelNo        Id. String
     * @param autoPanReqParams 控制参数
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/autoPan")
    Observable<PTZResponse> ptzAutoPan(@Path("channelNo") String channelNo,
                              @Body PTZAutoCmdRequestParam autoPanReqParams);

    /**
     * PTZ聚焦
     *
     * @param channelNo      Id. String
     * @param ptzCmdReqParam 控制参数
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/InputProxy/channels/{channelNo}/video/focus")
    Observable<PTZResponse> ptzFocusByDigit(@Path("channelNo") String channelNo,
                                   @Body PTZFocusCmdRequestParam ptzCmdReqParam);

    /**
     * PTZ聚焦
     *
     * @param channelNo      Id. String
     * @param ptzCmdReqParam 控制参数
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/Video/inputs/channels/{channelNo}/focus")
    Observable<PTZResponse> ptzFocus(@Path("channelNo") String channelNo,
                            @Body PTZFocusCmdRequestParam ptzCmdReqParam);

    /**
     * PTZ光圈
     *
     * @param channelNo      Id. String
     * @param ptzCmdReqParam 控制参数
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/InputProxy/channels/{channelNo}/video/iris")
    Observable<PTZResponse> ptzIrisByDigit(@Path("channelNo") String channelNo,
                                  @Body PTZIrisCmdRequestParam ptzCmdReqParam);

    /**
     * PTZ光圈
     *
     * @param channelNo      Id. String
     * @param ptzCmdReqParam 控制参数
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/Video/inputs/channels/{channelNo}/iris")
    Observable<PTZResponse> ptzIris(@Path("channelNo") String channelNo,
                           @Body PTZIrisCmdRequestParam ptzCmdReqParam);

    /**
     * PTZ转到某一预置点
     *
     * @param channelNo Id. String
     * @param presetId  Id. String
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}/goto")
    Observable<PTZResponse> miveTroCallByDigit(@Path("channelNo") String channelNo,
                                        @Path("presetId") String presetId);

    /**
     * PTZ转到某一预置点
     *
     * @param channelNo Id. String
     * @param presetId  Id. String
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}/goto")
    Observable<PTZResponse> miveTroCall(@Path("channelNo") String channelNo,
                                 @Path("presetId") String presetId);

    /**
     * PTZ新增预置点
     *
     * @param channelNo       Id. String
     * @param presetId        Id. String
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroSetByDigit(@Path("channelNo") String channelNo,
                                       @Path("presetId") String presetId, @Body MiveTroSetRequestParam presetSetParams);

    /**
     * PTZ新增预置点
     *
     * @param channelNo       Id. String
     * @param presetId        Id. String
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroSet(@Path("channelNo") String channelNo,
                                @Path("presetId") String presetId, @Body MiveTroSetRequestParam presetSetParams);

    /**
     * PTZ删除某一预置点
     *
     * @param channelNo Id. String
     * @param presetId  Id. String
     * @return PTZResponse
     */
    @DELETE("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}")
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    Observable<PTZResponse> miveTroDeleteByDigit(@Path("channelNo") String channelNo,
                                          @Path("presetId") String presetId);

    /**
     * PTZ删除某一预置点
     *
     * @param channelNo Id. String
     * @param presetId  Id. String
     * @return PTZResponse
     */
    @DELETE("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}")
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    Observable<PTZResponse> miveTroDelete(@Path("channelNo") String channelNo,
                                   @Path("presetId") String presetId);

    /**
     * PTZ变倍
     *
     * @param channelNo      Id. String
     * @param ptzCmdReqParam 控制参数
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzZoomByDigit(@Path("channelNo") String channelNo,
                                  @Body PTZZoomCmdRequestParam ptzCmdReqParam);

    /**
     * PTZ变倍
     *
     * @param channelNo      Id. String
     * @param ptzCmdReqParam 控制参数
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzZoom(@Path("channelNo") String channelNo,
                           @Body PTZZoomCmdRequestParam ptzCmdReqParam);

    /**
     * 获取雨刷支持
     *
     * @param channelNo Id. String
     * @return PTZWiperCapabilities
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/wiper")
    Observable<PTZWiperCapabilities> wiperCapabilitiesByDigit(@Path("channelNo") String channelNo);

    /**
     * 获取雨刷支持
     *
     * @param channelNo Id. String
     * @return PTZWiperCapabilities
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/wiper")
    Observable<PTZWiperCapabilities> wiperCapabilities(@Path("channelNo") String channelNo);

    /**
     * 保存雨刷操作
     *
     * @param channelNo Id. String
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/auxcontrols/1")
    Observable<PTZResponse> manualWiperByDigit(@Path("channelNo") String channelNo,
                                      @Body PTZAuxcontrolsParam ptzAuxcontrolsParam);

    /**
     * 保存雨刷操作
     *
     * @param channelNo Id. String
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/auxcontrols/1")
    Observable<PTZResponse> manualWiper(@Path("channelNo") String channelNo,
                               @Body PTZAuxcontrolsParam ptzAuxcontrolsParam);

    /**
     * 萤石局域网设置ntp联网校时
     *
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/time/ntpServers/1")
    Observable<PTZResponse> setSystemTimeNtpServers(@Body SystemTimeNtpServersParam workDeviceSN);

    /**
     * 萤石局域网手动校时
     *
     * @return PTZResponse
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/time")
    Observable<PTZResponse> setSystemTime(@Body SystemTimeParam workDeviceSN);
}
