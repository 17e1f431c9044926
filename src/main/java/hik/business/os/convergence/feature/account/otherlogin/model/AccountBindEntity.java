/*
 * A plain mutable bean for an account binding, holding an account string, a company name and an
 * integer type that stays 0 until setType is called.
 */
package hik.business.os.convergence.feature.account.otherlogin.model;

public class AccountBindEntity {
    private String account;
    private int type = 0;
    private String companyName;

    public String getAccount() {
        return account;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getType() {
        return type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
