/*
 * Carries a company's auth flag, country and region code with no checks; unlike CompanyBean it
 * does not implement Serializable, so it cannot go through Java serialization.
 */
package hik.business.os.convergence.model.bean;

public class CompanyInfoBean {
    private int authFlag;
    private String country;
    private String regionCode;

    public int getAuthFlag() {
        return this.authFlag;
    }

    public String getCountry() {
        return this.country;
    }

    public String getRegionCode() {
        return this.regionCode;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
