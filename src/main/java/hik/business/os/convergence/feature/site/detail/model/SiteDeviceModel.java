/*
 * Holds the state of one device within a site, read from server JSON through Gson (one field is
 * renamed with SerializedName) and passed around as a Serializable. Access checks read the
 * permissions list, and time-limited entries are checked against RepositoryManager's cached SaaS
 * date. Status labels are built from dipStatus, accessType, ip and port. Site-level checks look up
 * the owning SiteModel by siteId through RepositoryManager or SiteDataManager, so siteId must be
 * set (setSiteId or configBelongKey) before they can return true. When detectInfosViewModel is
 * set, it overrides several capability and upgrade values, and setIp starts a host lookup for
 * values that are not IP addresses.
 */
package hik.business.os.convergence.feature.site.detail.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ezpm.dispatch6.CallbackAdapter;
import ezpm.util6.CommonUtils2;
import ezpm.util6.DeviceTypeUtils;
import app.device.server.DeviceInfoConsumer;
import io.reactivex.schedulers.Schedulers;
import ezpm.devicesite.SiteDeviceRepository;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo;
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.feature.device.play.model.OnSiteChannelsInfo;
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType;
import hik.business.os.convergence.feature.site.invite.model.TransMode;
import hik.business.os.convergence.feature.site.list.model.ShareModelEnum;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.feature.site.list.model.SystemType;
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel;
import hik.business.os.convergence.model.bean.ChannelBean;
import hik.business.os.convergence.model.bean.DevicePermission;
import hik.business.os.convergence.model.bean.SiteDeviceListBean;
import hik.business.os.convergence.model.repository.BelongKeyModel;
import hik.business.os.convergence.model.repository.DeviceDataManager;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.business.os.convergence.model.repository.SiteDataManager;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SiteDeviceModel implements Serializable, BelongKeyModel, ProtocolCapModel,
        WriteableTypedDeviceModel {

    /**
     * Values of energyMode; isAXHomeLowPowerMode tests for the same text as LOWPOWER, but as a
     * literal.
     */
    public static final String NORMAL = "normal";
    public static final String LOWPOWER = "lowPower";
    /**
     * Values of accessType. isInBlackList uses the literal 0 (ACCESS_TYPE_P2P), and the label,
     * delete and cloud checks compare against ACCESS_TYPE_IP_DOMAIN.
     */
    public static final int ACCESS_TYPE_HIK_DDNS = 1;

    public static final int ACCESS_TYPE_P2P = 0;
    public static final int ACCESS_TYPE_IP_DOMAIN = 2; // ip/domain
    public static final int DIP_STATUS_UNKNOWN = 0;//未知
    /**
     * Text codes stored in deviceOnlineStatus, which is held as a String and not an int.
     */
    public static final String ONLINE = "1";  // 设备在线离线
    public static final String OFFLINE = "0";
    public static final String UNKNOWN = "2";
    /**
     * Values of dipStatus that getTipsByDipStatus, getShortDipStatus and getDDNSShortStatus switch
     * on. A value with no case of its own, such as DIP_STATUS_DEVICE_8, takes each switch's
     * default branch.
     */
    public static final int DIP_STATUS_LOGINING = 1; // 正在登录
    public static final int DIP_STATUS_LOGIN_SUCCESS = 2;// 登录成功
    public static final int DIP_STATUS_USERNAME_PWD_ERROR = 3;// 用户名密码错误
    public static final int DIP_STATUS_DEVICE_CONNECT_ERROR = 4;// 设备连接错误
    public static final int DIP_STATUS_DEVICE_CATEGORY_ERROR = 5;// 设备种类错误
    public static final int DIP_STATUS_DEVICE_USERNAME_OR_PWD_LOCK = 6;// 用户名或密码锁定
    public static final int DIP_STATUS_DEVICE_OEM = 7;
    public static final int DIP_STATUS_DEVICE_8 = 8;
    /**
     * Values of supportCloudStorage; an unset int field reads as CLOUD_SUPPORT_UNKNOWN (0).
     */
    public static final int CLOUD_SUPPORTED = 1; //云存储支持
    public static final int CLOUD_NOT_SUPPORTED = 2;
    public static final int CLOUD_SUPPORT_UNKNOWN = 0;
    public static final int PROXY_NO = 0;
    public static final int PROXY_COMPLETE = 1;
    public static final int PROXY_PARTLY = 2;
    /**
     * Gson's Expose with serialize=false keeps this field out of JSON output, but only when the
     * Gson instance is built to honour Expose; other Gson instances ignore the annotation.
     */
    @Expose(serialize = false)
    private AddToHccParamInfo addToHccParamInfo;
    private String deviceSerial;
    private String deviceSdkSerial;
    private String deviceName;
    private String deviceOnlineStatus;
    private int accessType;
    private int dipStatus;
    private int deviceFaultType;
    private String errorCode;
    private int proxyStatus;
    private int proxyType;
    private boolean proxyAbility;
    private int supportDefence;
    private int supportDefenceplan;
    private int supportDstp;
    private int source;
    private int supportCloudStorage;
    private Long offlineTime;
    private String siteId;
    private String deviceVersion;
    /**
     * Read from the JSON key "supportOTAP". It stays null when the key is absent, and
     * getSupportOtap reports that as -1.
     */
    @SerializedName("supportOTAP")
    private Integer supportOtap;
    /**
     * A null value is reported as -1 by getSupportIsapi, but only when detectInfosViewModel is not
     * set.
     */
    private Integer supportIsapi;
    private long maxExpireTime;
    private int mustUpgrade;
    private boolean authenticationEnable;
    private Integer deviceStatus;
    private boolean timeSync;
    /**
     * which group it belongs to *
     */
    private String groupId;
    private boolean isMultiAccessControl;
    private Integer addMode;
    private String ip;
    private String port;
    private String userName;
    private boolean hasRemoteMtPackage;
    private String currentVision;
    private String latestVersion;
    private boolean arcEnable;
    private boolean arcPermission;
    private String attendanceName;
    private boolean categoryAuto;
    private boolean cloudEnable;
    private boolean cloudStorageEnable;
    private int currentLoginDeviceUserID;
    @Expose(serialize = false)
    private DetectInfosViewModel detectInfosViewModel;
    private boolean devOpsAutoRenewal;
    private boolean devOpsEnable;
    private long devOpsExpireTime;
    private int devOpsRenewType;
    private boolean devOpsTransfer;
    private SiteDeviceCategory deviceCategory;
    @Expose(serialize = false)
    private DeviceUpgradeModel.StatueType deviceUpgradeStatueType;
    private boolean devops;
    private boolean enAuthenticated;
    private String enAuthenticatedPassword;
    private boolean enableRemoteMaintenance;
    private String energyMode;
    private boolean freeMaintainEnabled;
    private boolean freeMaintainUsing;
    private List<Integer> healthAbilityFrom;
    private boolean healthEnable;
    private boolean inAttendanceSystem;
    private boolean inThirdAttendanceSystem;
    private InstallerAccountExceededLimit installerAccountExceededLimit;
    @Expose(serialize = false)
    private boolean isHccDevice;
    private boolean isLanDevice;
    private boolean isNeedUpdate;
    private boolean isRemoteLogOpen;
    private boolean keyModStatus;
    private LanDeviceUpdateState lanDeviceUpdateState;
    private boolean offlineAdd;
    /**
     * transient, so both Java serialization and Gson's default behaviour skip it; after
     * deserialization it is null until setOnSiteChannelsInfo is called.
     */
    private transient OnSiteChannelsInfo onSiteChannelsInfo;
    private boolean realDevOps;
    private boolean supportMandataLog;
    private boolean transferSupportSubPermission;
    private int upgradeScheduleStatus;
    private int deviceProgressValue = 0;
    private int estimateTime = 0;
    /**
     * Boxed, so JSON can set it to null; getAx2PermissionModelVersion then reports 0, which makes
     * both AX permission-model checks false.
     */
    private Integer ax2PermissionModelVersion = 0;
    private int siteMode = 0;
    /**
     * -1 is the value before any dev-ops status has been assigned.
     */
    private int devOpsStatus = -1;
    private boolean isCreateFromUpgrade = false;
    /**
     * Final and created here, so the list reference never changes. setChannelBeanList replaces its
     * contents in place, and holders of the list from getChannelBeanList see the new entries.
     */
    private final List<ChannelBean> mChannelBeanList = new ArrayList<>();
    /**
     * Kept out of both JSON directions, so it always starts true and changes only through
     * setTimeSyncStatus. It is separate from the timeSync field.
     */
    @Expose(deserialize = false, serialize = false)
    private boolean mTimeSyncStatus = true;

    /**
     * A grant marked forever is always valid. Any other time type is looked up in
     * PermissionValidityType, and the grant counts as valid while agreeTime plus that type's
     * duration has not passed the cached SaaS date. For example, agreeTime 1000 with duration 500
     * against a cached date of 1400 gives 1500 >= 1400, which is true. A time type with no
     * matching entry returns false, and a null permission throws on the first call.
     */
    public static boolean isPermissionInValidPeriod(DevicePermission permission) {
        if (PermissionValidityType.FOR_EVER.getType().equals(permission.getTimeType())) {
            return true;
        }

        int permissionValidityIndex = PermissionValidityType.getIndex(permission.getTimeType());
        if (permissionValidityIndex >= 0) {
            long timeLast = PermissionValidityType.values()[permissionValidityIndex].getTime();
            long currentTime = RepositoryManager.getInstance().getSaaSDateCache();

            return permission.getAgreeTime() + timeLast >= currentTime;
        }
        return false;
    }

    /**
     * A manual category change is allowed only when every condition holds: the category was not
     * set automatically, the category is unknown (a null category is passed as it is), source is
     * not 1, and the site did not come from either kind of share.
     */
    public boolean canEditDeviceType() {
        return !isCategoryAuto()
                && DeviceTypeUtils.isUnknownCategory(deviceCategory)
                && getSource() != 1
                && !isSiteFromCatShare()
                && !isSiteFromArcShare();
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public AddToHccParamInfo getAddToHccParamInfo() {
        return addToHccParamInfo;
    }

    public void setAddToHccParamInfo(AddToHccParamInfo addToHccParamInfo) {
        this.addToHccParamInfo = addToHccParamInfo;
    }

    public String getVirtualModel() {
        return virtualModel;
    }

    public void setVirtualModel(String virtualModel) {
        this.virtualModel = virtualModel;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Stores the raw value first. A value that CommonUtils2 does not accept as an IP address, such
     * as a domain name, is then passed to resolveSite. The result goes to a DeviceInfoConsumer
     * bound to this model, and errors go to the CallbackAdapter. Both subscribeOn and observeOn
     * use the trampoline scheduler, so the subscription starts on the calling thread instead of a
     * background pool.
     */
    public void setIp(String ip) {
        this.ip = ip;
        // 域名需要解析出实际的主机地址
        if (!CommonUtils2.isValidIpAddress(ip)) {
            SiteDeviceRepository.getInstance()
                    .resolveSite(ip, true)
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.trampoline())
                    .subscribe(new DeviceInfoConsumer(this),
                            new CallbackAdapter(24, this, ip));
        }
    }

    /**
     * Static setter that lets outside code write the resolved host address into a given model;
     * getParseHostIP reads it back. Nothing in this class writes it.
     */
    public static void setParseHostIP(SiteDeviceModel siteDeviceModel, String parseHostIP) {
        siteDeviceModel.parseHostIP = parseHostIP;
    }

    @NonNull
    @Override
    public String getBelongKey() {
        return this.siteId;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getDipStatus() {
        return dipStatus;
    }

    public void setDipStatus(int dipStatus) {
        this.dipStatus = dipStatus;
    }

    public String getCurrentVision() {
        return currentVision;
    }

    public void setCurrentVision(String currentVision) {
        this.currentVision = currentVision;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getBoxSerial() {
        return boxSerial;
    }

    public void setBoxSerial(String boxSerial) {
        this.boxSerial = boxSerial;
    }

    public String getBoxStatus() {
        return boxStatus;
    }

    public void setBoxStatus(String boxStatus) {
        this.boxStatus = boxStatus;
    }

    private String parseHostIP;

    /**
     * Companion to setParseHostIP that stores the resolved port. This class has no getter for it.
     */
    public static void setParseHostPort(SiteDeviceModel siteDeviceModel, String parseHostPort) {
        siteDeviceModel.parseHostPort = parseHostPort;
    }

    public String getParseHostIP() {
        return parseHostIP;
    }

    private String parseHostPort;

    private String boxSerial;
    private String boxStatus;
    private String deviceIndex;
    private int bizType;
    private String id;
    private int upgradePackageStatus;
    private int hcbDeviceCategory;
    private String deviceType;

    @Override
    @NonNull
    public String getKey() {
        // The device serial is the model's identity key, while getBelongKey returns the owning
        // site.
        return getDeviceSerial();
    }

    private String virtualModel;

    /**
     * May return null when the server sent no error list; unlike getAx2pageDisplays, there is no
     * empty-list fallback.
     */
    public List<DeviceErrorMsg> getDeviceErrorMsg() {
        return deviceErrorMsg;
    }

    private List<DeviceErrorMsg> deviceErrorMsg;

    public boolean isOfflineAdd() {
        return offlineAdd;
    }

    private String siteOwnerName;

    public String getSiteOwnerName() {
        return siteOwnerName;
    }

    public void setSiteOwnerName(String name) {
        siteOwnerName = name;
    }

    @Nullable
    public Long getOfflineTime() {
        return offlineTime;
    }

    private long lastOfflineTime;

    public long getLastOfflineTime() {
        return lastOfflineTime;
    }

    public void setLastOfflineTime(long lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }

    /**
     * Returns the detect model's type when the detect model and its type are both present, and
     * NORMAL otherwise, so callers never receive null.
     */
    public DeviceDetectType getDeviceDetectType() {
        if (detectInfosViewModel != null && detectInfosViewModel.getDeviceDetectType() != null) {
            return detectInfosViewModel.getDeviceDetectType();
        }
        return DeviceDetectType.NORMAL;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isTenant() {
        return tenant;
    }

    public void setTenant(boolean tenant) {
        this.tenant = tenant;
    }

    private boolean tenant;

    public int getSupportCloudStorage() {
        return supportCloudStorage;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSupportCloudStorage(int supportCloudStorage) {
        this.supportCloudStorage = supportCloudStorage;
    }

    public boolean isHccDevice() {
        return isHccDevice;
    }

    public boolean hasArcPermission() {
        return hasPermission(DevicePermissionType.ARC);
    }

    /**
     * Only the first entry whose type matches is examined, and later duplicates of that type are
     * never consulted. The result is true only when that entry has status 1 and
     * isPermissionInValidPeriod accepts it. For example, if the first matching entry has status 0
     * and a later one has status 1, the result is false. A null list or no match also gives false.
     */
    public boolean hasPermission(DevicePermissionType permissionType) {
        if (permissions != null) {
            // 只看第一条同类型的权限
            for (DevicePermission permission : permissions) {
                if (permission.getType() == permissionType.getType()) {
                    return permission.getStatus() == 1 && isPermissionInValidPeriod(permission);
                }
            }
        }
        return false;
    }

    /**
     * 获取设备在线状态
     */
    public String getDeviceOnlineStatus() {
        // Null becomes an empty string so that callers can compare against ONLINE, OFFLINE or
        // UNKNOWN without a null check. An empty result matches none of the three.
        if (deviceOnlineStatus != null) {
            return deviceOnlineStatus;
        } else {
            return "";
        }
    }

    /**
     * Alias of getDeviceCategory, so it also returns UNKNOWN instead of null.
     */
    public SiteDeviceCategory getSiteDeviceType() {
        return getDeviceCategory();
    }

    public int getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(int estimateTime) {
        this.estimateTime = estimateTime;
    }

    public boolean isCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(boolean cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    public boolean hasAreaPermission() {
        // HCB devices are granted area access without consulting the permissions list;
        // hasAreasPermission is the variant that checks only the list.
        return isHCBDevice() || hasPermission(DevicePermissionType.AREAS);
    }

    public void setHasRemoteMtPackage(boolean hasRemoteMtPackage) {
        this.hasRemoteMtPackage = hasRemoteMtPackage;
    }

    public boolean isRealDevOps() {
        return realDevOps;
    }

    public void setRealDevOps(boolean realDevOps) {
        this.realDevOps = realDevOps;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isDevOpsEnable() {
        return devOpsEnable;
    }

    public void setDevOpsEnable(boolean devOpsEnable) {
        this.devOpsEnable = devOpsEnable;
    }

    public int getDevOpsRenewType() {
        return devOpsRenewType;
    }

    /**
     * P2P 接入且故障类型为 1 时视为在黑名单中
     */
    public boolean isInBlackList() {
        // The literal 0 here is ACCESS_TYPE_P2P.
        boolean isP2P = (accessType == 0);
        boolean isSubscribeTimeout = (deviceFaultType == 1);
        return isP2P && isSubscribeTimeout;
    }

    public String getDDNSShortStatus() {
        // Only the logging-in and login-success states get their own labels. Because default is
        // grouped with the unknown and error cases, every other value, including the lock, OEM and
        // 8 codes, gets the kOSCVGDipStatus4 text.
        String ddnsStatus;
        switch (dipStatus) {
            case DIP_STATUS_LOGINING:
                ddnsStatus = App.sInstance.getString(R.string.kOSCVGDipStatus1);
                break;
            default:
            case DIP_STATUS_UNKNOWN:
            case DIP_STATUS_DEVICE_CONNECT_ERROR:
            case DIP_STATUS_USERNAME_PWD_ERROR:
            case DIP_STATUS_DEVICE_CATEGORY_ERROR:
                ddnsStatus = App.sInstance.getString(R.string.kOSCVGDipStatus4);
                break;
            case DIP_STATUS_LOGIN_SUCCESS:
                ddnsStatus = App.sInstance.getString(R.string.kOSCVGDipStatus2);
                break;
        }
        return ddnsStatus;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public LanDeviceUpdateState getLanDeviceUpdateState() {
        return lanDeviceUpdateState;
    }

    public void setLanDeviceUpdatestate(LanDeviceUpdateState updatestate) {
        lanDeviceUpdateState = updatestate;
    }

    /**
     * Returns true at once if the local flag is set. Otherwise it looks up the owning site on
     * every call and checks whether its system type is HCB_SYSTEM; a missing or unknown siteId
     * gives false.
     */
    public boolean isHCBDevice() {
        if (isHCBDevice) {
            return true;
        }
        SiteModel siteModel = RepositoryManager.getInstance().getSiteDataById(this.siteId);
        return siteModel != null && siteModel.getSystemType() == SystemType.HCB_SYSTEM.getValue();
    }

    public void setHCBDevice(boolean HCBDevice) {
        isHCBDevice = HCBDevice;
    }

    public int getHcbDeviceCategory() {
        return hcbDeviceCategory;
    }

    public void setHcbDeviceCategory(int hcbDeviceCategory) {
        this.hcbDeviceCategory = hcbDeviceCategory;
    }

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    public boolean isCategoryAuto() {
        return categoryAuto;
    }

    public int getDevOpsStatus() {
        return devOpsStatus;
    }

    public int getOldDevPackageStatus() {
        return oldDevPackageStatus;
    }

    public boolean isTransferSupportSubPermission() {
        return transferSupportSubPermission;
    }

    public boolean isDevOpsTransfer() {
        return devOpsTransfer;
    }

    public void setDevOpsTransfer(boolean transfer) {
        this.devOpsTransfer = transfer;
    }

    /**
     * 是否为 AX 二代权限模型
     */
    public boolean isAxGeneration2Permission() {
        // A null version is treated as 0 by the getter, so this is false until the server sends 1.
        return getAx2PermissionModelVersion() == 1;
    }

    /**
     * 是否是新AX HOME权限
     */
    public boolean isNewAxhome() {
        // Version 2 counts as the newer model, and it is exclusive with version 1.
        return getAx2PermissionModelVersion() == 2;
    }

    /**
     * AX HOME低功耗模式
     *
     * @return bool
     */
    public boolean isAXHomeLowPowerMode() {
        // Compares against the same text as LOWPOWER; a null or empty energyMode gives false.
        return !TextUtils.isEmpty(energyMode) && "lowPower".equals(energyMode);
    }

    public boolean isArcPermission() {
        return arcPermission;
    }

    public void setArcPermission(boolean arcPermission) {
        this.arcPermission = arcPermission;
    }

    public int getBizType() {
        return bizType;
    }

    /**
     * 获取设备子品类
     *
     * @return SiteDeviceSubType
     */
    public SiteDeviceSubType getDeviceSubCategory() {
        // Delegates to getDeviceSubType, so an unset subtype comes back as
        // SiteDeviceSubType.UNKNOWN instead of null.
        return getDeviceSubType();
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    private SiteDeviceSubType deviceSubType;

    public boolean isSupportMandataLog() {
        return supportMandataLog;
    }

    public void setSupportMandataLog(boolean supportMandataLog) {
        this.supportMandataLog = supportMandataLog;
    }

    public boolean needRemoteMaintenancePro() {
        // Reads the raw field instead of getDeviceCategory. A null category is not in the list, so
        // it returns false, the same as UNKNOWN.
        SiteDeviceCategory category = this.deviceCategory;

        return Arrays.asList(
                SiteDeviceCategory.IPC,
                SiteDeviceCategory.NVR,
                SiteDeviceCategory.BALLMACHINE,
                SiteDeviceCategory.ThermalCamera).contains(category);
    }

    @NonNull
    @Override
    public SiteDeviceSubType getDeviceSubType() {
        // Never returns null, which satisfies the @NonNull contract even before the server has
        // sent a subtype.
        return this.deviceSubType == null ? SiteDeviceSubType.UNKNOWN : this.deviceSubType;
    }

    @Override
    public void setDeviceSubType(SiteDeviceSubType subType) {
        this.deviceSubType = subType;
    }

    public boolean isProxyAbility() {
        return proxyAbility;
    }

    public int getMustUpgrade() {
        return mustUpgrade;
    }

    public void setMustUpgrade(int mustUpgrade) {
        this.mustUpgrade = mustUpgrade;
    }

    public Integer getAx2PermissionModelVersion() {
        // Maps a null field to 0, so callers may compare the result with == and not fail on
        // unboxing.
        return (null == this.ax2PermissionModelVersion) ? 0 : this.ax2PermissionModelVersion;
    }

    public void setAx2PermissionModelVersion(Integer ax2PermissionModelVersion) {
        this.ax2PermissionModelVersion = ax2PermissionModelVersion;
    }

    @Override
    public int getSupportIsapi() {
        // The detect model's value wins whenever it exists, even over a value set through
        // setSupportIsapi. Without it, a null field becomes the sentinel -1, which is distinct
        // from 0.
        if (detectInfosViewModel != null) {
            return detectInfosViewModel.getSupportIsapi();
        }
        return supportIsapi == null ? -1 : supportIsapi;
    }

    @Override
    public int getSupportOtap() {
        // -1 marks a missing value; there is no detect-model override for this capability.
        return supportOtap == null ? -1 : supportOtap;
    }

    public void setSupportIsapi(Integer isapi) {
        supportIsapi = isapi;
    }

    public String getEnAuthenticatedPassword() {
        return enAuthenticatedPassword;
    }

    public String getDeviceIndex() {
        return deviceIndex;
    }

    public boolean isHealthEnable() {
        return healthEnable;
    }

    public void setHealthEnable(boolean healthEnable) {
        this.healthEnable = healthEnable;
    }

    public List<Integer> getHealthAbilityFrom() {
        return healthAbilityFrom;
    }

    public void setHealthAbilityFrom(final List<Integer> healthAbilityFrom) {
        this.healthAbilityFrom = healthAbilityFrom;
    }

    public boolean isArcEnable() {
        return arcEnable;
    }

    public void setArcEnable(boolean arcEnable) {
        this.arcEnable = arcEnable;
    }

    public boolean isAlarmHostOnDefence() {
        return isAlarmHostOnDefence;
    }

    public int getSiteMode() {
        return siteMode;
    }

    public void setSiteMode(int siteMode) {
        this.siteMode = siteMode;
    }

    /**
     * 是否来自分享且没有管理员账号
     */
    public boolean isFromShareAndNoAdmin() {
        // Requires the owning site to be known, to be in Share transfer mode, to come from a CAT
        // share, and to have no share admin account. An empty or null account counts as missing.
        SiteModel siteModel = SiteDataManager.INSTANCE.get(this.siteId);
        if (siteModel == null) {
            return false;
        }

        return siteModel.getSiteMode() == TransMode.Share.getValue()
                && siteModel.isFromCatShare()
                && TextUtils.isEmpty(siteModel.getHcShareAdminAccount());
    }

    public void setAlarmHostOnDefence(boolean alarmHostOnDefence) {
        isAlarmHostOnDefence = alarmHostOnDefence;
    }

    public boolean isKeyModStatus() {
        return keyModStatus;
    }

    public void setKeyModStatus(boolean keyModStatus) {
        this.keyModStatus = keyModStatus;
    }

    /**
     * 所属站点是否为 HCB 系统
     */
    public boolean isTeamSite() {
        // Runs the same site-level HCB system check as isHCBDevice's fallback, but ignores the
        // local isHCBDevice flag.
        SiteModel siteModel = RepositoryManager.getInstance().getSiteDataById(this.siteId);
        return siteModel != null && siteModel.getSystemType() == SystemType.HCB_SYSTEM.getValue();
    }

    /**
     * 是否满足远程升级条件
     */
    public boolean achieveRemoteUpdateCondition() {
        // Needs both the update flag and configuration access; hasConfigPermission grants access
        // to HCB devices regardless of the permissions list.
        return isNeedUpdate() && hasConfigPermission();
    }

    /**
     * 是否有区域权限
     */
    public boolean hasAreasPermission() {
        return this.hasPermission(DevicePermissionType.AREAS);
    }

    public void updateNeedUpdate(final boolean b) {
        // The local flag is set before the same value is passed to DeviceDataManager, so this
        // model already reflects the change while the manager updates its record.
        setNeedUpdate(b);
        DeviceDataManager.INSTANCE.updateKmpDeviceNeedUpdate(this, b);
    }

    private List<SiteDeviceListBean.DisplayPermission> ax2pageDisplays;

    /**
     * 获取页面信息
     *
     * @return 页面信息列表
     */
    @NonNull
    public List<SiteDeviceListBean.DisplayPermission> getAx2pageDisplays() {
        // Null is returned as an immutable empty list, so callers can iterate but must not add to
        // the result.
        return this.ax2pageDisplays == null
                ? Collections.emptyList() : this.ax2pageDisplays;
    }

    /**
     * 设置页面信息
     *
     * @param ax2pageDisplays 页面信息
     */
    public void setAx2pageDisplays(List<SiteDeviceListBean.DisplayPermission> ax2pageDisplays) {
        this.ax2pageDisplays = ax2pageDisplays;
    }

    /**
     * 解除设备权限
     */
    public void releaseDevicePermission(int permissionType) {
        // Unlike hasPermission, this clears the status of every entry of the given type, not just
        // the first one. Afterwards hasPermission returns false for that type because the first
        // matching entry now has status 0. A null list is left alone.
        if (permissions == null) {
            return;
        }

        for (DevicePermission permission : permissions) {
            if (permission.getType() == permissionType) {
                permission.setStatus(0);
            }
        }
    }

    public String getEnergyMode() {
        return energyMode;
    }

    public void setEnergyMode(String energyMode) {
        this.energyMode = energyMode;
    }

    /**
     * 是否开启独立密码
     */
    public boolean isEnAuthenticated() {
        return this.enAuthenticated;
    }

    public void setEnAuthenticated(boolean v) {
        this.enAuthenticated = v;
    }

    /**
     * 获取独立密码用户名：固件版本不低于 1.0.5 时为 installer，否则为 setter
     *
     * @return 用户名
     */
    public String getEnRemoteConfigUserName() {
        // The text before the first space in deviceVersion is the firmware version. A null, empty
        // or space-first version leaves it empty, and the method returns "setter".
        String firmwareVersion = null;
        if (!TextUtils.isEmpty(deviceVersion)) {
            String[] temp = deviceVersion.split(" ");
            if (temp.length >= 1) {
                firmwareVersion = temp[0];
            }
        }

        boolean newerOrEquals = false;
        if (firmwareVersion != null && firmwareVersion.length() != 0) {
            if (firmwareVersion.contains(" ")) {
                firmwareVersion = firmwareVersion.split(" ")[0];
            }
            // An optional leading "V" is removed and the version is split on dots. Both arrays are
            // padded with "0" to the same length. For example, "V1.0" becomes 1,0,0 against 1,0,5.
            String[] current = (firmwareVersion.startsWith("V")
                    ? firmwareVersion.substring(1) : firmwareVersion).split("\\.");
            String[] target = "1.0.5".split("\\.");
            int length = current.length > target.length ? current.length : target.length;
            String[] currentParts = new String[length];
            Arrays.fill(currentParts, "0");
            System.arraycopy(current, 0, currentParts, 0, current.length);
            String[] targetParts = new String[length];
            Arrays.fill(targetParts, "0");
            System.arraycopy(target, 0, targetParts, 0, target.length);

            // 逐段比较，数字段按数值比较，否则按字符串比较
            int compare = 0;
            // Stops at the first unequal segment. Segments that CommonUtils2.isNumeric accepts on
            // both sides are compared as longs, so 10 ranks above 5, while a plain string
            // comparison would rank "10" below "5". A numeric segment ranks above a non-numeric
            // one. For example, "V1.0.10" gives +1 at the third segment, and "1.0.beta" gives -1.
            for (int index = 0; index < length && compare == 0; index++) {
                String currentPart = currentParts[index];
                String targetPart = targetParts[index];
                boolean currentNumeric = CommonUtils2.isNumeric(currentPart);
                boolean targetNumeric = CommonUtils2.isNumeric(targetPart);
                if (currentNumeric && targetNumeric) {
                    compare = Long.compare(Long.parseLong(currentPart), Long.parseLong(targetPart));
                } else if (currentNumeric) {
                    compare = 1;
                } else if (targetNumeric) {
                    compare = -1;
                } else {
                    compare = currentPart.compareTo(targetPart);
                }
            }
            newerOrEquals = compare >= 0;
        }

        // Any version equal to or above 1.0.5 returns "installer"; every other case, including an
        // unparsable or missing version, returns "setter".
        String username = "setter";
        if (newerOrEquals) {
            username = "installer";
        }
        return username;
    }

    public String getDeviceVersion() {
        // Null becomes an empty string for display; getEnRemoteConfigUserName reads the raw field
        // and handles null itself.
        return deviceVersion != null ? deviceVersion : "";
    }

    public void setAddMode(Integer addMode) {
        this.addMode = addMode;
    }

    public int getDeviceProgressValue() {
        return deviceProgressValue;
    }

    public DeviceUpgradeModel.StatueType getDeviceUpgradeStatueType() {
        return deviceUpgradeStatueType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getDeviceFaultType() {
        return deviceFaultType;
    }

    public void setEnAuthenticatedPassword(String enAuthenticatedPassword) {
        this.enAuthenticatedPassword = enAuthenticatedPassword;
    }

    public int getProxyType() {
        return proxyType;
    }

    public void setProxyType(int proxyType) {
        this.proxyType = proxyType;
    }

    public int getSupportDefence() {
        return supportDefence;
    }

    public void setSupportDefence(int supportDefence) {
        this.supportDefence = supportDefence;
    }

    public int getSupportDefencePlan() {
        return supportDefenceplan;
    }

    public void setSupportDefencePlan(int supportDefencePlan) {
        this.supportDefenceplan = supportDefencePlan;
    }

    /**
     * 配置权限
     */
    public boolean hasConfigPermission() {
        // Like the preview and playback checks, HCB devices pass without consulting the
        // permissions list.
        return isHCBDevice() || this.hasPermission(DevicePermissionType.DEVICE_CONFIG);
    }

    public String getShortDipStatus() {
        String label;
        // For IP/domain access after a successful login, the label is the address itself. A valid
        // IP is shown with ":" and the port, while a domain is shown alone, without the port.
        // Unknown, lock, OEM and error codes all fall through to the kOSCVGDipStatus4 text.
        switch (dipStatus) {
            case DIP_STATUS_LOGINING:
                label = App.sInstance.getString(R.string.kOSCVGDipStatus1);
                break;
            case DIP_STATUS_LOGIN_SUCCESS:
                if (ACCESS_TYPE_IP_DOMAIN == accessType) {
                    if (CommonUtils2.isValidIpAddress(this.ip)) {
                        label = this.ip + ":" + this.port;
                    } else {
                        label = this.ip;
                    }
                } else {
                    label = App.sInstance.getString(R.string.kOSCVGDipStatus2);
                }
                break;
            case DIP_STATUS_USERNAME_PWD_ERROR:
            case DIP_STATUS_DEVICE_CONNECT_ERROR:
            case DIP_STATUS_DEVICE_CATEGORY_ERROR:
            default:
                label = App.sInstance.getString(R.string.kOSCVGDipStatus4);
                break;
        }
        return label;
    }

    @Override
    public void setDeviceCategory(@NonNull SiteDeviceCategory deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceStatus(Integer deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public boolean isSupportDstp() {
        // Only the exact value 1 counts as support; 0, 2 or any other value gives false.
        return this.supportDstp == 1;
    }

    public boolean isCreateFromUpgrade() {
        return isCreateFromUpgrade;
    }

    public void setCreateFromUpgrade(boolean useInUpgrade) {
        this.isCreateFromUpgrade = useInUpgrade;
    }

    /**
     * Fuller mapping than getShortDipStatus: each error code has its own resource string, and
     * unknown or unlisted codes, such as 8, get kOSCVGUnknown. The address rule for IP/domain
     * access on successful login is the same.
     */
    public String getTipsByDipStatus() {
        switch (dipStatus) {
            case DIP_STATUS_LOGIN_SUCCESS:
                if (ACCESS_TYPE_IP_DOMAIN == accessType) {
                    if (CommonUtils2.isValidIpAddress(ip)) {
                        return ip + ":" + port;
                    } else {
                        return ip;
                    }
                }
                return App.sInstance.getString(R.string.kOSCVGDipStatus2);
            case DIP_STATUS_LOGINING:
                return App.sInstance.getString(R.string.kOSCVGDipStatus1);
            case DIP_STATUS_USERNAME_PWD_ERROR:
                return App.sInstance.getString(R.string.kOSCVGDipStatus3);
            case DIP_STATUS_DEVICE_CONNECT_ERROR:
                return App.sInstance.getString(R.string.kOSCVGDipStatus4);
            case DIP_STATUS_DEVICE_CATEGORY_ERROR:
                return App.sInstance.getString(R.string.kOSCVGDipStatus5);
            case DIP_STATUS_DEVICE_USERNAME_OR_PWD_LOCK:
                return App.sInstance.getString(R.string.kOSCVGDipStatus6);
            case DIP_STATUS_DEVICE_OEM:
                return App.sInstance.getString(R.string.kOSCVGDipStatus7);
            case DIP_STATUS_UNKNOWN:
            default:
                return App.sInstance.getString(R.string.kOSCVGUnknown);
        }
    }

    public String getAttendanceName() {
        return attendanceName;
    }

    public void setAttendanceName(String name) {
        this.attendanceName = name;
    }

    public boolean canDelete() {
        // && binds tighter than ||, so this reads (siteMode 1 and tenant) or siteMode 2 or
        // IP/domain access or (siteMode 0 and the site not delegated) or the site is an HCB share.
        // Any one of these allows deletion. isHosted and isHcbShared each look up the site.
        return siteMode == 1 && tenant
                || siteMode == 2
                || accessType == ACCESS_TYPE_IP_DOMAIN
                || (!isHosted() && siteMode == 0)
                || isHcbShared();
    }

    public List<DevicePermission> getDevicePermissions() {
        return permissions;
    }

    public void setDevicePermissions(List<DevicePermission> permissions) {
        this.permissions = permissions;
    }

    public boolean isHasRemoteMtPackage() {
        return hasRemoteMtPackage;
    }

    public boolean isRemoteLogOpen() {
        return isRemoteLogOpen;
    }

    /**
     * 判断是否是分享设备
     */
    public boolean isHcbShared() {
        SiteModel siteModel = SiteDataManager.INSTANCE.get(this.siteId);
        return siteModel != null && siteModel.getMode() == 1;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    /**
     * 设备品类
     */
    @Override
    @NonNull
    public SiteDeviceCategory getDeviceCategory() {
        return deviceCategory == null ? SiteDeviceCategory.UNKNOWN : deviceCategory;
    }

    /**
     * These getters return the first entry of the type whatever its status or validity period, and
     * null when it is absent. Use the has...Permission methods when a yes-or-no answer is needed.
     */
    public DevicePermission getDevicePreviewPermission() {
        return this.getPermission(DevicePermissionType.DEVICE_LIVE_VIEW);
    }

    public DevicePermission getDevicePlaybackPermission() {
        return this.getPermission(DevicePermissionType.DEVICE_PLAYBACK);
    }

    public DevicePermission getDeviceSharePermission() {
        return this.getPermission(DevicePermissionType.SHARE);
    }

    public DevicePermission getDeviceConfigPermission() {
        return this.getPermission(DevicePermissionType.DEVICE_CONFIG);
    }

    public DevicePermission getDeviceVideoAndImagePermission() {
        return this.getPermission(DevicePermissionType.VIDEO_AND_IMAGE);
    }

    public boolean hasPreviewPermission() {
        return isHCBDevice() || this.hasPermission(DevicePermissionType.DEVICE_LIVE_VIEW);
    }

    public boolean isLanDevice() {
        return isLanDevice;
    }

    public void setLanDevice(final boolean lanDevice) {
        isLanDevice = lanDevice;
    }

    public boolean hasPlaybackPermission() {
        return isHCBDevice() || this.hasPermission(DevicePermissionType.DEVICE_PLAYBACK);
    }

    public DevicePermission getThirdAttendancePermission() {
        return this.getPermission(DevicePermissionType.THIRD_ATTENDANCE);
    }

    @Nullable
    public DevicePermission getPermission(DevicePermissionType permissionType) {
        if (permissions != null) {
            for (DevicePermission permission : permissions) {
                if (permission.getType() == permissionType.getType()) {
                    return permission;
                }
            }
        }

        return null;
    }

    public DevicePermission getDeviceAttendancePermission() {
        return this.getPermission(DevicePermissionType.ATTENDANCE);
    }

    public String getSiteId() {
        return siteId;
    }

    public boolean isB2CSite() {
        // These three site lookups all return false when siteId is unset or the site is not in the
        // repository cache.
        SiteModel siteModel = RepositoryManager.getInstance().getSiteDataById(this.siteId);
        return siteModel != null && ShareModelEnum.isB2CShare(siteModel.getShareModel());
    }

    public boolean isSiteFromCatShare() {
        SiteModel siteModel = RepositoryManager.getInstance().getSiteDataById(this.siteId);
        return siteModel != null && siteModel.isFromCatShare();
    }

    public boolean isSiteFromArcShare() {
        SiteModel siteModel = RepositoryManager.getInstance().getSiteDataById(this.siteId);
        return siteModel != null && siteModel.isFromArcShare();
    }

    public boolean isAuthenticationEnable() {
        return authenticationEnable;
    }

    public void setAuthenticationEnable(boolean cloudStorageEnable) {
        this.authenticationEnable = cloudStorageEnable;
    }

    public boolean isDevops() {
        return devops;
    }

    public void setDevops(boolean devops) {
        this.devops = devops;
    }

    @Nullable
    public String getDeviceSdkSerial() {
        return deviceSdkSerial;
    }

    public void setDeviceSdkSerial(String deviceSdkSerial) {
        this.deviceSdkSerial = deviceSdkSerial;
    }

    public boolean isCloudStorageEnable() {
        return cloudStorageEnable;
    }

    public void setCloudStorageEnable(boolean cloudStorageEnable) {
        this.cloudStorageEnable = cloudStorageEnable;
    }

    public boolean isHandoverShare() {
        return handoverShare;
    }

    public void setHandoverShare(boolean handoverShare) {
        this.handoverShare = handoverShare;
    }

    public boolean showCloudService() {
        // Shown for tenant-mode sites or siteMode 2, except for IP/domain access and B2C-share
        // sites; the B2C check performs a repository lookup.
        return (siteMode == 1 && tenant || siteMode == 2)
                && accessType != ACCESS_TYPE_IP_DOMAIN
                && !isB2CSite();
    }

    public boolean needShowBeAccepted() {
        // Returns false without a known site. Otherwise all of these must hold: siteMode 2, access
        // that is not IP/domain, the site's transfer state equal to "3" (compared
        // case-insensitively), no handover share, and a site that is not a B2C share.
        SiteModel siteModel = RepositoryManager.getInstance().getSiteDataById(this.siteId);
        if (siteModel == null) {
            return false;
        }
        return siteMode == 2
                && accessType != ACCESS_TYPE_IP_DOMAIN
                && "3".equalsIgnoreCase(siteModel.getSiteTransferState())
                && !isHandoverShare()
                && !isB2CSite();
    }

    /**
     * Can be null until the server or setDevicePermissions supplies a list, so every reader in
     * this class checks for null first. The setter keeps the caller's list rather than a copy.
     */
    private List<DevicePermission> permissions;

    public boolean isTimeSync() {
        return timeSync;
    }

    public void setTimeSync(boolean timeSync) {
        this.timeSync = timeSync;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public boolean isMultiAccessControl() {
        return isMultiAccessControl;
    }

    public void setMultiAccessControl(boolean multiAccessControl) {
        isMultiAccessControl = multiAccessControl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUpgradePackageStatus() {
        // The detect model's value replaces the local field whenever the detect model is present.
        return detectInfosViewModel != null
                ? detectInfosViewModel.getUpgradePackageStatus()
                : upgradePackageStatus;
    }

    public boolean isMustUpgrade() {
        // Either source can require the upgrade: the local mustUpgrade field or the detect model's
        // value, each only when equal to 1.
        if (mustUpgrade == 1
                || (detectInfosViewModel != null && detectInfosViewModel.getMustUpgrade() == 1)) {
            return true;
        }
        return false;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public boolean isDevOpsAutoRenewal() {
        return devOpsAutoRenewal;
    }

    public boolean isEnableRemoteMaintenance() {
        return enableRemoteMaintenance;
    }

    public void setEnableRemoteMaintenance(boolean enableRemoteMaintenance) {
        this.enableRemoteMaintenance = enableRemoteMaintenance;
    }

    public boolean isFreeMaintainEnabled() {
        return freeMaintainEnabled;
    }

    public void setFreeMaintainEnabled(boolean freeMaintainEnabled) {
        this.freeMaintainEnabled = freeMaintainEnabled;
    }

    public boolean isFreeMaintainUsing() {
        return freeMaintainUsing;
    }

    public void setFreeMaintainUsing(boolean freeMaintainUsing) {
        this.freeMaintainUsing = freeMaintainUsing;
    }
    public Integer getAddMode() {
        return addMode;
    }

    public boolean isInAttendanceSystem() {
        return inAttendanceSystem;
    }
    public void setInAttendanceSystem(boolean inAttendanceSystem) {
        this.inAttendanceSystem = inAttendanceSystem;
    }

    @Override
    public void configBelongKey(@NonNull String siteId) {
        this.siteId = siteId;
    }

    public List<ChannelBean> getChannelBeanList() {
        return mChannelBeanList;
    }

    public void setChannelBeanList(List<ChannelBean> list) {
        // Cleared first, so a null or empty argument leaves the list empty. Entries are copied
        // into the final list and the caller's list is not kept.
        mChannelBeanList.clear();
        if (list != null && !list.isEmpty()) {
            mChannelBeanList.addAll(list);
        }
    }

    public int getCurrentLoginDeviceUserID() {
        return currentLoginDeviceUserID;
    }

    public void setCurrentLoginDeviceUserID(int currentLoginDeviceUserID) {
        this.currentLoginDeviceUserID = currentLoginDeviceUserID;
    }

    public DetectInfosViewModel getDetectInfosViewModel() {
        return detectInfosViewModel;
    }

    public void setDetectInfosViewModel(DetectInfosViewModel detectInfosViewModel) {
        this.detectInfosViewModel = detectInfosViewModel;
    }

    public long getDevOpsExpireTime() {
        return devOpsExpireTime;
    }

    public void setDevOpsExpireTime(long devOpsExpireTime) {
        this.devOpsExpireTime = devOpsExpireTime;
    }

    public void setDevOpsAutoRenewal(boolean devOpsAutoRenewal) {
        this.devOpsAutoRenewal = devOpsAutoRenewal;
    }

    public void setDevOpsRenewType(int devOpsRenewType) {
        this.devOpsRenewType = devOpsRenewType;
    }

    public void setDevOpsStatus(int devOpsStatus) {
        this.devOpsStatus = devOpsStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        // Null or empty both become an empty string, so callers never receive null.
        if (TextUtils.isEmpty(deviceType)) {
            return "";
        }
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceErrorMsg(List<DeviceErrorMsg> deviceErrorMsg) {
        this.deviceErrorMsg = deviceErrorMsg;
    }

    public void setDeviceFaultType(int deviceFaultType) {
        this.deviceFaultType = deviceFaultType;
    }

    public void setDeviceIndex(String deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public void setDeviceOnlineStatus(String deviceOnlineStatus) {
        this.deviceOnlineStatus = deviceOnlineStatus;
    }

    public void setDeviceProgressValue(int deviceProgressValue) {
        this.deviceProgressValue = deviceProgressValue;
    }

    public void setDeviceUpgradeStatueType(DeviceUpgradeModel.StatueType deviceUpgradeStatueType) {
        this.deviceUpgradeStatueType = deviceUpgradeStatueType;
    }

    public void setCategoryAuto(boolean categoryAuto) {
        this.categoryAuto = categoryAuto;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setHccDevice(boolean isHccDevice) {
        this.isHccDevice = isHccDevice;
    }

    public boolean isHosted() {
        // Counts as hosted only when the owning site is found and its delegate state is 2; the
        // canDelete check uses the negation of this.
        SiteModel siteModel = SiteDataManager.INSTANCE.get(this.siteId);
        return siteModel != null && siteModel.getDelegateState() == 2;
    }

    public boolean isInThirdAttendanceSystem() {
        return inThirdAttendanceSystem;
    }

    public void setInThirdAttendanceSystem(boolean inThirdAttendanceSystem) {
        this.inThirdAttendanceSystem = inThirdAttendanceSystem;
    }

    public InstallerAccountExceededLimit getInstallerAccountExceededLimit() {
        return installerAccountExceededLimit;
    }

    public void setInstallerAccountExceededLimit(InstallerAccountExceededLimit installerAccountExceededLimit) {
        this.installerAccountExceededLimit = installerAccountExceededLimit;
    }

    public long getMaxExpireTime() {
        return maxExpireTime;
    }

    public void setMaxExpireTime(long maxExpireTime) {
        this.maxExpireTime = maxExpireTime;
    }

    public void setOfflineAdd(boolean offlineAdd) {
        this.offlineAdd = offlineAdd;
    }

    public void setOfflineTime(Long offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setOldDevPackageStatus(int oldDevPackageStatus) {
        this.oldDevPackageStatus = oldDevPackageStatus;
    }

    public OnSiteChannelsInfo getOnSiteChannelsInfo() {
        return onSiteChannelsInfo;
    }

    public void setOnSiteChannelsInfo(OnSiteChannelsInfo onSiteChannelsInfo) {
        this.onSiteChannelsInfo = onSiteChannelsInfo;
    }

    public int getProxyStatus() {
        return proxyStatus;
    }

    public void setProxyStatus(int proxyStatus) {
        this.proxyStatus = proxyStatus;
    }

    public void setProxyAbility(boolean proxyAbility) {
        this.proxyAbility = proxyAbility;
    }

    public void setRemoteLogOpen(boolean isRemoteLogOpen) {
        this.isRemoteLogOpen = isRemoteLogOpen;
    }

    public void setSiteDeviceType(SiteDeviceCategory category) {
        setDeviceCategory(category);
    }

    public void setSupportDstp(int supportDstp) {
        this.supportDstp = supportDstp;
    }

    public void setSupportOtap(Integer supportOtap) {
        this.supportOtap = supportOtap;
    }

    /**
     * Runtime-only flag that starts true and is never read from JSON. It is separate from the
     * server-sent timeSync value.
     */
    public boolean getTimeSyncStatus() {
        return mTimeSyncStatus;
    }

    public void setTimeSyncStatus(boolean mTimeSyncStatus) {
        this.mTimeSyncStatus = mTimeSyncStatus;
    }

    public void setTransferSupportSubPermission(boolean transferSupportSubPermission) {
        this.transferSupportSubPermission = transferSupportSubPermission;
    }

    public void setUpgradePackageStatus(int upgradePackageStatus) {
        this.upgradePackageStatus = upgradePackageStatus;
    }

    public int getUpgradeScheduleStatus() {
        return upgradeScheduleStatus;
    }

    public void setUpgradeScheduleStatus(int upgradeScheduleStatus) {
        this.upgradeScheduleStatus = upgradeScheduleStatus;
    }


    private boolean handoverShare;
    /**
     * -1 marks a status that has not been set.
     */
    private int oldDevPackageStatus = -1;
    private boolean isHosted = false;
    private boolean isAlarmHostOnDefence;
    /**
     * When true, isHCBDevice returns true without a site lookup. When false, the site's system
     * type decides.
     */
    private boolean isHCBDevice;

}
