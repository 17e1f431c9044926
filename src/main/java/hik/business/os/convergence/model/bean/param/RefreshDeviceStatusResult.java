/*
 * Pairs one device serial with an error code, both strings. This carries the per-device outcome of
 * a status refresh, and unknown JSON keys are ignored when read.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RefreshDeviceStatusResult {

    @JsonProperty(value = "deviceSerial")
    private String deviceSerial;
    /**
     * The error code is kept as text, not as a number, and is null if the JSON had no such key.
     */
    @JsonProperty(value = "errorCode")
    private String errorCode;

    public String getDeviceSerial() {
        return deviceSerial;
    }


    public String getErrorCode() {
        return errorCode;
    }


    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }


    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
