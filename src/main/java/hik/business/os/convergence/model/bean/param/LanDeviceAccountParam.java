/*
 * Request body for LAN devices that carries account records, each a device serial with an account
 * name and password, alongside a separate list of device serials. The outer class ignores unknown
 * keys. The nested account class has no such annotation and no Jackson property names, so its
 * mapping follows the accessor names.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanDeviceAccountParam {

    /**
     * The code does not tie this list to deviceSerials; the two lists are set and read
     * independently.
     */
    private List<DeviceAccount> deviceAccounts;
    private List<String> deviceSerials;

    /**
     * 添加多个设备账户密码
     * 设备账户密码如dremo,passcode相同，则会合并成一个账户密码
     */
    public static class DeviceAccount {
        private String account;
        private String deviceSerial;
        private String password;

        public String getAccount() {
            return account;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getPassword() {
            return password;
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

    public List<DeviceAccount> getDeviceAccounts() {
        return deviceAccounts;
    }

    public List<String> getDeviceSerials() {
        return deviceSerials;
    }

    public void setDeviceAccounts(List<DeviceAccount> deviceAccounts) {
        this.deviceAccounts = deviceAccounts;
    }

    public void setDeviceSerials(List<String> deviceSerials) {
        this.deviceSerials = deviceSerials;
    }
}
