/*
 * Holds six string values, country, email, hppTicket, installerId, oneHikId and token, each stored
 * and returned unchanged with no checks, so null or empty values pass straight through.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class CompanyRegisterBean implements Serializable {
    private String country;
    private String email;
    private String hppTicket;
    private String installerId;
    private String oneHikId;
    /**
     * Because the class is Serializable, token and hppTicket are written along with the other
     * fields whenever the object is serialized.
     */
    private String token;

    public String getCountry() {
        return this.country;
    }

    public String getEmail() {
        return this.email;
    }

    public String getHppTicket() {
        return this.hppTicket;
    }

    public String getInstallerId() {
        return this.installerId;
    }

    public String getOneHikId() {
        return this.oneHikId;
    }

    public String getToken() {
        return this.token;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHppTicket(String hppTicket) {
        this.hppTicket = hppTicket;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }

    public void setOneHikId(String oneHikId) {
        this.oneHikId = oneHikId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
