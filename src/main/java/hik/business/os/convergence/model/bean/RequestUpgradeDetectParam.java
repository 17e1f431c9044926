/*
 * Request body for Jackson holding an integer detectType and a list of device serials; unknown
 * keys are ignored when reading.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestUpgradeDetectParam {

   @JsonProperty("detectType") private int detectType;
   /**
    * Stored by reference with no copy, so the caller's later edits to the list show up here.
    */
   @JsonProperty("deviceSerials") private List<String> deviceSerials;

    public int getDetectType() {
        return this.detectType;
    }

    public List<String> getDeviceSerials() {
        return this.deviceSerials;
    }

    public void setDetectType(int detectType) {
        this.detectType = detectType;
    }

    public void setDeviceSerials(List<String> deviceSerials) {
        this.deviceSerials = deviceSerials;
    }
}
