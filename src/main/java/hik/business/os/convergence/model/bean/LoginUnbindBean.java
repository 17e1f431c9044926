package hik.business.os.convergence.model.bean;

import java.io.Serializable;

/**
 * The third-party account that a login found unbound (the error data of the login response, read
 * with Gson): its email, name and company, whether the login has to bind it and whether the
 * account is the company's admin. Handed between the login pages as a Serializable argument.
 */
public class LoginUnbindBean implements Serializable {
    private String email;
    private String firstName;
    private String lastName;
    private String companyName;
    private boolean admin;
    private boolean needLoginBind;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isNeedLoginBind() {
        return needLoginBind;
    }

    public void setNeedLoginBind(boolean needLoginBind) {
        this.needLoginBind = needLoginBind;
    }
}
