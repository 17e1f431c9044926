/*
 * Holds the values for a query about linkage trigger devices: a company and site id, a delegate
 * flag and a device event code. They map to JSON keys of the same names.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestLinkageTriggerDevicesParam {

    @JsonProperty("companyId")
    private String companyId;
    /**
     * The boolean getter uses the get prefix, not is, which Jackson also accepts. The key is fixed
     * as delegate in any case.
     */
    @JsonProperty("delegate")
    private boolean delegate;
    /**
     * The event is a bare int code that defaults to 0. No allowed range is enforced.
     */
    @JsonProperty("deviceEvent")
    private int deviceEvent;
    @JsonProperty("siteId")
    private String siteId;

    public String getCompanyId() {
        return companyId;
    }

    public boolean getDelegate() {
        return delegate;
    }

    public int getDeviceEvent() {
        return deviceEvent;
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

    public void setDeviceEvent(int deviceEvent) {
        this.deviceEvent = deviceEvent;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
