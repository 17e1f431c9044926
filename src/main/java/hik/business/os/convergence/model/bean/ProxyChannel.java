package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One channel of a proxy (box) device, as the cloud's proxy channel list gives it: the channel's
 * own number on the proxy and the device and channel it relays. DeviceServer.getProxyChannels
 * turns each related channel into a ChannelBean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProxyChannel implements Serializable {
    @JsonProperty("channelNo")
    private int channelNo;
    @JsonProperty("channelType")
    private int channelType;
    @JsonProperty("name")
    private String name;
    @JsonProperty("relatedchannelNo")
    private int relatedchannelNo;
    @JsonProperty("relateddeviceSerial")
    private String relateddeviceSerial;
    @JsonProperty("status")
    private int status;

    public int getChannelNo() {
        return this.channelNo;
    }

    public int getChannelType() {
        return this.channelType;
    }

    public String getName() {
        return this.name;
    }

    public int getRelatedchannelNo() {
        return this.relatedchannelNo;
    }

    public String getRelateddeviceSerial() {
        return this.relateddeviceSerial;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setRelatedchannelNo(int relatedchannelNo) {
        this.relatedchannelNo = relatedchannelNo;
    }

    public void setRelateddeviceSerial(String relateddeviceSerial) {
        this.relateddeviceSerial = relateddeviceSerial;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
