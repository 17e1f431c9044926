/*
 * Request body naming a device serial and an integer sendToDevice switch. Jackson maps both to
 * keys of the same names and ignores unknown keys.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyPinCodeParam {

    @JsonProperty("deviceSerial")
    private String deviceSerial;
    /**
     * An int rather than a boolean, so the switch is sent as a number and defaults to 0 when
     * unset.
     */
    @JsonProperty("sendToDevice")
    private int sendToDevice;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getSendToDevice() {
        return sendToDevice;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setSendToDevice(int sendToDevice) {
        this.sendToDevice = sendToDevice;
    }
}
