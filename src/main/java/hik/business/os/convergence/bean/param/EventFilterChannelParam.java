/*
 * Jackson body identifying one device by category code and serial number; unknown JSON properties
 * are ignored.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventFilterChannelParam {
    /**
     * deviceSerial : 设备序列号
     * deviceCategory : 设备类型
     */

    @JsonProperty("deviceCategory")
    private int deviceCategory;
    @JsonProperty("deviceSerial")
    private String deviceSerial;

    /**
     * deviceCategory is a primitive int, so a request missing it deserializes to 0 rather than
     * null.
     */
    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
