/*
 * Request body for adding devices: a list of serial and verification pairs plus workId, systemId
 * and msgId strings. It is Serializable, and so is its nested device type.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddDeviceToHccRequest implements Serializable {
    private List<HccDeviceBean> deviceInfo;
    /**
     * The three ids start as "", so a request built without setting them carries empty strings
     * rather than null. deviceInfo stays null until set.
     */
    private String workId = "";
    private String systemId = "";
    private String msgId = "";

    public List<HccDeviceBean> getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(List<HccDeviceBean> mDeviceInfo) {
        this.deviceInfo = mDeviceInfo;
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

    /**
     * Shares its simple name with AddDeviceToHccResponse.HccDeviceBean but holds a verification
     * value instead of an error code. Refer to it through its outer class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class HccDeviceBean implements Serializable {
        @JsonProperty("deviceSerial")
        private String deviceSerial;

        @JsonProperty("verification")
        private String verification;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getVerification() {
            return verification;
        }

        public void setVerification(String verification) {
            this.verification = verification;
        }
    }
}
