/*
 * Holds the result of checking several devices for firmware upgrades, parsed by Gson: a count and
 * one entry per device. Each entry carries the serial, whether an update is needed, the latest and
 * current versions, a schedule status and an error text. It also carries two flags for whether a
 * PIN code or a confirmation step is required.
 */
package hik.business.os.convergence.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceUpgradeStatusBean {


    /**
     * updateCount : 1
     * deviceInfo : [{"deviceSerial":"DS-92","isNeedUpdate":true,"latestVersion":"V5.9","upgradeScheduleStatus":0,"error":"error msg"}]
     */

    @SerializedName("updateCount")
    private int updateCount;
    /**
     * updateCount is read from the JSON on its own and is not derived from this list's size, so
     * the two can differ.
     */
    @SerializedName("deviceInfo")
    private List<DeviceInfoBean> deviceInfo;

    public List<DeviceInfoBean> getDeviceInfo() {
        return deviceInfo;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setDeviceInfo(List<DeviceInfoBean> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public static class DeviceInfoBean {
        /**
         * deviceSerial : DS-92
         * isNeedUpdate : true
         * latestVersion : V5.9
         * upgradeScheduleStatus : 0
         * error : error msg
         */

        @SerializedName("deviceSerial")
        private String deviceSerial;
        @SerializedName("isNeedUpdate")
        private boolean isNeedUpdate;
        @SerializedName("latestVersion")
        private String latestVersion;
        @SerializedName("upgradeScheduleStatus")
        private int upgradeScheduleStatus;
        @SerializedName("error")
        private String error;
        /**
         * The JSON key is spelled "currentVision", and the SerializedName must keep that spelling
         * for the field to be filled.
         */
        @SerializedName("currentVision")
        private String currentVision;
        /**
         * A missing key leaves these booleans false, so a device reported without them is treated
         * as needing neither a PIN nor a confirmation.
         */
        @SerializedName("isNeedPinCode")
        private boolean isNeedPinCode;
        @SerializedName("isNeedENConfirm")
        private boolean isNeedENConfirm;

        public String getCurrentVision() {
            return currentVision;
        }

        public boolean isNeedPinCode() {
            return isNeedPinCode;
        }

        /**
         * This flag's getter and setter both repeat "Is", unlike isNeedPinCode and setNeedPinCode,
         * so callers must use these exact names.
         */
        public boolean isIsNeedENConfirm() {
            return isNeedENConfirm;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        /**
         * The status is an int here, so a missing key reads as 0, unlike the Integer field in
         * DeviceUpgradeBean, which stays null.
         */
        public int getUpgradeScheduleStatus() {
            return upgradeScheduleStatus;
        }

        public boolean isIsNeedUpdate() {
            return isNeedUpdate;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public void setUpgradeScheduleStatus(int upgradeScheduleStatus) {
            this.upgradeScheduleStatus = upgradeScheduleStatus;
        }

        public void setIsNeedUpdate(boolean needUpdate) {
            isNeedUpdate = needUpdate;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setNeedPinCode(boolean needPinCode) {
            isNeedPinCode = needPinCode;
        }


        public void setIsNeedENConfirm(boolean isNeedENConfirm) {
            this.isNeedENConfirm = isNeedENConfirm;
        }

        public void setCurrentVision(String currentVision) {
            this.currentVision = currentVision;
        }
    }
}
