/*
 * Holds the settings for a device-add flow as plain strings plus one flag, read and written only
 * through getters and setters with no checks. The class is Serializable and marked @Keep so that
 * code shrinking keeps it and its members.
 */
package hik.common.os.deviceaccess.entry.device.add;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 设备添加流程配置信息
 */
@Keep
public class DeviceFlowConfig implements Serializable {

    private String activeType;
    private String addType;
    private String connectType;
    /**
     * Stays false until setDeviceFindssid is called, because a boolean field defaults to false.
     */
    private boolean deviceFindssid;
    private String devicessidType;
    private String enableHCType;
    private String guideType;
    private String ipConfigType;
    private String putssidType;

    public String getActiveType() {
        return activeType;
    }

    public String getAddType() {
        return addType;
    }

    public String getConnectType() {
        return connectType;
    }

    public String getDevicessidType() {
        return devicessidType;
    }

    public String getEnableHCType() {
        return enableHCType;
    }

    public String getGuideType() {
        return guideType;
    }

    public String getIpConfigType() {
        return ipConfigType;
    }

    public String getPutssidType() {
        return putssidType;
    }

    /**
     * Returns connectType, the same value as getConnectType; no separate "type" field exists.
     */
    public String getType() {
        return connectType;
    }

    public boolean isDeviceFindssid() {
        return deviceFindssid;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public void setDeviceFindssid(boolean deviceFindssid) {
        this.deviceFindssid = deviceFindssid;
    }

    public void setDevicessidType(String devicessidType) {
        this.devicessidType = devicessidType;
    }

    public void setEnableHCType(String enableHCType) {
        this.enableHCType = enableHCType;
    }

    public void setGuideType(String guideType) {
        this.guideType = guideType;
    }

    public void setIpConfigType(String ipConfigType) {
        this.ipConfigType = ipConfigType;
    }

    public void setPutssidType(String putssidType) {
        this.putssidType = putssidType;
    }

    /**
     * Writes connectType, so it overwrites whatever setConnectType stored, and the reverse.
     */
    public void setType(String connectType) {
        this.connectType = connectType;
    }
}
