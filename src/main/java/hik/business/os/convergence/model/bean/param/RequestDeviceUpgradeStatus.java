/*
 * Describes an upgrade status request: a company id and a list of devices. Each device is a
 * DeviceInfoBean carrying its own company id, delegate state, serial, product type and a
 * keepAx2Cfg flag. The nested bean is public and static, so the upgrade progress and upgrade
 * update params reuse it for their device lists. Unknown JSON keys are ignored at both levels.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestDeviceUpgradeStatus {

    @JsonProperty("companyId")
    private String companyId;
    /**
     * The list and each entry are held by reference. A null list is written as null.
     */
    @JsonProperty("deviceInfo")
    private List<DeviceInfoBean> deviceInfo;

    public String getCompanyId() {
        return companyId;
    }

    public List<DeviceInfoBean> getDeviceInfo() {
        return deviceInfo;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDeviceInfo(List<DeviceInfoBean> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Static, so it needs no outer instance and can be built and deserialized on its own, which
     * lets the other upgrade params list it directly.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DeviceInfoBean {

        /**
         * The entry carries its own company id next to the outer one. Nothing in this class keeps
         * the two equal.
         */
        @JsonProperty(value = "companyId")
        private String companyId;
        /**
         * A bare int code that defaults to 0. In RequestOblatixInfoParam a delegateState of 2 is
         * what counts as delegated, but this class gives the value no meaning.
         */
        @JsonProperty(value = "delegateState")
        private int delegateState;
        @JsonProperty(value = "deviceSerial")
        private String deviceSerial;
        @JsonProperty(value = "keepAx2Cfg")
        private boolean keepAx2Cfg;
        @JsonProperty(value = "productType")
        private String productType;

        public String getCompanyId() {
            return companyId;
        }

        public int getDelegateState() {
            return delegateState;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getProductType() {
            return productType;
        }

        public boolean isKeepAx2Cfg() {
            return keepAx2Cfg;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setDelegateState(int delegateState) {
            this.delegateState = delegateState;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setKeepAx2Cfg(boolean keepAx2Cfg) {
            this.keepAx2Cfg = keepAx2Cfg;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }
}
