/*
 * Pairs a device id and name with an int category code. Jackson ignores unknown keys when reading
 * it.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties (ignoreUnknown = true)
public class SetDeviceCategoryParam implements Serializable {
    private String deviceId;
    private String deviceName;
    // deviceCategory stays 0 if the payload omits it.
    private int deviceCategory;

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
