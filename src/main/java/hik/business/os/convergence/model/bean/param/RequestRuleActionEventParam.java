/*
 * Jackson-mapped value object for one rule action request: the device, action and sub-action ids
 * and types, the site and company ids, and a delegate flag. Each field is read and written only
 * through plain getters and setters, with no checks. Unknown JSON keys are skipped on read, so
 * extra fields in a payload do not fail parsing.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The int fields default to 0 and delegate defaults to false when a payload omits them, so a
 * missing key reads the same as an explicit 0 or false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestRuleActionEventParam {
    @JsonProperty("deviceId")
    private String deviceId;

    @JsonProperty("actionId")
    private String actionId;

    @JsonProperty("actionType")
    private int actionType;

    @JsonProperty("deviceType")
    private int deviceType;

    @JsonProperty("subActionId")
    private String subActionId;

    @JsonProperty("siteId")
    private String siteId;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("delegate")
    private boolean delegate;

    /**
     * subActionType is a separate int code from actionType; both read 0 when absent.
     */
    @JsonProperty("subActionType")
    private int subActionType;

    public String getActionId() {
        return actionId;
    }

    public int getActionType() {
        return actionType;
    }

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

    public String getSubActionId() {
        return subActionId;
    }

    public int getSubActionType() {
        return subActionType;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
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

    public void setSubActionId(String subActionId) {
        this.subActionId = subActionId;
    }

    public void setSubActionType(int subActionType) {
        this.subActionType = subActionType;
    }
}
