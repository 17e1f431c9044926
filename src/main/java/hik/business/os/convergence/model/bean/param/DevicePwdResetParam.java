/*
 * Plain Serializable bean holding account, device serial and password strings, plus an
 * agreeSuccess flag.
 */
package hik.business.os.convergence.model.bean.param;

import java.io.Serializable;

public class DevicePwdResetParam implements Serializable {
    private String account;
    /**
     * Public, unlike the other fields, so callers can read or write it directly as well as through
     * isAgreeSuccess and setAgreeSuccess. It starts as false.
     */
    public boolean agreeSuccess;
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

    public boolean isAgreeSuccess() {
        return agreeSuccess;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAgreeSuccess(boolean agreeSuccess) {
        this.agreeSuccess = agreeSuccess;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
