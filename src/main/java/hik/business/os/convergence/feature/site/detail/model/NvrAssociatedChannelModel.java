/*
 * Adds a fluency string and an enabled flag to the base associated channel.
 */
package hik.business.os.convergence.feature.site.detail.model;

import java.io.Serializable;

/**
 * nvr关联通道
 */
public class NvrAssociatedChannelModel extends AssociatedChannelModel implements Cloneable, Serializable {
    private String fluency;
    private boolean enable;

    public String getFluency() {
        return fluency;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setFluency(String fluency) {
        this.fluency = fluency;
    }
}
