/*
 * Holds one site device's state for the UI: identity, category, version, upgrade progress,
 * permissions, channels and dynamic-IP login state. A few getters (getSupportIsapi,
 * getUpgradePackageStatus, getDeviceDetectType) read an attached DetectInfosViewModel first and
 * fall back to local fields when none is set. The permission checks scan mDevicePermissions by
 * numeric type and need status 1 plus an unexpired validity window. setIp starts an asynchronous
 * host lookup that later fills parseHostIP and parseHostPort, and getTipsByDipStatus turns
 * dipStatus and accessType into display text. clone builds a fresh instance through setters rather
 * than by field copy.
 */
package hik.business.os.convergence.site.detail.model;

import android.text.TextUtils;

import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.ChannelBean;
import hik.business.os.convergence.bean.DevicePermission;
import hik.business.os.convergence.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.event.rule.model.PermissionValidityType;
import hik.business.os.convergence.site.manager.DeviceIpResolver;
import hik.business.os.convergence.site.model.DeviceUpgradeModel;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.NetworkUtils;
import hik.business.os.convergence.utils.VersionUtils;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SiteDeviceModel implements Serializable, Cloneable {
    /**
     * 接入类型：P2P
     */
    public static final int ACCESS_TYPE_P2P = 0;
    /**
     * 接入类型：HiDDNS
     */
    public static final int ACCESS_TYPE_HIK_DDNS = 1;
    /**
     * 接入类型：IP/域名
     */
    public static final int ACCESS_TYPE_IP_DOMAIN = 2;

    /**
     * 动态IP未尝试登录
     */
    public static final int DIP_STATUS_UNKNOWN = 0;
    /**
     * 动态IP登录中
     */
    public static final int DIP_STATUS_LOGINING = 1;
    /**
     * 动态IP登录成功
     */
    public static final int DIP_STATUS_LOGIN_SUCCESS = 2;
    /**
     * 动态IP密码错误
     */
    public static final int DIP_STATUS_USERNAME_PWD_ERROR = 3;
    /**
     * 动态IP连接失败
     */
    public static final int DIP_STATUS_DEVICE_CONNECT_ERROR = 4;
    /**
     * 动态IP分类错误
     */

    public static final int DIP_STATUS_DEVICE_CATEGORY_ERROR = 5;

    /**
     * 动态IP，账号被锁定
     */
    public static final int DIP_STATUS_DEVICE_USERNAME_OR_PWD_LOCK = 6;

    /**
     * 动态IP：OEM设备
     */
    public static final int DIP_STATUS_DEVICE_OEM = 7;

    //设备是否支持ISAPI 接口
    private int mSupportIsapi;

    //升级包状态
    private int mUpgradePackageStatus;

    /**
     * 时间同步状态
     */
    private boolean mTimeSyncStatus = true;

    /**
     * Kept apart from mTimeSyncStatus: this flag starts false while that one starts true, and
     * clone copies both.
     */
    private boolean mTimeSync;

    //设备版本号
    private String mDeviceVersion;

    /**
     * 设备类型
     */
    private SiteDeviceType siteDeviceType = SiteDeviceType.UNKNONW;

    /**
     * 设备进度
     */
    private int deviceProgressValue = 0;

    /**
     * 设备升级状态
     */
    private DeviceUpgradeModel.StatueType deviceUpgradeStatueType;

    /**
     * 站点ID
     */
    private String siteId;
    /**
     * 设备subType
     */
    private String deviceSubType;

    /**
     * 设备Category
     */
    private String deviceCategory;

    /**
     * 设备名
     */
    private String deviceName;

    /**
     * 设备在线状态
     */
    private String deviceOnlineStatus;

    /**
     * 设备序列号
     */
    private String deviceSerial;
    /**
     * 是否加密
     */
    private boolean enAuthenticated;

    /**
     * 设备ID
     */
    private String id;

    /**
     * 是否需要更新
     */
    private boolean isNeedUpdate;

    /**
     * 最新版本号
     */
    private String latestVersion;

    /**
     *设备加密密码
     */
    private String enAuthenticatedPassword;

    /**
     *设备型号
     */
    private String deviceType;

    /**
     * 设备分类是否自动识别
     */
    private boolean categoryAuto;

    /**
     * 设备SDK序列号
     */
    private String deviceSdkSerial;

    /**
     * Scanned by numeric type: 0 by the preview methods, 1 by the config methods, 2 by
     * isAcrPermission and 3 by getDevicePlaybackPermission. When null, every check returns false
     * and every lookup returns null. Lookups stop at the first entry of a type, while the release
     * methods reset every matching entry.
     */
    private List<DevicePermission> mDevicePermissions;

    /**
     * 分组ID
     */
    private String groupId;

    /**
     * 是否配置具备远程配置权限
     */
    private boolean configPermission;

    /**
     * 是否配置具有预览权限
     */
    private boolean previewPermission;

    /**
     * 是否开启认证
     */
    private boolean authenticationEnable;

    /**
     * 报警主机是否布防
     */
    private boolean mIsAlarmHostOnDefence;

    /**
     * 设备是否已托管
     */
    private boolean mIsHosted = false;

    /**
     * 站点模式
     */
    private int mSiteMode = 0;


    /**
     * 是否支持布防
     */
    private int mSupportDefence = 0;

    /**
     * 是否支持布防计划
     */
    private int mSupportDefencePlan = 0;

    /**
     * 云端是否启用
     */
    private boolean cloudEnable;

    /**
     * 设备通道列表
     */
    private final List<ChannelBean> mChannelBeanList = new ArrayList<>();

    /**
     * 域名解析得到的IP、端口
     */
    private String parseHostIP;
    /**
     * Written only by the resolution callbacks in setIp, after setIp has returned, so it stays
     * null until a lookup finishes. Both the resolved string path and the error path set it to
     * "80".
     */
    private String parseHostPort;
    /**
     * Set only through setPort and never changed by host resolution; getTipsByDipStatus puts this
     * value after the IP, not parseHostPort.
     */
    private String port;

    /**
     * When set, this takes precedence over mSupportIsapi, mUpgradePackageStatus and the default
     * detect type, so the local setters have no visible effect while one is attached.
     */
    private DetectInfosViewModel mDetectInfosViewModel;

    /**
     * 是否为租户
     */
    private boolean tenant;

    /**
     * Returns null until an asynchronous lookup started by setIp has called back. It also stays
     * unchanged when setIp receives an IP literal, because no lookup is started then.
     */
    public String getParseHostIP() {
        return parseHostIP;
    }

    /**
     * 接入类型，0:P2P,1:HiDDNS,2:IPAddress
     */
    private int accessType;
    /**
     * 设备动态IP状态
     */
    private int dipStatus;

    private boolean devops;

    private int source;

    public void setSiteMode(int siteMode) {
        mSiteMode = siteMode;
    }

    public int getSiteMode() {
        return 0;
    }

    public String getDeviceSdkSerial() {
        return deviceSdkSerial;
    }

    public void setDeviceSdkSerial(String deviceSdkSerial) {
        this.deviceSdkSerial = deviceSdkSerial;
    }

    public List<DevicePermission> getDevicePermissions() {
        return mDevicePermissions;
    }

    public void setDevicePermissions(List<DevicePermission> devicePermissions) {
        mDevicePermissions = devicePermissions;
    }

    /**
     * The attached detect view model wins. The value stored by setSupportIsapi is returned only
     * when no view model is set.
     */
    public int getSupportIsapi() {
        if (mDetectInfosViewModel != null) {
            return mDetectInfosViewModel.getSupportIsapi();
        }
        return mSupportIsapi;
    }

    public void setSupportIsapi(int supportIsapi) {
        mSupportIsapi = supportIsapi;
    }

    /**
     * The value comes from the detect view model when one is attached, otherwise from the field
     * written by setUpgradePackageStatus.
     */
    public int getUpgradePackageStatus() {
        if (mDetectInfosViewModel != null) {
            return mDetectInfosViewModel.getUpgradePackageStatus();
        }
        return mUpgradePackageStatus;
    }

    public void setUpgradePackageStatus(int upgradePackageStatus) {
        mUpgradePackageStatus = upgradePackageStatus;
    }

    public boolean getTimeSyncStatus() {
        return mTimeSyncStatus;
    }

    public void setTimeSyncStatus(boolean timeSyncStatus) {
        mTimeSyncStatus = timeSyncStatus;
    }

    public boolean isTimeSync() {
        return mTimeSync;
    }

    public void setTimeSync(boolean timeSync) {
        mTimeSync = timeSync;
    }

    public String getDeviceVersion() {
        return mDeviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        mDeviceVersion = deviceVersion;
    }

    /**
     * DeviceCategoryUtils.ensureCategory is given this model before the stored type is read.
     * Callers therefore go through this getter rather than reading the field.
     */
    public SiteDeviceType getSiteDeviceType() {
        DeviceCategoryUtils.ensureCategory(this);
        return siteDeviceType;
    }

    public void setSiteDeviceType(SiteDeviceType siteDeviceType) {
        this.siteDeviceType = siteDeviceType;
    }

    public int getDeviceProgressValue() {
        return deviceProgressValue;
    }

    public void setDeviceProgressValue(int deviceProgressValue) {
        this.deviceProgressValue = deviceProgressValue;
    }

    public DeviceUpgradeModel.StatueType getDeviceUpgradeStatueType() {
        return deviceUpgradeStatueType;
    }

    public void setDeviceUpgradeStatueType(DeviceUpgradeModel.StatueType deviceUpgradeStatueType) {
        this.deviceUpgradeStatueType = deviceUpgradeStatueType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String category) {
        this.deviceCategory = category;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String name) {
        this.deviceName = name;
    }

    public String getDeviceOnlineStatus() {
        return deviceOnlineStatus;
    }

    public void setDeviceOnlineStatus(String onlineStatus) {
        this.deviceOnlineStatus = onlineStatus;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public boolean isEnAuthenticated() {
        return enAuthenticated;
    }

    public void setEnAuthenticated(boolean enAuthenticated) {
        this.enAuthenticated = enAuthenticated;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getEnAuthenticatedPassword() {
        return enAuthenticatedPassword;
    }

    public void setEnAuthenticatedPassword(String enAuthenticatedPassword) {
        this.enAuthenticatedPassword = enAuthenticatedPassword;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isCategoryAuto() {
        return categoryAuto;
    }

    public void setCategoryAuto(boolean categoryAuto) {
        this.categoryAuto = categoryAuto;
    }

    /**
     * Decides whether a permission is still within its validity window. A FOR_EVER time type is
     * always valid. A time type that PermissionValidityType cannot index (negative index) is never
     * valid. Any other type is valid while the period length plus the agree time is not earlier
     * than the manager's current time.
     */
    private boolean isPermissionInValidPeriod(DevicePermission devicePermission) {
        if (PermissionValidityType.FOR_EVER.getType().equals(devicePermission.getTimeType())) {
            return true;
        }
        int typeIndex = PermissionValidityType.getIndex(devicePermission.getTimeType());
        if (typeIndex < 0) {
            return false;
        }
        // Worked case: with a period time of 1000 and an agree time of 5000, the permission counts
        // as valid up to a current time of 6000 inclusive and is rejected at 6001.
        return PermissionValidityType.values()[typeIndex].getTime() + devicePermission.getAgreeTime()
                >= ConvergenceManager.getInstance().getCurrentTime();
    }

    /**
     * 设备是否具备远程配置权限
     *
     * @return boolean true 具备权限/false 不具备权限
     */
    public boolean isConfigPermission() {
        // Only the first type-1 entry decides the result. It yields true when that entry's status
        // is 1 and isPermissionInValidPeriod accepts it. The deprecated configPermission field is
        // not read here.
        if (mDevicePermissions != null) {
            for (DevicePermission devicePermission : mDevicePermissions) {
                if (devicePermission.getType() == 1) {
                    // The loop returns at the first type-1 entry even when that entry is inactive
                    // or expired, so any later type-1 entry is never looked at.
                    return devicePermission.getStatus() == 1
                            && isPermissionInValidPeriod(devicePermission);
                }
            }
        }
        return false;
    }

    /**
     * Maps the enum onto the list's numeric types: DEVICE_CONFIG resets type 1 and
     * DEVICE_LIVE_VIEW resets type 0. Each matching entry gets status 0, after which
     * isConfigPermission or isPreviewPermission returns false. Other enum values and a null list
     * change nothing.
     */
    public void releasePermission(DevicePermissionType type) {
        if (type == DevicePermissionType.DEVICE_CONFIG) {
            if (mDevicePermissions != null) {
                for (DevicePermission devicePermission : mDevicePermissions) {
                    if (devicePermission.getType() == 1) {
                        devicePermission.setStatus(0);
                    }
                }
            }
        } else if (type == DevicePermissionType.DEVICE_LIVE_VIEW) {
            if (mDevicePermissions != null) {
                for (DevicePermission devicePermission : mDevicePermissions) {
                    if (devicePermission.getType() == 0) {
                        devicePermission.setStatus(0);
                    }
                }
            }
        }
    }

    /**
     * 动态设置是否具备远程配置权限
     *
     * @deprecated Use Method setDevicePermissions
     */
    @Deprecated
    public void setConfigPermission(boolean configPermission) {
        // The stored flag is only carried over by clone. isConfigPermission works from
        // mDevicePermissions and ignores it.
        this.configPermission = configPermission;
    }

    /**
     * 是否具备预览权限
     *
     * @return boolean true 具备权限/false 不具备权限
     */
    public boolean isPreviewPermission() {
        // Same rule as isConfigPermission but for type 0: the first type-0 entry must have status
        // 1 and be within its validity window, and a null list or no type-0 entry gives false.
        if (mDevicePermissions != null) {
            for (DevicePermission devicePermission : mDevicePermissions) {
                if (devicePermission.getType() == 0) {
                    return devicePermission.getStatus() == 1
                            && isPermissionInValidPeriod(devicePermission);
                }
            }
        }
        return false;
    }

    /**
     * 动态设置是否具备预览权限
     *
     * @deprecated Use Method setDevicePermissions
     */
    @Deprecated
    public void setPreviewPermission(boolean previewPermission) {
        // Like setConfigPermission, this value is only copied by clone and never read by
        // isPreviewPermission.
        this.previewPermission = previewPermission;
    }

    /**
     * 是否具备按事件存储权限
     *
     */
    public boolean isAcrPermission() {
        // Uses the same first-match rule for type-2 entries. There is no matching release branch
        // in releasePermission, so only releaseDevicePermission(2) can turn this off.
        if (mDevicePermissions != null) {
            for (DevicePermission devicePermission : mDevicePermissions) {
                if (devicePermission.getType() == 2) {
                    return devicePermission.getStatus() == 1
                            && isPermissionInValidPeriod(devicePermission);
                }
            }
        }
        return false;
    }

    /**
     * 设备所在的分组
     *
     * @return the groupId
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * 设置设备所在的分组
     *
     * @param groupId the groupId to set
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 设备是否开启视视频加密
     */
    public boolean isAuthenticationEnable() {
        return authenticationEnable;
    }

    /**
     * 动态设置设备是否开启视视频加密
     */
    public void setAuthenticationEnable(boolean authenticationEnable) {
        this.authenticationEnable = authenticationEnable;
    }

    /**
     * 报警主机是否布防
     * @return the IsAlarmHostOnDefence
     */
    public boolean isAlarmHostOnDefence() {
        return mIsAlarmHostOnDefence;
    }

    /**
     * 设置报警主机是否布防
     * @param IsAlarmHostOnDefence the IsAlarmHostOnDefence to set
     */
    public void setAlarmHostOnDefence(boolean IsAlarmHostOnDefence) {
        mIsAlarmHostOnDefence = IsAlarmHostOnDefence;
    }

    /**
     * 设备是否已托管
     */
    public boolean isHosted() {
        return mIsHosted;
    }

    /**
     * 动态设置设备是否已托管
     */
    public void setHosted(boolean isHosted) {
        mIsHosted = isHosted;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy is a new instance filled through setters, and the result of super.clone() is
        // not used. Fields not passed along here start at their defaults in the copy: version, SDK
        // serial, ISAPI and upgrade-package values, defence support, cloud, tenant, channels,
        // detect view model, LAN update state, ip, port, resolved host, access type and dip
        // status. The permission list is passed as the same reference, so releasing a permission
        // on the copy also changes the original.
        super.clone();
        SiteDeviceModel model = new SiteDeviceModel();
        model.setCategoryAuto(categoryAuto);
        model.setDeviceType(deviceType);
        model.setEnAuthenticated(enAuthenticated);
        model.setDeviceOnlineStatus(deviceOnlineStatus);
        model.setDeviceCategory(deviceCategory);
        model.setDeviceSubType(deviceSubType);
        model.setDeviceSerial(deviceSerial);
        model.setAlarmHostOnDefence(mIsAlarmHostOnDefence);
        model.setAuthenticationEnable(authenticationEnable);
        model.setConfigPermission(configPermission);
        model.setDeviceName(deviceName);
        model.setDeviceProgressValue(deviceProgressValue);
        model.setDeviceUpgradeStatueType(deviceUpgradeStatueType);
        model.setEnAuthenticatedPassword(enAuthenticatedPassword);
        model.setGroupId(groupId);
        model.setHosted(mIsHosted);
        model.setSiteMode(mSiteMode);
        model.setId(id);
        model.setLatestVersion(latestVersion);
        model.setNeedUpdate(isNeedUpdate);
        model.setPreviewPermission(previewPermission);
        model.setSiteDeviceType(siteDeviceType);
        model.setSiteId(siteId);
        model.setDevicePermissions(mDevicePermissions);
        model.setDevops(devops);
        model.setSource(source);
        model.setTimeSync(mTimeSync);
        model.setTimeSyncStatus(mTimeSyncStatus);
        return model;
    }

    /**
     * 获取远程配置服务用户名
     *
     * @return java.lang.String 用户名
     */
    public String getEnRemoteConfigUserName() {
        // Picks the remote-config account from the first space-separated token of the device
        // version. For example, "V1.0.5 build 200101" gives "installer", while "V1.0.6 build ..."
        // or a null or empty version gives "setter".
        if (TextUtils.isEmpty(mDeviceVersion)) {
            return "setter";
        }

        String[] info = mDeviceVersion.split(" ");

        // The length check matters: a version made only of spaces splits into an empty array, and
        // without the check info[0] would throw instead of falling through to "setter".
        if (info.length >= 1 && VersionUtils.isSameVersion(info[0], "V1.0.5")) {
            return "installer";
        }

        return "setter";
    }

    /**
     * 获取设备检测类型
     */
    public DeviceDetectType getDeviceDetectType() {
        // Returns NORMAL when no detect view model is attached or when the attached one reports a
        // null type.
        if (null != mDetectInfosViewModel && null != mDetectInfosViewModel.getDeviceDetectType()) {
            return mDetectInfosViewModel.getDeviceDetectType();
        } else {
            return DeviceDetectType.NORMAL;
        }
    }

    private LanDeviceUpdateState mLanDeviceUpdateState;

    public LanDeviceUpdateState getLanDeviceUpdateState() {
        return mLanDeviceUpdateState;
    }
    public void setLanDeviceUpdatestate(LanDeviceUpdateState lanDeviceUpdateState) {
        mLanDeviceUpdateState = lanDeviceUpdateState;
    }

    public DetectInfosViewModel getDetectInfosViewModel() {
        return mDetectInfosViewModel;
    }

    public void setDetectInfosViewModel(DetectInfosViewModel detectInfosViewModel) {
        mDetectInfosViewModel = detectInfosViewModel;
    }

    public String getDeviceSubType() {
        return deviceSubType;
    }

    public void setDeviceSubType(String deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public int getSupportDefence() {
        return mSupportDefence;
    }

    public void setSupportDefence(int mSupportDefence) {
        this.mSupportDefence = mSupportDefence;
    }

    public int getSupportDefencePlan() {
        return mSupportDefencePlan;
    }

    public void setSupportDefencePlan(int mSupportDefencePlan) {
        this.mSupportDefencePlan = mSupportDefencePlan;
    }

    /**
     * Returns the internal list itself, so any change a caller makes to it changes this model
     * directly.
     */
    public List<ChannelBean> getChannelBeanList() {
        return mChannelBeanList;
    }

    /**
     * The list field is final and owned by this model, so the entries are copied into it instead
     * of being replaced. The list is cleared first, which means null or an empty argument leaves
     * the device with no channels.
     */
    public void setChannelBeanList(List<ChannelBean> channelBeanList) {
        this.mChannelBeanList.clear();
        if (channelBeanList == null || channelBeanList.isEmpty()) {
            return;
        }
        this.mChannelBeanList.addAll(channelBeanList);
    }

    public boolean isTenant() {
        return tenant;
    }

    public void setTenant(boolean tenant) {
        this.tenant = tenant;
    }

    public boolean isCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(boolean cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Holds the raw address exactly as given to setIp, which may be an IP literal or a host name;
     * getTipsByDipStatus shows this value.
     */
    private String ip;
    // 非IP地址时异步解析出实际的IP和端口
    public void setIp(String ip) {
        this.ip = ip;
        // Only a value that NetworkUtils.isIp rejects starts a lookup through DeviceIpResolver.
        // The lookup's subscription and its callbacks run on the scheduler passed to subscribeOn
        // and observeOn. A later call with an IP literal leaves any earlier parseHostIP and
        // parseHostPort in place.
        if (!NetworkUtils.isIp(ip)) {
            DeviceIpResolver.getInstance().resolveHost(ip).subscribeOn(io.reactivex.f.a.b())
                    .observeOn(io.reactivex.f.a.b())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String o) throws Exception {
                            onResolved(o);
                        }


                        public void onResolved(String s) throws Exception {
                            // A resolved value that is not an IP literal is stored whole as the
                            // host, with port "80".
                            if (!NetworkUtils.isIp(s)) {
                                parseHostIP = s;
                                parseHostPort = "80";
                                return;
                            }
                            // For a resolved value that is an IP literal and contains a colon, the
                            // text before the first colon becomes the IP and the next segment
                            // becomes the port. An IP result without a colon leaves both fields
                            // unchanged.
                            if (!TextUtils.isEmpty(s) && s.contains(":")) {
                                parseHostIP = s.split(":")[0];
                                parseHostPort = s.split(":")[1];
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }


                        public void onError(Throwable throwable) throws Exception {
                            // On lookup failure, the argument passed to setIp is kept as the host,
                            // with port "80".
                            parseHostIP = ip;
                            parseHostPort = "80";
                        }
                    });
        }
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public int getDipStatus() {
        return dipStatus;
    }

    public String getTipsByDipStatus() {
        String tips = "";
        switch (dipStatus) {
            case DIP_STATUS_DEVICE_CATEGORY_ERROR:
                tips = App.getContext().getString(R.string.kOSCVGDipStatus5);
                break;
            case DIP_STATUS_DEVICE_OEM:
                tips = App.getContext().getString(R.string.kOSCVGDipStatus7);
                break;
            case DIP_STATUS_DEVICE_CONNECT_ERROR:
                tips = App.getContext().getString(R.string.kOSCVGDipStatus4);
                break;
            case DIP_STATUS_DEVICE_USERNAME_OR_PWD_LOCK:
                tips = App.getContext().getString(R.string.kOSCVGDipStatus6);
                break;
            case DIP_STATUS_LOGIN_SUCCESS:
                if (ACCESS_TYPE_IP_DOMAIN == accessType) {
                    if (NetworkUtils.isIp(ip)) {
                        // The raw port field is used here, not parseHostPort, so a null port shows
                        // up as the text "null".
                        tips = ip + ":" + port;
                    } else {
                        tips = ip;
                    }
                } else {
                    tips = App.getContext().getString(R.string.kOSCVGDipStatus2);
                }
                break;
            case DIP_STATUS_LOGINING:
                tips = App.getContext().getString(R.string.kOSCVGDipStatus1);
                break;
            case DIP_STATUS_USERNAME_PWD_ERROR:
                tips = App.getContext().getString(R.string.kOSCVGDipStatus3);
                break;
            case DIP_STATUS_UNKNOWN:
                tips = App.getContext().getString(R.string.kOSCVGUnknown);
                break;
            default:
                tips = App.getContext().getString(R.string.kOSCVGUnknown);
                break;
        }
        return tips;
    }

    public void setDipStatus(int dipStatus) {
        this.dipStatus = dipStatus;
    }

    /**
     * 获取设备的远程配置权限
     *
     * @return 权限
     */
    public DevicePermission getDeviceConfigPermission() {
        // Returns the first type-1 entry whatever its status or validity, unlike
        // isConfigPermission, which also checks both. Returns null when the list is null or holds
        // no type-1 entry.
        if (mDevicePermissions != null) {
            for (DevicePermission devicePermission : mDevicePermissions) {
                if (devicePermission.getType() == 1) {
                    return devicePermission;
                }
            }
        }
        return null;
    }

    /**
     * 获取设备的历史录像回放权限
     *
     * @return 权限
     */
    public DevicePermission getDevicePlaybackPermission() {
        // Returns the first type-3 entry without checking its status or validity, or null when
        // there is none.
        if (mDevicePermissions != null) {
            for (DevicePermission devicePermission : mDevicePermissions) {
                if (devicePermission.getType() == 3) {
                    return devicePermission;
                }
            }
        }
        return null;
    }

    /**
     * 将指定类型的权限状态置为0
     *
     * @param type 权限类型
     */
    public DevicePermission releaseDevicePermission(int type) {
        // Sets status 0 on every entry whose type equals the argument, including types that
        // releasePermission does not handle. It always returns null, never the entry it changed.
        if (mDevicePermissions != null) {
            for (DevicePermission devicePermission : mDevicePermissions) {
                if (devicePermission.getType() == type) {
                    devicePermission.setStatus(0);
                }
            }
        }
        return null;
    }

    /**
     * 获取设备的实时预览权限
     *
     * @return 权限
     */
    public DevicePermission getDevicePreviewPermission() {
        // Returns the first type-0 entry as stored, without a status or validity check, or null
        // when the list is null or has no type-0 entry.
        if (mDevicePermissions != null) {
            for (DevicePermission devicePermission : mDevicePermissions) {
                if (devicePermission.getType() == 0) {
                    return devicePermission;
                }
            }
        }
        return null;
    }

    public boolean isDevops() {
        return devops;
    }

    public void setDevops(boolean devops) {
        this.devops = devops;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
