/*
 * Holds the agreement flag, password and password key for a device password reset, mapped to JSON
 * by Jackson. Keys the class does not declare are skipped rather than failing the read.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * ignoreUnknown keeps extra keys in the payload from raising an error during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HcDevicePwdResetAgreeBean implements Serializable {
    /**
     * The explicit property names pin each JSON key to its field, so renaming a Java field does
     * not change the wire name.
     */
    @JsonProperty("agreement")
    private int agreement;
    @JsonProperty("password")
    private String password;
    @JsonProperty("passwordKey")
    private String passwordKey;

    public int getAgreement() {
        return this.agreement;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPasswordKey() {
        return this.passwordKey;
    }

    public void setAgreement(int agreement) {
        this.agreement = agreement;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordKey(String passwordKey) {
        this.passwordKey = passwordKey;
    }
}
