/*
 * Pairs a site id with an ARCID value for JSON exchange, ignoring unknown properties on input.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteArcRelevanceParam {

    /**
     * The annotation fixes the JSON key as ARCID; the accessor name getARCID alone would not
     * produce that exact key under Jackson's default naming.
     */
    @JsonProperty("ARCID")
    private String ARCID;

    @JsonProperty("siteId")
    private String siteId;

    public String getARCID() {
        return ARCID;
    }

    public void setARCID(String ARCID) {
        this.ARCID = ARCID;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
