/*
 * Adds a stream type and an enabled flag to the base associated channel.
 */
package hik.business.os.convergence.feature.site.detail.model;

/**
 * ipc关联通道
 */
public class IpcAssociatedChannelModel extends AssociatedChannelModel {
    private int streamType;
    private boolean enable;

    public int getStreamType() {
        return streamType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
