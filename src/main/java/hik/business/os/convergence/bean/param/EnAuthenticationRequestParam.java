/*
 * Jackson body for reading or setting a device's authentication switch, which is addressed by
 * serial number; unknown JSON properties are ignored.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EnAuthenticationRequestParam {

    /**
     * deviceSerial : 设备序列号
     * enAuthentication : 认证开关 （取开关当前值则固定填0，调设置接口认证开关1开0关）
     * enPrincipal : 委托权限 代理（无需指定默认用管理员setter就行）
     */

    @JsonProperty("deviceSerial")
    private String deviceSerial;
    /**
     * This is a string, not a boolean: per the field comment, "0" is sent when only reading the
     * current value, and "1" or "0" when setting it.
     */
    @JsonProperty("enAuthentication")
    private String enAuthentication;
    /**
     * Defaults to "setter", so it is sent with that value unless a caller overrides it, and
     * incoming JSON without enPrincipal keeps the default.
     */
    @JsonProperty("enPrincipal")
    private String enPrincipal = "setter";

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getEnAuthentication() {
        return enAuthentication;
    }

    public void setEnAuthentication(String enAuthentication) {
        this.enAuthentication = enAuthentication;
    }

    public String getEnPrincipal() {
        return enPrincipal;
    }

    public void setEnPrincipal(String enPrincipal) {
        this.enPrincipal = enPrincipal;
    }
}
