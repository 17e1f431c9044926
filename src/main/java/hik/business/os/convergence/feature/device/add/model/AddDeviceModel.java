/*
 * Serializable carrier for one device-add attempt. It holds the device's identity (serial,
 * verification code, model, type and subtype), the target store, the task id, credentials, Wi-Fi
 * values, HCC linkage and flow flags. Most members are plain accessors over private fields. A few
 * getters return an empty string in place of null, and the type queries derive wired, wireless and
 * LAN-tip classifications from deviceType and deviceSubType. setDeviceType is the only writer of
 * both type fields, and its one-argument form resets the subtype.
 */
package hik.business.os.convergence.feature.device.add.model;

import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;
import hik.business.os.convergence.model.bean.AddDeviceTokenInfo;

import java.io.Serializable;
import java.util.Objects;

public class AddDeviceModel implements Serializable {
    /**
     * 默认倒计时时间
     */
    private int countTime = 90;

    /**
     * 待添加的设备的serial
     */
    private String serial = "";
    /**
     * 编码验证码
     */
    private String verifyCode = "";

    /**
     * 待添加设备的类型
     */
    private HCCDeviceType deviceType = HCCDeviceType.UNKNOW;

    /**
     * 待添加设备的子类型
     */
    private int deviceSubType = 0;

    /**
     * 待添加设备的类型字符串
     */
    private String deviceTypeStr = "";

    /**
     * 设备状态码
     */
    private int status;

    /**
     * 操作流程id
     */
    private String taskId;

    /**
     * 添加到的站点storeid
     */
    private String storeId = "";

    /**
     * 设备型号
     */
    private String deviceModel;

    /**
     * 设备登录密码
     */
    private String deviceLoginPwd;

    /**
     * Null until setAddToHccDeviceInfo is called; it is exposed under the AddToHccDeviceInfo
     * accessor names.
     */
    private AddToHccParamInfo addToHccParamInfo;

    private AddDeviceTokenInfo userToken;

    /**
     * deviceSubCategory, tap and wifiPassword are package-private, so classes in this package can
     * read or write them without the accessors; getTap still maps null to an empty string.
     */
    String deviceSubCategory;

    String tap;

    /**
     * wifiPwd and wifiPassword are separate fields with separate accessors, and setting one leaves
     * the other unchanged.
     */
    private String wifiPwd;

    private String wifiName;

    String wifiPassword;

    private String supportExt;

    private boolean isNeedCheckActivate = true;

    private boolean isReConfigNetwork = false;
    /**
     * 添加到HCC标志位
     */
    public boolean addToHcc = false;
    /**
     * 添加设备是否是手动方式添加
     */
    private boolean isManualAdd;

    private boolean forBusiness;

    private boolean isNeedToDeviceConfig;

    /**
     * Starts at 0, and no method here interprets the value.
     */
    private int addType = 0;

    private boolean inSite;

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public boolean isInSite() {
        return inSite;
    }

    public void setInSite(boolean inSite) {
        this.inSite = inSite;
    }

    public boolean isNeedCheckActivate() {
        return isNeedCheckActivate;
    }

    public void setNeedCheckActivate(boolean needCheckActivate) {
        isNeedCheckActivate = needCheckActivate;
    }

    public boolean isReConfigNetwork() {
        return isReConfigNetwork;
    }

    public void setReConfigNetwork(boolean reConfigNetwork) {
        isReConfigNetwork = reConfigNetwork;
    }

    public boolean isManualAdd() {
        return isManualAdd;
    }

    public void setManualAdd(boolean manualAdd) {
        isManualAdd = manualAdd;
    }

    public void setForBusiness(boolean forBusiness) {
        this.forBusiness = forBusiness;
    }

    public boolean isForBusiness() {
        return this.forBusiness;
    }

    public boolean isNeedToDeviceConfig() {
        return isNeedToDeviceConfig;
    }

    public void setNeedToDeviceConfig(boolean needToDeviceConfig) {
        isNeedToDeviceConfig = needToDeviceConfig;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * status has no initializer, so this returns 0 until setStatus is called.
     */
    public int getStatus() {
        return status;
    }

    public boolean isAddToHcc() {
        return addToHcc;
    }

    /**
     * The public addToHcc field can also be written directly; that write and this setter change
     * the same value.
     */
    public void setAddToHcc(boolean addToHcc) {
        this.addToHcc = addToHcc;
    }

    /**
     * Returns an empty string instead of null, as getTaskId and getTap also do; other String
     * getters, such as getDeviceLoginPwd, can return null.
     */
    public String getDeviceModel() {
        if (deviceModel != null) {
            return deviceModel;
        } else {
            return "";
        }
    }

    public void setDeviceModel(String sadpDeviceModel) {
        this.deviceModel = sadpDeviceModel;
    }

    public String getDeviceLoginPwd() {
        return deviceLoginPwd;
    }

    public void setDeviceLoginPwd(String sadpDeviceLoginPwd) {
        this.deviceLoginPwd = sadpDeviceLoginPwd;
    }

    /**
     * Switching on a null deviceType throws NullPointerException. The default UNKNOW and any type
     * not listed give false, and the subtype is never consulted.
     */
    public boolean isWiredDevice() {
        switch (deviceType) {
            case ACCESS_DEVICE:
            case WIRED_ALARM_HOST:
            case WIRED_CAMERA:
            case DVR_NVR:
            case TALK_DEVICE:
            case Box:
            case SWITCH:
            case CHEST:
            case RADAR:
                return true;
            default:
                return false;
        }
    }

    public boolean isWireLessDevice() {
        // Throws NullPointerException if deviceType was set to null, rather than returning false.
        Objects.requireNonNull(deviceType);
        return deviceType == HCCDeviceType.WIRELESS_DEVICES;
    }

    public boolean isWireLessAlarmDevice() {
        Objects.requireNonNull(deviceType);
        return deviceType == HCCDeviceType.WIRELESS_ALARM_HOST;
    }

    /**
     * True unless the type is one of the seven excluded types or the subtype marks AP
     * configuration. For example, DVR_NVR with subtype 0 gives true, DVR_NVR with subtype 3 gives
     * false, and AX_PRO gives false whatever its subtype. The != comparisons mean a null type does
     * not throw here and counts as not excluded.
     */
    public boolean shouldInTipsLAN() {
        return getDeviceType() != HCCDeviceType.AX_PRO
                && getDeviceType() != HCCDeviceType.DOOL_BELL
                && getDeviceType() != HCCDeviceType.OBLATIX_CAMERA
                && getDeviceType() != HCCDeviceType.WIRELESS_ALARM_HOST
                && getDeviceType() != HCCDeviceType.SOLAR
                && getDeviceType() != HCCDeviceType.AX_HYBRID_PRO
                && getDeviceType() != HCCDeviceType.WIRELESS_DEVICES
                && !isAccessApConfig();
    }

    /**
     * Only subtypes 2 and 3 count. The default 0 does not, and neither does any type set through
     * the one-argument setDeviceType.
     */
    public boolean isAccessApConfig() {
        return deviceSubType == 2 || deviceSubType == 3;
    }

    /**
     * Uses the same rule as isAccessApConfig: subtype 2 or 3.
     */
    public boolean isUnSupport8000PortDevice() {
        return isAccessApConfig();
    }

    public String getTap() {
        if (tap != null) {
            return tap;
        }
        return "";
    }

    public void setTap(String tap) {
        this.tap = tap;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getTaskId() {
        if (taskId != null) {
            return taskId;
        } else {
            return "";
        }
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public AddDeviceTokenInfo getUserToken() {
        return userToken;
    }

    public void setUserToken(AddDeviceTokenInfo userToken) {
        this.userToken = userToken;
    }

    public String getDeviceSubCategory() {
        return deviceSubCategory;
    }

    public void setDeviceSubCategory(String deviceSubCategory) {
        this.deviceSubCategory = deviceSubCategory;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getCountTime() {
        return countTime;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public String getDeviceTypeStr() {
        return deviceTypeStr;
    }

    public void setDeviceTypeStr(String deviceTypeStr) {
        this.deviceTypeStr = deviceTypeStr;
    }

    public HCCDeviceType getDeviceType() {
        return deviceType;
    }

    public int getDeviceSubType() {
        return deviceSubType;
    }

    /**
     * Resets deviceSubType to 0, so a device previously marked for AP configuration stops counting
     * as one; use the two-argument form to keep a subtype.
     */
    public void setDeviceType(HCCDeviceType deviceType) {
        setDeviceType(deviceType, 0);
    }

    public void setDeviceType(HCCDeviceType deviceType, int deviceSubType) {
        this.deviceType = deviceType;
        this.deviceSubType = deviceSubType;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public String getSupportExt() {
        return supportExt;
    }

    public void setSupportExt(String supportExt) {
        this.supportExt = supportExt;
    }

    public AddToHccParamInfo getAddToHccDeviceInfo() {
        return addToHccParamInfo;
    }

    public void setAddToHccDeviceInfo(AddToHccParamInfo addToHccParamInfo) {
        this.addToHccParamInfo = addToHccParamInfo;
    }

    /**
     * Whether the add flow shows the link guide for this device (HppDeviceAccessBizServiceImpl
     * reads it); no file sets it, so it stays null (no guide).
     */
    private Boolean showLinkTip;

    /**
     * Returns the boxed value as stored, so callers must handle null before unboxing it to
     * boolean, which would otherwise throw NullPointerException.
     */
    public Boolean getShowLinkTip() {
        return showLinkTip;
    }
}
