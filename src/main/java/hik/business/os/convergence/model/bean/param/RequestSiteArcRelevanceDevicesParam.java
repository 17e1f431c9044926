/*
 * Wraps a single site id that is fixed at construction.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestSiteArcRelevanceDevicesParam {
    private String siteId;

    /**
     * There is no setter and no no-arg constructor, so the site id must be supplied here.
     */
    public RequestSiteArcRelevanceDevicesParam(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }
}
