/*
 * Declares the HTTP endpoints of the cloud service as a Retrofit interface; Retrofit builds the
 * implementation at runtime from the annotations, so every request detail lives in the annotations
 * and parameter types. Relative paths resolve against the base URL set on the Retrofit builder. A
 * path starting with "/" resolves against the host root and drops any path segment of that base
 * URL. TELEPHONE_CODE_FULL_URL is absolute and bypasses the base URL entirely. Most calls return a
 * cold RxJava Observable wrapping BaseObjectBean, which sends nothing until subscribed;
 * accountSync, getChannelList and getEnAuthenticationPassword return a Call that must be executed
 * or enqueued, and refreshSecurityCode streams the raw body as a Flowable. Several methods share
 * one path and differ only in their body type, such as the four requestHistoryEvent overloads.
 */
package hik.business.os.convergence.common.retrofit.cloud;

import hik.business.os.convergence.bean.AddDeviceResponse;
import hik.business.os.convergence.bean.AddDeviceToDetectAccountResponse;
import hik.business.os.convergence.bean.AddIPDomainBatchDeviceResponse;
import hik.business.os.convergence.bean.AddLinkageRuleResultBean;
import hik.business.os.convergence.bean.AddLinkageRulesResultBean;
import hik.business.os.convergence.bean.ApplyPinCodeResultBean;
import hik.business.os.convergence.bean.ArcListBean;
import hik.business.os.convergence.bean.BaseObjectBean;
import hik.business.os.convergence.bean.ChannelBean;
import hik.business.os.convergence.bean.CheckPasswordBean;
import hik.business.os.convergence.bean.CloudStorageBoxBean;
import hik.business.os.convergence.bean.CompanyAbnormalStaticsListBean;
import hik.business.os.convergence.bean.CompanyBean;
import hik.business.os.convergence.bean.CompanyEnableDeviceBean;
import hik.business.os.convergence.bean.CompanyEnableHealthCheckBean;
import hik.business.os.convergence.bean.CompanyInfoBean;
import hik.business.os.convergence.bean.CompanyRegisterBean;
import hik.business.os.convergence.bean.CompanyStaticsBean;
import hik.business.os.convergence.bean.DayLightZoneTimeBean;
import hik.business.os.convergence.bean.DeleteDeviceFailResponse;
import hik.business.os.convergence.bean.DevOpsPackageCapacity;
import hik.business.os.convergence.bean.DeviceArcRelevanceBean;
import hik.business.os.convergence.bean.DeviceArcRelevanceResultBean;
import hik.business.os.convergence.bean.DeviceDefenceBean;
import hik.business.os.convergence.bean.DeviceUpgradeBean;
import hik.business.os.convergence.bean.DeviceUpgradeStatusBean;
import hik.business.os.convergence.bean.DeviceUpgradeUpdateBean;
import hik.business.os.convergence.bean.EnAuthenticationBean;
import hik.business.os.convergence.bean.EnableLinkageRuleBean;
import hik.business.os.convergence.bean.EpartnerSupportBean;
import hik.business.os.convergence.bean.EventFilterChannelListBean;
import hik.business.os.convergence.bean.EventRuleBean;
import hik.business.os.convergence.bean.EventRulePasteDevicesBean;
import hik.business.os.convergence.bean.EventRuleSingleBean;
import hik.business.os.convergence.bean.OblatixDoorBellChimeBean;
import hik.business.os.convergence.bean.OblatixInfoBean;
import hik.business.os.convergence.bean.GetDetectAccountResultResponse;
import hik.business.os.convergence.bean.GrayScaleBean;
import hik.business.os.convergence.bean.HikddnsConfigBean;
import hik.business.os.convergence.bean.HistoryEventBean;
import hik.business.os.convergence.bean.IPDomainDeviceAccountBean;
import hik.business.os.convergence.bean.IPDomainDeviceInfoBean;
import hik.business.os.convergence.bean.InviteFriendsBean;
import hik.business.os.convergence.bean.InviteResultBean;
import hik.business.os.convergence.bean.LanDeviceAccountBean;
import hik.business.os.convergence.bean.LanDeviceUpgradeInfoBean;
import hik.business.os.convergence.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.bean.LinkageActionListBean;
import hik.business.os.convergence.bean.LinkageActionSupportDeviceBean;
import hik.business.os.convergence.bean.LinkageRuleListBean;
import hik.business.os.convergence.bean.LinkageTemplateListBean;
import hik.business.os.convergence.bean.LinkageTriggerListBean;
import hik.business.os.convergence.bean.LinkageTriggerSupportDeviceBean;
import hik.business.os.convergence.bean.LogoutBean;
import hik.business.os.convergence.bean.MailBean;
import hik.business.os.convergence.bean.ModifyPasswordBean;
import hik.business.os.convergence.bean.OpenRegisterCountryBean;
import hik.business.os.convergence.bean.PtzPatrolListBean;
import hik.business.os.convergence.bean.PtzPatternListBean;
import hik.business.os.convergence.bean.MiveTroListBean;
import hik.business.os.convergence.bean.QuestionResultBean;
import hik.business.os.convergence.bean.RequestCompanySupportBean;
import hik.business.os.convergence.bean.RestPasswordBean;
import hik.business.os.convergence.bean.RuleActionEventCapBean;
import hik.business.os.convergence.bean.RuleActionTypeCapBean;
import hik.business.os.convergence.bean.RuleTriggerEventCapBean;
import hik.business.os.convergence.bean.RuleTriggerTypeCapBean;
import hik.business.os.convergence.bean.SimpleSiteBean;
import hik.business.os.convergence.bean.SiteArcRelevanceDevicesBean;
import hik.business.os.convergence.bean.SiteBrowseRecordListBean;
import hik.business.os.convergence.bean.SiteDetailBean;
import hik.business.os.convergence.bean.SiteDeviceListBean;
import hik.business.os.convergence.bean.SiteDeviceStatusResultBean;
import hik.business.os.convergence.bean.SiteListBean;
import hik.business.os.convergence.bean.SitePersonnelBean;
import hik.business.os.convergence.bean.TelephoneCodeResultBean;
import hik.business.os.convergence.bean.UpdateDeviceTimeSyncBean;
import hik.business.os.convergence.bean.UpdateSiteIsSyncBean;
import hik.business.os.convergence.bean.param.AddDeviceListParam;
import hik.business.os.convergence.bean.param.AddDeviceToDetectAccountParam;
import hik.business.os.convergence.bean.param.AddFeedbackParam;
import hik.business.os.convergence.bean.param.AddIPDomainDeviceListParam;
import hik.business.os.convergence.bean.param.AddIPDomainDeviceParam;
import hik.business.os.convergence.bean.param.AddLogParam;
import hik.business.os.convergence.bean.param.ApplyPinCodeParam;
import hik.business.os.convergence.bean.param.ChangeDeviceDevOpsParam;
import hik.business.os.convergence.bean.param.CheckPasswordParam;
import hik.business.os.convergence.bean.param.CompanyInfoRequestParam;
import hik.business.os.convergence.bean.param.CopyDevicesParam;
import hik.business.os.convergence.bean.param.CopyEventRulesParam;
import hik.business.os.convergence.bean.param.CreateSiteParam;
import hik.business.os.convergence.bean.param.DeleteDetectAccountDeviceParam;
import hik.business.os.convergence.bean.param.DeleteDeviceParam;
import hik.business.os.convergence.bean.param.DeleteLinkageRuleParam;
import hik.business.os.convergence.bean.param.DeviceArcRelevanceParam;
import hik.business.os.convergence.bean.param.DevicePermissionRequestParam;
import hik.business.os.convergence.bean.param.DeviceSerialParam;
import hik.business.os.convergence.bean.param.EnAuthenticationRequestParam;
import hik.business.os.convergence.bean.param.EnableCloudParam;
import hik.business.os.convergence.bean.param.EnableLinkageRuleParam;
import hik.business.os.convergence.bean.param.EnauthTestParam;
import hik.business.os.convergence.bean.param.EventFilterChannelParam;
import hik.business.os.convergence.bean.param.EventRuleSource;
import hik.business.os.convergence.bean.param.GetDetectAccountResultParam;
import hik.business.os.convergence.bean.param.HikddnsConfigParam;
import hik.business.os.convergence.bean.param.HostSiteParam;
import hik.business.os.convergence.bean.param.IPDomainDeviceAccountParam;
import hik.business.os.convergence.bean.param.LanDeviceAccountParam;
import hik.business.os.convergence.bean.param.LanDeviceUpgradePackAddressParam;
import hik.business.os.convergence.bean.param.LanDeviceUpgradeResultParam;
import hik.business.os.convergence.bean.param.LinkageRuleParam;
import hik.business.os.convergence.bean.param.LinkageRulesParam;
import hik.business.os.convergence.bean.param.LoginRequestParam;
import hik.business.os.convergence.bean.param.MailRequestParam;
import hik.business.os.convergence.bean.param.ModifyRequestParam;
import hik.business.os.convergence.bean.param.PtzDataListRequestParam;
import hik.business.os.convergence.bean.param.PushRegisterParam;
import hik.business.os.convergence.bean.param.PushStaticsParam;
import hik.business.os.convergence.bean.param.RefreshCompanyDeviceStatusParam;
import hik.business.os.convergence.bean.param.RefreshDeviceStatusParam;
import hik.business.os.convergence.bean.param.RefreshDeviceStatusResult;
import hik.business.os.convergence.bean.param.RegisterRequestParam;
import hik.business.os.convergence.bean.param.RequestArcListParam;
import hik.business.os.convergence.bean.param.RequestCardPwsActiveParam;
import hik.business.os.convergence.bean.param.RequestCloudStorageBoxParam;
import hik.business.os.convergence.bean.param.RequestCompanySupportParam;
import hik.business.os.convergence.bean.param.RequestDeviceArcRelevanceParam;
import hik.business.os.convergence.bean.param.RequestDeviceUpgradeProgress;
import hik.business.os.convergence.bean.param.RequestDeviceUpgradeStatus;
import hik.business.os.convergence.bean.param.RequestDeviceUpgradeUpdate;
import hik.business.os.convergence.bean.param.RequestEventRuleListParam;
import hik.business.os.convergence.bean.param.RequestOblatixDoorBellChimeParam;
import hik.business.os.convergence.bean.param.RequestOblatixInfoParam;
import hik.business.os.convergence.bean.param.RequestHistoryEventListParam;
import hik.business.os.convergence.bean.param.RequestHistoryEventListParamAllEvent;
import hik.business.os.convergence.bean.param.RequestHistoryEventListParamAllSite;
import hik.business.os.convergence.bean.param.RequestHistoryEventListParamAllSiteAllEvent;
import hik.business.os.convergence.bean.param.RequestLinkageRuleParam;
import hik.business.os.convergence.bean.param.RequestLinkageTriggerDevicesParam;
import hik.business.os.convergence.bean.param.RequestRuleActionEventParam;
import hik.business.os.convergence.bean.param.RequestRuleActionParam;
import hik.business.os.convergence.bean.param.RequestRuleActionTypeParam;
import hik.business.os.convergence.bean.param.RequestRuleTriggerEventParam;
import hik.business.os.convergence.bean.param.RequestRuleTriggerTypeParam;
import hik.business.os.convergence.bean.param.RequestSiteArcRelevanceDevicesParam;
import hik.business.os.convergence.bean.param.RequestSiteArcRelevanceParam;
import hik.business.os.convergence.bean.param.RequestSiteDeviceDetailParam;
import hik.business.os.convergence.bean.param.RequestSiteDeviceListParam;
import hik.business.os.convergence.bean.param.RequestSiteListParam;
import hik.business.os.convergence.bean.param.ResetPasswordRequestParam;
import hik.business.os.convergence.bean.param.SetDeviceCategoryParam;
import hik.business.os.convergence.bean.param.SetDeviceNameParam;
import hik.business.os.convergence.bean.param.SiteArcRelevanceParam;
import hik.business.os.convergence.bean.param.SiteInviteParam;
import hik.business.os.convergence.bean.param.SubscribeStatusBean;
import hik.business.os.convergence.bean.param.UpdateDeviceTimeSyncParam;
import hik.business.os.convergence.bean.param.UpdateEventRuleParam;
import hik.business.os.convergence.bean.param.UpdateIPDomainDeviceParam;
import hik.business.os.convergence.bean.param.UpdateSiteIsSyncParam;
import hik.business.os.convergence.bean.param.UpdateSiteParam;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * 云API服务器代理.
 *
 */
public interface CloudAPIService {

    /**
     * 电话区号外网地址
     */
    String TELEPHONE_CODE_FULL_URL = "https://www.proconnect.example/client/telephonecode";

    /**
     * 登录.
     *
     * @param body 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/security/v1/account/login")
    Observable<BaseObjectBean> login(@Body LoginRequestParam body);

    /**
     * 获取刷新图片Http地址
     *
     * @return model
     */
    @GET("company/security/v1/captcha")
    Flowable<ResponseBody> refreshSecurityCode();

    /**
     * 重置密码.
     *
     * @param body 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/security/v1/password/reset")
    Observable<BaseObjectBean<RestPasswordBean>> resetPwdVo(@Body ResetPasswordRequestParam body);

    /**
     * 发送注册邮箱.
     *
     * @param body 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/v1/active/account/mail")
    Observable<BaseObjectBean<MailBean>> sendRegisterEmail(@Body MailRequestParam body);

    /**
     * 获取重置密码安全码
     *
     * @param body 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/security/v1/password/reset/code/mail")
    Observable<BaseObjectBean<MailBean>> mailSendVo(@Body MailRequestParam body);

    /**
     * 获取注册获得公司信息.
     *
     * @param body 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/v1/regist")
    Observable<BaseObjectBean<CompanyRegisterBean>> registerAccountInfo(@Body RegisterRequestParam body);

    /**
     * 完善公司信息.
     *
     * @param companyBean 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/v1/regist/information/complete")
    Observable<BaseObjectBean<CompanyInfoBean>> perfectCompanyInfo(@Body CompanyInfoRequestParam companyBean);

    /**
     * 获取公司信息.
     *
     * @return z
     */
    @GET("company/v1/")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<CompanyBean>> requestCompanyInfo();

    /**
     * 获取公司客户统计数据.
     *
     * @return z
     */
    @GET("company/home/v1/statics")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<CompanyStaticsBean>> requestCompanyStaticsInfo();

    /**
     * 校验密码.
     *
     * @param baseObjectBean 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/company/self/installer/v1/password/check")
    Observable<BaseObjectBean<CheckPasswordBean>> checkPassword(@Body CheckPasswordParam baseObjectBean);

    /**
     * 修改密码.
     *
     * @param modifyRequestParam 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/company/self/installer/v2/password/update")
    Observable<BaseObjectBean<ModifyPasswordBean>> modifyPassword(@Body ModifyRequestParam modifyRequestParam);

    /**
     * 退出登录.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/security/v1/account/logout")
    Observable<BaseObjectBean<LogoutBean>> logout();

    /**
     * 要求公司设备支持.
     *
     * @param requestCompanySupportParam 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/company/support/v1/support")
    Observable<BaseObjectBean<RequestCompanySupportBean>> requestCompanySupport(
        @Body RequestCompanySupportParam requestCompanySupportParam);

    /**
     * 获取是否启用的设备.
     *
     * @return z
     */
    @GET("company/v1/devices")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<CompanyEnableDeviceBean>> getCompanyEnableDevice();

    /**
     * 获取企业是否启用健康巡检.
     *
     * @return z
     */
    @GET("company/v1/packages")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<CompanyEnableHealthCheckBean>> getCompanyEnableHealthCheck();

    /**
     * 获取问卷调查内容.
     *
     * @return z
     */
    @GET("company/self/installer/v1/question/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<QuestionResultBean>> requestQuestionnaire();

    /**
     * 修改已填写的问卷
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/self/installer/v1/question/update")
    Observable<BaseObjectBean> modifyQuestionnaire();

    /**
     * 添加日志.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/installer/v1/logs/add")
    Observable<BaseObjectBean> addLog(@Body AddLogParam addLogParam);

    /**
     * 添加日志列表.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/installer/v1/logs/add/list")
    Observable<BaseObjectBean> addLogList(@Body List<AddLogParam> addLogParam);

    /**
     * 添加反馈.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/feedback/v1/add")
    Observable<BaseObjectBean> addFeedback(@Body AddFeedbackParam addFeedbackParam);

    /**
     * 反馈上传照片.
     *
     * @return model
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("company/feedback/v1/upload")
    Observable<BaseObjectBean<String>> uploadPic(@Part MultipartBody.Part photo);

    /**
     * 公司Logo上传.
     *
     * @return model
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("company/v1/upload/logo")
    Observable<BaseObjectBean<String>> uploadLogo(@Part MultipartBody.Part photo);

    /**
     * 设备订阅状态.
     *
     * @return model
     */
    @GET("company/manager/v1/installer/getsubscribe")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<SubscribeStatusBean>> getSubscribeStatus();

    /**
     * 设备订阅.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/manager/v1/installer/subscribe")
    Observable<BaseObjectBean> subscribe(@Body SubscribeStatusBean body);

    /**
     * 获取灰度功能开启状态.
     *
     * @return model
     */
    @GET("company/self/installer/v1/company/grayscale/function/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<GrayScaleBean>> getGrayScale();

    /**
     * 获取用户收件地址信息.
     *
     * @return model
     */
    @GET("company/award/v1/valid/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<InviteFriendsBean>> getAwardValid();

    /**
     * 获取提交流程信息.
     *
     * @return model
     */
    @GET("company/award/v1/measure/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<InviteFriendsBean>> getTempDetect();

    /**
     * 获取Epartner支持获取.
     *
     * @return model
     */
    @GET("company/v1/epartner/support")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<EpartnerSupportBean>> requestEpartnerSupport();

    /**
     * 外网获取电话区号接口.
     *
     * @return model
     */
    @GET(TELEPHONE_CODE_FULL_URL)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<TelephoneCodeResultBean> getTelephoneCode();

    /**
     * 获取开放注册国家列表.
     *
     * @return model
     */
    @GET("company/v3/openregister/get/country/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<List<OpenRegisterCountryBean>>> requestOpenRegisterCountryList();

    /**
     * 获取邀请国家列表.
     *
     * @return model
     */
    @GET("company/v1/invite/get/country/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<List<String>>> requestInviteCountryList();

    /**
     * 站点信息心跳与WEB服务器保持一致.
     *
     * @return model
     */
    @GET("company/security/v1/heartbeat")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> heartbeat();

    /**
     * 站点免打扰设置.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1/{id}/noreminders")
    Observable<BaseObjectBean> changeNoReminders(@Path("id") String id);

    /**
     * 获取站点列表.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1/search")
    Observable<BaseObjectBean<SiteListBean>> requestSiteListInfo(@Body RequestSiteListParam requestSiteListParam);

    /**
     * 邀请注册.
     *
     * @return param
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/trusteeship/v2/invite/register")
    Observable<BaseObjectBean> inviteRegister(@Body SiteInviteParam param);

    /**
     * 托管申请.
     *
     * @return param
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/trusteeship/v2/site/apply")
    Observable<BaseObjectBean<Boolean>> hostSite(@Body HostSiteParam param);

    /**
     * 设置设备权限申请(EHome).
     *
     * @return param
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/trusteeship/v2/devices/apply")
    Observable<BaseObjectBean<Boolean>> requestDevicePermission(@Body DevicePermissionRequestParam param);

    /**
     * 获取站点详细信息.
     *
     * @return model
     */
    @GET("site/v1/{id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<SiteDetailBean>> requestSiteDetailInfo(@Path("id") String siteId);

    /**
     * 更新站点.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v2/{id}/update")
    Observable<BaseObjectBean<Boolean>> updateSite(@Path("id") String id, @Body UpdateSiteParam updateSiteParam);

    /**
     * 获取历史浏览记录.
     *
     * @return model
     */
    @GET("company/home/v1/site/browse/record")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<SiteBrowseRecordListBean>> requestSiteBrowseRecordInfo();

    /**
     * 获取人员详细信息.
     *
     * @return model
     */
    @GET("site/v1/{id}/personnel")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<SitePersonnelBean>> requestSitePersonnelInfo(@Path("id") String id);

    /**
     * 获取设备信息.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v2/devices/search")
    Observable<BaseObjectBean<SiteDeviceListBean>> requestSiteDeviceList(@Body RequestSiteDeviceListParam requestSiteDeviceParam);

    /**
     * 获取设备详细
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v2/devices/search")
    Observable<BaseObjectBean<SiteDeviceListBean>> requestSiteDeviceDetail(@Body RequestSiteDeviceDetailParam requestSiteDeviceDetailParam);

    /**
     * 请求启用设备.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/add")
    Observable<BaseObjectBean<AddDeviceResponse>> requestAddDevice(@Body AddDeviceListParam param);

    /**
     * 申请PIN码.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/access/v1/pin/apply")
    Observable<BaseObjectBean<ApplyPinCodeResultBean>> applyPinCode(@Body ApplyPinCodeParam applyPinCodeParam);

    /**
     * 创建站点
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v2/add")
    Observable<BaseObjectBean<Boolean>> requestCreateSite(@Body CreateSiteParam createSiteParam);

    /**
     * 获取站点设备状态.
     *
     * @return model
     */
    @GET("deviceaccess/v1/devicestatus/login/site/{siteid}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<SiteDeviceStatusResultBean>> requestDeviceStatus(@Path("siteid") String siteid);

    /**
     * 请求站点安防信息.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/site/relevance/query")
    Observable<BaseObjectBean<SiteArcRelevanceDevicesBean>> getSiteArcRelevance(
        @Body RequestSiteArcRelevanceDevicesParam requestSiteArcRelevanceDevicesParam);

    /**
     * 删除站点安防信息.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/site/relevance/remove")
    Observable<BaseObjectBean> removeSiteArcRelevance(@Body RequestSiteArcRelevanceParam param);


    /**
     * 添加站点安防信息.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/site/relevance/add")
    Observable<BaseObjectBean> setSiteArcRelevance(@Body SiteArcRelevanceParam param);

    /**
     * 获取设备安防信息.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/relevance/query")
    Observable<BaseObjectBean<DeviceArcRelevanceBean>> getDeviceArcRelevance(
        @Body RequestDeviceArcRelevanceParam deviceArcRelevance);

    /**
     * 删除设备安防信息.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/relevance/remove")
    Observable<BaseObjectBean> removeDeviceArcRelevance(@Body RequestDeviceArcRelevanceParam deviceSerial);


    /**
     * 添加设备安防信息.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/relevance/add")
    Observable<BaseObjectBean<DeviceArcRelevanceResultBean>> setDeviceArcRelevance(@Body DeviceArcRelevanceParam deviceSerial);


    /**
     * 获取四级告警联网列表.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/arc/list")
    Observable<BaseObjectBean<ArcListBean>> getArcList(@Body RequestArcListParam arcListParam);

    /**
     * 获取事件消息.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/regist")
    Observable<BaseObjectBean> registerPush(@Body PushRegisterParam pushRegisterParam);

    /**
     * 取消事件消息.
     *
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/logout")
    Observable<BaseObjectBean> unRegisterPush();

    /**
     * 获取历史事件消息.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/history")
    Observable<BaseObjectBean<HistoryEventBean>> requestHistoryEvent(@Body RequestHistoryEventListParam requestHistoryEventListParam);

    /**
     * 按站点获取历史事件请求参数【allEvent = ‘’】
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/history")
    Observable<BaseObjectBean<HistoryEventBean>> requestHistoryEvent(@Body RequestHistoryEventListParamAllEvent requestHistoryEventListParam);

    /**
     * 获取全部站点历史事件请求参数【allSiteId = ‘ALL’】
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/history")
    Observable<BaseObjectBean<HistoryEventBean>> requestHistoryEvent(@Body RequestHistoryEventListParamAllSite requestHistoryEventListParam);

    /**
     * 获取全部站点全部类型历史事件请求参数【allSiteId = ‘ALL’ + allEvent = ''】
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/history")
    Observable<BaseObjectBean<HistoryEventBean>> requestHistoryEvent(@Body RequestHistoryEventListParamAllSiteAllEvent requestHistoryEventListParam);

    /**
     * 获取萤石token信息.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/token/get")
    Observable<BaseObjectBean<OblatixInfoBean>> requestOblatixTokenInfo(@Body RequestOblatixInfoParam param);

    /**
     * 获取公司异常统计信息.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/home/v1/push/statics")
    Observable<BaseObjectBean<CompanyAbnormalStaticsListBean>> requestCompanyAbnormalStaticsInfo(@Body PushStaticsParam param);

    /**
     * 获取运维套餐容量.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/operations/package/v1/capacity/info")
    Observable<BaseObjectBean<List<DevOpsPackageCapacity>>> getDevOpsPackageCapacity();

    /**
     * 添加设备至运维套餐.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/operations/package/v1/device/add")
    Observable<BaseObjectBean> addDevicesToDevOps(@Body ChangeDeviceDevOpsParam devicesDevOpsParam);

    /**
     * 从运维套餐中移除设备.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/operations/package/v1/device/remove")
    Observable<BaseObjectBean> removeDevicesFromDevOps(@Body ChangeDeviceDevOpsParam devicesDevOpsParam);

    /**
     * 启用云存储
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1/cloud/enable")
    Observable<BaseObjectBean> enableCloud(@Body EnableCloudParam enableCloudParam);

    /**
     * 启用事件联动.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/enablelinkagerule")
    Observable<BaseObjectBean<EnableLinkageRuleBean>> enableLinkageRule(@Body EnableLinkageRuleParam enableLinkageRuleParam);

    /**
     * 拷贝事件规则.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/rule/copy")
    Observable<BaseObjectBean<Boolean>> copyEventRules(@Body CopyEventRulesParam copyEventRulesParam);

    /**
     * 更新事件规则.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/rule/update")
    Observable<BaseObjectBean> updateEventRule(@Body UpdateEventRuleParam updateEventRuleParam);

    /**
     * 设置萤石灯布撤防状态
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/deviceaccess/v1/devicestatus/{deviceserial}/defence")
    Observable<BaseObjectBean<Boolean>> setDeviceDefence(
        @Path("deviceserial") String deviceserial,
        @Body DeviceDefenceBean deviceDefenceBean);

    /**
     * 获取萤石灯布撤防状态
     */
    @GET("/deviceaccess/v1/devicestatus/{deviceserial}/defence")
    @Headers("Accept: application/json")
    Observable<BaseObjectBean<DeviceDefenceBean>> getDeviceDefence(@Path("deviceserial") String deviceserial);

    /**
     * 邀请接口.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/trusteeship/v2/invite")
    Observable<BaseObjectBean<InviteResultBean>> invite(@Body SiteInviteParam param);

    /**
     * 设备状态请求性能优化用接口.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/devicestatus/refresh")
    Observable<BaseObjectBean<List<RefreshDeviceStatusResult>>> refreshDeviceStatus(@Body RefreshDeviceStatusParam param);

    /**
     * 获取设备的外网链接Hikddns信息
     *
     * @param serialNo 设备序列号
     * @return 基础结果Bean
     */
    @GET("deviceaccess/v1/devicestatus/hikddns/{deviceserial}")
    Observable<BaseObjectBean<HikddnsConfigBean>> getHikddnsConfig(@Path("deviceserial") String serialNo);

    /**
     * 设置设备的外网链接Hikddns信息
     *
     * @param serialNo 设备序列号
     * @param param    被设置设备参数
     * @return 基础结果Bean
     */
    @POST("deviceaccess/v1/devicestatus/hikddns/{deviceserial}")
    Observable<BaseObjectBean> setHikddnsConfig(@Path("deviceserial") String serialNo, @Body HikddnsConfigParam param);

    /**
     * 刷新公司设备在线状态（强制刷新公司下所有设备状态）
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/devicestatus/company/refresh")
    Observable<BaseObjectBean<Boolean>> refreshCompanyDeviceStatus(@Body RefreshCompanyDeviceStatusParam param);

    /**
     * 校验卡片激活状态
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/storage/v1/box/cap/activation")
    Observable<BaseObjectBean> activeCloudStorageCardPwd(@Body RequestCardPwsActiveParam param);

    /**
     * 获取云存储盒子信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/storage/v1/box/package/info")
    Observable<BaseObjectBean<CloudStorageBoxBean>> getCloudStorageBoxInfo(@Body RequestCloudStorageBoxParam param);

    /**
     * 获取单个规则详情.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/rule/detail")
    Observable<BaseObjectBean<EventRuleSingleBean>> getEventRuleDetail(@Body EventRuleSource eventRuleSource);

    /**
     * 获取事件规则列表.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/rule/search")
    Observable<BaseObjectBean<EventRuleBean>> queryEventRules(@Body RequestEventRuleListParam requestEventRuleListParam);

    /**
     * 获取事件规则过滤的站点列表.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1.1/list")
    Observable<BaseObjectBean<List<SimpleSiteBean>>> queryEventFilterSiteList();

    /**
     * 获取事件规则过滤的设备列表.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1.1/device/source")
    Observable<BaseObjectBean<List<EventRulePasteDevicesBean>>> getFilterDevices(@Body CopyDevicesParam copyDevicesParam);

    /**
     * 查询站点安防关联设备.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/site/relevance/query")
    Observable<BaseObjectBean<SiteArcRelevanceDevicesBean>> querySiteArcRelevanceDevices(@Body RequestSiteArcRelevanceDevicesParam requestSiteArcRelevanceDevicesParam);

    /**
     * 设置设备名.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/device/name")
    Observable<BaseObjectBean> setDeviceName(@Body SetDeviceNameParam setDeviceNameParam);

    /**
     * 修改设备分类.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/device/category")
    Observable<BaseObjectBean> setDeviceCategory(@Body SetDeviceCategoryParam setDeviceCategoryParam);

    /**
     * 获取IPDomain设备详情
     */
    @GET("deviceaccess/v1/devicestatus/ipdomain/{deviceserial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<IPDomainDeviceInfoBean>> requestIPDomainInfo(@Path("deviceserial") String deviceserial);

    /**
     * IPDomain设备添加
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/domain/{siteId}/add")
    Observable<BaseObjectBean> requestAddIPDomainDevice(@Path("siteId") String siteId, @Body AddIPDomainDeviceParam addIPDomainDeviceParam);

    /**
     * IPDomain设备批量添加
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/domain/batch/add")
    Observable<BaseObjectBean<AddIPDomainBatchDeviceResponse>> requestAddIPDomainDeviceBatch(@Body AddIPDomainDeviceListParam addIPDomainDeviceListParam);

    /**
     * IPDomain设备修改
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/domain/{deviceSerial}/update")
    Observable<BaseObjectBean> updateIPDomainDeviceInfo(@Path("deviceSerial") String deviceSerial, @Body UpdateIPDomainDeviceParam updateIPDomainDeviceParam);

    /**
     * IPDomain设备删除
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/domain/delete")
    Observable<BaseObjectBean> deleteIPDomainDevice(@Body DeleteDeviceParam deleteDeviceParam);

    /**
     * 获取IPDomain设备账户
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/domain/account/search")
    Observable<BaseObjectBean<IPDomainDeviceAccountBean>> requestIPDomainAccountInfo(@Body IPDomainDeviceAccountParam param);

    /**
     * 删除站点.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1/{id}/delete")
    Observable<BaseObjectBean<DeleteDeviceFailResponse>> deleteSite(@Path("id") String id);

    /**
     * 删除设备.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/delete")
    Observable<BaseObjectBean> deleteDevice(@Body DeleteDeviceParam param);

    /**
     * ax2使用账号同步.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/ax2/accountsync")
    Call<BaseObjectBean> accountSync(@Body DeviceSerialParam param);

    /**
     * 设置设备升级配置.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgrade/update")
    Observable<BaseObjectBean<DeviceUpgradeUpdateBean>> setDeviceUpgradeUpdate(@Body RequestDeviceUpgradeUpdate requestDeviceUpgradeUpdate);

    /**
     * 按设备或站点设置升级配置.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v2/deviceupgrade/update")
    Observable<BaseObjectBean<DeviceUpgradeUpdateBean>> setDeviceUpgradeUpdateV2(@Body RequestDeviceUpgradeUpdate requestDeviceUpgradeUpdateV2);

    /**
     * 实时获取设备升级配置.
     *
     * @return z
     */
    @GET("deviceaccess/v1/deviceupgrade/deviceInfo/{deviceserial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<DeviceUpgradeBean>> requestRealTimeDeviceUpgradeStatus(@Path("deviceserial") String deviceSerial);

    /**
     * 获取设备升级配置.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgrade/deviceInfo")
    Observable<BaseObjectBean<DeviceUpgradeStatusBean>> requestDeviceUpgradeInfo(@Body RequestDeviceUpgradeStatus requestDeviceUpgradeStatus);

    /**
     * 获取设备升级进度.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgrade/progress")
    Observable<BaseObjectBean> getDeviceUpgradeProgress(@Body RequestDeviceUpgradeProgress requestDeviceUpgradeProgress);

    /**
     * 获取设备通道.
     *
     * @return z
     */
    @GET("deviceaccess/v1/devicecamera/device/{deviceSerial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<BaseObjectBean<List<ChannelBean>>> getChannelList(@Path("deviceSerial") String deviceSerial);

    /**
     * 获取联动动作能力列表.
     *
     * @return z
     */
    @GET("deviceaccess/v1/linkagerule/actioncaplist")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<LinkageActionListBean>> requestActions();

    /**
     * 获取联动模板能力列表.
     *
     * @return z
     */
    @GET("deviceaccess/v1/linkagerule/templatecap")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<LinkageTemplateListBean>> requestTemplates();

    /**
     * 获取联动触发能力列表.
     *
     * @return z
     */
    @GET("deviceaccess/v1/linkagerule/triggercap")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<LinkageTriggerListBean>> requestTriggers();

    /**
     * 2.0协议查询联动规则列表.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v2/linkagerule/search")
    Observable<BaseObjectBean<LinkageRuleListBean>> searchLinkageRuleListV2(@Body RequestLinkageRuleParam requestLinkageRuleParam);

    /**
     * 1.1协议获取事件规则操作列表.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/actioncap")
    Observable<BaseObjectBean<RuleActionEventCapBean>> getActionEventsV1_1(@Body RequestRuleActionEventParam requestRuleActionEventParam);

    /**
     * 1.1协议获取事件规则操作类型列表.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/actiontypecap")
    Observable<BaseObjectBean<RuleActionTypeCapBean>> getActionTypesV1_1(@Body RequestRuleActionTypeParam requestRuleActionTypeParam);

    /**
     * 1.1协议获取联动规则触发事件列表.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/triggereventcap")
    Observable<BaseObjectBean<RuleTriggerEventCapBean>> getTriggerEventsV1_1(@Body RequestRuleTriggerEventParam requestRuleTriggerEventParam);

    /**
     * 2.0协议获取联动规则触发事件能力.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v2/linkagerule/triggereventcap")
    Observable<BaseObjectBean<RuleTriggerEventCapBean>> getTriggerEventCap(@Body RequestRuleTriggerEventParam requestRuleTriggerEventParam);

    /**
     * 1.1协议获取联动规则触发类型列表.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/triggertypecap")
    Observable<BaseObjectBean<RuleTriggerTypeCapBean>> getTriggerTypesV1_1(@Body RequestRuleTriggerTypeParam requestRuleTriggerEventParam);

    /**
     * 1.1协议获取支持联动的动作源设备列表.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/capabilitydevlist")
    Observable<BaseObjectBean<LinkageActionSupportDeviceBean>> getSupportDevicesV1_1(@Body RequestRuleActionParam requestRuleActionParam);

    /**
     * 1.1协议添加联动规则
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/add")
    Observable<BaseObjectBean<AddLinkageRuleResultBean>> addLinkageRuleV1_1(@Body LinkageRuleParam addLinkageRuleParam);

    /**
     * 1.1协议删除联动规则
     *
     * @return v
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/delete")
    Observable<BaseObjectBean> deleteLinkageRuleV1_1(@Body DeleteLinkageRuleParam deleteLinkageRuleParam);

    /**
     * 1.1协议更新联动规则(编辑联动规则)
     *
     * @param ruleId                  规则Id
     * @param updateLinkageRuleParams 更新联动规则请求参数
     * @return Z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/{ruleId}/update")
    Observable<BaseObjectBean> updateLinkageRuleV1_1(@Path("ruleId") String ruleId, @Body LinkageRuleParam updateLinkageRuleParams);

    /**
     * 1.1协议批量添加联动规则
     *
     * @return 批量添加联动规则
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/batchadd")
    Observable<BaseObjectBean<AddLinkageRulesResultBean>> batchAddLinkageRulesV1_1(@Body LinkageRulesParam addLinkageRuleParam);

    /**
     * 1.1协议获取单个联动规则，包含触发源和动作源
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("deviceaccess/v1.1/linkagerule/{ruleId}")
    Observable<BaseObjectBean<LinkageRuleParam>> getLinkageRuleV1_1(@Path("ruleId") String ruleId);

    /**
     * 获取支持联动的触发源设备列表.
     *
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/linkagerule/triggerdevlist")
    Observable<BaseObjectBean<LinkageTriggerSupportDeviceBean>> getSupportTriggerDevicesV1(@Body RequestLinkageTriggerDevicesParam triggerParam);

    @GET("site/daylight/v1/zoneTime/{siteId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<DayLightZoneTimeBean>> requestDayLightZoneTime(@Path("siteId") String siteId);

    /**
     * 上传时间同步结果.
     *
     * @param uploadDeviceSyncStatusParam 上传设备时间同步状态入参
     * @return UploadSyncResultBean
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/device/time/sync")
    Observable<BaseObjectBean<UpdateDeviceTimeSyncBean>> uploadSiteDeviceTimeSyncStatus(@Body UpdateDeviceTimeSyncParam uploadDeviceSyncStatusParam);

    /**
     * 上传站点时间同步状态.
     *
     * @param id                    公司内部站点id
     * @param uploadSyncSiteIdParam 站点时间同步状态入参
     * @return 接口返回
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1/{id}/update/site/sync")
    Observable<BaseObjectBean<UpdateSiteIsSyncBean>> uploadSiteTimeSyncStatus(@Path("id") String id, @Body UpdateSiteIsSyncParam uploadSyncSiteIdParam);

    /**
     * 直连/登录设备.
     *
     * @param param 添加设备到检测账号的参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/detectaccount/add")
    Observable<BaseObjectBean<AddDeviceToDetectAccountResponse>> addDeviceToDetectAccount(@Body AddDeviceToDetectAccountParam param);

    /**
     * 获取检测账号下设备升级包相关信息（特殊升级包）.
     *
     * @param siteid 站点id
     * @return z
     */
    @GET("deviceaccess/v1/deviceupgradelan/detectinfo/site/{siteid}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<LanDeviceUpgradeInfoBean>> requesLanDeviceDetectInfoBySiteId(@Path("siteid") String siteid);

    /**
     * 获取直连设备升级检测结果.
     *
     * @param param 获取直连设备升级检测结果的参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/detectaccount/result")
    Observable<BaseObjectBean<GetDetectAccountResultResponse>> getDetectAccountResult(@Body GetDetectAccountResultParam param);

    /**
     * 获取直连设备升级包地址.
     *
     * @param param 获取直连设备升级包地址的参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/upgradepackaddress")
    Observable<BaseObjectBean<LanDeviceUpgradePackAddressBean>> requestLanDeviceUpgradeUpgradePackAddress(@Body LanDeviceUpgradePackAddressParam param);

    /**
     * 上传手动升级结果.
     *
     * @param upgradeResultUploadParam 手动升级结果上传入参
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/upgraderesult")
    Observable<BaseObjectBean> upgradeResultUpload(@Body LanDeviceUpgradeResultParam upgradeResultUploadParam);

    /**
     * 获取直连设备账号信息.
     *
     * @param param 获取直连设备账号信息的参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/account/search")
    Observable<BaseObjectBean<LanDeviceAccountBean>> requestLanDeviceAccount(@Body LanDeviceAccountParam param);

    /**
     * 上传直连设备密码修改结果.
     *
     * @param param 修改设备密码结果的上传参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/account/set")
    Observable<BaseObjectBean> setLanDeviceAccount(@Body LanDeviceAccountParam param);

    /**
     * 删除检测账号下的设备.
     *
     * @param param 删除检测账号下设备的参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/detectaccount/delete")
    Observable<BaseObjectBean> deleteDeviceToDetectAccount(@Body DeleteDetectAccountDeviceParam param);

    /**
     * 获取事件过滤的通道列表.
     *
     * @param param 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/camera/v1.1/message")
    Observable<BaseObjectBean<EventFilterChannelListBean>> queryEventFilterChannelList(@Body EventFilterChannelParam param);

    /**
     * 获取萤石门锁铃声编号
     *
     * @param deviceSerial 设备序列号
     * @return model
     */
    @GET("/deviceaccess/v1.1/devicestatus/chime/{deviceserial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<OblatixDoorBellChimeBean>> getOblatixDoorBellChime(@Path("deviceserial") String deviceSerial);

    /**
     * 设置萤石门锁铃声编号
     *
     * @param deviceSerial 设备序列号
     * @return model
     */
    @POST("/deviceaccess/v1.1/devicestatus/chime/{deviceserial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<Boolean>> setOblatixDoorBellChime(@Path("deviceserial") String deviceSerial, @Body RequestOblatixDoorBellChimeParam param);

    /**
     * 设备En协议开关设置
     *
     * @param enAuthenticationRequestParam 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/alarmhost/en/authentication")
    Observable<BaseObjectBean<Boolean>> requestEnAuthentication(@Body EnAuthenticationRequestParam enAuthenticationRequestParam);

    /**
     * 设备En协议认证测试
     *
     * @param enauthTestParam 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceauth/enauthtest")
    Observable<BaseObjectBean<Boolean>> enauthTest(@Body EnauthTestParam enauthTestParam);

    /**
     * 获取缓存账号密码
     *
     * @param channelNo 设备序列号
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("site/device/v1/alarmhost/{deviceSerial}/en/authentication")
    Call<BaseObjectBean<EnAuthenticationBean>> getEnAuthenticationPassword(@Path("deviceSerial") String channelNo);

    /**
     * 设备状态恢复默认布防
     *
     * @param deviceSerial 设备序列号
     * @param defenceType  布防类型（SUBSCRIBE/BACKENDDEFENCE）
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/{deviceSerial}/{permission}/disable")
    Observable<BaseObjectBean> releaseDevicePermission(@Path("deviceSerial") String deviceSerial, @Path("permission") String defenceType);

    /**
     * 获取告警主机Hikddns信息
     *
     * @param serialNo 设备序列号
     * @return 基础结果Bean
     */
    @GET("deviceaccess/v1/devicestatus/hikddnsinfo/{deviceserial}?refresh=1")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<HikddnsConfigBean>> getHikddnsConfigDetail(@Path("deviceserial") String serialNo);

    /**
     * 请求告警主机联网信息
     *
     * @param serialNo 设备序列号
     * @return 基础结果Bean
     */
    @GET("deviceaccess/v1.1/devicestatus/{deviceserial}/alarmstatus")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> requestAlarmHostStatus(@Path("deviceserial") String serialNo);

    /**
     * 请求告警主机联网信息v1
     *
     * @param serialNo 设备序列号
     * @return 基础结果Bean
     */
    @GET("deviceaccess/v1/devicestatus/{deviceserial}/alarmstatus")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> requestAlarmHostStatusV1(@Path("deviceserial") String serialNo);

    /**
     * 托管服务续费提醒邮件
     *
     * @param id 站点id
     * @return model
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/site/v1.1/{id}/renew/mail")
    Observable<BaseObjectBean> requestStopHostedServiceReminder(@Path("id") String id);

    /**
     * 云台巡航列表
     *
     * @param param 请求参数
     * @return z
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/ptz/patrols")
    Observable<BaseObjectBean<PtzPatrolListBean>> getPtzPatrols(@Body PtzDataListRequestParam param);

    /**
     * 云台Pattern列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/ptz/pattern")
    Observable<BaseObjectBean<PtzPatternListBean>> getPtzPatterns(@Body PtzDataListRequestParam param);


    /**
     * 云台preset列表.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/ptz/presets")
    Observable<BaseObjectBean<MiveTroListBean>> getPtzPresets(@Body PtzDataListRequestParam param);
}
