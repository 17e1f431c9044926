/*
 * Declares the REST endpoints the app calls on its cloud back end: sign-in and registration,
 * company and user data, sites and sharing, devices and their upgrades, linkage and event rules,
 * arming groups and push messages. Retrofit turns each abstract method into one HTTP request. The
 * verb annotation gives a path that resolves against the configured base URL, or against the host
 * root when it starts with a slash, or against whatever the caller passes as domain. Parameters
 * fill path segments, query strings, headers, form fields, multipart parts or the serialized body.
 * Rx return types wait until subscription to send the request, while methods returning Call leave
 * execution to the caller. Most responses arrive inside the generic BaseObjectBean wrapper, but
 * none of the endpoints whose path starts with {domain} use it.
 */
package hik.business.os.convergence.app.retrofit.cloud;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import ezpm.activitylog.ChallengeTrace;

import hik.business.os.convergence.component.utils.safety.model.RSAKeyModel;
import hik.business.os.convergence.feature.account.biometric.BiometricChallengeResponse;
import hik.business.os.convergence.feature.account.biometric.BiometricCredentialParam;
import hik.business.os.convergence.feature.account.biometric.BiometricCredentialValidateParam;
import hik.business.os.convergence.feature.account.biometric.BiometricCredentialValidateResponse;
import hik.business.os.convergence.feature.account.biometric.BiometricTokenResponse;
import hik.business.os.convergence.feature.account.login.model.CompanyElearningSign;
import hik.business.os.convergence.feature.account.login.model.PasswordRecomfirmBody;
import hik.business.os.convergence.feature.account.login.model.PasswordRecomfirmParams;
import hik.business.os.convergence.feature.account.login.model.SSODomain;
import hik.business.os.convergence.feature.account.loginauth.model.EPAuthSyncOfRegisterParams;
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel;
import hik.business.os.convergence.feature.account.loginauth.model.MailRequestAddVerifyCodeParam;
import hik.business.os.convergence.feature.account.otherlogin.model.HCLoginEntity;
import hik.business.os.convergence.feature.account.register.model.NoLoginRuleStaircaseBean;
import hik.business.os.convergence.feature.account.register.model.NoLoginRuleStaircaseParam;
import hik.business.os.convergence.feature.device.add.model.RenewalSiteManagerModel;
import hik.business.os.convergence.feature.device.add.model.SelectScanSceneModel;
import hik.business.os.convergence.feature.device.detail.model.HCArgeeModel;
import hik.business.os.convergence.feature.device.detail.model.InspectUpgradeModel;
import hik.business.os.convergence.feature.device.detail.model.InspectUpgradeReq;
import hik.business.os.convergence.feature.device.remoteconfig.model.BizType;
import hik.business.os.convergence.feature.device.remoteconfig.model.BizTypeParam;
import hik.business.os.convergence.feature.device.remoteconfig.model.CustomRequestParam;
import hik.business.os.convergence.feature.device.remoteconfig.model.CustomRequestResponse;
import hik.business.os.convergence.feature.device.upgrade.model.CancelScheduleUpgradeParams;
import hik.business.os.convergence.feature.device.upgrade.model.CancelScheduledUpgradeModel;
import hik.business.os.convergence.feature.site.detail.model.DeleteOfflineAddDeviceParam;
import hik.business.os.convergence.feature.site.detail.model.DeviceSerialOfUnsafeViewModel;
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel;
import hik.business.os.convergence.feature.site.detail.model.ModOfflineAddDeviceParam;
import hik.business.os.convergence.feature.site.model.ApplyDevicePermissionParam;
import hik.business.os.convergence.feature.site.model.HandoverByShareParam;
import hik.business.os.convergence.model.CloudStorageAbility;
import hik.business.os.convergence.model.CloudStorageAbilityParam;
import hik.business.os.convergence.model.bean.AccountListBean;
import hik.business.os.convergence.model.bean.AddDeviceResponse;
import hik.business.os.convergence.model.bean.AddDeviceToDetectAccountResponse;
import hik.business.os.convergence.model.bean.AddDeviceToHccRequest;
import hik.business.os.convergence.model.bean.AddDeviceToHccResult;
import hik.business.os.convergence.model.bean.AddIPDomainBatchDeviceResponse;
import hik.business.os.convergence.model.bean.AddLinkageRuleResultBean;
import hik.business.os.convergence.model.bean.AddedNumBean;
import hik.business.os.convergence.model.bean.AllCountryUpgradeStrategyBean;
import hik.business.os.convergence.model.bean.AppUpdateInfoParam;
import hik.business.os.convergence.model.bean.AppUpdateInfoResponse;
import hik.business.os.convergence.model.bean.ApplyPinCodeResultBean;
import hik.business.os.convergence.model.bean.ArcListBean;
import hik.business.os.convergence.model.bean.AreaDomainBean;
import hik.business.os.convergence.model.bean.AuthSuccessBean;
import hik.business.os.convergence.model.bean.AwardBannerBean;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.BenefitPackage;
import hik.business.os.convergence.model.bean.BoxDeviceCloudStorageChannelList;
import hik.business.os.convergence.model.bean.CapabilityDetailBean;
import hik.business.os.convergence.model.bean.ChannelBean;
import hik.business.os.convergence.model.bean.ChannelCapture;
import hik.business.os.convergence.model.bean.CheckInRuleParam;
import hik.business.os.convergence.model.bean.CheckInRulesBean;
import hik.business.os.convergence.model.bean.CheckPasswordBean;
import hik.business.os.convergence.model.bean.CityListInfo;
import hik.business.os.convergence.model.bean.CoBrandingHomeShowBean;
import hik.business.os.convergence.model.bean.CompanyAbility;
import hik.business.os.convergence.model.bean.CompanyAuthBean;
import hik.business.os.convergence.model.bean.CompanyBean;
import hik.business.os.convergence.model.bean.CompanyInfoBean;
import hik.business.os.convergence.model.bean.CompanyRegisterBean;
import hik.business.os.convergence.model.bean.CreateSiteBean;
import hik.business.os.convergence.model.bean.DayLightZoneTimeBean;
import hik.business.os.convergence.model.bean.DeleteDeviceFailResponse;
import hik.business.os.convergence.model.bean.DeleteDeviceFromHccRequest;
import hik.business.os.convergence.model.bean.DeleteProxyDeviceParam;
import hik.business.os.convergence.model.bean.DetectDeviceCompatibility;
import hik.business.os.convergence.model.bean.DetectDeviceCompatibilityResponse;
import hik.business.os.convergence.model.bean.DevOpsPackageCapacity;
import hik.business.os.convergence.model.bean.DeviceAmountBean;
import hik.business.os.convergence.model.bean.DeviceArcRelevanceResultBean;
import hik.business.os.convergence.model.bean.DeviceArcSupportResultBean;
import hik.business.os.convergence.model.bean.DeviceCategoryListBean;
import hik.business.os.convergence.model.bean.DeviceCloudStorageCapabilities;
import hik.business.os.convergence.model.bean.DeviceDebugReq;
import hik.business.os.convergence.model.bean.DeviceDebugResp;
import hik.business.os.convergence.model.bean.DeviceDefenceBean;
import hik.business.os.convergence.model.bean.DeviceIsUpBean;
import hik.business.os.convergence.model.bean.DeviceListBean;
import hik.business.os.convergence.model.bean.DeviceSerialsParam;
import hik.business.os.convergence.model.bean.DeviceTypeIconModel;
import hik.business.os.convergence.model.bean.DeviceUpgradeBean;
import hik.business.os.convergence.model.bean.DeviceUpgradeProgress;
import hik.business.os.convergence.model.bean.DeviceUpgradeStatusBean;
import hik.business.os.convergence.model.bean.DeviceUpgradeUpdateBean;
import hik.business.os.convergence.model.bean.DvrDeviceCloudStorageChannelList;
import hik.business.os.convergence.model.bean.EnAuthenticationBean;
import hik.business.os.convergence.model.bean.EnableLinkageRuleBean;
import hik.business.os.convergence.model.bean.EpartnerAuthBean;
import hik.business.os.convergence.model.bean.EventFilterChannelListBean;
import hik.business.os.convergence.model.bean.EventRuleBean;
import hik.business.os.convergence.model.bean.EventRulePasteDevicesBean;
import hik.business.os.convergence.model.bean.EventRuleSingleBean;
import hik.business.os.convergence.model.bean.OblatixInfoBean;
import hik.business.os.convergence.model.bean.FetchDevicePictureRequest;
import hik.business.os.convergence.model.bean.GenerateQrCodeBean;
import hik.business.os.convergence.model.bean.GetDetectAccountResultResponse;
import hik.business.os.convergence.model.bean.GrayScaleBean;
import hik.business.os.convergence.model.bean.HCCDeviceChannelParam;
import hik.business.os.convergence.model.bean.HCCDeviceChannelResponse;
import hik.business.os.convergence.model.bean.HCCDeviceStatusParam;
import hik.business.os.convergence.model.bean.HandoverStatusBean;
import hik.business.os.convergence.model.bean.HcDeviceListBean;
import hik.business.os.convergence.model.bean.HcDevicePwdResetAgreeBean;
import hik.business.os.convergence.model.bean.HcLoginBean;
import hik.business.os.convergence.model.bean.HiDDNSSInfos;
import hik.business.os.convergence.model.bean.HikddnsConfigBean;
import hik.business.os.convergence.model.bean.HistoryEventBean;
import hik.business.os.convergence.model.bean.HmDevice;
import hik.business.os.convergence.model.bean.IPDomainDeviceAccountBean;
import hik.business.os.convergence.model.bean.IPDomainDeviceInfoBean;
import hik.business.os.convergence.model.bean.ImportantMsgBean;
import hik.business.os.convergence.model.bean.InstallerBean;
import hik.business.os.convergence.model.bean.InviteFriendsBean;
import hik.business.os.convergence.model.bean.InviteResultBean;
import hik.business.os.convergence.model.bean.IpcDeviceCloudStorageChannelList;
import hik.business.os.convergence.model.bean.JuridicalInfoBean;
import hik.business.os.convergence.model.bean.LanDeviceAccountBean;
import hik.business.os.convergence.model.bean.LanDeviceUpgradeInfoBean;
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.model.bean.LinkageActionListBean;
import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean;
import hik.business.os.convergence.model.bean.LinkageRuleListBean;
import hik.business.os.convergence.model.bean.LinkageTemplateListBean;
import hik.business.os.convergence.model.bean.LinkageTriggerSupportDeviceBean;
import hik.business.os.convergence.model.bean.LoginAfterBean;
import hik.business.os.convergence.model.bean.LogoutBean;
import hik.business.os.convergence.model.bean.MailBean;
import hik.business.os.convergence.model.bean.MarketingListBean;
import hik.business.os.convergence.model.bean.MessageCount;
import hik.business.os.convergence.model.bean.ModifyDeviceFromHccRequest;
import hik.business.os.convergence.model.bean.ModifyPasswordBean;
import hik.business.os.convergence.model.bean.MyShareInfos;
import hik.business.os.convergence.model.bean.NoLoginCheckInRuleParam;
import hik.business.os.convergence.model.bean.NotAuthBean;
import hik.business.os.convergence.model.bean.OneHikIdBindBean;
import hik.business.os.convergence.model.bean.OpenRegisterCountryBean;
import hik.business.os.convergence.model.bean.PackTotalResponse;
import hik.business.os.convergence.model.bean.PackageExpireBean;
import hik.business.os.convergence.model.bean.PageBean;
import hik.business.os.convergence.model.bean.ProvinceInfo;
import hik.business.os.convergence.model.bean.ProxyChannel;
import hik.business.os.convergence.model.bean.ProxyDeviceList;
import hik.business.os.convergence.model.bean.ProxyDeviceParam;
import hik.business.os.convergence.model.bean.ProxyInfo;
import hik.business.os.convergence.model.bean.ProxyInfoParam;
import hik.business.os.convergence.model.bean.PtzPatrolListBean;
import hik.business.os.convergence.model.bean.PtzPatternListBean;
import hik.business.os.convergence.model.bean.MiveTroListBean;
import hik.business.os.convergence.model.bean.QuestionResultBean;
import hik.business.os.convergence.model.bean.QuestionnaireBean;
import hik.business.os.convergence.model.bean.RegisterRequestParam;
import hik.business.os.convergence.model.bean.RequestCompanySupportBean;
import hik.business.os.convergence.model.bean.RequestDeviceListFromHccRequest;
import hik.business.os.convergence.model.bean.RequestDeviceListFromHccResponse;
import hik.business.os.convergence.model.bean.RequestOblatixInfoFromHcc;
import hik.business.os.convergence.model.bean.RequestThirdOpenBean;
import hik.business.os.convergence.model.bean.RequestUpgradeBean;
import hik.business.os.convergence.model.bean.RequestUpgradeDetectParam;
import hik.business.os.convergence.model.bean.RestPasswordBean;
import hik.business.os.convergence.model.bean.RuleTriggerEventCapBean;
import hik.business.os.convergence.model.bean.RuleTriggerTypeCapBean;
import hik.business.os.convergence.model.bean.SearchCompanyResultBean;
import hik.business.os.convergence.model.bean.SerialsBean;
import hik.business.os.convergence.model.bean.ShareListParam;
import hik.business.os.convergence.model.bean.SiteAbnormalDeviceListParam;
import hik.business.os.convergence.model.bean.SiteAbnormalDeviceListResponse;
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean;
import hik.business.os.convergence.model.bean.SiteDetailBean;
import hik.business.os.convergence.model.bean.SiteDeviceListBean;
import hik.business.os.convergence.model.bean.SiteDeviceStatusResultBean;
import hik.business.os.convergence.model.bean.SiteListBean;
import hik.business.os.convergence.model.bean.SolarElectricBean;
import hik.business.os.convergence.model.bean.SolarStatusBean;
import hik.business.os.convergence.model.bean.StorageBoxTrailCapability;
import hik.business.os.convergence.model.bean.SupportLogSaveParam;
import hik.business.os.convergence.model.bean.SyscomCompanyBaseInfoBean;
import hik.business.os.convergence.model.bean.TelephoneCodeResultBean;
import hik.business.os.convergence.model.bean.TemplateManualReq;
import hik.business.os.convergence.model.bean.TemplateQrCodeModel;
import hik.business.os.convergence.model.bean.TemplateQrCodeReq;
import hik.business.os.convergence.model.bean.TenantInfo;
import hik.business.os.convergence.model.bean.ThirdPartyConfirmBean;
import hik.business.os.convergence.model.bean.UpdateDeviceTimeSyncBean;
import hik.business.os.convergence.model.bean.UpdateSiteIsSyncBean;
import hik.business.os.convergence.model.bean.ValidDppBean;
import hik.business.os.convergence.model.bean.account.AccountAuthModel;
import hik.business.os.convergence.model.bean.account.AccountAuthQueryParam;
import hik.business.os.convergence.model.bean.account.AccountGrayListModel;
import hik.business.os.convergence.model.bean.account.AccountGrayListParams;
import hik.business.os.convergence.model.bean.account.AccountGrayListV3Model;
import hik.business.os.convergence.model.bean.account.AzureEmailVerifyModel;
import hik.business.os.convergence.model.bean.account.DicSetKeyParams;
import hik.business.os.convergence.model.bean.account.DicSetListModel;
import hik.business.os.convergence.model.bean.armingcontrol.AddGroupParam;
import hik.business.os.convergence.model.bean.armingcontrol.AddOrDeleteDeviceToGroupParam;
import hik.business.os.convergence.model.bean.armingcontrol.ArmingControlParam;
import hik.business.os.convergence.model.bean.armingcontrol.ArmingGroupControlResult;
import hik.business.os.convergence.model.bean.armingcontrol.ArmingGroupStatus;
import hik.business.os.convergence.model.bean.armingcontrol.ArmingGroupStatusParam;
import hik.business.os.convergence.model.bean.armingcontrol.ArmingResult;
import hik.business.os.convergence.model.bean.armingcontrol.ArmingResultParam;
import hik.business.os.convergence.model.bean.armingcontrol.Ax2Device;
import hik.business.os.convergence.model.bean.armingcontrol.Ax2DeviceSearchParam;
import hik.business.os.convergence.model.bean.armingcontrol.DeviceGroup;
import hik.business.os.convergence.model.bean.armingcontrol.DeviceGroupParam;
import hik.business.os.convergence.model.bean.armingcontrol.GroupDevice;
import hik.business.os.convergence.model.bean.armingcontrol.GroupId;
import hik.business.os.convergence.model.bean.armingcontrol.ModifyGroupParam;
import hik.business.os.convergence.model.bean.armingcontrol.PageGroupId;
import hik.business.os.convergence.model.bean.attendance.AttendanceList;
import hik.business.os.convergence.model.bean.attendance.ThirdPartyCompany;
import hik.business.os.convergence.model.bean.device.BoxPackage;
import hik.business.os.convergence.model.bean.device.BoxPackageParam;
import hik.business.os.convergence.model.bean.device.CameraOpenChannelParam;
import hik.business.os.convergence.model.bean.device.ChangeDeviceLanguageParam;
import hik.business.os.convergence.model.bean.device.DeviceCapShowReq;
import hik.business.os.convergence.model.bean.device.DeviceCapShowRespContainer;
import hik.business.os.convergence.model.bean.device.DeviceFileUrlInfoBean;
import hik.business.os.convergence.model.bean.device.DeviceFileUrlInfoParam;
import hik.business.os.convergence.model.bean.device.DeviceFirmwareInfoBean;
import hik.business.os.convergence.model.bean.device.DeviceFirmwareInfoBeanV2;
import hik.business.os.convergence.model.bean.device.DeviceHealthStatusParam;
import hik.business.os.convergence.model.bean.device.DeviceLanguageChangeStatusBean;
import hik.business.os.convergence.model.bean.device.DeviceOpspack;
import hik.business.os.convergence.model.bean.device.DeviceOpspackTeam;
import hik.business.os.convergence.model.bean.device.DeviceRiskSearchBean;
import hik.business.os.convergence.model.bean.device.DeviceRiskSearchParam;
import hik.business.os.convergence.model.bean.device.DeviceUpgradeReleaseNoteBean;
import hik.business.os.convergence.model.bean.device.DeviceUpgradeReleaseNoteParam;
import hik.business.os.convergence.model.bean.device.HCPermission;
import hik.business.os.convergence.model.bean.device.HealthPoolPackageModel;
import hik.business.os.convergence.model.bean.device.HealthPoolPageModel;
import hik.business.os.convergence.model.bean.device.HealthPoolPageParam;
import hik.business.os.convergence.model.bean.device.MaxChannel;
import hik.business.os.convergence.model.bean.form.CompanyFormBean;
import hik.business.os.convergence.model.bean.hcb.DeleteHCBDeviceParam;
import hik.business.os.convergence.model.bean.hcb.DeviceCameraParam;
import hik.business.os.convergence.model.bean.hcb.DeviceCameraResponse;
import hik.business.os.convergence.model.bean.hcb.EditDeviceParam;
import hik.business.os.convergence.model.bean.hcb.GetTranslateParam;
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceRequest;
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceResult;
import hik.business.os.convergence.model.bean.hcb.HCBDeviceResponse;
import hik.business.os.convergence.model.bean.hcb.HCBDevicesParam;
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse;
import hik.business.os.convergence.model.bean.hcb.HCBTokenParam;
import hik.business.os.convergence.model.bean.hcb.ModifySystem;
import hik.business.os.convergence.model.bean.hcb.QueryAddDeviceParam;
import hik.business.os.convergence.model.bean.hcb.SiteListRequestParam;
import hik.business.os.convergence.model.bean.hcb.SyncTimeZone;
import hik.business.os.convergence.model.bean.hcb.SystemDetailBean;
import hik.business.os.convergence.model.bean.hcb.TranslateSetResponse;
import hik.business.os.convergence.model.bean.maintain.MaintainCapability;
import hik.business.os.convergence.model.bean.maintain.RemoteMaintenance;
import hik.business.os.convergence.model.bean.maintain.RemoteMaintenanceParam;
import hik.business.os.convergence.model.bean.param.AccountDeleteParam;
import hik.business.os.convergence.model.bean.param.AccountStatusCheckParam;
import hik.business.os.convergence.model.bean.param.AccountStatusCheckRes;
import hik.business.os.convergence.model.bean.param.ActiveAccountMailParam;
import hik.business.os.convergence.model.bean.param.AddDeviceCloudServiceParam;
import hik.business.os.convergence.model.bean.param.AddDeviceListParam;
import hik.business.os.convergence.model.bean.param.AddDeviceToDetectAccountParam;
import hik.business.os.convergence.model.bean.param.AddFeedbackParam;
import hik.business.os.convergence.model.bean.param.AddIPDomainDeviceListParam;
import hik.business.os.convergence.model.bean.param.AddIPDomainDeviceParam;
import hik.business.os.convergence.model.bean.param.AddLogParam;
import hik.business.os.convergence.model.bean.param.ApplyPinCodeForHCBParam;
import hik.business.os.convergence.model.bean.param.ApplyPinCodeParam;
import hik.business.os.convergence.model.bean.param.ApplyTransferBean;
import hik.business.os.convergence.model.bean.param.ApplyTransferParam;
import hik.business.os.convergence.model.bean.param.ArcCloseDataParam;
import hik.business.os.convergence.model.bean.param.AzureEmployeeRegisterParam;
import hik.business.os.convergence.model.bean.param.BindDppParam;
import hik.business.os.convergence.model.bean.param.BindHCParam;
import hik.business.os.convergence.model.bean.param.ChangeDeviceDevOpsParam;
import hik.business.os.convergence.model.bean.param.CheckExistEmailCodeParam;
import hik.business.os.convergence.model.bean.param.CheckImportantMsgParam;
import hik.business.os.convergence.model.bean.param.CheckPasswordParam;
import hik.business.os.convergence.model.bean.param.CheckPinCodeRequest;
import hik.business.os.convergence.model.bean.param.CityListParam;
import hik.business.os.convergence.model.bean.param.ClaimPackageParam;
import hik.business.os.convergence.model.bean.param.CompanyInfoNewParam;
import hik.business.os.convergence.model.bean.param.CompanyInfoRequestParam;
import hik.business.os.convergence.model.bean.param.CompanyTypeParam;
import hik.business.os.convergence.model.bean.param.CopyDevicesParam;
import hik.business.os.convergence.model.bean.param.CopyEventRulesParam;
import hik.business.os.convergence.model.bean.param.CreateSiteParam;
import hik.business.os.convergence.model.bean.param.DeleteAccountParam;
import hik.business.os.convergence.model.bean.param.DeleteDetectAccountDeviceParam;
import hik.business.os.convergence.model.bean.param.DeleteDeviceParam;
import hik.business.os.convergence.model.bean.param.DeleteLinkageRuleParam;
import hik.business.os.convergence.model.bean.param.DeviceArcRelevanceParam;
import hik.business.os.convergence.model.bean.param.DeviceArcSupportParam;
import hik.business.os.convergence.model.bean.param.DeviceCategoryListParam;
import hik.business.os.convergence.model.bean.param.DevicePermissionRequestParam;
import hik.business.os.convergence.model.bean.param.DevicePwdRequstParam;
import hik.business.os.convergence.model.bean.param.DevicePwdResetParam;
import hik.business.os.convergence.model.bean.param.DevicePwdResetScanBean;
import hik.business.os.convergence.model.bean.param.DevicePwdResetScanParam;
import hik.business.os.convergence.model.bean.param.DeviceSerialParam;
import hik.business.os.convergence.model.bean.param.DeviceSerialSiteIdParam;
import hik.business.os.convergence.model.bean.param.DeviceSetIsUpParam;
import hik.business.os.convergence.model.bean.param.DevicesParam;
import hik.business.os.convergence.model.bean.param.DoRegistParam;
import hik.business.os.convergence.model.bean.param.EmployeeRegisterParam;
import hik.business.os.convergence.model.bean.param.EnAuthenticationRequestParam;
import hik.business.os.convergence.model.bean.param.EnableCloudParam;
import hik.business.os.convergence.model.bean.param.EnableLinkageRuleParam;
import hik.business.os.convergence.model.bean.param.EnauthTestParam;
import hik.business.os.convergence.model.bean.param.EpartnerAuthParam;
import hik.business.os.convergence.model.bean.param.EventFilterChannelParam;
import hik.business.os.convergence.model.bean.param.EventRuleSource;
import hik.business.os.convergence.model.bean.param.FetchCompanyFormParam;
import hik.business.os.convergence.model.bean.param.GetDetectAccountResultParam;
import hik.business.os.convergence.model.bean.param.GetQuestionnaireListParam;
import hik.business.os.convergence.model.bean.param.HandoverStatusParam;
import hik.business.os.convergence.model.bean.param.HcAccountsParam;
import hik.business.os.convergence.model.bean.param.HikddnsConfigParam;
import hik.business.os.convergence.model.bean.param.HostSiteParam;
import hik.business.os.convergence.model.bean.param.IPDomainDeviceAccountParam;
import hik.business.os.convergence.model.bean.param.LanDeviceAccountParam;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradeResultParam;
import hik.business.os.convergence.model.bean.param.LinkageRuleParam;
import hik.business.os.convergence.model.bean.param.LogSaveParam;
import hik.business.os.convergence.model.bean.param.LoginRequestParam;
import hik.business.os.convergence.model.bean.param.MailRequestParam;
import hik.business.os.convergence.model.bean.param.ModifyRequestParam;
import hik.business.os.convergence.model.bean.param.ModifyUserDevicePermissionParam;
import hik.business.os.convergence.model.bean.param.NotifyHCDeleteParam;
import hik.business.os.convergence.model.bean.param.OneHikIdBindParam;
import hik.business.os.convergence.model.bean.param.OperationAddLogParam;
import hik.business.os.convergence.model.bean.param.PrivacyAgreementRequestParam;
import hik.business.os.convergence.model.bean.param.ProcessExceptionBean;
import hik.business.os.convergence.model.bean.param.ProcessExceptionParam;
import hik.business.os.convergence.model.bean.param.ProphesyBean;
import hik.business.os.convergence.model.bean.param.ProphesyParam;
import hik.business.os.convergence.model.bean.param.ProvinceListParam;
import hik.business.os.convergence.model.bean.param.PtzDataListRequestParam;
import hik.business.os.convergence.model.bean.param.PushRegisterParam;
import hik.business.os.convergence.model.bean.param.PushUpdateParam;
import hik.business.os.convergence.model.bean.param.ReadImportantMsgParam;
import hik.business.os.convergence.model.bean.param.ReadMessageParam;
import hik.business.os.convergence.model.bean.param.RefreshCompanyDeviceStatusParam;
import hik.business.os.convergence.model.bean.param.RefreshDeviceStatusParam;
import hik.business.os.convergence.model.bean.param.RefreshDeviceStatusResult;
import hik.business.os.convergence.model.bean.param.RequestArcListParam;
import hik.business.os.convergence.model.bean.param.RequestCompanySupportParam;
import hik.business.os.convergence.model.bean.param.RequestDeviceArcRelevanceParam;
import hik.business.os.convergence.model.bean.param.RequestDeviceUpgradeProgress;
import hik.business.os.convergence.model.bean.param.RequestDeviceUpgradeStatus;
import hik.business.os.convergence.model.bean.param.RequestDeviceUpgradeUpdate;
import hik.business.os.convergence.model.bean.param.RequestDeviceVersionParam;
import hik.business.os.convergence.model.bean.param.RequestDeviceVersionResponse;
import hik.business.os.convergence.model.bean.param.RequestEventRuleListParam;
import hik.business.os.convergence.model.bean.param.RequestOblatixDoorBellChimeParam;
import hik.business.os.convergence.model.bean.param.RequestOblatixInfoParam;
import hik.business.os.convergence.model.bean.param.RequestHistoryEventListParam;
import hik.business.os.convergence.model.bean.param.RequestHistoryEventListParamAllEvent;
import hik.business.os.convergence.model.bean.param.RequestHistoryEventListParamAllSite;
import hik.business.os.convergence.model.bean.param.RequestHistoryEventListParamAllSiteAllEvent;
import hik.business.os.convergence.model.bean.param.RequestLinkageRuleParam;
import hik.business.os.convergence.model.bean.param.RequestLinkageTriggerDevicesParam;
import hik.business.os.convergence.model.bean.param.RequestRuleActionParam;
import hik.business.os.convergence.model.bean.param.RequestRuleTriggerEventParam;
import hik.business.os.convergence.model.bean.param.RequestRuleTriggerTypeParam;
import hik.business.os.convergence.model.bean.param.RequestSiteArcRelevanceDevicesParam;
import hik.business.os.convergence.model.bean.param.RequestSiteArcRelevanceParam;
import hik.business.os.convergence.model.bean.param.RequestSiteDeviceListParam;
import hik.business.os.convergence.model.bean.param.RequestSiteListParam;
import hik.business.os.convergence.model.bean.param.RequestThirdOpenParam;
import hik.business.os.convergence.model.bean.param.ResetPasswordRequestParam;
import hik.business.os.convergence.model.bean.param.SearchCompanyParam;
import hik.business.os.convergence.model.bean.param.SendExistEmailCodeParam;
import hik.business.os.convergence.model.bean.param.SendUnsupportedParam;
import hik.business.os.convergence.model.bean.param.SetArcRelevanceAcNumberParam;
import hik.business.os.convergence.model.bean.param.SetDeviceCategoryParam;
import hik.business.os.convergence.model.bean.param.SetDeviceNameParam;
import hik.business.os.convergence.model.bean.param.SetDeviceTimeZoneParam;
import hik.business.os.convergence.model.bean.param.SiteArcRelevanceParam;
import hik.business.os.convergence.model.bean.param.SiteInviteParam;
import hik.business.os.convergence.model.bean.param.SiteOperationsDeviceStatusSearchParam;
import hik.business.os.convergence.model.bean.param.SiteOperationsTeamPackageBySerialParam;
import hik.business.os.convergence.model.bean.param.SolarSupportManagerParam;
import hik.business.os.convergence.model.bean.param.SubscribeStatusBean;
import hik.business.os.convergence.model.bean.param.SupportCaseConfigBean;
import hik.business.os.convergence.model.bean.param.SyscomInstallerInfoRequestParam;
import hik.business.os.convergence.model.bean.param.ThirdBindingParam;
import hik.business.os.convergence.model.bean.param.TransferAddPackageParam;
import hik.business.os.convergence.model.bean.param.UpdateDeviceTimeSyncParam;
import hik.business.os.convergence.model.bean.param.UpdateEventRuleParam;
import hik.business.os.convergence.model.bean.param.UpdateIPDomainDeviceParam;
import hik.business.os.convergence.model.bean.param.UpdateSiteIsSyncParam;
import hik.business.os.convergence.model.bean.param.UpdateSiteParam;
import hik.business.os.convergence.model.bean.param.UpdateTypeParam;
import hik.business.os.convergence.model.bean.param.UserJoinCompanyParam;
import hik.business.os.convergence.model.bean.param.UserRepealJoinCompanyParam;
import hik.business.os.convergence.model.bean.param.ValidDppParam;
import hik.business.os.convergence.model.bean.param.VerifyCodeParam;
import hik.business.os.convergence.model.bean.siteshare.ApplyShareParam;
import hik.business.os.convergence.model.bean.siteshare.SiteShareDetailBean;
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfoBean;
import hik.business.os.convergence.model.bean.userupgrade.ContactUsParam;
import hik.business.os.convergence.model.bean.userupgrade.MergeCompanyInfoParam;
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfoBean;
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfoParam;
import hik.business.os.convergence.model.bean.userupgrade.ParalleAccountUserUpgradeParam;
import hik.business.os.convergence.model.bean.userupgrade.ParallelAccountBean;
import hik.business.os.convergence.model.bean.userupgrade.QueryEmployeeInfoBean;
import hik.business.os.convergence.model.bean.userupgrade.SyscomUserUpgradeParam;
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeDetectBean;
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeDetectParam;
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeParam;
import hik.common.b_os_hpcaccountcapability.model.business.UserUpgradeStrategyBean;

import hik.business.os.convergence.model.bean.HiDDNSINfo;
import hik.business.os.convergence.model.bean.ShareInfo;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Tag;

public interface CloudAPIService {

    /**
     * The key type is the whole request body, a bare value rather than an object, so a JSON
     * converter writes just the number; keyType 1 is sent as the body 1. An int cannot be null, so
     * a body is always present. The RSA key model comes back inside the usual wrapper.
     */
    @POST("ccfauth/public/key/v1/secret/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<RSAKeyModel>> getRSAPublicKey(@Body int keyType);

    /**
     * 用户登录
     */
    @POST("company/security/v1/account/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @Deprecated
    Observable<BaseObjectBean> login(@Body LoginRequestParam loginRequestParam);

    /**
     * 用户登录
     */
    @POST("{domain}v3/users/login")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "Accept: application/json"})
    @FormUrlEncoded
    Observable<HcLoginBean> loginHcAccount(@Path(value = "domain", encoded = true) String domain,
                                   @Header("clientType") String clientType,
                                   @Field("account") String account,
                                   @Field("password") String password,
                                   @Field("imageCode") String imageCode,
                                   @Field("featureCode") String featureCode);

    /**
     * 用户登出
     */
    @POST("company/security/v1/account/logout")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<LogoutBean>> logout();

    /**
     * 重置密码
     */
    @POST("/user/company/security/v2/password/reset")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<RestPasswordBean>> resetPwdVo(@Body ResetPasswordRequestParam restPasswordRequestParam);

    /**
     * 获取图形验证码
     */
    @GET("company/security/v1/captcha?type=0")
    Flowable<ResponseBody> refreshSecurityCode();

    /**
     * 文件上传
     */
    @Multipart
    @POST("company/v1/upload/logo")
    @Headers({"Accept: application/json"})
    Observable<BaseObjectBean<String>> uploadLogo(@Part MultipartBody.Part body);

    /**
     * 完善公司信息
     */
    @POST("company/v1/auth/company")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<Boolean>> perfectCompanyInfo(@Body CompanyInfoNewParam companyInfoNewParam);

    /**
     * 验证注册邮件验证码
     */
    @POST("company/v1/regist/verify/code/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> checkVerificationCode(@Body VerifyCodeParam checkVerificationCode);

    /**
     * 验证重置密码邮件验证码
     */
    @POST("company/security/v1/password/reset/code/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<Unit>> checkPasswordResetVerificationCode(@Body VerifyCodeParam checkNumberParam);

    /**
     * 搜索公司
     */
    @POST("company/join/v1/search/join/company")
    Observable<BaseObjectBean<SearchCompanyResultBean>> searchCompany(@Body SearchCompanyParam searchCompanyParam);

    /**
     * 调试申请
     */
    @POST("site/device/access/v1/pin/team/apply")
    @Headers({ "Content-Type: application/json","Accept: application/json"})
    Observable<BaseObjectBean<ApplyPinCodeResultBean>> applyPinCodeForHCB(@Body ApplyPinCodeForHCBParam pinCodeApplyParam);

    /**
     * Counterpart of applyPinCodeForHCB, which posts to the pin/team/apply path; both decode
     * ApplyPinCodeResultBean. A null body argument makes Retrofit throw IllegalArgumentException
     * while it builds the request. For an Observable, that happens inside subscription, so the
     * failure reaches the subscriber's onError rather than the caller of this method.
     */
    @POST("site/device/access/v1/pin/apply")
    @Headers({ "Content-Type: application/json","Accept: application/json"})
    Observable<BaseObjectBean<ApplyPinCodeResultBean>> applyPinCode(@Body ApplyPinCodeParam pinCodeApplyParam);

    /**
     * 检查pin码
     */
    @POST("site/device/v1/device/pin/check")
    @Headers({ "Content-Type: application/json","Accept: application/json"})
    Observable<BaseObjectBean<Boolean>> checkPinCode(@Body CheckPinCodeRequest params);

    /**
     * Posts to the eigateway portal path without an explicit Content-Type header, so the body
     * carries the media type the converter attaches. The result reuses SearchCompanyResultBean,
     * the same bean that searchCompany and userRepeal decode.
     */
    @POST("eigateway/ep/portal-user/v10/unauth/external/v1/user/apply")
    Observable<BaseObjectBean<SearchCompanyResultBean>> userJoinCompany(@Body UserJoinCompanyParam param);

    /**
     * 注册申请获取图片验证码
     */
    @GET("company/security/v1/captcha?type=1")
    Flowable<ResponseBody> refreshRegisterSecurityCode();

    /**
     * 注册申请发送邮件
     */
    @POST("/company/v1/regist/verify/code/mail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<MailBean>> sendRegisterEmail(@Body MailRequestParam param);

    /**
     * 注册申请发送邮件
     */
    @POST("/company/v2/regist/verify/code/mail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<MailBean>> sendRegisterEmailAndCheckAccount(@Body MailRequestAddVerifyCodeParam param);

    /**
     * 重置密码发送邮件
     */
    @POST("company/security/v1/password/reset/code/mail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<MailBean>> mailSendVo(@Body MailRequestParam param);

    /**
     * 完善用户信息
     */
    @POST("company/v2/regist/information/complete")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<CompanyInfoBean>> completeCompanyInfo(@Body CompanyInfoRequestParam companyInfoRequestParam);

    /**
     * 完善经销商用户信息
     */
    @POST("company/syscom/v1/installer/complete")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> completeSyscomInstallerInfo(@Body SyscomInstallerInfoRequestParam syscomInstallerInfoRequestParam);

    /**
     * 签署隐私协议
     */
    @POST("company/support/v1/privacy/agreement")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> userPrivacyAgreement(@Body PrivacyAgreementRequestParam param);

    /**
     * 根据country code获取城市列表
     */
    @POST("user/company/v1/city/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<List<CityListInfo>>> getCityListInfo(@Body CityListParam cityListParam);

    /**
     * 根据country code获取省份列表
     */
    @POST("company/v1/get/country/province/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<List<ProvinceInfo>>> getProvinceListInfo(@Body ProvinceListParam provinceListParam);

    /**
     * 获取用户需要升级的数据
     */
    @POST("company/ePartner/v1/user/judge/upgrade")
    Observable<BaseObjectBean<UserUpgradeDetectBean>> userUpgradeDetect(@Body UserUpgradeDetectParam userUpgradeDetectParam);

    /**
     * 用户升级
     */
    @POST("company/ePartner/v1/user/upgrade")
    Observable<Map<String, Object>> userUpgrade(@Body UserUpgradeParam paramsParams);

    /**
     * 用户升级:查询用户信息
     */
    @POST("company/ePartner/v1/ep/upgrade/query/user")
    Observable<BaseObjectBean<QueryEmployeeInfoBean>> queryEmployeeInfo();

    /**
     * The Kotlin Unit type argument records that no payload is read from the wrapper.
     * installerAzureAdd is the parallel call that takes the Azure form of the registration body.
     */
    @POST("eigateway/ep/portal-user/v10/unauth/external/v1/installer/add")
    Observable<BaseObjectBean<Unit>> installerAdd(@Body EmployeeRegisterParam employeeRegisterParam);

    /**
     * Same Unit-typed response as installerAdd, but posts an AzureEmployeeRegisterParam to the
     * user/company manager service instead of the eigateway portal.
     */
    @POST("user/company/manager/v1/installer/azure/add")
    Observable<BaseObjectBean<Unit>> installerAzureAdd(@Body AzureEmployeeRegisterParam employeeRegister);

    /**
     * 用户升级:合并用户信息
     */
    @POST("company/ePartner/v1/ep/upgrade/merge/user")
    Observable<BaseObjectBean<MergeUserInfoBean>> mergeUserInfo(@Body MergeUserInfoParam params);

    /**
     * 用户升级:合并公司信息
     */
    @POST("company/ePartner/v1/ep/upgrade/merge/company")
    Observable<Map<String, Object>> mergeCompanyInfo(@Body MergeCompanyInfoParam params);

    @GET("{domain}v3/captcha")
    @Headers({"Content-Type: */*", "Accept: application/json"})
    Flowable<ResponseBody> getHcCaptcha(@Path(value = "domain", encoded = true) String domain, @Query(value = "account", encoded = true) String account);

    /**
     * 获取经销商信息
     */
    @GET("company/syscom/v1/company/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<SyscomCompanyBaseInfoBean>> getSyscomCompanyBaseInfo();

    /**
     * 获取经销商是否支持功能
     */
    @GET("company/syscom/open/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<Boolean>> getSyscomCompanyOpen();

    /**
     * GET with no parameters. It pairs with getEPAuthInfoOfRegister, which posts registration
     * parameters and decodes into the same EpAuthSyncOfRegisterModel.
     */
    @GET("company/v1/auth/esales/company")
    Observable<BaseObjectBean<EpAuthSyncOfRegisterModel>> getEPAuthInfoOfGuide();

    /**
     * Body-carrying counterpart of getEPAuthInfoOfGuide, on the register path instead of the auth
     * path; both fill EpAuthSyncOfRegisterModel.
     */
    @POST("company/v1/register/esales/company")
    Observable<BaseObjectBean<EpAuthSyncOfRegisterModel>> getEPAuthInfoOfRegister(@Body EPAuthSyncOfRegisterParams params);

    /**
     * The raw BaseObjectBean binds no payload type, so any payload is decoded without a target
     * class. The same SiteInviteParam is also the body of inviteRegister and generateQrCode.
     */
    @POST("site/trusteeship/v4/invite")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> invite(@Body SiteInviteParam siteInviteParam);

    /**
     * Same body type as invite, sent to the register sub-path of the v4 trusteeship service; the
     * raw wrapper again leaves the payload untyped.
     */
    @POST("site/trusteeship/v4/invite/register")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> inviteRegister(@Body SiteInviteParam siteInviteParam);

    /**
     * Decodes InviteResultBean. inviteTemplateRegister posts the same TemplateManualReq to the
     * submit/register sub-path and leaves the payload untyped.
     */
    @POST("site/handover/template/v1/submit")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<InviteResultBean>> manualTempalteHandover(@Body TemplateManualReq bean);

    /**
     * Register-path twin of manualTempalteHandover. It takes the same TemplateManualReq body, but
     * its raw wrapper binds no payload type.
     */
    @POST("site/handover/template/v1/submit/register")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> inviteTemplateRegister(@Body TemplateManualReq bean);

    /**
     * 获取用户信息
     */
    @GET("user/company/manager/v1/InstallerInfo")
    Observable<BaseObjectBean<InstallerBean>> installerInfo();

    /**
     * 获取设备列表
     */
    @GET("{domain}v3/userdevices/hcpro/devices/pagelist")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HcDeviceListBean> getDeviceList(@Path(value = "domain", encoded = true) String domain, @Query("offset") String offset, @Header("sessionId") String sessionId);

    /**
     * 获取设备
     */
    @GET("{domain}v3/userdevices/v1/devices/hiddns")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HiDDNSSInfos> getHiddnsDevicesList(@Path(value = "domain", encoded = true) String domain, @Query(value = "deviceSerials", encoded = true) String deviceSerials, @Header("sessionId") String sessionId);

    /**
     * Sends one log entry. addLogList posts several entries of the same AddLogParam type in one
     * request to the list sub-path.
     */
    @POST("company/installer/v1/logs/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<Unit>> addLog(@Body AddLogParam addLogParam);

    /**
     * The list is serialized as a JSON array body. An empty list still produces a request,
     * carrying an empty array. A null list makes Retrofit fail the request before it is sent.
     */
    @POST("company/installer/v1/logs/add/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<Unit>> addLogList(@Body List<AddLogParam> addLogParamList);

    /**
     * POST with no body parameter: Retrofit sends an empty request body, because POST requires
     * one. No explicit headers are set, so only the client's defaults apply.
     */
    @POST("mall/query/v1/record/device/added/num")
    Observable<BaseObjectBean<AddedNumBean>> queryDeviceAddedNum();

    /**
     * One of three GETs on the company/award service, with awardBannerGet and getTempDetect. The
     * Content-Type header is set although a GET sends no body.
     */
    @GET("company/award/v1/valid/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<MarketingListBean>> getAwardValid();

    /**
     * deviceSerial fills one path segment, and Retrofit percent-encodes it because encoded is not
     * set, so a serial containing a slash stays inside that segment. A null serial throws
     * IllegalArgumentException while the request is built.
     */
    @GET("site/v1/siteManagerExpire/add/{deviceSerial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<RenewalSiteManagerModel>> renewalSiteManagerPermission(@Path("deviceSerial") String deviceSerial);

    /**
     * 设备搜索添加全部
     */
    @POST("site/device/v4/add")
    Observable<BaseObjectBean<AddDeviceResponse>> requestAddDevice(@Body AddDeviceListParam addDeviceParam);

    /**
     * 通过业务类型获取设备信息
     */
    @POST("/ccbdevicebiz/v1/device/biztype/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<BizType>> getBizType(@Body BizTypeParam bizTypeParam);

    /**
     * 获取算法管理所需要的开关状态
     */
    @GET("company/self/installer/v1/company/grayscale/function/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<GrayScaleBean>> getGrayScale();

    /**
     * 获取设备信息
     */
    @POST("site/device/v1/device/compare")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<DeviceCategoryListBean>> getDeviceType(@Body DeviceCategoryListParam bean);

    /**
     * 获取盒子通道列表
     */
    @POST("site/device/v1/proxy/device/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Single<BaseObjectBean<ProxyInfo>> getProxyChannels(@Body ProxyInfoParam param);

    /**
     * v3 grayscale query. getAccountGrayList sends the same AccountGrayListParams to the nologin
     * v1 path and decodes into AccountGrayListModel, so the two results are different types and
     * cannot stand in for each other.
     */
    @POST("ccfdic/grayscale/v3/data/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<AccountGrayListV3Model>> getAccountGrayListV3(@Body AccountGrayListParams body);

    /**
     * Path with nologin in it; it takes the same params as getAccountGrayListV3 but decodes the
     * older AccountGrayListModel.
     */
    @POST("ccfdic/grayscale/nologin/v1/data/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<AccountGrayListModel>> getAccountGrayList(@Body AccountGrayListParams body);

    /**
     * Country lookup on a caller-chosen domain, which must end with a slash and is inserted
     * unescaped. Besides the JSON headers, a static Hpp-Tag header with the value false is sent.
     * The answer decodes directly into TelephoneCodeResultBean, without the BaseObjectBean
     * wrapper.
     */
    @GET("{domain}company/support/v1/ip/country")
    @Headers({"Content-Type: application/json", "Accept: application/json", "Hpp-Tag: false"})
    Observable<TelephoneCodeResultBean> getCountryCode(@Path(value = "domain", encoded = true) String domain);

    //获取版头
    @GET("company/v1")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<CompanyBean>> requestCompanyInfo();

    //获取开放注册的国家列表
    @GET("company/v3/openregister/get/country/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<List<OpenRegisterCountryBean>>> requestOpenRegisterCountryList();

    /**
     * Decodes a plain list of strings. Compare requestOpenRegisterCountryList, which decodes
     * OpenRegisterCountryBean objects.
     */
    @GET("company/v1/invite/get/country/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<List<String>>> requestInviteCountryList();

    //检测版本的参数信息
    @POST("/ccfdic/product/v1/get/product/info")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<AppUpdateInfoResponse>> appUpdateInfo(@Body AppUpdateInfoParam param);

    /**
     * The int id becomes a decimal query value, so id 42 gives ?id=42. An int cannot be null, so
     * the query is always present. No Accept header is set here.
     */
    @GET("eigateway/ep/portal-content/v10/external/poster/closePoster")
    Observable<BaseObjectBean> closeAdPoster(@Query("id") int id);

    /**
     * 获取NVR通道列表
     */
    @GET("deviceaccess/v1/boxproxy/box/devicechannellist/{deviceSerial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<BaseObjectBean<List<ProxyChannel>>> getProxyChannelList(@Path("deviceSerial") String serial);

    /**
     * Call return type: the caller either runs execute, which blocks and must stay off the Android
     * main thread, or runs enqueue for a callback. Each Call can run once; clone it to retry.
     */
    @GET("deviceaccess/v1/devicecamera/device/{deviceSerial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<BaseObjectBean<List<ChannelBean>>> getChannelList(@Path("deviceSerial") String serial);

    /**
     * 获取联动设备服务
     */
    @POST("site/device/v1/proxy/device/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<BaseObjectBean<ProxyInfo>> getProxyBox(@Body ProxyInfoParam param);

    /**
     * Both path values are required. The int channelNo is written in decimal, so serial D1 with
     * channel 3 reaches deviceaccess/v1/devicestatus/capture/D1/3. Single emits exactly one
     * decoded wrapper or one error.
     */
    @GET("deviceaccess/v1/devicestatus/capture/{deviceSerial}/{channelNo}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Single<BaseObjectBean<ChannelCapture>> getProxyChannelCapture(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo);

    /**
     * 获取联动设置列表
     */
    @POST("site/device/v1/proxy/device/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<ProxyInfo>> getProxyInfo(@Body ProxyInfoParam param);

    /**
     * 获取盒子设备列表
     */
    @POST("deviceaccess/v1/cloudstorage/box/proxy/device/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Single<BaseObjectBean<ProxyDeviceList>> getProxyDevices(@Body ProxyDeviceParam param);

    /*获取绑定的设备的云存储配置*/
    @GET("/deviceaccess/v1/cloudstorage/ipc/{device_serial}/configuration")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<IpcDeviceCloudStorageChannelList>> requestDeviceCloudStorageChannelListOnIpc(@Path("device_serial") String serial);

    /*获取绑定的设备的云存储配置2*/
    @GET("deviceaccess/v1/cloudstorage/box/{device_serial}/channellist")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<BoxDeviceCloudStorageChannelList>> requestDeviceCloudStorageChannelListOnBox(@Path("device_serial") String serial);

    /**
     * The SubscribeStatusBean is serialized as the body; the raw wrapper binds no payload type.
     */
    @POST("company/manager/v1/installer/subscribe")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> subscribe(@Body SubscribeStatusBean subscribeBean);

    /**
     * 获取心跳包
     */
    @GET("company/security/v1/heartbeat")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> heartBeat();

    /**
     * Token-defer GET. Unlike heartBeat, whose wrapper is raw, this call decodes a Boolean
     * payload, which is null if the wrapper carries none.
     */
    @GET("company/security/v1/token/defer")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<Boolean>> heartBeatToken();

    /**
     * The leading slash makes this path replace any path in the base URL.
     * checkRegisteredEmailCode, the matching check, has no leading slash. For a base URL whose
     * path is /api/, this call reaches /company/v1/unchecked/verify/code/mail, while that check
     * reaches /api/company/v1/unchecked/verify/code/check.
     */
    @POST("/company/v1/unchecked/verify/code/mail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<MailBean>> sendExistEmailCode(@Body SendExistEmailCodeParam param);

    /*验证与互联网注册关联的验证码*/
    @POST("company/v1/unchecked/verify/code/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<CompanyRegisterBean>> checkRegisteredEmailCode(@Body CheckExistEmailCodeParam checkEmailCodeParam);

    /**
     * countryCode is a query value; passing null drops the parameter from the URL instead of
     * sending it empty.
     */
    @GET("ccfsso/public/security/v1/domain/config")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<SSODomain>> getSsoDomain(@Query("countryCode") String countryCode);

    //传送门数据
    @POST("site/c2b/transfer/v1/portal/domain")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<AreaDomainBean>> getTransferDomain();

    /**
     * identityKey fills one percent-encoded path segment. getHCSession is the variant that also
     * needs authCode and adds the open segment to the path.
     */
    @GET("site/c2b/transfer/v1/hc_session/{identityKey}/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<HCLoginEntity>> getHCSessionWithID(@Path("identityKey") String identityKey);

    //获取HC的会话Id
    @GET("site/c2b/transfer/v1/hc_session/open/{identityKey}/{authCode}/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<HCLoginEntity>> getHCSession(@Path("identityKey") String identityKey, @Path("authCode") String authCode);

    /**
     * Raw wrapper result. deleteIPDomainDevice posts the same DeleteDeviceParam to the
     * domain/delete path.
     */
    @POST("site/device/v1/delete")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> deleteDevice(@Body DeleteDeviceParam param);

    //是否在Saas添加过设备
    @POST("site/c2b/transfer/v1/device/exist")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<DeviceListBean>> isDeviceAddedInSaas(@Body DevicesParam param);

    /**
     * Shares DevicesParam and DeviceListBean with isDeviceAddedInSaas but posts to the
     * apply/history path.
     */
    @POST("site/c2b/transfer/v1/apply/history")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<DeviceListBean>> deviceTransferHistory(@Body DevicesParam param);

    /**
     * v2 transfer apply. fetchTransferProcess reads the same ApplyTransferBean back by task id
     * through a GET on the apply path.
     */
    @POST("site/c2b/transfer/v2/apply")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<ApplyTransferBean>> applyTransfer(@Body ApplyTransferParam param);

    /**
     * The GET form of the v2 apply path, with taskId as its last segment; it decodes the same bean
     * that applyTransfer returns.
     */
    @GET("site/c2b/transfer/v2/apply/{taskId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<ApplyTransferBean>> fetchTransferProcess(@Path("taskId") String taskId);

    @GET("deviceaccess/v1/devicestatus/{deviceserial}/alarmstatus")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> requestAlarmHostStatus(@Path("deviceserial") String deviceSerial);

    /**
     * 激活
     */
    @POST("site/device/v1/alarmhost/en/authentication")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<Boolean>> requestEnAuthentication(@Body EnAuthenticationRequestParam params);

    /**
     * Both values are path segments, each percent-encoded: serial S with permission P reaches
     * site/device/v1/S/P/disable. The POST body is empty.
     */
    @POST("site/device/v1/{deviceSerial}/{permission}/disable")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<Unit>> releaseDevicePermission(@Path("deviceSerial") String deviceSerial, @Path("permission") String permission);

    /**
     * Bodiless GET whose payload is a bare string.
     */
    @GET("ccfpushmanager/ws/v1/domain/1/search")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<String>> fetchWssHost();

    /**
     * Second-auth check; the body is PasswordRecomfirmParams and the payload decodes into
     * PasswordRecomfirmBody.
     */
    @POST("company/security/v1/second/auth")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<PasswordRecomfirmBody>> passwordRecomfirm(@Body PasswordRecomfirmParams params);

    /**
     * The body is a String. How it is written depends on which converter the Retrofit instance
     * uses for String bodies; with only a JSON converter it goes out as a quoted JSON string.
     * Single yields one raw wrapper or one error.
     */
    @POST("site/device/v1/remote/reset/password")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Single<BaseObjectBean> resetRemotePassword(@Body String param);

    /**
     * Multipart upload. A MultipartBody.Part argument is added as is, so the caller must build it
     * with its own form name, file name and media type. Only Accept is set here; Retrofit supplies
     * the multipart Content-Type with its boundary.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("company/feedback/v1/upload")
    Observable<BaseObjectBean<String>> uploadPic(@Part MultipartBody.Part param);

    /**
     * Takes the same DevicePwdResetScanParam as resetPwdByScanCode but posts it to the mail
     * attachment service; the wrapper payload is Unit.
     */
    @POST("ccfmail/base/v1/attachment/send")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<Unit>> sendEmailByScanCode(@Body DevicePwdResetScanParam params);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/security/v2/account/status/check")
    Observable<BaseObjectBean<AccountStatusCheckRes>> accountRegisterCheckResult(@Body AccountStatusCheckParam param);

    /**
     * Call form of the ax2 account sync, keyed by a DeviceSerialParam. accountSyncForHCB reaches
     * the hccalarmdetection service with a DeviceSerialSiteIdParam instead.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/ax2/accountsync")
    Call<BaseObjectBean> accountSync(@Body DeviceSerialParam param);

    /**
     * hccalarmdetection counterpart of accountSync. Its body type also carries a site id, the same
     * type that fetchLanguageChangeStatus posts.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("hccalarmdetection/alarmhost/v1/ax2/accountsync")
    Call<BaseObjectBean> accountSyncForHCB(@Body DeviceSerialSiteIdParam param);

    /**
     * Adds to the detectaccount list under deviceupgradelan. getDetectAccountResult reads the
     * result path and deleteDeviceToDetectAccount uses the delete path of the same list.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/detectaccount/add")
    Observable<BaseObjectBean<AddDeviceToDetectAccountResponse>> addDeviceToDetectAccount(@Body AddDeviceToDetectAccountParam param);

    /**
     * No explicit headers, unlike most neighbours, so the Content-Type comes from the converter.
     * deleteDeviceFromGroup sends the same AddOrDeleteDeviceToGroupParam to the delete path.
     */
    @POST("site/device/group/v1/device/add")
    Observable<BaseObjectBean<Unit>> addDeviceToGroup(@Body AddOrDeleteDeviceToGroupParam param);

    /**
     * Decodes HCBAddDeviceResult. queryHCBAddDeviceResult reads the same type from the add/state
     * path with a QueryAddDeviceParam.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfcustody/v1/resource/device/add")
    Observable<BaseObjectBean<HCBAddDeviceResult>> addDeviceToHCBSystem(@Body HCBAddDeviceRequest request);

    /**
     * Decodes AddDeviceToHccResult, the same type that requestHCCDeviceStatus reads from the
     * add/status sub-path.
     */
    @POST("deviceaccess/v1/hcc/devices/add")
    Observable<BaseObjectBean<AddDeviceToHccResult>> addDeviceToHcc(@Body AddDeviceToHccRequest request);

    /**
     * removeDevicesFromDevOps posts the same ChangeDeviceDevOpsParam to the remove path; both
     * leave the payload untyped.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/operations/package/v1/device/add")
    Observable<BaseObjectBean> addDevicesToDevOps(@Body ChangeDeviceDevOpsParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/feedback/v1/add")
    Observable<BaseObjectBean> addFeedback(@Body AddFeedbackParam param);

    /**
     * Decodes a GroupId. The same type is the body of deleteGroup and fetchDeviceGroup and the
     * result of updateGroup.
     */
    @POST("site/device/group/v1/add")
    Observable<BaseObjectBean<GroupId>> addGroup(@Body AddGroupParam param);

    /**
     * Version 1.1 of the linkage-rule add. updateLinkageRuleV1_1 reuses LinkageRuleParam and puts
     * the rule id in the path, and deleteLinkageRuleV1_1 uses the 1.1 delete path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/add")
    Observable<BaseObjectBean<AddLinkageRuleResultBean>> addLinkageRuleV1_1(@Body LinkageRuleParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/operation/logs/add")
    Observable<BaseObjectBean> addOperationLog(@Body OperationAddLogParam param);

    /**
     * applyDevicePermission and requestDevicePermission both decode a Boolean. They post to the v4
     * and v3 trusteeship devices/apply paths with different body types.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/trusteeship/v4/devices/apply")
    Observable<BaseObjectBean<Boolean>> applyDevicePermission(@Body ApplyDevicePermissionParam param);

    /**
     * No explicit headers. ApplyShareParam is also the body of modifySharePermissions, which posts
     * to the v1 permission/modify path.
     */
    @POST("site/share/v2/site/apply")
    Observable<BaseObjectBean> applySiteShare(@Body ApplyShareParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/device/tips/close")
    Observable<BaseObjectBean<Unit>> arcColseTips(@Body ArcCloseDataParam param);

    /**
     * Bodiless POST, so an empty body is sent. The status is a boxed Integer; it is null when the
     * wrapper carries none, and unboxing it then throws NullPointerException.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/arc/v1/company/status/query")
    Observable<BaseObjectBean<Integer>> arcCompanyStatus();

    /**
     * The group id is a path segment and the arming command is the body. armingControlRetry posts
     * to the faileddevice sub-path of the same group, and getArmingControlDetail reads that
     * group's result.
     */
    @POST("deviceaccess/v1/securitycpgroup/{id}/armingcontrol")
    Observable<BaseObjectBean<Unit>> armingControl(@Path("id") String id, @Body ArmingControlParam param);

    /**
     * Only the id path segment is sent; with no body parameter and no headers, the POST carries an
     * empty body.
     */
    @POST("deviceaccess/v1/securitycpgroup/{id}/faileddevice/armingcontrol")
    Observable<BaseObjectBean<Unit>> armingControlRetry(@Path("id") String id);

    @GET("company/award/v1/banner/get/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<List<AwardBannerBean>>> awardBannerGet();

    /**
     * Shares the SAML login path with googleEmailVerify but sends account and no mode or idpId.
     * The two ints are always present as decimal strings, while a null account or verifyCode is
     * left out of the query.
     */
    @GET("ccfauth/public/security/hpp/saml/login")
    Observable<BaseObjectBean<AzureEmailVerifyModel>> azureEmailVerify(@Query("account") String account,
            @Query("accountType") int accountType, @Query("verifyCode") String verifyCode, @Query("loginClient") int loginClient);

    /**
     * Batch form of checkSiteNameDuplication: every name goes into one JSON array body, and the
     * answer is a list of strings. Names here are serialized by the converter, so they need no
     * manual encoding.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1/duplicate/batch/check")
    Observable<BaseObjectBean<List<String>>> batchCheckSiteNameDuplication(@Body List<String> siteNames);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/v1/dpp/connect/company")
    Observable<BaseObjectBean> bindDpp(@Body BindDppParam param);

    /**
     * No explicit headers. The relation/bind path sits under the same site/c2b/transfer prefix as
     * the transfer calls.
     */
    @POST("site/c2b/transfer/v1/relation/bind")
    Observable<BaseObjectBean<Unit>> bindHCAccount(@Body BindHCParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/third_party/v1/bind")
    Observable<BaseObjectBean> bindThirdPartyAccount(@Body ThirdBindingParam param);

    /**
     * biometricBind, biometricDisable and biometricValidateToken all send a
     * BiometricCredentialParam; only the path and result type set them apart.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v1/bio/validate/bind")
    Observable<BaseObjectBean<Unit>> biometricBind(@Body BiometricCredentialParam param);

    /**
     * Bodiless POST, so an empty body is sent. It decodes the same BiometricChallengeResponse as
     * biometricLoginChallenge.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v1/bio/challenge/bind")
    Observable<BaseObjectBean<BiometricChallengeResponse>> biometricBindChallenge();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v1/bio/disabled/bind")
    Observable<BaseObjectBean<Unit>> biometricDisable(@Body BiometricCredentialParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v1/bio/challenge/login")
    Observable<BaseObjectBean<BiometricChallengeResponse>> biometricLoginChallenge(@Tag ChallengeTrace tag);

    /**
     * Takes BiometricCredentialValidateParam rather than the BiometricCredentialParam of the bind,
     * disable and token calls.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v1/bio/credential/validate")
    Observable<BaseObjectBean<BiometricCredentialValidateResponse>> biometricValidateCredential(@Body BiometricCredentialValidateParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfauth/public/v1/bio/validate/token")
    Observable<BaseObjectBean<BiometricTokenResponse>> biometricValidateToken(@Body BiometricCredentialParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/camera/v1/open/channel")
    Observable<BaseObjectBean<Unit>> cameraOpenChannel(@Body CameraOpenChannelParam param);

    /**
     * Decodes CancelScheduledUpgradeModel. It sits under deviceupgrade, like the v1 and v3
     * setDeviceUpgradeUpdate calls.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgrade/schedule/upgrade/cancel")
    Observable<BaseObjectBean<CancelScheduledUpgradeModel>> cancelDeviceScheduleUpgrade(@Body CancelScheduleUpgradeParams params);

    /**
     * Same HostSiteParam as hostSite, on the v3 trusteeship cancel path; the raw wrapper binds no
     * payload type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/trusteeship/v3/site/cancel")
    Observable<BaseObjectBean> cancelSiteHost(@Body HostSiteParam param);

    /**
     * The share id is the only input, as a path segment; the POST carries no body and no explicit
     * headers.
     */
    @POST("site/share/v1/{id}/cancel")
    Observable<BaseObjectBean<Unit>> cancelSiteShare(@Path("id") String id);

    /**
     * Starts a language change. fetchLanguageChangeStatus and getDeviceLanguageChangeProgress read
     * the changestatus and progress paths of the same devicelanguage service.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/devicelanguage/change")
    Observable<BaseObjectBean<Boolean>> changeDeviceLanguage(@Body ChangeDeviceLanguageParam param);

    /**
     * The site id fills one path segment, and the POST sends an empty body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1/{id}/noreminders")
    Observable<BaseObjectBean> changeNoReminders(@Path("id") String id);

    /**
     * Bodiless POST decoding PackageExpireBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/operations/package/v1/package/server/expire")
    Observable<BaseObjectBean<PackageExpireBean>> checkPackageExpire();

    /**
     * The leading slash makes this resolve from the host root and skip any path in the base URL.
     * modifyPassword also starts at /user/company/self/installer, but on the v3 update path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/user/company/self/installer/v2/password/check")
    Observable<BaseObjectBean<CheckPasswordBean>> checkPassword(@Body CheckPasswordParam param);

    /**
     * Decodes a list of TenantInfo for the serials in the body; an empty list is a valid answer.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/device/tenant")
    Observable<BaseObjectBean<List<TenantInfo>>> checkRentDevice(@Body DeviceSerialsParam param);

    /**
     * encoded = true inserts the name without percent-encoding, so the caller must encode it
     * first. A raw name a/b would add a path segment and reach site/v1/duplicate/check/a/b.
     */
    @GET("site/v1/duplicate/check/{name}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> checkSiteNameDuplication(@Path(encoded = true, value = "name") String name);

    /**
     * Posts to the company dictionary get path. getAllCapability and getCompanyAbility read the
     * same dictionary by GET and country code.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/dictionary/v1/get")
    Observable<BaseObjectBean<CloudStorageAbility>> cloudStorageAblity(@Body CloudStorageAbilityParam param);

    /**
     * Bodiless POST with no headers, so an empty body is sent.
     */
    @POST("company/cobranding/v1/home/show")
    Observable<BaseObjectBean<CoBrandingHomeShowBean>> coBrandingHomeShow();

    /**
     * The int operation is the whole body, written as a bare number such as 2. An int cannot be
     * null, so a body is always present.
     */
    @POST("company/cobranding/v1/operate/do")
    Observable<BaseObjectBean<Unit>> coBrandingOperateDo(@Body int operation);

    /**
     * No body parameter, so an empty body is sent; the raw wrapper binds no payload type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/trusteeship/v1/compensate")
    Observable<BaseObjectBean> compensate();

    /**
     * Takes an EpartnerAuthParam and decodes ThirdPartyConfirmBean. getAuthCode yields an
     * EpartnerAuthBean through a GET keyed by access key.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/third_party/v1/confirm")
    Observable<BaseObjectBean<ThirdPartyConfirmBean>> confirmThirdPartyAuthorization(@Body EpartnerAuthParam param);

    /**
     * Decodes a Boolean from the v1.1 rule copy path. getFilterDevices posts a CopyDevicesParam to
     * site/v1.1/device/source.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/rule/copy")
    Observable<BaseObjectBean<Boolean>> copyEventRules(@Body CopyEventRulesParam param);

    /**
     * The leading slash makes this v2 deregistration resolve from the host root. deRegistV3 has
     * none and resolves under the base URL's path; the two also take different body types.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/company/v2/deregist")
    Observable<BaseObjectBean<Unit>> deRegist(@Body DeleteAccountParam param);

    /**
     * Relative v3 path under the user/company service, with a DoRegistParam body; deRegist is the
     * v2 form.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/company/v3/deregist")
    Observable<BaseObjectBean<Unit>> deRegistV3(@Body DoRegistParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/manager/v1/user/self/delete")
    Observable<BaseObjectBean<Unit>> deleteAccount(@Body AccountDeleteParam param);

    @POST("site/device/group/v1/device/delete")
    Observable<BaseObjectBean<Unit>> deleteDeviceFromGroup(@Body AddOrDeleteDeviceToGroupParam param);

    /**
     * deleteDeviceFromHcc, addDeviceToHcc, modifyDeviceInfoFromHcc and requestDeviceListFromHcc
     * share the deviceaccess/v1/hcc/devices prefix, and none of them sets explicit headers.
     */
    @POST("deviceaccess/v1/hcc/devices/delete")
    Observable<BaseObjectBean<Unit>> deleteDeviceFromHcc(@Body DeleteDeviceFromHccRequest request);

    /**
     * Uses the delete path of the detectaccount list that addDeviceToDetectAccount adds to; the
     * raw wrapper binds no payload type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/detectaccount/delete")
    Observable<BaseObjectBean> deleteDeviceToDetectAccount(@Body DeleteDetectAccountDeviceParam param);

    /**
     * The GroupId object itself is the JSON body; fetchDeviceGroup posts the same type to the view
     * path.
     */
    @POST("site/device/group/v1/delete")
    Observable<BaseObjectBean<Unit>> deleteGroup(@Body GroupId groupId);

    /**
     * Plural devices/delete, while addDeviceToHCBSystem uses the singular device/add path under
     * the same ccfcustody resource prefix.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfcustody/v1/resource/devices/delete")
    Observable<BaseObjectBean> deleteHCBDevice(@Body DeleteHCBDeviceParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/domain/delete")
    Observable<BaseObjectBean> deleteIPDomainDevice(@Body DeleteDeviceParam param);

    /**
     * Same 1.1 version as addLinkageRuleV1_1. updateLinkageRuleV1_1 carries its rule id in the
     * path rather than in the body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/delete")
    Observable<BaseObjectBean> deleteLinkageRuleV1_1(@Body DeleteLinkageRuleParam param);

    /**
     * modToBeOnlineDeviceName posts a ModOfflineAddDeviceParam to the matching offline/device/mod
     * path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/offline/device/del")
    Observable<BaseObjectBean> deleteOfflineAddDevice(@Body DeleteOfflineAddDeviceParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/cloudstorage/box/proxy/device/delete")
    Observable<BaseObjectBean> deleteProxyDevice(@Body DeleteProxyDeviceParam param);

    /**
     * The site id is a path segment and the POST body is empty; the payload decodes into
     * DeleteDeviceFailResponse.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1/{id}/delete")
    Observable<BaseObjectBean<DeleteDeviceFailResponse>> deleteSite(@Path("id") String id);

    /**
     * deregisterAdminCheck and deregisterUserCheck read from the company and user/company employee
     * services; both leave the payload untyped.
     */
    @GET("company/v1/deregister/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> deregisterAdminCheck();

    @GET("user/company/v1/employee/deregister/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> deregisterUserCheck();

    /**
     * The leading slash makes this resolve from the host root. Single yields one wrapper of
     * DeviceCapShowRespContainer or one error.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/site/handover/v1/device/cap/show")
    Single<BaseObjectBean<DeviceCapShowRespContainer>> deviceCapShow(@Body DeviceCapShowReq request);

    /**
     * The leading slash makes this resolve from the host root rather than under the base URL's
     * path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/deviceaccess/v1/operation/device/debug/authority/status")
    Observable<BaseObjectBean<DeviceDebugResp>> deviceDebugAuthorityStatus(@Body DeviceDebugReq request);

    /**
     * Takes a DeviceSetIsUpParam and decodes DeviceIsUpBean from the arc isup operate path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/isup/status/operate")
    Observable<BaseObjectBean<DeviceIsUpBean>> deviceIsUpOperate(@Body DeviceSetIsUpParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/cloud/operate")
    Observable<BaseObjectBean> deviceListCloudService(@Body AddDeviceCloudServiceParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/access/v1/device/reset")
    Observable<BaseObjectBean> devicePasswordReset(@Body DevicePwdResetParam param);

    /**
     * devicePasswordReset posts a DevicePwdResetParam to the access/v1/device/reset path; this
     * call posts a DevicePwdRequstParam to site/device/v1/reset/password.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/reset/password")
    Observable<BaseObjectBean> devicePasswordResetRequest(@Body DevicePwdRequstParam param);

    /**
     * Decodes RequestDeviceVersionResponse from the deviceversion fault search path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceversion/fault/search")
    Observable<BaseObjectBean<RequestDeviceVersionResponse>> deviceVersionFaultSearch(@Body RequestDeviceVersionParam param);

    /**
     * Bodiless POST with no headers. Like userUpgrade and mergeCompanyInfo, the answer decodes as
     * a plain map rather than a wrapper, so callers read its keys by name. A Gson converter turns
     * JSON numbers in such a map into Double values.
     */
    @POST("company/ePartner/user/direct/merge")
    Observable<Map<String, Object>> directMerge();

    @GET("company/hik_id/v1/sign")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<CompanyElearningSign>> eLearningSign();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1/cloud/enable")
    Observable<BaseObjectBean> enableCloud(@Body EnableCloudParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/enablelinkagerule")
    Observable<BaseObjectBean<EnableLinkageRuleBean>> enableLinkageRule(@Body EnableLinkageRuleParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceauth/enauthtest")
    Observable<BaseObjectBean> enauthTest(@Body EnauthTestParam param);

    /**
     * PageBean wraps one page of Ax2Device entries; no explicit headers are set.
     */
    @POST("site/device/v1/ax2/list")
    Observable<BaseObjectBean<PageBean<Ax2Device>>> fetchAx2DeviceList(@Body Ax2DeviceSearchParam param);

    /**
     * No explicit headers; decodes CompanyFormBean.
     */
    @POST("company/ePartner/v1/get/form/settings")
    Observable<BaseObjectBean<CompanyFormBean>> fetchCompanyFormList(@Body FetchCompanyFormParam param);

    /**
     * One of three firmware-info calls that take DeviceRiskSearchParam, the one whose path lacks
     * async. The same param also feeds fetchDeviceRiskInfo.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/device/latest/firminfo")
    Observable<BaseObjectBean<List<DeviceFirmwareInfoBean>>> fetchDeviceFirmwareInfo(@Body DeviceRiskSearchParam param);

    /**
     * async v1 path; decodes the same DeviceFirmwareInfoBean list as fetchDeviceFirmwareInfo.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/async/device/latest/firminfo")
    Observable<BaseObjectBean<List<DeviceFirmwareInfoBean>>> fetchDeviceFirmwareInfoByAsync(@Body DeviceRiskSearchParam param);

    /**
     * async v2 path; its elements decode as DeviceFirmwareInfoBeanV2 instead of
     * DeviceFirmwareInfoBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v2/async/device/latest/firminfo")
    Observable<BaseObjectBean<List<DeviceFirmwareInfoBeanV2>>> fetchDeviceFirmwareInfoByAsyncV2(@Body DeviceRiskSearchParam param);

    /**
     * Posts the GroupId body to the group view path and decodes one DeviceGroup.
     */
    @POST("site/device/group/v1/view")
    Observable<BaseObjectBean<DeviceGroup>> fetchDeviceGroup(@Body GroupId groupId);

    /**
     * PageBean wraps one page of DeviceGroup entries.
     */
    @POST("site/device/group/v1/list")
    Observable<BaseObjectBean<PageBean<DeviceGroup>>> fetchDeviceGroupList(@Body DeviceGroupParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/device/risk/search")
    Observable<BaseObjectBean<List<DeviceRiskSearchBean>>> fetchDeviceRiskInfo(@Body DeviceRiskSearchParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/site/device/v1/device/picture")
    Observable<BaseObjectBean<List<DeviceTypeIconModel>>> fetchDeviceTypeIcon(@Body FetchDevicePictureRequest request);

    /**
     * PageGroupId carries the group and paging input; PageBean wraps one page of GroupDevice
     * entries.
     */
    @POST("site/device/group/v1/get/device/by/id")
    Observable<BaseObjectBean<PageBean<GroupDevice>>> fetchGroupDeviceList(@Body PageGroupId pageGroupId);

    @GET("vms-resource/v1/installer/vms/timezone")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<HCBTimeZoneResponse>> fetchHCBTimeZone();

    /**
     * vam health pool page; fetchHealthPoolPackage reads the status path of the same pool.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("vam/health/pool/v1/page")
    Observable<BaseObjectBean<HealthPoolPageModel>> fetchHealthDeviceList(@Body HealthPoolPageParam param);

    /**
     * Bodiless POST, so an empty body is sent.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("vam/health/pool/v1/status")
    Observable<BaseObjectBean<HealthPoolPackageModel>> fetchHealthPoolPackage();

    /**
     * Takes the same DeviceSerialSiteIdParam as accountSyncForHCB; the result is
     * DeviceLanguageChangeStatusBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/devicelanguage/changestatus")
    Observable<BaseObjectBean<DeviceLanguageChangeStatusBean>> fetchLanguageChangeStatus(@Body DeviceSerialSiteIdParam param);

    /**
     * This path starts with a slash and the otherwise identical path of fetchPointSetting does
     * not. For a base URL whose path is /api/, this call reaches
     * /mall/query/no/login/rule/staircase/get and fetchPointSetting reaches
     * /api/mall/query/no/login/rule/staircase/get. They also decode different types.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/mall/query/no/login/rule/staircase/get")
    Observable<BaseObjectBean<NoLoginRuleStaircaseBean>> fetchNoLoginRuleStaircase(@Body NoLoginRuleStaircaseParam param);

    /**
     * Decodes CheckInRulesBean, the same type that getPointsRule reads from the mall/query/v1 path
     * with a CheckInRuleParam.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("mall/query/no/login/rule/staircase/get")
    Observable<BaseObjectBean<CheckInRulesBean>> fetchPointSetting(@Body NoLoginCheckInRuleParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/support/v1/prophesy")
    Observable<BaseObjectBean<List<ProphesyBean>>> fetchProphesyInfo(@Body ProphesyParam param);

    /**
     * Decodes DeviceUpgradeReleaseNoteBean from the multi-language release info path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgrade/version/release/multi/language/info")
    Observable<BaseObjectBean<DeviceUpgradeReleaseNoteBean>> fetchUpgradeReleaseNote(@Body DeviceUpgradeReleaseNoteParam param);

    /**
     * Same SiteInviteParam body as invite, but the payload decodes into GenerateQrCodeBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/trusteeship/v1/invite/qrcode")
    Observable<BaseObjectBean<GenerateQrCodeBean>> generateQrCode(@Body SiteInviteParam param);

    /**
     * Handover-template QR path, in the same handover/template service as manualTempalteHandover.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/handover/template/v1/qrcode/create")
    Observable<BaseObjectBean<TemplateQrCodeModel>> generateTemplateQrCode(@Body TemplateQrCodeReq request);

    /**
     * The leading slash makes this resolve from the host root.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/ccfauth/public/user/v1/twofactor/get")
    Observable<BaseObjectBean<AccountAuthModel>> getAccountAuthInfo(@Body AccountAuthQueryParam param);

    /**
     * countryCode is a String here. getCompanyAbility reads the same path with an int and decodes
     * a different element type. A code of 12 gives the same URL either way:
     * company/dictionary/v1/get/all/12.
     */
    @GET("company/dictionary/v1/get/all/{countryCode}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<List<CapabilityDetailBean>>> getAllCapability(@Path("countryCode") String countryCode);

    /**
     * No parameters. getCountryUpgradeStrategy uses the same path and adds a country query.
     */
    @GET("company/hik_id/v2/country_upgrade_strategy/all")
    Observable<BaseObjectBean<AllCountryUpgradeStrategyBean>> getAllCountryUpgradeStrategy();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/arc/list")
    Observable<BaseObjectBean<ArcListBean>> getArcList(@Body RequestArcListParam param);

    /**
     * The group id is a path segment; decodes ArmingGroupControlResult.
     */
    @GET("deviceaccess/v1/securitycpgroup/{id}/armingcontrol/result")
    Observable<BaseObjectBean<ArmingGroupControlResult>> getArmingControlDetail(@Path("id") String id);

    /**
     * The group id is a path segment and the status filter is the body; the answer is a list of
     * ArmingGroupStatus.
     */
    @POST("deviceaccess/v1/securitycpgroup/{id}/device/status")
    Observable<BaseObjectBean<List<ArmingGroupStatus>>> getArmingGroupStatus(@Path("id") String id,
            @Body ArmingGroupStatusParam param);

    /**
     * Not tied to one group in the path; the ArmingResultParam body selects what is returned.
     */
    @POST("deviceaccess/v1/securitycpgroup/armingcontrol/status")
    Observable<BaseObjectBean<List<ArmingResult>>> getArmingStatus(@Body ArmingResultParam param);

    /**
     * siteId fills one percent-encoded path segment; null throws while the request is built.
     */
    @GET("attendance/v1/installer/system/{siteId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<AttendanceList>> getAttendanceSystemInfo(@Path("siteId") String siteId);

    /**
     * accessKey fills one percent-encoded path segment.
     */
    @GET("company/third_party/v1/{accessKey}/auth_code")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<EpartnerAuthBean>> getAuthCode(@Path("accessKey") String accessKey);

    @GET("company/v1/hint/succ/auth")
    Observable<BaseObjectBean<AuthSuccessBean>> getAuthSuccessStatus();

    /**
     * No headers; the serial is a path segment and the payload is MaxChannel.
     */
    @GET("deviceaccess/v1/cloudstorage/box/maxchannel/{deviceSerial}")
    Observable<BaseObjectBean<MaxChannel>> getBoxMaxChannel(@Path("deviceSerial") String deviceSerial);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/storage/v3/box/package/info")
    Observable<BaseObjectBean<List<BoxPackage>>> getBoxPackageInfo(@Body BoxPackageParam param);

    /**
     * The int countryCode is written as a decimal path segment. getAllCapability reads the same
     * path with a String and decodes CapabilityDetailBean elements instead of CompanyAbility.
     */
    @GET("company/dictionary/v1/get/all/{countryCode}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<List<CompanyAbility>>> getCompanyAbility(@Path("countryCode") int countryCode);

    @GET("company/v2/auth/get/country/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<List<CompanyAuthBean>>> getCompanyAuthList();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfdic/translate/v2/getContentBySet")
    Observable<BaseObjectBean<TranslateSetResponse>> getContentBySet(@Body GetTranslateParam param);

    /**
     * country is an int query, so it is always sent. Apart from that query, the call matches
     * getAllCountryUpgradeStrategy.
     */
    @GET("company/hik_id/v2/country_upgrade_strategy/all")
    Observable<BaseObjectBean<AllCountryUpgradeStrategyBean>> getCountryUpgradeStrategy(@Query("country") int country);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/detectaccount/result")
    Observable<BaseObjectBean<GetDetectAccountResultResponse>> getDetectAccountResult(@Body GetDetectAccountResultParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/operations/package/v1/capacity/info")
    Observable<BaseObjectBean<List<DevOpsPackageCapacity>>> getDevOpsPackageCapacity();

    @GET("site/operations/v1/devices/amount")
    Observable<BaseObjectBean<DeviceAmountBean>> getDeviceAmount();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v2/arcaccess/devicetype/filter")
    Observable<BaseObjectBean<DeviceArcSupportResultBean>> getDeviceArcSupport(@Body DeviceArcSupportParam param);

    /**
     * Leading slash and only an Accept header. setDeviceDefence posts a DeviceDefenceBean to the
     * same path and decodes a Boolean.
     */
    @GET("/deviceaccess/v1/devicestatus/{deviceserial}/defence")
    @Headers("Accept: application/json")
    Observable<BaseObjectBean<DeviceDefenceBean>> getDeviceDefence(@Path("deviceserial") String deviceSerial);

    /**
     * v1 compatibility detect with a DetectDeviceCompatibility body. requestMustUpgradeDetect
     * posts to the v2 form of the path with a different body and result.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/compatibility/detect")
    Observable<BaseObjectBean<DetectDeviceCompatibilityResponse>> getDeviceDetectCompatibilityResult(@Body DetectDeviceCompatibility param);

    /**
     * requestOblatixTokenInfo, queryHCBToken and requestSharedTokenBySite also return OblatixInfoBean.
     */
    @POST("deviceaccess/v1/hcc/token/get")
    Observable<BaseObjectBean<OblatixInfoBean>> getDeviceOblatixInfoFromHcc(@Body RequestOblatixInfoFromHcc request);

    /**
     * The progress decodes into the nested DeviceUpgradeProgress.DeviceListBean type, not the full
     * DeviceUpgradeProgress that getDeviceUpgradeProgress returns.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/devicelanguage/progress")
    Observable<BaseObjectBean<DeviceUpgradeProgress.DeviceListBean>> getDeviceLanguageChangeProgress(@Body ChangeDeviceLanguageParam param);

    /**
     * GET by serial. getDeviceOpspackByTeam decodes the same DeviceOpspack from a POST with a
     * team-by-serial param.
     */
    @GET("company/opspack/query/v1/pack/by/serial/{deviceSerial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<DeviceOpspack>> getDeviceOpspack(@Path("deviceSerial") String deviceSerial);

    /**
     * POST form of the opspack lookup; the serial travels in the body instead of the path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/operations/package/v1/team/package/by/serial")
    Observable<BaseObjectBean<DeviceOpspack>> getDeviceOpspackByTeam(@Body SiteOperationsTeamPackageBySerialParam param);

    /**
     * v2 progress path; the payload is the full DeviceUpgradeProgress.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v2/deviceupgrade/progress")
    Observable<BaseObjectBean<DeviceUpgradeProgress>> getDeviceUpgradeProgress(@Body RequestDeviceUpgradeProgress param);

    /**
     * nologin dictionary-set read keyed by DicSetKeyParams.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfdic/v1/nologin/dicset/get")
    Observable<BaseObjectBean<DicSetListModel>> getDicSet(@Body DicSetKeyParams params);

    /**
     * Call form; the caller executes it. getHCTEnAuthenticationPassword reads the same
     * EnAuthenticationBean from hccalarmdetection with a siteId query added.
     */
    @GET("site/device/v1/alarmhost/{deviceSerial}/en/authentication")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<BaseObjectBean<EnAuthenticationBean>> getEnAuthenticationPassword(@Path("deviceSerial") String deviceSerial);

    /**
     * The EventRuleSource is the body, and the answer is a single rule as EventRuleSingleBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/rule/detail")
    Observable<BaseObjectBean<EventRuleSingleBean>> getEventRuleDetail(@Body EventRuleSource source);

    /**
     * The leading "/" resolves this against the host root. The payload is left as a raw Gson
     * JsonElement, so the caller does all parsing. setOblatixDoorBellChime posts to the same path.
     */
    @GET("/deviceaccess/v1.1/devicestatus/chime/{deviceserial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<JsonElement>> getOblatixDoorBellChime(@Path("deviceserial") String deviceSerial);

    /**
     * Decodes a list of EventRulePasteDevicesBean for the CopyDevicesParam body; copyEventRules
     * then performs the v1.1 copy.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1.1/device/source")
    Observable<BaseObjectBean<List<EventRulePasteDevicesBean>>> getFilterDevices(@Body CopyDevicesParam param);

    /**
     * Bodiless POST, so an empty body is sent.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/package/v1/get/give/package")
    Observable<BaseObjectBean<BenefitPackage>> getGivePackage();

    /**
     * Call form of the HCB camera list; the caller executes it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/hcb/devicecamera/list")
    Call<BaseObjectBean<DeviceCameraResponse>> getHCBChannelList(@Body DeviceCameraParam param);

    /**
     * Call form of the HCC camera list, under the same hcc/devices prefix as the HCC add and
     * delete calls.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/hcc/devices/cameralist")
    Call<BaseObjectBean<HCCDeviceChannelResponse>> getHCCChannelList(@Body HCCDeviceChannelParam param);

    /**
     * No headers. modifyHCPermissionList writes back through site/v2/hc/template with a template
     * id.
     */
    @GET("site/v2/hc/config")
    Observable<BaseObjectBean<HCPermission>> getHCPermissionList();

    /**
     * siteId is a query value, and a null siteId is left out of the URL. The Call is executed by
     * the caller.
     */
    @GET("hccalarmdetection/alarmhost/v1/en/{deviceSerial}/authentication")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<BaseObjectBean<EnAuthenticationBean>> getHCTEnAuthenticationPassword(@Path("deviceSerial") String deviceSerial,
            @Query("siteId") String siteId);

    /**
     * Reads the hikddns path without a refresh query. setHikddnsConfig posts a HikddnsConfigParam
     * to the same path.
     */
    @GET("deviceaccess/v1/devicestatus/hikddns/{deviceserial}")
    Observable<BaseObjectBean<HikddnsConfigBean>> getHikddnsConfig(@Path("deviceserial") String deviceSerial);

    @GET("deviceaccess/v1/devicestatus/hikddnsinfo/{deviceserial}?refresh=1")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<HikddnsConfigBean>> getHikddnsConfigDetail(@Path("deviceserial") String deviceSerial);

    /**
     * Call form of getHikddnsConfigDetail, for callers that run the request themselves.
     */
    @GET("deviceaccess/v1/devicestatus/hikddnsinfo/{deviceserial}?refresh=1")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<BaseObjectBean<HikddnsConfigBean>> getHikddnsConfigDetailSync(@Path("deviceserial") String deviceSerial);

    /**
     * Decodes ImportantMsgBean. importantMegReaded posts a ReadImportantMsgParam to the read path
     * of the same alert service.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/message/alert/important/getInform")
    Observable<BaseObjectBean<ImportantMsgBean>> getImportantMessage(@Body CheckImportantMsgParam param);

    /**
     * Bodiless POST decoding a Boolean, which is null when the wrapper carries none.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/judge/permission/device")
    Observable<BaseObjectBean<Boolean>> getJudgePermissionDevice();

    /**
     * Leading slash, and a POST with only a path segment, so the body is empty.
     * getJuridicalInfoObs is the Observable form.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/company/dev/auth/v1/get/juridical/info/{deviceSerial}")
    Call<BaseObjectBean<JuridicalInfoBean>> getJuridicalInfo(@Path("deviceSerial") String deviceSerial);

    /**
     * Observable form of getJuridicalInfo, with the same leading-slash path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/company/dev/auth/v1/get/juridical/info/{deviceSerial}")
    Observable<BaseObjectBean<JuridicalInfoBean>> getJuridicalInfoObs(@Path("deviceSerial") String deviceSerial);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/package/v1/claim")
    Observable<BaseObjectBean<Unit>> getMaintainPackage(@Body ClaimPackageParam param);

    /**
     * Bodiless POST with no headers. The payload maps string keys to Long values.
     */
    @POST("company/package/v1/get/give/notify")
    Observable<BaseObjectBean<Map<String, Long>>> getNewServicePackTime();

    @GET("company/v1/hint/not/auth")
    Observable<BaseObjectBean<NotAuthBean>> getNotAuthStatus();

    /**
     * Decodes PackTotalResponse from the opspack query service, like getDeviceOpspack.
     */
    @GET("company/opspack/query/v1/pack/total/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<PackTotalResponse>> getOpsStockInfo();

    /**
     * Path without nologin. fetchPointSetting reads the nologin staircase and decodes the same
     * CheckInRulesBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("mall/query/v1/rule/staircase/get")
    Observable<BaseObjectBean<CheckInRulesBean>> getPointsRule(@Body CheckInRuleParam param);

    /**
     * The three PTZ list calls share PtzDataListRequestParam and differ only in path and result
     * type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/ptz/patrols")
    Observable<BaseObjectBean<PtzPatrolListBean>> getPtzPatrols(@Body PtzDataListRequestParam param);

    /**
     * Pattern list; same param type as getPtzPatrols and getPtzPresets.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/ptz/pattern")
    Observable<BaseObjectBean<PtzPatternListBean>> getPtzPatterns(@Body PtzDataListRequestParam param);

    /**
     * Presets decode into MiveTroListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/ptz/presets")
    Observable<BaseObjectBean<MiveTroListBean>> getPtzPresets(@Body PtzDataListRequestParam param);

    /**
     * PageBean wraps one page of RemoteMaintenance entries.
     */
    @POST("vam/remote/operation/v1/package/page/search")
    Observable<BaseObjectBean<PageBean<RemoteMaintenance>>> getRemoteMaintenance(@Body RemoteMaintenanceParam param);

    /**
     * code fills one percent-encoded path segment; the answer is a list of SelectScanSceneModel.
     */
    @GET("company/support/v2/country/scan/scene/{code}")
    Observable<BaseObjectBean<List<SelectScanSceneModel>>> getScanScenes(@Path("code") String code);

    /**
     * Uses every parameter source at once: domain as an unescaped URL prefix ending in a slash,
     * offset and limit as query values, a JSON body and a sessionId header. A null offset or limit
     * is dropped from the URL, and a null sessionId omits the header. The answer is MyShareInfos,
     * not wrapped.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("{domain}api/mobile/share/list")
    Observable<MyShareInfos> getShareList(@Path(encoded = true, value = "domain") String domain, @Query("offset") String offset,
            @Query("limit") String limit, @Body ShareListParam param, @Header("sessionId") String sessionId);

    /**
     * Decodes AccountListBean from the name history path of the transfer service.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/c2b/transfer/v1/name/history")
    Observable<BaseObjectBean<AccountListBean>> getSiteHistory(@Body HcAccountsParam param);

    /**
     * The serial is in the path and the POST body is empty. Single yields one
     * StorageBoxTrailCapability wrapper or one error.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/storage/v1/cloud/trial/{deviceSerial}/judge")
    Single<BaseObjectBean<StorageBoxTrailCapability>> getStorageBoxTrailCapability(@Path("deviceSerial") String deviceSerial);

    /**
     * Bodiless POST, so an empty body is sent.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("support/v1/case/config/get")
    Observable<BaseObjectBean<SupportCaseConfigBean>> getSupportCaseConfig();

    /**
     * v1.1 capability device list for rule actions.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/capabilitydevlist")
    Observable<BaseObjectBean<LinkageActionSupportDeviceBean>> getSupportDevicesV1_1(@Body RequestRuleActionParam param);

    /**
     * v1 trigger device list; compare the v1.1 action-side getSupportDevicesV1_1.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/linkagerule/triggerdevlist")
    Observable<BaseObjectBean<LinkageTriggerSupportDeviceBean>> getSupportTriggerDevicesV1(@Body RequestLinkageTriggerDevicesParam param);

    @GET("company/award/v1/measure/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<InviteFriendsBean>> getTempDetect();

    @GET("company/third_party/v1/company/name")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<ThirdPartyCompany>> getThirdPartyCompany();

    /**
     * v2 trigger event capabilities. getTriggerTypesV1_1 reads trigger types at v1.1 from a
     * sibling path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v2/linkagerule/triggereventcap")
    Observable<BaseObjectBean<RuleTriggerEventCapBean>> getTriggerEventCap(@Body RequestRuleTriggerEventParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/triggertypecap")
    Observable<BaseObjectBean<RuleTriggerTypeCapBean>> getTriggerTypesV1_1(@Body RequestRuleTriggerTypeParam param);

    @GET("company/hik_id/v1/user_upgrade_strategy")
    Observable<BaseObjectBean<UserUpgradeStrategyBean>> getUserUpgradeStrategy();

    /**
     * Shares the SAML login path with azureEmailVerify but sends mode and idpId instead of
     * account. The three ints are always present as decimal strings; a null verifyCode or idpId is
     * left out of the query.
     */
    @GET("ccfauth/public/security/hpp/saml/login")
    Observable<BaseObjectBean<AzureEmailVerifyModel>> googleEmailVerify(@Query("accountType") int accountType,
            @Query("verifyCode") String verifyCode, @Query("loginClient") int loginClient, @Query("mode") int mode,
            @Query("idpId") String idpId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/b2c/v2/share/device")
    Observable<BaseObjectBean> handoverByShare(@Body HandoverByShareParam param);

    /**
     * Decodes HandoverStatusBean from the trusteeship QR-code handover status path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/trusteeship/v1/qrcode/handover/status")
    Observable<BaseObjectBean<HandoverStatusBean>> handoverStatus(@Body HandoverStatusParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/access/v1/check/agree")
    Observable<BaseObjectBean<HcDevicePwdResetAgreeBean>> hcDevicePwdReset(@Body HCArgeeModel model);

    /**
     * hostSite and cancelSiteHost take the same HostSiteParam on the v3 trusteeship apply and
     * cancel paths.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/trusteeship/v3/site/apply")
    Observable<BaseObjectBean<Boolean>> hostSite(@Body HostSiteParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/message/alert/important/read")
    Observable<BaseObjectBean<Unit>> importantMegReaded(@Body ReadImportantMsgParam param);

    /**
     * Decodes InspectUpgradeModel from the deviceupgrade deviceinfo refresh path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgrade/deviceinfo/refresh")
    Observable<BaseObjectBean<InspectUpgradeModel>> inspectDeviceUpgradeInfo(@Body InspectUpgradeReq request);

    /**
     * No headers. logSave, supportLogSave and userActiveLogSave post to different services' log
     * save paths.
     */
    @POST("company/oneHikId/v2/track/log/save")
    Observable<BaseObjectBean<Unit>> logSave(@Body LogSaveParam param);

    /**
     * Bodiless POST with no headers, so an empty body is sent.
     */
    @POST("user/company/security/v1/login/after")
    Observable<BaseObjectBean<LoginAfterBean>> loginAfter();

    /**
     * GET with no headers; readMessage posts to the read path of the same hpcmessage service.
     */
    @GET("hpcmessage/message/v1/count")
    Observable<BaseObjectBean<MessageCount>> messageCount();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/offline/device/mod")
    Observable<BaseObjectBean> modToBeOnlineDeviceName(@Body ModOfflineAddDeviceParam param);

    /**
     * v1 mod path. setDeviceArcRelevance uses v2 add and removeDeviceArcRelevance uses v1 remove.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/relevance/mod")
    Observable<BaseObjectBean> modifyDeviceArcRelevance(@Body DeviceArcRelevanceParam param);

    /**
     * No headers; shares the hcc/devices prefix with the other HCC device calls.
     */
    @POST("deviceaccess/v1/hcc/devices/modify")
    Observable<BaseObjectBean<Unit>> modifyDeviceInfoFromHcc(@Body ModifyDeviceFromHccRequest request);

    /**
     * The template id is in the path and the permission set is the body; getHCPermissionList reads
     * from site/v2/hc/config.
     */
    @POST("site/v2/hc/template/{id}")
    Observable<BaseObjectBean<Unit>> modifyHCPermissionList(@Path("id") String id, @Body ModifyUserDevicePermissionParam param);

    /**
     * Leading slash, so this resolves from the host root; v3 update path, while checkPassword uses
     * v2 check.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/user/company/self/installer/v3/password/update")
    Observable<BaseObjectBean<ModifyPasswordBean>> modifyPassword(@Body ModifyRequestParam param);

    /**
     * Bodiless POST, so an empty body is sent. updateQuestionnaire posts to questionnaire/update
     * in the same way.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/self/installer/v1/question/update")
    Observable<BaseObjectBean<Unit>> modifyQuestionnaire();

    /**
     * Same ApplyShareParam as applySiteShare, on the permission/modify path.
     */
    @POST("site/share/v1/devices/permission/modify")
    Observable<BaseObjectBean<Unit>> modifySharePermissions(@Body ApplyShareParam param);

    /**
     * The system id is in the path and ModifySystem is the body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfcustody/v1/system/{id}/modify")
    Observable<BaseObjectBean<Unit>> modifySystem(@Path("id") String id, @Body ModifySystem param);

    @POST("site/device/v1/notify/hc/deldevice")
    Observable<BaseObjectBean<Unit>> notifyHCDeleteSite(@Body NotifyHCDeleteParam param);

    /**
     * obtainMaintainCapability and obtainMaintainCapability2 both take TransferAddPackageParam,
     * but they post to different package paths and decode different types.
     * transferDeviceAddToPackage sends the same param.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/package/v2/be/claim")
    Observable<BaseObjectBean<List<MaintainCapability>>> obtainMaintainCapability(@Body TransferAddPackageParam param);

    /**
     * Decodes SerialsBean from the param check path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/package/v1/transer/param/check")
    Observable<BaseObjectBean<SerialsBean>> obtainMaintainCapability2(@Body TransferAddPackageParam param);

    @POST("company/hik_id/v1/bind")
    Observable<BaseObjectBean<OneHikIdBindBean>> oneHikIdBind(@Body OneHikIdBindParam param);

    /**
     * RegisterRequestParam also feeds registerAccountInfo and thirdBindEmployeeRegister; all three
     * decode CompanyRegisterBean.
     */
    @POST("company/v1/register/one_hik/admin")
    Observable<BaseObjectBean<CompanyRegisterBean>> oneHikIdRegister(@Body RegisterRequestParam param);

    /**
     * GET with no parameters or headers; the payload is Unit.
     */
    @GET("company/oneHikId/v1/user/info/sync")
    Observable<BaseObjectBean<Unit>> oneHikIdSync();

    /**
     * Plain map answer with no wrapper, like userUpgrade.
     */
    @POST("company/ePartner/v1/ep/parallel/upgrade")
    Observable<Map<String, Object>> paralleAccountUserUpgrade(@Body ParalleAccountUserUpgradeParam param);

    /**
     * Decodes ProcessExceptionBean from the v1.1 event push treat path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/treat")
    Observable<BaseObjectBean<ProcessExceptionBean>> processExceptionEvent(@Body ProcessExceptionParam param);

    /**
     * No headers; the answer is a list of ContactUsInfoBean.
     */
    @POST("company/support/v1/area/support")
    Observable<BaseObjectBean<List<ContactUsInfoBean>>> queryContactUsInfo(@Body ContactUsParam param);

    /**
     * siteId is a path segment and the search param is the body; the answer is a list of HmDevice.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/operations/v1/devices/status/{siteId}/search")
    Observable<BaseObjectBean<List<HmDevice>>> queryDeviceHealthy(@Path("siteId") String siteId,
            @Body SiteOperationsDeviceStatusSearchParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/camera/v1.1/message")
    Observable<BaseObjectBean<EventFilterChannelListBean>> queryEventFilterChannelList(@Body EventFilterChannelParam param);

    /**
     * Decodes SiteAbnormalDeviceListResponse from the site v2 page path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v2/page")
    Observable<BaseObjectBean<SiteAbnormalDeviceListResponse>> queryEventFilterSiteList(@Body SiteAbnormalDeviceListParam param);

    /**
     * v1.2 rule search, while getEventRuleDetail, copyEventRules and updateEventRule use v1.1
     * paths.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.2/rule/search")
    Observable<BaseObjectBean<EventRuleBean>> queryEventRules(@Body RequestEventRuleListParam param);

    /**
     * Reads HCBAddDeviceResult from the add/state path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfcustody/v1/resource/device/add/state")
    Observable<BaseObjectBean<HCBAddDeviceResult>> queryHCBAddDeviceResult(@Body QueryAddDeviceParam param);

    /**
     * Sets JSON headers, unlike getDeviceOblatixInfoFromHcc, and posts an HCBTokenParam body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/hcb/token/get")
    Observable<BaseObjectBean<OblatixInfoBean>> queryHCBToken(@Body HCBTokenParam param);

    /**
     * Decodes SiteArcRelevanceDevicesBean. setSiteArcRelevance and removeSiteArcRelevance use the
     * add and remove paths of the same site relevance.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/site/relevance/query")
    Observable<BaseObjectBean<SiteArcRelevanceDevicesBean>> querySiteArcRelevanceDevices(@Body RequestSiteArcRelevanceDevicesParam param);

    /**
     * Site v6 search with SiteListRequestParam. requestSiteListInfo uses v5 with
     * RequestSiteListParam; both decode SiteListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v6/search")
    Observable<BaseObjectBean<SiteListBean>> querySiteList(@Body SiteListRequestParam param);

    /**
     * Bodiless POST with no headers, so an empty body is sent.
     */
    @POST("company/ePartner/v1/ep/query/user/parallel")
    Observable<BaseObjectBean<ParallelAccountBean>> queryUserParallel();

    @POST("hpcmessage/message/v1/read")
    Observable<BaseObjectBean<Unit>> readMessage(@Body ReadMessageParam param);

    @GET("ccfauth/public/security/saml/captcha")
    Flowable<ResponseBody> refreshAzureSecurityCode(@Query("lastSessionId") String lastSessionId);

    /**
     * v2 company-wide refresh decoding a Boolean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v2/devicestatus/company/refresh")
    Observable<BaseObjectBean<Boolean>> refreshCompanyDeviceStatus(@Body RefreshCompanyDeviceStatusParam param);

    /**
     * Decodes a typed list. refreshDevicesStatus sends the same param to the same path but binds
     * Object, so its payload comes back untyped.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/devicestatus/refresh")
    Observable<BaseObjectBean<List<RefreshDeviceStatusResult>>> refreshDeviceStatus(@Body RefreshDeviceStatusParam param);

    /**
     * Same request as refreshDeviceStatus. With Object as the type argument, the payload is
     * decoded without a target class.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/devicestatus/refresh")
    Observable<BaseObjectBean<Object>> refreshDevicesStatus(@Body RefreshDeviceStatusParam param);

    /**
     * Leading slash, so this resolves from the host root rather than under the base URL's path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/user/company/v2/register/admin")
    Observable<BaseObjectBean<CompanyRegisterBean>> registerAccountInfo(@Body RegisterRequestParam param);

    /**
     * registerPush and unRegisterPush use the v1.1 event push paths; updatePush goes to the push
     * manager token path instead.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/regist")
    Observable<BaseObjectBean<Unit>> registerPush(@Body PushRegisterParam param);

    /**
     * Leading slash; shares the ccbdevicebiz service with getBizType.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/ccbdevicebiz/v1/custom/request")
    Observable<BaseObjectBean<CustomRequestResponse>> remoteConfigCustomRequest(@Body CustomRequestParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/relevance/remove")
    Observable<BaseObjectBean> removeDeviceArcRelevance(@Body RequestDeviceArcRelevanceParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/operations/package/v1/device/remove")
    Observable<BaseObjectBean> removeDevicesFromDevOps(@Body ChangeDeviceDevOpsParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/site/relevance/remove")
    Observable<BaseObjectBean> removeSiteArcRelevance(@Body RequestSiteArcRelevanceParam param);

    @GET("deviceaccess/v1/deviceupgradelan/detectinfo/site/{siteid}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<LanDeviceUpgradeInfoBean>> requesLanDeviceDetectInfoBySiteId(@Path("siteid") String siteId);

    @GET("deviceaccess/v1/linkagerule/actioncaplist")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<LinkageActionListBean>> requestActions();

    /**
     * siteId is a path segment and a single device is the body. requestAddIPDomainDeviceBatch
     * posts a list param with no site in the path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/domain/{siteId}/add")
    Observable<BaseObjectBean> requestAddIPDomainDevice(@Path("siteId") String siteId, @Body AddIPDomainDeviceParam param);

    /**
     * Decodes AddIPDomainBatchDeviceResponse for the whole batch in one request.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/domain/batch/add")
    Observable<BaseObjectBean<AddIPDomainBatchDeviceResponse>> requestAddIPDomainDeviceBatch(@Body AddIPDomainDeviceListParam param);

    /**
     * Leading slash, so this resolves from the host root.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/company/support/v1/support")
    Observable<BaseObjectBean<RequestCompanySupportBean>> requestCompanySupport(@Body RequestCompanySupportParam param);

    /**
     * Site v2 add; decodes CreateSiteBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v2/add")
    Observable<BaseObjectBean<CreateSiteBean>> requestCreateSite(@Body CreateSiteParam param);

    /**
     * siteId is a path segment; decodes DayLightZoneTimeBean.
     */
    @GET("site/daylight/v1/zoneTime/{siteId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<DayLightZoneTimeBean>> requestDayLightZoneTime(@Path("siteId") String siteId);

    /**
     * The DVR capabilities and channel list share the device_serial placeholder and the
     * cloudstorage prefix with the IPC and box channel lists.
     */
    @GET("deviceaccess/v1/cloudstorage/dvr/{device_serial}/capabilities")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<DeviceCloudStorageCapabilities>> requestDeviceCloudStorageCapabilities(@Path("device_serial") String deviceSerial);

    /**
     * DVR channel list; the serial fills the device_serial segment.
     */
    @GET("deviceaccess/v1/cloudstorage/dvr/{device_serial}/channellist")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<DvrDeviceCloudStorageChannelList>> requestDeviceCloudStorageChannelListOnDvr(@Path("device_serial") String deviceSerial);

    /**
     * Leading slash; the async v2 file-URL path decodes a list of DeviceFileUrlInfoBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/site/device/v2/async/device/latest/fileurl")
    Observable<BaseObjectBean<List<DeviceFileUrlInfoBean>>> requestDeviceFileUrlInfo(@Body DeviceFileUrlInfoParam param);

    /**
     * No headers; the search body and result are the HCC-specific request and response types.
     */
    @POST("deviceaccess/v1/hcc/devices/search")
    Observable<BaseObjectBean<RequestDeviceListFromHccResponse>> requestDeviceListFromHcc(@Body RequestDeviceListFromHccRequest request);

    /**
     * v3 trusteeship devices/apply; see applyDevicePermission for the v4 form.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/trusteeship/v3/devices/apply")
    Observable<BaseObjectBean<Boolean>> requestDevicePermission(@Body DevicePermissionRequestParam param);

    /**
     * The lower-case siteid placeholder is matched exactly; decodes SiteDeviceStatusResultBean.
     */
    @GET("deviceaccess/v1/devicestatus/login/site/{siteid}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<SiteDeviceStatusResultBean>> requestDeviceStatus(@Path("siteid") String siteId);

    /**
     * v2 deviceInfo without a serial in the path. requestRealTimeDeviceUpgradeStatus adds the
     * serial as a path segment.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v2/deviceupgrade/deviceInfo")
    Observable<BaseObjectBean<DeviceUpgradeStatusBean>> requestDeviceUpgradeInfo(@Body RequestDeviceUpgradeStatus param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/third_party/v1/open/get")
    Observable<BaseObjectBean<List<RequestThirdOpenBean>>> requestEpartnerOpenList(@Body RequestThirdOpenParam param);

    /**
     * Decodes OblatixInfoBean from deviceaccess/v1/token/get.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/token/get")
    Observable<BaseObjectBean<OblatixInfoBean>> requestOblatixTokenInfo(@Body RequestOblatixInfoParam param);

    /**
     * Reads AddDeviceToHccResult from the add/status path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/hcc/devices/add/status")
    Observable<BaseObjectBean<AddDeviceToHccResult>> requestHCCDeviceStatus(@Body HCCDeviceStatusParam param);

    /**
     * The four overloads post to the same history path and differ only in body type, so the
     * compiler picks one by the argument's static type. Retrofit parses and caches each overload
     * separately, and a bare null argument does not compile because the call is ambiguous.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/history")
    Observable<BaseObjectBean<HistoryEventBean>> requestHistoryEvent(@Body RequestHistoryEventListParam param);

    /**
     * AllEvent overload; its request matches the other three except for the body type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/history")
    Observable<BaseObjectBean<HistoryEventBean>> requestHistoryEvent(@Body RequestHistoryEventListParamAllEvent param);

    /**
     * AllSite overload of requestHistoryEvent.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/history")
    Observable<BaseObjectBean<HistoryEventBean>> requestHistoryEvent(@Body RequestHistoryEventListParamAllSite param);

    /**
     * AllSiteAllEvent overload of requestHistoryEvent.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/history")
    Observable<BaseObjectBean<HistoryEventBean>> requestHistoryEvent(@Body RequestHistoryEventListParamAllSiteAllEvent param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/domain/account/search")
    Observable<BaseObjectBean<IPDomainDeviceAccountBean>> requestIPDomainAccountInfo(@Body IPDomainDeviceAccountParam param);

    /**
     * Observable form; requestIPDomainInfoSync is the Call form of the same GET.
     */
    @GET("deviceaccess/v1/devicestatus/ipdomain/{deviceserial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<IPDomainDeviceInfoBean>> requestIPDomainInfo(@Path("deviceserial") String deviceSerial);

    /**
     * Call form of requestIPDomainInfo; the caller executes or enqueues it.
     */
    @GET("deviceaccess/v1/devicestatus/ipdomain/{deviceserial}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<BaseObjectBean<IPDomainDeviceInfoBean>> requestIPDomainInfoSync(@Path("deviceserial") String deviceSerial);

    /**
     * Observable form; requestLanDeviceAccountSync is the Call form, and setLanDeviceAccount
     * writes through the account/set path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/account/search")
    Observable<BaseObjectBean<LanDeviceAccountBean>> requestLanDeviceAccount(@Body LanDeviceAccountParam param);

    /**
     * Call form of requestLanDeviceAccount.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/account/search")
    Call<BaseObjectBean<LanDeviceAccountBean>> requestLanDeviceAccountSync(@Body LanDeviceAccountParam param);

    /**
     * The payload is a list of the nested UrlBean type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/returnpackaddress")
    Observable<BaseObjectBean<List<LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean>>> requestLanDeviceUpgradePackAddressOfUnsafe(@Body DeviceSerialOfUnsafeViewModel param);

    /**
     * Decodes LanDeviceUpgradePackAddressBean from the upgradepackaddress path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/upgradepackaddress")
    Observable<BaseObjectBean<LanDeviceUpgradePackAddressBean>> requestLanDeviceUpgradeUpgradePackAddress(@Body LanDeviceUpgradePackAddressParam param);

    /**
     * v2 compatibility detect, decoding RequestUpgradeBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v2/deviceupgradelan/compatibility/detect")
    Observable<BaseObjectBean<RequestUpgradeBean>> requestMustUpgradeDetect(@Body RequestUpgradeDetectParam param);

    /**
     * GET form; requestQuestionnaireList posts to the plural questionnaire/get path.
     */
    @GET("company/self/installer/v1/question/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<QuestionResultBean>> requestQuestionnaire();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/self/installer/v1/questionnaire/get")
    Observable<BaseObjectBean<List<QuestionnaireBean>>> requestQuestionnaireList(@Body GetQuestionnaireListParam param);

    /**
     * The serial is a path segment and UpdateTypeParam is the body; decodes DeviceUpgradeBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v2/deviceupgrade/deviceInfo/{deviceserial}")
    Observable<BaseObjectBean<DeviceUpgradeBean>> requestRealTimeDeviceUpgradeStatus(@Path("deviceserial") String deviceSerial,
            @Body UpdateTypeParam param);

    /**
     * No headers and no body; the site id is in the path.
     */
    @POST("deviceaccess/v1/token/site/{id}")
    Observable<BaseObjectBean<OblatixInfoBean>> requestSharedTokenBySite(@Path("id") String id);

    /**
     * version is an int query, always present: id S with version 2 gives site/v4/S?version=2.
     */
    @GET("site/v4/{id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<SiteDetailBean>> requestSiteDetailInfo(@Path("id") String id, @Query("version") int version);

    /**
     * v2 device search; decodes SiteDeviceListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v2/devices/search")
    Observable<BaseObjectBean<SiteDeviceListBean>> requestSiteDeviceList(@Body RequestSiteDeviceListParam param);

    /**
     * v5 site search; querySiteList is the v6 form.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v5/search")
    Observable<BaseObjectBean<SiteListBean>> requestSiteListInfo(@Body RequestSiteListParam param);

    /**
     * Leading slash, with only a path segment, so the POST body is empty.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/site/v1.1/{id}/renew/mail")
    Observable<BaseObjectBean> requestStopHostedServiceReminder(@Path("id") String id);

    /**
     * systemId fills the path; decodes SystemDetailBean.
     */
    @GET("ccfcustody/v1/system/hcb/{systemId}/info")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<SystemDetailBean>> requestSystemDetailInfo(@Path("systemId") String systemId);

    /**
     * systemId is in the path and the device filter is the body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfcustody/v1/system/{systemId}/resource/devices/query")
    Observable<BaseObjectBean<HCBDeviceResponse>> requestSystemDeviceList(@Path("systemId") String systemId, @Body HCBDevicesParam param);

    @GET("deviceaccess/v1/linkagerule/templatecap")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean<LinkageTemplateListBean>> requestTemplates();

    /**
     * Shares DevicePwdResetScanParam with sendEmailByScanCode.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/reset/password/by/scan/code")
    Observable<BaseObjectBean<DevicePwdResetScanBean>> resetPwdByScanCode(@Body DevicePwdResetScanParam param);

    /**
     * v2 linkage-rule search.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v2/linkagerule/search")
    Observable<BaseObjectBean<LinkageRuleListBean>> searchLinkageRuleListV2(@Body RequestLinkageRuleParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/v1/active/account/mail")
    Observable<BaseObjectBean> sendActiveAccountEmail(@Body ActiveAccountMailParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/support/v1/notify/user/app/not/support")
    Observable<BaseObjectBean<Unit>> sendNotSupportedEmail(@Body SendUnsupportedParam param);

    /**
     * v2 add path. The mod and remove paths of the same relevance are v1.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v2/relevance/add")
    Observable<BaseObjectBean<DeviceArcRelevanceResultBean>> setDeviceArcRelevance(@Body DeviceArcRelevanceParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/device/category")
    Observable<BaseObjectBean> setDeviceCategory(@Body SetDeviceCategoryParam param);

    /**
     * Leading slash, the same path as getDeviceDefence; the DeviceDefenceBean body is written and
     * a Boolean comes back.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/deviceaccess/v1/devicestatus/{deviceserial}/defence")
    Observable<BaseObjectBean<Boolean>> setDeviceDefence(@Path("deviceserial") String deviceSerial, @Body DeviceDefenceBean param);

    /**
     * Posts to the vam health pool open path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("vam/health/pool/v1/open")
    Observable<BaseObjectBean<Unit>> setDeviceHealthStatus(@Body DeviceHealthStatusParam param);

    /**
     * Posts to the vam operation batch action path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("vam/operation/v1/batch/action")
    Observable<BaseObjectBean<Unit>> setDeviceHealthStatusByTeam(@Body DeviceOpspackTeam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/device/name")
    Observable<BaseObjectBean> setDeviceName(@Body SetDeviceNameParam param);

    /**
     * setDeviceTimeZone and syncDeviceTimeZone send the same SetDeviceTimeZoneParam to the same
     * path. This one decodes UpdateDeviceTimeSyncBean; the other leaves the payload untyped.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/timezone/set")
    Observable<BaseObjectBean<UpdateDeviceTimeSyncBean>> setDeviceTimeZone(@Body SetDeviceTimeZoneParam param);

    /**
     * v1 update path; setDeviceUpgradeUpdateV3 takes the same param and result on v3.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgrade/update")
    Observable<BaseObjectBean<DeviceUpgradeUpdateBean>> setDeviceUpgradeUpdate(@Body RequestDeviceUpgradeUpdate param);

    /**
     * v3 form of setDeviceUpgradeUpdate.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v3/deviceupgrade/update")
    Observable<BaseObjectBean<DeviceUpgradeUpdateBean>> setDeviceUpgradeUpdateV3(@Body RequestDeviceUpgradeUpdate param);

    /**
     * The leading "/" resolves this against the host root. It is the same path
     * getOblatixDoorBellChime reads.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/deviceaccess/v1.1/devicestatus/chime/{deviceserial}")
    Observable<BaseObjectBean<Boolean>> setOblatixDoorBellChime(@Path("deviceserial") String deviceSerial,
            @Body RequestOblatixDoorBellChimeParam param);

    /**
     * Two path segments, systemId and deviceId, each percent-encoded, plus an EditDeviceParam
     * body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfcustody/v1/system/{systemId}/resource/devices/{deviceId}/modify")
    Observable<BaseObjectBean> setHCBDeviceName(@Path("systemId") String systemId, @Path("deviceId") String deviceId,
            @Body EditDeviceParam param);

    /**
     * No headers; posts to the path that getHikddnsConfig reads.
     */
    @POST("deviceaccess/v1/devicestatus/hikddns/{deviceserial}")
    Observable<BaseObjectBean> setHikddnsConfig(@Path("deviceserial") String deviceSerial, @Body HikddnsConfigParam param);

    /**
     * Writes through account/set, while requestLanDeviceAccount reads through account/search.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/account/set")
    Observable<BaseObjectBean> setLanDeviceAccount(@Body LanDeviceAccountParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/site/relevance/add")
    Observable<BaseObjectBean> setSiteArcRelevance(@Body SiteArcRelevanceParam param);

    /**
     * acnumber update on the v1 relevance path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("arc/v1/relevance/acnumber/update")
    Observable<BaseObjectBean<Unit>> setSiteArcRelevanceAcNumber(@Body SetArcRelevanceAcNumberParam param);

    /**
     * No headers; the Integer payload is null when the wrapper carries none.
     */
    @GET("site/v1/delegatestate/{id}")
    Observable<BaseObjectBean<Integer>> siteDelegateState(@Path("id") String id);

    /**
     * Only the share id is sent, in the path; the POST body is empty.
     */
    @POST("site/share/v1/{id}/detail")
    Observable<BaseObjectBean<SiteShareDetailBean>> siteShareDetail(@Path("id") String id);

    /**
     * hctSiteID is a query value, and a null value is left out of the URL.
     */
    @GET("deviceaccess/v1/devicecamera/{device_serial}/electric")
    Observable<BaseObjectBean<SolarElectricBean>> solarElectric(@Path("device_serial") String deviceSerial, @Query("hctSiteID") String hctSiteId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("health/device/solar/energy/status/get")
    Observable<BaseObjectBean<SolarStatusBean>> solarSupportManager(@Body SolarSupportManagerParam param);

    @POST("company/support/v1/track/log/save")
    Observable<BaseObjectBean<Unit>> supportLogSave(@Body SupportLogSaveParam param);

    /**
     * Same request as setDeviceTimeZone, but the raw wrapper binds no payload type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/timezone/set")
    Observable<BaseObjectBean> syncDeviceTimeZone(@Body SetDeviceTimeZoneParam param);

    /**
     * Posts to the ccfcustody system timezone sync path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfcustody/v1/system/timezone/sync")
    Observable<BaseObjectBean> syncSystemTimeZone(@Body SyncTimeZone param);

    /**
     * Plain map answer without the wrapper, like userUpgrade.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/company/ePartner/v1/syscom/upgrade")
    Observable<Map<String, Object>> syscomUserUpgrade(@Body SyscomUserUpgradeParam param);

    /**
     * Third user of RegisterRequestParam, after oneHikIdRegister and registerAccountInfo.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/v1/register/third_bind/employee")
    Observable<BaseObjectBean<CompanyRegisterBean>> thirdBindEmployeeRegister(@Body RegisterRequestParam param);

    /**
     * Raw wrapper; same TransferAddPackageParam as obtainMaintainCapability.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/operations/package/v1/transfer/devices")
    Observable<BaseObjectBean> transferDeviceAddToPackage(@Body TransferAddPackageParam param);

    /**
     * Bodiless POST, so an empty body is sent.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/push/logout")
    Observable<BaseObjectBean> unRegisterPush();

    /**
     * The int bindType is written as a decimal path segment: 3 gives
     * company/third_party/v1/bind/3/unbind.
     */
    @GET("company/third_party/v1/bind/{bindType}/unbind")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseObjectBean> unbindThirdPartyAccount(@Path("bindType") int bindType);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/v1/type/update")
    Observable<BaseObjectBean<Unit>> updateCompanyType(@Body CompanyTypeParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/event/v1.1/rule/update")
    Observable<BaseObjectBean> updateEventRule(@Body UpdateEventRuleParam param);

    /**
     * Decodes a GroupId, the same type that addGroup returns.
     */
    @POST("site/device/group/v1/update")
    Observable<BaseObjectBean<GroupId>> updateGroup(@Body ModifyGroupParam param);

    /**
     * The serial is a path segment and the update is the body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/domain/{deviceSerial}/update")
    Observable<BaseObjectBean> updateIPDomainDeviceInfo(@Path("deviceSerial") String deviceSerial, @Body UpdateIPDomainDeviceParam param);

    /**
     * The rule id is a path segment and the LinkageRuleParam is the body, the same type that
     * addLinkageRuleV1_1 takes.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1.1/linkagerule/{ruleId}/update")
    Observable<BaseObjectBean> updateLinkageRuleV1_1(@Path("ruleId") String ruleId, @Body LinkageRuleParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("ccfpushmanager/phone/token/v1/token/update")
    Observable<BaseObjectBean<Unit>> updatePush(@Body PushUpdateParam param);

    /**
     * Bodiless POST, so an empty body is sent.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/self/installer/v1/questionnaire/update")
    Observable<BaseObjectBean<Unit>> updateQuestionnaire();

    /**
     * The site id is a path segment and UpdateSiteParam is the body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v2/{id}/update")
    Observable<BaseObjectBean<Unit>> updateSite(@Path("id") String id, @Body UpdateSiteParam param);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("deviceaccess/v1/deviceupgradelan/upgraderesult")
    Observable<BaseObjectBean> upgradeResultUpload(@Body LanDeviceUpgradeResultParam param);

    /**
     * Decodes UpdateDeviceTimeSyncBean, the same type setDeviceTimeZone returns.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/device/v1/device/time/sync")
    Observable<BaseObjectBean<UpdateDeviceTimeSyncBean>> uploadSiteDeviceTimeSyncStatus(@Body UpdateDeviceTimeSyncParam param);

    /**
     * The site id is in the path and the sync flag param is the body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("site/v1/{id}/update/site/sync")
    Observable<BaseObjectBean<UpdateSiteIsSyncBean>> uploadSiteTimeSyncStatus(@Path("id") String id,
            @Body UpdateSiteIsSyncParam param);

    /**
     * Leading slash and no body, so an empty body is sent to a path resolved from the host root.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/user/company/oneHikId/v1/active/log/save")
    Observable<BaseObjectBean<Unit>> userActiveLogSave();

    /**
     * Decodes SearchCompanyResultBean, like userJoinCompany on the sibling apply path.
     */
    @POST("eigateway/ep/portal-user/v10/unauth/external/v1/user/repeal")
    Observable<BaseObjectBean<SearchCompanyResultBean>> userRepeal(@Body UserRepealJoinCompanyParam param);

    /**
     * Decodes ValidDppBean; bindDpp posts to the sibling connect/company path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("company/v1/dpp/connect/valid")
    Observable<BaseObjectBean<ValidDppBean>> validDpp(@Body ValidDppParam param);

    // The five requests below are written from DeviceTransferPresenter2's calls. Their URL paths
    // are in no file, so each fails and the caller's onError takes it; as default methods, Retrofit
    // runs them as they stand instead of building an HTTP call.

    /** The DDNS info of the devices in serialList, by serial, on the transfer domain. */
    default Single<BaseObjectBean<Map<String, HiDDNSINfo>>> getDeviceDdnsInfo(String domain, List<String> serialList) {
        // The URL path of the transfer DDNS query is in no file.
        return Single.error(new IOException("the URL path of getDeviceDdnsInfo is in no file"));
    }

    /** The share info of the session on the transfer domain. */
    default Single<BaseObjectBean<List<ShareInfo>>> getShareInfo(String domain, int domainType, String sessionId) {
        // The URL path of the transfer share-info query is in no file.
        return Single.error(new IOException("the URL path of getShareInfo is in no file"));
    }

    /** The account list that the transfer screen offers. */
    default Single<BaseObjectBean<AccountListBean>> getAccountList() {
        // The URL path of the transfer account-list query is in no file.
        return Single.error(new IOException("the URL path of getAccountList is in no file"));
    }

    /** The transfer plans for the selected devices. */
    default Single<BaseObjectBean<Object>> getTransferPlansByDevicesToShare(TransferAddPackageParam param) {
        // The URL path of the transfer plans query is in no file.
        return Single.error(new IOException("the URL path of getTransferPlansByDevicesToShare is in no file"));
    }

    /** The SKU items of the plans that getTransferPlansByDevicesToShare returned. */
    default Single<BaseObjectBean<Object>> getAddPackageSkuItemsToShare(BaseObjectBean<Object> plans) {
        // The URL path of the transfer SKU items query is in no file.
        return Single.error(new IOException("the URL path of getAddPackageSkuItemsToShare is in no file"));
    }
}
