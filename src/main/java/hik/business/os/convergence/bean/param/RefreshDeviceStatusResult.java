/*
 * Carries one device's serial and error code as read from JSON. Unknown properties in the input
 * are skipped, so extra fields in a reply do not make deserialization fail.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 设备在线状态转换体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefreshDeviceStatusResult {

    @JsonProperty("deviceSerial")
    private String deviceSerial;

    /**
     * Typed as String, so the code is held as text and not parsed as a number.
     */
    @JsonProperty("errorCode")
    private String errorCode;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
