/*
 * Holds one site id for a request; the value is stored unchecked and may be null.
 */
package hik.business.os.convergence.model.bean.param;

public class RequestSiteArcRelevanceParam {

    private String siteId;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

}
