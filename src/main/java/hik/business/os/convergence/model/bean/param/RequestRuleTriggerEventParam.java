/*
 * Jackson-mapped request for one rule trigger: the device id and type, the trigger id and int
 * trigger type, the site and company ids, and a delegate flag. Values pass through getters and
 * setters unchanged. Unknown keys are ignored on read.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestRuleTriggerEventParam {
    @JsonProperty("deviceId")
    private String deviceId;

    @JsonProperty("triggerId")
    private String triggerId;

    /**
     * triggerType and deviceType read 0 when missing from the payload; nothing here checks their
     * range.
     */
    @JsonProperty("triggerType")
    private int triggerType;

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

    /**
     * The boolean getter uses the get prefix, which Jackson accepts; the field annotation fixes
     * the key as delegate.
     */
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

    public String getTriggerId() {
        return triggerId;
    }

    public int getTriggerType() {
        return triggerType;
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

    public void setTriggerId(String triggerId) {
        this.triggerId = triggerId;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }
}
