/*
 * Declares a repository contract that stores and returns keyed data for devices, sites, channels,
 * access tokens, PTZ lists, rule-trigger lists, permissions and device accounts. Most entries come
 * in pairs: a cache, add, set or put method, and a get method that takes the same key kind, such
 * as a device ID, serial, site ID, siteDeviceKey or app token. A reader therefore has to pass the
 * same key string the writer used. Lookups marked @Nullable may return null when nothing matches,
 * and callers must check for that. Some @Deprecated members sit beside the methods that replace
 * them.
 */
package hik.business.os.convergence.model.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.feature.device.config.model.OblatixDoorBellChimeModel;
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.site.detail.model.AX2Permission;
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.ChannelBean;
import hik.business.os.convergence.model.bean.DayLightZoneTimeBean;
import hik.business.os.convergence.model.bean.OblatixInfoBean;
import hik.business.os.convergence.model.bean.HikddnsConfigBean;
import hik.business.os.convergence.model.bean.HmDevice;
import hik.business.os.convergence.model.bean.LanDeviceAccountBean;
import hik.business.os.convergence.model.bean.ProxyDevice;
import hik.business.os.convergence.model.bean.PtzPatrolListBean;
import hik.business.os.convergence.model.bean.PtzPatternListBean;
import hik.business.os.convergence.model.bean.MiveTroListBean;
import hik.business.os.convergence.model.bean.RuleTriggerEventCapBean;
import hik.business.os.convergence.model.bean.RuleTriggerTypeBean;
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean;
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix;
import hik.business.os.convergence.model.bean.device.DeviceOpspack;
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCapacity;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 仓库管理
 */
public interface IRepositoryManager {

    /**
     * Keyed by device serial. The matching getCacheEZDeviceInfo returns an untyped Object[] rather
     * than a DeviceInfoFromOblatix, so callers must cast its elements.
     */
    void cacheEZDeviceInfo(String serial, DeviceInfoFromOblatix deviceInfo);

    void cacheProxyDeviceList(String siteId, List<ProxyDevice> list);

    /**
     * Deprecated. The key has three parts (token, deviceType, channelReference), and
     * getCameraSimpleInfoListCache needs all three with the same values to find the list.
     */
    @Deprecated
    void cacheCameraSimpleInfoList(
            String oblatixAccessToken, int deviceType, String channelReference, List<CameraSimpleInfo> deviceIdList);

    void cacheAssociatedChannelRequestData(String appToken, AssociatedChannelRequestResult result);

    /**
     * Paired with getDDNSDeviceInfoCache, which takes the same device ID.
     */
    void cacheDDNSDeviceInfo(String deviceId, HikddnsConfigBean deviceInfo);

    /**
     * 缓存 IP 域名设备信息
     * @param deviceId   设备 ID
     * @param deviceInfo IP 域名设备详细信息
     */
    void cacheIPDomainDeviceInfo(String deviceId, IPDomainDeviceModel deviceInfo);

    /**
     * Read back through getCacheChannelBeanList, which returns Object[] and names its parameter
     * serial. The key string passed here must be the one used there.
     */
    void cacheChannelBeanList(String deviceID, List<ChannelBean> channelBeanList);

    /**
     * The three OblatixInfoBean stores differ in key kind. This one takes a device serial and is
     * read by getHCBSystemOblatixInfo, while the next two take a device ID.
     */
    void addHCBSystemOblatixInfo(String deviceSerial, OblatixInfoBean oblatixInfoBean);

    void addHccOblatixInfo(String deviceId, OblatixInfoBean oblatixInfoBean);

    void addSharedOblatixInfo(String deviceId, OblatixInfoBean oblatixInfoBean);

    /**
     * Rule-trigger events and sources both use siteDeviceKey as the key and are read by
     * getRuleTriggerEventList and getRuleTriggerSourceList.
     */
    void addRuleTriggerEventList(String siteDeviceKey, List<RuleTriggerEventCapBean.TriggerEvent> ruleTriggerEventList);

    void addRuleTriggerSourceList(String siteDeviceKey, List<RuleTriggerTypeBean> ruleTriggerSourceList);

    void addDynamicWhiteUrl(String tempUrl);

    /**
     * Returned as a plain Collection, so the interface promises no order and no index access.
     */
    Collection<String> getDynamicWhiteUrlList();

    void clearShareToken();

    /**
     * These lookups are nullable: missing Oblatix info or token is a normal result and callers must
     * check for it.
     */
    @Nullable OblatixInfoBean getHCBSystemOblatixInfo(String deviceSerial);

    /**
     * The two token lookups are both nullable. This one takes a site ID and the next takes a
     * device ID.
     */
    @Nullable String getOblatixAccessTokenBySiteId(String siteId);

    @Nullable String getOblatixAccessTokenByDeviceId(String deviceId);

    /**
     * oblatixSerial must be non-null, but the result may still be null.
     */
    @Nullable OblatixInfoBean getOblatixInfoForVideoPlayer(@NonNull String oblatixSerial);

    List<ProxyDevice> getCacheProxyDeviceList(String siteId);

    @Deprecated
    @Nullable List<CameraSimpleInfo> getCameraSimpleInfoListCache(
            String appToken, int deviceType, String channelReference);

    AssociatedChannelRequestResult getCacheAssociatedChannelRequestData(String appToken);

    Object[] getCacheEZDeviceInfo(String serial);

    /**
     * 获取 IP 域名设备缓存信息
     * @param deviceId 设备 ID
     * @return IP 域名设备详细信息
     */
    IPDomainDeviceModel getIPDomainDeviceInfoCache(String deviceId);

    void startCountTime(String deviceId, int second);

    HikddnsConfigBean getDDNSDeviceInfoCache(String deviceId);

    void clearAllCache();

    /**
     * ip and port are both required and must be passed again, unchanged, to
     * getCacheDevicePassword. The password has no non-null marker.
     */
    void cacheDeviceAccountInfo(@NonNull String ip, @NonNull String port, String password);

    String getCacheDevicePassword(@NonNull String ip, @NonNull String port);

    PermissionValidityType getCacheDevicePermission(String deviceId, DevicePermissionType permissionType);

    void cacheFilterViewModelInfo(FilterViewModel filterViewModelInfo);

    void clearFilterViewModel();

    FilterViewModel getCacheFilterViewModelInfo();

    long getCountTime(String appToken);

    Object[] getCacheChannelBeanList(String serial);

    List<RuleTriggerTypeBean> getRuleTriggerSourceList(String siteDeviceKey);

    List<RuleTriggerEventCapBean.TriggerEvent> getRuleTriggerEventList(String siteDeviceKey);

    /**
     * The parsed capacity and its raw JSON string (setOblatixDeviceCapOriData /
     * getOblatixDeviceCapOriData) are set by separate calls under the same serial, so a caller
     * that needs both must set both.
     */
    OBLATIXDeviceCapacity getOBLATIXDeviceCapacity(String serial);

    void setOBLATIXDeviceCapacity(String serial, OBLATIXDeviceCapacity oblatixDeviceCapacity);

    /**
     * Only this setter is deprecated. getSaaSDateCache and getSaasDateTimeDifference stay current,
     * and the difference is returned as a double rather than a long.
     */
    @Deprecated
    void setSaaSDateCache(long serverTime);

    long getSaaSDateCache();

    double getSaasDateTimeDifference();

    String getOblatixDeviceCapOriData(String serial);

    void setOblatixDeviceCapOriData(String serial, String oblatixDeviceJson);

    void cacheHCPermissionList(List<AX2Permission> ax2PermissionList);

    List<AX2Permission> getCacheHCPermissionList();

    void cacheLanDeviceFirmwareInfo(
            String serial, LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfosBean);

    LanDeviceUpgradePackAddressParam.FirmwareInfosBean getLanDeviceFirmwareInfoCache(String serial);

    /**
     * Keyed by IP alone, unlike cacheDeviceAccountInfo, which also takes a port. The getter
     * returns a LanAccount rather than a bare string.
     */
    void setLanDeviceAccountInfo(String ip, String accountName, String accountPassword);

    LanDeviceAccountBean.LanAccount getLanDevicePassword(String ip);

    /**
     * Password and user name per serial are stored by separate setters and read back by the
     * matching getters.
     */
    void setPwdBySerial(String serial, String password);

    String getPwdBySerial(String serial);

    void setUserNameBySerial(String serial, String userName);

    String getUserNameBySerial(String serial);

    void setIsInPlayView(boolean isInPlayView);

    boolean isInPlayView();

    void setSwitchChannelNoList(String sdkSerialNumber, List<String> list);

    List<String> getSwitchChannelNoList(String sdkSerialNumber);

    DayLightZoneTimeBean getDayLightZoneTime(String appToken);

    void addDayLightZoneTime(String appToken, DayLightZoneTimeBean time);

    /**
     * The ignore flag is stored per ownerCode.
     */
    void setMembershipExpireLinkageRulePromptIgnore(String ownerCode, boolean ignore);

    boolean isMembershipExpireLinkageRulePromptIgnore(String ownerCode);

    /**
     * Camera open state is keyed by a free-form string, and clearCameraOpenStatus is the matching
     * reset.
     */
    boolean getCameraOpenStatus(String key);

    void updateCameraOpenStatus(String key, boolean status);

    void clearCameraOpenStatus();

    void clearLinkageRuleCache();

    void addArcUsedRecord(String app_token);

    List<String> getUsedArcRecordCache();

    void setIsUpdateSite(boolean isUpdateSite);

    @Nullable OblatixInfoBean getSharedOblatixInfo(String siteId);

    void setOblatixInfo(@NonNull Boolean isPublic,@NonNull OblatixInfoBean oblatixInfoBean, String siteId);

    void setOblatixInfoMap(@NonNull Boolean isPublic,@NonNull OblatixInfoBean oblatixInfoBean);

    @Nullable OblatixInfoBean getOblatixInfoBySiteId(@NonNull String siteId);

    /**
     * Deprecated. The non-deprecated site-keyed lookup is getOblatixInfoBySiteId.
     */
    @Deprecated
    @Nullable OblatixInfoBean getOblatixInfo(@NonNull Boolean isPublic);

    /**
     * Overloads the deprecated getOblatixInfo. A String argument selects this one and a Boolean
     * selects the isPublic one, so a bare null literal would not compile as ambiguous.
     */
    @Deprecated
    @Nullable OblatixInfoBean getOblatixInfo(@NonNull String siteId);

    /**
     * PTZ presets, patterns and patrols all use siteDeviceKey as the key, and each has its own
     * getter below.
     */
    void addPtzPresets(String siteDeviceKey, List<MiveTroListBean.MiveTro> miveTroList);

    void addPtzPatterns(String siteDeviceKey, List<PtzPatternListBean.PtzPattern> ptzPatternList);

    void addPtzPatrols(String siteDeviceKey, List<PtzPatrolListBean.PtzPatrol> ptzPatrolList);

    List<MiveTroListBean.MiveTro> getPtzPresets(String siteDeviceKey);

    List<PtzPatternListBean.PtzPattern> getPtzPatterns(String siteDeviceKey);

    List<PtzPatrolListBean.PtzPatrol> getPtzPatrols(String siteDeviceKey);

    /**
     * Keyed by a required device ID. cacheSiteDeviceDetectListInfo stores the list under the same
     * ID.
     */
    List<DetectInfosViewModel> getSiteDeviceDetectListInfoCache(@NonNull String deviceId);

    void cacheSiteDeviceDetectListInfo(@NonNull String deviceId,
                                       List<DetectInfosViewModel> detectInfosViewModels);

    /**
     * Every field is passed as a String, including the port and the status.
     */
    void updateProxyBoxStatus(String appToken,
                              String boxIp,
                              String boxPort,
                              String protocolType,
                              String status,
                              String userName);

    @Deprecated
    void deleteSiteById(String siteId);

    /**
     * 获取仓储记录的站点信息
     *
     * @return SiteArcRelevanceDevicesBean 站点信息
     */
    SiteArcRelevanceDevicesBean getSiteArcRelevanceData();

    /**
     * Devices are stored as a list under key. getHmDevice later picks one by parentKey and
     * channelId and may return null.
     */
    void putHmDevices(String key, List<HmDevice> devices);

    void setSiteArcRelevanceData(SiteArcRelevanceDevicesBean siteArcRelevanceDevicesBean);

    @Deprecated
    void putSiteDataList(List<SiteModel> siteModels);

    @Deprecated
    @Nullable SiteModel getSiteDataById(String currentSiteId);

    /**
     * Four nullable lookups return a single SiteDeviceModel: by id plus serial, by id plus
     * deviceId, by sdkSerialNumber alone, and by siteId plus sdkSerialNumber.
     */
    @Nullable SiteDeviceModel getSiteDeviceInfo(@NonNull String id, String serial);

    @Nullable SiteDeviceModel getSiteDeviceInfoByDeviceId(@NonNull String id, String deviceId);

    @Nullable List<SiteDeviceModel> getSiteDeviceListInfo(@NonNull String siteId);

    void setSiteDeviceListInfo(@NonNull String siteId, List<SiteDeviceModel> deviceModelList);

    /**
     * updateSiteDeviceInfo is overloaded. This one takes a sysNo and a model, while the other
     * takes only an OblatixDoorBellChimeModel, which getOblatixDoorBellChimeModel returns.
     */
    void updateSiteDeviceInfo(@NonNull String sysNo, SiteDeviceModel siteDeviceModel);

    @Deprecated
    void setSiteData(SiteModel siteModel);

    @Deprecated
    void updateSiteData(SiteModel siteModel);

    @Nullable HmDevice getHmDevice(String parentKey, String channelId);

    void updateSiteDeviceInfo(OblatixDoorBellChimeModel oblatixDoorBellChimeModel);

    /**
     * Overloads the two-argument getSiteDeviceInfo with the SDK serial as its only argument. It
     * uses the org.jetbrains NotNull marker instead of the androidx one.
     */
    @Nullable SiteDeviceModel getSiteDeviceInfo(@NotNull String sdkSerialNumber);

    @Nullable SiteDeviceModel getSiteDeviceInfoBySdkSerial(@NotNull String siteId, @NotNull String sdkSerialNumber);

    boolean hasAttendanceSystem(String siteId);

    OblatixDoorBellChimeModel getOblatixDoorBellChimeModel();

    /**
     * sdkSerialNumber is required, while state and networkType are plain strings.
     */
    void updateDeviceOnlineState(@NonNull String sdkSerialNumber, String state, String networkType);

    void updateDevOpsInfo(String appToken, String serialNumber, DeviceOpspack devOpsInfo);
}
