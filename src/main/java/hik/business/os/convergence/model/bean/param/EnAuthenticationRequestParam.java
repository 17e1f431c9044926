/*
 * Request body with a device serial, an enAuthentication string and an enPrincipal string. Jackson
 * maps all three to same-named keys and ignores unknown keys.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EnAuthenticationRequestParam {

    @JsonProperty("deviceSerial")
    private String deviceSerial;
    @JsonProperty("enAuthentication")
    private String enAuthentication;
    /**
     * Starts as the literal "setter", so it is sent with that value unless setEnPrincipal or
     * incoming JSON replaces it. Passing null to the setter clears it.
     */
    @JsonProperty("enPrincipal")
    private String enPrincipal = "setter";

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getEnAuthentication() {
        return enAuthentication;
    }

    public String getEnPrincipal() {
        return enPrincipal;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setEnAuthentication(String enAuthentication) {
        this.enAuthentication = enAuthentication;
    }

    public void setEnPrincipal(String enPrincipal) {
        this.enPrincipal = enPrincipal;
    }
}
