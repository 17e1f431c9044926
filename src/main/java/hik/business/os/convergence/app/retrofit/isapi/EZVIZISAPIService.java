/*
 * Declares the Retrofit endpoints the app calls on a device's ISAPI web interface: capability
 * queries, PTZ movement, zoom, focus, iris, presets, wiper, auto-pan, sub-device upgrade queries,
 * system time, NTP servers, reboot and PTZ lock and unlock. Most channel operations come in two
 * forms: one under ISAPI/PTZCtrl/channels, and a ...ByDigit twin under
 * ISAPI/ContentMgmt/PTZCtrlProxy or InputProxy. Callers must pick the family that matches how the
 * camera is attached. ptzMove and ptzZoom (and their ByDigit twins) PUT to the same continuous
 * path and differ only in body type, so the serialized param class alone decides what the device
 * does. Every path is relative, with no leading slash, so it is appended to the base URL of the
 * Retrofit instance the interface is created from.
 */
package hik.business.os.convergence.app.retrofit.isapi;

import io.reactivex.Observable;
import io.reactivex.Single;

import hik.business.os.convergence.model.bean.SubDeviceInfo;
import hik.business.os.convergence.model.bean.SubDeviceUpgradeStatus;
import hik.business.os.convergence.model.bean.isapi.request.BoxProxyDeviceStreamFormatParam;
import hik.business.os.convergence.model.bean.isapi.request.ISAPIListRequest;
import hik.business.os.convergence.model.bean.isapi.request.PTZAutoCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZAuxcontrolsParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZFocusCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZIrisCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZMoveCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.MiveTroSetRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZZoomCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.SystemTimeNtpServersParam;
import hik.business.os.convergence.model.bean.isapi.request.SystemTimeParam;
import hik.business.os.convergence.model.bean.isapi.response.AccessControlCapabilities;
import hik.business.os.convergence.model.bean.isapi.response.AutoRecordSynthesisParam;
import hik.business.os.convergence.model.bean.isapi.response.BoxDeviceVerifyCode;
import hik.business.os.convergence.model.bean.isapi.response.BoxProxyDeviceStreamFormat;
import hik.business.os.convergence.model.bean.isapi.response.ContentMgmtBean;
import hik.business.os.convergence.model.bean.isapi.response.EventTriggersCap;
import hik.business.os.convergence.model.bean.isapi.response.ISAPIListResponse;
import hik.business.os.convergence.model.bean.isapi.response.MotionDetectionResponse;
import hik.business.os.convergence.model.bean.isapi.response.OnlineUpgradeCap;
import hik.business.os.convergence.model.bean.isapi.response.PTZChanelCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZChannelCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZLockStatusResponse;
import hik.business.os.convergence.model.bean.isapi.response.MiveTroListBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;
import hik.business.os.convergence.model.bean.isapi.response.PTZWiperCapabilities;
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.ChannelList;
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannelListCap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface EZVIZISAPIService {
    /**
     * 获取设备事件触发能力
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/Event/triggersCap")
    Single<EventTriggersCap> eventTriggersCap();

    /**
     * 获取门禁能力
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/AccessControl/capabilities")
    Observable<AccessControlCapabilities> getAccessControlCapabilities();

    /**
     * 获取支持能力列表
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/ContentMgmt/capabilities")
    Observable<ContentMgmtBean> getContentMgmtCapabilities();

    /**
     * 盒子接入的设备能力
     * 
     * @param ptzChannelNo
     * @return
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/capabilities")
    Observable<PTZChanelCapBean> getPTZCapabilities(@Path("channelNo") String ptzChannelNo);

    /**
     * 摄像机自身接入得到设备能力
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/capabilities")
    Observable<PTZChannelCapBean> getPTZCapabilitiesByDigit(@Path("channelNo") String ptzChannelNo);

    /**
     * 查询PTZ控制能力
     * 
     * @return
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/PTZCtrl/capabilities")
    Observable<PTZControlCapBean> getPTZControlCapabilities();

    /**
     * 获取PTZ锁定状态
     * 
     * @param channelNo
     * @return
     */
    @Headers({ "Content-Type: application/json", "Accept: application/json" })
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/PTZLockStatus?format=json")
    Observable<PTZLockStatusResponse> getPTZLockStatus(@Path("channelNo") String channelNo);

    /**
     * 查询预置点列表
     * 
     * @param ptzChannelNo
     * @return
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/presets")
    Observable<MiveTroListBean> getPresetList(@Path("channelNo") String ptzChannelNo);

    /**
     * 摄像机自身接入，查询预置点列表
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets")
    Observable<MiveTroListBean> getPresetListByDigit(@Path("channelNo") String ptzChannelNo);

    @GET("ISAPI/ContentMgmt/InputProxy/channels")
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    Call<ChannelList> getProxyChannelList();

    /**
     * Like getProxyChannelList, this is a one-shot Call on the same InputProxy channels path with
     * /capabilities appended, and the reply is parsed as InputProxyChannelListCap.
     */
    @GET("ISAPI/ContentMgmt/InputProxy/channels/capabilities")
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    Call<InputProxyChannelListCap> getChannelCap();

    /**
     * 从设备侧获取萤石验证码
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/System/Network/OBLATIX")
    Observable<BoxDeviceVerifyCode> getBoxDeviceVerifyCode();

    /**
     * 盒子接入代理-查询设备码流格式
     */
    @Headers({ "Content-Type: application/json", "Accept: application/json" })
    @POST("ISAPI/ContentMgmt/DeviceMgmt/stream?format=json")
    Observable<BoxProxyDeviceStreamFormat> getBoxDeviceStreamFormat(@Body BoxProxyDeviceStreamFormatParam param);

    /**
     * 设备侧OR门禁侧 批量获取子设备信息
     */
    @POST("ISAPI/System/onlineUpgrade/SearchDevInfo?format=json")
    Single<ISAPIListResponse<SubDeviceInfo>> getSubDeviceInfoList(@Body ISAPIListRequest request);

    /**
     * 查询子设备升级能力
     */
    @GET("ISAPI/System/onlineUpgrade/capabilities")
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    Single<OnlineUpgradeCap> getSubDeviceOnlineUpgradeCapabilities();

    /**
     * 设备侧OR门禁侧 批量获取子设备升级状态
     */
    @POST("ISAPI/System/onlineUpgrade/SearchStatus?format=json")
    Single<ISAPIListResponse<SubDeviceUpgradeStatus>> getSubDeviceUpgradeStatusList(@Body ISAPIListRequest request);

    /**
     * 设备侧OR门禁侧 接管转台
     */
    @Headers({ "Content-Type: application/json", "Accept: application/json" })
    @PUT("ISAPI/PTZCtrl/ManualCtrlLockDevicePTZ?format=json")
    Observable<PTZResponse> lockPTZ();

    /**
     * Determine whether the camera itself supports wiper settings
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/wiper")
    Observable<PTZWiperCapabilities> wiperCapabilitiesByDigit(@Path("channelNo") String channelNo);

    /**
     * Direct-access twin of wiperCapabilitiesByDigit: same XML GET and response type, but under
     * ISAPI/PTZCtrl instead of the PTZCtrlProxy path.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/wiper")
    Observable<PTZWiperCapabilities> wiperCapabilities(@Path("channelNo") String channelNo);

    /**
     * manual wiper
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/auxcontrols/1")
    Observable<PTZResponse> manualWiper(@Path("channelNo") String channelNo, @Body PTZAuxcontrolsParam param);

    /**
     * manual wiper corresponding to the camera itself
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/auxcontrols/1")
    Observable<PTZResponse> manualWiperByDigit(@Path("channelNo") String channelNo, @Body PTZAuxcontrolsParam param);

    /**
     * Retrofit turns the int path value into text, so channel 1 requests
     * ISAPI/System/Video/inputs/channels/1/motionDetection/capabilities. Unlike the String channel
     * parameters elsewhere, only a numeric id can be passed here.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @GET("ISAPI/System/Video/inputs/channels/{channelID}/motionDetection/capabilities")
    Single<MotionDetectionResponse> motionDetectionCapability(@Path("channelID") int channelID);

    /**
     * Sends a JSON body with ?format=json and reads the reply as PTZResponse, the same status type
     * the PTZ commands use, so callers check the outcome the same way.
     */
    @Headers({ "Content-Type: application/json", "Accept: application/json" })
    @PUT("ISAPI/ContentMgmt/record/AutoRecordSynthesisParams?format=json")
    Observable<PTZResponse> setAutoRecordSynthesis(@Body AutoRecordSynthesisParam param);

    /**
     * ptz control for box
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}/goto")
    Observable<PTZResponse> miveTroCall(@Path("channelNo") String channelNo, @Path("presetId") String presetId);

    /**
     * DELETE with no body; the preset is identified only by the two path values, which Retrofit
     * URL-encodes before substituting.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @DELETE("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroDelete(@Path("channelNo") String channelNo, @Path("presetId") String presetId);

    /**
     * PUT to the same resource path as miveTroDelete, but carrying a MiveTroSetRequestParam body
     * serialized as XML.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroSet(@Path("channelNo") String channelNo, @Path("presetId") String presetId,
            @Body MiveTroSetRequestParam param);

    /**
     * The path has no channel number and the request has no body; only the JSON headers and
     * ?format=json shape the call.
     */
    @Headers({ "Content-Type: application/json", "Accept: application/json" })
    @PUT("ISAPI/PTZCtrl/PTZSelfCheck?format=json")
    Observable<PTZResponse> ptzSelfCheck();

    /**
     * autoPan command for directly attached channels; ptzAutoPanByDigit sends the same
     * PTZAutoCmdRequestParam body to the PTZCtrlProxy path.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/autoPan")
    Observable<PTZResponse> ptzAutoPan(@Path("channelNo") String channelNo, @Body PTZAutoCmdRequestParam param);

    /**
     * 调整聚焦
     *
     * @param param
     * @return
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/System/Video/inputs/channels/{channelNo}/focus")
    Observable<PTZResponse> ptzFocus(@Path("channelNo") String channelNo, @Body PTZFocusCmdRequestParam param);

    /**
     * Iris, like focus, is sent under ISAPI/System/Video/inputs rather than ISAPI/PTZCtrl, so it
     * does not share a path prefix with the move and zoom commands.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/System/Video/inputs/channels/{channelNo}/iris")
    Observable<PTZResponse> ptzIris(@Path("channelNo") String channelNo, @Body PTZIrisCmdRequestParam param);

    /**
     * 调整转动
     *
     * @param param
     * @return
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzMove(@Path("channelNo") String channelNo, @Body PTZMoveCmdRequestParam param);

    /**
     * 摄像机自身接入，调整转动
     *
     * @param channelNo
     * @param param
     * @return
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzMoveByDigit(@Path("channelNo") String channelNo, @Body PTZMoveCmdRequestParam param);

    /**
     * The ByDigit forms of focus and iris go through ISAPI/ContentMgmt/InputProxy/.../video/...,
     * not through PTZCtrlProxy as the move, zoom, preset and wiper ByDigit calls do.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/ContentMgmt/InputProxy/channels/{channelNo}/video/focus")
    Observable<PTZResponse> ptzFocusByDigit(@Path("channelNo") String channelNo, @Body PTZFocusCmdRequestParam param);

    /**
     * Uses the same InputProxy routing as ptzFocusByDigit, with the iris body type.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/ContentMgmt/InputProxy/channels/{channelNo}/video/iris")
    Observable<PTZResponse> ptzIrisByDigit(@Path("channelNo") String channelNo, @Body PTZIrisCmdRequestParam param);

    /**
     * Camera-itself counterpart of miveTroCall, routed through PTZCtrlProxy.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}/goto")
    Observable<PTZResponse> miveTroCallByDigit(@Path("channelNo") String channelNo, @Path("presetId") String presetId);

    /**
     * Camera-itself counterpart of miveTroDelete.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @DELETE("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroDeleteByDigit(@Path("channelNo") String channelNo, @Path("presetId") String presetId);

    /**
     * Camera-itself counterpart of miveTroSet, with the same body type.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroSetByDigit(@Path("channelNo") String channelNo, @Path("presetId") String presetId,
            @Body MiveTroSetRequestParam param);

    /**
     * PTZCtrlProxy twin of ptzAutoPan, taking the same body type.
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/autoPan")
    Observable<PTZResponse> ptzAutoPanByDigit(@Path("channelNo") String channelNo, @Body PTZAutoCmdRequestParam param);

    /**
     * 调整变倍
     *
     * @param param
     * @return
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzZoom(@Path("channelNo") String channelNo, @Body PTZZoomCmdRequestParam param);

    /**
     * 摄像机自身接入，调整变倍
     *
     * @param channelNo
     * @param param
     * @return
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzZoomByDigit(@Path("channelNo") String channelNo, @Body PTZZoomCmdRequestParam param);

    /**
     * 设备侧OR门禁侧 重启
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/System/reboot")
    Observable<PTZResponse> rebootDevice();

    /**
     * 设置系统时间
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/System/time")
    Observable<PTZResponse> setSystemTime(@Body SystemTimeParam param);

    /**
     * 设置系统时间的NTP服务器
     */
    @Headers({ "Content-Type: application/xml", "Accept: application/xml" })
    @PUT("ISAPI/System/time/ntpServers/1")
    Observable<PTZResponse> setSystemTimeNtpServers(@Body SystemTimeNtpServersParam param);

    /**
     * 设备侧OR门禁侧 解锁
     */
    @Headers({ "Content-Type: application/json", "Accept: application/json" })
    @PUT("ISAPI/PTZCtrl/ManualCtrlUnlockDevicePTZ?format=json")
    Observable<PTZResponse> unlockPTZ();
}
