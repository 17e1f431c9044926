/*
 * Describes one target of an event-rule copy: the site, device and channel it concerns, each by id
 * and name, together with an error code and an errorMsg flag. It carries no annotations and no
 * logic; every member is a plain accessor pair.
 */
package hik.business.os.convergence.bean;

public class CopyEventRuleResultBean {
    private String channelName;
    /**
     * The channel number is kept as a String, so it is stored exactly as given, including any
     * leading zeros, and is never parsed.
     */
    private String channelNo;
    private String deviceId;
    private String deviceName;
    private String siteId;
    private String siteName;

    private String errorCode;
    /**
     * A boolean, so it holds a flag rather than text and reads false until set.
     */
    private boolean errorMsg;

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(boolean errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

}
