/*
 * Carries the fields of an authentication step as JSON: a computed result, an enable flag, the
 * initiating principal, and the digest and salt the computation uses. The class only stores and
 * exposes these values; no computation happens in it.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 鉴权加密模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnAuthenticationBean {

    /**
     * 算法结果
     */
    @JsonProperty("enAuthentication")
    private String enAuthentication;
    /**
     * 是否需要加密
     */
    @JsonProperty("enAuthenticationEnable")
    private String enAuthenticationEnable;
    /**
     * 主体发起方，默认值为"setter"
     */
    @JsonProperty("enPrincipal")
    private String enPrincipal = "setter";
    /**
     * 算法使用的摘要
     */
    @JsonProperty("digestDevice")
    private String digestDevice ;
    /**
     * 算法使用的盐
     */
    @JsonProperty("saltDevice")
    private String saltDevice ;

    public String getEnAuthentication() {
        return enAuthentication;
    }

    public void setEnAuthentication(String enAuthentication) {
        this.enAuthentication = enAuthentication;
    }

    /**
     * The enable flag is a String, not a boolean, so callers receive the exact text held in the
     * field.
     */
    public String getEnAuthenticationEnable() {
        return enAuthenticationEnable;
    }

    public void setEnAuthenticationEnable(String enAuthenticationEnable) {
        this.enAuthenticationEnable = enAuthenticationEnable;
    }

    /**
     * An explicit null in the JSON or a setEnPrincipal(null) call replaces the initial value, so
     * this can return null.
     */
    public String getEnPrincipal() {
        return enPrincipal;
    }

    public void setEnPrincipal(String enPrincipal) {
        this.enPrincipal = enPrincipal;
    }

    public String getDigestDevice() {
        return digestDevice;
    }

    public void setDigestDevice(String digestDevice) {
        this.digestDevice = digestDevice;
    }

    public String getSaltDevice() {
        return saltDevice;
    }

    public void setSaltDevice(String saltDevice) {
        this.saltDevice = saltDevice;
    }
}
