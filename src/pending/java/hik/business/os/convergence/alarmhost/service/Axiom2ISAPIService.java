/*
 * Declares the Retrofit HTTP interface for an alarm host that speaks ISAPI, covering system time
 * and users, IPC channels, subsystems, zones, peripherals, arming, outputs and reporting settings.
 * Each method maps to one relative ISAPI path and returns an RxJava Observable, so Retrofit sends
 * the request only when a caller subscribes. Every call carries the target device serial in the
 * X-Devserial header and asks for a kept-alive connection. The ConverterFormat annotation tags
 * each call as xml or json; the json calls also put format=json in the query. Many device families
 * share the same set of calls: a capabilities GET, a list or per-id GET, and a per-id PUT that
 * takes the same bean the GET returned. Families that add devices asynchronously also have a mode
 * endpoint plus a currentAddAsyn GET that reads the device being added.
 */
package hik.business.os.convergence.alarmhost.service;

import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo;
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap;
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo;
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.AllCardReaderResp;
import com.hikvision.hikconnect.axiom2.http.bean.AllKeypadResp;
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp;
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq;
import com.hikvision.hikconnect.axiom2.http.bean.ArmStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.BatteryStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp;
import com.hikvision.hikconnect.axiom2.http.bean.CardModReq;
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo;
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModReq;
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp;
import hik.common.os.axalarmmodule.http.resp.CardReaderStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardReq;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp;
import com.hikvision.hikconnect.axiom2.http.bean.CommunicationResp;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq;
import com.hikvision.hikconnect.axiom2.http.bean.CtrlSirenReq;
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq;
import com.hikvision.hikconnect.axiom2.http.bean.DetectionCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp;
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq;
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq;
import com.hikvision.hikconnect.axiom2.http.bean.DeviceCap;
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo;
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo;
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ExDevStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp;
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.ExtentionConfigResp;
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq;
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp;
import com.hikvision.hikconnect.axiom2.http.bean.GetOutputResp;
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq;
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq;
import com.hikvision.hikconnect.axiom2.http.bean.GetZoneConfigResp;
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelListCap;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadListAddResp;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq;
import hik.common.os.axalarmmodule.http.resp.KeypadStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneInfo;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneListResp;
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp;
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.NotRelatedZoneResp;
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq;
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputCondReq;
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputSearchResp;
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq;
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResp;
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResultResp;
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.PircamCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoReq;
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoResp;
import com.hikvision.hikconnect.axiom2.http.bean.RacmCap;
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq;
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp;
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapabilityResp;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterResp;
import hik.common.os.axalarmmodule.http.resp.RepeaterStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus;
import com.hikvision.hikconnect.axiom2.http.bean.SecurityCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp;
import com.hikvision.hikconnect.axiom2.http.bean.SendArcResp;
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp;
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp;
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapabilityResp;
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq;
import com.hikvision.hikconnect.axiom2.http.bean.SirenModeCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SirenResp;
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.SourceCapabilityResp;
import com.hikvision.hikconnect.axiom2.http.bean.SourceDescriptorReq;
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel;
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap;
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelList;
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq;
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp;
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo;
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp;
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo;
import com.hikvision.hikconnect.axiom2.http.bean.TestSirenCtrlReq;
import com.hikvision.hikconnect.axiom2.http.bean.Time;
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq;
import com.hikvision.hikconnect.axiom2.http.bean.UserCap;
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse;
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo;
import com.hikvision.hikconnect.axiom2.http.bean.UserList;
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission;
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp;
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp;
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterCap;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCondReq;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModReq;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneSearchResp;

import hik.business.os.convergence.bean.isapi.request.SystemTimeNtpServersParam;
import hik.business.os.convergence.bean.isapi.request.SystemTimeParam;
import hik.business.os.convergence.bean.isapi.response.PTZResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Axiom2协议ISAPI服务接口
 */
public interface Axiom2ISAPIService {


    // //--------------------------------------------------系统管理 始---------------------------------------

    /** xml api*/
    /** 获取设备信息*/
    @ConverterFormat("xml")
    @GET("ISAPI/System/deviceInfo")
    @Headers("Connection: keep-alive")
    Observable<DeviceInfo> getDeviceInfo(@Header("X-Devserial") String deviceSerial);

    /** 设置设备信息*/
    @ConverterFormat("xml")
    @PUT("ISAPI/System/deviceInfo")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> setDeviceInfo(@Header("X-Devserial") String deviceSerial, @Body DeviceInfo deviceInfo);

    /** 获取系统时间*/
    @ConverterFormat("xml")
    @GET("ISAPI/System/time")
    @Headers("Connection: keep-alive")
    Observable<Time> getTime(@Header("X-Devserial") String deviceSerial);

    /**保存系统时间*/
    @ConverterFormat("xml")
    @PUT("ISAPI/System/time")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> setTime(@Header("X-Devserial") String deviceSerial, @Body Time time);

    /** 按时间参数保存系统时间*/
    @ConverterFormat("xml")
    @PUT("ISAPI/System/time")
    @Headers("Connection: keep-alive")
    Observable<PTZResponse> setSystemTime(@Header("X-Devserial") String deviceSerial, @Body SystemTimeParam systemTimeParam);

    /** 设置NTP服务器*/
    @ConverterFormat("xml")
    @PUT("ISAPI/System/time/ntpServers/1")
    @Headers("Connection: keep-alive")
    Observable<PTZResponse> setSystemTimeNtpServers(@Header("X-Devserial") String deviceSerial, @Body SystemTimeNtpServersParam ntpServersParam);

    /** 获取时区支持能力*/
    @ConverterFormat("xml")
    @GET("ISAPI/System/time/capabilities")
    @Headers("Connection: keep-alive")
    Observable<Time> getTimeCapabilities(@Header("X-Devserial") String deviceSerial);

    /** 获取本地支持属性*/
    @ConverterFormat("xml")
    @GET("ISAPI/System/capabilities")
    @Headers("Connection: keep-alive")
    Observable<DeviceCap> getDeviceCap(@Header("X-Devserial") String deviceSerial);

    /** 保存时区参数*/
    @ConverterFormat("xml")
    @PUT("ISAPI/System/time/timeZone")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> setTimeZone(@Header("X-Devserial") String deviceSerial, @Body RequestBody requestBody);

    /** 设备重启 */
    @ConverterFormat("xml")
    @PUT("ISAPI/System/reboot")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> reboot(@Header("X-Devserial") String deviceSerial);

    /**
     * 设备恢复出厂设置
     *
     * @param mode 恢复出厂设置模式
     */
    @ConverterFormat("xml")
    @PUT("ISAPI/System/factoryReset")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> factoryReset(@Header("X-Devserial") String deviceSerial, @Query("mode") String mode);

    /** json api */
    /** 获取配置管理功能能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<HostConfigCapResp> getHostConfigCap(@Header("X-Devserial") String deviceSerial);

    /** 获取设备时间*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/deviceTime?format=json")
    @Headers("Connection: keep-alive")
    Observable<DeviceTimeInfo> getDeviceTime(@Header("X-Devserial") String deviceSerial);

    /** 设置设备时间*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/deviceTime?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setDeviceTime(@Header("X-Devserial") String deviceSerial, @Body DeviceTimeInfo timeInfo);

    /** 获取设备时间能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/deviceTime/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<DeviceTimeCapResp> getDeviceTimeCap(@Header("X-Devserial") String deviceSerial);

    //--------------------------------------------------系统管理 终---------------------------------------

    // //--------------------------------------------------用户管理 始---------------------------------------
    /** xml api*/

    /** 获取本地支持用户类型*/
    @ConverterFormat("xml")
    @GET("ISAPI/Security/capabilities")
    @Headers("Connection: keep-alive")
    Observable<SecurityCapResp> getSecurityCap(@Header("X-Devserial") String deviceSerial);

    /** 校验用户*/
    @ConverterFormat("xml")
    @GET("ISAPI/Security/userCheck")
    @Headers("Connection: keep-alive")
    Observable<UserCheckResponse> userCheck(@Header("X-Devserial") String deviceSerial);


    /**获取用户信息*/
    @ConverterFormat("xml")
    @GET("ISAPI/Security/users")
    @Headers("Connection: keep-alive")
    Observable<UserList> getUserList(@Header("X-Devserial") String deviceSerial);

    /**更新用户*/
    @ConverterFormat("xml")
    @PUT("ISAPI/Security/users/{id}")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> updateUser(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body UserInfo userInfo);

    /**更新用户信息*/
    @ConverterFormat("xml")
    @PUT("ISAPI/Security/users/{id}")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> updateUserInfo(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body UserInfo userInfo);

    /**新增用户*/
    @ConverterFormat("xml")
    @POST("ISAPI/Security/users")
    @Headers("Connection: keep-alive")
    Observable<UserInfo> addUser(@Header("X-Devserial") String deviceSerial, @Body UserInfo userInfo);

    /**删除用户*/
    @ConverterFormat("xml")
    @DELETE("ISAPI/Security/users/{id}")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> deleteUser(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /**获取用户配置权限链表*/
    @ConverterFormat("xml")
    @GET("ISAPI/Security/UserPermission")
    @Headers("Connection: keep-alive")
    Observable<UserPermissionListResp> getUserPermissionList(@Header("X-Devserial") String deviceSerial);

    /**获取指定用户配置权限*/
    @ConverterFormat("xml")
    @GET("ISAPI/Security/UserPermission/{id}")
    @Headers("Connection: keep-alive")
    Observable<UserPermission> getUserPermission(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /**更新指定用户配置权限*/
    @ConverterFormat("xml")
    @PUT("ISAPI/Security/UserPermission/{id}")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> updateUserPermission(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body UserPermission userPermission);

    /**获取指定用户能力集*/
    @ConverterFormat("xml")
    @GET("ISAPI/Security/users/{id}/capabilities")
    @Headers("Connection: keep-alive")
    Observable<UserCap> getUserCapById(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /**获取管理员权限能力*/
    @ConverterFormat("xml")
    @GET("ISAPI/Security/UserPermission/adminCap")
    @Headers("Connection: keep-alive")
    Observable<UserPermissionCapResp> getAdminUserPermissionCap(@Header("X-Devserial") String deviceSerial);

    /**获取操作员的权限能力集*/
    @ConverterFormat("xml")
    @GET("ISAPI/Security/UserPermission/operatorCap")
    @Headers("Connection: keep-alive")
    Observable<UserPermissionCapResp> getOperatorUserPermissionCap(@Header("X-Devserial") String deviceSerial);

    /** json api */

    /**获取系统管理权限配置*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/systemManage?format=json")
    @Headers("Connection: keep-alive")
    Observable<SystemManageInfo> getSystemManage(@Header("X-Devserial") String deviceSerial);

    /**设置系统管理权限配置*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/systemManage?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setSystemManage(@Header("X-Devserial") String deviceSerial, @Body SystemManageInfo systemManageInfo);

    /**获取系统管理权限能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/systemManage/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<SystemManageCapResp> getSystemManageCap(@Header("X-Devserial") String deviceSerial);

    /**获取报警模式注册能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/registerMode/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<RegisterModeCapResp> getRegisterModeCap(@Header("X-Devserial") String deviceSerial);

    /**设置报警模式注册*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/registerMode?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setRegisterMode(@Header("X-Devserial") String deviceSerial, @Body RegisterModeReq registerModeReq);

    /**获取公告用户信息*/
    @ConverterFormat("json")
    @GET("ISAPI/Security/CloudUserManage/users?format=json")
    @Headers("Connection: keep-alive")
    Observable<CloudUserManageListResp> getCloudUserManageList(@Header("X-Devserial") String deviceSerial);

    /**删除公告用户信息*/
    @ConverterFormat("json")
    @HTTP(method = "DELETE", path = "ISAPI/Security/CloudUserManage/users/delete?format=json", hasBody = true)
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> deleteCloudUser(@Header("X-Devserial") String deviceSerial, @Body DeleteCloudUserReq deleteCloudUserReq);

    /**获取公告用户信息能力集*/
    @ConverterFormat("json")
    @GET("ISAPI/Security/CloudUserManage/users/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<CloudUserManageCapResp> getCloudUserManageCap(@Header("X-Devserial") String deviceSerial);

    /**按类型获取公告用户*/
    @ConverterFormat("json")
    @POST("ISAPI/Security/CloudUserManage/users/byType?format=json")
    @Headers("Connection: keep-alive")
    Observable<CloudUserManageListResp> getUsersByType(@Header("X-Devserial") String deviceSerial, @Body GetUsersByTypeReq getUsersByTypeReq);

    /**按用户名获取用户权限*/
    @ConverterFormat("json")
    @POST("ISAPI/Security/CloudUserPermission/users/byUserName?format=json")
    @Headers("Connection: keep-alive")
    Observable<UserPermissionResp> getUserPermissionByName(@Header("X-Devserial") String deviceSerial, @Body GetUserPermissionReq getUserPermissionReq);

    /**删除公告用户信息*/
    @ConverterFormat("json")
    @DELETE("ISAPI/Security/CloudUserManage/users/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> deleteCloudUser(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /**添加公告用户信息*/
    @ConverterFormat("json")
    @POST("ISAPI/Security/CloudUserManage/users?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> cloudUserAdd(@Header("X-Devserial") String deviceSerial, @Body CloudUserManageReq cloudUserManageReq);

    /**获取公告用户信息*/
    @ConverterFormat("json")
    @GET("ISAPI/Security/CloudUserManage/users/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<CloudUserManageResp> getCloudUser(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /**设置公告用户信息*/
    @ConverterFormat("json")
    @PUT("ISAPI/Security/CloudUserManage/users/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<CloudUserManageResp> setCloudUser(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body CloudUserManageReq cloudUserManageReq);

    //--------------------------------------------------用户管理 终---------------------------------------

    //--------------------------------------------------IPC 相关 始---------------------------------------
    /**xml api*/
    /**获取视频通道支持能力*/
    @ConverterFormat("xml")
    @GET("ISAPI/ContentMgmt/capabilities")
    @Headers("Connection: keep-alive")
    Observable<RacmCap> getIPCCap(@Header("X-Devserial") String deviceSerial);

    /**获取输入代理通道列表信息*/
    @ConverterFormat("xml")
    @GET("ISAPI/ContentMgmt/InputProxy/channels")
    @Headers("Connection: keep-alive")
    Observable<InputProxyChannelList> getInputChannelList(@Header("X-Devserial") String deviceSerial);

    /**获取输入代理通道状态列表信息*/
    @ConverterFormat("xml")
    @GET("ISAPI/ContentMgmt/InputProxy/channels/status")
    @Headers("Connection: keep-alive")
    Observable<InputProxyChannelStatusList> getInputChannelStatusList(@Header("X-Devserial") String deviceSerial);

    /**获取指定通道输入代理通道状态信息*/
    @ConverterFormat("xml")
    @GET("ISAPI/ContentMgmt/InputProxy/channels/{id}/status")
    @Headers("Connection: keep-alive")
    Observable<InputProxyChannelStatusList.InputProxyChannelStatus> getInputChannelStatus(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /**绑定IPC */
    @ConverterFormat("xml")
    @PUT("ISAPI/ContentMgmt/InputProxy/channels/{id}")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> updateInputChannel(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body InputProxyChannelList.InputProxyChannel inputProxyChannel);

    /**新增绑定IPC */
    @ConverterFormat("xml")
    @POST("ISAPI/ContentMgmt/InputProxy/channels")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> addInputChannel(@Header("X-Devserial") String deviceSerial, @Body InputProxyChannelList.InputProxyChannel inputProxyChannel);

    /**删除绑定IPC */
    @ConverterFormat("xml")
    @DELETE("ISAPI/ContentMgmt/InputProxy/channels/{id}")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> deleteChannelById(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /**获取输入代理通道列表支持能力*/
    @ConverterFormat("xml")
    @GET("ISAPI/ContentMgmt/InputProxy/channels/capabilities")
    @Headers("Connection: keep-alive")
    Observable<InputProxyChannelListCap> getInputChannelListCap(@Header("X-Devserial") String deviceSerial);

    /** 获取源能力信息 */
    @ConverterFormat("xml")
    @POST("ISAPI/ContentMgmt/InputProxy/sourceCapability")
    @Headers("Connection: keep-alive")
    Observable<SourceCapabilityResp> getSourceCap(@Header("X-Devserial") String deviceSerial, @Body SourceDescriptorReq sourceDescriptorReq);


    /**获取流媒体视频通道列表支持能力*/
    @ConverterFormat("xml")
    @GET("ISAPI/Streaming/channels/{id}/capabilities")
    @Headers("Connection: keep-alive")
    Observable<StreamingChannelCap> getStreamingChannelCap(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /**获取流媒体通道列表信息*/
    @ConverterFormat("xml")
    @GET("ISAPI/Streaming/channels")
    @Headers("Connection: keep-alive")
    Observable<StreamingChannelList> getStreamingChannelList(@Header("X-Devserial") String deviceSerial);

    /**获取指定通道信息*/
    @ConverterFormat("xml")
    @GET("ISAPI/Streaming/channels/{id}")
    @Headers("Connection: keep-alive")
    Observable<StreamingChannel> getStreamingChannelConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /**设置指定通道信息*/
    @ConverterFormat("xml")
    @PUT("ISAPI/Streaming/channels/{id}")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> setStreamingChannelConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body StreamingChannel streamingChannel);

    /**获取图片推送信息*/
    @ConverterFormat("xml")
    @GET("ISAPI/Streaming/channels/{id}/picture/devicePush")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> getPictureDevicePush(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    //--------------------------------------------------IPC 相关 终---------------------------------------

    //--------------------------------------------------子系统配置管理 始---------------------------------

    /**获取子系统配置管理能力 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/subSys/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<SubsysCapResp> getSubsystemCap(@Header("X-Devserial") String deviceSerial);

    /**获取子系统配置 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/subSys?format=json")
    @Headers("Connection: keep-alive")
    Observable<SubsysConfigResp> getSubsysConfig(@Header("X-Devserial") String deviceSerial);

    /**设置子系统配置项 */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/subSys/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setSubsystemConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body SubsysConfigItem subsysConfigItem);

    /** 获取区域配置能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/zones/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<ZoneCapResp> getZoneCap(@Header("X-Devserial") String deviceSerial);

    /** 设置子系统时间表配置*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/subSysTime/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setSubsysTimeConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body ConfigSubSysTimeInfo configSubSysTimeInfo);

    /**
     * 获取子系统时间表配置能力能力
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/subSysTime/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<SubSysTimeCapabilityResp> getSubsysTimeCap(@Header("X-Devserial") String deviceSerial);

    /**获取子系统时间表配置*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/subSysTime?format=json")
    @Headers("Connection: keep-alive")
    Observable<SubSysTimeResp> getSubsysTimeConfig(@Header("X-Devserial") String deviceSerial);

    /** 获取扩展模块配置能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/extensionModule/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<ExtensionModuleCapResp> getExtentionModuleCap(@Header("X-Devserial") String deviceSerial);

    /** 获取扩展模块配置*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/extensionModule?format=json")
    @Headers("Connection: keep-alive")
    Observable<ExtentionConfigResp> getExtentionConfig(@Header("X-Devserial") String deviceSerial);

    /** 设置扩展模块配置*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/extensionModule/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setExtentionConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body ExtentionConfigResp.ExtentionListItem extentionListItem);

    /** 获取主机高级配置能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/advanceCfg/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<AdvanceConfigCapResp> getAdvanceConfigCap(@Header("X-Devserial") String deviceSerial);

    /** 获取主机高级配置*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/advanceCfg?format=json")
    @Headers("Connection: keep-alive")
    Observable<AdvanceConfigInfo> getAdvanceConfig(@Header("X-Devserial") String deviceSerial);

    /** 设置主机高级配置*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/advanceCfg?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setAdvanceConfig(@Header("X-Devserial") String deviceSerial, @Body AdvanceConfigInfo advanceConfigInfo);

    /** 获取输出（继电器）能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/outputs/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<OutputCapResp> getOutputCap(@Header("X-Devserial") String deviceSerial);

    /** 获取输出（继电器）配置*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/outputs?format=json")
    @Headers("Connection: keep-alive")
    Observable<GetOutputResp> getOutputConfig(@Header("X-Devserial") String deviceSerial);

    /** 设置输出配置项*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/outputs/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setOutputConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body ConfigOutputInfo configOutputInfo);

    /** 获取输出列表*/
    @ConverterFormat("json")
    @POST("ISAPI/SecurityCP/Configuration/outputs?format=json")
    @Headers("Connection: keep-alive")
    Observable<OutputConfigSearchResp> getOutputConfigByPage(@Header("X-Devserial") String deviceSerial, @Body OutputCondReq outputCondReq);

    /** 获取指定通道事件录像能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/eventRecord/channels/{id}/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<EventRecordCapResp> getEventRecordCap(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /** 获取指定通道事件录像配置*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/eventRecord/channels/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<EventRecordInfo> getEventRecordConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /** 设置指定通道事件录像配置*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/eventRecord/channels/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setEventRecordConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body EventRecordInfo eventRecordInfo);

    //--------------------------------------------------子系统配置管理 终---------------------------------

    //--------------------------------------------------键盘配置与管理 始---------------------------------

    /** 获取键盘能力 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/keypad/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<KeypadCapResp> getKeypadCap(@Header("X-Devserial") String deviceSerial);

    /** 获取键盘属性配置 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/keypad?format=json")
    @Headers("Connection: keep-alive")
    Observable<AllKeypadResp> getAllKeypadConfig(@Header("X-Devserial") String deviceSerial);

    /** 设置键盘属性配置 */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/keypad/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setKeypadConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body KeypadInfo keypadInfo);

    /** 获取添加的键盘设备 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/keypad/currentAddAsyn?format=json")
    @Headers("Connection: keep-alive")
    Observable<KeypadInfo> getAddKeypadAsync(@Header("X-Devserial") String deviceSerial);

    /** 获取键盘异步模式能力配置 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/keypad/mode/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<KeypadModCapResp> getKeypadAsyncCap(@Header("X-Devserial") String deviceSerial);

    /** 键盘异步模式配置 */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/keypad/mode?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setKeypadMode(@Header("X-Devserial") String deviceSerial, @Body KeypadModReq keypadModReq);

    /** 获取键盘异步添加列表 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/keypadAddList?format=json")
    @Headers("Connection: keep-alive")
    Observable<KeypadListAddResp> getAddKeypadList(@Header("X-Devserial") String deviceSerial);
    //--------------------------------------------------键盘配置与管理 终---------------------------------

    //--------------------------------------------------扩展模块配置与管理 始---------------------------------

    /** 获取所有扩展模块设备状态*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/exDevStatus?format=json")
    @Headers("Connection: keep-alive")
    Observable<ExDevStatusResp> getAllExtDevStatus(@Header("X-Devserial") String deviceSerial);

    /** 获取扩展模块状态*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/extensionModuleStatus?format=json")
    @Headers("Connection: keep-alive")
    Observable<ExtensionStatusResp> getExtensionStatus(@Header("X-Devserial") String deviceSerial);

    /** 获取外设通用配置能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/exDeviceCommonCfg/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<ExDeviceCommonCapResp> getExDeviceCommonCfgCap(@Header("X-Devserial") String deviceSerial);

    /** 获取外设通用配置*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/exDeviceCommonCfg?format=json")
    @Headers("Connection: keep-alive")
    Observable<ExDeviceCommonResp> getExDeviceCommonCfg(@Header("X-Devserial") String deviceSerial);

    /** 设置外设通用配置*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/exDeviceCommonCfg?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setExDeviceCommonCfg(@Header("X-Devserial") String deviceSerial, @Body ExDeviceCommonResp exDeviceCommonResp);

    /** 获取所有防区状态*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/zones?format=json")
    @Headers("Connection: keep-alive")
    Observable<ZoneResp> getAllZoneStatus(@Header("X-Devserial") String deviceSerial);

    /** 搜索防区状态*/
    @ConverterFormat("json")
    @POST("ISAPI/SecurityCP/status/zones?format=json")
    @Headers("Connection: keep-alive")
    Observable<ZoneSearchResp> getZoneStatusByPage(@Header("X-Devserial") String deviceSerial, @Body ZoneCondReq zoneCondReq);

    /** 获取所有键盘状态*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/keypadStatus?format=json")
    @Headers("Connection: keep-alive")
    Observable<KeypadStatusResp> getKeypadStatus(@Header("X-Devserial") String deviceSerial);

    /** 获取所有防区配置*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/zones?format=json")
    @Headers("Connection: keep-alive")
    Observable<GetZoneConfigResp> getAllZoneConfig(@Header("X-Devserial") String deviceSerial);

    /** 根据防区Id获取防区配置*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/zones/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<ZoneItemConfigInfo> getZoneConfigById(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /** 设置防区配置*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/zones/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setZoneConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body ZoneItemConfigInfo zoneItemConfigInfo);

    /** 获取未关联到子系统的防区*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/notRelateZones?format=json")
    @Headers("Connection: keep-alive")
    Observable<NotRelatedZoneResp> getUnrelatedZones(@Header("X-Devserial") String deviceSerial);

    /** 获取添加防区异步能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/zones/mode/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<ZoneModCapResp> getZoneAsyncCap(@Header("X-Devserial") String deviceSerial);

    /** 获取添加防区信息*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/zones/currentAddAsyn?format=json")
    @Headers("Connection: keep-alive")
    Observable<ZoneItemConfigInfo> getAddZoneAsync(@Header("X-Devserial") String deviceSerial);

    /** 设置添加防区信息*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/zones/mode?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setZoneMode(@Header("X-Devserial") String deviceSerial, @Body ZoneModReq zoneModReq);

    /** 一键报警*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/oneKeyAlarm?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> oneKeyAlarm(@Header("X-Devserial") String deviceSerial, @Body OneKeyAlarmReq oneKeyAlarmReq);

    /** 上下线检测*/
    @ConverterFormat("json")
    @POST("ISAPI/SecurityCP/Configuration/zones/{id}/detection?format=json")
    @Headers("Connection: keep-alive")
    Observable<DetectionResp> testZoneDetection(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body DetectionZoneReq detectionZoneReq);

    /** 上下线检测停止*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/zones/{id}/detection?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> testZoneDetectionStop(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body DetectionZoneReq detectionZoneReq);

    /** 获取上下线检测支持能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/zones/{id}/detection/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<DetectionCapResp> getTestZoneDetectionCap(@Header("X-Devserial") String deviceSerial, @Path("id") int id);


    //--------------------------------------------------扩展模块配置与管理 终---------------------------------

    //--------------------------------------------------中继器配置与管理 始---------------------------------

    /** 获取中继器能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/repeaters/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<RepeaterCapabilityResp> getRepeaterCap(@Header("X-Devserial") String deviceSerial);

    /** 获取所有中继器配置*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/repeaters?format=json")
    @Headers("Connection: keep-alive")
    Observable<RepeaterResp> getAllRepeater(@Header("X-Devserial") String deviceSerial);

    /** 设置单个中继器信息*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/repeaters/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setRepeaterConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body ConfigRepeaterInfo configRepeaterInfo);

    /** 获取所有中继器运行状态*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/repeaterStatus?format=json")
    @Headers("Connection: keep-alive")
    Observable<RepeaterStatusResp> getRepeaterStatus(@Header("X-Devserial") String deviceSerial);

    /** 获取添加中继器能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/repeaters/mode/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<RepeaterModCapResp> getRepeaterAsyncCap(@Header("X-Devserial") String deviceSerial);

    /** 中继器添加异步模式*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/repeaters/mode?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setRepeaterMode(@Header("X-Devserial") String deviceSerial, @Body RepeaterModReq repeaterModReq);

    /** 中继器异步模式获取当前添加中继器信息*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/repeaters/currentAddAsyn?format=json")
    @Headers("Connection: keep-alive")
    Observable<ConfigRepeaterInfo> getAddRepeaterAsync(@Header("X-Devserial") String deviceSerial);

    //--------------------------------------------------中继器配置与管理 终---------------------------------

    //--------------------------------------------------探测器配置与管理 始---------------------------------

    /** 获取所有声光报警能力 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/wirelessSiren/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<SirenCapabilityResp> getSirenCap(@Header("X-Devserial") String deviceSerial);
    /** 获取所有声光报警设备 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/wirelessSiren?format=json")
    @Headers("Connection: keep-alive")
    Observable<SirenResp> getAllSirenConfig(@Header("X-Devserial") String deviceSerial);
    /** 获取所有声光报警状态 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/sirenStatus?format=json")
    @Headers("Connection: keep-alive")
    Observable<SirenStatusResp> getSirenStatus(@Header("X-Devserial") String deviceSerial);
    /** 设置单个声光报警配置 */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/wirelessSiren/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setSirenConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id,@Body ConfigSirenItemInfo sirenInfo);
    /** 声光报警异步添加能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/wirelessSiren/mode/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<SirenModeCapResp> getSirenAsyncCap(@Header("X-Devserial") String deviceSerial);
    /** 声光报警异步添加模式*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/wirelessSiren/mode?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setSirenMode(@Header("X-Devserial") String deviceSerial, @Body SirenModReq sirenModReq);
    /** 获取声光报警异步添加信息*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/wirelessSiren/currentAddAsyn?format=json")
    @Headers("Connection: keep-alive")
    Observable<ConfigSirenItemInfo> getAddSirenAsync(@Header("X-Devserial") String deviceSerial);
    /** 测试声光报警*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/wirelessSiren/{id}/ctrl?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> testWirelessSiren(@Header("X-Devserial") String deviceSerial,@Path("id") int id,@Body TestSirenCtrlReq req);

    /** 获取所有手动控制相关的属性*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl?format=json")
    @Headers("Connection: keep-alive")
    Observable<RemoteCtrlListResp> getAllRemoteCtrlConfig(@Header("X-Devserial") String deviceSerial);

    /** 设置手动控制相关的属性信息*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/remoteCtrl/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setRemoteCtrlConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body ConfigRemoteCtrlInfo configRemoteCtrlInfo);

    /** 手动控制获取配置能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<RemoteCtrlCapResp> getRemoteCtrlCap(@Header("X-Devserial") String deviceSerial);

    /** 获取指定的手动控制配置信息*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<ConfigRemoteCtrlInfo> getRemoteCtrlInfoById(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /** 获取手动控制异步模式能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl/mode/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<RemoteCtrlModCapResp> getRemoteCtrlModCap(@Header("X-Devserial") String deviceSerial);

    /** 手动控制添加异步模式*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/remoteCtrl/mode?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setRemoteCtrlMode(@Header("X-Devserial") String deviceSerial, @Body RemoteCtrlModReq remoteCtrlModReq);

    /** 获取当前添加的手动控制配置信息*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl/currentAddAsyn?format=json")
    @Headers("Connection: keep-alive")
    Observable<ConfigRemoteCtrlInfo> getRemoteCtrlAddAsync(@Header("X-Devserial") String deviceSerial);

    /** 获取当前添加的手动控制配置信息（同步）*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl/currentAdd?format=json")
    @Headers("Connection: keep-alive")
    Observable<ConfigRemoteCtrlInfo> getCurrentRemoteCtrl(@Header("X-Devserial") String deviceSerial);

    /** 删除指定的手动控制配置*/
    @ConverterFormat("json")
    @DELETE("ISAPI/SecurityCP/Configuration/remoteCtrl/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> deleteRemoteCtrl(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /** 获取门磁配置能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/magneticContact/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<MagneticContactCapResp> getMagneticContactCap(@Header("X-Devserial") String deviceSerial);

    /** 获取单个门磁配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/magneticContact/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<MagneticContactItemResp> getMagneticContactItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /** 设置单个门磁配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/magneticContact/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setMagneticContactItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id,@Body MagneticContactItemResp magneticContactItemResp);

    /** 获取磁震探测器配置能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/magnetShockDetector/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<MagnetShockCapResp> getMagnetShockCap(@Header("X-Devserial") String deviceSerial);

    /** 获取单个磁震探测器配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/magnetShockDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<MagnetShockItemResp> getMagnetShockItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /** 设置单个磁震探测器配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/magnetShockDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setMagnetShockItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id,@Body MagnetShockItemResp magnetShockItemResp);


    /** 获取水浸探测器配置能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/waterLeakDetector/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<WaterLeakCapResp> getWaterLeakCap(@Header("X-Devserial") String deviceSerial);

    /** 获取单个水浸探测器配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/waterLeakDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<WaterLeakItemResp> getWaterLeakItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /** 设置单个水浸探测器配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/waterLeakDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setWaterLeakItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id,@Body WaterLeakItemResp waterLeakItemResp);


    /** 获取玻璃破碎探测器配置能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/glassBreakDetector/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<GlassBreakDetectorCapResp> getGlassBreakDetectorCap(@Header("X-Devserial") String deviceSerial);

    /** 获取单个玻璃破碎探测器配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/glassBreakDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<GlassBreakDetectorItemResp> getGlassBreakDetectorItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /** 设置单个玻璃破碎探测器配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/glassBreakDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setGlassBreakDetectorItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id,@Body GlassBreakDetectorItemResp glassBreakDetectorItemResp);


    /** 获取无线玻璃破碎探测器配置能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/wirelessGlassBreakDetector/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<WirelessGlassBreakCapResp> getWirelessGlassBreakCap(@Header("X-Devserial") String deviceSerial);

    /** 获取单个无线玻璃破碎探测器配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/wirelessGlassBreakDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<WirelessGlassBreakItemResp> getWirelessGlassBreakItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /** 设置单个无线玻璃破碎探测器配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/wirelessGlassBreakDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setWirelessGlassBreakItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id,@Body WirelessGlassBreakItemResp wirelessGlassBreakItemResp);


    /** 获取无线烟雾探测器配置能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/wirelessSmokeDetector/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<WirelessSmokeCapResp> getWirelessSmokeCap(@Header("X-Devserial") String deviceSerial);

    /** 获取单个无线烟雾探测器配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/wirelessSmokeDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<WirelessSmokeItemResp> getWirelessSmokeItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /** 设置单个无线烟雾探测器配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/wirelessSmokeDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setWirelessSmokeItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id, @Body WirelessSmokeItemResp wirelessSmokeItemResp);



    /** 获取被动红外探测器配置能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/passiveInfraredDetector/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<PassiveInfraredDetectorCapResp> getPassiveInfraredDetectorCap(@Header("X-Devserial") String deviceSerial);

    /** 获取单个被动红外探测器配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/passiveInfraredDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<PassiveInfraredDetectorItemResp> getPassiveInfraredDetectorItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /** 设置单个被动红外探测器配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/passiveInfraredDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setPassiveInfraredDetectorItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id, @Body PassiveInfraredDetectorItemResp passiveInfraredDetectorItemResp);


    /** 获取报警防区时间过滤能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/zoneAlarmTimeFilter/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<ZoneAlarmTimeFilterCap> getZoneAlarmTimeFilterCap(@Header("X-Devserial") String deviceSerial);

    /** 获取报警防区时间过滤 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/zoneAlarmTimeFilter?format=json")
    @Headers("Connection: keep-alive")
    Observable<ZoneAlarmTimeFilterInfo> getZoneAlarmTimeFilterInfo(@Header("X-Devserial") String deviceSerial);

    /** 设置报警防区时间过滤 */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/zoneAlarmTimeFilter?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setZoneAlarmTimeFilterInfo(@Header("X-Devserial") String deviceSerial, @Body ZoneAlarmTimeFilterInfo zoneAlarmTimeFilterInfo);


    /** 绿格幕帘探测器 */
    /** 获取绿格幕帘探测器配置能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/curtainInfraredDetector/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<CurtainInfraredDetectorCapResp> getCurtainInfraredDetectorCap(@Header("X-Devserial") String deviceSerial);

    /** 获取单个绿格幕帘探测器的配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/curtainInfraredDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<CurtainInfraredDetectorItemResp> getCurtainInfraredDetectorItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /** 设置单个绿格幕帘探测器的配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/curtainInfraredDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setCurtainInfraredDetectorItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id, @Body CurtainInfraredDetectorItemResp curtainInfraredDetectorItemResp);


    /** 无线双鉴探测器 */
    /** 获取无线双鉴探测器配置能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/indoorDualTechnologyDetector/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<IndoorDualTechnologyDetectorCapResp> getIndoorDualTechnologyDetectorCap(@Header("X-Devserial") String deviceSerial);
    /** 获取单个无线双鉴探测器的配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/indoorDualTechnologyDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<IndoorDualTechnologyDetectorItemResp> getIndoorDualTechnologyDetectorItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /** 设置单个无线双鉴探测器的配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/indoorDualTechnologyDetector/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setIndoorDualTechnologyDetectorItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id,@Body IndoorDualTechnologyDetectorItemResp indoorDualTechnologyDetectorItemResp);



    /** IPC */
    /** 获取IPC的配置能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/pircam/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<PircamCapResp> getPircamCap(@Header("X-Devserial") String deviceSerial);

    /** 获取单个IPC的配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/pircam/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<PircamItemResp> getPircamItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /** 设置单个IPC的配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/pircam/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setPircamItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id, @Body PircamItemResp pircamItemResp);


    /**
     * slim磁簧接触
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/slimMagneticContact/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<SlimMagneticContactCapResp> getSlimMagneticContactCap(@Header("X-Devserial") String deviceSerial);

    /**
     * Reads the configuration of one slim magnetic contact, addressed by its zone id in the path,
     * as in the other zone/{id} detector getters above. Retrofit puts the int id into {id}, so
     * zone 3 requests ISAPI/SecurityCP/Configuration/slimMagneticContact/zone/3?format=json. The
     * returned SlimMagneticContactItemResp is the same type the setter below takes as its body, so
     * callers can read it, change fields and send it back.
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/slimMagneticContact/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<SlimMagneticContactItemResp> getSlimMagneticContactItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /**
     * Writes one slim magnetic contact's configuration with a PUT to the same zone/{id} path the
     * getter reads, sending the SlimMagneticContactItemResp bean as the JSON body. The result is a
     * BaseResponseStatusResp rather than the updated item, so a caller that needs the stored
     * values must call the getter again. The ranges and options a field may take come from
     * getSlimMagneticContactCap, which callers can read before building the body.
     */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/slimMagneticContact/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setSlimMagneticContactItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id, @Body SlimMagneticContactItemResp slimMagneticContactItemResp);


    //================================重要内容通知=============
    /** 获取重要内容通知能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/messageSendPhone/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<MessageSendPhoneCapResp> getMessageSendPhoneCap(@Header("X-Devserial") String deviceSerial);

    /** 获取重要内容通知配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/messageSendPhone?format=json")
    @Headers("Connection: keep-alive")
    Observable<MessageSendPhoneListResp> getMessageSendPhoneConfig(@Header("X-Devserial") String deviceSerial);


    /** 设置重要内容通知配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/messageSendPhone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setMessageSendPhoneConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id, @Body MessageSendPhoneInfo messageSendPhoneInfo);

    /** 获取重要内容高级通知能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/messageSendPhoneAnvanced/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<MessageSendPhoneAdvancedCap> getMessageSendPhoneAdvancedCap(@Header("X-Devserial") String deviceSerial);

    /** 获取重要内容高级通知列表  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/messageSendPhoneAnvanced?format=json")
    @Headers("Connection: keep-alive")
    Observable<MessageSendPhoneAdvancedListResp> getMessageSendPhoneAdvancedConfig(@Header("X-Devserial") String deviceSerial);

    /** 设置重要内容高级通知列表  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/messageSendPhoneAnvanced/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setMessageSendPhoneAdvancedConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id, @Body MessageSendPhoneAdvancedInfo messageSendPhoneAdvancedInfo);

    //================================ARC=============
    /** 获取ARC能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/ARC/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<ArcConfigCapResp> getArcCap(@Header("X-Devserial") String deviceSerial);

    /** 获取ARC配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/ARC?format=json")
    @Headers("Connection: keep-alive")
    Observable<ArcConfigListResp> getAllArcConfigList(@Header("X-Devserial") String deviceSerial);

    /** 获取ARC的配置  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/ARC/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<ArcConfigListResp.ArcConfigResp> getArcConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /** 设置ARC的配置  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/ARC/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setArcConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body ArcConfigListResp.ArcConfigResp arcConfigResp);


    /** 获取所有输出模块  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/outputModules?format=json")
    @Headers("Connection: keep-alive")
    Observable<OutputModuleResp> getAllOutputMod(@Header("X-Devserial") String deviceSerial);

    /** 获取输出模块状态  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/outputModStatus?format=json")
    @Headers("Connection: keep-alive")
    Observable<OutputModStatusResp> getOutputModStatus(@Header("X-Devserial") String deviceSerial);

    /** 设置输出模块信息  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/outputModules/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setOutputModConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body ConfigOutputModuleInfo configOutputModuleInfo);

    /** 获取输出模块能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/outputModules/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<OutputModuleCapabilityResp> getOutputModCap(@Header("X-Devserial") String deviceSerial);


    /** 获取输出模块异步模式能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/outputModules/mode/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<OutputModuleModCapResp> getOutputModuleAsyncCap(@Header("X-Devserial") String deviceSerial);

    /** 设置输出模块异步模式列表  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/outputModules/mode?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setOutputModuleMode(@Header("X-Devserial") String deviceSerial, @Body OutputModuleModReq outputModuleModReq);


    /** 获取输出模块当前添加的模块信息  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/outputModules/currentAddAsyn?format=json")
    @Headers("Connection: keep-alive")
    Observable<ConfigOutputModuleInfo> getAddOutputModuleAsync(@Header("X-Devserial") String deviceSerial);

    /** 获取输出（继电器）状态  */
    @ConverterFormat("json")
    @POST("ISAPI/SecurityCP/status/outputStatus?format=json")
    @Headers("Connection: keep-alive")
    Observable<OutputSearchResp> getOutputStatusByPage(@Header("X-Devserial") String deviceSerial, @Body OutputCondReq outputCondReq);

    /** 测试报警主机工作模式  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/paceTest?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setPaceTest(@Header("X-Devserial") String deviceSerial, @Body PaceTestReq paceTestReq);


    /** 获取测试后的报警主机工作模式  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/paceTest?format=json")
    @Headers("Connection: keep-alive")
    Observable<PaceTestResp> getPaceTest(@Header("X-Devserial") String deviceSerial);

    /** 获取报警主机工作模式结果  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/paceTest/result?format=json")
    @Headers("Connection: keep-alive")
    Observable<PaceTestResultResp> getPaceTestResult(@Header("X-Devserial") String deviceSerial);


    /** 获取认证标准能力  */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/certificationStandard/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<CertificationStandardCapResp> getCertiStandardCap(@Header("X-Devserial") String deviceSerial);

    /** 设置认证标准  */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/certificationStandard?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setCertiStandard(@Header("X-Devserial") String deviceSerial, @Body CertificationStandardReq certificationStandardReq);

    /**
     * 获取报警按钮配置能力
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/panicButton/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<PanicButtonCapResp> getPanicButtonCap(@Header("X-Devserial") String deviceSerial);

    /**
     * 获取指定报警按钮设备信息
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/panicButton/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<PanicButtonItemResp> getPanicButtonItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id);

    /**
     * 设置指定报警按钮设备信息
     */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/panicButton/zone/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setPanicButtonItemConfig(@Header("X-Devserial") String deviceSerial,@Path("id") int id, @Body PanicButtonItemResp panicButtonItemResp);


    /**
     * 获取报警主机能力
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<AlarmHostCap> getAlarmHostCap(@Header("X-Devserial") String deviceSerial);


    /**
     * 报警主机附加设备（防区、键盘等）状态
     */
    @ConverterFormat("json")
    @POST("ISAPI/SecurityCP/status/host?format=json")
    @Headers("Connection: keep-alive")
    Observable<AlarmHostStatusResp> getExternalDeviceStatus(@Header("X-Devserial") String deviceSerial, @Body AlarmHostStatusCondInfo alarmHostStatusCondInfo);


    /**
     * 获取报警主机附加设备（防区、键盘等）状态能力
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/host/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<AlarmHostStatusCondCapResp> getAlarmHostStatusCap(@Header("X-Devserial") String deviceSerial);

    /**
     * 获取所有卡模块能力
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/card/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<CardCapResp> getCardCap(@Header("X-Devserial") String deviceSerial);

    /** 获取所有卡配置信息*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/card?format=json")
    @Headers("Connection: keep-alive")
    Observable<CardListResp> getAllCard(@Header("X-Devserial") String deviceSerial);


    /** 获取卡模块异步添加信息*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/card/currentAddAsyn?format=json")
    @Headers("Connection: keep-alive")
    Observable<ConfigCardInfo> getCardAddAsync(@Header("X-Devserial") String deviceSerial);


    /** 获取指定ID的卡配置信息*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/card/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<ConfigCardInfo> getCardById(@Header("X-Devserial") String deviceSerial, @Path("id") int id);


    /** 设置指定ID的卡配置信息*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/card/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setCardConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body ConfigCardInfo configCardInfo);

    /** 获取卡模块异步模式能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/card/mode/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<CardModeCapResp> getCardModeCap(@Header("X-Devserial") String deviceSerial);

    /** 设置卡模块异步模式信息*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/card/mode?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setCardMode(@Header("X-Devserial") String deviceSerial, @Body CardModReq cardModReq);

    /** 删除指定ID的卡配置*/
    @ConverterFormat("json")
    @DELETE("ISAPI/SecurityCP/Configuration/card/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> deleteCard(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /** 获取读卡器能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/cardReader/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<CardReaderCapResp> getCardReaderCap(@Header("X-Devserial") String deviceSerial);

    /** 获取所有读卡器信息*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/cardReader?format=json")
    @Headers("Connection: keep-alive")
    Observable<AllCardReaderResp> getAllCardReaderConfig(@Header("X-Devserial") String deviceSerial);

    /** 获取所有读卡器状态*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/cardReaderStatus?format=json")
    @Headers("Connection: keep-alive")
    Observable<CardReaderStatusResp> getCardReaderStatus(@Header("X-Devserial") String deviceSerial);

    /** 设置指定读卡器信息*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/cardReader/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setCardReaderConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body CardReaderInfo cardReaderInfo);

    /** 获取读卡器异步模式能力*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/cardReader/mode/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<CardReaderModeCapResp> getCardReaderModeCap(@Header("X-Devserial") String deviceSerial);

    /** 设置读卡器异步模式信息*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/cardReader/mode?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setCardReaderMode(@Header("X-Devserial") String deviceSerial, @Body CardReaderModReq cardReaderModReq);

    /** 获取当前添加的读卡器配置信息*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/cardReader/currentAddAsyn?format=json")
    @Headers("Connection: keep-alive")
    Observable<CardReaderInfo> getCurrentCardReaderAsync(@Header("X-Devserial") String deviceSerial);

    /** 获取卡模块当前添加配置信息*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/card/currentAdd?format=json")
    @Headers("Connection: keep-alive")
    Observable<ConfigCardInfo> getCurrentCard(@Header("X-Devserial") String deviceSerial);

    /** 寻找设备*/
    @ConverterFormat("json")
    @POST("ISAPI/SecurityCP/Configuration/findme?format=json")
    @Headers("Connection: keep-alive")
    Observable<FindMeResp> findMeTest(@Header("X-Devserial") String deviceSerial, @Body FindMeReq findMeReq);

    //--------------------------------------------------探测器配置与管理 终---------------------------------
    /**IO控制*/

    /** 控制单个输出（继电器）*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/outputs/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> ctrlOutput(@Header("X-Devserial") String deviceSerial,@Path("id") int id, @Body ControlOutputReq controlOutputReq);

    /** 批量控制输出（继电器）*/
    @ConverterFormat("json")
    @POST("ISAPI/SecurityCP/control/outputs?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> ctrlOutputs(@Header("X-Devserial") String deviceSerial,@Body ControlOutputReq controlOutputReq);

    /** 控制声光报警*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/siren/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> ctrlSiren(@Header("X-Devserial") String deviceSerial, @Path("id") int id, @Body CtrlSirenReq ctrlSirenReq);
    /** 清除报警*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/clearAlarm?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> clearAlarm(@Header("X-Devserial") String deviceSerial,@Body SubSysListReq subSysListReq);

    /** 清除报警*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/clearAlarm/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> clearAlarm(@Header("X-Devserial") String deviceSerial,@Path("id") String id);


    /** 确认系统故障*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/systemFault?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> confirmSysFault(@Header("X-Devserial") String deviceSerial,@Body SubSysListReq req);

    /** 布防子系统*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/arm?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> arm(@Header("X-Devserial") String deviceSerial,@Body ArmReq req);

    /** 布防指定子系統*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/arm/{id}")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> armSubSys(@Header("X-Devserial") String deviceSerial,
                                        @Path("id") String subSysId,
                                        @Query("ways")String ways,@Query("format")String format);

    /** 撤防子系統*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/disarm?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> disarm(@Header("X-Devserial") String deviceSerial,@Body SubSysListReq req);

    /** 撤防指定子系統*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/disarm/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> disarmSubsys(@Header("X-Devserial") String deviceSerial,@Path("id") String id);

    /** 消除旁路*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/bypassRecover/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> bypassRecover(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /** 旁路功能*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/control/bypass/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> bypass(@Header("X-Devserial") String deviceSerial, @Path("id") int id);


    /**
     * 获取调试信息
     */
    /** 获取信号强度*/
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/signalStrengthDetection/currentAsyn?format=json")
    @Headers("Connection: keep-alive")
    Observable<SignalStrengthResp> getSignalStrength(@Header("X-Devserial") String deviceSerial);
    /** 启动信号强度检测*/
    @ConverterFormat("json")
    @POST("ISAPI/SecurityCP/Configuration/signalStrengthDetection/mode?format=json")
    @Headers("Connection: keep-alive")
    Observable<DetectionResp> startSignalStrengthDetection(@Header("X-Devserial") String deviceSerial,@Body DetectionSignalStrengthModeReq req);

    /** 停止信号强度检测*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/signalStrengthDetection/mode?format=json")
    @Headers("Connection: keep-alive")
    Observable<DetectionResp> stopSignalStrengthDetection(@Header("X-Devserial") String deviceSerial,@Body DetectionSignalStrengthModeReq req);


    /** 获取所有电池 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/batteries?format=json")
    @Headers("Connection: keep-alive")
    Observable<BatteryStatusResp> getBattery(@Header("X-Devserial") String deviceSerial);


    /** 获取公司服务器相关 */
    /** 获取公司服务器配置能力 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/messageSendCloud/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<SendCloudCapResp> getSendCloudCap(@Header("X-Devserial") String deviceSerial);

    /** 获取公司服务器相关 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/messageSendCloud?format=json")
    @Headers("Connection: keep-alive")
    Observable<SendCloudResp> getSendCloud(@Header("X-Devserial") String deviceSerial);

    /**设置公司服务器相关*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/messageSendCloud?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setSendCloud(@Header("X-Devserial") String deviceSerial, @Body SendCloudResp sendCloudResp);

    /** 获取ARC服务器配置能力 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/messageSendARC/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<SendARCCapResp> getSendArcCap(@Header("X-Devserial") String deviceSerial);

    /** 获取所有ARC服务器设置 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/messageSendARCList?format=json")
    @Headers("Connection: keep-alive")
    Observable<SendArcListResp> getSendArcList(@Header("X-Devserial") String deviceSerial);

    /** 获取ARC服务器设置 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/messageSendARC/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<SendArcResp> getSendArc(@Header("X-Devserial") String deviceSerial, @Path("id") int id);

    /**设置ARC服务器相关*/
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/messageSendARC/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setSendArc(@Header("X-Devserial") String deviceSerial, @Path("id") int id,@Body SendArcListResp.SendArcListItem sendArcListItem);


 // 子系统状态
    /** 获取子系统状态 */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/subSystems?format=json")
    @Headers("Connection: keep-alive")
    Observable<SubSystemResp> getSubsysStatus(@Header("X-Devserial") String deviceSerial);

    /**
     * 查询子系统、防区布防状态
     */
    @ConverterFormat("json")
    @POST("ISAPI/SecurityCP/status/armStatus?format=json")
    @Headers("Connection: keep-alive")
    Observable<ArmStatusResp> getArmStatus(@Header("X-Devserial") String deviceSerial, @Body SubSysListReq subSysListReq);

    /**
     * 查询系统故障统计状态
     */
    @ConverterFormat("json")
    @POST("ISAPI/SecurityCP/status/systemFault?format=json")
    @Headers("Connection: keep-alive")
    Observable<SystemFaultResp> getSysFault(@Header("X-Devserial") String deviceSerial, @Body SubSysListReq subSysListReq);

    /**
     * 获取故障检测配置能力
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/faultCheckCfg/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<SystemFaultCheckCapResp> getFaultCheckConfig(@Header("X-Devserial") String deviceSerial);

    /**
     * 获取故障检测配置
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/faultCheckCfg?format=json")
    @Headers("Connection: keep-alive")
    Observable<SystemFaultCheckInfo> getFaultCheckInfo(@Header("X-Devserial") String deviceSerial);

    /**
     * 设置故障检测配置
     */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/faultCheckCfg?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setFaultCheckInfo(@Header("X-Devserial") String deviceSerial, @Body SystemFaultCheckInfo systemFaultCheckInfo);

    /**
     * 查询通信状态
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/status/communication?format=json")
    @Headers("Connection: keep-alive")
    Observable<CommunicationResp> getCommunication(@Header("X-Devserial") String deviceSerial);

    /**
     * 查询公共子系统配置
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/publicSubSys?format=json")
    @Headers("Connection: keep-alive")
    Observable<PublicSubsystemInfoResp> getPublicSubsystemConfig(@Header("X-Devserial") String deviceSerial);

    /**
     * 设置公共子系统配置
     */
    @ConverterFormat("json")
    @PUT("ISAPI/SecurityCP/Configuration/publicSubSys/{id}?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setPublicSubsystemConfig(@Header("X-Devserial") String deviceSerial, @Path("id") int id,
                                                       @Body PublicSubsystemInfoReq infoReq);

    /**
     * 获取公共子系统能力
     */
    @ConverterFormat("json")
    @GET("ISAPI/SecurityCP/Configuration/publicSubSys/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<PublicSubsystemCapResp> getPublicSubsystemCap(@Header("X-Devserial") String deviceSerial);

    /**
     * 获取无线拨号能力
     */
    @ConverterFormat("xml")
    @GET("ISAPI/System/Network/WirelessDial/Interfaces/1/dial/capabilities")
    @Headers("Connection: keep-alive")
    Observable<WirelessDialCap> getWirelessDialCap(@Header("X-Devserial") String deviceSerial);
    /**
     * 获取无线拨号配置
     */
    @ConverterFormat("xml")
    @GET("ISAPI/System/Network/WirelessDial/Interfaces/1/dial")
    @Headers("Connection: keep-alive")
    Observable<WirelessDialResp> getWirelessDialConfig(@Header("X-Devserial") String deviceSerial);
    /**
     * 设置无线拨号配置
     */
    @ConverterFormat("xml")
    @PUT("ISAPI/System/Network/WirelessDial/Interfaces/1/dial")
    @Headers("Connection: keep-alive")
    Observable<ResponseStatus> setWirelessDialConfig(@Header("X-Devserial") String deviceSerial,
                                            @Body WirelessDialResp dialResp);

    /**
     * 获取网络能力
     */
    @ConverterFormat("xml")
    @GET("ISAPI/System/Network/capabilities")
    @Headers("Connection: keep-alive")
    Observable<NetworkCapResp> getNetworkCap(@Header("X-Devserial") String deviceSerial);

    /** 解锁模块 */
    @ConverterFormat("json")
    @PUT("ISAPI/System/moduleLock/unlockModule?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> unlockModule(@Header("X-Devserial") String deviceSerial,
                                           @Body UnlockModuleReq unlockModuleReq);

    /** 设置模块锁定配置 */
    @ConverterFormat("json")
    @PUT("ISAPI/System/moduleLock/config?format=json")
    @Headers("Connection: keep-alive")
    Observable<BaseResponseStatusResp> setModuleLockConfig(@Header("X-Devserial") String deviceSerial,
                                                  @Body ModuleLockResp moduleLockResp);

    /** 获取模块锁定配置能力 */
    @ConverterFormat("json")
    @GET("ISAPI/System/moduleLock/config/capabilities?format=json")
    @Headers("Connection: keep-alive")
    Observable<ModuleLockCapResp> getModuleLockCap(@Header("X-Devserial") String deviceSerial);

    /** 获取模块锁定配置 */
    @ConverterFormat("json")
    @GET("ISAPI/System/moduleLock/config?format=json")
    @Headers("Connection: keep-alive")
    Observable<ModuleLockResp> getModuleLockConfig(@Header("X-Devserial") String deviceSerial);
}
