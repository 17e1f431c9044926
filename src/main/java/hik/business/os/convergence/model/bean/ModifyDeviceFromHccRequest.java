/*
 * Request body holding four string ids and the new device name; each field is null until set, and
 * the bean does no checking.
 */
package hik.business.os.convergence.model.bean;

public class ModifyDeviceFromHccRequest {

    private String deviceId;
    private String deviceName;
    /**
     * msgId, systemId and workId are passed through unchanged; nothing here ties them to deviceId.
     */
    private String msgId;
    private String systemId;
    private String workId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

}
