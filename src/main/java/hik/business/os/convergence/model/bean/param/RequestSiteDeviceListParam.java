/*
 * Jackson-mapped query for a site's device list: the site id, an optional category string, an
 * optional device serial and a version number. Unknown keys are ignored on read.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestSiteDeviceListParam {
    @JsonProperty("siteId")
    private String siteId;

    @JsonProperty("deviceCategory")
    private String deviceCategory;

    private String deviceSerial;

    /**
     * Starts at 2, so a caller that never calls setVersion sends 2 rather than 0.
     */
    private int version = 2;

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getVersion() {
        return version;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
