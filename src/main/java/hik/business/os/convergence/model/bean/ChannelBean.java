/*
 * Describes one channel of a device, filled from JSON where channelNo, channelType, deviceSerial,
 * name and status bind by explicit key and unknown keys are skipped. isapiChannelNo and
 * realProxyDeviceSerial bind by their setter names or are set in code. It is Serializable, so a
 * whole channel can be passed as one object.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelBean implements Serializable {
    /**
     * Values meant for channelType; the setter does not check that a value is one of these three.
     */
    public static final int TYPE_ANALOG = 1;
    public static final int TYPE_DIGITAL = 2;
    /**
     * Equals the int default, so a channel whose JSON lacks channelType reads as TYPE_UNKNOWN.
     */
    public static final int TYPE_UNKNOWN = 0;

    @JsonProperty("channelNo")
    private int channelNo;
    @JsonProperty("channelType")
    private int channelType;
    @JsonProperty("deviceSerial")
    private String deviceSerial;
    /**
     * A number kept apart from channelNo; nothing here derives one from the other.
     */
    private int isapiChannelNo;
    @JsonProperty("name")
    private String name;
    private String realProxyDeviceSerial;
    @JsonProperty("status")
    private int status;

    public int getChannelNo() {
        return this.channelNo;
    }

    public int getChannelType() {
        return this.channelType;
    }

    public String getDeviceSerial() {
        return this.deviceSerial;
    }

    public int getIsapiChannelNo() {
        return this.isapiChannelNo;
    }

    public String getName() {
        return this.name;
    }

    public String getRealProxyDeviceSerial() {
        return this.realProxyDeviceSerial;
    }

    public int getStatus() {
        return this.status;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setIsapiChannelNo(int isapiChannelNo) {
        this.isapiChannelNo = isapiChannelNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealProxyDeviceSerial(String realProxyDeviceSerial) {
        this.realProxyDeviceSerial = realProxyDeviceSerial;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
