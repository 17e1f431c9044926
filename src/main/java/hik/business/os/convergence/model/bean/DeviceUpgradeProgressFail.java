/*
 * Lists the devices whose upgrade progress could not be obtained, each with its serial and an
 * error message. Jackson maps both classes, and each skips unknown JSON properties so added fields
 * don't break parsing.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 功    能: 设备升级进度失败的设备
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceUpgradeProgressFail {

    @JsonProperty("deviceFail")
    private List<DeviceFailBean> deviceFail;

    public List<DeviceFailBean> getDeviceFail() {
        return deviceFail;
    }

    public void setDeviceFail(List<DeviceFailBean> deviceFail) {
        this.deviceFail = deviceFail;
    }

    /**
     * The nested class carries its own JsonIgnoreProperties, since the outer class's annotation
     * applies only to the outer type.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DeviceFailBean {
        /**
         * deviceSerial : 08349720
         * error : Device is not online
         */

        @JsonProperty("deviceSerial")
        private String deviceSerial;
        @JsonProperty("error")
        private String error;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getError() {
            return error;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
