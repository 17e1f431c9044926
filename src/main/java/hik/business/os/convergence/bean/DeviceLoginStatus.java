/*
 * Pairs a device serial with a login status code read from JSON, and renders both as one line of
 * text.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceLoginStatus implements Serializable {

    /**
     * 设备序列号
     */
    @JsonProperty("deviceSerial")
    private String deviceSerial;
    /**
     * 登录状态
     */
    @JsonProperty("loginStatus")
    private int loginStatus;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    /**
     * Plain concatenation: serial AB1 with status 1 gives deviceSerial= AB1, loginStatus= 1, and a
     * null serial prints as null.
     */
    @Override
    public String toString() {
        return "deviceSerial= " + deviceSerial + ", loginStatus= " + loginStatus;
    }
}
