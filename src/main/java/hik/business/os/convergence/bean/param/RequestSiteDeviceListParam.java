/*
 * Filters a site's device list by site id and device category. Both are strings mapped to JSON
 * keys of the same name, and unknown keys in the input are ignored.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestSiteDeviceListParam {

    @JsonProperty("deviceCategory")
    private String deviceCategory;

    @JsonProperty("siteId")
    private String siteId;

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
