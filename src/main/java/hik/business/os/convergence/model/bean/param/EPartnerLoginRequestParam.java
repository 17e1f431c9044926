/*
 * Serializable bean for a login request. It holds an auth code, client version, country and device
 * code, plus integer bindType and loginType values. It carries no mapping annotations, so any
 * serializer takes its keys from the field or accessor names.
 */
package hik.business.os.convergence.model.bean.param;

import java.io.Serializable;

public class EPartnerLoginRequestParam implements Serializable {

    private String authCode;
    /**
     * bindType and loginType are primitive ints, so both read as 0 until set and cannot express an
     * absent value.
     */
    private int bindType;
    private String clientVersion;
    private String country;
    private String deviceCode;
    private int loginType;

    public String getAuthCode() {
        return authCode;
    }

    public int getBindType() {
        return bindType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
