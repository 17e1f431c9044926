/*
 * Result of a PIN request for one device: its serial, the PIN string and an isReApply flag.
 * Unknown JSON keys are skipped.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyPinCodeResultBean {

    @JsonProperty("deviceSerial")
    private String deviceSerial;
    /**
     * The explicit name pins the JSON key to "isReApply" for this field. Jackson would derive
     * "reApply" from the isReApply getter.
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
