/*
 * Serializable holder for three HCC linkage identifiers (work, system and message id), each of
 * which starts as an empty string and changes only through its setter.
 */
package hik.business.os.convergence.feature.device.add.model;

import java.io.Serializable;

public class AddToHccParamInfo implements Serializable {

    private String workId = "";
    private String hccSystemId = "";
    private String msgId = "";

    public String getHccSystemId() {
        return hccSystemId;
    }

    public void setHccSystemId(String hccSystemId) {
        this.hccSystemId = hccSystemId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("AddToHccDeviceInfo{");
        builder.append("workId='");
        builder.append(workId).append('\'');
        builder.append(", hccSystemId='");
        builder.append(hccSystemId).append('\'');
        builder.append(", msgId='");
        builder.append(msgId).append('\'');
        builder.append('}');

        return builder.toString();
    }
}
