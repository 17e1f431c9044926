/*
 * Jackson-mapped link between one site id and one value keyed ARCID. Unknown keys are ignored on
 * read.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteArcRelevanceParam {
    /**
     * The annotation fixes the key as upper-case ARCID, and the accessors keep that spelling.
     */
    @JsonProperty("ARCID")
    private String ARCID;

    @JsonProperty("siteId")
    private String siteId;

    public String getARCID() {
        return ARCID;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setARCID(String ARCID) {
        this.ARCID = ARCID;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
