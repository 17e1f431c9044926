/*
 * Declares the Retrofit calls the app sends to a device's ISAPI HTTP interface. They cover
 * activation, PTZ motion, zoom, focus, iris, presets and wiper, device and stream info, user
 * check, system time, firmware codes, session login capabilities and the OBLATIX network
 * configuration. Most PTZ operations come in pairs sharing one body type: the plain method targets
 * ISAPI/PTZCtrl or System/Video/inputs, while its ByDigit twin targets ContentMgmt/PTZCtrlProxy or
 * InputProxy, so the caller picks the variant by channel kind. Paths are relative and resolve
 * against the Retrofit instance's base URL. Each method fixes XML or JSON through its headers, and
 * paths with format=json use JSON.
 */
package hik.business.os.convergence.app.retrofit.isapi;

import io.reactivex.Observable;

import hik.business.os.convergence.feature.device.config.ui.hikconnect.model.EZVerficationModel;
import hik.business.os.convergence.model.bean.ezvizapi.OblatixMetaData;
import hik.business.os.convergence.model.bean.isapi.request.ActivateDeviceXmlParam;
import hik.business.os.convergence.model.bean.isapi.request.HikConnectOpenParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZAutoCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZAuxcontrolsParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZFocusCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZIrisCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZMoveCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.MiveTroSetRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZZoomCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.SystemTimeNtpServersParam;
import hik.business.os.convergence.model.bean.isapi.request.SystemTimeParam;
import hik.business.os.convergence.model.bean.isapi.response.ChannelStreamInfoBean;
import hik.business.os.convergence.model.bean.isapi.response.FirmwareCodeList;
import hik.business.os.convergence.model.bean.isapi.response.HPCXmlCommonResponse;
import hik.business.os.convergence.model.bean.isapi.response.LocalDeviceInfoBean;
import hik.business.os.convergence.model.bean.isapi.response.LocalDeviceUserCheckBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZChanelCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZChannelCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZLockStatusResponse;
import hik.business.os.convergence.model.bean.isapi.response.MiveTroListBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;
import hik.business.os.convergence.model.bean.isapi.response.PTZWiperCapabilities;
import hik.business.os.convergence.model.bean.isapi.response.SessionCapabilitiesInfoBean;
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.ChannelList;
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannelListCap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit service for the device ISAPI endpoints.
 */
public interface ISAPIService {
    /**
     * activate device.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/activate")
    Observable<HPCXmlCommonResponse> activateDevice(@Body ActivateDeviceXmlParam password);

    /**
     * lock PTZ manual control.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("ISAPI/PTZCtrl/ManualCtrlLockDevicePTZ?format=json")
    Observable<PTZResponse> lockPTZ();

    /**
     * unlock PTZ manual control.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("ISAPI/PTZCtrl/ManualCtrlUnlockDevicePTZ?format=json")
    Observable<PTZResponse> unlockPTZ();

    /**
     * start moving PTZ.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzMove(@Path("channelNo") String channelNo,
                                @Body PTZMoveCmdRequestParam param);

    /**
     * start moving PTZ.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzMoveByDigit(@Path("channelNo") String channelNo,
                                @Body PTZMoveCmdRequestParam param);

    /**
     * set Zoom.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzZoom(@Path("channelNo") String channelNo,
                                @Body PTZZoomCmdRequestParam param);

    /**
     * set Zoom.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/continuous")
    Observable<PTZResponse> ptzZoomByDigit(@Path("channelNo") String channelNo,
                                @Body PTZZoomCmdRequestParam param);

    /**
     * set Focus.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/Video/inputs/channels/{channelNo}/focus")
    Observable<PTZResponse> ptzFocus(@Path("channelNo") String channelNo,
                                 @Body PTZFocusCmdRequestParam param);


    /**
     * set Focus.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/InputProxy/channels/{channelNo}/video/focus")
    Observable<PTZResponse> ptzFocusByDigit(@Path("channelNo") String channelNo,
                                 @Body PTZFocusCmdRequestParam param);


    /**
     * set Iris.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/Video/inputs/channels/{channelNo}/iris")
    Observable<PTZResponse> ptzIris(@Path("channelNo") String channelNo,
                                @Body PTZIrisCmdRequestParam param);


    /**
     * set Iris.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/InputProxy/channels/{channelNo}/video/iris")
    Observable<PTZResponse> ptzIrisByDigit(@Path("channelNo") String channelNo,
                                @Body PTZIrisCmdRequestParam param);

    /**
     * set auto pan.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/autoPan")
    Observable<PTZResponse> ptzAutoPan(@Path("channelNo") String channelNo,
                                   @Body PTZAutoCmdRequestParam param);


    /**
     * set auto pan.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/autoPan")
    Observable<PTZResponse> ptzAutoPanByDigit(@Path("channelNo") String channelNo,
                                   @Body PTZAutoCmdRequestParam param);

    /**
     * go to preset.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}/goto")
    Observable<PTZResponse> miveTroCall(@Path("channelNo") String channelNo,
                                      @Path("presetId") String presetId);

    /**
     * go to preset.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}/goto")
    Observable<PTZResponse> miveTroCallByDigit(@Path("channelNo") String channelNo,
                                      @Path("presetId") String presetId);

    /**
     * set preset.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroSet(@Path("channelNo") String channelNo,
                                     @Path("presetId") String presetId,
                                     @Body MiveTroSetRequestParam param);

    /**
     * set preset.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroSetByDigit(@Path("channelNo") String channelNo,
                                     @Path("presetId") String presetId,
                                     @Body MiveTroSetRequestParam param);

    /**
     * delete preset.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @DELETE("ISAPI/PTZCtrl/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroDelete(@Path("channelNo") String channelNo,
                                        @Path("presetId") String presetId);

    /**
     * delete preset.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @DELETE("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets/{presetId}")
    Observable<PTZResponse> miveTroDeleteByDigit(@Path("channelNo") String channelNo,
                                        @Path("presetId") String presetId);

    /**
     * ptz hardware self check.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("ISAPI/PTZCtrl/PTZSelfCheck?format=json")
    Observable<PTZResponse> ptzSelfCheck();


    /**
     * get PTZ capabilities.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/capabilities")
    Observable<PTZChanelCapBean> getPTZCapabilities(@Path("channelNo") String channelNo);

    /**
     * get PTZ capabilities.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/capabilities")
    Observable<PTZChannelCapBean> getPTZCapabilitiesByDigit(@Path("channelNo") String channelNo);

    /**
     * get PTZ Lock Status.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/PTZLockStatus?format=json")
    Observable<PTZLockStatusResponse> getPTZLockStatus(@Path("channelNo") String channelNo);

    /**
     * request device basic info.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/System/deviceInfo")
    Observable<LocalDeviceInfoBean> requestDeviceInfo();

    /**
     * user check.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/Security/userCheck")
    Observable<LocalDeviceUserCheckBean> userCheck();

    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/time/ntpServers/1")
    Observable<PTZResponse> setSystemTimeNtpServers(@Body SystemTimeNtpServersParam param);

    /**
     * Writes the device time settings with the whole SystemTimeParam serialized as XML. This
     * resource is separate from the NTP server one, so a caller that changes both sends two
     * independent requests, and each Observable reports its own success or failure. The reply
     * again maps to PTZResponse. As with every Observable here, subscribing twice would PUT the
     * time twice.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/time")
    Observable<PTZResponse> setSystemTime(@Body SystemTimeParam param);

    /**
     * Returns a plain retrofit2 Call instead of Observable, unlike most methods here. Nothing is sent
     * until the caller runs execute() or enqueue(), and each Call can be run only once, so a retry
     * needs clone() or a fresh call. The response type comes from the remote config module rather
     * than this app's isapi beans, so its XML mapping is defined there.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/ContentMgmt/InputProxy/channels")
    Call<ChannelList> getProxyChannelList();

    /**
     * Also returns a plain Call, so the caller runs and retries it itself, as with
     * getProxyChannelList. It reads the capabilities of the same InputProxy channel collection
     * that getProxyChannelList lists. Changing the return type to Observable would break every caller that
     * executes or enqueues the Call directly.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/ContentMgmt/InputProxy/channels/capabilities")
    Call<InputProxyChannelListCap> getChannelCap();

    /**
     * Reads the session login capabilities as XML into SessionCapabilitiesInfoBean. A GET carries
     * no body, so the Content-Type header only labels the request; the Accept header is what asks
     * the device for XML, which the bean mapping expects. The method takes no parameters, so the
     * result covers the whole device rather than one channel.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/Security/sessionLogin/capabilities")
    Observable<SessionCapabilitiesInfoBean> getSessionLoginCapabilities();

    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/Streaming/channels/{channelNo}")
    Observable<ChannelStreamInfoBean> getChannelStreamInfo(@Path("channelNo") String channelNo);

    /**
     * Fetches the firmware code list from firmwareCodeV2 in one XML request. There are no query or
     * path parameters, so there is no paging: the FirmwareCodeList holds exactly what the device
     * returns in that single reply.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/System/firmwareCodeV2")
    Observable<FirmwareCodeList> getFirmwareCodeList();


    /**
     * Reads the OBLATIX network configuration as XML and maps it to HikConnectOpenParam. That is
     * the same type setHikServerConfig sends, so a value read here can be edited and written back.
     * getHikServerConfigByXml uses the identical GET path and headers but maps the reply to
     * OblatixMetaData instead. Calling both sends two separate requests, because each Observable
     * issues its own GET when subscribed.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/System/Network/OBLATIX")
    Observable<HikConnectOpenParam> getHikServerConfig();

    /**
     * Get the cloud server configuration of the device as xml.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/System/Network/OBLATIX")
    Observable<OblatixMetaData> getHikServerConfigByXml();

    /**
     * This is the only call under the OBLATIX path that uses JSON. The format=json query and both
     * JSON headers have to stay together, or the reply will not match the EZVerficationModel
     * mapping.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("ISAPI/System/Network/OBLATIX/QRCode?format=json")
    Observable<EZVerficationModel> getEZVerification();

    /**
     * Writes the OBLATIX network configuration by PUTting a whole HikConnectOpenParam as XML.
     * Because the body type matches getHikServerConfig's reply, reading first and editing that
     * object keeps the fields the caller does not touch. The reply maps to HPCXmlCommonResponse,
     * as activateDevice's does, rather than to PTZResponse, so code checking the result must read
     * that bean's fields.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/System/Network/OBLATIX")
    Observable<HPCXmlCommonResponse> setHikServerConfig(@Body HikConnectOpenParam hikConnectOpenParam);

    /**
     * get PTZ Wiper capabilities.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/wiper")
    Observable<PTZWiperCapabilities> wiperCapabilities(@Path("channelNo") String channelNo);


    /**
     * get PTZ Wiper capabilities.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/wiper")
    Observable<PTZWiperCapabilities> wiperCapabilitiesByDigit(@Path("channelNo") String channelNo);

    /**
     * set auxcontrols.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/PTZCtrl/channels/{channelNo}/auxcontrols/1")
    Observable<PTZResponse> manualWiper(@Path("channelNo") String channelNo,
                                    @Body PTZAuxcontrolsParam param);

    /**
     * set auxcontrols.
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @PUT("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/auxcontrols/1")
    Observable<PTZResponse> manualWiperByDigit(@Path("channelNo") String channelNo,
                                    @Body PTZAuxcontrolsParam param);


    /**
     * get PTZ control capabilities
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/PTZCtrl/capabilities")
    Observable<PTZControlCapBean> getPTZControlCapabilities();

    /**
     * get preset list
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/PTZCtrl/channels/{channelNo}/presets")
    Observable<MiveTroListBean> getPresetList(@Path("channelNo") String channelNo);

    /**
     * get preset list
     */
    @Headers({"Content-Type: application/xml", "Accept: application/xml"})
    @GET("ISAPI/ContentMgmt/PTZCtrlProxy/channels/{channelNo}/presets")
    Observable<MiveTroListBean> getPresetListByDigit(@Path("channelNo") String channelNo);

}
