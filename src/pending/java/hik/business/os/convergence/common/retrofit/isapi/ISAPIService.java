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
import hik.business.os.convergence.bean.isapi.response.LocalDeviceInfoBean;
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
 * The type ISAPI service
 */
public interface ISAPIService {
    /**
     * Request device info
     *
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/System/deviceInfo")
    Observable<LocalDeviceInfoBean> requestDeviceInfo();

    // region PTZ Interface
    /**
     * Get PTZ capabilities
     *
     * @param channelNo the channel no
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/capabilities")
    Observable<PTZChanelCapBean> getPTZCapabilities(@Path("channelNo") String channelNo);

    /**
     * Get PTZ capabilities
     *
     * @param channelNo the channel no
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/capabilities")
    Observable<PTZChanelCapBean> getPTZCapabilitiesByDigit(@Path("channelNo") String channelNo);

    /**
     * Every method in this interface declares XML for both request and response, so the body bean
     * has to serialize to XML and the reply is parsed into PTZResponse even though this call is
     * not PTZ. The path takes no channel number and has no ByDigit proxy counterpart, so it always
     * writes the time of the device the client is pointed at.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/time")
    Observable<PTZResponse> setSystemTime(@Body SystemTimeParam body);

    /**
     * The path fixes the NTP server entry id at 1, so only that entry can be written here.
     * Targeting another entry needs a path parameter instead of the constant.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/time/ntpServers/1")
    Observable<PTZResponse> setSystemTimeNtpServers(@Body SystemTimeNtpServersParam body);

    /**
     * Get preset list information
     *
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/presets")
    Observable<MiveTroListBean> getPresetList(@Path("channelNo") String channelNo);

    /**
     * Get preset list information
     *
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets")
    Observable<MiveTroListBean> getPresetListByDigit(@Path("channelNo") String channelNo);


    /**
     * Perform PTZ operation
     *
     * @param params the params
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/Video/inputs/channels/{channelNo}/iris")
    Observable<PTZResponse> ptzIris(@Path("channelNo") String channelNo,
                           @Body PTZIrisCmdRequestParam params);

    /**
     * Perform PTZ operation
     *
     * @param params the params
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/InputProxy/channels/{channelNo}/video/iris")
    Observable<PTZResponse> ptzIrisByDigit(@Path("channelNo") String channelNo,
                                  @Body PTZIrisCmdRequestParam params);

    /**
     * Perform PTZ operation
     *
     * @param params the params
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/Video/inputs/channels/{channelNo}/focus")
    Observable<PTZResponse> ptzFocus(@Path("channelNo") String channelNo,
                            @Body PTZFocusCmdRequestParam params);


    /**
     * Perform PTZ operation
     *
     * @param params the params
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/InputProxy/channels/{channelNo}/video/focus")
    Observable<PTZResponse> ptzFocusByDigit(@Path("channelNo") String channelNo,
                                   @Body PTZFocusCmdRequestParam params);


    /**
     * Perform PTZ operation
     *
     * @param params the params
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzZoom(@Path("channelNo") String channelNo,
                           @Body PTZZoomCmdRequestParam params);


    /**
     * Perform PTZ operation
     *
     * @param params the params
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzZoomByDigit(@Path("channelNo") String channelNo,
                                  @Body PTZZoomCmdRequestParam params);


    /**
     * Perform PTZ operation
     *
     * @param params the params
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzMove(@Path("channelNo") String channelNo,
                           @Body PTZMoveCmdRequestParam params);


    /**
     * 设备云台转动
     *
     * @param params the params
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzMoveByDigit(@Path("channelNo") String channelNo,
                                  @Body PTZMoveCmdRequestParam params);

    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/autoPan")
    Observable<PTZResponse> ptzAutoPan(@Path("channelNo") String channelNo,
                              @Body PTZAutoCmdRequestParam params);


    /**
     * Perform PTZ operation
     *
     * @param params the params
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/autoPan")
    Observable<PTZResponse> ptzAutoPanByDigit(@Path("channelNo") String channelNo,
                                     @Body PTZAutoCmdRequestParam params);


    /**
     * Perform PTZ operation
     *
     * @param presetId the preset id
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}/goto")
    Observable<PTZResponse> miveTroCall(@Path("channelNo") String channelNo,
                                 @Path("presetId") String presetId);


    /**
     * Perform PTZ operation
     *
     * @param presetId the preset id
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}/goto")
    Observable<PTZResponse> miveTroCallByDigit(@Path("channelNo") String channelNo,
                                        @Path("presetId") String presetId);


    /**
     * Perform PTZ operation
     *
     * @param params   the params
     * @param presetId the preset id
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroSet(@Path("channelNo") String channelNo,
                                @Path("presetId") String presetId,
                                @Body MiveTroSetRequestParam params);

    /**
     * Perform PTZ operation
     *
     * @param params   the params
     * @param presetId the preset id
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroSetByDigit(@Path("channelNo") String channelNo,
                                       @Path("presetId") String presetId,
                                       @Body MiveTroSetRequestParam params);

    /**
     * Perform PTZ operation
     *
     * @param presetId the preset id
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @DELETE("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroDelete(@Path("channelNo") String channelNo,
                                   @Path("presetId") String presetId);

    /**
     * Perform PTZ operation
     *
     * @param presetId the preset id
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @DELETE("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroDeleteByDigit(@Path("channelNo") String channelNo,
                                          @Path("presetId") String presetId);


    /**
     * 雨刷
     *
     * @param wiper the channel no
     * @return the response bean
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/wiper")
    Observable<PTZWiperCapabilities> wiperCapabilities(@Path("channelNo") String wiper);


    /**
     * Wiper capabilities by digit
     *
     * @param wiper the channel no
     * @return the z
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/wiper")
    Observable<PTZWiperCapabilities> wiperCapabilitiesByDigit(@Path("channelNo") String wiper);


    /**
     * Manual wiper
     *
     * @param wiper  the channel no
     * @param params the params
     * @return the z
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/auxcontrols/1")
    Observable<PTZResponse> manualWiper(@Path("channelNo") String wiper,
                               @Body PTZAuxcontrolsParam params);


    /**
     * Manual wiper by digit
     *
     * @param wiper  the channel no
     * @param params the params
     * @return the z
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/auxcontrols/1")
    Observable<PTZResponse> manualWiperByDigit(@Path("channelNo") String wiper,
                                      @Body PTZAuxcontrolsParam params);
}
