/*
 * Serializable holder for a client version string, a device code and an int login type. All three
 * start as null or 0 and are set one at a time.
 */
package hik.business.os.convergence.model.bean.param;

import java.io.Serializable;

public class RequestThirdOpenParam implements Serializable {
    private String clientVersion;
    private String deviceCode;
    /**
     * loginType is a bare int code with no range check.
     */
    private int loginType;

    public String getClientVersion() {
        return clientVersion;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
