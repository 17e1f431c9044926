/*
 * Holds the values sent in a login request: device token, client version, country code, device
 * code, a login operation code and a token type. Callers fill it through its setters. isAutoLogin
 * is the one setter with logic: it turns a boolean into the int token type. The class is
 * Serializable, so the whole request can be passed on as one object.
 */
package hik.business.os.convergence.model.bean.param;

import java.io.Serializable;

public class SyscomLoginRequestParam implements Serializable {
    private String authToken;  //Token（设备令牌）
    private String clientVersion;  //终端版本号
    private String countryCode;  //国家代码
    private String deviceCode;  //设备唯一识别码（唯一标志）
    private int loginType;  //操作码
    /**
     * Starts at 0, so a request built without calling isAutoLogin or setTokenType goes out as not
     * auto-login.
     */
    private int tokenType = 0;

    public String getAuthToken() {
        return authToken;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getTokenType() {
        return tokenType;
    }

    /**
     * 设置是否自动登录
     */
    public void isAutoLogin(boolean autoLogin) {
        // True writes 1 and false writes 0 through setTokenType. A later direct setTokenType call
        // overwrites whichever value was chosen here.
        if (autoLogin) {
            setTokenType(1);
        } else {
            setTokenType(0);
        }
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }
}
