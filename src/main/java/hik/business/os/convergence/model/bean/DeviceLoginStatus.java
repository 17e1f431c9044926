/*
 * Holds one device's login status keyed by its serial, mapped by Jackson. Unknown JSON properties
 * are skipped, so extra fields in a response don't fail parsing.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 设备登录状态bean
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceLoginStatus implements Serializable {

    @JsonProperty("deviceSerial")
    private String deviceSerial;
    /**
     * 0 未登录
     * 1 登录
     */
    @JsonProperty("loginStatus")
    private int loginStatus;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    /**
     * Formats both fields for logging; a null serial prints as the text "null".
     */
    @Override
    public String toString() {
        return "deviceSerial= " + deviceSerial + ", loginStatus= " + loginStatus;
    }
}
