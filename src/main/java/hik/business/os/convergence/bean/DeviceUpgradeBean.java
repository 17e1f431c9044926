/*
 * Reports, for one device serial, whether an update is needed and which version is latest, parsed
 * from JSON with unknown keys ignored.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceUpgradeBean {
    @JsonProperty("deviceSerial")
    private String deviceSerial;

    /**
     * Bound to the key isNeedUpdate through this annotation; a missing key leaves false.
     */
    @JsonProperty("isNeedUpdate")
    private boolean isNeedUpdate;

    /**
     * Kept as text; no version comparison is done here.
     */
    @JsonProperty("latestVersion")
    private String latestVersion;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }
}
