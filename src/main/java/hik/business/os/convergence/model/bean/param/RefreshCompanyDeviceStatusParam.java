/*
 * Wraps one company ID string, which is null until set and stored as given.
 */
package hik.business.os.convergence.model.bean.param;

public class RefreshCompanyDeviceStatusParam {

    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

}
