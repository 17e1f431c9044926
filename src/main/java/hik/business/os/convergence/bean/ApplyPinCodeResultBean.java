/*
 * Holds one PIN-application result read from JSON: a device serial, a pin value and a reApply
 * flag.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyPinCodeResultBean {
    @JsonProperty("deviceSerial")
    private String deviceSerial;
    /**
     * A boolean primitive, so it reads false when the key isReApply is absent from the JSON.
     */
    @JsonProperty("isReApply")
    private boolean isReApply;
    @JsonProperty("pin")
    private String pin;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public boolean isReApply() {
        return isReApply;
    }

    public void setReApply(boolean reApply) {
        isReApply = reApply;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
