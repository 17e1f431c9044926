/*
 * Jackson-mapped request that names one device by id and int type within a site and company, with
 * a delegate flag. It holds the same device and scope fields as the rule action event param, but
 * no action fields. Unknown keys are ignored on read.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestRuleActionTypeParam {
    @JsonProperty("deviceId")
    private String deviceId;

    /**
     * deviceType reads 0 when the payload omits it, so an absent key cannot be told apart from an
     * explicit 0.
     */
    @JsonProperty("deviceType")
    private int deviceType;

    @JsonProperty("siteId")
    private String siteId;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("delegate")
    private boolean delegate;

    public String getCompanyId() {
        return companyId;
    }

    public boolean getDelegate() {
        return delegate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
