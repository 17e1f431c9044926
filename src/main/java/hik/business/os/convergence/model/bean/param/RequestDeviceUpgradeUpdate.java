/*
 * Builds an upgrade update request from two lists: the devices to act on, as shared DeviceInfoBean
 * entries, and per-device alarm host credentials. The two lists are independent. The credentials
 * list holds its own device serials, and nothing here checks that they match the devices in
 * deviceInfo.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestDeviceUpgradeUpdate {
    /**
     * The JSON key is alarmhostPassword, with a lowercase h, which is fixed by this annotation.
     */
    @JsonProperty("alarmhostPassword")
    private List<AlarmHostPassword> alarmhostPassword;
    @JsonProperty("deviceInfo")
    private List<RequestDeviceUpgradeStatus.DeviceInfoBean> deviceInfo;

    public List<AlarmHostPassword> getAlarmhostPassword() {
        return alarmhostPassword;
    }

    public List<RequestDeviceUpgradeStatus.DeviceInfoBean> getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * The setter name has a capital H, but the annotated field still fixes the JSON key as
     * alarmhostPassword.
     */
    public void setAlarmHostPassword(List<AlarmHostPassword> alarmhostPassword) {
        this.alarmhostPassword = alarmhostPassword;
    }

    public void setDeviceInfo(List<RequestDeviceUpgradeStatus.DeviceInfoBean> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * One credential set, given as a device serial with a username and password. Every value is
     * stored as plain text.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AlarmHostPassword {
        @JsonProperty(value = "deviceSerial")
        private String deviceSerial;
        @JsonProperty(value = "password")
        private String password;
        private String username;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getPassword() {
            return password;
        }

        public String getUsername() {
            return username;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
