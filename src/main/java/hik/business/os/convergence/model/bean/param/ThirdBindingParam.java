/*
 * Carries a request to bind or unbind a third-party account. It holds the platform, the bind
 * direction (0 bind, 1 unbind), a token, the authorisation code taken from the fetched list, the
 * login region and an account type. It is a plain Serializable holder with one getter and one
 * setter per field, and it checks no values.
 */
package hik.business.os.convergence.model.bean.param;

import java.io.Serializable;

/**
 * 第三方账户绑定和解绑
 */
public class ThirdBindingParam implements Serializable {

    /**
     * 绑定平台
     */
    int infoType;
    /**
     * 绑定类型 0绑定 1 解绑
     */
    private int bindType;
    /**
     * 海外必传，海外环境取token里面的账号id
     */
    private String bindToken;
    /**
     * 列表拉回来的第三方的授权码
     */
    private String authCode;
    /**
     * 登录地区号
     */
    private String country;
    /**
     * 0:普通，1：工程,2:CND专用
     */
    private int type;

    public String getAuthCode() {
        return authCode;
    }

    public String getBindToken() {
        return bindToken;
    }

    public int getBindType() {
        return bindType;
    }

    public String getCountry() {
        return country;
    }

    /**
     * infoType has package access, unlike the other fields, so code in this package can also write
     * it directly without going through setInfoType.
     */
    public int getInfoType() {
        return infoType;
    }

    public int getType() {
        return type;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBindToken(String bindToken) {
        this.bindToken = bindToken;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
