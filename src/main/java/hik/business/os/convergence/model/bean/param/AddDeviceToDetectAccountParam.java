/*
 * Request body that lists devices, each with a model, serial, version and validation code,
 * together with a site id. Jackson maps the list to deviceList explicitly. siteId has no
 * annotation and is matched through its getter and setter names. Unknown keys are ignored at both
 * the outer and the nested level.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddDeviceToDetectAccountParam implements Serializable {

    @JsonProperty("deviceList")
    private List<DevicelistBean> deviceList;
    /**
     * Unannotated, so Jackson takes its JSON name from getSiteId and setSiteId, which gives the
     * same key, siteId.
     */
    private String siteId;

    public List<DevicelistBean> getDeviceList() {
        return deviceList;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setDeviceList(List<DevicelistBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DevicelistBean {

        @JsonProperty("deviceModel")
        private String deviceModel;
        @JsonProperty("deviceSerial")
        private String deviceSerial;
        @JsonProperty("deviceVersion")
        private String deviceVersion;
        /**
         * Sent as a plain string. Nothing here checks its format or whether it is empty.
         */
        @JsonProperty("validateCode")
        private String validateCode;

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public String getValidateCode() {
            return validateCode;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public void setValidateCode(String validateCode) {
            this.validateCode = validateCode;
        }
    }
}
