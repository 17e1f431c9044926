/*
 * Holds one device's upgrade check result as parsed by Gson: its serial, whether a newer firmware
 * is available, the latest version and a schedule status.
 */
package hik.business.os.convergence.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 功    能: 设备升级
 */
public class DeviceUpgradeBean {
    /**
     * deviceSerial : DS-09BK-LP98
     * isNeedUpdate : true
     * latestVersion : V111
     * upgradeScheduleStatus : 0
     */

    /**
     * 设备序列号
     */
    @SerializedName("deviceSerial")
    private String deviceSerial;
    /**
     * 是否需要升级
     */
    @SerializedName("isNeedUpdate")
    private boolean isNeedUpdate;
    /**
     * 最新版本
     */
    @SerializedName("latestVersion")
    private String latestVersion;
    /**
     * 设备升级状态
     */
    @SerializedName("upgradeScheduleStatus")
    private Integer upgradeScheduleStatus;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * Returns an Integer, so it is null when the response omitted the status, and unboxing it into
     * an int would throw.
     */
    public Integer getUpgradeScheduleStatus() {
        return upgradeScheduleStatus;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * Writes the isNeedUpdate field; the setter drops the "is" prefix while the JSON key, fixed by
     * SerializedName, keeps it.
     */
    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public void setUpgradeScheduleStatus(Integer upgradeScheduleStatus) {
        this.upgradeScheduleStatus = upgradeScheduleStatus;
    }
}
