/*
 * Holds a site's device list as plain data: an outer bean wraps a list of per-device records. Each
 * record carries identity, status, capability and permission fields, with nested records for error
 * messages, page display permissions and an installer account limit. Apart from getters and
 * setters there is no logic. Only getAreaId and the two getParentPermissionType methods change
 * what they return, replacing null with an empty value. Several fields start at non-zero defaults
 * (supportIsapi -10, supportOTAP -1, lastOfflineTime -1, cloudEnable true,
 * ax2PermissionModelVersion 0), so a record whose setters were never called reports those values
 * rather than zero or false.
 */
package hik.business.os.convergence.model.bean;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 按地址管理设备列表
 */
public class SiteDeviceListBean {

    /**
     * Null until setList is called. The getter returns the stored reference itself, so a caller
     * that adds or removes entries changes this bean's list directly.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list as is; later changes the caller makes to that list show through
     * getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One device entry in the site list. Every field is independent of the others: no setter here
     * updates a second field, so related pairs such as deviceCategory and deviceCategoryByInt must
     * be kept consistent by whoever fills the record.
     */
    public static class ListBean {
        /**
         * 设备来源
         */
        public static final int DEVICE_SOURCE_UNKNOWN = 0;
        /**
         * These codes are meant for the source field, whose default of 0 equals
         * DEVICE_SOURCE_UNKNOWN until setSource is called.
         */
        public static final int DEVICE_SOURCE_OEM     = 1;
        public static final int DEVICE_SOURCE_HIK     = 2;
        public static final int DEVICE_SOURCE_EVZ     = 3;

        /**
         * 设备升级包状态
         */
        public static final int UPGRADE_PACKAGE_STATUS_UNKNOWN = 0;
        /**
         * These codes are meant for upgradePackageStatus, whose default of 0 equals
         * UPGRADE_PACKAGE_STATUS_UNKNOWN.
         */
        public static final int UPGRADE_PACKAGE_STATUS_EXIST   = 1;
        public static final int UPGRADE_PACKAGE_STATUS_EMPTY   = 2;

        private boolean categoryAuto;  //自动识别设备类型
        /**
         * Integer form of the device category, stored apart from deviceCategory. Setting one
         * leaves the other unchanged, and it defaults to 0 when never set.
         */
        private int deviceCategoryByInt;
        /**
         * Null until set. It is not derived from deviceCategoryByInt, so the two can disagree.
         */
        private SiteDeviceCategory deviceCategory;
        private boolean timeSync;   //是否支持NTP授时
        private String deviceVersion;   // 设备版本号
        private String id;  //设备id
        private String deviceName;  //设备名称
        private String deviceSdkSerial;  //设备序列号,SDK名
        private String deviceSerial;  //设备序列号(实际),云服务名
        private String deviceType;  //设备型号
        /**
         * 设备子类型
         */
        private SiteDeviceSubType deviceSubType;    //设备子类型

        /**
         * 能量模式
         * 1 : 自动
         * 2 : 极致
         * 3 : 平衡
         * 4 : 普电
         * 5 : 强电
         */
        private String energyMode;  //能量模式

        /**
         * 设备来源
         */
        private int source;

        /**
         * errorCode-设备备注，显示设备是否离线、升级失败
         */
        private List<DeviceErrorMsg> deviceErrorMsg;

        private String deviceOnlineStatus;//当前只有门禁设备才会赋值。ONLINE,OFFLINE,NO_CONNECT_EHOME

        /**
         * 考勤厂商
         */
        private String attendanceName;

        /**
         * 设备固件升级包上传状态
         * <p>
         * 0-未知(只针对OEM设备,应升级未找到升级包的情况,用来显示备注)
         * 1-已上传固件升级包
         * 2-未上传固件升级包
         */
        private int upgradePackageStatus;

        /**
         * 转码
         * 标记是否是转码接入,该接口在添加时不会返回该字段，在获取设备列表时会返回
         */
        private int accessType;

        /**
         * 判断设备是否支持isapi
         * -10未知 ；
         * 1支持；
         * 0不支持
         */
        private int supportIsapi = -10;

        /**
         * Defaults to true, so a record that never receives setCloudEnable reports cloud access as
         * enabled.
         */
        private boolean cloudEnable = true;

        /**
         * {@link #isTenant()}
         * false：不在租赁期内
         * true：在租赁期内
         */
        private boolean tenant;

        /**
         * Separate from inThirdAttendanceSystem and attendanceName; both flags may be true or
         * false together, since nothing here ties them.
         */
        private boolean inAttendanceSystem;

        /**
         * 客户端设备字段
         */
        private int proxyType;
        /**
         * Plain int, 0 when unset, with no code mapping it to named values here.
         */
        private int hcbServiceDeviceType;
        private int proxyStatus;
        private boolean proxyAbility;
        /**
         * Independent of inAttendanceSystem; each flag has its own accessor and default of false.
         */
        private boolean inThirdAttendanceSystem;
        private boolean enableRemoteMaintenance;

        /**
         * Stored as an int, apart from the boolean cloudStorageEnable. Neither value is computed
         * from the other.
         */
        private int supportCloudStorage;

        private boolean keyModStatus;

        private boolean hasRemoteMtPackage;//是否有远程运维服务包

        /**
         * 安全认证
         * 0,未开启,1只开启,2只安检
         */
        private String authenticationEnable;

        /**
         * 安全认证
         * 0,未通过,1通过
         */
        private String enAuthenticated;

        /**
         * String code, unlike the int errorCode inside each DeviceErrorMsg entry; the two are held
         * separately and never converted.
         */
        private String errorCode;  //老版本返回设备的错误code

        /**
         * Port is kept as a String, like ip; no parsing or range check happens here, so any text a
         * setter receives is stored.
         */
        private String port;
        private String ip;

        /**
         * May be null internally, but getAreaId hides that by returning an empty string.
         */
        private String areaId;

        /**
         * 设备上次离线的时间，单位毫秒，只有离线的设备才有值
         */
        private long lastOfflineTime = -1;
        /**
         * Boxed Long, so it may be null. lastOfflineTime instead uses -1 for the no-value case.
         * Unboxing this one into a long when null throws NullPointerException.
         */
        private Long offlineTime;

        /**
         * 虚拟模式
         */
        private String virtualModel;

        /**
         * 设备云存储是否开启
         */
        private boolean cloudStorageEnable;

        /**
         * 0 支持otap，1支持1.0otap2，3支持2.0otap
         */
        private int supportOTAP = -1;
        /**
         * Plain boolean defaulting to false; only setDevops changes it.
         */
        private boolean devops;

        private boolean supportMandataLog;

        /**
         * Boxed Integer that stays null until set, so unboxing it into an int, for example in a
         * comparison with a literal, throws NullPointerException. Two getter/setter pairs with
         * different capitalisation both read and write this one field.
         */
        private Integer supportDefenceplan;

        /**
         * Also a boxed Integer with a null default; check for null before comparing it with 1 or
         * 0.
         */
        private Integer supportDefence;//是否支持布撤防；1支持，0不支持

        private boolean handoverShare;//是否拥有交接班共享权限

        private boolean arcPermission;

        /**
         * 是否支持子权限配置，字段来自 admin 配置权限的接口，请注意
         * 正常请求管理信息接口会返回softwareFeatureConfigDTO，其下无此字段
         */
        private boolean transferSupportSubPermission;

        /**
         * 设备权益
         */
        private List<DevicePermission> permissions;

        private int dipStatus;

        /**
         * 设备状态错误code码
         */
        private List<Integer> healthAbilityFrom;

        /**
         * Boxed but initialised to 0, so it is only null if setAx2PermissionModelVersion is passed
         * null.
         */
        private Integer ax2PermissionModelVersion = 0;
        /**
         * May be null until set. Each element's getParentPermissionType never returns null.
         */
        private List<DisplayPermission> ax2pageDisplays;

        /**
         * Null unless set; read through getInstallerAccountExceededLimit and check for null before
         * reading its counts.
         */
        private InstallerAccountExceededLimit installerAccountExceededLimit;

        public int getAccessType() {
            return accessType;
        }

        public void setAccessType(int accessType) {
            this.accessType = accessType;
        }

        public boolean isTimeSync() {
            return timeSync;
        }

        public void setTimeSync(boolean timeSync) {
            this.timeSync = timeSync;
        }


        public String getDeviceVersion() {
            return deviceVersion;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public String getDeviceOnlineStatus() {
            return deviceOnlineStatus;
        }

        public void setDeviceOnlineStatus(String deviceOnlineStatus) {
            this.deviceOnlineStatus = deviceOnlineStatus;
        }

        public boolean isCategoryAuto() {
            return categoryAuto;
        }

        public void setCategoryAuto(boolean categoryAuto) {
            this.categoryAuto = categoryAuto;
        }

        public SiteDeviceCategory getDeviceCategory() {
            return deviceCategory;
        }

        public void setDeviceCategory(SiteDeviceCategory deviceCategory) {
            this.deviceCategory = deviceCategory;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceSdkSerial() {
            return deviceSdkSerial;
        }

        public void setDeviceSdkSerial(String deviceSdkSerial) {
            this.deviceSdkSerial = deviceSdkSerial;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public SiteDeviceSubType getDeviceSubType() {
            return deviceSubType;
        }

        public void setDeviceSubType(SiteDeviceSubType deviceSubType) {
            this.deviceSubType = deviceSubType;
        }

        public String getEnergyMode() {
            return energyMode;
        }

        public void setEnergyMode(String energyMode) {
            this.energyMode = energyMode;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        /**
         * Returns the stored list or null, never an empty substitute; callers iterating it must
         * handle null.
         */
        public List<DeviceErrorMsg> getDeviceErrorMsg() {
            return deviceErrorMsg;
        }

        public void setDeviceErrorMsg(List<DeviceErrorMsg> deviceErrorMsg) {
            this.deviceErrorMsg = deviceErrorMsg;
        }

        public String getAttendanceName() {
            return attendanceName;
        }

        public void setAttendanceName(String attendanceName) {
            this.attendanceName = attendanceName;
        }


        public boolean isInAttendanceSystem() {
            return inAttendanceSystem;
        }

        public void setInAttendanceSystem(boolean inAttendanceSystem) {
            this.inAttendanceSystem = inAttendanceSystem;
        }

        public int getProxyType() {
            return proxyType;
        }

        public void setProxyType(int proxyType) {
            this.proxyType = proxyType;
        }

        public int getProxyStatus() {
            return proxyStatus;
        }

        public void setProxyStatus(int proxyStatus) {
            this.proxyStatus = proxyStatus;
        }

        public boolean isProxyAbility() {
            return proxyAbility;
        }

        public void setProxyAbility(boolean proxyAbility) {
            this.proxyAbility = proxyAbility;
        }

        public String getAuthenticationEnable() {
            return authenticationEnable;
        }


        public void setAuthenticationEnable(String authenticationEnable) {
            this.authenticationEnable = authenticationEnable;
        }

        public String getEnAuthenticated() {
            return enAuthenticated;
        }

        public void setEnAuthenticated(String enAuthenticated) {
            this.enAuthenticated = enAuthenticated;
        }

        public int getUpgradePackageStatus() {
            return upgradePackageStatus;
        }

        public void setUpgradePackageStatus(int upgradePackageStatus) {
            this.upgradePackageStatus = upgradePackageStatus;
        }


        public boolean isCloudEnable() {
            return cloudEnable;
        }

        public void setCloudEnable(boolean cloudEnable) {
            this.cloudEnable = cloudEnable;
        }


        public int getSupportIsapi() {
            return supportIsapi;
        }

        public void setSupportIsapi(int supportIsapi) {
            this.supportIsapi = supportIsapi;
        }

        public boolean isInThirdAttendanceSystem() {
            return inThirdAttendanceSystem;
        }

        public void setInThirdAttendanceSystem(boolean inThirdAttendanceSystem) {
            this.inThirdAttendanceSystem = inThirdAttendanceSystem;
        }

        public boolean isEnableRemoteMaintenance() {
            return enableRemoteMaintenance;
        }

        public void setEnableRemoteMaintenance(boolean enableRemoteMaintenance) {
            this.enableRemoteMaintenance = enableRemoteMaintenance;
        }


        public int getSupportCloudStorage() {
            return supportCloudStorage;
        }

        public void setSupportCloudStorage(int supportCloudStorage) {
            this.supportCloudStorage = supportCloudStorage;
        }

        public boolean isKeyModStatus() {
            return keyModStatus;
        }

        public void setKeyModStatus(boolean keyModStatus) {
            this.keyModStatus = keyModStatus;
        }

        public boolean isTenant() {
            return tenant;
        }

        public void setTenant(boolean tenant) {
            this.tenant = tenant;
        }

        public boolean isHasRemoteMtPackage() {
            return hasRemoteMtPackage;
        }

        public void setHasRemoteMtPackage(boolean hasRemoteMtPackage) {
            this.hasRemoteMtPackage = hasRemoteMtPackage;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public int getDeviceCategoryByInt() {
            return deviceCategoryByInt;
        }

        public void setDeviceCategoryByInt(int deviceCategoryByInt) {
            this.deviceCategoryByInt = deviceCategoryByInt;
        }


        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        /**
         * Maps a null areaId to an empty string so callers can compare or concatenate without a
         * null check. A record set with "" and one never set both return "", so the two cases
         * cannot be told apart through this getter.
         */
        public String getAreaId() {
            if (areaId == null) {
                return "";
            }
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        /**
         * Returns -1 when no setter has run, since that is the field's initial value.
         */
        public long getLastOfflineTime() {
            return lastOfflineTime;
        }

        public void setLastOfflineTime(long lastOfflineTime) {
            this.lastOfflineTime = lastOfflineTime;
        }

        /**
         * May return null, unlike getLastOfflineTime, which falls back to -1.
         */
        public Long getOfflineTime() {
            return offlineTime;
        }

        public void setOfflineTime(Long offlineTime) {
            this.offlineTime = offlineTime;
        }

        public int getSupportOTAP() {
            return supportOTAP;
        }

        public void setSupportOTAP(int supportOTAP) {
            this.supportOTAP = supportOTAP;
        }

        public boolean isSupportMandataLog() {
            return supportMandataLog;
        }

        public void setSupportMandataLog(boolean supportMandataLog) {
            this.supportMandataLog = supportMandataLog;
        }

        /**
         * Same field as getSupportDefenceplan; both spellings return the identical value.
         */
        public Integer getSupportDefencePlan() {
            return supportDefenceplan;
        }

        /**
         * Writes the same field as setSupportDefenceplan, so whichever is called last wins.
         */
        public void setSupportDefencePlan(Integer supportDefenceplan) {
            this.supportDefenceplan = supportDefenceplan;
        }

        /**
         * Duplicate accessor for supportDefenceplan with a lower-case p; behaviour matches
         * getSupportDefencePlan exactly.
         */
        public Integer getSupportDefenceplan() {
            return supportDefenceplan;
        }

        /**
         * Duplicate of setSupportDefencePlan; both assign the one shared field.
         */
        public void setSupportDefenceplan(Integer supportDefenceplan) {
            this.supportDefenceplan = supportDefenceplan;
        }

        public Integer getSupportDefence() {
            return supportDefence;
        }

        public void setSupportDefence(Integer supportDefence) {
            this.supportDefence = supportDefence;
        }

        public boolean isHandoverShare() {
            return handoverShare;
        }

        public void setHandoverShare(boolean handoverShare) {
            this.handoverShare = handoverShare;
        }

        public boolean isDevops() {
            return devops;
        }

        public void setDevops(boolean devops) {
            this.devops = devops;
        }

        public boolean isArcPermission() {
            return arcPermission;
        }

        public void setArcPermission(boolean arcPermission) {
            this.arcPermission = arcPermission;
        }

        public String getVirtualModel() {
            return virtualModel;
        }

        public void setVirtualModel(String virtualModel) {
            this.virtualModel = virtualModel;
        }

        public boolean isCloudStorageEnable() {
            return cloudStorageEnable;
        }

        public void setCloudStorageEnable(boolean cloudStorageEnable) {
            this.cloudStorageEnable = cloudStorageEnable;
        }

        public boolean isTransferSupportSubPermission() {
            return transferSupportSubPermission;
        }

        public void setTransferSupportSubPermission(boolean transferSupportSubPermission) {
            this.transferSupportSubPermission = transferSupportSubPermission;
        }

        /**
         * Returns the stored list or null; no empty-list default is applied here.
         */
        public List<DevicePermission> getPermissions() {
            return permissions;
        }

        public void setPermissions(List<DevicePermission> permissions) {
            this.permissions = permissions;
        }

        public int getDipStatus() {
            return dipStatus;
        }

        public void setDipStatus(int dipStatus) {
            this.dipStatus = dipStatus;
        }

        /**
         * Returns the stored list of codes or null when unset.
         */
        public List<Integer> getHealthAbilityFrom() {
            return healthAbilityFrom;
        }

        public void setHealthAbilityFrom(List<Integer> healthAbilityFrom) {
            this.healthAbilityFrom = healthAbilityFrom;
        }


        public List<DisplayPermission> getAx2pageDisplays() {
            return ax2pageDisplays;
        }

        public void setAx2pageDisplays(List<DisplayPermission> ax2pageDisplays) {
            this.ax2pageDisplays = ax2pageDisplays;
        }

        public int getHcbServiceDeviceType() {
            return hcbServiceDeviceType;
        }

        public void setHcbServiceDeviceType(int hcbServiceDeviceType) {
            this.hcbServiceDeviceType = hcbServiceDeviceType;
        }

        /**
         * Returns 0 for a record never given a version, because of the field initialiser.
         */
        public Integer getAx2PermissionModelVersion() {
            return ax2PermissionModelVersion;
        }

        public void setAx2PermissionModelVersion(Integer ax2PermissionModelVersion) {
            this.ax2PermissionModelVersion = ax2PermissionModelVersion;
        }

        public InstallerAccountExceededLimit getInstallerAccountExceededLimit() {
            return installerAccountExceededLimit;
        }

        public void setInstallerAccountExceededLimit(InstallerAccountExceededLimit installerAccountExceededLimit) {
            this.installerAccountExceededLimit = installerAccountExceededLimit;
        }
    }

    /**
     * One entry of a device's error list: an int code plus its message text. Both default to 0 and
     * null.
     */
    public static class DeviceErrorMsg {
        private int errorCode;
        private String msgInfo;

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getMsgInfo() {
            return msgInfo;
        }

        public void setMsgInfo(String msgInfo) {
            this.msgInfo = msgInfo;
        }
    }

    /**
     * Page display permission entry; it implements Serializable so it can be passed where
     * serialisation is required.
     */
    public static class DisplayPermission implements Serializable {
        private int code;
        private int type;
        private String pageDisplay;
        private boolean selected;
        /**
         * May hold null; the getter turns that into an empty list.
         */
        private List<Integer> parentPermissionType;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPageDisplay() {
            return pageDisplay;
        }

        public void setPageDisplay(String pageDisplay) {
            this.pageDisplay = pageDisplay;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * When the field is non-null, the stored list is returned and edits to it persist. When
         * null, a new empty ArrayList is returned each call, and anything added to it is lost
         * because it is never assigned back; call setParentPermissionType to store values.
         */
        public List<Integer> getParentPermissionType() {
            if (parentPermissionType != null) {
                return parentPermissionType;
            }
            return new ArrayList<>();
        }

        public void setParentPermissionType(List<Integer> parentPermissionType) {
            this.parentPermissionType = parentPermissionType;
        }
    }

    /**
     * Same fields and accessor behaviour as DisplayPermission, but a distinct type: instances of
     * one cannot be used where the other is expected.
     */
    public static class DisplaySubPermission implements Serializable {
        private int code;
        private int type;
        private String pageDisplay;
        private boolean selected;
        private List<Integer> parentPermissionType;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPageDisplay() {
            return pageDisplay;
        }

        public void setPageDisplay(String pageDisplay) {
            this.pageDisplay = pageDisplay;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Same rule as in DisplayPermission: a stored list comes back as is, while a null field
         * yields a fresh, detached empty list on each call.
         */
        public List<Integer> getParentPermissionType() {
            if (parentPermissionType != null) {
                return parentPermissionType;
            }
            return new ArrayList<>();
        }

        public void setParentPermissionType(List<Integer> parentPermissionType) {
            this.parentPermissionType = parentPermissionType;
        }
    }

    /**
     * Holds two counts that default to 0; nothing here checks how capabilityNumber and totalNumber
     * relate.
     */
    public static class InstallerAccountExceededLimit {
        private int capabilityNumber;
        private int totalNumber;

        public int getCapabilityNumber() {
            return capabilityNumber;
        }

        public void setCapabilityNumber(int capabilityNumber) {
            this.capabilityNumber = capabilityNumber;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }
    }
}
