/*
 * Names one channel on a device by serial and channel number. The class is Jackson-mapped and
 * Serializable, and unknown keys are ignored on read.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StorageBoxPackageInfoParam implements Serializable {
    @JsonProperty("deviceSerial")
    private String deviceSerial;

    /**
     * channelNo reads 0 when the payload omits it, the same as an explicit channel 0.
     */
    @JsonProperty("channelNo")
    private int channelNo;

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
