/*
 * Plain holder for an int device action code with the site, company and delegate flag it applies
 * to. Unlike the Jackson params beside it, it carries no annotations; unset fields stay null, 0 or
 * false.
 */
package hik.business.os.convergence.model.bean.param;

public class RequestRuleActionParam {
    private int deviceAction;

    private String siteId;

    private String companyId;

    private boolean delegate;

    public String getCompanyId() {
        return companyId;
    }

    public boolean getDelegate() {
        return delegate;
    }

    public int getDeviceAction() {
        return deviceAction;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDelegate(boolean delegate) {
        this.delegate = delegate;
    }

    public void setDeviceAction(int deviceAction) {
        this.deviceAction = deviceAction;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
