/*
 * Carries the fields of one login request: the client and device identity, the email and password,
 * the terminal language, the login type and a verification code. Each value is stored and returned
 * exactly as given, with no checks. Strings that are never set stay null, and loginType stays 0.
 */
package hik.business.os.convergence.model.bean.param;

import java.io.Serializable;

/**
 * Java serialization of a whole instance works because every field is a String or an int. A new
 * field of a non-serializable type would make it fail.
 */
public class LoginRequestParam implements Serializable {

    private String clientVersion;//APP 版本号
    private String deviceCode;//设备号
    private String email; //邮箱信息
    private String language; //终端系统语言
    private int loginType; //用户登录方式
    /**
     * This class does no hashing or encoding of the password; it returns whatever was set.
     */
    private String password; //邮箱密码或手机号密码
    private String passwordType; //密码传输方式
    private String verifyCode; //校验码

    public String getClientVersion() {
        return clientVersion;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordType() {
        return passwordType;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordType(String passwordType) {
        this.passwordType = passwordType;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
