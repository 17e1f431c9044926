/*
 * Reads a JSON object whose list key holds device accounts with Jackson. Each entry pairs a device
 * serial with an account name and password. Unknown keys are ignored at both levels.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IPDomainDeviceAccountBean {
    /**
     * The outer key must be exactly list. If it is named otherwise, the field stays null, since
     * unknown keys are silently dropped.
     */
    @JsonProperty("list")
    private List<IPDomainDeviceAccount> list;

    /**
     * Each entry is matched to its device only by deviceSerial. Nothing here prevents two entries
     * with the same serial.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class IPDomainDeviceAccount {
        @JsonProperty("account")
        private String account;
        @JsonProperty("deviceSerial")
        private String deviceSerial;
        /**
         * The password arrives as a String and is stored as given.
         */
        @JsonProperty("password")
        private String password;

        public String getAccount() {
            return this.account;
        }

        public String getDeviceSerial() {
            return this.deviceSerial;
        }

        public String getPassword() {
            return this.password;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    public List<IPDomainDeviceAccount> getList() {
        return this.list;
    }

    public void setList(List<IPDomainDeviceAccount> list) {
        this.list = list;
    }
}
