/*
 * A mutable record of one alarm hub: the constructor sets eight values and every other field
 * starts at the Java default (false, 0 or null) until a setter runs, except canDelete and
 * supportModifyName, which start true. The three share checks read shared together with shareType.
 * Several fields are wrapper types (Integer, Boolean) that stay null until set, so readers have to
 * handle null apart from false or zero.
 */
package hik.common.os.axalarmmodule.api.model;

/**
 * 报警主机信息：设备序列号、在线与分享状态、版本型号、升级与各项功能支持，以及能耗模式。
 * shareType 2 为 C2C 分享，8 为 B2C 分享，9 为等同 B2C 的分享。
 */
public class AlarmDeviceInfo {

    private String siteId;
    private String deviceId;
    private boolean online;
    private boolean supportTimeZone;
    private int timeZone;
    private int daylightSavingTime;
    private boolean shared;
    private boolean operator;

    private String name;
    private String version;
    private String model;
    private String customModel;
    private boolean canUpdate;
    private int supportUpgradePromptRules;
    /**
     * Starts true, unlike the other flags, so a device counts as deletable until
     * setCanDelete(false) is called.
     */
    private boolean canDelete = true;
    private boolean tenant;
    private boolean hosted;
    private boolean hikConvergence;
    private boolean supportRemoteLog;
    private boolean supportOnlineUpgrade;
    private boolean supportOfflineOperate;
    /**
     * Also starts true: renaming is allowed until a setter clears it.
     */
    private boolean supportModifyName = true;
    /**
     * Null until set; each share check below then returns false whatever shared holds.
     */
    private Integer shareType;
    private Boolean supportShare;
    private String extPermission;
    private Integer groupPushStatus;
    private Integer alarmDeviceType;
    private String energyMode;
    private boolean notCreateUser;
    /**
     * isLowPowerOnline returns this wrapper as it is, so a caller that unboxes it into a boolean
     * while it is still null gets a NullPointerException.
     */
    private Boolean lowPowerOnline;
    private boolean supportWifiDeviceAdd;
    private Integer upgradeStatus;
    /**
     * hybrid and owner are Boolean wrappers that stay null until set, so null has to be handled
     * separately from false.
     */
    private Boolean hybrid;
    private Boolean owner;
    /** The device name's length limit; the host's getAlarmDeviceInfo sets it on each copy it returns. */
    private int maxDeviceNameSize;

    /**
     * Sets only the ids, online state, time-zone values and the shared and operator flags; name,
     * model, version, share type and all capability values keep their defaults until their setters
     * run.
     */
    public AlarmDeviceInfo(String siteId, String deviceId, boolean online, boolean supportTimeZone, int timeZone,
                           int daylightSavingTime, boolean shared, boolean operator) {
        this.siteId = siteId;
        this.deviceId = deviceId;
        this.online = online;
        this.supportTimeZone = supportTimeZone;
        this.timeZone = timeZone;
        this.daylightSavingTime = daylightSavingTime;
        this.shared = shared;
        this.operator = operator;
    }

    /**
     * The null check must come before shareType == 2, because that comparison unboxes the Integer
     * and would throw on a shared device with no share type. Example: shared true with shareType 2
     * gives true; shared false with shareType 2 gives false.
     */
    public boolean isC2CShare() {
        return shared && shareType != null && shareType == 2;
    }

    /**
     * Same rule for type 8: an unshared device is never counted, whatever its shareType holds.
     */
    public boolean isB2CShare() {
        return shared && shareType != null && shareType == 8;
    }

    /**
     * Type 9 is tested on its own and is not folded into isB2CShare, so a caller that wants both
     * kinds must call both methods.
     */
    public boolean isEqualB2C() {
        return shared && shareType != null && shareType == 9;
    }

    public String getSiteId() { return siteId; }
    public void setSiteId(String siteId) { this.siteId = siteId; }

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }

    public boolean isSupportTimeZone() { return supportTimeZone; }
    public void setSupportTimeZone(boolean supportTimeZone) { this.supportTimeZone = supportTimeZone; }

    public int getTimeZone() { return timeZone; }
    public void setTimeZone(int timeZone) { this.timeZone = timeZone; }

    public int getDaylightSavingTime() { return daylightSavingTime; }
    public void setDaylightSavingTime(int daylightSavingTime) { this.daylightSavingTime = daylightSavingTime; }

    public boolean isShared() { return shared; }
    public void setShared(boolean shared) { this.shared = shared; }

    public boolean isOperator() { return operator; }
    public void setOperator(boolean operator) { this.operator = operator; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }

    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }

    public String getCustomModel() { return customModel; }
    public void setCustomModel(String customModel) { this.customModel = customModel; }

    /**
     * Boolean getters in this class mix the get and is prefixes; the prefix says nothing about the
     * field's type or meaning.
     */
    public boolean getCanUpdate() { return canUpdate; }
    public void setCanUpdate(boolean canUpdate) { this.canUpdate = canUpdate; }

    public int getSupportUpgradePromptRules() { return supportUpgradePromptRules; }
    public void setSupportUpgradePromptRules(int supportUpgradePromptRules) { this.supportUpgradePromptRules = supportUpgradePromptRules; }

    public boolean getCanDelete() { return canDelete; }
    public void setCanDelete(boolean canDelete) { this.canDelete = canDelete; }

    public boolean isTenant() { return tenant; }
    public void setTenant(boolean tenant) { this.tenant = tenant; }

    public boolean isHosted() { return hosted; }
    public void setHosted(boolean hosted) { this.hosted = hosted; }

    public boolean isHikConvergence() { return hikConvergence; }
    public void setHikConvergence(boolean hikConvergence) { this.hikConvergence = hikConvergence; }

    public boolean getSupportRemoteLog() { return supportRemoteLog; }
    public void setSupportRemoteLog(boolean supportRemoteLog) { this.supportRemoteLog = supportRemoteLog; }

    public boolean getSupportOnlineUpgrade() { return supportOnlineUpgrade; }
    public void setSupportOnlineUpgrade(boolean supportOnlineUpgrade) { this.supportOnlineUpgrade = supportOnlineUpgrade; }

    public boolean getSupportOfflineOperate() { return supportOfflineOperate; }
    public void setSupportOfflineOperate(boolean supportOfflineOperate) { this.supportOfflineOperate = supportOfflineOperate; }

    public boolean getSupportModifyName() { return supportModifyName; }
    public void setSupportModifyName(boolean supportModifyName) { this.supportModifyName = supportModifyName; }

    /**
     * Returns null until setShareType is called, so callers comparing it with a number must check
     * for null first, as the share checks do.
     */
    public Integer getShareType() { return shareType; }
    public void setShareType(Integer shareType) { this.shareType = shareType; }

    public Boolean getSupportShare() { return supportShare; }
    public void setSupportShare(Boolean supportShare) { this.supportShare = supportShare; }

    public String getExtPermission() { return extPermission; }
    public void setExtPermission(String extPermission) { this.extPermission = extPermission; }

    public Integer getGroupPushStatus() { return groupPushStatus; }
    public void setGroupPushStatus(Integer groupPushStatus) { this.groupPushStatus = groupPushStatus; }

    public Integer getAlarmDeviceType() { return alarmDeviceType; }
    public void setAlarmDeviceType(Integer alarmDeviceType) { this.alarmDeviceType = alarmDeviceType; }

    public String getEnergyMode() { return energyMode; }
    public void setEnergyMode(String energyMode) { this.energyMode = energyMode; }

    public boolean isNotCreateUser() { return notCreateUser; }
    public void setNotCreateUser(boolean notCreateUser) { this.notCreateUser = notCreateUser; }

    public Boolean isLowPowerOnline() { return lowPowerOnline; }
    public void setLowPowerOnline(Boolean lowPowerOnline) { this.lowPowerOnline = lowPowerOnline; }

    public boolean getSupportWifiDeviceAdd() { return supportWifiDeviceAdd; }
    public void setSupportWifiDeviceAdd(boolean supportWifiDeviceAdd) { this.supportWifiDeviceAdd = supportWifiDeviceAdd; }

    public Integer getUpgradeStatus() { return upgradeStatus; }
    public void setUpgradeStatus(Integer upgradeStatus) { this.upgradeStatus = upgradeStatus; }

    public Boolean getHybrid() { return hybrid; }
    public void setHybrid(Boolean hybrid) { this.hybrid = hybrid; }

    public Boolean getOwner() { return owner; }
    public void setOwner(Boolean owner) { this.owner = owner; }

    public int getMaxDeviceNameSize() { return maxDeviceNameSize; }
    public void setMaxDeviceNameSize(int maxDeviceNameSize) { this.maxDeviceNameSize = maxDeviceNameSize; }
}
