/*
 * Request body naming one device by its serial and an integer category; Jackson ignores unknown
 * keys when reading it.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 删除事件过滤通道封装类
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventFilterChannelParam {


    /**
     * deviceCategory : 3
     * deviceSerial : HM0000000
     */

    @JsonProperty("deviceCategory")
    private int deviceCategory;
    @JsonProperty("deviceSerial")
    private String deviceSerial;

    /**
     * Reads as zero when the key is absent, since the field is a primitive int.
     */
    public int getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
