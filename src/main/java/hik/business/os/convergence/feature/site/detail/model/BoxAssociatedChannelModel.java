/*
 * Extends the base channel with the serial of the device it belongs to, a separate cloud storage
 * channel id and a stream type, all plain settable values.
 */
package hik.business.os.convergence.feature.site.detail.model;

import java.io.Serializable;

public class BoxAssociatedChannelModel extends AssociatedChannelModel implements Cloneable, Serializable {

    private String deviceSerial;
    /**
     * Kept apart from the inherited channelId; nothing here links or checks the two ids.
     */
    private int cloudStorageChannelId;
    private int streamType;

    public int getCloudStorageChannelId() {
        return cloudStorageChannelId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setCloudStorageChannelId(int cloudStorageChannelId) {
        this.cloudStorageChannelId = cloudStorageChannelId;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
