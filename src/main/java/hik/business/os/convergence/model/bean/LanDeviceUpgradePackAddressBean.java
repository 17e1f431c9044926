/*
 * Receives, through Jackson, a list of per-device entries, each holding a serial, an error string,
 * an upgrade package address and a package id, all kept as plain strings. Unknown keys are skipped
 * at both levels.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * platform获取给OC设备下载升级包地址的bean
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
public class LanDeviceUpgradePackAddressBean {

    /**
     * Null when the reply has no addressList key, so walk it only after a null check.
     */
    @JsonProperty("addressList")
    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AddressListBean {

        @JsonProperty("deviceSerial")
        private String deviceSerial;
        /**
         * error and upgradePackAddress are independent strings; nothing here links one to the
         * other, so the code that reads an entry decides which one to act on.
         */
        @JsonProperty("error")
        private String error;
        @JsonProperty("upgradePackAddress")
        private String upgradePackAddress;

        /**
         * The key keeps the upper-case ID spelling, and this annotation matches it exactly.
         */
        @JsonProperty("upgradePackID")
        private String upgradePackID;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getUpgradePackAddress() {
            return upgradePackAddress;
        }

        public void setUpgradePackAddress(String upgradePackAddress) {
            this.upgradePackAddress = upgradePackAddress;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getUpgradePackID() {
            return upgradePackID;
        }

        public void setUpgradePackID(String upgradePackID) {
            this.upgradePackID = upgradePackID;
        }
    }
}
