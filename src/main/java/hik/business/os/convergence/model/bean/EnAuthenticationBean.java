/*
 * Carries the parameters of an enhanced security authentication exchange with a device, mapped by
 * Jackson: a digest, a salt, an authentication value, an enable flag and a principal. Unknown JSON
 * properties are ignored. The principal starts as "setter" unless the JSON or a setter replaces
 * it.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EnAuthenticationBean {
    /**
     * 摘要加密的参数
     */
    @JsonProperty("digestDevice")
    private String digestDevice;


    @JsonProperty("enAuthentication")
    private String enAuthentication;

    /**
     * 是否支持增强安全认证
     */
    @JsonProperty("enAuthenticationEnable")
    private String enAuthenticationEnable;

    /**
     *默认值为"setter"，则为安全接口设定
     */
    @JsonProperty("enPrincipal")
    private String enPrincipal = "setter";

    @JsonProperty("saltDevice")
    private String saltDevice;


    public String getDigestDevice() {
        return digestDevice;
    }

    public String getEnAuthentication() {
        return enAuthentication;
    }

    /**
     * Returns the enable flag as text, not a boolean, so callers compare strings; it is null if
     * the JSON omitted it.
     */
    public String getEnAuthenticationEnable() {
        return enAuthenticationEnable;
    }

    public String getEnPrincipal() {
        return enPrincipal;
    }

    public String getSaltDevice() {
        return saltDevice;
    }

    public void setDigestDevice(String digestDevice) {
        this.digestDevice = digestDevice;
    }

    public void setEnAuthentication(String enAuthentication) {
        this.enAuthentication = enAuthentication;
    }

    public void setEnAuthenticationEnable(String enAuthenticationEnable) {
        this.enAuthenticationEnable = enAuthenticationEnable;
    }

    /**
     * Passing null here replaces the "setter" default with null.
     */
    public void setEnPrincipal(String enPrincipal) {
        this.enPrincipal = enPrincipal;
    }

    public void setSaltDevice(String saltDevice) {
        this.saltDevice = saltDevice;
    }
}
