/*
 * Reports a result for one channel, naming its site, device and channel by id and by name, and
 * carries an error code and a flag. It has no Serializable marker and no mapping annotations, so a
 * mapper binds it by getter and setter names.
 */
package hik.business.os.convergence.model.bean;

public class CopyEventRuleResultBean {

    private String channelName;
    /**
     * A string here, unlike the int channelNo in ChannelBean, so any comparison between the two
     * needs a conversion.
     */
    private String channelNo;
    private String deviceId;
    private String deviceName;
    private String errorCode;
    /**
     * A boolean despite its name; the getter is isErrorMsg, which gives a bean property errorMsg
     * that reads false when unset.
     */
    private boolean errorMsg;
    private String siteId;
    private String siteName;

    public String getChannelName() {
        return channelName;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public boolean isErrorMsg() {
        return errorMsg;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(boolean errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
