/*
 * Names a device by its serial and one of its channels by a string id, both mapped to JSON keys of
 * the same names. Unknown keys are ignored when read, and the class is Serializable.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PtzDataListRequestParam implements Serializable {

    /**
     * The channel id is a String here, while other params in this package carry an int channelNo,
     * so callers may need to convert.
     */
    @JsonProperty("channelId")
    private String channelId;
    @JsonProperty("deviceSerial")
    private String deviceSerial;

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
