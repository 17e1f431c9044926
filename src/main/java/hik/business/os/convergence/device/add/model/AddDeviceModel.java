/*
 * Holds the inputs gathered while adding a device: Wi-Fi credentials, store ID, serial and verify
 * code, device type, and three flags that steer the add flow. Being Serializable, the whole set
 * can be handed along as one object. The accessors only read and write fields, while the two type
 * checks are derived from deviceType.
 */
package hik.business.os.convergence.device.add.model;

import hik.business.os.convergence.device.config.model.HCCDeviceType;

import java.io.Serializable;

public class AddDeviceModel implements Serializable{
    // wifi名称
    private String wifiName;
    // wifi密码
    private String wifiPwd;
    // 门店ID
    private String storeId = "";
    // 设备序列号
    private String serial = "";
    // 设备验证码
    private String verifyCode = "";
    // 添加的设备类型
    private HCCDeviceType deviceType = HCCDeviceType.UNKNOW;
    // 是否需要检测激活状态
    private boolean isNeedCheckActivate = true;
    // 是否重新配网
    private boolean isReConfigNetwork = false;
    //是否添加到Devops
    private boolean isAddToDevops = false;

    /**
     * wifiName and wifiPwd start as null, unlike storeId, serial and verifyCode, which start as
     * empty strings, so callers reading these two must allow for null.
     */
    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public HCCDeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(HCCDeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isNeedCheckActivate() {
        return isNeedCheckActivate;
    }

    /**
     * The flag defaults to true, so activation is checked unless a caller clears it here.
     */
    public void setNeedCheckActivate(boolean needCheckActivate) {
        isNeedCheckActivate = needCheckActivate;
    }

    public boolean isReConfigNetwork() {
        return isReConfigNetwork;
    }

    public void setReConfigNetwork(boolean reConfigNetwork) {
        isReConfigNetwork = reConfigNetwork;
    }

    public boolean isAddToDevops() {
        return isAddToDevops;
    }

    public void setAddToDevops(boolean addToDevops) {
        isAddToDevops = addToDevops;
    }

    /**
     * True only for WIRELESS_ALARM_HOST; every other type, including the default UNKNOW, reaches
     * the final return false.
     */
    public boolean isWireLessAlarmDevice(){
        // deviceType must not be null here, because switching on a null enum throws
        // NullPointerException.
        switch (deviceType){
            case WIRELESS_ALARM_HOST:
                return true;
        }
        return false;
    }

    /**
     * True only for WIRELESS_DEVICES, so this and isWireLessAlarmDevice can never both be true for
     * one model.
     */
    public boolean isWireLessDevice(){
        switch (deviceType){
            case WIRELESS_DEVICES:
                return true;
        }
        return false;
    }
}
