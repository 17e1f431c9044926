/*
 * Holds the four string identifiers sent when asking for a device's channels. Each starts as an
 * empty string, so an unset field reads "" rather than null.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class HCCDeviceChannelParam implements Serializable {
    /**
     * A setter called with null replaces the empty-string default, so null can still reach the
     * getters.
     */
    private String deviceId = "";
    private String msgId = "";
    private String systemId = "";
    private String workId = "";

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getSystemId() {
        return this.systemId;
    }

    public String getWorkId() {
        return this.workId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
