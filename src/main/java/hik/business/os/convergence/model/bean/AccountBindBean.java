/*
 * Holds one bound account read from JSON: an int type, a company name and an account string.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped so extra server fields don't fail parsing. A missing type stays 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountBindBean implements Serializable {
    @JsonProperty("type")
    private int type;
    @JsonProperty("companyName")
    private String companyName;
    @JsonProperty("account")
    private String account;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
