/*
 * Pairs an auth code with a country for a third-party confirmation. It is a plain Serializable
 * holder whose fields stay null until set.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class ThirdPartyConfirmBean implements Serializable{

    private String authCode;
    private String country;

    public String getAuthCode() {
        return authCode;
    }

    public String getCountry() {
        return country;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
