/*
 * Holds one channel associated with a device: its id, name, expiry value and two integer status
 * codes, each read and written through plain setters and getters with no checks. The Box, Ipc and
 * Nvr channel models extend it with their own fields.
 */
package hik.business.os.convergence.feature.site.detail.model;

import java.io.Serializable;

/**
 * 关联通道
 */
public class AssociatedChannelModel implements Cloneable, Serializable {
    private int channelId;
    private String name;
    /**
     * Stored and returned exactly as set; no unit conversion or range check is applied here.
     */
    private long expireDate;
    private int status;
    private int cloudStatus;

    public int getChannelId() {
        return channelId;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
