/*
 * Carries a JSON reply that lists a device's channels for cloud storage together with a channel
 * limit. Jackson builds the outer object and one ChannelListBean per array element, dropping
 * unknown keys at both levels. Fields with @JsonProperty bind to the named key.
 * cloudStorageChannelId, deviceSerial and streamType have no annotation and bind through their
 * public setters under those same names.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BoxDeviceCloudStorageChannelList {
    /**
     * Stays null when the reply has no channelList key, so check it before iterating; the list
     * passed to the setter is stored as is.
     */
    @JsonProperty("channelList")
    private List<ChannelListBean> channelList;
    /**
     * An int, so a missing key reads as 0, the same as a limit of zero.
     */
    @JsonProperty("maxCloudStorageChannel")
    private int maxCloudStorageChannel;

    public List<ChannelListBean> getChannelList() {
        return this.channelList;
    }

    public int getMaxCloudStorageChannel() {
        return this.maxCloudStorageChannel;
    }

    public void setChannelList(List<ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    public void setMaxCloudStorageChannel(int maxCloudStorageChannel) {
        this.maxCloudStorageChannel = maxCloudStorageChannel;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChannelListBean {
        @JsonProperty("channelId")
        private int channelId;
        private int cloudStorageChannelId;
        private String deviceSerial;
        @JsonProperty("name")
        private String name;
        /**
         * Raw numeric code kept as sent; nothing in this class maps it to a meaning.
         */
        @JsonProperty("status")
        private int status;
        private int streamType;

        public int getChannelId() {
            return this.channelId;
        }

        public int getCloudStorageChannelId() {
            return this.cloudStorageChannelId;
        }

        public String getDeviceSerial() {
            return this.deviceSerial;
        }

        public String getName() {
            return this.name;
        }

        public int getStatus() {
            return this.status;
        }

        public int getStreamType() {
            return this.streamType;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setCloudStorageChannelId(int cloudStorageChannelId) {
            this.cloudStorageChannelId = cloudStorageChannelId;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStreamType(int streamType) {
            this.streamType = streamType;
        }
    }
}
